/*
 * Describes the game's server API as a Retrofit interface, and Retrofit generates the
 * implementation. Each method sends a POST to a path constant from API, turns its argument into
 * the request body through the configured converter, and decodes the reply into the declared type.
 * Every body parameter is typed Object, so the compiler accepts any request class here, including
 * the AuthDataObject subclasses that carry stored credentials; a body the server does not expect
 * only shows up at runtime. A returned Call sends nothing until execute or enqueue is called, and
 * each Call can run only once.
 */
package ru.teltelor.game.network;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.teltelor.game.Constants.API;
import ru.teltelor.game.network.responce.GameResponse;
import ru.teltelor.game.network.responce.GameRoomResponse;
import ru.teltelor.game.network.responce.GameRoomsListResponse;
import ru.teltelor.game.network.responce.SetPlayerMoveResponse;
import ru.teltelor.game.network.responce.StatusResponse;
import ru.teltelor.game.network.responce.TopResponse;
import ru.teltelor.game.pojo.GameRoom;
import ru.teltelor.game.pojo.GameRoomInfo;
import ru.teltelor.game.pojo.User;

/**
 * Replies come in three shapes: the profile setters return a StatusResponse, the game polling
 * calls return a GameResponse, and the room lookups return room types. getProfile and getUserRank
 * both decode into User. Room lists arrive either as a bare ArrayList of GameRoom or wrapped in a
 * GameRoomsListResponse.
 */
public interface NetworkService {

    // вход
    @POST(API.ENTER)
    Call<StatusResponse> enter(@Body Object t);

    // установка аватара
    @POST(API.SET_AVATAR)
    Call<StatusResponse> setAvatar(@Body Object t);

    // установка смайла
    @POST(API.SET_SMILE)
    Call<StatusResponse> setSmile(@Body Object t);

    // установка имени
    @POST(API.SET_NAME)
    Call<StatusResponse> setName(@Body Object t);

    // установка количества монет
    @POST(API.SET_COINS)
    Call<StatusResponse> setCoins(@Body Object t);

    /**
     * This endpoint has no description. Like the other set calls, its reply is only a
     * StatusResponse, so the caller gets a status and no updated data.
     */
    @POST(API.SET_GAMES_0)
    Call<StatusResponse> setGames0(@Body Object t);

    // получение профиля
    @POST(API.GET_PROFILE)
    Call<User> getProfile(@Body Object t);

    // установка хода игрока
    @POST(API.SET_PLAYER_MOVE)
    Call<SetPlayerMoveResponse> setPlayerMove(@Body Object t);

    // возвращает GameRoom
    @POST(API.GET_GAME_ROOM)
    Call<GameRoomResponse> getGameRoom(@Body Object t);

    // получение лучших
    @POST(API.GET_TOP)
    Call<TopResponse> getTop(@Body Object t);

    // получение позиции игрока
    @POST(API.GET_USER_RANK)
    Call<User> getUserRank(@Body Object t);

    // создание игровой комнаты
    @POST(API.CREATE_GAME_ROOM)
    Call<StatusResponse> createGameRoom(@Body Object t);

    // получение ставки соперника
    @POST(API.GET_BJET_SOPERNIK)
    Call<GameResponse> getBjetSopernik(@Body Object gameRoomRequest);

    // установка ставки
    @POST(API.SET_BJET_USER)
    Call<StatusResponse> setBjetUser(@Body Object gameRoomList);

    // установка хода
    @POST(API.SET_HOD_USER)
    Call<StatusResponse> setHodUser(@Body Object gameRoomList);

    // получение хода противника
    @POST(API.GET_HOD_SOPERNIK)
    Call<GameResponse> getHodSopernik(@Body Object gameRoomRequest);

    // ход соперника на кости
    @POST(API.GET_OPPONENT_DICE)
    Call<GameResponse> getOpponentDice(@Body Object getGameRequest);

    // ход соперника на фишки
    @POST(API.GET_OPPONENT_CHIPS_MOVE)
    Call<GameResponse> getOpponentChipsMove(@Body Object getGameRequest);

    // получение игры
    @POST(API.GET_GAME)
    Call<GameResponse> getGame(@Body Object getGameRequest);

    // ход игрока на кости
    @POST(API.GET_PLAYER_DICE)
    Call<GameResponse> getPlayerDice(@Body Object playerDiceRequest);

    // массив игровых комнат
    @POST(API.GET_GAME_ROOM_ARRAY)
    Call<ArrayList<GameRoom>> getGameRoomArray(@Body Object gameRoomArrayRequest);

    // удаление из комнаты ожидания
    @POST(API.DELETE_FROM_WAITING_ROOM)
    Call<StatusResponse> deleteFromWaitingRoom(@Body Object deleteFromWaitingRoomRequest);

    // проверка открытой игры
    @POST(API.CHECK_OPEN_GAME)
    Call<StatusResponse> checkOpenGame(@Body Object checkOpenGameRequest);

    // игровая комната по id
    @POST(API.GET_GAME_ROOM_BY_ID)
    Call<GameRoomInfo> getGameRoomById(@Body Object gameRoomByIdRequest);

    // список игровых комнат
    @POST(API.GET_GAMEROOMS_LIST)
    Call<GameRoomsListResponse> getGameRoomsList(@Body Object gameRoomsListRequest);
}
