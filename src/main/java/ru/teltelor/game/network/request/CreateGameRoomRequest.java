/*
 * Request body for creating a game room: the stake in user_bet, plus the login and password that
 * AuthDataObject captures when the object is built.
 */
package ru.teltelor.game.network.request;

import ru.teltelor.game.pojo.AuthDataObject;

public class CreateGameRoomRequest extends AuthDataObject {
    private int user_bet;

    public int getUser_bet() {
        return user_bet;
    }

    public void setUser_bet(int user_bet) {
        this.user_bet = user_bet;
    }
}
