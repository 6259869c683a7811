/*
 * Plain pair of ints, mast and rang, used for Game's kozir and for TableTurns card lists. Both
 * read 0 until set.
 */
package ru.teltelor.game.pojo;

public class Card {
    private int mast;
    private int rang;

    public int getMast() {
        return mast;
    }

    public void setMast(int mast) {
        this.mast = mast;
    }

    public int getRang() {
        return rang;
    }

    public void setRang(int rang) {
        this.rang = rang;
    }
}
