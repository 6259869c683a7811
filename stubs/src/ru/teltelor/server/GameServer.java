// Stand-in for the game server behind NetworkService, which can't be had here: a small HTTP server
// on localhost:8080 under /durak/game/ with only the calls the game makes. It relays between two
// players known by their login: the first login to ask for the game sits first and moves first.
package ru.teltelor.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import ru.teltelor.game.Constants.API;
import ru.teltelor.game.network.responce.GameResponse;
import ru.teltelor.game.network.responce.StatusResponse;
import ru.teltelor.game.pojo.Card;
import ru.teltelor.game.pojo.Game;
import ru.teltelor.game.pojo.Hand;
import ru.teltelor.game.pojo.TableTurns;
import ru.teltelor.game.pojo.Turns;

public class GameServer {

    static final String PATH = "/durak/game/";

    final Gson gson = new Gson();
    /** логины по местам: место 1, место 2 */
    final List<String> logins = new ArrayList<>();
    final Map<String, ArrayDeque<TableTurns>> waiting = new HashMap<>();
    Game game;

    public static void main(String[] args) throws IOException {
        start(8080);
        System.out.println("game server on " + API.BASE_URL);
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        GameServer gameServer = new GameServer();
        server.createContext(PATH + "post/", gameServer::answer);
        server.start();
        return server;
    }

    synchronized void answer(HttpExchange exchange) throws IOException {
        JsonObject body = gson.fromJson(
                new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        String login = body.has("login") ? body.get("login").getAsString() : "";
        int seat = seat(login);
        Object reply;
        switch (exchange.getRequestURI().getPath().substring(PATH.length())) {
            case API.ENTER:
                reply = status(seat);
                break;
            case API.GET_GAME:
                reply = gameResponse(game);
                break;
            case API.SET_HOD_USER:
            case API.SET_BJET_USER:
                TableTurns turn = gson.fromJson(body.get("tableTurn"), TableTurns.class);
                waiting.computeIfAbsent(other(login), l -> new ArrayDeque<>()).add(turn);
                reply = status(seat);
                break;
            case API.GET_HOD_SOPERNIK:
            case API.GET_BJET_SOPERNIK:
                reply = nextTurn(login);
                break;
            default:
                reply = null;
        }
        if (seat == 0 || reply == null) {
            exchange.sendResponseHeaders(seat == 0 ? 409 : 404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    /** Место игрока, 1 или 2; 0 для третьего. Раздача, как только оба спросили. */
    int seat(String login) {
        if (!logins.contains(login) && logins.size() < 2) {
            logins.add(login);
            if (logins.size() == 2) {
                deal();
            }
        }
        return logins.indexOf(login) + 1;
    }

    String other(String login) {
        return logins.get(2 - seat(login));
    }

    void deal() {
        List<Card> deck = new ArrayList<>();
        for (int i = 0; i < 36; i++) {
            Card card = new Card();
            card.setMast(i / 9 + 1);
            card.setRang(i % 9 + 1);
            deck.add(card);
        }
        // durak.seed gives a repeatable deal
        Long seed = Long.getLong("durak.seed");
        Collections.shuffle(deck, seed == null ? new Random() : new Random(seed));
        // рука второго места идёт первой в draw
        Turns turns = new Turns();
        turns.setDraw(new ArrayList<>(List.of(hand(2, deck.subList(6, 12)), hand(1, deck.subList(0, 6)))));
        game = new Game();
        game.setKozir(deck.get(35));
        game.setTurns(new ArrayList<>(List.of(turns)));
    }

    static Hand hand(int playerId, List<Card> cards) {
        Hand hand = new Hand();
        hand.setPlayer_id(playerId);
        hand.setCard(new ArrayList<>(cards));
        return hand;
    }

    /** The oldest table turn the other player posted, once; one with no cards when none waits. */
    GameResponse nextTurn(String login) {
        TableTurns turn = waiting.getOrDefault(login, new ArrayDeque<>()).poll();
        if (turn == null) {
            turn = new TableTurns();
            turn.setPlayer_cards(new ArrayList<>());
        }
        Turns turns = new Turns();
        turns.setTable_turns(new ArrayList<>(List.of(turn)));
        Game relay = new Game();
        relay.setKozir(game == null ? null : game.getKozir());
        relay.setTurns(new ArrayList<>(List.of(turns)));
        return gameResponse(relay);
    }

    static GameResponse gameResponse(Game game) {
        GameResponse response = new GameResponse();
        response.setGame(game);
        return response;
    }

    static StatusResponse status(int seat) {
        StatusResponse status = new StatusResponse();
        status.setStatus(true);
        status.setUser_id(seat);
        return status;
    }
}
