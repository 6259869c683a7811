/*
 * Draws a solid block by stretching a white 1×1 texture to the actor's bounds and tinting it with
 * the actor's colour in AtlasActor.draw.
 */
package ru.teltelor.game.common;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Залитый прямоугольник цвета color, например тёмный фон в конце игры.
 */
public class MyRectangle extends AtlasActor {

    private static Texture white;

    public MyRectangle(float x, float y, float width, float height, Color color) {
        // All rectangles share one white texture, made by the first constructor call; making it
        // needs a live GL context.
        if (white == null) {
            Pixmap pixmap = new Pixmap(1, 1, Pixmap.Format.RGBA8888);
            pixmap.setColor(Color.WHITE);
            pixmap.fill();
            white = new Texture(pixmap);
            // The pixel has already been uploaded to the texture, so the Pixmap is no longer
            // needed.
            pixmap.dispose();
        }
        region = new TextureRegion(white);
        setBounds(x, y, width, height);
        setColor(color);
    }
}
