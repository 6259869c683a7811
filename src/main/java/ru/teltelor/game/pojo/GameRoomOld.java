/*
 * Same layout as GameRoom minus the bet field: nested Finish, Game and Board, an int id and a long
 * time_updated, each with a plain getter and setter. The reference fields start as null, and the
 * id and timestamp start at 0.
 */
package ru.teltelor.game.pojo;

public class GameRoomOld {

    private Finish finish;

    private int game_room_id;

    private long time_updated;

    private Game game;

    private Board board;

    public Finish getFinish() {
        return finish;
    }

    public void setFinish(Finish finish) {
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

    public Game getGame() {
        return game;
    }

    public void setGame(Game game) {
        this.game = game;
    }

    public Board getBoard() {
        return board;
    }

    public void setBoard(Board board) {
        this.board = board;
    }
}
