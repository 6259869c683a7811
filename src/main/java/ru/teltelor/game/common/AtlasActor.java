/*
 * Subclasses only choose the region, through setRegion or by assigning region directly. Drawing is
 * shared by all of them.
 */
package ru.teltelor.game.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Actor that draws one atlas region with its position, size, origin, scale, rotation and colour.
 */
public class AtlasActor extends Actor {

    TextureRegion region;

    void setRegion(TextureAtlas atlas, Object name) {
        // String.valueOf lets callers pass a number: setRegion(atlas, 12) looks up the region
        // named "12".
        region = atlas.findRegion(String.valueOf(name));
    }

    @Override
    public void draw(Batch batch, float parentAlpha) {
        Color color = getColor();
        // Multiplying by parentAlpha means a fading parent group fades this actor too.
        batch.setColor(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, getX(), getY(), getOriginX(), getOriginY(), getWidth(), getHeight(),
                getScaleX(), getScaleY(), getRotation());
    }
}
