/*
 * Request body naming one room by game_room_id. It sends no credentials, and an id that was never
 * set goes out as 0.
 */
package ru.teltelor.game.network.request;

public class GameRoomByIdRequest {
    private int game_room_id;

    public int getGame_room_id() {
        return game_room_id;
    }

    public void setGame_room_id(int game_room_id) {
        this.game_room_id = game_room_id;
    }
}
