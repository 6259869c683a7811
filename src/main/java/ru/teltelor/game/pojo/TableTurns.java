/*
 * One table turn: a table_turn, a list of Card in player_cards and a player_info string, plus the
 * player_id from PlayerID. It nests inside Turns.table_turns and can also be sent alone through
 * SetTableTurnRequest. The card list is returned by reference and is null until set.
 */
package ru.teltelor.game.pojo;

import java.util.ArrayList;

public class TableTurns extends PlayerID {

    private int table_turn;

    private ArrayList<Card> player_cards;

    private String player_info;


    public int getTable_turn() {
        return table_turn;
    }

    public ArrayList<Card> getPlayer_cards() {
        return player_cards;
    }

    public String getPlayer_info() {
        return player_info;
    }

    public void setTable_turn(int table_turn) {
        this.table_turn = table_turn;
    }

    public void setPlayer_cards(ArrayList<Card> player_cards) {
        this.player_cards = player_cards;
    }

    public void setPlayer_info(String player_info) {
        this.player_info = player_info;
    }


}
