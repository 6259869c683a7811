/*
 * Room detail returned by getGameRoomById. It mirrors GameRoom's id, bet and time_updated, but
 * keeps finish, game, board and smile as plain strings instead of nested objects. Any structure
 * inside those strings is left for the caller to handle.
 */
package ru.teltelor.game.pojo;

public class GameRoomInfo {

    private String finish;

    private int game_room_id;

    private String smile;

    /**
     * This field is package-private, unlike the others, so classes in this package can write it
     * directly.
     */
    long time_updated;

    private int bet;

    private String game;


    private String board;


    public int getBet() {
        return bet;
    }

    public void setBet(int bet) {
        this.bet = bet;
    }

    public String getSmile() {
        return smile;
    }

    public void setSmile(String smile) {
        this.smile = smile;
    }

    public String getFinish() {
        return finish;
    }

    public void setFinish(String finish) {
        this.finish = finish;
    }

    public long getTime_updated() {
        return time_updated;
    }

    public void setTime_updated(long time_updated) {
        this.time_updated = time_updated;
    }

    public int getGame_room_id() {
        return game_room_id;
    }

    public void setGame_room_id(int game_room_id) {
        this.game_room_id = game_room_id;
    }


    public String getGame() {
        return game;
    }

    public void setGame(String game) {
        this.game = game;
    }


    public String getBoard() {
        return board;
    }

    public void setBoard(String board) {
        this.board = board;
    }

}
