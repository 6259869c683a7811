/*
 * Selects which region of the buttons atlas the actor shows, either by number or by one of four
 * fixed names. SettingsScreen's back button, for example, is region 12.
 */
package ru.teltelor.game.common;

import static ru.teltelor.game.GetTexture.atlasButtons;

public class Button extends AtlasActor {

    public void setButton(int i) {
        setRegion(atlasButtons, i);
    }

    public void button_pas() {
        setRegion(atlasButtons, "pas");
    }

    public void button_bito() {
        setRegion(atlasButtons, "bito");
    }

    public void button_beru() {
        setRegion(atlasButtons, "beru");
    }

    public void button_ok() {
        setRegion(atlasButtons, "ok");
    }
}
