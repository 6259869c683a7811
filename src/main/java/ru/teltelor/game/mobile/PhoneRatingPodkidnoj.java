/*
 * Builds a libGDX pre-game screen: a suit-pattern backdrop, a money plaque, a column of rank
 * plaques that can be swapped for a statistics column, and a vertical slider with plus and minus
 * buttons for picking a bet. The constructor runs its steps in a fixed order. Money is read and
 * floored first, then the money plaque, label and coin are created. Only then does the rank column
 * reposition them, and setBet fills the bounds the slider is built from. The toggle button swaps
 * the two columns through openStatistic, and the start button writes the remaining money and the
 * bet to SharedStore before switching to GameScenePodkidnoj.
 */
package ru.teltelor.game.mobile;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.Slider;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.Random;

import ru.teltelor.game.MainScreen;
import ru.teltelor.game.MyGame;
import ru.teltelor.game.common.Button;
import ru.teltelor.game.common.Common;
import ru.teltelor.game.common.Mast;
import ru.teltelor.game.common.Plaska;
import ru.teltelor.game.util.MySkin;
import ru.teltelor.game.util.SharedStore;

public class PhoneRatingPodkidnoj implements Screen {
    
    MyGame game;
    private Stage stage; //сцена

    /**
     * labelMoney is made in createLabelsAndBetButtons and labelBet in addBetSettingBar; labelWin
     * and labelLost exist only while the statistics column is shown and are removed when the rank
     * column returns.
     */
    Label labelBet, labelMoney, labelWin, labelLost;

    /**
     * The coin, labelMoney and plaskaMoney are moved together whenever the rank and statistics
     * columns are swapped, so the coin stays at the plaque's right end.
     */
    Common coin;

    Slider slider;

    Button buttonMinus, buttonPlus, buttonBack, buttonStatAchiv;

    Plaska plaskaRating;
    Plaska plaskaStatistics;
    Plaska plaskaLost;
    Plaska plaskaWin;
    Plaska plaskaMoney;
    Plaska plaskaMaster;
    Plaska plaskaProfi;
    Plaska plaskaSpec;
    Plaska plaskaIgrok;
    Plaska plaskaNovicok;

    /**
     * money is the balance read once in the constructor; bet, betMin, betMax and stepSize are
     * derived from it by setBet and must be set before the slider is created.
     */
    int money;
    int bet;
    int betMin;
    int betMax;
    int stepSize;
    /**
     * openStatistic is false while the rank column is shown and true while the statistics column
     * is shown; only the toggle button changes it.
     */
    boolean openStatistic = false;

    public PhoneRatingPodkidnoj(final MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport()); //подключить сцену
        // Routes touches to this stage, so the button and slider listeners below receive input.
        Gdx.input.setInputProcessor(stage);

        //счетчик запуска приложения
        SharedStore.getInstance().setOpenTimes(SharedStore.getInstance().getOpenTimes() + 1);
        if(SharedStore.getInstance().getOpenTimes() > 5){
            stage.addAction(Actions.sequence(Actions.delay(4f), Actions.run(new Runnable() {
                @Override
                public void run() {
                }
            })));
        }
        //фон из мастей
        createMastiBackground();
        //фон
        Common fonRating = new Common();
        fonRating.setTexture(3);
        fonRating.setSize(game.sceneWidth,game.sceneHeight);
        fonRating.setPosition(0,0);
        stage.addActor(fonRating);
        //кол-во денег
        money = SharedStore.getInstance().getMoney();
        // Balances at or below 100 are raised to 100 and saved, so setBet always sees at least
        // 100. For example, a stored 40 becomes 100, which gives betMin 10, betMax 100 and bet 50.
        if(money<=100){
            money=100;
            SharedStore.getInstance().setMoney(money);
        }
        //лейбл с деньгами
        createLabelsAndBetButtons();

        //создание плашки рейтинга
        createPlaskaRating();

        //высчитывание границ ставки
        setBet();

        //ползунок выбора ставки
        addBetSettingBar();

    }
    private void createMastiBackground(){
        // Both sizes are cast to int before dividing, so partial cells are dropped. With
        // sceneWidth 1600 and kvadrat16 100, horizontalCount is 16, giving 4 columns at x = 0, 500,
        // 1000 and 1500.
        int horizontalCount = (int)game.sceneWidth/(int)game.kvadrat16;
        int verticalCount = (int)game.sceneHeight/(int)game.kvadrat16;
        // Suit types cycle 1, 2, 3, 4 in row order across the grid, wrapping back to 1 after 4.
        int mastType=1;
        int maxRotation = 100;
        Random rand = new Random();
        for(int j=0;j<verticalCount/4;j++){
            for(int k=0;k<horizontalCount/4;k++){
                Mast vistavlenMast = new Mast();
                vistavlenMast.mast(mastType);
                vistavlenMast.setSize(game.kvadrat16*2.5f,game.kvadrat16*2.5f);
                vistavlenMast.setPosition(game.kvadrat16*5*k,game.kvadrat16*5*j);
                // Half alpha keeps the suits faint behind the opaque backdrop and plaques added
                // later.
                vistavlenMast.getColor().a = 0.5f;
                // Centring the origin makes the rotation below turn each suit around its middle
                // instead of its corner.
                vistavlenMast.setOrigin(Align.center);
                stage.addActor(vistavlenMast);
                // Each suit gets a random turn between 0 and 100 degrees, applied by an action on
                // the stage's next act.
                vistavlenMast.addAction(Actions.rotateBy(rand.nextFloat()*maxRotation));
                mastType++;
                if(mastType>4){
                    mastType=1;
                }
            }
        }
    }
    /**
     * The null checks matter on the first call, which comes from createPlaskaStatistics before any
     * rank plaque may exist in some flows; removing an actor only detaches it from the stage.
     */
    private void removePlaskaRating(){
        if (plaskaRating != null){
            plaskaRating.remove();
        }
        if (plaskaMaster != null){
            plaskaMaster.remove();
        }
        if (plaskaProfi != null){
            plaskaProfi.remove();
        }
        if (plaskaSpec != null){
            plaskaSpec.remove();
        }
        if (plaskaIgrok != null){
            plaskaIgrok.remove();
        }
        if (plaskaNovicok != null){
            plaskaNovicok.remove();
        }
    }
    /**
     * On the first createPlaskaRating call from the constructor all of these fields are still
     * null, so each removal is guarded.
     */
    private void removePlaskaStatistic(){
        if (plaskaStatistics != null){
            plaskaStatistics.remove();
        }
        if (plaskaWin != null){
            plaskaWin.remove();
        }
        if (labelWin != null){
            labelWin.remove();
        }
        if (plaskaLost != null){
            plaskaLost.remove();
        }
        if (labelLost != null){
            labelLost.remove();
        }
    }
    /**
     * Removes the rank column, then stacks a header plaque and the win and loss plaques two
     * squares apart. Finally it moves the money plaque up into the slot just below the loss
     * plaque. Each call builds new actors, so the counts reflect SharedStore at the time the
     * column is opened.
     */
    private void createPlaskaStatistics(){
        removePlaskaRating();
        plaskaStatistics = new Plaska();
        plaskaStatistics.setButton(13);
        plaskaStatistics.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaStatistics.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+ game.kvadrat16 * 7);
        stage.addActor(plaskaStatistics);

        plaskaWin = new Plaska();
        plaskaWin.setButton(10);
        plaskaWin.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaWin.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+ game.kvadrat16 * 5);
        stage.addActor(plaskaWin);

        // The win count is read when the label is built, so reopening statistics shows the current
        // stored value.
        labelWin = new Label("побед "+SharedStore.getInstance().getWin(), game.labelStyle);
        labelWin.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelWin.setPosition(plaskaWin.getX(), plaskaWin.getY());
        labelWin.setAlignment(Align.center);
        labelWin.setTouchable(Touchable.disabled);
        labelWin.setZIndex(1000);
        // Added after its plaque, so the label draws over it, and being untouchable it lets
        // touches reach the plaque.
        stage.addActor(labelWin);

        plaskaLost = new Plaska();
        plaskaLost.setButton(10);
        plaskaLost.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaLost.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+ game.kvadrat16 * 3);
        stage.addActor(plaskaLost);

        labelLost = new Label("поражений "+SharedStore.getInstance().getLost(), game.labelStyle);
        labelLost.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelLost.setPosition(plaskaLost.getX(), plaskaLost.getY());
        labelLost.setAlignment(Align.center);
        labelLost.setTouchable(Touchable.disabled);
        labelLost.setZIndex(1000);
        stage.addActor(labelLost);

        // Places the money plaque at one square above centre, directly under the loss plaque at
        // three squares. The label is placed on top of it, and the coin sits two squares in from
        // the right edge, half a square up, which centres a one-square coin in the two-square
        // plaque.
        plaskaMoney.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+ game.kvadrat16 * 1);
        labelMoney.setPosition(plaskaMoney.getX(), plaskaMoney.getY());
        coin.setPosition(plaskaMoney.getX()+plaskaMoney.getWidth()-game.kvadrat16*2,plaskaMoney.getY()+game.kvadrat16/2);
    }
    /**
     * Removes the statistics column and builds a header plus five rank plaques spaced two squares
     * apart, from five above centre down to three below. Each rank plaque gets one of two textures
     * depending on whether money is strictly above its threshold. With money 50000, only the
     * thresholds 10000 and 1000 are exceeded, so textures 1, 3, 5, 6 and 8 are chosen.
     */
    private void createPlaskaRating(){
        removePlaskaStatistic();
        plaskaRating = new Plaska();
        plaskaRating.setButton(12);
        plaskaRating.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaRating.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+ game.kvadrat16 * 7);
        stage.addActor(plaskaRating);

        plaskaMaster = new Plaska();
        if(money>10000000) {
            plaskaMaster.setButton(0);
        }else{
            plaskaMaster.setButton(1);
        }
        plaskaMaster.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaMaster.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+ game.kvadrat16 * 5);
        stage.addActor(plaskaMaster);

        plaskaProfi = new Plaska();
        if(money>1000000) {
            plaskaProfi.setButton(2);
        }else{
            plaskaProfi.setButton(3);
        }
        plaskaProfi.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaProfi.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+ game.kvadrat16 * 3);
        stage.addActor(plaskaProfi);

        plaskaSpec = new Plaska();
        if(money>100000) {
            plaskaSpec.setButton(4);
        }else{
            plaskaSpec.setButton(5);
        }
        plaskaSpec.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaSpec.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2+ game.kvadrat16 * 1);
        stage.addActor(plaskaSpec);

        plaskaIgrok = new Plaska();
        if(money>10000) {
            plaskaIgrok.setButton(6);
        }else{
            plaskaIgrok.setButton(7);
        }
        plaskaIgrok.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaIgrok.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2- game.kvadrat16 * 1);
        stage.addActor(plaskaIgrok);

        plaskaNovicok = new Plaska();
        if(money>1000) {
            plaskaNovicok.setButton(8);
        }else{
            plaskaNovicok.setButton(9);
        }
        plaskaNovicok.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaNovicok.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2- game.kvadrat16 * 3);
        stage.addActor(plaskaNovicok);

        // Moves the money plaque back to five squares below centre, under the lowest rank plaque,
        // with the label and coin following it.
        plaskaMoney.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2- game.kvadrat16 * 5);
        labelMoney.setPosition(plaskaMoney.getX(), plaskaMoney.getY());
        coin.setPosition(plaskaMoney.getX()+plaskaMoney.getWidth()-game.kvadrat16*2,plaskaMoney.getY()+game.kvadrat16/2);

    }

    /**
     * Creates the start, back and toggle buttons along the bottom edge, then the money plaque, its
     * label and the coin in the position the rank column expects.
     */
    private void createLabelsAndBetButtons() {
        Button buttonStart = new Button();
        buttonStart.setButton(7);
        buttonStart.setSize(game.kvadrat16*9, game.kvadrat16*2.5f);
        buttonStart.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 4.5f, game.kvadrat16 * 0.5f);
        buttonStart.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Saves the balance minus the chosen bet before the game screen is created, so the
                // stake is taken up front. For example, money 1000 with bet 500 saves 500.
                SharedStore.getInstance().setMoney(money - bet);
                SharedStore.getInstance().setBet(bet);
                game.setScreen(new GameScenePodkidnoj(game));
                return true;
            }
        });
        stage.addActor(buttonStart);

        buttonBack = new Button();
        buttonBack.setButton(12);
        buttonBack.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        buttonBack.setPosition(game.sceneWidth / 2 - game.kvadrat16 * 8.5f, game.kvadrat16 * 0.5f);
        buttonBack.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // A new MainScreen is built on each return, since this screen's stage is disposed
                // when the screen is hidden.
                game.setScreen(new MainScreen(game));
                return true;
            }
        });
        stage.addActor(buttonBack);

        buttonStatAchiv = new Button();
        buttonStatAchiv.setButton(10);
        buttonStatAchiv.setSize(game.kvadrat16 * 2.5f, game.kvadrat16 * 2.5f);
        buttonStatAchiv.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 6f, game.kvadrat16 * 0.5f);
        buttonStatAchiv.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Each press flips between the two columns and swaps the button's texture between
                // 8 and 10.
                if(!openStatistic){
                    openStatistic = true;
                    buttonStatAchiv.setButton(8);
                    createPlaskaStatistics();
                }else{
                    openStatistic = false;
                    buttonStatAchiv.setButton(10);
                    createPlaskaRating();
                }
                return true;
            }
        });
        stage.addActor(buttonStatAchiv);
        // Starts at five squares below centre, the same spot createPlaskaRating moves it to.
        plaskaMoney = new Plaska();
        plaskaMoney.setButton(10);
        plaskaMoney.setSize(game.kvadrat16*10, game.kvadrat16*2);
        plaskaMoney.setPosition(game.sceneWidth/2-game.kvadrat16*5,game.sceneHeight/2- game.kvadrat16 * 5);
        stage.addActor(plaskaMoney);

        labelMoney = new Label(""+money, game.labelStyle);
        labelMoney.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelMoney.setPosition(plaskaMoney.getX(), plaskaMoney.getY());
        labelMoney.setAlignment(Align.center);
        labelMoney.setTouchable(Touchable.disabled);
        labelMoney.setZIndex(1000);
        labelMoney.setColor(Color.WHITE);
        stage.addActor(labelMoney);

        coin = new Common();
        coin.setTexture(1);
        coin.setSize(game.kvadrat16*1, game.kvadrat16*1);
        coin.setPosition(plaskaMoney.getX()+plaskaMoney.getWidth()-game.kvadrat16*2,plaskaMoney.getY()+game.kvadrat16/2);
        stage.addActor(coin);
    }

    /**
     * Requires setBet to have run, because the vertical slider is built with betMin to betMax in
     * steps of stepSize and starts at bet. The plus and minus buttons change bet and push it into
     * the slider, whose change listener then updates bet and the label.
     */
    public void addBetSettingBar() {
        MySkin skin = new MySkin();
        //стиль ползунка
        Slider.SliderStyle sliderStyle = new Slider.SliderStyle();
        sliderStyle.knob = skin.getDrawable("myKnob");
        sliderStyle.knob.setMinHeight(game.kvadrat16);
        sliderStyle.knob.setMinWidth(game.kvadrat16 * 1);
        sliderStyle.background = skin.getDrawable("myProgressBar");
        sliderStyle.background.setMinHeight(game.kvadrat16 * 6);
        sliderStyle.background.setMinWidth(game.kvadrat16 * 2);
        //ползунок
        slider = new Slider(betMin, betMax, stepSize, true, sliderStyle);
        // Starts the knob at half the balance, as computed by setBet.
        slider.setValue(bet);
        slider.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeListener.ChangeEvent event, Actor actor) {
                // Keeps the bet field and its label in step with the slider, whether it was
                // dragged or moved by the plus or minus button.
                bet = (int) slider.getValue();
                labelBet.setText("ставка \n" + bet);
            }
        });
        slider.setSize(game.kvadrat16 * 2, game.kvadrat16 * 6);
        slider.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 7, game.sceneHeight / 2 - game.kvadrat16 * 3);
        stage.addActor(slider);

        //кнопка минус
        buttonMinus = new Button();
        buttonMinus.setButton(2);
        buttonMinus.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        buttonMinus.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 7, game.sceneHeight / 2 - game.kvadrat16 * 5);
        buttonMinus.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Steps down only while above betMin, so one press from betMin leaves the bet
                // unchanged.
                if (bet > betMin) {
                    bet = bet - stepSize;
                    slider.setValue(bet);
                }
                // The base InputListener returns false, so this button does not claim the touch
                // and gets no further events for it.
                return super.touchDown(event, x, y, pointer, button);

            }
        });
        stage.addActor(buttonMinus);
        //кнопка плюс
        buttonPlus = new Button();
        buttonPlus.setButton(1);
        buttonPlus.setSize(game.kvadrat16 * 2, game.kvadrat16 * 2);
        buttonPlus.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 7, game.sceneHeight / 2 + game.kvadrat16 * 3);
        buttonPlus.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                // Steps up only while below betMax, mirroring the minus button.
                if (bet < betMax) {
                    bet = bet + stepSize;
                    slider.setValue(bet);
                }
                return super.touchDown(event, x, y, pointer, button);
            }
        });
        stage.addActor(buttonPlus);
        // Backing plaque for the bet label, sitting above the plus button at the top of the slider
        // column.
        Plaska plaska = new Plaska();
        plaska.setButton(24);
        plaska.setSize(game.kvadrat16 * 4, game.kvadrat16 * 2);
        plaska.setPosition(game.sceneWidth / 2 + game.kvadrat16 * 6, game.sceneHeight / 2 + game.kvadrat16 * 5);
        stage.addActor(plaska);

        labelBet = new Label("ставка \n" + bet, game.labelStyle);
        labelBet.setSize(game.kvadrat16 * 4, game.kvadrat16 * 2);
        labelBet.setPosition(plaska.getX(), plaska.getY());
        labelBet.setAlignment(Align.center);
        labelBet.setTouchable(Touchable.disabled);
        labelBet.setZIndex(1000);
        stage.addActor(labelBet);
    }

    /**
     * Sets betMax to the whole balance and the starting bet to half of it. It then picks betMin
     * and stepSize from the balance's order of magnitude, 10 below 1000 up to 100000 from 1000000
     * on. With money 2500, betMax is 2500, bet is 1250, and both betMin and stepSize are 100.
     */
    public void setBet() {
        betMax = money;
        bet = money / 2;
        if (money >= 0 && money < 1000) {
            betMin = 10;
            stepSize = 10;
        } else if (money >= 1000 && money < 10000) {
            betMin = 100;
            stepSize = 100;
        } else if (money >= 10000 && money < 100000) {
            betMin = 1000;
            stepSize = 1000;
        } else if (money >= 100000 && money < 1000000) {
            betMin = 10000;
            stepSize = 10000;
        } else if (money >= 1000000) {
            betMin = 100000;
            stepSize = 100000;
        }
    }


    public void render(float delta) {
        // Clears to the game's colour, whose components are given on a 0 to 255 scale and divided
        // down to the 0 to 1 range OpenGL expects.
        Gdx.gl.glClearColor(game.r / 255f, game.g / 255f, game.b / 255f, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); //очищаем экран
        // act runs queued actions, such as the suit rotations, before draw renders the stage.
        stage.act();
        stage.draw();
    }

    @Override
    public void show() {

    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera, so the layout stays anchored at the lower-left after
        // a resize.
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
        // Disposes the stage as soon as the screen is hidden, so this instance cannot be shown
        // again; navigation builds fresh screens instead.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }

}
