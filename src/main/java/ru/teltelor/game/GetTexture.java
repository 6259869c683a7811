/*
 * Loads the game's texture atlases synchronously through one AssetManager and publishes them in
 * static fields, so any class can draw from them without holding this object. load() must have
 * returned before anything reads those fields; until then they are null.
 */
package ru.teltelor.game;

import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;

public class GetTexture {

    /**
     * The manager owns every atlas it loads, so disposing it would also dispose the atlases still
     * referenced by the static fields.
     */
    AssetManager manager = new AssetManager();

    public static TextureAtlas atlasCommon, atlasButtons, atlasPlaski, atlasMasti, atlasSandwich, atlasKarta;
    public static Texture textureKvadrat;

    public void load(){

        manager.load("texture/sandwich.atlas", TextureAtlas.class);
        manager.load("texture/cards.atlas", TextureAtlas.class);
        manager.load("texture/buttons.atlas", TextureAtlas.class);
        manager.load("texture/common.atlas", TextureAtlas.class);
        manager.load("texture/plaski.atlas", TextureAtlas.class);
        // This atlas uses a .pack file name but is loaded as a TextureAtlas like the others.
        manager.load("texture/masti.pack", TextureAtlas.class);
        // Blocks until every queued file is loaded; without it the get calls below would throw,
        // because the assets would not be loaded yet.
        manager.finishLoading();

        atlasButtons = manager.get("texture/buttons.atlas");
        atlasCommon = manager.get("texture/common.atlas");
        atlasPlaski = manager.get("texture/plaski.atlas");
        atlasMasti = manager.get("texture/masti.pack");
        atlasSandwich = manager.get("texture/sandwich.atlas");
        atlasKarta = manager.get("texture/cards.atlas");
    }
}
