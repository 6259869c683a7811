/*
 * Adds a card list to PlayerID. The setter keeps the very list passed in, so later changes to that
 * list show through getCard.
 */
package ru.teltelor.game.pojo;

import java.util.ArrayList;

public class Hand extends PlayerID {

    private ArrayList<Card> card;

    public ArrayList<Card> getCard() {
        return card;
    }

    public void setCard(ArrayList<Card> card) {
        this.card = card;
    }
}
