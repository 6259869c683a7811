package ru.teltelor.game.common;

import static ru.teltelor.game.GetTexture.atlasKarta;

/**
 * Карта колоды. mast 1–4 и rang 1–9 (шестёрка … туз) задают сцены; лицо i атласа карт — масть
 * i/9+1, ранг i%9+1, регион 36 — рубашка. Сортировка по рангу, по масти пока поднят sortMast.
 */
public class Karta extends AtlasActor implements Comparable<Karta> {

    public String name;
    public int mast, rang, arrayId;
    public boolean kozir, vibral, sortMast;

    public void createSpriteKarta(int i) {
        setRegion(atlasKarta, i);
    }

    public void rubaskaSopernik(int i) {
        setRegion(atlasKarta, i);
    }

    public int getMast() {
        return mast;
    }

    public int getRang() {
        return rang;
    }

    @Override
    public int compareTo(Karta karta) {
        if (sortMast) {
            return Integer.compare(mast, karta.mast);
        }
        return Integer.compare(rang, karta.rang);
    }
}
