/*
 * Builds the main menu as a libGDX scene2d Stage: the constructor makes the stage the input
 * processor, then adds a rotated grid of suit images, background art, a logo and menu buttons.
 * Touching the phone button tints it dark and then switches to the PhoneRatingPodkidnoj screen,
 * while the internet button only shows a toast. render clears the screen with MyGame's r, g, b
 * colour and then steps and draws the stage, resize keeps the viewport matched to the window, and
 * dispose releases the stage. enterGameRequest sends an enter request through the game's client
 * and saves the returned user id in SharedStore.
 */
package ru.teltelor.game;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.Random;

import retrofit2.Call;
import retrofit2.Response;

import ru.teltelor.game.common.Button;
import ru.teltelor.game.common.Common;
import ru.teltelor.game.common.Mast;
import ru.teltelor.game.mobile.PhoneRatingPodkidnoj;
import ru.teltelor.game.network.FCallback;
import ru.teltelor.game.network.responce.StatusResponse;
import ru.teltelor.game.pojo.AuthDataObject;
import ru.teltelor.game.util.SharedStore;

public class MainScreen implements Screen{

    final MyGame game;
    private Stage stage;
    Button buttonInternet, buttonPhone, buttonShop, buttonSetting;
    public MainScreen(MyGame game){
        this.game = game;
        // A ScreenViewport maps one world unit to one pixel, and all sizes below are given in
        // game.kvadrat16 steps inside game.sceneWidth by game.sceneHeight.
        stage = new Stage(new ScreenViewport());
        Gdx.input.setInputProcessor(stage);

        int switch_user = SharedStore.getInstance().getSwitchUser();

        // The switch has only a default branch, so every stored switch_user value gives the same
        // layout.
        switch(switch_user){
            default:
        // Added first, so the suit grid is drawn beneath every actor added after it.
        createMastiBackground();

        Common bgText = new Common();
        bgText.setTexture(3);
        bgText.setSize(game.sceneWidth,game.sceneHeight);
        bgText.setPosition(0,0);
        stage.addActor(bgText);

        Common bgAngelGirl = new Common();
        bgAngelGirl.setTexture(4);
        bgAngelGirl.setSize(game.kvadrat16*8,game.kvadrat16*9);
        // Its y is sceneHeight minus its 9-unit height, so the image's top edge meets the top of
        // the screen.
        bgAngelGirl.setPosition(0,game.sceneHeight-game.kvadrat16*9);
        stage.addActor(bgAngelGirl);

        Common bgForest = new Common();
        bgForest.setTexture(13);
        bgForest.setSize(game.kvadrat16*13,game.kvadrat16*8);
        // Its x is sceneWidth minus its 13-unit width, so it sits flush against the right edge.
        bgForest.setPosition(game.sceneWidth-game.kvadrat16*13,0);
        stage.addActor(bgForest);

        Common bgLogo = new Common();
        bgLogo.setTexture(6);
        bgLogo.setSize(game.kvadrat16*12,game.kvadrat16*3.5f);
        // With width 12 units, x = centre minus 6 units centres the logo horizontally.
        bgLogo.setPosition(game.sceneWidth/2-game.kvadrat16*6,game.sceneHeight/2+game.kvadrat16*3.5f);
        stage.addActor(bgLogo);

        buttonPhone = new Button();
        buttonPhone.setButton(4);
        buttonPhone.setSize(game.kvadrat16*9,game.kvadrat16*2.5f);
        // Both 9-unit-wide buttons start 4.5 units left of centre; this one spans centre-1 to
        // centre+1.5 units, the internet button centre-4.5 to centre-2, leaving a gap of one unit.
        buttonPhone.setPosition(game.sceneWidth/2-game.kvadrat16*4.5f,game.sceneHeight/2-game.kvadrat16*1.0f);
        buttonPhone.addListener(new InputListener(){

        @Override
        public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
            // Actions.color without a duration ends on the next act, and only then does the run
            // action switch screens, so the dark tint is drawn once before the switch.
            buttonPhone.addAction(Actions.sequence(Actions.color(Color.DARK_GRAY),Actions.run(new Runnable() { public void run () {game.setScreen(new PhoneRatingPodkidnoj(game));}})));

                // Returning true claims the touch, so the stage also sends this pointer's later
                // events to this listener.
                return true;
            }
        });

        stage.addActor(buttonPhone);

        buttonInternet = new Button();
        buttonInternet.setButton(3);
        buttonInternet.setSize(game.kvadrat16*9,game.kvadrat16*2.5f);
        buttonInternet.setPosition(game.sceneWidth/2-game.kvadrat16*4.5f,game.sceneHeight/2-game.kvadrat16*4.5f);
        buttonInternet.addListener(new InputListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.showToast("Мы работаем над этой функцией");
                return true;
            }
        });

        stage.addActor(buttonInternet);

        // shop and settings buttons are set up but not placed on the stage
        buttonShop = new Button();
        buttonShop.setButton(6);
        buttonShop.setSize(game.kvadrat16*3,game.kvadrat16*2.5f);
        buttonShop.setPosition(game.sceneWidth/2-game.kvadrat16*4.5f,game.sceneHeight/2-game.kvadrat16*6.5f);
        buttonShop.addListener(new InputListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                game.showToast("Мы работаем над этой функцией");
                return true;
            }
        });

        buttonSetting = new Button();
        buttonSetting.setButton(5);
        buttonSetting.setSize(game.kvadrat16*9,game.kvadrat16*2.5f);
        buttonSetting.setPosition(game.sceneWidth/2-game.kvadrat16*4.5f,game.sceneHeight/2-game.kvadrat16*7.0f);
        buttonSetting.addListener(new InputListener(){

            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                buttonSetting.addAction(Actions.sequence(Actions.color(Color.DARK_GRAY),Actions.run(new Runnable() { public void run () {game.setScreen(new SettingsScreen(game));}})));
                return true;
            }
        });

        Common bgSphere = new Common();
        bgSphere.setTexture(0);
        bgSphere.setSize(game.kvadrat16*1,game.kvadrat16*1);
        bgSphere.setPosition(game.sceneWidth/2-game.kvadrat16*4,game.sceneHeight/2+game.kvadrat16*2);
        // A centred origin makes any later rotation or scaling turn around the image's middle;
        // disabled touch keeps it from catching taps.
        bgSphere.setOrigin(Align.center);
        bgSphere.setTouchable(Touchable.disabled);

        Common bgSphere2 = new Common();
        bgSphere2.setTexture(0);
        bgSphere2.setSize(game.kvadrat16*1,game.kvadrat16*1);
        bgSphere2.setPosition(game.sceneWidth/2+game.kvadrat16*2,game.sceneHeight/2-game.kvadrat16*6);
        bgSphere2.setOrigin(Align.center);
        bgSphere2.setTouchable(Touchable.disabled);

        break;
        }
    }

    private void createMastiBackground() {

        // Both values are cast to int before dividing, so kvadrat16 must be at least 1 or the
        // division throws ArithmeticException.
        int horizontalCount = (int)game.sceneWidth/(int)game.kvadrat16;
        int verticalCount = (int)game.sceneHeight/(int)game.kvadrat16;

        Random rand = new Random();

        int mastType = 1;

        // Each row and column takes every fourth cell: with sceneWidth 1000 and kvadrat16 50,
        // horizontalCount is 20, giving 5 columns at x = 0, 250, 500, 750 and 1000.
        for(int i=0; i<verticalCount/4;i++){
        for(int j=0; j<horizontalCount/4;j++){
            Mast vistavlenMast = new Mast();
            vistavlenMast.mast(mastType);
            vistavlenMast.setSize(game.kvadrat16*2.5f, game.kvadrat16*2.5f);
            vistavlenMast.setPosition(game.kvadrat16*5*j,game.kvadrat16*5*i);
            // Half transparency lets the grid read as a faint pattern behind the menu.
            vistavlenMast.getColor().a = 0.5f;
            vistavlenMast.setOrigin(Align.center);
            stage.addActor(vistavlenMast);
            // The rotation of 0 to 100 degrees is applied when the stage next acts, around the
            // centred origin set just above.
            vistavlenMast.addAction(Actions.rotateBy(rand.nextFloat()*100));

            // The suit number cycles 1 to 4 and carries on across rows, so a row's first suit
            // depends on how many columns came before it.
            mastType +=1;
            if(mastType>4){
                mastType = 1;
            }
        }}
    }

    private void enterGameRequest(){
        // Sent as newly constructed, with no fields set here.
        AuthDataObject authDO = new AuthDataObject();

        game.getClient().enter(authDO).enqueue(new FCallback<StatusResponse>() {

            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                // The user id from the response body is kept in SharedStore.
                SharedStore.getInstance().setUserId(response.body().getUser_id());
                Gdx.app.postRunnable(new Runnable() {

                    public void run() {
                    } });
            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {
                System.out.println("onFail");
                // Both failure paths show the same toast; only the server error also prints the
                // server's message.
                game.showToast("Ошибка регистрации! Попробуйте еще раз.");
            }

            @Override
            public void onServerError(Call<StatusResponse> call, String message) {
                System.out.println("onServerError "+message);
                game.showToast("Ошибка регистрации! Попробуйте еще раз.");
            }
        });
    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {
        // Screen should be cleared with a background color
        // We do this by calling this two methods
        Gdx.gl.glClearColor(game.r/255f, game.g/255f, game.b/255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // act runs before draw, so rotations, tints and queued screen switches advance before the
        // frame is drawn.
        stage.act();
        stage.draw();
    }

    @Override
    public void resize(int width, int height) {
        // Whenever the application window is resized,
        // we update the stage viewport
        stage.getViewport().update(width, height, true);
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
        // Objects implementing Disposable should be disposed of,
        // once they are not needed anymore

        stage.dispose();
    }
}
