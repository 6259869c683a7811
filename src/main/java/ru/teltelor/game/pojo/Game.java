/*
 * Holds one Card called kozir and the list of Turns; both are null until set.
 */
package ru.teltelor.game.pojo;

import java.util.ArrayList;

public class Game {

    private Card kozir;

    private ArrayList<Turns> turns;

    public Card getKozir() {
        return kozir;
    }

    public void setKozir(Card kozir) {
        this.kozir = kozir;
    }

    /**
     * Returns the live list, so edits made through it change this Game.
     */
    public ArrayList<Turns> getTurns() {
        return turns;
    }

    public void setTurns(ArrayList<Turns> turns) {
        this.turns = turns;
    }
}
