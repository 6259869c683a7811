package ru.teltelor.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

import ru.teltelor.game.internet.InternetScenePodkidnoj;

/**
 * Start on the desktop: libGDX's desktop backend stands in for the phone's GL surface. With the
 * argument "internet" it opens the online game screen, which no menu button leads to yet.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Дурак подкидной");
        config.setWindowedMode(1280, 720);
        boolean internet = args.length > 0 && args[0].equals("internet");
        new Lwjgl3Application(new MyGame(null) {
            @Override
            public void create() {
                super.create();
                if (internet) {
                    setScreen(new InternetScenePodkidnoj(this));
                }
            }
        }, config);
    }
}
