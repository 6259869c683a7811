/*
 * Tests the offline Podkidnoj scene against the phone player in a headless game. open stores a bet
 * of 50 and money of 1000, builds the scene and moves the trump card of rank 5 to the bottom of
 * the deck. deal then reorders the deck so that the next deal hands out the listed cards. After
 * that, play drags a card and waits, press waits and clicks the action button, and button reads
 * that button's region. So each test alternates moves with fixed time steps and checks the hands,
 * the table, the labels and SharedStore.
 */
package ru.teltelor.game.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.audio.Sound;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import ru.teltelor.game.HeadlessGame;
import ru.teltelor.game.MyGame;
import ru.teltelor.game.common.Karta;
import ru.teltelor.game.common.Regions;
import ru.teltelor.game.util.ServiceInterface;
import ru.teltelor.game.util.SharedStore;

/**
 * Rounds against the phone through the real scene: the deck is only ordered before the deal, so
 * that each test knows the hands; everything after it is played by dragging and pressing.
 */
public class GameSceneTest {

    MyGame game = HeadlessGame.start();
    GameScenePodkidnoj scene;
    /** козырь и две другие масти */
    int t, a, b;

    void open() {
        SharedStore.getInstance().setBet(50);
        SharedStore.getInstance().setMoney(1000);
        scene = new GameScenePodkidnoj(game);
        game.setScreen(scene);
        t = scene.kozir;
        // Suits are taken as 1 to 4, so t % 4 + 1 is the next suit in turn. With t = 4, a = 1 and
        // b = 2; with t = 3, a = 4 and b = 1. a and b always differ from t and from each other.
        a = t % 4 + 1;
        b = a % 4 + 1;
        // десятка козырей лежит открытой под колодой
        Collections.swap(scene.arrayKartyKoloda, 0, scene.arrayKartyKoloda.indexOf(k(t, 5)));
    }

    /**
     * Looks up a card wherever it is at the moment: the deck, either hand or the table. It throws
     * when no list holds the card.
     */
    Karta k(int mast, int rang) {
        List<Karta> all = new ArrayList<>(scene.arrayKartyKoloda);
        all.addAll(scene.arrayKartyUser);
        all.addAll(scene.arrayKartySopernik);
        all.addAll(scene.arrayKartyStol);
        for (Karta karta : all) {
            if (karta.mast == mast && karta.rang == rang) {
                return karta;
            }
        }
        throw new IllegalArgumentException(mast + " " + rang);
    }

    /** The user takes the last six cards of the deck, the phone the six before them. */
    void deal(List<Karta> user, List<Karta> phone) {
        // Removing the cards first keeps each one in the deck only once. The open trump at index 0
        // stays put because no test lists it. The 1.7 s step lets the deal finish before the hands
        // are checked.
        scene.arrayKartyKoloda.removeAll(user);
        scene.arrayKartyKoloda.removeAll(phone);
        scene.arrayKartyKoloda.addAll(phone);
        scene.arrayKartyKoloda.addAll(user);
        HeadlessGame.step(game, 1.7f);
    }

    void play(Karta karta, int up) {
        // up is how far the card is dragged: 20 is too short to leave the hand, and 400 reaches
        // the table.
        HeadlessGame.drag(game, karta, up);
        // the card has landed, the answer is on its way
        HeadlessGame.step(game, 0.45f);
    }

    void play(Karta karta) {
        play(karta, 400);
    }

    /** Presses the action button once the cards have stopped. */
    void press() {
        // The half second lets running moves finish before the click.
        HeadlessGame.step(game, 0.5f);
        HeadlessGame.click(game, scene.knopkaUser);
    }

    String button() {
        // Gives null while the action button is off the stage, and otherwise its region name, such
        // as "bito", "pas" or "beru".
        return scene.knopkaUser.getStage() == null ? null : Regions.of(scene.knopkaUser);
    }

    @Test
    public void dealGivesSixEachAndTheLowestTrumpLeads() {
        open();
        deal(List.of(k(t, 1), k(a, 2), k(a, 3), k(b, 4), k(b, 5), k(b, 6)),
                List.of(k(t, 2), k(a, 4), k(a, 5), k(a, 6), k(b, 7), k(b, 8)));

        assertEquals(6, scene.arrayKartyUser.size());
        assertEquals(6, scene.arrayKartySopernik.size());
        // Four suits of nine ranks less twelve dealt cards leave 24.
        assertEquals(24, scene.arrayKartyKoloda.size());
        // The open trump is still at the bottom after the deal.
        assertSame(k(t, 5), scene.arrayKartyKoloda.get(0));
        List<Karta> all = new ArrayList<>(scene.arrayKartyKoloda);
        all.addAll(scene.arrayKartyUser);
        all.addAll(scene.arrayKartySopernik);
        for (Karta karta : all) {
            // kozir is set exactly for the cards of suit t.
            assertEquals(karta.mast == t, karta.kozir);
        }
        // The user holds trump rank 1 and the phone trump rank 2, so the lowest trump belongs to
        // the user, who leads.
        assertEquals(scene.hodUser, scene.chejHod);
        assertEquals("Ваш ход", scene.podskazkaText);
        assertEquals("24", scene.labelCards.getText().toString());
        assertTrue(scene.arrayKartyStol.isEmpty());
    }

    @Test
    public void userAttacksWithMatchingRanksOnly() {
        open();
        deal(List.of(k(t, 1), k(a, 2), k(b, 2), k(b, 3), k(b, 6), k(a, 9)),
                List.of(k(a, 3), k(t, 2), k(t, 8), k(a, 1), k(b, 1), k(b, 4)));

        play(k(a, 2), 20);
        assertTrue("dropped low, it stays in the hand", scene.arrayKartyUser.contains(k(a, 2)));
        play(k(a, 2));
        // The phone covers a2 with a3 from its hand.
        assertEquals(List.of(k(a, 2), k(a, 3)), scene.arrayKartyStol);
        assertEquals("bito", button());

        play(k(b, 6));
        // Only ranks already on the table can be added. Rank 6 is not there, so the card drops
        // back to the bottom of the screen.
        assertTrue("rank 6 is not on the table", scene.arrayKartyUser.contains(k(b, 6)));
        assertTrue(k(b, 6).getY() < HeadlessGame.HEIGHT / 6f);
        play(k(b, 2));
        assertTrue(scene.arrayKartyStol.contains(k(b, 2)));

        // Forcing the round's count to six blocks any further card.
        scene.skolkoKartPoselUser = 6;
        play(k(b, 3));
        assertTrue("six cards a round at most", scene.arrayKartyUser.contains(k(b, 3)));
    }

    @Test
    public void phoneBeatsBySuitThenByLowestTrumpAndDiscards() {
        open();
        deal(List.of(k(t, 1), k(a, 2), k(b, 3), k(b, 7), k(b, 8), k(a, 9)),
                List.of(k(a, 3), k(t, 8), k(t, 2), k(a, 1), k(b, 1), k(b, 2)));
        int deck = scene.arrayKartyKoloda.size();

        play(k(a, 2));
        // The phone holds a3 along with trumps, and it uses the suit card first.
        assertEquals("same suit, higher", k(a, 3), scene.arrayKartyStol.get(1));
        assertEquals("bito", button());
        play(k(b, 3));
        // The phone has no plain card above b3, so it plays its lowest trump t2 rather than t8.
        assertEquals("the lowest trump", k(t, 2), scene.arrayKartyStol.get(3));

        // no 2 or 3 left in the hand: the table is discarded, the user draws first, the phone leads
        HeadlessGame.step(game, 4f);
        // User and phone had four cards each and both draw two, which takes four from the deck.
        // The phone's lead then leaves it five cards and puts one on the table.
        assertEquals(deck - 4, scene.arrayKartyKoloda.size());
        assertEquals(6, scene.arrayKartyUser.size());
        assertEquals(5, scene.arrayKartySopernik.size());
        assertEquals(1, scene.arrayKartyStol.size());
        assertEquals("beru", button());
        assertEquals(scene.bietUser, scene.chejHod);
    }

    @Test
    public void bitoButtonDiscardsAndPasButtonMakesThePhoneTake() {
        open();
        deal(List.of(k(t, 1), k(a, 2), k(b, 3), k(t, 7), k(b, 7), k(a, 9)),
                List.of(k(a, 3), k(t, 2), k(t, 6), k(a, 1), k(b, 1), k(b, 2)));
        // The first round's pair, which must end up in neither hand after the discard.
        List<Karta> table = List.of(k(a, 2), k(a, 3));

        play(k(a, 2));
        assertEquals("bito", button());
        press();
        HeadlessGame.step(game, 4f);
        for (Karta karta : table) {
            assertFalse(scene.arrayKartyUser.contains(karta) || scene.arrayKartySopernik.contains(karta));
        }
        assertEquals(6, scene.arrayKartyUser.size());
        assertEquals("the phone leads after the discard", 1, scene.arrayKartyStol.size());

        // A second open builds a fresh scene on the same game, and resets bet and money.
        open();
        deal(List.of(k(t, 1), k(t, 7), k(a, 7), k(b, 3), k(b, 4), k(a, 9)),
                List.of(k(a, 3), k(t, 2), k(t, 6), k(a, 1), k(b, 1), k(b, 2)));
        play(k(t, 7));
        assertEquals("a trump is beaten only by a higher trump", 1, scene.arrayKartyStol.size());
        assertEquals("pas", button());
        // The phone's only trumps are t2 and t6, so it cannot beat t7 and the button switches to
        // pas.
        assertEquals("Беру", scene.podskazkaText);
        press();
        HeadlessGame.step(game, 3f);
        assertTrue(scene.arrayKartySopernik.contains(k(t, 7)));
        // The phone's six cards plus t7 make seven and it draws nothing. The user draws one back
        // to six and leads again, because the defender took the cards.
        assertEquals(7, scene.arrayKartySopernik.size());
        assertEquals(6, scene.arrayKartyUser.size());
        assertEquals(scene.hodUser, scene.chejHod);
    }

    @Test
    public void phoneAttacksAndUserBeatsOrTakes() {
        open();
        deal(List.of(k(a, 5), k(t, 3), k(b, 9), k(a, 1), k(b, 8), k(a, 9)),
                List.of(k(t, 1), k(a, 2), k(b, 5), k(a, 7), k(b, 6), k(t, 4)));
        assertEquals("the lowest non-trump leads", List.of(k(a, 2)), scene.arrayKartyStol);
        assertEquals("beru", button());

        play(k(b, 9));
        play(k(a, 1));
        // b9 is of another suit and a1 is lower than a2, so the table keeps only the lead.
        assertEquals("other suit and lower card are refused", 1, scene.arrayKartyStol.size());
        play(k(a, 5));
        HeadlessGame.step(game, 0.5f);
        // After a5 covers a2, the phone adds b5, whose rank matches a5.
        assertEquals("the phone adds a rank from the table", k(b, 5), scene.arrayKartyStol.get(2));
        play(k(t, 3));
        // t3 beats b5 as a trump. With nothing more to add, the table is discarded, both hands
        // refill to six and the user leads.
        HeadlessGame.step(game, 3f);
        assertTrue(scene.arrayKartyStol.isEmpty());
        assertEquals(6, scene.arrayKartySopernik.size());
        assertEquals(6, scene.arrayKartyUser.size());
        assertEquals(scene.hodUser, scene.chejHod);

        open();
        deal(List.of(k(t, 8), k(a, 9), k(b, 9), k(a, 1), k(b, 1), k(a, 2)),
                List.of(k(t, 1), k(t, 2), k(t, 3), k(t, 4), k(t, 6), k(t, 7)));
        assertEquals("a hand of trumps leads the lowest", List.of(k(t, 1)), scene.arrayKartyStol);
        play(k(a, 9));
        assertTrue("only a higher trump beats a trump", scene.arrayKartyUser.contains(k(a, 9)));
        // Pressing the beru button makes the user take the table.
        press();
        HeadlessGame.step(game, 4f);
        assertTrue(scene.arrayKartyUser.contains(k(t, 1)));
        // The user's six cards plus t1 make seven, with no draw. The phone refills to six and
        // leads one card, keeping five.
        assertEquals(7, scene.arrayKartyUser.size());
        assertEquals("the phone refilled and leads again", 5, scene.arrayKartySopernik.size());
        assertEquals(1, scene.arrayKartyStol.size());
        assertEquals(scene.bietUser, scene.chejHod);
    }

    @Test
    public void handsAreRefilledAttackerFirstUntilTheDeckIsEmpty() {
        open();
        deal(List.of(k(t, 1), k(a, 2), k(a, 3), k(b, 4), k(b, 5), k(b, 6)),
                List.of(k(t, 2), k(a, 4), k(a, 5), k(a, 6), k(b, 7), k(b, 8)));
        // Keeps four cards in the deck, the open trump among them, and cuts the user's hand to
        // three and the phone's to two.
        List<Karta> rest = new ArrayList<>(scene.arrayKartyKoloda.subList(4, scene.arrayKartyKoloda.size()));
        scene.arrayKartyKoloda.removeAll(rest);
        scene.arrayKartyUser.subList(3, 6).clear();
        scene.arrayKartySopernik.subList(2, 6).clear();

        // The user as first mover needs three cards and gets them. The phone needs four but only
        // one is left.
        scene.moveKartySkolody(1, scene.arrayKartyUser, scene.arrayKartySopernik);
        assertEquals(3, scene.skolkoKartMoveFirst);
        assertEquals("the second gets what is left", 1, scene.skolkoKartMoveSecond);
        assertEquals(2.6f, GameScenePodkidnoj.delayHodSopernik, 0.001f);
        // After 1.8 s the user's three cards have arrived, the phone's card has not, and one card
        // remains in the deck.
        HeadlessGame.step(game, 1.8f);
        assertEquals(6, scene.arrayKartyUser.size());
        assertEquals(2, scene.arrayKartySopernik.size());
        assertEquals("1", scene.labelCards.getText().toString());
        // The last card, the open trump, reaches the phone and the count label goes blank.
        HeadlessGame.step(game, 1f);
        assertEquals(3, scene.arrayKartySopernik.size());
        assertEquals(" ", scene.labelCards.getText().toString());
        assertSame("the trump suit stands for the deck", HeadlessGame.stage(), scene.mast.getStage());
        assertNull(scene.rubaska.getStage());

        // With two cards back in the deck and both hands short, the first mover takes both and the
        // second gets none.
        scene.arrayKartyKoloda.addAll(rest.subList(0, 2));
        scene.moveKartySkolody(2, scene.arrayKartySopernik, scene.arrayKartyUser);
        assertEquals("capped by the deck", 2, scene.skolkoKartMoveFirst);
        assertEquals(0, scene.skolkoKartMoveSecond);
    }

    ServiceInterface ads(List<String> calls) {
        // The proxy records each method name and returns null, so the test can see which ad calls
        // were made.
        return (ServiceInterface) Proxy.newProxyInstance(ServiceInterface.class.getClassLoader(),
                new Class[]{ServiceInterface.class}, (proxy, method, args) -> {
                    calls.add(method.getName());
                    return null;
                });
    }

    @Test
    public void lastCardPlayedWinsTheBetTwice() {
        List<String> calls = new ArrayList<>();
        game.serviceInterface = ads(calls);
        open();
        deal(List.of(k(t, 1), k(a, 2), k(a, 3), k(b, 4), k(b, 5), k(b, 6)),
                List.of(k(t, 2), k(a, 4), k(a, 5), k(a, 6), k(b, 7), k(b, 8)));
        // An empty deck and a hand holding only a2 make the next card the user's last.
        scene.arrayKartyKoloda.clear();
        scene.arrayKartyUser.retainAll(List.of(k(a, 2)));

        play(k(a, 2));
        HeadlessGame.step(game, 1f);
        assertEquals("ПОБЕДА!\n+50", scene.labelFinish.getText().toString());
        // A win adds the bet twice: 1000 + 2 × 50 = 1100.
        assertEquals(1100, SharedStore.getInstance().getMoney());
        assertEquals(1, SharedStore.getInstance().getWin());
        assertEquals(0, SharedStore.getInstance().getLost());
        assertTrue(calls.isEmpty());
        HeadlessGame.step(game, 1f);
        // The interstitial ad is asked for only after the second further second of play.
        assertEquals(List.of("showInterstitialAd"), calls);

        HeadlessGame.click(game, scene.buttonFinish);
        assertTrue(game.getScreen() instanceof PhoneRatingPodkidnoj);
    }

    @Test
    public void beatingWithTheLastCardWins() {
        open();
        deal(List.of(k(a, 5), k(t, 3), k(b, 9), k(a, 1), k(b, 8), k(a, 9)),
                List.of(k(t, 1), k(a, 2), k(b, 5), k(a, 7), k(b, 6), k(t, 4)));
        scene.arrayKartyKoloda.clear();
        scene.arrayKartyUser.retainAll(List.of(k(a, 9)));

        play(k(a, 9));
        // a9 beats the phone's lead a2 and empties the user's hand.
        HeadlessGame.step(game, 1f);
        assertEquals("ПОБЕДА!\n+50", scene.labelFinish.getText().toString());
        assertEquals(1, SharedStore.getInstance().getWin());
    }

    @Test
    public void phoneWithNoCardsLeftWinsAndTheBetIsLost() {
        open();
        deal(List.of(k(a, 5), k(t, 3), k(b, 9), k(a, 1), k(b, 8), k(a, 9)),
                List.of(k(t, 1), k(a, 2), k(b, 5), k(a, 7), k(b, 6), k(t, 4)));
        // the phone's lead is in the air
        scene.arrayKartyKoloda.clear();
        scene.arrayKartySopernik.clear();

        HeadlessGame.step(game, 1f);
        assertEquals("ПОРАЖЕНИЕ!\n-50", scene.labelFinish.getText().toString());
        assertEquals(1000, SharedStore.getInstance().getMoney());
        assertEquals(1, SharedStore.getInstance().getLost());
        assertEquals(0, SharedStore.getInstance().getWin());
    }

    @Test
    public void menuSwitchesTheSoundAndLeaves() {
        open();
        deal(List.of(k(t, 1), k(a, 2), k(b, 3), k(t, 7), k(b, 7), k(a, 9)),
                List.of(k(a, 3), k(t, 2), k(t, 6), k(a, 1), k(b, 1), k(b, 2)));
        int[] plays = {0};
        // Counts the calls to play. Methods that return long get 0L, because a proxy cannot return
        // null for a primitive return type.
        scene.soundKart = (Sound) Proxy.newProxyInstance(Sound.class.getClassLoader(), new Class[]{Sound.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("play")) {
                        plays[0]++;
                    }
                    return method.getReturnType() == long.class ? 0L : null;
                });

        HeadlessGame.click(game, scene.sendvic);
        assertSame(HeadlessGame.stage(), scene.exit.getStage());
        assertEquals("soundOn", Regions.of(scene.sound));
        HeadlessGame.click(game, scene.sound);
        // In this scene a stored sound flag of true goes with the soundOff region and with no
        // plays, as the muted check shows.
        assertTrue(SharedStore.getInstance().getSound());
        assertEquals("soundOff", Regions.of(scene.sound));
        play(k(a, 2));
        HeadlessGame.step(game, 0.5f);
        assertEquals("muted", 0, plays[0]);

        HeadlessGame.click(game, scene.sound);
        assertFalse(SharedStore.getInstance().getSound());
        play(k(b, 3));
        // Switching the flag back lets the card sound play again.
        assertTrue(plays[0] > 0);

        HeadlessGame.click(game, scene.exit);
        assertTrue(game.getScreen() instanceof PhoneRatingPodkidnoj);
    }
}
