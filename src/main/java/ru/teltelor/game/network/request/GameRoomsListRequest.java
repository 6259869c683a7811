/*
 * Paging body keyed by profil_id rather than user_id, and it carries no credentials.
 */
package ru.teltelor.game.network.request;

public class GameRoomsListRequest {

    /**
     * These fields are package-private, so classes in this package can set them without the
     * setters.
     */
    int offset;
    int profil_id;

    public int getProfil_id() {
        return profil_id;
    }

    public void setProfil_id(int profil_id) {
        this.profil_id = profil_id;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
