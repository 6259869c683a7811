package ru.teltelor.game.util;

/**
 * Hears about the rewarded video: loaded, closed and the reward with its type and amount.
 */
public interface VideoEventListener {

    void onRewardedVideoAdLoadedEvent();

    void onRewardedVideoAdClosedEvent();

    void onRewardedEvent(String type, int amount);
}
