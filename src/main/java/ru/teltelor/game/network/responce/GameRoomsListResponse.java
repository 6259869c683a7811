/*
 * Wrapper returned by getGameRoomsList, with the room list under gameRoomArray. The list is null
 * if never filled, and the getter hands out the same list instance.
 */
package ru.teltelor.game.network.responce;

import java.util.ArrayList;

import ru.teltelor.game.pojo.GameRoom;

public class GameRoomsListResponse {
    ArrayList<GameRoom> gameRoomArray;

    public ArrayList<GameRoom> getGameRoomArray() {
        return gameRoomArray;
    }

    public void setGameRoomArray(ArrayList<GameRoom> gameRoomArray) {
        this.gameRoomArray = gameRoomArray;
    }
}
