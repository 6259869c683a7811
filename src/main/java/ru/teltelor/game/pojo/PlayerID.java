/*
 * Abstract base that gives Finish, TableTurns and Turns a shared int player_id, which is 0 until
 * set.
 */
package ru.teltelor.game.pojo;

public abstract class PlayerID {

    private int player_id;

    public int getPlayer_id() {
        return player_id;
    }

    public void setPlayer_id(int player_id) {
        this.player_id = player_id;
    }
}
