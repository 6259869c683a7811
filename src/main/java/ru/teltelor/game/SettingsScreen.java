/*
 * Builds a settings stage with a full-screen background, a sound toggle in the middle and a back
 * button at the lower left, all sized in the game's kvadrat16 units. Touching the toggle flips the
 * stored sound flag, where true means sound off, and swaps the icon to match. Touching back opens
 * a new MainScreen. The constructor hands input to its own stage, so the screen answers touches as
 * soon as it is built.
 */
package ru.teltelor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import ru.teltelor.game.common.Button;
import ru.teltelor.game.common.Common;
import ru.teltelor.game.common.Sandwich;
import ru.teltelor.game.util.SharedStore;

/**
 * Настройки: звук вкл/выкл и кнопка назад в главное меню.
 */
public class SettingsScreen implements Screen {

    final MyGame game;
    private Stage stage;
    Sandwich sound;
    Button buttonBack;

    public SettingsScreen(final MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Input goes to this stage from construction on, not from show, which is empty.
        Gdx.input.setInputProcessor(stage);

        Common bgText = new Common();
        bgText.setTexture(3);
        bgText.setSize(game.sceneWidth, game.sceneHeight);
        bgText.setPosition(0, 0);
        stage.addActor(bgText);

        sound = new Sandwich();
        // true в SharedStore значит звук выключен
        if (SharedStore.getInstance().getSound()) {
            sound.soundOff();
        } else {
            sound.soundOn();
        }
        sound.setSize(game.kvadrat16 * 3, game.kvadrat16 * 3);
        // Centres the 3-unit square: at 720 px height a unit is 45 px, so the toggle is 135 px
        // wide and sits at (572.5, 292.5) on a 1280×720 screen.
        sound.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 1.5f, game.sceneHeight / 2 - game.kvadrat16 * 1.5f);
        sound.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // The stored flag is read again on each touch rather than kept in a field, so the
                // toggle follows whatever is saved at that moment.
                if (!SharedStore.getInstance().getSound()) {
                    sound.soundOff();
                    SharedStore.getInstance().setSound(true);
                } else {
                    sound.soundOn();
                    SharedStore.getInstance().setSound(false);
                }
                // Returning true claims the touch, so this actor also receives the matching
                // touchUp.
                return true;
            }
        });
        stage.addActor(sound);

        buttonBack = new Button();
        buttonBack.setButton(12);
        buttonBack.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        // The button is 8.5 units left of centre and half a unit up: 640 − 382.5 = 257.5 px across
        // and 22.5 px up at 720 px height.
        buttonBack.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 8.5f, game.kvadrat16 * 0.5f);
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.setScreen(new MainScreen(game));
                return true;
            }
        });
        stage.addActor(buttonBack);
    }

    @Override
    public void render(float delta) {
        // The 0–255 background components become 0–1 floats, for example 20 → 0.078.
        Gdx.gl.glClearColor(game.r / 255f, game.g / 255f, game.b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Passing true centres the camera on the new size, so stage coordinates start at the
        // bottom-left corner, as the layout above expects.
        stage.getViewport().update(width, height, true);
    }

    @Override
    public void show() {
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
    }

    @Override
    public void hide() {
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
