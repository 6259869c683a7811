/*
 * Holds the server base URL and the endpoint paths the client's requests use, grouped under the
 * nested API class. Every path starts with post/ and has no leading slash while BASE_URL ends with
 * one, so resolving a path against BASE_URL as a relative URL places it under the game/ segment; a
 * path starting with a slash would instead replace everything after the host and port.
 */
package ru.teltelor.game;

public class Constants {
    /**
     * Static nested class, so entries are reached as Constants.API.NAME without any instance.
     */
    public static class API {

        //хост, на котором находится сервис
        public static final String BASE_URL = "http://localhost:8080/durak/game/";

        /**
         * Groups below follow the blank lines: room lookup and creation, game fetch, round
         * actions, moves and dice, game info, login and profile, league ranking and profile edits,
         * then coins.
         */
        public static final String SET_GAMES_0 = "post/setGames0";

        public static final String GET_GAME_ROOM_ARRAY = "post/getGameRoomArray";
        public static final String CREATE_GAME_ROOM = "post/createGameRoom";
        public static final String DELETE_FROM_WAITING_ROOM = "post/deleteFromWaitingRoom";
        public static final String CHECK_OPEN_GAME = "post/checkOpenGame";
        public static final String GET_GAMEROOMS_LIST = "post/getGameRoomsList";

        public static final String GET_GAME_ROOM_BY_ID = "post/getGameRoomById";
        public static final String GET_GAME = "post/getGame";

        public static final String GET_DRAW = "post/getDraw";
        public static final String SET_BJET_USER = "post/setBjetUser";
        public static final String SET_HOD_USER = "post/setHodUser";
        public static final String GET_BJET_SOPERNIK = "post/getBjetSopernik";
        public static final String GET_HOD_SOPERNIK = "post/getHodSopernik";

        public static final String SET_PLAYER_MOVE = "post/setPlayerMove";
        public static final String GET_OPPONENT_CHIPS_MOVE = "post/getOpponentChipsMove";
        public static final String GET_PLAYER_DICE = "post/getPlayerDice";
        public static final String GET_OPPONENT_DICE = "post/getOpponentDice";

        public static final String GET_GAME_INFO = "post/getGameInfo";

        public static final String ENTER = "post/enter";
        public static final String GET_PROFILE = "post/getProfile";

        public static final String GET_TOP = "post/getTopLeague";
        public static final String GET_USER_RANK = "post/getUserRankLeague";
        public static final String SET_NAME = "post/setName";
        public static final String SET_AVATAR = "post/setAvatar";
        public static final String SET_SMILE = "post/setSmile";

        public static final String GET_GAME_ROOM = "post/getGameRoom";

        public static final String SET_COINS = "post/setCoins";

    }
}
