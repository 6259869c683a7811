/*
 * Runs one two-player online round of a 36-card attack-and-defend card game against a server-side
 * opponent. The constructor resets the fields, builds the deck and the on-screen controls, then
 * sets gameTurn to DRAW. From then on render polls the server about every two seconds through
 * switchRequest, which sends or fetches whatever the current gameTurn calls for. Retrofit
 * callbacks and end-of-animation runnables then move gameTurn and chejHod forward. Cards move
 * between the deck, hand and table lists as Karta actors, while cardsArray collects the user's
 * plays until they are posted. Drag listeners on the user's cards turn drops into attacks or
 * defences.
 */
package ru.teltelor.game.internet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.DragListener;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.TimeUtils;
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.Collections;

import retrofit2.Call;
import retrofit2.Response;

import ru.teltelor.game.MainScreen;
import ru.teltelor.game.MyGame;
import ru.teltelor.game.common.Button;
import ru.teltelor.game.common.Common;
import ru.teltelor.game.common.Karta;
import ru.teltelor.game.common.Mast;
import ru.teltelor.game.common.MyRectangle;
import ru.teltelor.game.common.Rubaska;
import ru.teltelor.game.common.Sandwich;
import ru.teltelor.game.mobile.PhoneRatingPodkidnoj;
import ru.teltelor.game.network.FCallback;
import ru.teltelor.game.network.request.SetTableTurnRequest;
import ru.teltelor.game.network.responce.GameResponse;
import ru.teltelor.game.network.responce.StatusResponse;
import ru.teltelor.game.pojo.AuthDataObject;
import ru.teltelor.game.pojo.Card;
import ru.teltelor.game.pojo.Hand;
import ru.teltelor.game.pojo.TableTurns;
import ru.teltelor.game.pojo.Turns;
import ru.teltelor.game.util.SharedStore;

/**
 * Screen for the online game: it owns the Stage and every card actor. Play advances through two
 * state fields. gameTurn decides which request the next poll makes, and chejHod decides whose
 * drags and button presses are accepted.
 */
public class InternetScenePodkidnoj implements Screen {
    final MyGame game;
    private Stage stage;
    /**
     * sendvic is the menu button that is always present. sound and exit are created by
     * sozdaemSendvic when the menu opens and removed by touchScreen when it closes.
     */
    Sandwich sendvic, sound, exit;
    boolean sendvicOpen;
    Common background;
    Actor actor;
    String nameOfactor;
    int colorFon;
    Sound soundKart, soundDlaKnopok, soundKonec;
    Mast mast;
    /**
     * kvadratSize is the layout grid unit, 1/64 of the screen height, and pointZero is the left
     * edge of a centred square whose side equals the screen height. For example, on 1920×1080,
     * kvadratSize is 16.875 and pointZero is 960 − 540 = 420.
     */
    float kvadratSize, sceneWidth, sceneHeight, pointZero, positionX, positionY,
            coofDlaDelenia, poitToStart, moveN,
            startDragKartaX, startDragKartaY, touchDownKartY;
    Label labelCards, labelInfo, labelError, labelGameInfo;
    Button knopkaUser, okNacalo, okKonec;
    /**
     * Codes for switchUserCondition, which tells the knopkaUser handler in touchScreen which
     * outcome the button confirms: opponent takes, discard, or user takes.
     */
    int vzalSopernik = 1, bitoUser = 2, vzalUser = 3;
    int switchUserCondition;
    int rotateKart, kozir, zIndex;
    boolean isMooving, konecIgri, estRangNaStole, chageMatresku;
    /**
     * Codes stored in chejHod, assigned in createPeremen: hodUser 1, hodSopernik 2, bietUser 3,
     * bietSopernik 4. chejHod stays 0 until the deal decides who starts, and while it is 0 the
     * card drag listeners ignore every card.
     */
    int bietUser, bietSopernik, hodSopernik, hodUser, chejHod;
    int idKartInUserArray, lastIndexArrayUser;
    Rubaska rubaska, rubaskaToMoveFirst;
    int skolkoKartPoselUser, skolkoKartPoselSopernik;
    /**
     * Table slot indexes from 1 to 6 for the user's and the opponent's next card. A value outside
     * that range leaves positionX/positionY at their previous values in the move methods.
     */
    int switchPointTableUser, switchPointTableSopernik, minRangKozir;
    int raskladkaCoof;
    boolean vibralKartuUser, alreadyVibral, alreadyDragging;
    String podskazkaText, textNextUroven, zadanieText, pobedaText, konecIgriText,
            textUroven;
    float moveYFirst, moveYSecond;
    boolean userWin, sopernikWin, uzeKonec;
    int skolkoKartMoveFirst, skolkoKartMoveSecond, bet;
    int beforeLastKartRang, beforeLastKartMast, lastKartRang, lastKartMast;
    boolean showTextKonecIgri;
    boolean sortMast;

    /**
     * kartaHodToTable is the user card dropped on the table by the last dragStop.
     * kartaHodToTableSopernik is the last opponent attack card, which bietUser compares against.
     * kartaVibral is the card currently lifted under the pointer, or null.
     */
    Karta spriteKarta, kartaKozir = null, kartaHodToTable, kartaHodToTableSopernik,
            kartaVibral;

    /**
     * The same Karta objects move between these four lists as the game runs. arrayKartyKoloda
     * starts with all 36, and the deal and the take/discard methods remove them from one list and
     * add them to another.
     */
    ArrayList<Karta> arrayKartyKoloda = new ArrayList<>();
    ArrayList<Karta> arrayKartyUser = new ArrayList<>();
    ArrayList<Karta> arrayKartySopernik = new ArrayList<>();
    ArrayList<Karta> arrayKartyStol = new ArrayList<>();

    Turns controlTurn = new Turns ();
    /**
     * Stays null until the first deal is read, so getDraw deals cards only once even though
     * polling keeps calling it while gameTurn is DRAW.
     */
    ArrayList<Hand> controlDraw =  null;
    /**
     * Holds the table_turn number copied into every posted move. It is set to 1 only when the user
     * moves first.
     */
    TableTurns controlTableTurns = new TableTurns();

    int opponent_id = 0;
    int game_room_id = 0;
    int game_id;

    String betText = "ставка ";

    Label labelDebug;

    /**
     * Polling clock used by render: startTime is the last one-second tick and count counts ticks
     * between requests.
     */
    long startTime = 0;
    int count = 0;

    /**
     * Server-format copies of the cards the user has put on the table. setHodUser and setBjetUser
     * post them as player_cards, and the handlers for the opponent's attack or defence clear them.
     */
    ArrayList<Card> cardsArray = new ArrayList<>();

    String tableInfo = "";

    // для мультиплеера
    enum GameTurn {
        /**
         * Each value names the request switchRequest makes on the next poll. WAITING_FOR_USER_HOD
         * makes none, and FINISH has no case there, so it makes none either.
         */
        DRAW,
        SET_HOD_USER,
        SET_BJET_USER,
        GET_HOD_SOPERNIK,
        GET_BJET_SOPERNIK,
        FINISH,
        WAITING_FOR_USER_HOD
    }

    GameTurn gameTurn;

    /**
     * Timings computed by moveKartySkolody for the refill animation. delayHodSopernik is used to
     * delay the end-of-game check until the refill has been shown.
     */
    static float delaySecond = 0, delayHodSopernik = 0;

    public InternetScenePodkidnoj(final MyGame game) {
        this.game = game;
        stage = new Stage(new ScreenViewport());
        // Routes touch input to this stage, so the stage listener from touchScreen and the
        // per-card drag listeners receive events.
        Gdx.input.setInputProcessor(stage);
        createPeremen();
    }

    /**
     * Resets play state and then calls startGame, so every field read during setup already holds
     * its starting value.
     */
    public void createPeremen() {
        switchPointTableUser = 1;
        switchPointTableSopernik = 1;
        positionX = 0;
        positionY = 0;
        isMooving = false;
        kozir = 0;
        zIndex = 0;
        coofDlaDelenia = 0;
        poitToStart = 0;
        moveN = 0;
        chejHod = 0;
        hodUser = 1;
        hodSopernik = 2;
        bietUser = 3;
        bietSopernik = 4;
        konecIgri = false;
        skolkoKartPoselUser = 0;

        estRangNaStole = false;

        vibralKartuUser = false;
        podskazkaText = " ";
        sendvicOpen = false;
        zadanieText = " ";
        konecIgriText = " ";
        userWin = false;
        sopernikWin = false;
        uzeKonec = false;

        lastKartRang = 0;
        lastKartMast = 0;
        chageMatresku = false;

        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;

        beforeLastKartRang = 0;
        beforeLastKartMast = 0;

        alreadyVibral = false;
        alreadyDragging = false;


        idKartInUserArray = 0;
        lastIndexArrayUser = 0;


        startGame();
    }

    public void startGame() {
        // Sounds are created here and released in dispose, which hide calls.
        soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
        soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
        soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));
        sceneWidth = Gdx.graphics.getWidth();
        sceneHeight = Gdx.graphics.getHeight();
        // Layout grid unit; every position and size in this screen is a multiple of it.
        kvadratSize = Gdx.graphics.getHeight() / 64f;
        pointZero = (sceneWidth / 2) - (sceneHeight/ 2);
        Common common = new Common();
        common.setTexture(3);
        common.setSize(game.sceneWidth, game.sceneHeight);
        common.setPosition(0, 0);
        stage.addActor(common);
        pobedaText = "Победа!";
        // Builds the 36-card deck with suit = i / 9 + 1 and rank = i % 9 + 1. For example, i = 10
        // gives suit 2, rank 2, and i = 35 gives suit 4, rank 9. Each card gets its drag listener
        // now but is not yet on the stage: dealing or layout adds it later.
        for (int i = 0; i < 36; i++) {
            spriteKarta = new Karta();
            spriteKarta.setName("karta" + i);
            spriteKarta.name = spriteKarta.getName();
            spriteKarta.createSpriteKarta(i);
            viborKartyUser(spriteKarta);
            spriteKarta.setTouchable(Touchable.disabled);
            arrayKartyKoloda.add(spriteKarta);
            spriteKarta.mast = i / 9 + 1;
            spriteKarta.rang = i % 9 + 1;
            spriteKarta.arrayId = i;
        }
        chejHod = 0;


        sendvic = new Sandwich();
        sendvic.sandwic();
        sendvic.setName("sendvic");
        sendvic.setSize(kvadratSize * 8, kvadratSize * 8);
        sendvic.setPosition(sceneWidth - kvadratSize * 12, sceneHeight - kvadratSize * 8);
        stage.addActor(sendvic);
        // Registers the stage-wide tap listener once per screen.
        touchScreen();

        // Creation order matters: createLabelError blanks the labelInfo made just before, and
        // createLabels then replaces labelInfo with the right-aligned hint label. render writes
        // podskazkaText only into that last one.
        createLabelInfo(" ");
        createLabelError(" ");
        createLabelGameInfo(" ");
        createLabels();

        // The first poll in render will call getDraw.
        gameTurn = GameTurn.DRAW;

    }

    /**
     * Fetches the game and, on the first response that contains one, deals both hands from the
     * first turn's draw list and the trump card. The draw entry whose player_id equals the stored
     * user id becomes the user's hand. If that is entry 1, razdaca is told the user moves first.
     * For example, with entry 0 for player 7 and the user being 9, the user gets entry 1's cards
     * and starts.
     */
    private void getDraw() {

        Call<GameResponse> call = game.getClient().getGame(new AuthDataObject());

        FCallback<GameResponse> referenceCallback = new FCallback<GameResponse>() {
            // Any successful reply clears an earlier connection or server error message.
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                labelError.setText(" ");

                // Once controlDraw is set, later replies to repeated DRAW polls are ignored, so
                // cards are never dealt twice.
                if (controlDraw == null && response.body() != null && response.body().getGame() != null)

                { // раздача карт
                    controlDraw = response.body().getGame().getTurns().get(0).getDraw();
                    System.out.println("response.body().getGame().getTurns().get(0).getDraw().get(0).getPlayer_id() " + response.body().getGame().getTurns().get(0).getDraw().get(0).getPlayer_id());
                    System.out.println("response.body().getGame().getTurns().get(0).getDraw().get(1).getPlayer_id() " + response.body().getGame().getTurns().get(0).getDraw().get(1).getPlayer_id());

                    System.out.println("SharedStore.getInstance().getUserId() " + SharedStore.getInstance().getUserId());

                    if(response.body().getGame().getTurns().get(0).getDraw().get(0).getPlayer_id() == SharedStore.getInstance().getUserId()){
                        // draw 0 совпадает с user_id
                        razdaca(response.body().getGame().getTurns().get(0).getDraw().get(0).getCard(),
                                response.body().getGame().getTurns().get(0).getDraw().get(1).getCard(),
                                response.body().getGame().getKozir(), false);
                    }
                    else{
                        // draw 1 совпадает с user_id
                        razdaca(response.body().getGame().getTurns().get(0).getDraw().get(1).getCard(),
                                response.body().getGame().getTurns().get(0).getDraw().get(0).getCard(),
                                response.body().getGame().getKozir(), true);
                    }
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String e) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        };
        // The request is asynchronous. If a reply takes longer than the polling interval, another
        // getDraw can be sent before it arrives, which the controlDraw check above absorbs.
        call.enqueue(referenceCallback);
    }

    /**
     * Called from render on each poll; it maps gameTurn to one server request. States that are
     * advanced by the user or by an animation do nothing here.
     */
    public void switchRequest() {

        switch (gameTurn) {
            case DRAW:
                // раздача карт
                getDraw();
                System.out.println("System getDraw");
                break;
            case SET_HOD_USER:
                setHodUser();
                System.out.println("System setHodUser");
                break;
            case SET_BJET_USER:
                setBjetUser();
                System.out.println("System setBjetUse");
                break;
            case GET_HOD_SOPERNIK:
                getHodSopernik();
                System.out.println("System getHodSopernik");
                break;
            case GET_BJET_SOPERNIK:
                getBjetSopernik();
                System.out.println("System getBjetSopernik");
                break;
            case WAITING_FOR_USER_HOD:
                System.out.println("System WAITING_FOR_USER_HOD");
                break;
        }
    }


    /**
     * Posts the user's attack cards, cardsArray, with the current table_turn. Polling keeps
     * calling this while gameTurn is SET_HOD_USER, so the same move can be posted again until a
     * success reply arrives.
     */
    private void setHodUser() {

        System.out.println("setHodUser()");

    TableTurns turns = new TableTurns();

    turns.setPlayer_id(SharedStore.getInstance().getUserId());
    turns.setPlayer_cards(cardsArray);
    turns.setPlayer_info(tableInfo);
    turns.setTable_turn(controlTableTurns.getTable_turn());

    SetTableTurnRequest request = new SetTableTurnRequest();
    request.setTableTurn(turns);
    Call<StatusResponse> call = game.getClient().setHodUser(request);


        FCallback<StatusResponse> referenceCallback = new FCallback<StatusResponse>() {
        @Override
        public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {

            System.out.println("response.body().getStatus() " + response.body().getStatus());
            labelError.setText(" ");
            // Moves on only if the server accepted the move and the state is still SET_HOD_USER. A
            // late reply therefore cannot overwrite a state another callback has already set.
            if(response.body().getStatus() && gameTurn == GameTurn.SET_HOD_USER){
                gameTurn = GameTurn.GET_BJET_SOPERNIK;

                chejHod = bietSopernik;
                System.out.println("GameTurn.GET_BJET_SOPERNIK");
            }

        }

        @Override
        public void onFail(Call<StatusResponse> call, Throwable t) {

            labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
        }

        @Override
        public void onServerError(Call<StatusResponse> call, String e) {
            labelError.setText("ОШИБКА СЕРВЕРА");
        }
    };
        call.enqueue(referenceCallback);
}


    /**
     * Posts the user's defence cards the same way as setHodUser. A true status makes the next poll
     * look for the opponent's next attack.
     */
    private void setBjetUser() {
        System.out.println("setBjetUser");
        TableTurns turns = new TableTurns();
        turns.setPlayer_id(SharedStore.getInstance().getUserId());
        turns.setPlayer_cards(cardsArray);
        turns.setPlayer_info(tableInfo);
        turns.setTable_turn(controlTableTurns.getTable_turn());

        SetTableTurnRequest request = new SetTableTurnRequest();
        request.setTableTurn(turns);

        Call<StatusResponse> call = game.getClient().setBjetUser(request);

        FCallback<StatusResponse> referenceCallback = new FCallback<StatusResponse>() {
            @Override
            public void onSuccess(Call<StatusResponse> call, Response<StatusResponse> response) {
                System.out.println("response.body().getStatus() " + response.body().getStatus());
                if(response.body().getStatus()) {
                    podskazkaText = "GET_HOD_SOPERNIK";
                    gameTurn = GameTurn.GET_HOD_SOPERNIK;
                }
            }

            @Override
            public void onFail(Call<StatusResponse> call, Throwable t) {

                labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
            }

            @Override
            public void onServerError(Call<StatusResponse> call, String e) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        };
        call.enqueue(referenceCallback);
    }

    /**
     * Reads the opponent's latest table move, from the last turn's last table_turn entry, and
     * plays the matching card from the opponent's hand onto the table, handing the user the
     * defence. If no listed card is in the opponent's hand yet, nothing changes and the next poll
     * asks again.
     */
    private void getHodSopernik() {
        System.out.println("getHodSopernik()");
        Call<GameResponse> call = game.getClient().getHodSopernik(new AuthDataObject());

        FCallback<GameResponse> referenceCallback = new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                labelError.setText(" ");


                // Index of the last element. For example, three turns give lastTurn = 2.
                int lastTurn = response.body().getGame().getTurns().size() -1;
                int lastTableTurn = response.body().getGame().getTurns().get(lastTurn).getTable_turns().size() -1;

                for (Card item: response.body().getGame().getTurns().get(lastTurn).getTable_turns().get(lastTableTurn).getPlayer_cards()) {

                      for (Karta tempKarta : arrayKartySopernik) {
                          // On the first match gameTurn leaves GET_HOD_SOPERNIK, so at most one
                          // card is played per response. A later poll with the same data then
                          // matches nothing, as the card has left the hand.
                          if(item.getRang() == tempKarta.getRang() && item.getMast() == tempKarta.getMast() && gameTurn == GameTurn.GET_HOD_SOPERNIK){

                              // Clears the user's previous attack cards so that the next posted
                              // move carries only the defence.
                              cardsArray.clear();
                              chejHod = bietUser;

                              podskazkaText = "бьет юзер";

                              gameTurn = GameTurn.WAITING_FOR_USER_HOD;

                              System.out.println("GameTurn.HOD_USER");

                              // The card is removed inside the for-each over the same list, and
                              // the break that follows ends that loop before its iterator is used
                              // again.
                              arrayKartySopernik.remove(tempKarta);
                              arrayKartyStol.add(tempKarta);
                              moveToTableHodSopernik(tempKarta);
                              break;
                          }
                      }
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {

                labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");


            }

            @Override
            public void onServerError(Call<GameResponse> call, String e) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        };
        call.enqueue(referenceCallback);
    }


    /**
     * Reads the opponent's latest table move and plays every listed card still in the opponent's
     * hand as a defence. The state stays GET_BJET_SOPERNIK until a defence animation finishes, so
     * polling repeats while the opponent has not answered. Cards already moved are no longer in
     * the hand, so a repeated reply does not move them twice.
     */
    private void getBjetSopernik() {
        System.out.println("getBjetSopernik()");
        Call<GameResponse> call = game.getClient().getBjetSopernik(new AuthDataObject());

        FCallback<GameResponse> referenceCallback = new FCallback<GameResponse>() {
            @Override
            public void onSuccess(Call<GameResponse> call, Response<GameResponse> response) {
                labelError.setText(" ");
                cardsArray.clear();

                int lastTurn = response.body().getGame().getTurns().size() -1;
                int lastTableTurn = response.body().getGame().getTurns().get(lastTurn).getTable_turns().size() -1;

                for (Card item: response.body().getGame().getTurns().get(lastTurn).getTable_turns().get(lastTableTurn).getPlayer_cards()) {

                    for (Karta tempKarta : arrayKartySopernik) {

                        if(item.getRang() == tempKarta.getRang() && item.getMast() == tempKarta.getMast()){

                            System.out.println("tempKarta.getRang() " + tempKarta.getRang());

                            arrayKartySopernik.remove(tempKarta);
                            arrayKartyStol.add(tempKarta);
                            moveToTableBietSopernik(tempKarta);
                            // moveToTableBietSopernik has already read the slot for this card, so
                            // the increment only affects the next one.
                            switchPointTableSopernik++;
                            break;
                        }
                    }
                }
            }

            @Override
            public void onFail(Call<GameResponse> call, Throwable t) {
                labelError.setText("ОШИБКА СВЯЗИ\nПРОВЕРЬТЕ ИНТЕРНЕТ");
            }

            @Override
            public void onServerError(Call<GameResponse> call, String e) {
                labelError.setText("ОШИБКА СЕРВЕРА");
            }
        };
        call.enqueue(referenceCallback);
    }


    /**
     * Animates an opponent attack card to its table slot over 0.3 s, scaling it to 1.2, and frees
     * the slot counter for the next card when the move ends. isMooving stays true during the move,
     * which blocks the knopkaUser button in touchScreen.
     */
    public void moveToTableHodSopernik(final Karta kartaHodToTableSopernik) {

        isMooving = true;

        // Stopping first keeps overlapping plays from stacking. The sound plays only while
        // SharedStore's sound flag is false.
        soundKart.stop();

        if (!SharedStore.getInstance().getSound()) {
            soundKart.play();
        }
        // Slot positions in grid units from pointZero. For example, slot 2 on 1920×1080 is x = 420
        // + 36 × 16.875 = 1027.5 and y = 42 × 16.875 = 708.75.
        switch (switchPointTableSopernik) {
            case 1:
                positionX = pointZero + kvadratSize * 19;
                positionY = kvadratSize * 42;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 42;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 24;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 24;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 53;
                positionY = kvadratSize * 29;
                break;
        }
        kartaHodToTableSopernik.setZIndex(arrayKartyStol.size() + 1000);
        this.kartaHodToTableSopernik = kartaHodToTableSopernik;
        // Rebuilds the sprite from arrayId, replacing the rubaskaSopernik image that
        // poradokSopernik gave the card in the opponent's hand.
        kartaHodToTableSopernik.createSpriteKarta(kartaHodToTableSopernik.arrayId);


        kartaHodToTableSopernik.addAction(Actions.sequence(
                Actions.parallel(Actions.moveTo(positionX, positionY, 0.3f),
                        Actions.scaleTo(1.2f, 1.2f, 0.3f)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isMooving = false;
                        switchPointTableSopernik++;
                    }
                })
        ));
    }

    /**
     * Animates a user attack card to its slot over 0.3 s, scaling it to 0.5. When the move ends it
     * appends the card to cardsArray and sets SET_HOD_USER, so the next poll posts the attack,
     * then hands the turn to the opponent's defence.
     */
    public void moveToTableHodUser(final Karta tempKarta) {

        // Disabling touch stops the card from being dragged again while it flies to the table.
        tempKarta.setTouchable(Touchable.disabled);

        soundKart.stop();

        if (!SharedStore.getInstance().getSound()) {
            soundKart.play();
        }


        isMooving = true;
        // Slot positions for the user's attack, in grid units from pointZero. For example, slot 3
        // on 1920×1080 is x = 420 + 16 × 16.875 = 690 and y = 22 × 16.875 = 371.25.
        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + kvadratSize * 16;
                positionY = kvadratSize * 41;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 34;
                positionY = kvadratSize * 41;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 16;
                positionY = kvadratSize * 22;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 34;
                positionY = kvadratSize * 22;
                break;
            case 5:
                positionX = pointZero;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 52;
                positionY = kvadratSize * 29;
                break;
        }



        tempKarta.setOrigin(-1);
        tempKarta.setZIndex(arrayKartyStol.size() + 100);
        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        // The caller has already removed the card from the hand, so this records the card played
        // when the deck is empty and exactly one card remains with the user.
        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1) {
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }


        tempKarta.addAction(Actions.sequence(
                Actions.parallel(Actions.moveTo(positionX, positionY, 0.3f),
                        Actions.scaleTo(0.5f, 0.5f, 0.3f)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        kartaVibral  = null;
                        isMooving = false;

                        Card card = new Card();
                        card.setMast(tempKarta.getMast());
                        card.setRang(tempKarta.getRang());
                        // Only cards whose animation has finished are added, so a poll cannot post
                        // a card still in flight.
                        cardsArray.add(card);

                        gameTurn = GameTurn.SET_HOD_USER;
                        podskazkaText = "бьет соперник";
                        chejHod = bietSopernik;

                        // Re-lays the remaining hand and makes it touchable again after the card
                        // has left it.
                        poradokUser();
                    }
                })
        ));
    }

    /**
     * Animates a user defence card onto the table, tilted −15°, near the opponent attack slot with
     * the same number. When the move ends it appends the card to cardsArray and sets SET_BJET_USER
     * so the next poll posts the defence.
     */
    public void moveToTableBietUser(final Karta tempKarta) {

        System.out.println("System moveToTableBietUser ");

        tempKarta.setTouchable(Touchable.disabled);

        isMooving = true;

        soundKart.stop();

        if (!SharedStore.getInstance().getSound()) {
            soundKart.play();
        }


        // Defence positions sit a few grid units from the opponent's attack positions of the same
        // slot, so the defending card overlaps the attacked one. For example, in slot 3 the
        // opponent attack is at (18, 24) and the user defence at (18, 26).
        switch (switchPointTableUser) {
            case 1:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 41;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 41;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 26;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 26;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 54;
                positionY = kvadratSize * 29;
                break;
        }
        tempKarta.setOrigin(-1);
        tempKarta.addAction(Actions.rotateTo(-15, 0.3f));

        // A fixed z-index of 999 keeps the defence card above ordinary table cards.
        tempKarta.setZIndex(999);

        lastKartRang = tempKarta.rang;
        lastKartMast = tempKarta.mast;
        if (arrayKartyKoloda.size() <= 0 && arrayKartyUser.size() == 1) {
            beforeLastKartRang = tempKarta.rang;
            beforeLastKartMast = tempKarta.mast;
        }


        tempKarta.addAction(Actions.sequence(
                Actions.parallel(Actions.moveTo(positionX, positionY, 0.3f),
                        Actions.scaleTo(0.5f, 0.5f, 0.3f)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {

                        kartaVibral  = null;


                        Card card = new Card();
                        card.setMast(tempKarta.getMast());
                        card.setRang(tempKarta.getRang());
                        cardsArray.add(card);

                        podskazkaText = "ход соперник";

                        // the next defence covers the opponent's next card, in the following slot
                        switchPointTableUser++;
                        gameTurn = GameTurn.SET_BJET_USER;

                       // The opponent attacks next; getHodSopernik will set bietUser once that
                       // attack arrives.
                       chejHod = hodSopernik;
                    }
                })
        ));

        // This check runs when the move is scheduled, while the increment in the runnable above
        // runs 0.3 s later. Starting from slot 6, the value becomes 1 now and 2 after the
        // animation.
        if (switchPointTableUser >= 6) {
            switchPointTableUser = 1;
        }
    }

    /**
     * Animates an opponent defence card onto the table, tilted −15° and scaled to 1.2. When it
     * lands the user may attack again, so gameTurn returns to WAITING_FOR_USER_HOD and chejHod to
     * hodUser.
     */
    public void moveToTableBietSopernik(final Karta karta) {

        isMooving = true;

        soundKart.stop();

        if (!SharedStore.getInstance().getSound()) {
            soundKart.play();
        }

        switch (switchPointTableSopernik) {
            case 1:
                positionX = pointZero + kvadratSize * 19;
                positionY = kvadratSize * 42;
                break;
            case 2:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 42;
                break;
            case 3:
                positionX = pointZero + kvadratSize * 18;
                positionY = kvadratSize * 26;
                break;
            case 4:
                positionX = pointZero + kvadratSize * 36;
                positionY = kvadratSize * 26;
                break;
            case 5:
                positionX = pointZero + kvadratSize * 2;
                positionY = kvadratSize * 32;
                break;
            case 6:
                positionX = pointZero + kvadratSize * 53;
                positionY = kvadratSize * 29;
                break;
        }
        karta.setOrigin(-1);
        karta.addAction(Actions.rotateTo(-15, 0.3f));
        karta.setZIndex(arrayKartyStol.size() + 100);

        // Rebuilds the face sprite from arrayId in place of the back image shown in the opponent's
        // hand.
        karta.createSpriteKarta(karta.arrayId);
        karta.addAction(Actions.sequence(
                Actions.parallel(Actions.moveTo(positionX, positionY, 0.3f),
                        Actions.scaleTo(1.2f, 1.2f, 0.3f)),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        isMooving = false;

                        gameTurn = GameTurn.WAITING_FOR_USER_HOD;
                        chejHod = hodUser;
                        podskazkaText = "ход юзер";

                    }
                })
        ));


    }


    /**
     * labelCards shows the deck size in the top-left corner, and labelInfo shows podskazkaText on
     * the right, vertically centred. render refreshes both every frame.
     */
    public void createLabels() {

        labelCards = new Label("", game.labelStyle);
        labelCards.setSize(game.kvadrat16 * 10, game.kvadrat16 * 2);
        labelCards.setPosition(game.kvadrat16, sceneHeight - game.kvadrat16 * 2);
        labelCards.setAlignment(Align.left);
        labelCards.setTouchable(Touchable.disabled);
        labelCards.setZIndex(1000);
        labelCards.setColor(Color.WHITE);
        stage.addActor(labelCards);

        labelInfo = new Label("", game.labelStyle);
        labelInfo.setSize(game.kvadrat16 * 5, game.kvadrat16 * 2);
        labelInfo.setPosition(sceneWidth - game.kvadrat16 * 5 - kvadratSize * 8, sceneHeight / 2 - game.kvadrat16 * 1);
        labelInfo.setAlignment(Align.right);
        labelInfo.setTouchable(Touchable.disabled);
        labelInfo.setZIndex(1000);
        labelInfo.setColor(Color.WHITE);
        stage.addActor(labelInfo);

    }

    /**
     * Error label centred on screen; the network callbacks write connection or server errors into
     * it and blank it again on success.
     */
    public void createLabelError(String p) {
        if (labelInfo != null) labelInfo.setText(" ");
        labelError = new Label(p, game.labelStyle);
        labelError.setSize(game.kvadrat16 * 5, game.kvadrat16 * 2);
        labelError.setPosition(sceneWidth / 2 - game.kvadrat16 * 2.5f, sceneHeight / 2);
        labelError.setAlignment(Align.center);
        labelError.setTouchable(Touchable.disabled);
        labelError.setZIndex(1000);
        stage.addActor(labelError);
    }

    public void createLabelGameInfo(String p) {
        labelGameInfo = new Label(p, game.labelStyle);
        labelGameInfo.setSize(game.kvadrat16 * 5, game.kvadrat16 * 2);
        labelGameInfo.setPosition(sceneWidth / 2 - game.kvadrat16 * 2.5f, sceneHeight / 2);
        labelGameInfo.setAlignment(Align.center);
        labelGameInfo.setTouchable(Touchable.disabled);
        labelGameInfo.setZIndex(1000);
        stage.addActor(labelGameInfo);
    }

    public void createLabelInfo(String p) {
        labelInfo = new Label(p, game.labelStyle);
        labelInfo.setSize(game.kvadrat16 * 5, game.kvadrat16 * 2);
        labelInfo.setPosition(sceneWidth / 2 - game.kvadrat16 * 2.5f, sceneHeight / 2);
        labelInfo.setAlignment(Align.center);
        labelInfo.setTouchable(Touchable.disabled);
        labelInfo.setZIndex(1000);
        stage.addActor(labelInfo);
    }

    /**
     * Computes a grid of 4×4-square tiles covering the screen. The loops are inclusive, so they
     * add one extra row and column. For example, a width of 1920 with kvadrat16 = 60 gives 32
     * squares and columns x = 0..8, covering 2160 px. The background field ends up holding the
     * last tile.
     */
    private void createMastiBackground() {
        int sceneWidthInt = (int) game.sceneWidth;
        int sceneHeightInt = (int) game.sceneHeight;
        int kvadratSizeInt = (int) game.kvadrat16;
        int countKvadratWidth = sceneWidthInt / kvadratSizeInt;
        int countKvadratHeight = sceneHeightInt / kvadratSizeInt;
        for (int y = 0; y <= countKvadratHeight / 4; y++) {
            for (int x = 0; x <= countKvadratWidth / 4; x++) {
                background = new Common();

                background.setTexture(16);
                background.setSize(game.kvadrat16 * 4, game.kvadrat16 * 4);
                background.setPosition(game.kvadrat16 * 4 * x, game.kvadrat16 * 4 * y);


                background.setColor(Color.valueOf("336600"));
                background.setZIndex(0);

            }
        }

    }


    /**
     * Ends the game once: uzeKonec blocks repeated calls from the several delayed checks. After
     * 0.5 s it dims the stage with a 70%-alpha black rectangle, pays out a win, and shows the
     * okKonec button that leads to the rating screen.
     */
    public void konecIgri() {

        if (!uzeKonec) {
            uzeKonec = true;

            if (!SharedStore.getInstance().getSound()) {
                soundKonec.play();
            }

            stage.addAction(Actions.sequence(
                    Actions.delay(0.5f),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {

                            MyRectangle myRectangle = new MyRectangle(0, 0, stage.getWidth(), stage.getHeight(), Color.BLACK);
                            myRectangle.setSize(stage.getWidth(), stage.getHeight());
                            myRectangle.setPosition(0, 0);
                            myRectangle.addAction(Actions.alpha(0.7f));
                            stage.addActor(myRectangle);

                            if (userWin) {
                                // A win adds twice the stored bet. For example, a bet of 50 adds
                                // 100 to the money balance and the victory text.
                                SharedStore.getInstance().setMoney(SharedStore.getInstance().getMoney() + SharedStore.getInstance().getBet() * 2);
                                pobedaText = "Победа!\nВыйгрыш " + SharedStore.getInstance().getBet() * 2;

                            }

                            showTextKonecIgri = true;

                            okKonec = new Button();
                            okKonec.setName("okKonec");
                            okKonec.setSize(kvadratSize * 10, kvadratSize * 10);
                            okKonec.setPosition(sceneWidth / 2 - kvadratSize * 5, kvadratSize * 4);
                            okKonec.button_ok();
                            stage.addActor(okKonec);
                        }
                    })

            ));
        }
    }

    /**
     * Builds the action button in the bottom-right corner. It is put on the stage only where a
     * face such as button_pas or button_bito is chosen.
     */
    public void sozdaemKnopkuUser() {
        knopkaUser = new Button();
        knopkaUser.setName("knopkaUser");
        knopkaUser.setSize(game.kvadrat16 * 4.5f, game.kvadrat16 * 2.5f);
        knopkaUser.setPosition(sceneWidth - game.kvadrat16 * 5.5f, game.kvadrat16 * 1);
    }

    /**
     * Lays out the opponent's hand face down along the top edge, fanned with rotations that rise
     * by 2° per card from −n. For example, six cards get −6, −4, −2, 0, 2, 4. The hand must be
     * non-empty, otherwise nothing happens.
     */
    public void poradokSopernik() {
        if (arrayKartySopernik.size() > 0) {


            rotateKart = -arrayKartySopernik.size();

            Karta tempKartaSopernik = arrayKartySopernik.get(0);
            coofDlaDelenia = 1;
            // Grows the divisor in steps of 0.1 until the fan width, (n + 1) card widths divided
            // by it, fits in a third of the screen height. For example, six 405 px cards on a 1080
            // px screen need about 2835 / 360 = 7.9. Only the starting x depends on this.
            while ((tempKartaSopernik.getWidth() * arrayKartySopernik.size() + tempKartaSopernik.getWidth()) / coofDlaDelenia > sceneHeight / 3) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = sceneWidth / 2 - ((tempKartaSopernik.getWidth() * arrayKartySopernik.size() + tempKartaSopernik.getWidth()) / coofDlaDelenia) / 2;
            // Card spacing spreads the hand across the screen height, independent of the divisor.
            // For example, (1080 − 405) / 6 = 112.5 px between cards.
            moveN = (sceneHeight - tempKartaSopernik.getWidth()) / arrayKartySopernik.size();


            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);
                tempKarta.rubaskaSopernik(36);
                tempKarta.setSize(kvadratSize * 10, kvadratSize * 14);
                tempKarta.setPosition(poitToStart + (moveN * i), sceneHeight - kvadratSize * 14);
                tempKarta.setOrigin(Align.center);
                stage.addActor(tempKarta);
                // Opponent cards are drawn above the table cards.
                tempKarta.setZIndex(1000);
                tempKarta.addAction(Actions.parallel(
                        Actions.rotateTo(rotateKart), Actions.scaleTo(1, 1)));


                rotateKart = rotateKart + 2;
            }

        }
    }

    /**
     * True only when the deck is empty and the given hand is empty, which is the point where a
     * player has run out of cards.
     */
    public boolean proverkaKonecIgri(ArrayList arr) {
        return arrayKartyKoloda.size() == 0 && arr.size() == 0;
    }

    /**
     * Lays out the user's hand along the bottom edge. It sorts the cards, places them with
     * rotations falling by 2° from +n, and makes them all touchable again. Every play, take and
     * failed drop calls this to reset positions.
     */
    public void poradokUser() {
        if (arrayKartyUser.size() > 0) {

            rotateKart = arrayKartyUser.size();

            Karta tempKartaUser = arrayKartyUser.get(0);
            coofDlaDelenia = 1;
            // Same fitting rule as the opponent's hand but against the full screen height plus
            // raskladkaCoof grid units. For example, six 405 px cards on 1080 px end with a
            // divisor of about 2.7, a 1050 px fan starting at x = 435, and a spacing of 112.5 px.
            while ((tempKartaUser.getWidth() * arrayKartyUser.size() + tempKartaUser.getWidth()) / coofDlaDelenia > sceneHeight + kvadratSize * raskladkaCoof) {
                coofDlaDelenia = coofDlaDelenia + 0.1f;
            }
            poitToStart = sceneWidth / 2 - ((tempKartaUser.getWidth() * arrayKartyUser.size() + tempKartaUser.getWidth()) / coofDlaDelenia) / 2;
            moveN = (sceneHeight + kvadratSize * raskladkaCoof - tempKartaUser.getWidth()) / arrayKartyUser.size();


                Collections.sort(arrayKartyUser); // сортировка по рангам

            // The suit sort runs with each card's sortMast flag set, and the flags are cleared
            // right after, so the flag affects only that one sort.
            if (sortMast) {

                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    arrayKartyUser.get(i).sortMast = true;
                }
                Collections.sort(arrayKartyUser);
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    arrayKartyUser.get(i).sortMast = false;
                }

            }


            for (int i = 0; i < arrayKartyUser.size(); i++) {
                Karta tempKarta = arrayKartyUser.get(i);
                // Cards are placed 12 grid units below the screen bottom, so only their upper part
                // is visible.
                tempKarta.setPosition(poitToStart + (moveN * i), 0 - kvadratSize * 12);
                tempKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                tempKarta.setOrigin(Align.center);
                tempKarta.setZIndex(1000);
                tempKarta.addAction(Actions.rotateTo(rotateKart));
                rotateKart = rotateKart - 2;
            }
            for (Karta sprite : arrayKartyUser) {
                sprite.setTouchable(Touchable.enabled);
            }
        }
        // Keeps the action button above the re-laid cards.
        if (knopkaUser != null) {
            knopkaUser.setZIndex(1000);
        }
    }


    /**
     * Stage-wide tap handler that finds the actor under the touch with stage.hit and acts on its
     * name. Returning true claims every touch, so the stage keeps sending the rest of the gesture
     * to this listener.
     */
    public void touchScreen() {
        stage.addListener(new InputListener() {
            @Override
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                actor = stage.hit(x, y, false);
                //если нажатия не было то actor == null и делать ниче не надо
                if (actor != null) {
                    nameOfactor = actor.getName();
                    // End button: a short press animation, then after 0.3 s the rating screen
                    // replaces this one.
                    if (nameOfactor == "okKonec") {
                        okKonec.addAction(Actions.sequence(
                                Actions.scaleTo(0.9f, 0.9f, 0.05f),
                                Actions.scaleTo(1.0f, 1.0f, 0.05f),
                                Actions.delay(0.2f),
                                Actions.run(new Runnable() {
                                    @Override
                                    public void run() {

                                        game.setScreen(new PhoneRatingPodkidnoj(game));

                                    }
                                })
                        ));


                    }
                    // The action button is ignored while any card animation is running.
                    if (nameOfactor == "knopkaUser" && !isMooving) {

                        if (!SharedStore.getInstance().getSound()) {
                            soundDlaKnopok.play();
                        }

                        // Opponent takes: the table goes to the opponent, the user refills first,
                        // and the user attacks next. The user wins here if the deck and the user's
                        // hand are both empty.
                        if (switchUserCondition == vzalSopernik) {
                            vzalSopernik();

                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik); // сначала хаватет у меня
                            chejHod = hodUser;

                            skolkoKartPoselUser = 0;
                            skolkoKartPoselSopernik = 0;

                            switchPointTableSopernik = 1;
                            switchPointTableUser = 1;

                            if (arrayKartyKoloda.size() == 0) {
                                if (arrayKartyUser.size() == 0) {
                                    if (!uzeKonec) {
                                        konecIgri = true;
                                        userWin = true;
                                        SharedStore.getInstance().setWin(SharedStore.getInstance().getWin() + 1);
                                        konecIgri();
                                        Gdx.app.log("igra", "KONEC IGRI BIET USER WIN1");
                                    }
                                }
                            }

                            Gdx.app.log("igra", "KONEC IGRI BIET USER WIN2");
                        }


                        // Discard: the table is cleared after 0.3 s, both refill with the user
                        // first, and the opponent attacks. The end check waits delayHodSopernik so
                        // the refill animation is shown first.
                        if (switchUserCondition == bitoUser) {
                            stage.addAction(Actions.sequence(
                                    Actions.delay(0.3f),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            bito();
                                        }
                                    })));
                            moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                            chejHod = hodSopernik;

                            stage.addAction(Actions.sequence(
                                    Actions.delay(delayHodSopernik),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (konecIgri)
                                                konecIgri();
                                        }
                                    })));
                        }
                        // User takes: the table goes to the user, the opponent refills first, and
                        // the opponent attacks. The opponent wins when the deck and its hand are
                        // empty.
                        if (switchUserCondition == vzalUser) {
                            vzalUser();
                            moveKartySkolody(2, arrayKartySopernik, arrayKartyUser);
                            chejHod = hodSopernik;

                            if (!konecIgri) {
                                if (arrayKartyKoloda.size() == 0) {
                                    if (proverkaKonecIgri(arrayKartySopernik)) {
                                        konecIgri = true;
                                        sopernikWin = true;
                                        SharedStore.getInstance().setLost(SharedStore.getInstance().getLost() + 1);
                                        konecIgri();
                                    }
                                }
                            }
                            stage.addAction(Actions.sequence(
                                    Actions.delay(delayHodSopernik),
                                    Actions.run(new Runnable() {
                                        @Override
                                        public void run() {
                                            if (konecIgri)
                                                konecIgri();
                                        }
                                    })));
                        }
                    }
                    if (nameOfactor == "exit") {
                        game.setScreen(new MainScreen(game));
                    }

                    // The menu button toggles the sound and exit buttons; sendvicOpen records
                    // whether they are on the stage.
                    if (nameOfactor == "sendvic") {

                        if (!sendvicOpen) {
                            sozdaemSendvic();
                            sendvicOpen = true;
                        } else {

                            sound.remove();
                            exit.remove();

                            sendvicOpen = false;
                        }
                    }
                    // Flips the stored sound flag and the button face together. Sounds play only
                    // while the flag is false.
                    if (nameOfactor == "sound") {

                        if (!SharedStore.getInstance().getSound()) {
                            sound.soundOn();
                            SharedStore.getInstance().setSound(true);
                        } else {
                            sound.soundOff();
                            SharedStore.getInstance().setSound(false);
                        }
                    }


                }
                return true;
            }
        });
    }


    /**
     * Attaches the drag behaviour to one card. enter lifts the card under the pointer and spreads
     * its neighbours, drag moves it, dragStop plays it if dropped high enough, and exit puts the
     * hand back.
     */
    public void viborKartyUser(final Karta sprite) {
        sprite.addListener(new DragListener() {
            @Override
            public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
                // Cards react only while the user attacks or defends.
                if (chejHod == bietUser || chejHod == hodUser) {


                    actor = sprite.hit(x, y, false);

                    startDragKartaX = x;
                    startDragKartaY = y;

                    lastIndexArrayUser = arrayKartyUser.size() - 1;
                    for (int i = 0; i < arrayKartyUser.size(); i++) {
                        Karta tempKarta = arrayKartyUser.get(i);
                        // sprite.hit in the card's own coordinates returns the card itself when
                        // the point lies inside it, so only the touched card is lifted.
                        if (tempKarta.equals(actor)) {
                            if (!tempKarta.vibral) {

                                idKartInUserArray = i;
                                kartaVibral = tempKarta;
                                kartaVibral.vibral = true;
                                kartaVibral.setZIndex(1000);
                                // The rightmost card lifts to the right by 3 units, and the others
                                // lift to the left by 6 units. All of them rise by 10 units, which
                                // is 168.75 px on a 1080 px screen.
                                if (i == lastIndexArrayUser) {
                                    kartaVibral.addAction(Actions.moveBy(kvadratSize * 3, kvadratSize * 10, 0.1f));

                                } else {
                                    kartaVibral.addAction(Actions.moveBy(-kvadratSize * 6, kvadratSize * 10, 0.1f));
                                }

                            }

                        }
                    }

                    // Moves the other cards apart. Cards left of the lifted one shift left by (i +
                    // 5) units and those right of it shift right by (10 − i) units, all dropping
                    // one unit. For example, lifting index 2 of six moves index 0 by −5, index 1
                    // by −6, index 3 by +7, index 4 by +6 and index 5 by +5 units.
                    for (int i = 0; i < arrayKartyUser.size(); i++) {
                        Karta tempKarta = arrayKartyUser.get(i);
                        if (!tempKarta.equals(kartaVibral)) {

                            if (i < idKartInUserArray) {
                                tempKarta.addAction(Actions.moveBy(-kvadratSize * (i + 5), -kvadratSize, 0.1f));
                            } else {

                                tempKarta.addAction(Actions.moveBy(kvadratSize * (10 - i), -kvadratSize, 0.1f));
                            }

                        }
                    }
                }
            }

            @Override
            public void exit(InputEvent event, float x, float y, int pointer, Actor fromActor) {

                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta tempKarta = arrayKartyUser.get(i);
                    // Cards still in the lower sixth of the screen lose their pending lift and
                    // shift actions, while a card already dragged above that line keeps its
                    // movement. Then poradokUser puts the hand back in order.
                    if (!(tempKarta.getY() > sceneHeight / 6)) {
                        tempKarta.clearActions();
                    }

                    tempKarta.vibral = false;
                }

                poradokUser();
            }

            @Override
            public void dragStop(InputEvent event, float x, float y, int pointer) {
                if (kartaVibral != null) {
                    // A drop counts as a play only above one sixth of the screen height, 180 px on
                    // a 1080 px screen; lower drops just restore the hand.
                    if (kartaVibral.getY() > sceneHeight / 6) {

                        for (int i = 0; i < arrayKartyUser.size(); i++) {
                            Karta tempKarta = arrayKartyUser.get(i);
                            tempKarta.vibral = false;

                        }
                        for (int i = 0; i < arrayKartyUser.size(); i++) {
                            Karta tempKarta = arrayKartyUser.get(i);
                            if (tempKarta.equals(kartaVibral)) {
                                kartaHodToTable = tempKarta;
                            }
                        }

                        // A defence is always tried; an attack is tried only while the opponent
                        // still holds cards. In every other case the card returns to the hand.
                        if (chejHod == bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)) {
                            if (chejHod == bietUser) {
                                bietUser();
                            }
                            if (chejHod == hodUser) if (!konecIgri) hodUserToTable();


                        } else {
                            poradokUser();
                        }

                    } else {
                        poradokUser();
                    }
                }

            }


            @Override
            public void drag(InputEvent event, float x, float y, int pointer) {
                if (kartaVibral != null) {
                    if (kartaVibral.vibral) {

                        // Moves by the pointer's offset from where the card was entered. The −6
                        // and +10 grid-unit terms equal the lift that enter gives to cards other
                        // than the last.
                        kartaVibral.moveBy(x - startDragKartaX - kvadratSize * 6, y - startDragKartaY + kvadratSize * 10);

                    }
                }
            }
        });
    }

    /**
     * Deals the server's list of opponent cards by matching rank and suit against the deck.
     * Matches are collected and removed from the deck after the loops, which avoids changing
     * arrayKartyKoloda while it is being iterated. A card listed twice is added to the hand twice.
     */
    public void beretKartySkolodySopernik(ArrayList<Card> arrayTempKartySopernik) {


        ArrayList<Karta> arrayKartyToDelete = new ArrayList<>();

        for (Card item: arrayTempKartySopernik) {
            for (Karta tempKarta : arrayKartyKoloda) {
                if(item.getRang() == tempKarta.getRang() && item.getMast() == tempKarta.getMast()){
                    arrayKartySopernik.add(tempKarta);
                    tempKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                    tempKarta.setTouchable(Touchable.enabled);
                    arrayKartyToDelete.add(tempKarta);
                }
            }
        }
        arrayKartyKoloda.removeAll(arrayKartyToDelete);

        // poradokSopernik also adds these cards to the stage, which the deal itself does not do.
        poradokSopernik();
    }

    /**
     * Starts play from a server deal. It flags every deck card of the trump suit, finds the trump
     * card, and shows the deck back with a shuffle animation. After 1.6 s it hands out both hands,
     * shows the trump card, and sets who moves first.
     */
    public void razdaca(ArrayList<Card> arrayTempKartyUser, ArrayList<Card> arrayTempKartyOpponent, Card tempKartaKozir, boolean startFirst) {
        minRangKozir = 100;

            // отмечаем все карты козырной масти
        for (Karta tempKarta : arrayKartyKoloda) {


            // Every card of the trump suit gets its kozir flag. bietUser reads that flag to decide
            // which cards can beat non-trumps.
            if (tempKartaKozir.getMast() == tempKarta.getMast()) {
                tempKarta.kozir = true;
            }

        }


        for (Karta tempKarta : arrayKartyKoloda) {

            if (tempKartaKozir.getRang() == tempKarta.getRang() && tempKartaKozir.getMast() == tempKarta.getMast()) {

                kartaKozir = tempKarta;
            }

        }

        mast = new Mast();
        mast.setName("mast");
        mast.setPosition(kvadratSize, sceneHeight / 2 + kvadratSize * 4);
        mast.setSize(kvadratSize * 8, kvadratSize * 8);
        mast.mast(tempKartaKozir.getMast());

        rubaska = new Rubaska();
        rubaska.setName("rubaska");
        rubaska.setPosition(0 - kvadratSize * 9, sceneHeight / 2 + kvadratSize * 4);
        rubaska.setSize(kvadratSize * 12, kvadratSize * 17);
        rubaska.rubaska();
        stage.addActor(rubaska);
        rubaska.addAction(Actions.rotateTo(5));


        rubaskaToMoveFirst = new Rubaska();
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0 - kvadratSize * 14, sceneHeight / 2);
        rubaskaToMoveFirst.setSize(kvadratSize * 12, kvadratSize * 17);
        rubaskaToMoveFirst.rubaska();
        stage.addActor(rubaskaToMoveFirst);
        // Six repeats of two 0.1 s moves plus two instant returns take 1.2 s, so the shuffle ends
        // before the 1.6 s deal delay.
        rubaskaToMoveFirst.addAction(Actions.repeat(6, Actions.sequence(
                Actions.moveTo(sceneWidth / 2, 0 - kvadratSize * 14, 0.1f),
                Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2),
                Actions.moveTo(sceneWidth / 2, sceneHeight, 0.1f),
                Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                    }
                }))));


        stage.addAction(Actions.sequence(Actions.delay(1.6f), Actions.run(new Runnable() {
            @Override
            public void run() {
                beretKartySkolodyUser(arrayTempKartyUser);
                beretKartySkolodySopernik(arrayTempKartyOpponent);

                // kartaKozir stays null if no deck card matches the trump sent by the server, and
                // then no trump card is shown.
                if (kartaKozir != null) {
                    kartaKozir.setPosition(0 - kvadratSize * 7, sceneHeight / 2 + kvadratSize * 17);
                    kartaKozir.setSize(kvadratSize * 12, kvadratSize * 17);
                    kartaKozir.setTouchable(Touchable.disabled);
                    kartaKozir.addAction(Actions.rotateTo(-70));
                    stage.addActor(kartaKozir);
                }


                rubaska.setZIndex(999);

                // When the user starts, play waits for a drag. Otherwise polling asks for the
                // opponent's attack, and chejHod stays 0 so the user's cards stay inert until that
                // attack arrives.
                if(startFirst) {
                        podskazkaText = "Ваш ход";
                        gameTurn = GameTurn.WAITING_FOR_USER_HOD;
                        chejHod = hodUser;
                        controlTableTurns.setTable_turn(1);

                } else {
                    podskazkaText = "ход соперника";
                    gameTurn = GameTurn.GET_HOD_SOPERNIK;

                }


            }
        })));

    }

    /**
     * Local dealing variant: it uses the kozir field for the trump symbol and the first deck card
     * as the shown trump. The player holding the lowest trump moves first.
     */
    public void razdacaOld() {
        minRangKozir = 100;

        mast = new Mast();
        mast.setName("mast");
        mast.setPosition(kvadratSize, sceneHeight / 2 + kvadratSize * 4);
        mast.setSize(kvadratSize * 8, kvadratSize * 8);
        mast.mast(kozir);


        rubaska = new Rubaska();
        rubaska.setName("rubaska");
        rubaska.setPosition(0 - kvadratSize * 9, sceneHeight / 2 + kvadratSize * 4);
        rubaska.setSize(kvadratSize * 12, kvadratSize * 17);
        rubaska.rubaska();
        stage.addActor(rubaska);
        rubaska.addAction(Actions.rotateTo(5));


        rubaskaToMoveFirst = new Rubaska();
        rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
        rubaskaToMoveFirst.setZIndex(1000);
        rubaskaToMoveFirst.setPosition(0 - kvadratSize * 14, sceneHeight / 2);
        rubaskaToMoveFirst.setSize(kvadratSize * 12, kvadratSize * 17);
        rubaskaToMoveFirst.rubaska();
        stage.addActor(rubaskaToMoveFirst);
        rubaskaToMoveFirst.addAction(Actions.repeat(6, Actions.sequence(
                Actions.moveTo(sceneWidth / 2, 0 - kvadratSize * 14, 0.1f),
                Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2),
                Actions.moveTo(sceneWidth / 2, sceneHeight, 0.1f),
                Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                    }
                }))));


        stage.addAction(Actions.sequence(Actions.delay(1.6f), Actions.run(new Runnable() {
            @Override
            public void run() {
                poradokUser();
                poradokSopernik();
                spriteKarta = arrayKartyKoloda.get(0);
                spriteKarta.setPosition(0 - kvadratSize * 7, sceneHeight / 2 + kvadratSize * 17);
                spriteKarta.setSize(kvadratSize * 12, kvadratSize * 17);
                stage.addActor(spriteKarta);
                spriteKarta.setTouchable(Touchable.disabled);
                spriteKarta.addAction(Actions.rotateTo(-70));

                rubaska.setZIndex(999);

                // находим меньший козырь в массиве юзера
                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    // minRangKozir ends as the lowest trump rank across both hands, or stays 100
                    // if neither hand has a trump.
                    Karta tempKarta = arrayKartyUser.get(i);
                    if (tempKarta.kozir) {
                        if (tempKarta.rang < minRangKozir) {
                            minRangKozir = tempKarta.rang;
                        }
                    }
                }
                // находим меньший козырь в массиве соперника
                for (int i = 0; i < arrayKartySopernik.size(); i++) {
                    Karta tempKarta = arrayKartySopernik.get(i);
                    if (tempKarta.kozir) {
                        if (tempKarta.rang < minRangKozir) {
                            minRangKozir = tempKarta.rang;
                        }
                    }
                }

                // The user starts only when holding a trump of that lowest rank. For example, if
                // the user's lowest trump is rank 3 and the opponent's is rank 2, or if neither
                // has a trump, the opponent starts.
                boolean vinovatyj = false;

                for (int i = 0; i < arrayKartyUser.size(); i++) {
                    Karta tempKarta = arrayKartyUser.get(i);
                    if (tempKarta.kozir && tempKarta.rang == minRangKozir) {
                        chejHod = hodUser;
                        podskazkaText = "Ваш ход";
                        vinovatyj = true;
                        break;
                    }
                }
                if (!vinovatyj) {
                    chejHod = hodSopernik;
                }
            }
        })));

    }

    /**
     * Animates refilling both hands up to six cards by flying the back sprite toward each hand; it
     * does not move Karta objects between lists. It also sets delaySecond and delayHodSopernik,
     * which callers use to delay follow-up checks until the animation is done.
     */
    public void moveKartySkolody(final int komuFirst, final ArrayList arrayKartyFirst, final ArrayList arrayKartySecond) {
        moveYFirst = 0;
        moveYSecond = 0;
        skolkoKartMoveFirst = 0;
        skolkoKartMoveSecond = 0;

        delaySecond = 0f;
        delayHodSopernik = 0f;



        // Cards the first hand needs, capped by the deck; the second hand gets at most what is
        // left. For example, hands of 2 and 4 with a deck of 5 give 4 and then min(2, 1) = 1.
        skolkoKartMoveFirst = 6 - arrayKartyFirst.size(); // добрать до 6 карт
        if (arrayKartyFirst.size() >= 6) {
            skolkoKartMoveFirst = 0;
        }
        if (arrayKartyKoloda.size() < skolkoKartMoveFirst) skolkoKartMoveFirst = arrayKartyKoloda.size();


        skolkoKartMoveSecond = 6 - arrayKartySecond.size(); // добрать до 6 карт
        if (arrayKartySecond.size() >= 6) {
            skolkoKartMoveSecond = 0;
        }
        if (arrayKartyKoloda.size() - skolkoKartMoveFirst < skolkoKartMoveSecond)
            skolkoKartMoveSecond = arrayKartyKoloda.size() - skolkoKartMoveFirst;

        // The first flight starts after 1 s and takes 0.2 s per card, so this delay starts the
        // second one after it. With the counts above, delaySecond = 0.8 + 1.3 = 2.1 s and
        // delayHodSopernik = 2.1 + 0.2 + 0.5 = 2.8 s.
        delaySecond = (skolkoKartMoveFirst * 0.2f) + 1.3f;

        delayHodSopernik = delaySecond + (skolkoKartMoveSecond * 0.2f) + 0.5f;

        // komuFirst 1 sends the first batch down to the user's side at the bottom and the second
        // up to the opponent; komuFirst 2 reverses this.
        if (komuFirst == 1) {
            moveYFirst = 0 - kvadratSize * 14;
            moveYSecond = sceneHeight;
        } else {
            moveYFirst = sceneHeight;
            moveYSecond = 0 - kvadratSize * 14;
        }

        // Both sequences run on the same actor at once. The delays keep them from overlapping: the
        // first finishes at 1.8 s, before the second starts at 2.1 s in the example above.
        if (skolkoKartMoveFirst > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(
                    Actions.delay(1f),
                    Actions.repeat(skolkoKartMoveFirst, Actions.sequence(
                            Actions.moveTo(sceneWidth / 2, moveYFirst, 0.2f),
                            Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2))),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                        }
                    })));
        }
        if (skolkoKartMoveSecond > 0 && !konecIgri) {
            rubaskaToMoveFirst.setZIndex(1000);
            rubaskaToMoveFirst.addAction(Actions.sequence(
                    Actions.delay(delaySecond),
                    Actions.repeat(skolkoKartMoveSecond, Actions.sequence(
                            Actions.moveTo(sceneWidth / 2, moveYSecond, 0.2f),
                            Actions.moveTo(0 - kvadratSize * 14, sceneHeight / 2))),
                    Actions.run(new Runnable() {
                        @Override
                        public void run() {
                        }
                    })));
        }
    }

    /**
     * Deals the server's list of user cards by matching rank and suit against the deck, puts them
     * on the stage and then lays out the hand. Deck removal happens after the loops, as in
     * beretKartySkolodySopernik.
     */
    public void beretKartySkolodyUser(ArrayList<Card> arrayTempKartyUser) {
        ArrayList<Karta> arrayKartyToDelete = new ArrayList<>();

        System.out.println("arrayTempKartyKoloda.size() " + arrayTempKartyUser.size());

        for (Card item: arrayTempKartyUser) {

            for (Karta tempKarta : arrayKartyKoloda) {
                if(item.getRang() == tempKarta.getRang() && item.getMast() == tempKarta.getMast()){
                    System.out.println("tempKarta.getRang() " + tempKarta.getRang());
                    arrayKartyUser.add(tempKarta);
                    tempKarta.setSize(kvadratSize * 24, kvadratSize * 34);
                    stage.addActor(tempKarta);
                    tempKarta.setTouchable(Touchable.enabled);
                    arrayKartyToDelete.add(tempKarta);
                }
            }
        }
            arrayKartyKoloda.removeAll(arrayKartyToDelete);
        System.out.println("arrayKartyUser.size() " + arrayKartyUser.size());
        poradokUser();
    }

    /**
     * Discards the table. Each card flies off the right edge after 0.3 s and leaves arrayKartyStol
     * at once, and the per-round counters and both slot indexes restart at 1.
     */
    public void bito() {
        knopkaUser.remove();
        int skolko = arrayKartyStol.size();
        // Walking from the end means removing get(i − 1) never shifts a card that is still to be
        // visited.
        for (int i = skolko; i > 0; i--) {
            Karta tempKarta = arrayKartyStol.get(i - 1);
            tempKarta.setTouchable(Touchable.disabled);
            tempKarta.addAction(Actions.sequence(
                    Actions.delay(0.3f),
                    Actions.moveTo(sceneWidth + kvadratSize * 4, sceneHeight / 2 - tempKarta.getHeight() / 2, 0.3f)
            ));
            arrayKartyStol.remove(tempKarta);

        }
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
    }

    /**
     * True when any user card has a rank already on the table, which is the condition for adding
     * another attack card. The break leaves only the inner loop.
     */
    public boolean estPodkinutUser() {

        boolean est = false;
        for (Karta sprite : arrayKartyStol) {
            for (Karta sprite2 : arrayKartyUser) {
                if (sprite.rang == sprite2.rang) {
                    est = true;
                    break;
                }
            }
        }


        return est;
    }


    /**
     * Moves every table card into the opponent's hand, flying to the top centre with a 0.4 s delay
     * and a 0.4 s move. The hand is re-laid after 0.9 s, once those 0.8 s have passed.
     */
    public void vzalSopernik() {
        knopkaUser.remove();
        podskazkaText = " ";
        switchUserCondition = 0;
        int skolko = arrayKartyStol.size();
        for (int i = skolko; i > 0; i--) {
            Karta tempKarta = arrayKartyStol.get(i - 1);
            arrayKartySopernik.add(tempKarta);
            tempKarta.addAction(Actions.sequence(
                    Actions.delay(0.4f),
                    Actions.moveTo(sceneWidth / 2, sceneHeight, 0.4f)));
            arrayKartyStol.remove(tempKarta);
        }
        stage.addAction(Actions.sequence(
                Actions.delay(0.9f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        poradokSopernik();
                    }
                })));

    }

    /**
     * Moves every table card into the user's hand with a 0.3 s move to the bottom centre, re-lays
     * the hand after 0.3 s, and resets the round counters and slots.
     */
    public void vzalUser() {
        knopkaUser.remove();
        switchUserCondition = 0;
        int skolko = arrayKartyStol.size();
        for (int i = skolko; i > 0; i--) {
            Karta tempKarta = arrayKartyStol.get(i - 1);
            arrayKartyUser.add(tempKarta);
            tempKarta.addAction(Actions.parallel(Actions.moveTo(sceneWidth / 2, 0, 0.3f)
                    , Actions.scaleTo(1, 1, 0.3f)));
            arrayKartyStol.remove(tempKarta);
        }
        stage.addAction(Actions.sequence(
                Actions.delay(0.3f),
                Actions.run(new Runnable() {
                    @Override
                    public void run() {
                        poradokUser();
                    }
                })));
        skolkoKartPoselUser = 0;
        skolkoKartPoselSopernik = 0;
        switchPointTableSopernik = 1;
        switchPointTableUser = 1;
    }

    /**
     * True when the opponent holds a card of a rank already on the table. proverkaEstHodUser below
     * does the same check for the user's hand.
     */
    public boolean proverkaEstHodSopernik() {

        boolean estRang = false;
        for (Karta sprite : arrayKartyStol) {
            for (Karta sprite2 : arrayKartySopernik) {
                if (sprite.rang == sprite2.rang) {
                    estRang = true;
                    break;
                }
            }
        }

        return estRang;
    }


    public boolean proverkaEstHodUser() {

        boolean estRang = false;
        for (Karta sprite : arrayKartyStol) {
            for (Karta sprite2 : arrayKartyUser) {
                if (sprite.rang == sprite2.rang) {
                    estRang = true;
                    break;
                }
            }
        }

        return estRang;
    }

    /**
     * True when the dropped card's rank is already on the table. For example, with ranks 7 and 9
     * on the table, a rank 9 card may be added and a rank 8 card may not.
     */
    public boolean proverkaKakojKartojHoditUser() {

        boolean estRang = false;
        for (Karta sprite : arrayKartyStol) {
            if (sprite.rang == kartaHodToTable.rang) {
                estRang = true;
                break;
            }
        }
        return estRang;
    }

    /**
     * The opponent's defence is read from the server: this only switches polling to
     * GET_BJET_SOPERNIK and marks the opponent as defending.
     */
    public void bietSopernik() {
        gameTurn = GameTurn.GET_BJET_SOPERNIK;
        chejHod = bietSopernik;
    }

    /** старая логика принятия биты от ИИ*/
    public void bietSopernikOld() {
        // Picks a defence from the opponent's hand. It first tries the first card of the attacked
        // suit with a higher rank. Failing that, among trumps it takes a higher trump of the
        // attacked suit or the lowest trump. When no defence is found the opponent takes,
        // otherwise the round goes on to a discard. Either way the user is offered the action
        // button when a card can be added.
        if (switchUserCondition != vzalSopernik) {
            boolean net = true;
            for (int i = 0; i < arrayKartySopernik.size(); i++) {
                Karta tempKarta = arrayKartySopernik.get(i);
                if (tempKarta.mast == kartaHodToTable.mast && tempKarta.rang > kartaHodToTable.rang) {
                    net = false;
                    arrayKartySopernik.remove(tempKarta);
                    arrayKartyStol.add(tempKarta);
                    moveToTableBietSopernik(tempKarta);
                    switchPointTableSopernik++;
                    break;
                } else net = true;
            }
            // net stays true only when the same-suit pass found nothing, since a match breaks out
            // with net false.
            if (net) {
                int minKozir = 100;

                for (int i = 0; i < arrayKartySopernik.size(); i++) {
                    Karta tempKarta = arrayKartySopernik.get(i);
                    if (tempKarta.kozir) {
                        if (tempKarta.rang < minKozir) {
                            minKozir = tempKarta.rang;
                        }
                    }
                }

                for (int i = 0; i < arrayKartySopernik.size(); i++) {
                    Karta tempKarta = arrayKartySopernik.get(i);
                    if (tempKarta.kozir) {
                        if (tempKarta.mast == kartaHodToTable.mast) {
                            if (tempKarta.rang > kartaHodToTable.rang) {
                                net = false;
                                arrayKartySopernik.remove(tempKarta);
                                arrayKartyStol.add(tempKarta);
                                moveToTableBietSopernik(tempKarta);

                                switchPointTableSopernik++;
                                break;

                            }
                        } else {
                            if (tempKarta.rang == minKozir) {
                                net = false;
                                arrayKartySopernik.remove(tempKarta);
                                arrayKartyStol.add(tempKarta);
                                moveToTableBietSopernik(tempKarta);

                                switchPointTableSopernik++;
                                break;
                            }
                        }


                    }
                }
            }

            // Opponent takes. If the user can add cards, the button offers the pass; otherwise the
            // opponent takes at once, both hands refill and the user attacks.
            if (net || switchUserCondition == vzalSopernik) {
                switchUserCondition = vzalSopernik;
                if (estPodkinutUser()) {
                    chejHod = hodUser;
                    podskazkaText = "Беру";
                    knopkaUser.button_pas();
                    stage.addActor(knopkaUser);
                    for (Karta sprite : arrayKartyUser) {
                        sprite.setTouchable(Touchable.enabled);
                    }
                } else {
                    chejHod = hodUser;
                    skolkoKartPoselUser = 0;
                    skolkoKartPoselSopernik = 0;
                    switchPointTableSopernik = 1;
                    switchPointTableUser = 1;
                    switchUserCondition = bitoUser;
                    vzalSopernik();
                    moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                    for (Karta sprite : arrayKartyUser) {
                        sprite.setTouchable(Touchable.enabled);
                    }
                    if (konecIgri) {
                        konecIgri();
                    }
                }
            } else {
                // Defence succeeded. If the user can add cards, the button offers the discard;
                // otherwise the table is discarded after 0.3 s, hands refill and the opponent
                // attacks.
                if (estPodkinutUser()) {
                    if (!konecIgri) {
                        knopkaUser.button_bito();
                        stage.addActor(knopkaUser);
                        switchUserCondition = bitoUser;
                        chejHod = hodUser;
                        for (Karta sprite : arrayKartyUser) {
                            sprite.setTouchable(Touchable.enabled);
                        }
                    } else {
                        konecIgri();
                    }

                } else {
                    chejHod = hodSopernik;
                    switchUserCondition = bitoUser;
                    stage.addAction(Actions.sequence(
                            Actions.delay(0.3f),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    bito();
                                }
                            })));

                    moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
                    for (Karta sprite : arrayKartyUser) {
                        sprite.setTouchable(Touchable.enabled);
                    }

                    chejHod = hodSopernik;

                    stage.addAction(Actions.sequence(
                            Actions.delay(delayHodSopernik),
                            Actions.run(new Runnable() {
                                @Override
                                public void run() {
                                    if (konecIgri)
                                        konecIgri();
                                }
                            })));
                }
            }
        }

    }


    /**
     * Checks the dropped card against the opponent's last attack. A trump attack needs a higher
     * trump, while a non-trump attack needs a higher card of its suit or any trump. For example,
     * against suit 2 rank 4, a suit 2 rank 6 card or any trump beats it, and a suit 3 rank 9
     * non-trump does not. A card that fails goes back to the hand.
     */
    public void bietUser() {
        if (kartaHodToTableSopernik.kozir) {
            if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            } else {
                for (Karta sprite : arrayKartyUser) {
                    sprite.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }

        } else {
            // The list changes come before moveToTableBietUser, so its one-card-left check sees
            // the hand without this card.
            if ((kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang) || kartaHodToTable.kozir) {
                chejHod = hodSopernik;
                arrayKartyStol.add(kartaHodToTable);
                arrayKartyUser.remove(kartaHodToTable);
                moveToTableBietUser(kartaHodToTable);
            } else {
                for (Karta sprite : arrayKartyUser) {
                    sprite.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }
        }
    }

    /**
     * Places the user's attack card. The first card of a round may be any card; later cards need a
     * rank already on the table, up to six cards per round. skolkoKartPoselUser counts them, and
     * only bito and the take methods reset it.
     */
    public void hodUserToTable() {
        // After the first card, moveToTableHodUser hands chejHod to the opponent's defence. A
        // further card is possible only once the opponent's defence returns chejHod to hodUser,
        // and it then goes through the second branch.
        if (skolkoKartPoselUser < 1 && chejHod == hodUser) {
            podskazkaText = " ";
            arrayKartyStol.add(kartaHodToTable);
            arrayKartyUser.remove(kartaHodToTable);
            moveToTableHodUser(kartaHodToTable);
            poradokUser();
            skolkoKartPoselUser++;
            switchPointTableUser++;

            if (switchPointTableUser > 6) {
                switchPointTableUser = 1;
            }
        } else if (skolkoKartPoselUser >= 1 && chejHod == hodUser) {
            if (proverkaKakojKartojHoditUser()) {
                // For example, with five cards already placed one more is accepted; the sixth
                // placed card blocks further ones.
                if (skolkoKartPoselUser < 6) {
                    arrayKartyStol.add(kartaHodToTable);
                    arrayKartyUser.remove(kartaHodToTable);
                    moveToTableHodUser(kartaHodToTable);
                    poradokUser();
                    skolkoKartPoselUser++;
                    switchPointTableUser++;
                } else {
                    for (Karta sprite : arrayKartyUser) {
                        sprite.setTouchable(Touchable.enabled);
                    }
                    poradokUser();
                }
            } else {
                for (Karta sprite : arrayKartyUser) {
                    sprite.setTouchable(Touchable.enabled);
                }
                poradokUser();
            }

            // Slots wrap from 7 back to 1.
            if (switchPointTableUser > 6) {
                switchPointTableUser = 1;
            }
        }
    }

    /**
     * Builds the sound and exit buttons 28 and 38 grid units below the top, in the column of the
     * menu button. The sound face follows the stored flag.
     */
    public void sozdaemSendvic() {


        sound = new Sandwich();
        if (!SharedStore.getInstance().getSound()) {
            sound.soundOff();
        } else {
            sound.soundOn();
        }
        sound.setName("sound");
        sound.setSize(kvadratSize * 8, kvadratSize * 8);
        sound.setPosition(sceneWidth - kvadratSize * 12, sceneHeight - kvadratSize * 28);
        stage.addActor(sound);

        exit = new Sandwich();
        exit.exit();
        exit.setName("exit");
        exit.setSize(kvadratSize * 8, kvadratSize * 8);
        exit.setPosition(sceneWidth - kvadratSize * 12, sceneHeight - kvadratSize * 38);
        stage.addActor(exit);


    }

    @Override
    public void show() {

    }

    @Override
    public void render(float delta) {

        // Background colour comes from the game's r, g, b values on a 0–255 scale.
        Gdx.gl.glClearColor(game.r / 255f, game.g / 255f, game.b / 255f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // запрос к серверу раз в две секунды
        if (TimeUtils.timeSinceNanos(startTime) > 1000000000) {

            // count rises once per elapsed second and a request is sent when it reaches 2, so the
            // server is polled about every two seconds. The first tick sends nothing and the
            // second sends and resets count to 0.
            count++;
            if (count > 1) {
                count = 0;

                switchRequest();
            }
            startTime = TimeUtils.nanoTime();
        }


        // Runs all pending actions, including the end-of-animation runnables that advance gameTurn
        // and chejHod.
        stage.act();

        stage.draw();


        game.batch.begin();

        // The labels are stage actors already drawn above, so text set here appears on the next
        // frame.
        if (labelCards != null && arrayKartyKoloda != null) {
            labelCards.setText("" + arrayKartyKoloda.size());
        }
        if (labelInfo != null) labelInfo.setText(podskazkaText);

        game.batch.end();

    }

    @Override
    public void resize(int width, int height) {
        // Passing true recentres the camera so the pixel layout stays anchored to the new screen
        // size.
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
        // libGDX calls hide when another screen is set, so leaving for the rating or main screen
        // releases this screen's stage and sounds.
        dispose();
    }

    @Override
    public void dispose() {
        // Releases the stage with its actors and the three sounds loaded in startGame.
        stage.dispose();
        soundKart.dispose();
        soundDlaKnopok.dispose();
        soundKonec.dispose();
    }
}
