/*
 * Holds the server's status flag and user id. Gson fills fields by name, so user_id has to match
 * its JSON key as spelled.
 */
package ru.teltelor.game.network.responce;

public class StatusResponse {

    private boolean status;

    private int user_id;

    public boolean getStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }
}
