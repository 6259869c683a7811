/*
 * Keeps the player's saved values under the Preferences name durak, through one lazily made
 * instance. A key that was never written reads as 0, an empty string or false, so a fresh install
 * starts with sound on and zero money. Every setter flushes to storage at once.
 */
package ru.teltelor.game.util;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;

/**
 * The player's saved values in libGDX Preferences, kept between starts of the game. Each setter
 * writes at once.
 */
public class SharedStore {

    private static SharedStore instance;

    public static SharedStore getInstance() {
        if (instance == null) {
            instance = new SharedStore();
        }
        return instance;
    }

    private Preferences prefs() {
        // The Preferences object is looked up anew on each call, so this class holds no copy of
        // the values. Gdx.app must exist before any use.
        return Gdx.app.getPreferences("durak");
    }

    private void put(String key, int value) {
        // Flushing on each write puts the value in storage before the setter returns; MenuTest
        // checks this by reading the file afresh.
        prefs().putInteger(key, value).flush();
    }

    public int getSwitchUser() {
        return prefs().getInteger("switchUser", 0);
    }

    public int getUserId() {
        return prefs().getInteger("userId", 0);
    }

    public void setUserId(int userId) {
        put("userId", userId);
    }

    public String getLogin() {
        return prefs().getString("login", "");
    }

    public String getPassword() {
        return prefs().getString("password", "");
    }

    public int getOpenTimes() {
        return prefs().getInteger("openTimes", 0);
    }

    public void setOpenTimes(int openTimes) {
        put("openTimes", openTimes);
    }

    public int getMoney() {
        return prefs().getInteger("money", 0);
    }

    public void setMoney(int money) {
        put("money", money);
    }

    public int getWin() {
        return prefs().getInteger("win", 0);
    }

    public void setWin(int win) {
        put("win", win);
    }

    public int getLost() {
        return prefs().getInteger("lost", 0);
    }

    public void setLost(int lost) {
        put("lost", lost);
    }

    public int getBet() {
        return prefs().getInteger("bet", 0);
    }

    public void setBet(int bet) {
        put("bet", bet);
    }

    /**
     * true значит звук выключен
     */
    public boolean getSound() {
        // Defaults to false when nothing is saved, so sound starts on.
        return prefs().getBoolean("sound", false);
    }

    public void setSound(boolean sound) {
        prefs().putBoolean("sound", sound).flush();
    }
}
