package ru.teltelor.game;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;

/**
 * Start on the desktop: libGDX's desktop backend stands in for the phone's GL surface.
 */
public class DesktopLauncher {

    public static void main(String[] args) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        config.setTitle("Дурак подкидной");
        config.setWindowedMode(1280, 720);
        new Lwjgl3Application(new MyGame(null), config);
    }
}
