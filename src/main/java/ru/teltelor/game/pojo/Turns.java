/*
 * A turn entry inside Game.turns, holding an int turn, the player_id from PlayerID, two Hand lists
 * named draw and hands, and a list of TableTurns. Each list getter returns the stored reference,
 * so changes made through it alter this object, and the lists stay null until set. SetGameRequest
 * sends one of these.
 */
package ru.teltelor.game.pojo;

import java.util.ArrayList;

public class Turns extends PlayerID {

    private int turn;

    private ArrayList<Hand> draw;

    private ArrayList<Hand> hands;

    private ArrayList<TableTurns> table_turns;



    public ArrayList<TableTurns> getTable_turns() {
        return table_turns;
    }

    public void setTable_turns(ArrayList<TableTurns> table_turns) {
        this.table_turns = table_turns;
    }

    public ArrayList<Hand> getHands() {
        return hands;
    }

    public void setHands(ArrayList<Hand> hands) {
        this.hands = hands;
    }

    public int getTurn() {
        return turn;
    }

    public ArrayList<Hand> getDraw() {
        return draw;
    }

    public void setTurn(int turn) {
        this.turn = turn;
    }

    public void setDraw(ArrayList<Hand> draw) {
        this.draw = draw;
    }
}
