/*
 * Wraps one Turns object together with the stored credentials inherited from AuthDataObject.
 */
package ru.teltelor.game.network.request;

import ru.teltelor.game.pojo.AuthDataObject;
import ru.teltelor.game.pojo.Turns;

public class SetGameRequest extends AuthDataObject {

    /**
     * Stays null until setTurn is called.
     */
    Turns turn;


    public Turns getTurn() {
        return turn;
    }

    public void setTurn(Turns turn) {
        this.turn = turn;
    }
}
