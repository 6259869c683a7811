/*
 * Drives the online Podkidnoj screen in a headless game against a GameServer started on port 8080,
 * while the test plays the opponent through HTTP posts whose replies Gson decodes into
 * GameResponse. Each test starts the server after setting the durak.seed property, opens the
 * screen, and then alternates two steps: waitFor steps frames until the screen's gameTurn, chejHod
 * or labels reach an expected state, and post makes the opponent's call. Card lists from the
 * server and from the screen are compared as sorted mast/rang strings. The server is stopped after
 * each test, which frees the port for the next one.
 */
package ru.teltelor.game.internet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import ru.teltelor.game.HeadlessGame;
import ru.teltelor.game.MyGame;
import ru.teltelor.game.common.Karta;
import ru.teltelor.game.common.Regions;
import ru.teltelor.game.network.responce.GameResponse;
import ru.teltelor.game.pojo.Card;
import ru.teltelor.game.pojo.Game;
import ru.teltelor.game.util.SharedStore;
import ru.teltelor.server.GameServer;

/**
 * The online screen against the game server's stand-in on localhost:8080; the test is the second
 * player, who posts by hand as "igrok2".
 */
public class InternetSceneTest {

    /**
     * Each test instance gets a fresh headless game, so screens and their state are not shared
     * between tests.
     */
    MyGame game = HeadlessGame.start();
    InternetScenePodkidnoj scene;
    HttpServer server;
    /**
     * The game as the second player's getGame reply returned it; the tests take hands and the
     * trump from it.
     */
    Game deal;

    @After
    public void stop() {
        // The server stays null when a test ends before startServer. stop(0) does not wait for
        // open exchanges to finish.
        if (server != null) {
            server.stop(0);
        }
    }

    void startServer() throws Exception {
        // The property is set before GameServer.start, so it is already in place when the server
        // starts, and every test uses the same value.
        System.setProperty("durak.seed", "7");
        server = GameServer.start(8080);
    }

    void open() {
        scene = new InternetScenePodkidnoj(game);
        game.setScreen(scene);
    }

    /** Plays on in real time, the poll being every two seconds, until the condition holds. */
    void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Fifteen seconds of wall time. Each pass advances one FRAME of game time and sleeps 10
        // ms, so the server's replies have real time to arrive between frames.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Checked before each step, so a condition that never holds fails the test with "timed
            // out" instead of hanging it.
            assertTrue("timed out", System.currentTimeMillis() < end);
            HeadlessGame.step(game, HeadlessGame.FRAME);
            Thread.sleep(10);
        }
    }

    GameResponse post(String call, String json) throws Exception {
        // A new HttpClient is used for each call. The reply body is parsed as a GameResponse
        // whatever the status code is.
        HttpResponse<String> response = HttpClient.newHttpClient().send(HttpRequest.newBuilder(
                        URI.create("http://localhost:8080/durak/game/post/" + call))
                .POST(HttpRequest.BodyPublishers.ofString(json)).build(), HttpResponse.BodyHandlers.ofString());
        return new Gson().fromJson(response.body(), GameResponse.class);
    }

    String turn(Card card) {
        // The one-card table turn of igrok2 with table_turn 1; mast and rang go into the JSON as
        // unquoted values.
        return "{\"login\":\"igrok2\",\"tableTurn\":{\"table_turn\":1,\"player_cards\":[{\"mast\":"
                + card.getMast() + ",\"rang\":" + card.getRang() + "}]}}";
    }

    static List<String> names(List<Card> cards) {
        List<String> names = new ArrayList<>();
        for (Card card : cards) {
            names.add(card.getMast() + "/" + card.getRang());
        }
        // Sorting makes two lists with the same cards in different order compare equal; for
        // example cards 2/5 and 1/9 give ["1/9", "2/5"].
        names.sort(null);
        return names;
    }

    /**
     * The same sorted form for the screen's Karta lists, so they can be compared with the server's
     * Card lists.
     */
    static List<String> kartas(List<Karta> cards) {
        List<String> names = new ArrayList<>();
        for (Karta karta : cards) {
            names.add(karta.getMast() + "/" + karta.getRang());
        }
        names.sort(null);
        return names;
    }

    /**
     * Matches by suit and rank, not by identity, and gives null when the list has no such card.
     */
    Karta find(List<Karta> cards, Card card) {
        for (Karta karta : cards) {
            if (karta.getMast() == card.getMast() && karta.getRang() == card.getRang()) {
                return karta;
            }
        }
        return null;
    }

    /** The screen asks first, so it sits first; then the second player asks. */
    void dealFirst() throws Exception {
        startServer();
        open();
        // Waits until the screen has set startTime and count is back at 0 before the second player
        // asks.
        waitFor(() -> scene.count == 0 && scene.startTime > 0);
        // its first poll reaches the server before the second player asks
        Thread.sleep(500);
        // The opponent's getGame reply carries the deal that the screen's hands are checked
        // against.
        deal = post("getGame", "{\"login\":\"igrok2\"}").getGame();
        // Sitting first, the screen has to reach the state where it waits for the user's move.
        waitFor(() -> scene.gameTurn == InternetScenePodkidnoj.GameTurn.WAITING_FOR_USER_HOD);
    }

    @Test
    public void dealComesFromTheServerAndTheFirstToAskMoves() throws Exception {
        dealFirst();
        // In the server's deal, draw 1 holds the screen's hand and draw 0 the opponent's.
        assertEquals(names(deal.getTurns().get(0).getDraw().get(1).getCard()), kartas(scene.arrayKartyUser));
        assertEquals(names(deal.getTurns().get(0).getDraw().get(0).getCard()), kartas(scene.arrayKartySopernik));
        for (Karta karta : scene.arrayKartySopernik) {
            assertEquals("the opponent's cards lie face down", "36", Regions.of(karta));
        }
        for (Karta karta : scene.arrayKartyUser) {
            assertTrue("the hand is laid out on the screen", karta.getX() + karta.getWidth() < HeadlessGame.WIDTH);
        }
        // Thirty-six cards less two hands of six leave 24 in the deck.
        assertEquals(24, scene.arrayKartyKoloda.size());
        assertEquals(deal.getKozir().getMast(), scene.kartaKozir.getMast());
        assertEquals(deal.getKozir().getRang(), scene.kartaKozir.getRang());
        assertEquals("Ваш ход", scene.podskazkaText);
        assertEquals(scene.hodUser, scene.chejHod);
    }

    @Test
    public void attackIsSentAndTheDefenceComesBack() throws Exception {
        dealFirst();
        Karta attack = scene.arrayKartyUser.get(0);
        // Dragging the card 400 upward plays it onto the table.
        HeadlessGame.drag(game, attack, 400);
        waitFor(() -> scene.gameTurn == InternetScenePodkidnoj.GameTurn.GET_BJET_SOPERNIK);

        // The opponent side fetches the attack; turn 0, table turn 0 holds the single card that
        // was sent.
        List<Card> sent = post("getHodSopernik", "{\"login\":\"igrok2\"}").getGame().getTurns().get(0)
                .getTable_turns().get(0).getPlayer_cards();
        assertEquals(List.of(attack.getMast() + "/" + attack.getRang()), names(sent));

        // a defence whose rank the user holds, so that the user may add that card next
        List<Card> opponent = deal.getTurns().get(0).getDraw().get(0).getCard();
        Card defence = null;
        Karta more = null;
        // Scans every pair and keeps the last opponent card whose rank the user also holds. The
        // seeded deal has to contain such a pair, or defence stays null.
        for (Card card : opponent) {
            for (Karta karta : scene.arrayKartyUser) {
                if (karta.getRang() == card.getRang()) {
                    defence = card;
                    more = karta;
                }
            }
        }
        post("setBjetUser", turn(defence));
        waitFor(() -> scene.gameTurn == InternetScenePodkidnoj.GameTurn.WAITING_FOR_USER_HOD);
        Karta onTable = find(scene.arrayKartyStol, defence);
        assertFalse("it has left the opponent's hand", scene.arrayKartySopernik.contains(onTable));
        // The first defence lies 19 squares from pointZero and the second one 36, so the slots are
        // 17 squares apart.
        assertEquals(scene.pointZero + scene.kvadratSize * 19, onTable.getX(), 0.01f);
        assertEquals(scene.hodUser, scene.chejHod);

        // the second attack card goes to the second slot, and so does its defence
        HeadlessGame.drag(game, more, 400);
        waitFor(() -> scene.gameTurn == InternetScenePodkidnoj.GameTurn.GET_BJET_SOPERNIK);
        post("getHodSopernik", "{\"login\":\"igrok2\"}");
        // The second defence is the opponent's first card, unless that card was already used as
        // the first defence; then it is the second card.
        Card second = opponent.get(opponent.get(0) == defence ? 1 : 0);
        post("setBjetUser", turn(second));
        waitFor(() -> scene.gameTurn == InternetScenePodkidnoj.GameTurn.WAITING_FOR_USER_HOD);
        assertEquals(scene.pointZero + scene.kvadratSize * 36, find(scene.arrayKartyStol, second).getX(), 0.01f);
    }

    @Test
    public void opponentAttackIsBeatenByTheRulesAndSent() throws Exception {
        // sits second: its user id, as the server gave it, picks its hand
        SharedStore.getInstance().setUserId(2);
        startServer();
        // Here the second player asks before the screen opens, so the screen sits second and waits
        // for the opponent's move.
        post("getGame", "{\"login\":\"igrok2\"}");
        open();
        waitFor(() -> scene.gameTurn == InternetScenePodkidnoj.GameTurn.GET_HOD_SOPERNIK);
        assertEquals("ход соперника", scene.podskazkaText);

        // a card of the opponent that one of the user's cards beats and another does not
        Karta attack = null, beating = null, fails = null;
        // Keeps the last opponent card for which the hand holds both a card that beats it and a
        // card that does not.
        for (Karta karta : scene.arrayKartySopernik) {
            Karta yes = null, no = null;
            for (Karta mine : scene.arrayKartyUser) {
                if (beats(mine, karta)) {
                    yes = mine;
                } else {
                    no = mine;
                }
            }
            if (yes != null && no != null) {
                attack = karta;
                beating = yes;
                fails = no;
            }
        }
        post("setHodUser", turn(card(attack)));
        // Waits until the user is the defender. The half-second step then lets the attack card
        // finish moving onto the table.
        waitFor(() -> scene.chejHod == scene.bietUser);
        HeadlessGame.step(game, 0.5f);
        assertTrue("it lies on the table", scene.arrayKartyStol.contains(attack));
        assertFalse("it has left the opponent's hand", scene.arrayKartySopernik.contains(attack));

        // The card that does not beat is dropped first and has to go back to the hand. Only after
        // that is the beating card played and sent.
        HeadlessGame.drag(game, fails, 400);
        HeadlessGame.step(game, 0.5f);
        assertTrue("refused", scene.arrayKartyUser.contains(fails));
        HeadlessGame.drag(game, beating, 400);
        waitFor(() -> scene.gameTurn == InternetScenePodkidnoj.GameTurn.GET_HOD_SOPERNIK);
        assertTrue(scene.arrayKartyStol.contains(beating));
        List<Card> sent = post("getBjetSopernik", "{\"login\":\"igrok2\"}").getGame().getTurns().get(0)
                .getTable_turns().get(0).getPlayer_cards();
        assertEquals(List.of(beating.getMast() + "/" + beating.getRang()), names(sent));

        // a second attack card: its defence goes over it, in the second slot
        Karta next = null, cover = null;
        // Takes the last opponent card the hand can beat, together with the last card of the hand
        // that beats it.
        for (Karta karta : scene.arrayKartySopernik) {
            for (Karta mine : scene.arrayKartyUser) {
                if (beats(mine, karta)) {
                    next = karta;
                    cover = mine;
                }
            }
        }
        post("setHodUser", turn(card(next)));
        waitFor(() -> scene.chejHod == scene.bietUser);
        HeadlessGame.step(game, 0.5f);
        HeadlessGame.drag(game, cover, 400);
        waitFor(() -> scene.gameTurn == InternetScenePodkidnoj.GameTurn.GET_HOD_SOPERNIK);
        // The cover lands in the second slot, 36 squares from pointZero, just as the second
        // defence does in the online attack test.
        assertEquals(scene.pointZero + scene.kvadratSize * 36, cover.getX(), 0.01f);
    }

    /** The beating rule of the online screen. */
    static boolean beats(Karta mine, Karta karta) {
        // A trump is beaten only by a higher trump. A plain card is beaten by a higher card of its
        // suit or by any trump, so a plain card of rang 9 falls to a trump of rang 1.
        return karta.kozir ? mine.kozir && mine.rang > karta.rang
                : mine.mast == karta.mast && mine.rang > karta.rang || mine.kozir;
    }

    /**
     * Turns a screen card into the Card used in the JSON, keeping only its suit and rank.
     */
    static Card card(Karta karta) {
        Card card = new Card();
        card.setMast(karta.mast);
        card.setRang(karta.rang);
        return card;
    }

    @Test
    public void serverDownShowsTheErrorAndPollingGoesOn() throws Exception {
        // The screen opens while no server is listening, so its polls fail and the error label
        // shows.
        open();
        waitFor(() -> scene.labelError.getText().toString().equals("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ"));
        startServer();
        // Blank text " " marks the error as cleared once a poll succeeds.
        waitFor(() -> scene.labelError.getText().toString().equals(" "));
        post("getGame", "{\"login\":\"igrok2\"}");
        // After the second player joins, the screen's hand fills to six.
        waitFor(() -> scene.arrayKartyUser.size() == 6);
    }
}
