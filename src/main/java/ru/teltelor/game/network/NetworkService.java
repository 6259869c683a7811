package ru.teltelor.game.network;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import ru.teltelor.game.network.responce.GameResponse;
import ru.teltelor.game.network.responce.GameRoomResponse;
import ru.teltelor.game.network.responce.GameRoomsListResponse;
import ru.teltelor.game.network.responce.SetPlayerMoveResponse;
import ru.teltelor.game.network.responce.StatusResponse;
import ru.teltelor.game.network.responce.TopResponse;
import ru.teltelor.game.pojo.GameRoom;
import ru.teltelor.game.pojo.GameRoomInfo;
import ru.teltelor.game.pojo.User;

public interface NetworkService {

    // вход
    @POST("post/enter")
    Call<StatusResponse> enter(@Body Object t);

    // установка аватара
    @POST("post/setAvatar")
    Call<StatusResponse> setAvatar(@Body Object t);

    // установка смайла
    @POST("post/setSmile")
    Call<StatusResponse> setSmile(@Body Object t);

    // установка имени
    @POST("post/setName")
    Call<StatusResponse> setName(@Body Object t);

    // установка количества монет
    @POST("post/setCoins")
    Call<StatusResponse> setCoins(@Body Object t);

    @POST("post/setGames0")
    Call<StatusResponse> setGames0(@Body Object t);

    // получение профиля
    @POST("post/getProfile")
    Call<User> getProfile(@Body Object t);

    // установка хода игрока
    @POST("post/setPlayerMove")
    Call<SetPlayerMoveResponse> setPlayerMove(@Body Object t);

    // возвращает GameRoom
    @POST("post/getGameRoom")
    Call<GameRoomResponse> getGameRoom(@Body Object t);

    // получение лучших
    @POST("post/getTopLeague")
    Call<TopResponse> getTop(@Body Object t);

    // получение позиции игрока
    @POST("post/getUserRankLeague")
    Call<User> getUserRank(@Body Object t);

    // создание игровой комнаты
    @POST("post/createGameRoom")
    Call<StatusResponse> createGameRoom(@Body Object t);

    // получение ставки соперника
    @POST("post/getBjetSopernik")
    Call<GameResponse> getBjetSopernik(@Body Object gameRoomRequest);

    // установка ставки
    @POST("post/setBjetUser")
    Call<StatusResponse> setBjetUser(@Body Object gameRoomList);

    // установка хода
    @POST("post/setHodUser")
    Call<StatusResponse> setHodUser(@Body Object gameRoomList);

    // получение хода противника
    @POST("post/getHodSopernik")
    Call<GameResponse> getHodSopernik(@Body Object gameRoomRequest);

    // ход соперника на кости
    @POST("post/getOpponentDice")
    Call<GameResponse> getOpponentDice(@Body Object getGameRequest);

    // ход соперника на фишки
    @POST("post/getOpponentChipsMove")
    Call<GameResponse> getOpponentChipsMove(@Body Object getGameRequest);

    // получение игры
    @POST("post/getGame")
    Call<GameResponse> getGame(@Body Object getGameRequest);

    // ход игрока на кости
    @POST("post/getPlayerDice")
    Call<GameResponse> getPlayerDice(@Body Object playerDiceRequest);

    // массив игровых комнат
    @POST("post/getGameRoomArray")
    Call<ArrayList<GameRoom>> getGameRoomArray(@Body Object gameRoomArrayRequest);

    // удаление из комнаты ожидания
    @POST("post/deleteFromWaitingRoom")
    Call<StatusResponse> deleteFromWaitingRoom(@Body Object deleteFromWaitingRoomRequest);

    // проверка открытой игры
    @POST("post/checkOpenGame")
    Call<StatusResponse> checkOpenGame(@Body Object checkOpenGameRequest);

    // игровая комната по id
    @POST("post/getGameRoomById")
    Call<GameRoomInfo> getGameRoomById(@Body Object gameRoomByIdRequest);

    // список игровых комнат
    @POST("post/getGameRoomsList")
    Call<GameRoomsListResponse> getGameRoomsList(@Body Object gameRoomsListRequest);
}
