/*
 * Player profile decoded by getProfile and getUserRank and listed in TopResponse. It holds coins,
 * the counters win, lost, mars, home_mars, koks and run, and a name, avatar, my_rank and user_id.
 * Every numeric field is a plain int with no bounds, so values are stored exactly as decoded and
 * unset ones read 0.
 */
package ru.teltelor.game.pojo;

public class User {

    /**
     * Kept as an int, so a balance beyond the int range cannot be represented.
     */
    private int coins;

    private int home_mars;

    private int koks;

    private int lost;

    private int mars;

    private int win;

    private int run;

    /**
     * The only reference field in this class; it is null when absent, whereas the ints fall back
     * to 0.
     */
    private String name;

    private int avatar;

    /**
     * Shares the class with the statistics counters, so the same User type carries both a player's
     * rank and a top-list entry.
     */
    private int my_rank;

    private int user_id;

    public int getWin() {
        return win;
    }

    public int getMars() {
        return mars;
    }

    public int getKoks() {
        return koks;
    }

    public int getHome_mars() {
        return home_mars;
    }

    public int getLost() {
        return lost;
    }

    public int getRun() {
        return run;
    }

    public void setWin(int win) {
        this.win = win;
    }

    public void setMars(int mars) {
        this.mars = mars;
    }

    public void setKoks(int koks) {
        this.koks = koks;
    }

    public void setHome_mars(int home_mars) {
        this.home_mars = home_mars;
    }

    public void setLost(int lost) {
        this.lost = lost;
    }

    public void setRun(int run) {
        this.run = run;
    }

    public int getAvatar() {
        return avatar;
    }

    public void setAvatar(int avatar) {
        this.avatar = avatar;
    }

    public int getMy_rank() {
        return my_rank;
    }

    public void setMy_rank(int my_rank) {
        this.my_rank = my_rank;
    }

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
