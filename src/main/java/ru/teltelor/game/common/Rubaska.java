package ru.teltelor.game.common;

import static ru.teltelor.game.GetTexture.atlasKarta;

/**
 * Рубашка карты: регион 36 атласа карт.
 */
public class Rubaska extends AtlasActor {

    public void rubaska() {
        setRegion(atlasKarta, 36);
    }
}
