/*
 * Shows a region of the common atlas chosen by number, such as background 3 in SettingsScreen, or
 * the named kubok region.
 */
package ru.teltelor.game.common;

import static ru.teltelor.game.GetTexture.atlasCommon;

public class Common extends AtlasActor {

    public void setTexture(int i) {
        setRegion(atlasCommon, i);
    }

    public void kubok() {
        setRegion(atlasCommon, "kubok");
    }
}
