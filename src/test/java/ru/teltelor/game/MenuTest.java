/*
 * Plays the main menu through the headless game. Each test calls HeadlessGame.start for a fresh
 * game on cleared preferences, taps actors with HeadlessGame.click, then checks the resulting
 * screen, the stage's actors or the saved values. The last test reads the preferences file through
 * a separate Preferences object to show that what SharedStore writes is on disk.
 */
package ru.teltelor.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessPreferences;
import com.badlogic.gdx.scenes.scene2d.Stage;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import ru.teltelor.game.common.Button;
import ru.teltelor.game.common.Common;
import ru.teltelor.game.common.Mast;
import ru.teltelor.game.common.Regions;
import ru.teltelor.game.mobile.PhoneRatingPodkidnoj;
import ru.teltelor.game.util.ServiceInterface;
import ru.teltelor.game.util.SharedStore;

public class MenuTest {

    @Test
    public void startShowsTheMainMenu() {
        MyGame game = HeadlessGame.start();
        MainScreen menu = (MainScreen) game.getScreen();
        Stage stage = HeadlessGame.stage();

        assertTrue(stage.getActors().contains(menu.buttonPhone, true));
        assertTrue(stage.getActors().contains(menu.buttonInternet, true));
        // The menu stage holds exactly one region 3 and one region 6 from the common atlas, and
        // suit signs 1 and 4.
        assertEquals(1, Regions.count(stage, Common.class, "3"));
        assertEquals(1, Regions.count(stage, Common.class, "6"));
        assertTrue(Regions.count(stage, Mast.class, "1") > 0 && Regions.count(stage, Mast.class, "4") > 0);
        // кнопки магазина и настроек не выставлены
        assertFalse(stage.getActors().contains(menu.buttonSetting, true));
    }

    @Test
    public void phoneOpensTheRatingAndInternetAsksForAToast() {
        MyGame game = HeadlessGame.start();
        List<String> calls = new ArrayList<>();
        // Records every ServiceInterface call as its method name and first argument, so the test
        // sees exactly which host calls the menu made.
        game.serviceInterface = (ServiceInterface) Proxy.newProxyInstance(ServiceInterface.class.getClassLoader(),
                new Class[]{ServiceInterface.class}, (proxy, method, args) -> {
                    calls.add(method.getName() + " " + args[0]);
                    return null;
                });
        MainScreen menu = (MainScreen) game.getScreen();

        // The internet button only asks the host for a toast and leaves the menu on screen.
        HeadlessGame.click(game, menu.buttonInternet);
        // 0.2 s of play give any delayed action from the tap time to run.
        HeadlessGame.step(game, 0.2f);
        assertEquals(List.of("showToast Мы работаем над этой функцией"), calls);
        assertSame(menu, game.getScreen());

        HeadlessGame.click(game, menu.buttonPhone);
        HeadlessGame.step(game, 0.2f);
        assertTrue(game.getScreen() instanceof PhoneRatingPodkidnoj);
    }

    @Test
    public void settingsSwitchTheSoundAndGoBack() {
        MyGame game = HeadlessGame.start();
        SettingsScreen settings = new SettingsScreen(game);
        game.setScreen(settings);
        // Cleared preferences mean sound on, so the toggle starts with the soundOn region.
        assertEquals("soundOn", Regions.of(settings.sound));

        // Each tap flips both the stored flag and the icon: on → off → on.
        HeadlessGame.click(game, settings.sound);
        assertTrue(SharedStore.getInstance().getSound());
        assertEquals("soundOff", Regions.of(settings.sound));
        HeadlessGame.click(game, settings.sound);
        assertFalse(SharedStore.getInstance().getSound());
        assertEquals("soundOn", Regions.of(settings.sound));

        HeadlessGame.click(game, settings.buttonBack);
        assertTrue(game.getScreen() instanceof MainScreen);
    }

    @Test
    public void savedValuesOutliveTheGame() {
        MyGame game = HeadlessGame.start();
        // 2500 coins are saved before entering the phone game.
        SharedStore.getInstance().setMoney(2500);
        HeadlessGame.click(game, ((MainScreen) game.getScreen()).buttonPhone);
        HeadlessGame.step(game, 0.2f);
        // After button region 7 is tapped on the phone rating screen, money and bet both hold 1250
        // of the 2500 saved.
        HeadlessGame.click(game, Regions.find(HeadlessGame.stage(), Button.class, "7"));
        SharedStore.getInstance().setWin(3);
        SharedStore.getInstance().setLost(4);
        SharedStore.getInstance().setSound(true);

        // the file as the next start of the game reads it
        Preferences next = new HeadlessPreferences("durak", ".prefs-test/");
        // Every value set above is in the file, because each SharedStore setter flushes at once.
        assertEquals(1250, next.getInteger("money"));
        assertEquals(1250, next.getInteger("bet"));
        assertEquals(3, next.getInteger("win"));
        assertEquals(4, next.getInteger("lost"));
        assertTrue(next.getBoolean("sound"));
    }
}
