/*
 * Shows the region of the suit atlas whose name is the number passed to mast.
 */
package ru.teltelor.game.common;

import static ru.teltelor.game.GetTexture.atlasMasti;

/**
 * Знак масти, 1–4.
 */
public class Mast extends AtlasActor {

    public void mast(int i) {
        setRegion(atlasMasti, i);
    }
}
