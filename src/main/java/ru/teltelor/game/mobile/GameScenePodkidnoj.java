/*
 * Runs one round of a two-player card game between the user and a computer opponent on a scene2d
 * Stage. It builds and shuffles a 36-card deck, takes the trump suit from the card at index 0,
 * deals six cards to each side and lays out both hands as fans. Whose move it is lives in shared
 * fields: chejHod holds the current phase, switchUserCondition holds what the user button does,
 * and further fields count the cards played in the bout and pick table slots. A card dropped by
 * the user goes to hodUserToTable or bietUser, and the end of that move animation calls the
 * opponent's answer, bietSopernik or hodSopernikToTable. Refills, delays and turn changes are
 * chained through Stage actions, so the outcome depends on the order those delays fire. Each
 * end-of-game check feeds finishGame, which acts only on its first call.
 */
package ru.teltelor.game.mobile;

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
import com.badlogic.gdx.utils.viewport.ScreenViewport;

import java.util.ArrayList;
import java.util.Collections;

import ru.teltelor.game.MyGame;
import ru.teltelor.game.common.Button;
import ru.teltelor.game.common.Common;
import ru.teltelor.game.common.Karta;
import ru.teltelor.game.common.Mast;
import ru.teltelor.game.common.MyRectangle;
import ru.teltelor.game.common.Plaska;
import ru.teltelor.game.common.Rubaska;
import ru.teltelor.game.common.Sandwich;
import ru.teltelor.game.util.SharedStore;

public class GameScenePodkidnoj implements Screen {

	final MyGame game;
	private Stage stage;
	/**
	 * kartaVibral is the hand card the user has lifted. kartaHodToTable is the user card being
	 * played. kartaHodToTableSopernik is the opponent's last attacking card, and bietUser checks
	 * the user's card against it.
	 */
	Karta spriteKarta, kartaVibral, kartaHodToTable, kartaHodToTableSopernik;
	/**
	 * rubaska is the deck back shown beside the trump card and is removed once the deck is empty.
	 * rubaskaToMoveFirst is a single card back that is flown back and forth to animate each deal.
	 */
	Rubaska rubaska, rubaskaToMoveFirst;
	Mast mast;
	Label labelCards, labelInfo, labelFinish;
	Sandwich sendvic,sound, exit;
	Common background;
	Actor actor;
	String nameOfactor, textUroven, textNextUroven, podskazkaText, zadanieText, konecIgriText, pobedaText;
	Button knopkaUser, okNacalo, okKonec, buttonFinish;
	Sound soundKart, soundDlaKnopok, soundKonec;


	/**
	 * Layout values are in screen pixels. kvadratSize is one sixty-fourth of the screen height,
	 * and pointZero is the left edge of a centred square as wide as the screen is tall. For a
	 * 1920x1080 screen, kvadratSize is 16.875 and pointZero is 960 - 540 = 420.
	 */
	float moveN, positionX, positionY, kvadratSize, sceneHeight, sceneWidth, pointZero, touchDownKartY,
	 poitToStart, coofDlaDelenia,startDragKartaX,startDragKartaY, moveYFirst, moveYSecond;
	/**
	 * Written by moveKartySkolody and read right after it, when the opponent's next move is
	 * scheduled. They are static, so every instance of this screen shares them.
	 */
	static float delaySecond, delayHodSopernik;
	/**
	 * chejHod takes the phase codes set in createPeremen: 1 means the user attacks, 2 the opponent
	 * attacks, 3 the user defends, 4 the opponent defends, and 0 means no one may act yet.
	 * switchUserCondition takes 1, 2 or 3 for the take-by-opponent, end-bout and user-takes button
	 * modes, and 0 for none. The switchPointTable fields choose one of six table slots, numbered 1
	 * to 6.
	 */
	int kozir, zIndex, raskladkaCoof, beforeLastKartRang, beforeLastKartMast, minRangKozir,
	 rotateKart, hodUser, hodSopernik, bietUser, bietSopernik, chejHod, colorFon,
	  skolkoKartMoveFirst, skolkoKartMoveSecond, lastKartMast, lastKartRang,
	  switchPointTableSopernik, switchPointTableUser, bitoUser = 2, vzalUser = 3, vzalSopernik = 1, 
	  idKartInUserArray, lastIndexArrayUser, switchUserCondition,
	  skolkoKartPoselUser, skolkoKartPoselSopernik;
	/**
	 * isMooving is true while a card flies to the table, and presses of the user button are
	 * ignored meanwhile. konecIgri becomes true on the first finishGame call and blocks later
	 * deals and moves.
	 */
	boolean isMooving, sortMast, estRangNaStole,
	vibralKartuUser, sendvicOpen, showTextKonecIgri, userWin, konecIgri, sopernikWin, uzeKonec,
	chageMatresku, alreadyVibral,alreadyDragging;




	/**
	 * Cards are drawn from the end of this list. The trump card at index 0 is therefore drawn
	 * last.
	 */
	ArrayList<Karta> arrayKartyKoloda =new ArrayList<Karta>();
	ArrayList<Karta> arrayKartyUser =new ArrayList<Karta>();
	ArrayList<Karta> arrayKartySopernik =new ArrayList<Karta>();
	ArrayList<Karta> arrayKartyStol =new ArrayList<Karta>();

	/**
	 * The stage becomes the input processor before createPeremen builds the table, so the
	 * listeners added there receive touches at once.
	 */
	public GameScenePodkidnoj(MyGame game) {
		this.game = game;
		stage = new Stage(new ScreenViewport());
		Gdx.input.setInputProcessor(stage);
		createPeremen();
	}

	/**
	 * Resets all round state and then calls startGame. chejHod stays 0 here, which blocks card
	 * dragging until the delayed deal in razdaca picks who moves first.
	 */
	public void createPeremen() {
		switchPointTableUser=1;
		switchPointTableSopernik=1;
		positionX = 0;
		positionY = 0;
		isMooving = false;
		kozir = 0;
		zIndex = 0;
		coofDlaDelenia = 0;
		poitToStart = 0;
		moveN = 0;
		chejHod=0;
		hodUser=1;
		hodSopernik=2;
		bietUser=3;
		bietSopernik=4;
		konecIgri=false;
		skolkoKartPoselUser=0;
		estRangNaStole=false;
		vibralKartuUser=false;
		podskazkaText = " ";
		sendvicOpen = false;
		zadanieText = " ";
		konecIgriText =" ";
		userWin=false;
		sopernikWin= false;
		uzeKonec = false;
		lastKartRang = 0;
		lastKartMast =0;
		chageMatresku = false;
		moveYFirst=0;
		moveYSecond=0;
		skolkoKartMoveFirst=0;
		skolkoKartMoveSecond=0;
		beforeLastKartRang=0;
		beforeLastKartMast=0;
		alreadyVibral = false;
		alreadyDragging = false;
		idKartInUserArray=0;
		lastIndexArrayUser=0;
		
		startGame();
	}

	
	/**
	 * Loads the sounds, computes the layout units and builds the deck. It then runs the setup
	 * steps in order: input listener, deal animation, empty fan layouts, the user button and the
	 * labels.
	 */
	public void startGame() {
		 soundKart = Gdx.audio.newSound(Gdx.files.internal("card.mp3"));
		 soundDlaKnopok = Gdx.audio.newSound(Gdx.files.internal("buttonSound.mp3"));
		 soundKonec = Gdx.audio.newSound(Gdx.files.internal("gin.mp3"));

		sceneWidth = Gdx.graphics.getWidth();
		sceneHeight = Gdx.graphics.getHeight();
		kvadratSize = Gdx.graphics.getHeight()/64f;
		pointZero = sceneWidth/2 - sceneHeight/2;
		
		
		
		Common background = new Common ();
		background.setTexture(3);
		background.setSize(game.sceneWidth, game.sceneHeight);
		background.setPosition(0, 0);
		background.setTouchable(Touchable.disabled);
		stage.addActor(background);

		pobedaText = "Победа!";
		
		// создание карты
		for (int i = 0; i < 36; i++) {
			spriteKarta = new Karta();
			spriteKarta.setName("karta"+i );
			spriteKarta.name = spriteKarta.getName();
			spriteKarta.createSpriteKarta(i);
			viborKartyUser(spriteKarta);
			spriteKarta.setTouchable(Touchable.disabled);
			arrayKartyKoloda.add(spriteKarta);
			// i / 9 + 1 gives suits 1 to 4 and i % 9 + 1 gives ranks 1 to 9. For example, i = 20
			// yields suit 3 and rank 3.
			spriteKarta.mast = i / 9 + 1;
			spriteKarta.rang = i % 9 + 1;
			spriteKarta.arrayId = i;
		}

		// The card at index 0 after the shuffle sets the trump suit. Because draws come from the
		// end, this card stays in the deck until last, and razdaca shows it face up.
		Collections.shuffle(arrayKartyKoloda);
		chejHod=0;
		kozir=arrayKartyKoloda.get(0).mast;

		// Flags every card of the trump suit, nine in all, so the move logic can test kozir
		// directly.
		for (int i = 0; i < arrayKartyKoloda.size(); i++) {
			Karta spriteKarta2 = arrayKartyKoloda.get(i);
			if (spriteKarta2.mast == kozir){
				spriteKarta2.kozir=true;
			}
		}
		
		//создание сэндвича
		sendvic = new Sandwich();
		sendvic.sandwic();
		sendvic.setName("sendvic");
		sendvic.setSize(kvadratSize*8, kvadratSize*8);
		sendvic.setPosition(sceneWidth-kvadratSize*12, sceneHeight-kvadratSize*8);
		stage.addActor(sendvic);


		// The hands are still empty at this point because razdaca deals only after a 1.6 s delay.
		// The two layout calls that follow therefore place no cards.
		touchScreen();
		razdaca();
		poradokUser();
		poradokSopernik();
		sozdaemKnopkuUser();
		createLabels();
		
	}
	
/**
 * The konecIgri guard makes only the first call do anything, however many end checks fire. The
 * parameter shadows the field. Callers pass the field userWin, so when the opponent wins it is
 * still false and the defeat branch runs.
 */
private void finishGame(final boolean userWin) {
	
	

	if (!konecIgri) {
		konecIgri=true;
		stage.addAction(Actions.sequence(
				Actions.delay(0.5f),
				Actions.run(new Runnable() {
					public void run() {

						// A black rectangle covers the whole stage at 0.8 alpha, behind the result
						// widgets added after it.
						MyRectangle rectatngleDark = new MyRectangle(0, 0, stage.getWidth(), stage.getHeight(), Color.BLACK
								);
						rectatngleDark.setSize(stage.getWidth(), stage.getHeight());
						rectatngleDark.setPosition(0, 0);
						rectatngleDark.addAction(Actions.alpha(0.8f) );
						rectatngleDark.setName("darkRect");
						rectatngleDark.setZIndex(100);
						stage.addActor(rectatngleDark);

						// For a win, a pulsing image loops forever, scaling to 1.4 over 3 s and
						// back to 1.0 over 2.5 s, with a second image above it.
						if (userWin) {
							Common flash = new Common();
							flash.setTexture(5);
							flash.setSize(game.kvadrat16*10, game.kvadrat16*10);
							flash.setPosition(sceneWidth/2-game.kvadrat16*5, sceneHeight/2-game.kvadrat16*2);
							flash.setName("flash");
							flash.setOrigin(Align.center);
							flash.setZIndex(100);
							stage.addActor(flash);
							flash.addAction(Actions.forever(
									Actions.sequence(
											Actions.scaleTo(1.4f,1.4f,3f),
											Actions.scaleTo(1.0f,1.0f,2.5f))));
							Common kubok = new Common();
							kubok.setSize(game.kvadrat16*5, game.kvadrat16*5);
							kubok.setPosition(sceneWidth/2-game.kvadrat16*2.5f, sceneHeight/2+game.kvadrat16*1);
							kubok.kubok();
							kubok.setZIndex(100);
							kubok.setName("kubok");
							stage.addActor(kubok);
						}

						Plaska plaska = new Plaska();
						plaska.setButton(10);
						plaska.setSize(game.kvadrat16 * 12, game.kvadrat16 * 3);
						plaska.setPosition(sceneWidth/2 - game.kvadrat16 * 6, sceneHeight/2 - game.kvadrat16 * 2);
						plaska.setName("plaska");
						plaska.setZIndex(100);
						stage.addActor(plaska);

						// Touching this button moves to the PhoneRatingPodkidnoj screen.
						buttonFinish = new Button();
						buttonFinish.setButton(15);
						buttonFinish.setSize(game.kvadrat16 * 3, game.kvadrat16 * 3);
						buttonFinish.setPosition(sceneWidth/2 - game.kvadrat16 * 1.5f, sceneHeight/2 - game.kvadrat16 * 5.5f);
						buttonFinish.addListener(new InputListener() {
							public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
								game.setScreen(new PhoneRatingPodkidnoj(game));
								
								return true;
							}
						});
						buttonFinish.setZIndex(100);
						stage.addActor(buttonFinish);
						
					
						// A false getSound() means sound is on. The toggle in touchScreen sets the
						// flag to true when it switches sound off.
						if (!SharedStore.getInstance().getSound()) {
							soundKonec.play();	
						}
						
						labelFinish = new Label(" ", game.labelStyle);
						labelFinish.setSize(plaska.getWidth(), plaska.getHeight());
						labelFinish.setPosition(plaska.getX(), plaska.getY());
						labelFinish.setAlignment(Align.center);
						labelFinish.setTouchable(Touchable.disabled);
						labelFinish.setZIndex(100);
						
						
						stage.addActor(labelFinish);
						
						// A win adds twice the bet to the money and counts a win, while the label
						// shows the bet. A loss updates only the loss counter here.
						if (userWin) {
							labelFinish.setText("ПОБЕДА!\n+"+SharedStore.getInstance().getBet());
							SharedStore.getInstance().setMoney(SharedStore.getInstance().getMoney()+ SharedStore.getInstance().getBet()*2);
							SharedStore.getInstance().setWin(SharedStore.getInstance().getWin() + 1);
						}
						else{
							labelFinish.setText("ПОРАЖЕНИЕ!\n-"+SharedStore.getInstance().getBet());
							SharedStore.getInstance().setLost(SharedStore.getInstance().getLost() + 1);
						}
						
					}
				})));
		
		// Scheduled on its own 2 s timer, so the ad request fires 1.5 s after the overlay appears.
		// It is skipped when no service interface is set.
		stage.addAction(Actions.sequence(
					Actions.delay(2F),
					Actions.run(new Runnable() {


						@Override
						public void run() {
							if (game.serviceInterface != null) game.serviceInterface.showInterstitialAd();
							
						}
					})));
		}

	
}


	
/**
 * labelCards, at the top left, shows the deck count. labelInfo, at the right middle, shows
 * podskazkaText. render rewrites both every frame.
 */
public void createLabels() {

	labelCards = new Label("", game.labelStyle);
	labelCards.setSize(game.kvadrat16*10, game.kvadrat16*2);
	labelCards.setPosition(game.kvadrat16, sceneHeight-game.kvadrat16*2);
	labelCards.setAlignment(Align.left);
	labelCards.setTouchable(Touchable.disabled);
	labelCards.setZIndex(100);
	labelCards.setColor(Color.WHITE);
	stage.addActor(labelCards);

	labelInfo = new Label("", game.labelStyle);
	labelInfo.setSize(game.kvadrat16*5, game.kvadrat16*2);
	labelInfo.setPosition(sceneWidth-game.kvadrat16*5-kvadratSize*8, sceneHeight/2-game.kvadrat16*1);
	labelInfo.setAlignment(Align.right);
	labelInfo.setTouchable(Touchable.disabled);
	labelInfo.setZIndex(100);
	labelInfo.setColor(Color.WHITE);
	stage.addActor(labelInfo);
	

}

	
	
/**
 * The button is not added to the stage here. Each mode sets its look (pas, bito or beru) and adds
 * it, and bito, vzalSopernik and vzalUser remove it again.
 */
public void sozdaemKnopkuUser(){
	knopkaUser = new Button();
	knopkaUser.setName("knopkaUser");
	knopkaUser.setSize(game.kvadrat16*4.5f, game.kvadrat16*2.5f);
	knopkaUser.setPosition(sceneWidth - game.kvadrat16*5.5f, game.kvadrat16*1);
}




	
	/**
	 * Lays the opponent's hand out as a fan along the top edge, with rotations starting at minus
	 * the card count and rising by 2. For 6 cards that gives -6, -4, -2, 0, 2 and 4.
	 */
	public void poradokSopernik() {
		if (arrayKartySopernik.size()>0) {

			rotateKart=-arrayKartySopernik.size();
			Karta spriteKarta = arrayKartySopernik.get(0);

			// The divisor grows in steps of 0.1 until the fan width fits into a third of the
			// screen height. With width 100, 6 cards and a height of 1080, 700 / 2.0 = 350 fits
			// under 360, so the divisor stops near 2.0. The step spacing moveN below is then (360
			// - 100) / 6, about 43.
			coofDlaDelenia = 1;
			while ((arrayKartySopernik.size() * spriteKarta.getWidth() + spriteKarta.getWidth())
					/ coofDlaDelenia > sceneHeight / 3) {
				coofDlaDelenia += 0.1f;
			}

			poitToStart = sceneWidth / 2
					- (arrayKartySopernik.size() * spriteKarta.getWidth() + spriteKarta.getWidth())
							/ coofDlaDelenia / 2;

			moveN = (sceneHeight / 3 - spriteKarta.getWidth()) / arrayKartySopernik.size();

			for (int i = 0; i < arrayKartySopernik.size(); i++) {
				Karta spriteKarta2 = arrayKartySopernik.get(i);
				spriteKarta2.rubaskaSopernik(36);
				spriteKarta2.setSize(kvadratSize * 10, kvadratSize * 14);
				spriteKarta2.setPosition(poitToStart + moveN * i, sceneHeight-kvadratSize * 4);
				spriteKarta2.setOrigin(Align.center);
				stage.addActor(spriteKarta2);
				spriteKarta2.setZIndex(i);
				spriteKarta2.addAction( Actions.parallel(
						Actions.rotateTo(rotateKart),
						Actions.scaleTo(1, 1)
						));

				rotateKart += 2;
			}
		}
	}

	/**
	 * True only when the deck and the given hand are both empty. This is the win test for the side
	 * that owns that hand.
	 */
	public boolean proverkaKonecIgri(ArrayList arr){
		return arrayKartyKoloda.size()==0&&arr.size()==0;
	}




	/**
	 * Lays out the user's hand along the bottom using the same fitting rule as poradokSopernik.
	 * Rotations start at the card count and fall by 2, and cards sit 12 units below the screen
	 * edge, so part of each card is off screen.
	 */
	public void poradokUser() {

		if(arrayKartyUser.size()>0) {
			rotateKart=arrayKartyUser.size();
			Karta spriteKarta = arrayKartyUser.get(0);

			coofDlaDelenia = 1;
			while ((arrayKartyUser.size() * spriteKarta.getWidth() + spriteKarta.getWidth())
					/ coofDlaDelenia > sceneHeight+kvadratSize*raskladkaCoof) {
				coofDlaDelenia += 0.1f;
			}

			poitToStart = sceneWidth / 2
					- (arrayKartyUser.size() * spriteKarta.getWidth() + spriteKarta.getWidth())
							/ coofDlaDelenia / 2;

			moveN = (sceneHeight+kvadratSize*raskladkaCoof - spriteKarta.getWidth()) / arrayKartyUser.size();

			// Sorts by Karta's natural order. When sortMast is set, a second sort runs with each
			// card's sortMast flag on, and the flags are cleared again right after, so they are on
			// only during that sort.
			Collections.sort(arrayKartyUser);
			
			if (sortMast) {
				for (int i = 0; i < arrayKartyUser.size(); i++) {
					Karta spriteKarta2 = arrayKartyUser.get(i);
					spriteKarta2.sortMast = true;
				}
				Collections.sort(arrayKartyUser);
				for (int i = 0; i < arrayKartyUser.size(); i++) {
					Karta spriteKarta2 = arrayKartyUser.get(i);
					spriteKarta2.sortMast = false;
				}
			}


			for (int i = 0; i < arrayKartyUser.size(); i++) {
				Karta spriteKarta2 = arrayKartyUser.get(i);
				spriteKarta2.setPosition(poitToStart + moveN * i, 0-kvadratSize * 12);
				spriteKarta2.setSize(kvadratSize * 24, kvadratSize * 34);
				spriteKarta2.setOrigin(Align.center);
				spriteKarta2.setZIndex(i);
				spriteKarta2.addAction( Actions.rotateTo(rotateKart));
				rotateKart-=2;
			}
			// Makes every hand card touchable, which undoes the disabling done when a card leaves
			// for the table.
			for (Karta spriteKarta2:arrayKartyUser) {
				spriteKarta2.setTouchable(Touchable.enabled);	
			}
		}
		// Keeps the user button drawn above the newly ordered cards.
		if(knopkaUser!=null) knopkaUser.setZIndex(100);
	}



	/**
	 * A single stage listener handles every tap. It hit-tests the actor under the touch and
	 * branches on that actor's name. It returns true so the stage keeps receiving the rest of the
	 * touch.
	 */
	public void touchScreen() {

		stage.addListener(new InputListener() {
			public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
				actor = stage.hit(x, y, false);
				if (actor != null) {
					nameOfactor = actor.getName();

				

					if (nameOfactor == "okKonec") {
						okKonec.addAction(Actions.sequence(
								Actions.scaleTo(0.9f, 0.9f, 0.05f),
								Actions.scaleTo(1f, 1f, 0.05f),
								Actions.delay(0.2f),
								Actions.run(new Runnable() {
									public void run() {
										game.setScreen(new PhoneRatingPodkidnoj(game));
									}})));
					}
					
					// Presses are ignored while a card is still flying to the table. The mode in
					// switchUserCondition picks the action.
					if (nameOfactor == "knopkaUser" && !isMooving) {
						

						if (!SharedStore.getInstance().getSound()) {
							soundDlaKnopok.play();	
						}
						
						
						// The opponent takes the table. The user draws first (komuFirst 1) and
						// attacks next. vzalSopernik resets switchUserCondition to 0, so the later
						// mode checks in this same tap do not fire.
						if (switchUserCondition==vzalSopernik) {
							vzalSopernik();
							moveKartySkolody(1,arrayKartyUser, arrayKartySopernik);
							chejHod = hodUser;
						
							skolkoKartPoselUser = 0;
							skolkoKartPoselSopernik = 0;
							switchPointTableSopernik = 1;
							switchPointTableUser = 1;
							
							if (arrayKartyKoloda.size() == 0 && arrayKartyUser.size() == 0 && !uzeKonec) {
								userWin= true;

								
								finishGame(userWin);
								Gdx.app.log("igra", "KONEC IGRI BIET USER WIN1");
							}
							Gdx.app.log("igra", "KONEC IGRI BIET USER WIN2");
							
							
						}

						// Ends the bout. moveKartySkolody must run before the next delay is built,
						// because it computes delayHodSopernik from the number of cards to deal.
						// The opponent then attacks once both refills have finished.
						if (switchUserCondition==bitoUser) {
							
							stage.addAction(Actions.sequence(
									Actions.delay(0.3f),
									Actions.run(new Runnable() {
										public void run() {
											bito();
										}
									})));

							moveKartySkolody(1,arrayKartyUser, arrayKartySopernik);
							chejHod = hodSopernik;
							stage.addAction(Actions.sequence(
									Actions.delay(delayHodSopernik),
									Actions.run(new Runnable() {
										public void run() {
											if (!konecIgri) {
												hodSopernikToTable();
											}
											else  finishGame(userWin);
										}
									})));

						}

						// The user takes the table. The opponent draws first (komuFirst 2) and
						// attacks again after the refill delay. vzalUser clears the mode to 0.
						if (switchUserCondition==vzalUser) {
							vzalUser();
							moveKartySkolody(2,arrayKartySopernik, arrayKartyUser);
							chejHod = hodSopernik;
							
							if (!konecIgri  && arrayKartyKoloda.size() == 0 &&
									proverkaKonecIgri(arrayKartySopernik)) {
								sopernikWin = true;
								finishGame(userWin);
							}

							stage.addAction(Actions.sequence(
									Actions.delay(delayHodSopernik),
									Actions.run(new Runnable() {
										public void run() {
											if (!konecIgri) {
												hodSopernikToTable();
											}
											else  finishGame(userWin);
										}
									})));
							
						}						
					}

					
					if (nameOfactor=="exit") {
						game.setScreen(new PhoneRatingPodkidnoj(game));
					}

					// The menu button toggles the sound and exit buttons, creating them on open
					// and removing them on close.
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

					// Flips the stored sound flag and the button's icon together. A true flag
					// means muted.
					if (nameOfactor=="sound") {
						if (!SharedStore.getInstance().getSound()) {
							sound.soundOff();
							SharedStore.getInstance().setSound(true);
							
						}
						else {
							sound.soundOn();
							SharedStore.getInstance().setSound(false);
							
						}
						
					}	

				}

				return true;
			}
		});
	}

	/**
	 * Drag handling for one card. enter lifts the card, drag moves it, dragStop decides whether it
	 * was played, and exit restores the fan. The listener acts only in the user's attack or
	 * defence phases.
	 */
	public void viborKartyUser(Karta spriteKarta){
		spriteKarta.addListener(new DragListener() {
			public void enter(InputEvent event, float x, float y, int pointer, Actor fromActor) {
				if (chejHod == bietUser || chejHod == hodUser) {
					actor = spriteKarta.hit(x, y, false);
					startDragKartaX=x;
					startDragKartaY=y;
					lastIndexArrayUser=arrayKartyUser.size()-1;
					
					// Only the hand card under the pointer that is not already lifted is selected.
					// The last card rises 3 units right and 10 up, and any other card rises 6
					// units left and 10 up.
					for (int i = 0; i < arrayKartyUser.size(); i++) {
						Karta spriteKarta2 = arrayKartyUser.get(i);
						if (spriteKarta2.equals(actor)&&!spriteKarta2.vibral) {
							idKartInUserArray=i;
							kartaVibral = spriteKarta2;
							kartaVibral.vibral=true;
							
							kartaVibral.setZIndex(100);
							
							if (i==lastIndexArrayUser) {
								kartaVibral.addAction(Actions.moveBy(kvadratSize*3, kvadratSize*10, 0.1f));	
							}else {
								kartaVibral.addAction(Actions.moveBy(-kvadratSize*6, kvadratSize*10, 0.1f));	
							}
						
						}
					}

					// Spreads the other cards apart. A card left of the selection at index i moves
					// (i + 5) units left, and a card right of it moves (10 - i) units right, each
					// dropping 1 unit. With the selection at index 4, card 2 moves 7 units left
					// and card 7 moves 3 units right.
					for (int i = 0; i < arrayKartyUser.size(); i++) {
						Karta spriteKarta2 = arrayKartyUser.get(i);
						if(!spriteKarta2.equals(kartaVibral)) {
							if (i<idKartInUserArray) {
								spriteKarta2.addAction(Actions.moveBy(-kvadratSize*(i+5), -kvadratSize, 0.1f));	
							}else {
								spriteKarta2.addAction(Actions.moveBy(kvadratSize*(10-i), -kvadratSize, 0.1f));
							}
						}
					}
				}
			}
			
			
			// Cards still in the lower sixth of the screen lose their pending moves, so the
			// re-layout wins. Cards higher up, such as one flying to the table, keep their
			// animation.
			public void exit(InputEvent event, float x, float y, int pointer, Actor toActor) {
				for (int i = 0; i < arrayKartyUser.size(); i++) {
					
					Karta spriteKarta2 = arrayKartyUser.get(i);
					if (!(spriteKarta2.getY()>sceneHeight/6)) {
						spriteKarta2.clearActions();
					}
					spriteKarta2.vibral = false;
					
			}
				poradokUser();
			}
			
			// A drop counts as a play only when the card's y is above one sixth of the screen
			// height, and otherwise the fan is restored. An attack also needs the opponent to
			// still hold cards.
			public void dragStop(InputEvent event, float x, float y, int pointer) { 
				if (kartaVibral!=null) {
					if (kartaVibral.getY() > sceneHeight/6) {
						

						for (int i = 0; i < arrayKartyUser.size(); i++) {
							Karta spriteKarta2 = arrayKartyUser.get(i);
							spriteKarta2.vibral = false;
						}

						
						for (int i = 0; i < arrayKartyUser.size(); i++) {
							Karta spriteKarta2 = arrayKartyUser.get(i);
							if (spriteKarta2.equals(kartaVibral)) {
								kartaHodToTable = spriteKarta2;
							}
						}

						if (chejHod==bietUser || (chejHod == hodUser && arrayKartySopernik.size() > 0)  ) {
							if (chejHod==bietUser) {
								bietUser();
							}

							if (chejHod==hodUser) {
								if (!konecIgri) hodUserToTable();
							}
						}else {
							poradokUser();
						}

					}  
					else {
						poradokUser();
					}
				}
			}

			// x and y are relative to the card. Each event shifts it by the pointer's offset from
			// the entry point, corrected by the same -6 and +10 unit offset used in the lift.
			public void drag(InputEvent event, float x, float y, int pointer) {
				if (kartaVibral!=null&&kartaVibral.vibral) {
					kartaVibral.moveBy(x-startDragKartaX-kvadratSize*6, y-startDragKartaY+kvadratSize*10);
				}
			}
		});
	}

	

	/**
	 * Draws from the end of the deck until the hand has 6 cards or the deck runs out. A hand of 2
	 * takes four cards. The loop count is fixed by the starting hand size.
	 */
	public void beretKartySkolodySopernik() {

		
		for (int i = arrayKartySopernik.size(); i < 6; i++) {

			if (arrayKartyKoloda.size()>0) {
			spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);

			arrayKartySopernik.add(spriteKarta);
			arrayKartyKoloda.remove(spriteKarta);
			spriteKarta.setSize(kvadratSize * 10, kvadratSize * 14);

			stage.addActor(spriteKarta);

			spriteKarta.setTouchable(Touchable.disabled);
			
			}
		}
		poradokSopernik();

		// Once the deck is empty, the deck back gives way to the trump suit marker.
		if (arrayKartyKoloda.size() <= 0) {
			rubaska.remove();
			stage.addActor(mast);

		}

		if(!konecIgri && proverkaKonecIgri(arrayKartySopernik) ) {
			sopernikWin=true;
			finishGame(userWin);
		}

	}

	/**
	 * Sets up the deck visuals and plays a dealing animation of 6 round trips at 0.1 s each way,
	 * about 1.2 s. The real deal runs in an action 1.6 s later, so the animation finishes first.
	 */
	public void razdaca() {

		minRangKozir=100;
		
		mast = new Mast();
		mast.setName("mast");
		mast.setPosition(kvadratSize, sceneHeight/2 + kvadratSize*4);
		mast.setSize(kvadratSize * 8, kvadratSize * 8);	
		mast.mast(kozir);

		rubaska = new Rubaska();
		rubaska.setName("rubaska");
		rubaska.setPosition(0- kvadratSize*9, sceneHeight/2+ kvadratSize*4);
		rubaska.setSize(kvadratSize * 12, kvadratSize * 17);
		
		rubaska.rubaska();
		stage.addActor(rubaska);
		rubaska.addAction(Actions.rotateTo(5));

		rubaskaToMoveFirst = new Rubaska();
		rubaskaToMoveFirst.setName("rubaskaToMoveFirst");
		rubaskaToMoveFirst.setZIndex(100);
		rubaskaToMoveFirst.setPosition(0- kvadratSize*14, sceneHeight/2);
		rubaskaToMoveFirst.setSize(kvadratSize * 12, kvadratSize * 17);
		rubaskaToMoveFirst.rubaska();
		stage.addActor(rubaskaToMoveFirst);
		rubaskaToMoveFirst.addAction(Actions.repeat(6,
				Actions.sequence(
				Actions.moveTo(sceneWidth/2,0-kvadratSize*14, 0.10f),
				Actions.moveTo(0- kvadratSize*14, sceneHeight/2),
				Actions.moveTo(sceneWidth/2,sceneHeight, 0.10f),
				Actions.moveTo(0- kvadratSize*14, sceneHeight/2),
				Actions.run(new Runnable() {public void run() {}})
				)));
		
		stage.addAction(Actions.sequence(
				Actions.delay(1.6f),
				Actions.run(new Runnable() {
					public void run() {
					
		// With a full deck the user takes the last six cards and the opponent the next six. That
		// leaves 24, so index 0, the trump card, is still present and is shown beside the deck.
		beretKartySkolodyUser();
		beretKartySkolodySopernik();
		
		spriteKarta = arrayKartyKoloda.get(0);
		spriteKarta.setPosition(0 - kvadratSize * 7, sceneHeight / 2 + kvadratSize * 17);
		spriteKarta.setSize(kvadratSize * 12, kvadratSize * 17);
		stage.addActor(spriteKarta);
		spriteKarta.setTouchable(Touchable.disabled);
		spriteKarta.addAction(Actions.rotateTo(-70));
		rubaska.setZIndex(100);
		

		// The lowest trump rank across both hands decides who starts. If no one holds a trump,
		// minRangKozir stays 100, no user card matches, and the opponent starts.
		for (int i = 0; i < arrayKartyUser.size(); i++) {
			Karta spriteKarta2 = arrayKartyUser.get(i);
			if (spriteKarta2.kozir && spriteKarta2.rang < minRangKozir) {
				minRangKozir = spriteKarta2.rang;
			}
			
		}

		for (int i = 0; i < arrayKartySopernik.size(); i++) {
			Karta spriteKarta2 = arrayKartySopernik.get(i);
			if (spriteKarta2.kozir && spriteKarta2.rang < minRangKozir) {
				minRangKozir = spriteKarta2.rang;
			}
			
		}

		boolean ceckKozir = false;

		for (int i = 0; i < arrayKartyUser.size(); i++) {
			Karta spriteKarta2 = arrayKartyUser.get(i);
			if (spriteKarta2.kozir && spriteKarta2.rang == minRangKozir) {
				ceckKozir = true;
				chejHod = hodUser;
				podskazkaText ="Ваш ход";
				break;
			}
		}

		if (!ceckKozir) {
			chejHod = hodSopernik;
			hodSopernikToTable();
		}
		
		
		
					}})));
	}


	/**
	 * Refills both hands after a bout. komuFirst 1 means the user draws first, and 2 means the
	 * opponent does. The first count is 6 minus the hand size, never below 0 or above the deck
	 * size. The second is capped by what remains after the first. With a deck of 5 and hands of 3
	 * and 4, the counts are 3 and 2, so delaySecond = 1.9 and delayHodSopernik = 2.8.
	 */
	public void moveKartySkolody(final int komuFirst, final ArrayList arrayKartyFirst, ArrayList arrayKartySecond){
		moveYFirst=0;
		moveYSecond=0;
		skolkoKartMoveFirst=0;
		skolkoKartMoveSecond=0;
		delaySecond=0;
		delayHodSopernik=0;


		skolkoKartMoveFirst=6-arrayKartyFirst.size();

		if (arrayKartyFirst.size()>=6) {
			skolkoKartMoveFirst=0;
		}

		if (arrayKartyKoloda.size()<skolkoKartMoveFirst) {
			skolkoKartMoveFirst=arrayKartyKoloda.size();
		}

		skolkoKartMoveSecond=6-arrayKartySecond.size();

		if (arrayKartySecond.size()>=6) {
			skolkoKartMoveSecond=0;
		}
		if (arrayKartyKoloda.size()-skolkoKartMoveFirst<skolkoKartMoveSecond) {
			skolkoKartMoveSecond=arrayKartyKoloda.size()-skolkoKartMoveFirst;
		}

		// The first run lasts 1 s plus 0.2 s per card, so starting the second at 1.3 s plus 0.2 s
		// per first card leaves a 0.3 s gap between the two animations on the shared card back.
		delaySecond= 0.2f*skolkoKartMoveFirst + 1.3f;
		delayHodSopernik = delaySecond + 0.2f*skolkoKartMoveSecond + 0.5f;

		// Sets where the flying back goes for each run: below the screen for the user and above it
		// for the opponent.
		if (komuFirst==1) {
			moveYFirst = 0-kvadratSize * 14;
			moveYSecond = sceneHeight;
		}
		else {
			moveYFirst = sceneHeight;
			moveYSecond = 0-kvadratSize * 14;
		}

		// Each draw method is called only after its animation and only if its count is above zero.
		// A side with a full hand, or facing an empty deck, never has its draw method called.
		if (skolkoKartMoveFirst>0&&!konecIgri) {
			rubaskaToMoveFirst.setZIndex(100);
			rubaskaToMoveFirst.addAction(
					Actions.sequence(
					Actions.delay(1), 
					Actions.repeat(skolkoKartMoveFirst,Actions.sequence(
						Actions.moveTo(sceneWidth/2,moveYFirst, 0.2f),
						Actions.moveTo(0- kvadratSize*14, sceneHeight/2))),
						Actions.run(new Runnable() {
							public void run() {
								if (komuFirst==1) beretKartySkolodyUser();
								else beretKartySkolodySopernik();
							}
						})
					));
			
		}

		if (skolkoKartMoveSecond>0&&!konecIgri) {
			rubaskaToMoveFirst.setZIndex(100);
			rubaskaToMoveFirst.addAction(Actions.sequence(
					Actions.delay(delaySecond),
					Actions.repeat(skolkoKartMoveSecond,Actions.sequence(
							Actions.moveTo(sceneWidth/2,moveYSecond, 0.2f),
							Actions.moveTo(0- kvadratSize*14, sceneHeight/2))),
							Actions.run(new Runnable() {
								public void run() {
									if (komuFirst==1) beretKartySkolodySopernik();
									else beretKartySkolodyUser();
								}
							})
						));
		}
	}

	/**
	 * The user-side twin of beretKartySkolodySopernik. Cards get the larger hand size and become
	 * touchable, and an empty deck plus an empty hand means a user win.
	 */
	public void beretKartySkolodyUser() {

		for (int i = arrayKartyUser.size(); i < 6; i++) {
			if (arrayKartyKoloda.size()>0) {
				spriteKarta = arrayKartyKoloda.get(arrayKartyKoloda.size() - 1);

				arrayKartyUser.add(spriteKarta);

				
				
				arrayKartyKoloda.remove(spriteKarta);
				
				spriteKarta.setSize(kvadratSize * 24, kvadratSize * 34);
				
				
				
				stage.addActor(spriteKarta);

				spriteKarta.setTouchable(Touchable.enabled);
			}
		}

		poradokUser();

		if (arrayKartyKoloda.size() <= 0) {
			rubaska.remove();
			stage.addActor(mast);
		}

		if(!konecIgri && proverkaKonecIgri(arrayKartyUser)) {
			userWin=true;
			finishGame(userWin);
		}

	}

	/**
	 * Walks the table from the end so that removing an element does not shift the ones still to
	 * visit. Each card flies off the right edge after 0.3 s. The bout counters and slots then
	 * reset for the next bout.
	 */
	public void bito(){

		knopkaUser.remove();
		
		for (int i = arrayKartyStol.size(); i>0; i--) {
			Karta spriteKarta2 = arrayKartyStol.get(i-1);
			spriteKarta2.setTouchable(Touchable.disabled);
			spriteKarta2.addAction(
					Actions.sequence(
							Actions.delay(0.3f),
							Actions.moveTo(sceneWidth + kvadratSize*4, (sceneHeight/2)-(spriteKarta2.getHeight()/2), 0.3f)
									));
			arrayKartyStol.remove(spriteKarta2);

		}

		skolkoKartPoselUser = 0;
		skolkoKartPoselSopernik = 0;
		switchPointTableSopernik = 1;
		switchPointTableUser = 1;
		
	}

	/**
	 * True when any user card shares a rank with any table card. The break leaves only the inner
	 * loop, which does not change the result. A table holding a 7 and a user hand holding a 7
	 * gives true.
	 */
	public boolean estPodkinutUser() {
		boolean est = false;
		for (Karta spriteKarta2:arrayKartyStol) {
			for (Karta spriteKarta3:arrayKartyUser) {
				if (spriteKarta2.rang == spriteKarta3.rang) {
					est = true;
					
					break;
				}
			}
		}
		
		return est;
	}
	

	
	/**
	 * Table cards join the opponent's hand and fly to the top centre. The hand is re-laid out
	 * after 0.9 s, once the 0.4 s delay and 0.4 s move are done.
	 */
	public void vzalSopernik() {

		knopkaUser.remove();
		podskazkaText = " ";
		switchUserCondition =0;
		
		for (int i = arrayKartyStol.size(); i>0; i--) {
			Karta spriteKarta2 = arrayKartyStol.get(i-1);
			arrayKartySopernik.add(spriteKarta2);
			spriteKarta2.addAction(Actions.sequence(
					Actions.delay(0.4f),
					Actions.moveTo(sceneWidth/2, sceneHeight, 0.4f)
					));
			arrayKartyStol.remove(spriteKarta2);
		}

		stage.addAction(Actions.sequence(
				Actions.delay(0.9f),
				Actions.run(new Runnable() {
					public void run() {
						poradokSopernik();
					}
				})));

	}


	/**
	 * Table cards join the user's hand and fly to the bottom centre over 0.3 s, and the fan is
	 * rebuilt when they land.
	 */
	public void vzalUser() {

		knopkaUser.remove();
		
		switchUserCondition =0;

		for (int i = arrayKartyStol.size(); i>0; i--) {
			Karta spriteKarta2 = arrayKartyStol.get(i-1);
			arrayKartyUser.add(spriteKarta2);

			spriteKarta2.addAction(Actions.parallel(			
					Actions.moveTo(sceneWidth/2, 0, 0.3f),
					Actions.scaleTo(1,1,0.3f)
					));
			arrayKartyStol.remove(spriteKarta2);
		}

		stage.addAction(Actions.sequence(
				Actions.delay(0.3f),
				Actions.run(new Runnable() {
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
	 * True when the opponent holds a card whose rank is already on the table, which decides
	 * whether it can add to its attack.
	 */
	public boolean proverkaEstHodSopernik(){

		boolean estRang = false;

		for (Karta spriteKarta2:arrayKartyStol) {
			for (Karta spriteKarta3:arrayKartySopernik) {
				if ( spriteKarta2.rang == spriteKarta3.rang ) {
					estRang = true;
					break;
				}

			}
		}
		return estRang;
	}
	
	public boolean proverkaEstHodUser(){

		boolean estRang = false;

		for (Karta spriteKarta2:arrayKartyStol) {
			for (Karta spriteKarta3:arrayKartyUser) {
				if ( spriteKarta2.rang == spriteKarta3.rang ) {
					estRang = true;
					break;
				}

			}
		}
		return estRang;
	}
	
	/**
	 * True when the dropped user card matches any table rank, the rule for every attack card after
	 * the first.
	 */
	public boolean proverkaKakojKartojHoditUser(){
		
		boolean estRang = false;
		for (Karta spriteKarta2:arrayKartyStol) {
			
			if ( spriteKarta2.rang == kartaHodToTable.rang ) {
				estRang = true;
				break;
			}
		}

		return estRang;
	}
	
	/**
	 * The opponent leads its lowest non-trump card. If its hand holds only trumps, it leads the
	 * lowest card overall. An empty hand counts as all trumps and leaves kartaHodToTableSopernik
	 * unchanged.
	 */
	public void vibiraemPervujuKartuSopernik() {
		boolean liKozir = true;
		for (int i=0; i< arrayKartySopernik.size(); i++){
			Karta spr =arrayKartySopernik.get(i);
			if (!spr.kozir) {
				liKozir = false;
				break;
			}
		}
		
		int minRang = 100;
		
		if (liKozir) {
			for (int i=0; i< arrayKartySopernik.size(); i++){
				Karta spr =arrayKartySopernik.get(i);
				if (spr.rang < minRang) {
					minRang = spr.rang;
				}
			}
			
			for (int i=0; i< arrayKartySopernik.size(); i++){
				if (arrayKartySopernik.get(i).rang==minRang) {
					kartaHodToTableSopernik = arrayKartySopernik.get(i);
					break;
				}
			}
		}else {
			for (int i=0; i< arrayKartySopernik.size(); i++){
				Karta spr =arrayKartySopernik.get(i);
				if (spr.rang < minRang && !spr.kozir) {
					minRang = spr.rang;
				}
			}
			
			for (int i=0; i< arrayKartySopernik.size(); i++){
				Karta spr =arrayKartySopernik.get(i);
				if (spr.rang==minRang && !spr.kozir) {
					kartaHodToTableSopernik = arrayKartySopernik.get(i);
					break;
				}
			}
		}
	}
	
	/**
	 * Whichever branch runs, the search is the same. For each table card, the first hand card of
	 * equal rank is taken, and later table cards overwrite it. With table ranks 3 then 5 and both
	 * ranks in hand, the 5 is chosen.
	 */
	public void vibiraemVtorujuKartuSopernik() {
		boolean bezKozir = false;
		for (int i=0; i < arrayKartySopernik.size(); i++){
			Karta spr =arrayKartySopernik.get(i);
			if (!spr.kozir) {
				bezKozir=true;
				break;
			}
		}
		
		if (bezKozir) {
			for (Karta spr:arrayKartyStol) {
				for (Karta spr2:arrayKartySopernik) {
					if (spr.rang == spr2.rang) {
						kartaHodToTableSopernik = spr2; 
						break;
					}
				}
			}
		}else {
			for (Karta spr:arrayKartyStol) {
				for (Karta spr2:arrayKartySopernik) {
					if (spr.rang == spr2.rang) {
						kartaHodToTableSopernik = spr2; 
						break;
					}
				}
			}
		}
	}


	/**
	 * The opponent defends against kartaHodToTable. Once it has chosen to take
	 * (switchUserCondition is vzalSopernik), further cards the user adds get no defence.
	 */
	public void bietSopernik(){
		if (switchUserCondition!=vzalSopernik) {

			boolean isBitoSopernik = false;

			
			// Takes the first higher card of the same suit in hand order, which is not always the
			// lowest such card.
			for (int i=0; i < arrayKartySopernik.size(); i++){
				Karta spr = arrayKartySopernik.get(i);
				if (spr.mast==kartaHodToTable.mast && spr.rang > kartaHodToTable.rang){
					arrayKartySopernik.remove(spr);
					arrayKartyStol.add(spr);
					moveToTableBietSopernik(spr);
					isBitoSopernik = true;
					switchPointTableSopernik++;
					break;
				}
			}
			
			// If that fails, the lowest trump rank is found. A higher trump of the same suit, or
			// the lowest trump of another suit, is then played.
			int minKozirRang = 100;
			if (!isBitoSopernik){
				for (int i=0; i < arrayKartySopernik.size(); i++){
					Karta spr = arrayKartySopernik.get(i);
					if (spr.kozir && spr.rang < minKozirRang){
						minKozirRang= spr.rang;
					}
				}
			}

			if (!isBitoSopernik) {
				for (int i=0; i < arrayKartySopernik.size(); i++){
					Karta spr = arrayKartySopernik.get(i);
					if (spr.kozir && spr.mast==kartaHodToTable.mast && spr.rang > kartaHodToTable.rang){
						arrayKartySopernik.remove(spr);
						arrayKartyStol.add(spr);
						moveToTableBietSopernik(spr);
						isBitoSopernik = true;
						switchPointTableSopernik++;
						break;
					}else {
						if (spr.kozir && spr.mast!=kartaHodToTable.mast && spr.rang == minKozirRang){
							arrayKartySopernik.remove(spr);
							arrayKartyStol.add(spr);
							moveToTableBietSopernik(spr);
							isBitoSopernik = true;
							switchPointTableSopernik++;
							break;
						}
					}
				}
			}
			

			// Undefended. If the user can add cards, the user keeps the attack with the take
			// button shown. Otherwise the opponent takes at once and the user draws first.
			if (!isBitoSopernik && switchUserCondition!=vzalSopernik){
				switchUserCondition=vzalSopernik;
				if (estPodkinutUser()) {
					chejHod = hodUser;
					podskazkaText ="Беру";
					knopkaUser.button_pas();
					stage.addActor(knopkaUser);
					for (Karta spr:arrayKartyUser) {
						spr.setTouchable(Touchable.enabled);
					}
				}else {
					chejHod = hodUser;
					skolkoKartPoselUser = 0;
					skolkoKartPoselSopernik = 0;
					switchPointTableSopernik = 1;
					switchPointTableUser = 1;
					switchUserCondition=bitoUser;
					vzalSopernik();
					moveKartySkolody(1, arrayKartyUser, arrayKartySopernik);
					for (Karta spr:arrayKartyUser) {
						spr.setTouchable(Touchable.enabled);
					}
					if (konecIgri) {
						finishGame(userWin);
					}
				}

				return;
			}
			
			
			// Defended. If the user can add more cards, the end-bout button appears. Otherwise the
			// bout ends, the user draws first, and the opponent attacks after the refill delay.
			if (isBitoSopernik&&switchUserCondition!=vzalSopernik){
				if (estPodkinutUser()) {
					if (!konecIgri) {
						knopkaUser.button_bito();
						stage.addActor(knopkaUser);
						switchUserCondition=bitoUser;
						chejHod = hodUser;
						for (Karta spr:arrayKartyUser) {
							spr.setTouchable(Touchable.enabled);
						}
						return;
					}
					else {
						finishGame(userWin);
						return;
					}
				}else {
					chejHod = hodSopernik;
					switchUserCondition=bitoUser;
					stage.addAction(Actions.sequence(
							Actions.delay(0.3f),
							Actions.run(new Runnable() {
								public void run() {
									bito();
								}
							})));
						moveKartySkolody(1,arrayKartyUser, arrayKartySopernik);
						for (Karta spr:arrayKartyUser) {
							spr.setTouchable(Touchable.enabled);
						}
						chejHod = hodSopernik;

						stage.addAction(Actions.sequence(
								Actions.delay(delayHodSopernik),
								Actions.run(new Runnable() {
									public void run() {
										if (!konecIgri) {
											hodSopernikToTable();
										}
										else  finishGame(userWin);
									}
								})));
						return;
				}
				}
			
		}

	}
	
	/**
	 * Opponent attack. The first card of a bout is always played. Later cards need a matching
	 * rank, fewer than 6 cards played, and a user with cards left. Otherwise the bout ends and the
	 * opponent draws first. The first branch sets chejHod to bietUser, so the second check does
	 * not run in the same call.
	 */
	public void hodSopernikToTable() {
		
		if (skolkoKartPoselSopernik < 1 && chejHod == hodSopernik) {
			
			vibiraemPervujuKartuSopernik();
			
			arrayKartyStol.add(kartaHodToTableSopernik);
			arrayKartySopernik.remove(kartaHodToTableSopernik);
			moveToTableHodSopernik(kartaHodToTableSopernik);
		 	switchPointTableSopernik++;
			skolkoKartPoselSopernik++;
			
			if (switchPointTableSopernik>6) {
				switchPointTableSopernik=1;
			}
			chejHod=bietUser;
			switchUserCondition=vzalUser;
			
			knopkaUser.button_beru();
			stage.addActor(knopkaUser);
			chejHod = bietUser;
			
		}

		if (skolkoKartPoselSopernik >= 1 && chejHod == hodSopernik) {

			if (proverkaEstHodSopernik() && skolkoKartPoselSopernik < 6&&arrayKartyUser.size()>0) {
				
				vibiraemVtorujuKartuSopernik();
				
				arrayKartyStol.add(kartaHodToTableSopernik);
				arrayKartySopernik.remove(kartaHodToTableSopernik);
				moveToTableHodSopernik(kartaHodToTableSopernik);
				poradokSopernik();
				 switchPointTableSopernik++;
				skolkoKartPoselSopernik++;
				if (switchPointTableSopernik>6) {
					switchPointTableSopernik=1;
				}
				chejHod=bietUser;
				switchUserCondition=vzalUser;

				knopkaUser.button_beru();
				stage.addActor(knopkaUser);
				
			} else {

				bito();
				chejHod = hodUser;
				moveKartySkolody(2,arrayKartySopernik, arrayKartyUser);
				
				skolkoKartPoselUser = 0;
				skolkoKartPoselSopernik = 0;
				switchPointTableSopernik = 1;
				switchPointTableUser = 1;
				
				for (Karta spr:arrayKartyUser) {
					spr.setTouchable(Touchable.enabled);
				}

			}
		}
		
	}
	
	/**
	 * Against a trump, only a higher trump beats it. Against a non-trump, a higher card of the
	 * same suit or any trump beats it. For example, a rank-1 trump beats a rank-8 non-trump. A
	 * failed drop just restores the fan.
	 */
	public void bietUser() {

		if (kartaHodToTableSopernik.kozir) {
			if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang ) {
				chejHod=hodSopernik;
				arrayKartyStol.add(kartaHodToTable);
				
				arrayKartyUser.remove(kartaHodToTable);
				moveToTableBietUser(kartaHodToTable);
			
			}else {
				for (Karta spr:arrayKartyUser) {
					spr.setTouchable(Touchable.enabled);
				}
				poradokUser();  
			}
		}else {
			// && binds tighter than ||, so any trump passes regardless of suit or rank.
			if (kartaHodToTable.mast == kartaHodToTableSopernik.mast && kartaHodToTable.rang > kartaHodToTableSopernik.rang || kartaHodToTable.kozir) {
				chejHod=hodSopernik;
				arrayKartyStol.add(kartaHodToTable);
				
				arrayKartyUser.remove(kartaHodToTable);
				moveToTableBietUser(kartaHodToTable);
				
			}else {
				for (Karta spr:arrayKartyUser) {
					spr.setTouchable(Touchable.enabled);
				}
				poradokUser();  
			}

		} 
		
	}

	/**
	 * The user's first attack card of a bout is always accepted. Later ones need a rank already on
	 * the table and fewer than 6 played. Slot numbers wrap from 7 back to 1.
	 */
	public void hodUserToTable() {

		if (skolkoKartPoselUser < 1 && chejHod==hodUser) {

			podskazkaText = " ";

			arrayKartyStol.add(kartaHodToTable);
			arrayKartyUser.remove(kartaHodToTable);
			moveToTableHodUser(kartaHodToTable);
			poradokUser();
			skolkoKartPoselUser++;
			switchPointTableUser++;
			if (switchPointTableUser>6) {
				switchPointTableUser=1;
			}
			return;
		}

		if (skolkoKartPoselUser >= 1 && chejHod==hodUser) {

			if (proverkaKakojKartojHoditUser() && skolkoKartPoselUser < 6) {
				arrayKartyStol.add(kartaHodToTable);
				arrayKartyUser.remove(kartaHodToTable);
				moveToTableHodUser(kartaHodToTable);
				poradokUser();
				skolkoKartPoselUser++;
				switchPointTableUser++;
				if (switchPointTableUser>6) {
					switchPointTableUser=1;
				}
			}else {
				for (Karta spr:arrayKartyUser) {
					spr.setTouchable(Touchable.enabled);
				}
				poradokUser();
			}

		} 
		
	}

	
	/**
	 * Slot coordinates are in kvadratSize units from pointZero. Slot 1 on the 1920x1080 example
	 * lands at x = 420 + 19 × 16.875 and y = 42 × 16.875. The card's sprite is rebuilt from its
	 * arrayId before it moves.
	 */
	public void moveToTableHodSopernik (final Karta spriteKarta) {
		isMooving = true;
		soundKart.stop();
		if (!SharedStore.getInstance().getSound()) {
			soundKart.play();	
		}
		switch (switchPointTableSopernik){
		case 1:
			positionX=pointZero+kvadratSize*19;
			positionY=kvadratSize*42;
			break;
		case 2:
			positionX=pointZero+kvadratSize*36;
			positionY=kvadratSize*42;
			break;
		case 3:
			positionX=pointZero+kvadratSize*18;
			positionY=kvadratSize*24;
			break;
		case 4:
			positionX=pointZero+kvadratSize*36;
			positionY=kvadratSize*24;
			break;
		case 5:
			positionX=pointZero+kvadratSize*2;
			positionY=kvadratSize*32;
			break;
		case 6:
			positionX=pointZero+kvadratSize*53;
			positionY=kvadratSize*29;
			break;
			default:
				break;
		}
		
		// The z index is raised past every table card so the newest card draws on top.
		spriteKarta.setZIndex(arrayKartyStol.size()+1000);
		spriteKarta.createSpriteKarta(spriteKarta.arrayId);
		spriteKarta.addAction(Actions.sequence(
				Actions.parallel(
						Actions.moveTo(positionX, positionY, 0.3f),
						Actions.scaleTo(1.2f, 1.2f, 0.3f)
						),Actions.run(new Runnable() {
							public void run() {
								// After landing, the opponent wins if both the deck and its hand
								// are empty. The hand is then re-laid out and input is unblocked.
								if (!konecIgri) {
									if (proverkaKonecIgri(arrayKartySopernik)) {
										sopernikWin = true;
										finishGame(userWin);
									}
									poradokSopernik();
									isMooving = false;
								}
								else finishGame(userWin);
							}
						})));
	
	}

	/**
	 * User hand cards are 24x34 units, so scaling to 0.5 gives about 12x17 on the table. That is
	 * close to an opponent card of 10x14 at the 1.2 scale used in moveToTableHodSopernik.
	 */
	public void moveToTableHodUser (final Karta spriteKarta) {

		spriteKarta.setTouchable(Touchable.disabled);
		
		soundKart.stop();
		if (!SharedStore.getInstance().getSound()) {
			soundKart.play();	
		}
		
		isMooving = true;
		
			switch (switchPointTableUser){
			case 1:
				positionX =pointZero+kvadratSize*16;
				positionY =kvadratSize*41;
				break;
			case 2:
				positionX =pointZero+kvadratSize*34;
				positionY =kvadratSize*41;
				break;
			case 3:
				positionX =pointZero+kvadratSize*16;
				positionY =kvadratSize*22;
				break;
			case 4:
				positionX =pointZero+kvadratSize*34;
				positionY =kvadratSize*22;
				break;
			case 5:
				positionX=pointZero;
				positionY = kvadratSize*32;
				break;
			case 6:
				positionX=pointZero+kvadratSize*52;
				positionY=kvadratSize*29;
				break;
				default:
					break;
			}

		spriteKarta.setOrigin(-1);
		spriteKarta.setZIndex(arrayKartyStol.size()+100);
		lastKartRang = spriteKarta.rang;
		lastKartMast = spriteKarta.mast;
		
		if (arrayKartyKoloda.size()<=0&&arrayKartyUser.size() == 1) {
			beforeLastKartRang = spriteKarta.rang;
			beforeLastKartMast = spriteKarta.mast;	
		}

		spriteKarta.addAction(Actions.sequence(Actions.parallel(
				Actions.moveTo(positionX, positionY, 0.3f),
				Actions.scaleTo(0.5f, 0.5f, 0.3f)
				),Actions.run(new Runnable() {
					// After landing, the selection is cleared and the win check runs. The opponent
					// then defends through bietSopernik, which is how an attack hands control to
					// the opponent.
					public void run() {
						 kartaVibral=null;
						if (!konecIgri) {
							if (proverkaKonecIgri(arrayKartyUser)) {
								userWin = true;
								finishGame(userWin);
							}
							isMooving = false;
							poradokUser();
							bietSopernik();
						}
						else finishGame(userWin);
					}
				})));
		}
		
	

	/**
	 * Places the user's defending card. After it lands, the slot advances and the opponent's next
	 * attack is requested.
	 */
	public void moveToTableBietUser (final Karta spriteKarta) {

		spriteKarta.setTouchable(Touchable.disabled);
		
		isMooving = true;

		soundKart.stop();
		if (!SharedStore.getInstance().getSound()) {
			soundKart.play();	
		}
		
			switch (switchPointTableUser){
			case 1:
				positionX = pointZero+kvadratSize*18;
				positionY = kvadratSize*41;
				break;
			case 2:
				positionX = pointZero+kvadratSize*36;
				positionY = kvadratSize*41;
				break;
			case 3:
				positionX = pointZero+kvadratSize*18;
				positionY = kvadratSize*26;
				break;
			case 4:
				positionX = pointZero+kvadratSize*36;
				positionY = kvadratSize*26;
				break;
			case 5:
				positionX=pointZero+kvadratSize*2;
				positionY=kvadratSize*32;
				break;
			case 6:
				positionX=pointZero+kvadratSize*54;
				positionY=kvadratSize*29;
				break;
				default:
					break;
			}

		spriteKarta.setOrigin(-1);
		spriteKarta.addAction(Actions.rotateTo(-15, 0.3f));
		spriteKarta.setZIndex(arrayKartyStol.size()+100);
		lastKartRang = spriteKarta.rang;
		lastKartMast = spriteKarta.mast;

		if (arrayKartyKoloda.size()<=0&&arrayKartyUser.size() == 1) {
			beforeLastKartRang = spriteKarta.rang;
			beforeLastKartMast = spriteKarta.mast;	
		}
		
		
		spriteKarta.addAction(Actions.sequence(Actions.parallel(
			Actions.moveTo(positionX, positionY, 0.3f),
			Actions.scaleTo(0.5f, 0.5f, 0.3f)
			),Actions.run(new Runnable() {
				public void run() {
					 kartaVibral=null;
					if (!konecIgri) {
						if (proverkaKonecIgri(arrayKartyUser)) {
							userWin = true;
							finishGame(userWin);
						}
					}
					else finishGame(userWin);

					switchPointTableUser++;
					isMooving = false;
					poradokUser();

					
					if (!konecIgri) hodSopernikToTable();
					else finishGame(userWin);


				}
			})));

		
		
		// This wrap runs at call time, before the callback's increment. At 6 it resets to 1, and
		// the callback then makes it 2.
		if (switchPointTableUser>=6) {
			switchPointTableUser=1;
		}
		
		
	}

	
/**
 * Places the opponent's defending card in the slot chosen by switchPointTableSopernik, which
 * bietSopernik advanced before calling. The card is scaled to 1.2 and tilted -15 degrees.
 */
public void moveToTableBietSopernik (final Karta spriteKarta) {

	isMooving = true;

	soundKart.stop();
	if (!SharedStore.getInstance().getSound()) {
		soundKart.play();	
	}
	
		switch (switchPointTableSopernik){
		case 1:
			positionX = pointZero+kvadratSize*19;
			positionY = kvadratSize*42;
			break;
		case 2:
			positionX = pointZero+kvadratSize*36;
			positionY = kvadratSize*42;
			break;
		case 3:
			positionX = pointZero+kvadratSize*18;
			positionY = kvadratSize*26;
			break;
		case 4:
			positionX = pointZero+kvadratSize*36;
			positionY = kvadratSize*26;
			break;
		case 5:
			positionX=pointZero+kvadratSize*2;
			positionY=kvadratSize*32;
			break;
		case 6:
			positionX=pointZero+kvadratSize*53;
			positionY=kvadratSize*29;
			break;
			default:
				break;
		}

	spriteKarta.setOrigin(-1);
	spriteKarta.addAction(Actions.rotateTo(-15, 0.3f));
	spriteKarta.setZIndex(arrayKartyStol.size()+100);
	spriteKarta.createSpriteKarta(spriteKarta.arrayId);
	
	spriteKarta.addAction(Actions.sequence(Actions.parallel(
			Actions.moveTo(positionX, positionY, 0.3f),
			Actions.scaleTo(1.2f, 1.2f, 0.3f)
			),Actions.run(new Runnable() {
				public void run() {

					if (!konecIgri) {
						if (proverkaKonecIgri(arrayKartySopernik)) {
							sopernikWin = true;
							finishGame(userWin);
						}
						poradokSopernik();
						isMooving = false;
					}
					else finishGame(userWin);
				}
			})));
	
}

/**
 * Adds the sound and exit buttons below the menu button, at 28 and 38 units from the top, with the
 * sound icon taken from the stored flag.
 */
public void sozdaemSendvic() {
	
	sound = new Sandwich();
	if (!SharedStore.getInstance().getSound()) {
		sound.soundOn();	
	}
	else sound.soundOff();
	sound.setName("sound");
	sound.setSize(kvadratSize*8, kvadratSize*8);
	sound.setPosition(sceneWidth-kvadratSize*12, sceneHeight-kvadratSize*28);
	stage.addActor(sound);

	
	exit = new Sandwich();
	exit.exit();
	exit.setName("exit");
	exit.setSize(kvadratSize*8, kvadratSize*8);
	exit.setPosition(sceneWidth-kvadratSize*12, sceneHeight-kvadratSize*38);
	stage.addActor(exit);
	
}

public void resize(int width, int height) {
	// Passing true recentres the camera so stage coordinates still start at the bottom-left
	// corner.
	stage.getViewport().update(width, height, true);
}

/**
 * Clears to the game's colour, with r, g and b scaled from 0 to 255 down to 0 to 1. It then
 * advances and draws the stage and refreshes both labels. The deck count shows blank once the deck
 * is empty.
 */
public void render(float delta) {
	
	Gdx.gl.glClearColor(game.r/255f, game.g/255f, game.b/255f, 1f);
	Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT); 
	
	stage.act();
	stage.draw();
	
	game.batch.begin();
	if (labelCards!=null&&arrayKartyKoloda!=null){
		if(arrayKartyKoloda.size()>0) {
			labelCards.setText("" + arrayKartyKoloda.size());
		} else labelCards.setText(" ");
	}
	if (labelInfo!=null)labelInfo.setText(podskazkaText);
	
	game.batch.end();
}

/**
 * Frees the stage and the three sounds loaded in startGame.
 */
public void dispose() {
stage.dispose();
soundKart.dispose();
soundDlaKnopok.dispose();
soundKonec.dispose();
}

@Override
public void show() {

}

@Override
public void hide() {
// Disposing on hide frees this screen's stage and sounds whenever another screen replaces it.
dispose();
}

@Override
public void pause() {

}

@Override
public void resume() {

}






}
