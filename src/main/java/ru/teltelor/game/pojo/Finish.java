/*
 * Adds a finished flag and a finished_reason string to the player_id inherited from PlayerID.
 * GameResponse and GameRoom both nest it.
 */
package ru.teltelor.game.pojo;

public class Finish extends PlayerID {

    private String finished_reason;

    private boolean finished;

    public String getFinished_reason() {
        return finished_reason;
    }

    public void setFinished_reason(String finished_reason) {
        this.finished_reason = finished_reason;
    }

    /**
     * The boolean getter is named getFinished rather than isFinished, and it returns false until
     * set.
     */
    public boolean getFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
