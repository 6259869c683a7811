/*
 * Authenticated body carrying one TableTurns entry, which itself holds a player_id, a table_turn,
 * a Card list and player_info.
 */
package ru.teltelor.game.network.request;

import ru.teltelor.game.pojo.AuthDataObject;
import ru.teltelor.game.pojo.TableTurns;

public class SetTableTurnRequest extends AuthDataObject {

    /**
     * Stays null unless setTableTurn is called first.
     */
    TableTurns tableTurn;


    public TableTurns getTableTurn() {
        return tableTurn;
    }

    public void setTableTurn(TableTurns tableTurn) {
        this.tableTurn = tableTurn;
    }
}
