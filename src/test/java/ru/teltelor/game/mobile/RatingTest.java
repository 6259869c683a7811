/*
 * Checks the PhoneRatingPodkidnoj screen. Each test stores an amount of money, opens a new screen
 * through open, and then reads its labels, tier plaques, region names and bet fields, or clicks
 * its buttons and checks what is saved and which screen follows.
 */
package ru.teltelor.game.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import ru.teltelor.game.HeadlessGame;
import ru.teltelor.game.MainScreen;
import ru.teltelor.game.MyGame;
import ru.teltelor.game.common.Button;
import ru.teltelor.game.common.Regions;
import ru.teltelor.game.util.SharedStore;

public class RatingTest {

    MyGame game = HeadlessGame.start();

    /**
     * Returns the game's current screen rather than the new object, so the cast also checks that
     * setScreen took it.
     */
    PhoneRatingPodkidnoj open(int money) {
        SharedStore.getInstance().setMoney(money);
        game.setScreen(new PhoneRatingPodkidnoj(game));
        return (PhoneRatingPodkidnoj) game.getScreen();
    }

    @Test
    public void moneyAtOrBelow100IsRaisedTo100AndSaved() {
        // Forty is raised to 100 and saved, while 101 is kept as it is.
        assertEquals("100", open(40).labelMoney.getText().toString());
        assertEquals(100, SharedStore.getInstance().getMoney());
        assertEquals("101", open(101).labelMoney.getText().toString());
        assertEquals(101, SharedStore.getInstance().getMoney());
    }

    @Test
    public void tiersAreLitByMoney() {
        PhoneRatingPodkidnoj rating = open(10001);
        // The plaque regions change at thresholds: 10000 and 10001 give different Igrok regions,
        // and 10000001 gives a different Master region.
        assertEquals("1", Regions.of(rating.plaskaMaster));
        assertEquals("3", Regions.of(rating.plaskaProfi));
        assertEquals("5", Regions.of(rating.plaskaSpec));
        assertEquals("6", Regions.of(rating.plaskaIgrok));
        assertEquals("8", Regions.of(rating.plaskaNovicok));
        assertEquals("7", Regions.of(open(10000).plaskaIgrok));
        assertEquals("0", Regions.of(open(10000001).plaskaMaster));
    }

    @Test
    public void statisticsButtonTogglesWinsAndLosses() {
        SharedStore.getInstance().setWin(3);
        SharedStore.getInstance().setLost(2);
        PhoneRatingPodkidnoj rating = open(500);

        HeadlessGame.click(game, rating.buttonStatAchiv);
        assertEquals("побед 3", rating.labelWin.getText().toString());
        assertEquals("поражений 2", rating.labelLost.getText().toString());
        assertNull(rating.plaskaMaster.getStage());
        // The button's region switches between "8" and "10" as the view flips.
        assertEquals("8", Regions.of(rating.buttonStatAchiv));

        HeadlessGame.click(game, rating.buttonStatAchiv);
        assertNull(rating.labelWin.getStage());
        assertSame(HeadlessGame.stage(), rating.plaskaMaster.getStage());
        assertEquals("10", Regions.of(rating.buttonStatAchiv));
    }

    @Test
    public void betBoundsFollowTheMoneyTier() {
        // Each pair holds money and the expected betMin and step. In these cases the minimum is
        // money / 50 (500 gives 10), and the opening bet is half the money.
        int[][] cases = {{500, 10}, {5000, 100}, {50000, 1000}, {500000, 10000}, {5000000, 100000}};
        for (int[] c : cases) {
            PhoneRatingPodkidnoj rating = open(c[0]);
            assertEquals(c[0], rating.betMax);
            assertEquals(c[0] / 2, rating.bet);
            assertEquals(c[1], rating.betMin);
            assertEquals(c[1], rating.stepSize);
        }
    }

    @Test
    public void plusMinusAndSliderMoveTheBetWithinBounds() {
        PhoneRatingPodkidnoj rating = open(2000);
        // Starting from half of 2000, a plus adds the step of 100 to make 1100, and two minuses
        // then leave 900.
        HeadlessGame.click(game, rating.buttonPlus);
        assertEquals(1100, rating.bet);
        assertEquals("ставка \n1100", rating.labelBet.getText().toString());
        HeadlessGame.click(game, rating.buttonMinus);
        HeadlessGame.click(game, rating.buttonMinus);
        assertEquals(900, rating.bet);
        assertEquals(900, (int) rating.slider.getValue());

        // Moving the slider updates the bet label. plus stops at betMax 2000, and slider value 0
        // clamps to betMin 100, which minus cannot go below.
        rating.slider.setValue(2000);
        assertEquals("ставка \n2000", rating.labelBet.getText().toString());
        HeadlessGame.click(game, rating.buttonPlus);
        assertEquals(2000, rating.bet);
        rating.slider.setValue(0);
        assertEquals(100, rating.bet);
        HeadlessGame.click(game, rating.buttonMinus);
        assertEquals(100, rating.bet);
    }

    @Test
    public void backReturnsToTheMenuAndPlaySavesTheBet() {
        PhoneRatingPodkidnoj rating = open(2500);
        HeadlessGame.click(game, rating.buttonBack);
        assertTrue(game.getScreen() instanceof MainScreen);

        rating = open(2000);
        HeadlessGame.click(game, rating.buttonPlus);
        Stage stage = HeadlessGame.stage();
        // The play button is found by its region "7". Starting the game takes the 1100 bet from
        // 2000, leaving 900.
        HeadlessGame.click(game, Regions.find(stage, Button.class, "7"));
        assertTrue(game.getScreen() instanceof GameScenePodkidnoj);
        assertEquals(900, SharedStore.getInstance().getMoney());
        assertEquals(1100, SharedStore.getInstance().getBet());
    }
}
