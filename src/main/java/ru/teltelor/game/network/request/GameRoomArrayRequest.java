/*
 * Paging body with an offset and a user_id. Unlike the AuthDataObject subclasses it carries no
 * login or password, and both ints are sent as 0 if never set.
 */
package ru.teltelor.game.network.request;

public class GameRoomArrayRequest {
    private int offset;

    private int user_id;

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
