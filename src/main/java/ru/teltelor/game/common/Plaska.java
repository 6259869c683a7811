/*
 * Shows the region of the plaski atlas named by the number given to setButton.
 */
package ru.teltelor.game.common;

import static ru.teltelor.game.GetTexture.atlasPlaski;

public class Plaska extends AtlasActor {

    public void setButton(int i) {
        setRegion(atlasPlaski, i);
    }
}
