/*
 * Authenticated body pairing a smile_id with a game_room_id. Both ints stay 0 until set, and the
 * login and password are copied from AuthDataObject at construction.
 */
package ru.teltelor.game.network.request;

import ru.teltelor.game.pojo.AuthDataObject;

public class SetSmileRequest extends AuthDataObject {
    private int game_room_id;

    private int smile_id;

    public int getGame_room_id() {
        return game_room_id;
    }

    public int getSmile_id() {
        return smile_id;
    }

    public void setGame_room_id(int game_room_id) {
        this.game_room_id = game_room_id;
    }

    public void setSmile_id(int smile_id) {
        this.smile_id = smile_id;
    }
}
