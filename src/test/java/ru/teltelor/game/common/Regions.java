/*
 * Reads the atlas region name shown by an AtlasActor and searches a stage's actors by class and
 * region name. find and count share the same match test, and both go through of, which casts the
 * actor to AtlasActor and its region to TextureAtlas.AtlasRegion.
 */
package ru.teltelor.game.common;

import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

/**
 * Which atlas region an actor of the game shows, and which actors on a stage show a region.
 */
public class Regions {

    public static String of(Actor actor) {
        return ((TextureAtlas.AtlasRegion) ((AtlasActor) actor).region).name;
    }

    public static Actor find(Stage stage, Class<? extends AtlasActor> type, String region) {
        for (Actor actor : stage.getActors()) {
            if (type.isInstance(actor) && region.equals(of(actor))) {
                return actor;
            }
        }
        // Null when no actor of that class shows the region. count gives 0 in that case.
        return null;
    }

    public static int count(Stage stage, Class<? extends AtlasActor> type, String region) {
        int n = 0;
        for (Actor actor : stage.getActors()) {
            if (type.isInstance(actor) && region.equals(of(actor))) {
                n++;
            }
        }
        return n;
    }
}
