/*
 * Reply type for the polling calls such as getGame, getOpponentDice and getBjetSopernik. It holds
 * a bet, smile_id, time_left and game_room_id alongside nested Finish and Game objects. Fields the
 * converter does not fill keep Java defaults: null for Finish and Game, and 0 for the ints. A bet
 * or time_left of 0 therefore cannot be told apart from a missing one.
 */
package ru.teltelor.game.network.responce;

import ru.teltelor.game.pojo.Finish;
import ru.teltelor.game.pojo.Game;

public class GameResponse {
    private int bet;

    private int smile_id;

    private Finish finish;

    private int time_left;

    private int game_room_id;

    private Game game;

    public int getBet() {
        return bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public int getSmile_id() {
        return smile_id;
    }

    public void setSmile_id(int smile_id) {
        this.smile_id = smile_id;
    }

    public Finish getFinish() {
        return finish;
    }

    public void setFinish(Finish finish) {
        this.finish = finish;
    }

    public int getTime_left() {
        return time_left;
    }

    public void setTime_left(int time_left) {
        this.time_left = time_left;
    }

    public int getGame_room_id() {
        return game_room_id;
    }

    public void setGame_room_id(int game_room_id) {
        this.game_room_id = game_room_id;
    }

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }
}
