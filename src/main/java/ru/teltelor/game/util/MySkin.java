package ru.teltelor.game.util;

import com.badlogic.gdx.scenes.scene2d.ui.Skin;

import ru.teltelor.game.GetTexture;

/**
 * Skin over the common atlas: its regions myKnob and myProgressBar style the bet slider.
 */
public class MySkin extends Skin {

    public MySkin() {
        super(GetTexture.atlasCommon);
    }
}
