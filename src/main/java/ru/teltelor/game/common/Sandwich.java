package ru.teltelor.game.common;

import static ru.teltelor.game.GetTexture.atlasSandwich;

/**
 * Кнопки меню в игре: само меню, звук вкл/выкл и выход.
 */
public class Sandwich extends AtlasActor {

    public void sandwic() {
        setRegion(atlasSandwich, "menu");
    }

    public void soundOn() {
        setRegion(atlasSandwich, "soundOn");
    }

    public void soundOff() {
        setRegion(atlasSandwich, "soundOff");
    }

    public void exit() {
        setRegion(atlasSandwich, "exit");
    }
}
