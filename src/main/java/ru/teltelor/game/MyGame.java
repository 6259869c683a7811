package ru.teltelor.game;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.scenes.scene2d.ui.Label;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.teltelor.game.network.NetworkService;
import ru.teltelor.game.util.ServiceInterface;

/**
 * The game itself: loads the atlases and the label font, works out the layout unit and opens the
 * main menu. serviceInterface is the platform host (the phone's activity), or null.
 */
public class MyGame extends Game {

    public ServiceInterface serviceInterface;
    public SpriteBatch batch;
    public Label.LabelStyle labelStyle;
    public float sceneWidth, sceneHeight, kvadrat16;
    // цвет фона, 0–255
    public int r = 20, g = 70, b = 40;

    private NetworkService client;

    public MyGame(ServiceInterface serviceInterface) {
        this.serviceInterface = serviceInterface;
    }

    @Override
    public void create() {
        new GetTexture().load();
        batch = new SpriteBatch();
        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // 16 единиц по высоте экрана: меню выкладывают плашки от -5 до +9 единиц от середины
        kvadrat16 = sceneHeight / 16;

        FreeTypeFontGenerator generator = new FreeTypeFontGenerator(Gdx.files.internal("fonts/DejaVuSans.ttf"));
        FreeTypeFontGenerator.FreeTypeFontParameter parameter = new FreeTypeFontGenerator.FreeTypeFontParameter();
        parameter.size = (int) (kvadrat16 * 0.7f);
        parameter.characters = FreeTypeFontGenerator.DEFAULT_CHARS
                + "АБВГДЕЁЖЗИЙКЛМНОПРСТУФХЦЧШЩЪЫЬЭЮЯабвгдеёжзийклмнопрстуфхцчшщъыьэюя";
        labelStyle = new Label.LabelStyle(generator.generateFont(parameter), Color.WHITE);
        generator.dispose();

        setScreen(new MainScreen(this));
    }

    public void showToast(String msg) {
        if (serviceInterface != null) {
            serviceInterface.showToast(msg);
        } else {
            Gdx.app.log("toast", msg);
        }
    }

    /**
     * One Retrofit client for the game server. Its callbacks run on the render thread, because
     * the scenes change their actors in them.
     */
    public NetworkService getClient() {
        if (client == null) {
            client = new Retrofit.Builder()
                    .baseUrl(Constants.API.BASE_URL)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(Gdx.app::postRunnable)
                    .build()
                    .create(NetworkService.class);
        }
        return client;
    }
}
