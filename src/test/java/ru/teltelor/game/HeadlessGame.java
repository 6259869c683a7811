/*
 * Lets tests run the game without a window. start sets up libGDX's headless backend once per JVM,
 * swaps in its own GL, graphics and input objects, and then makes a fresh MyGame on cleared
 * preferences. step advances game time in fixed frames on the calling thread, each time first
 * running posted runnables such as the Retrofit callbacks that MyGame.getClient routes through
 * postRunnable. click and drag send touches to whatever stage the current screen gave to
 * Gdx.input.
 */
package ru.teltelor.game;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Stage;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.util.concurrent.CountDownLatch;

/**
 * Runs the real MyGame on libGDX's headless backend, frame by frame on the test's thread: a GL20
 * stand-in whose shaders compile and link, a 1280×720 screen with a fixed frame time, and an input
 * that keeps the processor the screens set, so a test can touch it as a player would.
 */
public class HeadlessGame {

    public static final int WIDTH = 1280, HEIGHT = 720;
    /**
     * A 30 Hz frame; all game time in the tests moves in steps of this size.
     */
    public static final float FRAME = 1 / 30f;

    private static HeadlessApplication app;

    public static MyGame start() {
        // The backend and the replaced Gdx statics are made once and shared by every test in the
        // JVM; later calls only reset the preferences and the game.
        if (app == null) {
            HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
            // no loop of its own: the test renders the frames
            config.updatesPerSecond = -1;
            // Test preferences live in a directory of their own, which MenuTest also reads back
            // directly.
            config.preferencesDirectory = ".prefs-test/";
            // The latch is released in dispose. start therefore waits until the backend's thread
            // has taken the adapter through create and dispose, and only then replaces the Gdx
            // statics.
            CountDownLatch created = new CountDownLatch(1);
            app = new HeadlessApplication(new ApplicationAdapter() {
                @Override
                public void dispose() {
                    created.countDown();
                }
            }, config);
            try {
                created.await();
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            // Both Gdx.gl and Gdx.gl20 point at one proxy, so code that reaches GL by either name
            // gets the same answers.
            Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class[]{GL20.class},
                    (proxy, method, args) -> {
                        switch (method.getName()) {
                            case "glGetShaderiv":
                            case "glGetProgramiv":
                                // Shader and program queries report 1 only for compile and link
                                // status and 0 for anything else, so SpriteBatch's default shader
                                // passes its checks.
                                int pname = (Integer) args[1];
                                ((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
                                return null;
                            case "glCreateShader":
                            case "glCreateProgram":
                                // A created shader or program gets handle 1, since a zero handle
                                // reads as a failed create.
                                return 1;
                        }
                        Class<?> type = method.getReturnType();
                        // Any other GL call gets a neutral value for its return type: 0, false,
                        // 0f, an empty string, or null, which also covers void methods.
                        return type == int.class ? 0 : type == boolean.class ? false : type == float.class ? 0f
                                : type == String.class ? "" : null;
                    });
            Gdx.graphics = new MockGraphics() {
                @Override
                public int getWidth() {
                    return WIDTH;
                }

                @Override
                public int getHeight() {
                    return HEIGHT;
                }

                @Override
                public int getBackBufferWidth() {
                    return WIDTH;
                }

                @Override
                public int getBackBufferHeight() {
                    return HEIGHT;
                }

                @Override
                public float getDeltaTime() {
                    // A fixed delta makes animations advance by the same amount each frame,
                    // however fast the test runs.
                    return FRAME;
                }
            };
            Gdx.input = new MockInput() {
                // Keeping the processor lets stage() find the stage the current screen registered,
                // as SettingsScreen's constructor does.
                InputProcessor processor;

                @Override
                public void setInputProcessor(InputProcessor processor) {
                    this.processor = processor;
                }

                @Override
                public InputProcessor getInputProcessor() {
                    return processor;
                }
            };
        }
        // Each start wipes the saved values, so every test begins as a first launch.
        Gdx.app.getPreferences("durak").clear();
        Gdx.app.getPreferences("durak").flush();
        // With no host, the game's toasts go to the log.
        MyGame game = new MyGame(null);
        game.create();
        // resize gives the screen's viewport the 1280×720 size before any frame is drawn.
        game.resize(WIDTH, HEIGHT);
        return game;
    }

    /** Plays the game on for the given seconds of game time. */
    public static void step(MyGame game, float seconds) {
        // Frames run while t < seconds, so step(game, FRAME) runs exactly one frame, and longer
        // spans run about seconds / FRAME frames.
        for (float t = 0; t < seconds; t += FRAME) {
            // Runnables posted through Gdx.app run before each frame, as they would on the render
            // thread.
            app.executeRunnables();
            game.render();
        }
    }

    public static Stage stage() {
        return (Stage) Gdx.input.getInputProcessor();
    }

    /** A tap at the actor's centre, then one frame. */
    public static void click(MyGame game, Actor actor) {
        // Takes the actor's centre in stage coordinates. stage.touchDown expects screen
        // coordinates with y growing downward, hence HEIGHT − y: a centre at stage y 100 is
        // touched at screen y 620.
        Vector2 p = actor.localToStageCoordinates(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        Stage stage = stage();
        stage.touchDown((int) p.x, HEIGHT - (int) p.y, 0, 0);
        stage.touchUp((int) p.x, HEIGHT - (int) p.y, 0, 0);
        // One frame after the release lets actions started by the touch begin.
        step(game, FRAME);
    }

    /** Drags the actor up from where it lies, as a player does, and lets it go. */
    public static void drag(MyGame game, Actor actor, int up) {
        // Grabs 60 px in from the actor's left edge and at 60% of its height.
        Vector2 p = actor.localToStageCoordinates(new Vector2(60, actor.getHeight() * 0.6f));
        int x = (int) p.x, y = HEIGHT - (int) p.y;
        Stage stage = stage();
        stage.touchDown(x, y, 0, 0);
        // 0.2 s of play pass between the press and the move.
        step(game, 0.2f);
        // Subtracting from screen y moves the finger up the screen by up pixels. No frame follows
        // the release, so callers step on their own.
        stage.touchDragged(x, y - up, 0);
        stage.touchUp(x, y - up, 0, 0);
    }
}
