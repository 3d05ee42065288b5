/*
 * Runs the pet's home screen: each update turns the pointer into a 480x800 virtual position,
 * passes the frame to the first open overlay (a shop screen or one of the ten mini games), and
 * otherwise handles settings, the lamp, sponge cleaning, dropping dragged food or medicine, the
 * menu arrows, poop collection and submenu taps. draw paints the room, the pet and its accessories
 * in layers. It switches the camera between an age-dependent zoom, used for the body and most
 * clothes, and zoom 1, used for the eyes and the interface, and it ends and restarts the batch
 * around each switch. drawMenu reacts to row-arrow taps using the x, y and justTouched stored by
 * the last update, so update must run before draw in a frame. The constructor loads the state from
 * Preferences, and saveData writes it back.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;
import com.esotericsoftware.spine.Bone;
import com.esotericsoftware.spine.SkeletonRenderer;

import java.util.Random;

/**
 * Holds the home-screen state and owns the shop, the status bars and the ten mini games, each
 * built with a reference back to this object so it can read and change that state.
 */
public class RenderGame {
	
	//Core references
	Game g;
	OrthographicCamera cam;
	Language lang;
	Preferences prefs;
	Communicator com;
	AssetLoader assets;
	SpriteBatch batch;
	public SkeletonRenderer renderer;
	
	//Body colors
	protected static final float[] COLOR_PURPLE = {0.6666f, 0.529411f, 0.870588f};
	protected static final float[] COLOR_PINK = {1f, 0.6666667f, 0.8f};
	protected static final float[] COLOR_MINT = {0.68627f, 0.9137254f, 0.77647f};
	protected static final float[] COLOR_GREEN = {0.5529411f, 0.827451f, 0.37254903f};
	protected static final float[] COLOR_RED = {0.827451f, 0.37254903f, 0.37254903f};
	protected static final float[] COLOR_YELLOW = {1f, 0.9019608f, 0.5019608f};
	/**
	 * setBodyColor points this at one of the shared static color arrays rather than copying it, so
	 * writing into its elements would change that constant too.
	 */
	public float[] activeColor = new float[3];
	
	//Pet state
	private float carpetY;
	/**
	 * x and y are the pointer in the 480x800 virtual space and are refreshed at the start of every
	 * update. delta is the last frame time, kept for methods that take no argument, such as
	 * updateBubbles, eyeLids and the chewing animation in draw.
	 */
	private float x, y, mouthY, delta;
	/**
	 * Direction of the chewing animation: true while mouthY grows back towards 1, false while it
	 * shrinks towards 0.2.
	 */
	private boolean openMouth;
	/**
	 * Seconds since the screen was last touched; while it is below 3, eyeMovement aims the pupils
	 * at the pointer instead of letting them wander.
	 */
	private float eyeTimer;
	/**
	 * Counted down in update on every home-screen frame while it is zero or more, so it settles
	 * slightly below zero.
	 */
	public float delay;
	
	//Bubbles and touch
	protected static final int MAX_BUBBLES = 10;
	/**
	 * Scratch slot index worked out from a submenu tap as column minus one plus four times the
	 * current row.
	 */
	private int index;
	public boolean justTouched;
	/**
	 * Parallel arrays, one entry per bubble: position, alpha and scale. An alpha above zero marks
	 * the slot as in use, and the scale is drawn from 0.5 to 1.
	 */
	public float[] bubbleX = new float[MAX_BUBBLES], bubbleY = new float[MAX_BUBBLES], 
			bubbleA = new float[MAX_BUBBLES], bubbleS = new float[MAX_BUBBLES];
	/**
	 * Cooldown between bubble spawns; createBubbles sets it to 0.1 and updateBubbles counts it
	 * down.
	 */
	private float bubbleT;
	
	//Food, items and objects
	TextureRegion movingTexture;
	/**
	 * movingItem is the item id being dragged, or -1 when nothing is held; it indexes the quantity
	 * arrays directly, not a submenu slot. timesToChew is the number of mouth turnarounds that
	 * openMouth asks for.
	 */
	private int movingItem = -1, timesToChew;
	protected static final int MOVING_FOOD = 0, MOVING_MEDICINE = 1;
	private int movingType;
	/**
	 * movingValue is the amount given to the hunger or health bar when the dragged item is dropped
	 * on the mouth; chewSpeed multiplies the mouth's open and close speed.
	 */
	private float movingValue, chewSpeed;
	/**
	 * Current pupil positions, their rest points and the targets they move towards. The right
	 * eye's rest point is 101.2 units to the right of the left one (267.7 minus 166.5), the same
	 * offset eyeMovement uses while the eyes wander.
	 */
	private Vector2	eye = new Vector2(166.5f, 364), eye_origin = new Vector2(eye.x, eye.y),
					target_eye = new Vector2(eye.x, eye.y), eye_right = new Vector2(267.7f, 364),
					eye_origin_right = new Vector2(eye_right.x, eye_right.y), 
					target_eye_right = new Vector2(eye_right.x, eye_right.y);
	/**
	 * eye_t and eye_cd time the random pupil wander and its random interval; lid_t and lid_cd do
	 * the same for blinking.
	 */
	private float eye_t, eye_cd, lid_t, lid_cd;
	/**
	 * showInterstitial only shows an ad while this is below zero, and then sets it back to ADS_CD.
	 */
	float adTimer = 100;
	/**
	 * Each slot holds a cloth index into assets.clothR, or -1 when nothing is worn. diamond
	 * instead indexes assets.diamondR.
	 */
	public int glasses = -1, hair = -1, shirt = -1, eyelash = -1, mustache = -1, diamond = -1;
	/**
	 * Row numbers are the pages of each submenu, four slots per page; the total counts are
	 * refreshed in drawMenu from which slots at the start of a page are filled.
	 */
	private int chewTimer, foodRow, medicineRow, clothRow, soundRow, gameRow, totalClothRows, totalFoodRows,
			totalMedicineRows, totalSoundRows;
	public int background, body;
	/**
	 * Opacity of the three dirt spots, from 0 (clean) to 1; the sponge lowers it and drawDirt
	 * skips any spot at 0.
	 */
	public float dirt0Alpha, dirt1Alpha, dirt2Alpha;
	/**
	 * update uses these groups, through isIndex, to decide which slot a wardrobe item fills. The
	 * hair group also holds the pieces that drawAntenna and drawCap render (4, 5, 16 and 52), not
	 * only those in drawHair.
	 */
	protected static final int[] HAIR_INDEXES = {4, 5, 6, 7, 8, 11, 12, 13, 14, 15, 16, 26, 27, 28, 29, 38,
		40, 42, 47, 49, 50, 51, 52, 56};
	protected static final int[] SHIRT_INDEXES = {9, 10, 18, 19, 20, 21, 22, 23, 24, 25, 32, 33, 34, 41, 
		43, 44, 45, 48, 53, 54, 55};
	protected static final int[] GLASSES_INDEXES = {0, 1, 2, 3, 35, 39, 57};
	protected static final int[] EYELASHES_INDEXES = {17, 36, 37, 46};
	protected static final int[] MUSTACHE_INDEXES = {30, 31};
	/**
	 * Each flag shows one collectible; tapping its circle clears the flag and adds 20 coins.
	 */
	public boolean poop0, poop1, poop2;
	private Random gen = new Random();
	private boolean movingSponge;
	
	/**
	 * Hit areas in the 480x800 virtual space that update compares with x and y.
	 */
	Circle mouthCircle = new Circle(239, 317, 70), nameChangeCircle = new Circle(240, 624, 50),
			poop0Circle = new Circle(128, 521, 50), poop1Circle = new Circle(44, 252, 50),
			poop2Circle = new Circle(329, 555, 50);  
	Rectangle leftArrowRect = new Rectangle(0, 0, 85, 120), rightArrowRect = new Rectangle(395,0 , 85, 120), 
			menuLeftRect = new Rectangle(85, 0, 155, 120), menuRightRect = new Rectangle(240, 0, 155, 120),
			cameraRect = new Rectangle(380, 555, 100, 88), walletRect = new Rectangle(380, 455, 100, 100),
			settingsRect = new Rectangle(380, 370, 100, 85), rateRect = new Rectangle(380, 277, 100, 93),
			itemRowNextRect = new Rectangle(270, 210, 80, 65), itemRowPrevRect = new Rectangle(120, 210, 80, 65);
	/**
	 * submenuArea is the strip from y 120 to 210 where submenu slots are tapped. The five narrow
	 * piano-key rectangles lie inside it and take priority over the wide keys.
	 */
	Rectangle submenuArea = new Rectangle(0, 120, 480, 90), piano_0Rect = new Rectangle(52, 155, 32, 56),
			piano_1Rect = new Rectangle(121, 155, 32, 56), piano_2Rect = new Rectangle(261, 155, 32, 56),
			piano_3Rect = new Rectangle(328, 155, 32, 56), piano_4Rect = new Rectangle(396, 155, 32, 56);
	Circle closeSettingsCirc = new Circle(431, 612,50), musicCirc = new Circle(401, 518, 50),
			soundCirc = new Circle(401, 405, 50), notificationsCirc = new Circle(401, 297, 50);
	
	/**
	 * One circle per age from 0 to 3, filled by setDirtLocations and indexed by age when the
	 * sponge is dragged.
	 */
	Circle[] dirt0Circle = new Circle[4], dirt1Circle = new Circle[4], dirt2Circle = new Circle[4];
	
	String name = "";
	public boolean lamp_on, welcome_dialog;
	Shop shop;
	
	protected static final float ROOM_STRING_Y = 232f;
	/**
	 * Values of activeItem. Each menu offers two of them, one on its left button and one on its
	 * right.
	 */
	protected static final int ITEM_REFRIGERATOR = 0, ITEM_CONSOLE = 1, ITEM_WARDROBE = 2, ITEM_SPONGE = 3,
			ITEM_FIRSTAID = 4, ITEM_LAMP = 5, ITEM_MICROPHONE = 6, ITEM_PIANO = 7;
	public int activeMenu, activeItem;
	
	protected static final int ADS_CD = 220;
	
	/**
	 * Centers of the four submenu slots; column 0 (x below 96) is kept for the shop shortcut.
	 */
	protected static final float SUBMENU_Y = 167f;
	protected static final float[] SUBMENU_X = {125f, 225f, 325f, 425f};
	
	/**
	 * Both tables are indexed by sound id and passed to openMouth when a sound plays. Sound 7 has
	 * zero chews, so openMouth returns at once and that sound plays without moving the mouth.
	 */
	protected static final int[] timesOpenMouth = {1, 14, 2, 4, 2, 4, 1, 0, 2, 3};
	protected static final float[] speedOpenMouth = {0.8f, 1, 0.8f, 1, 1, 1.1f, 0.7f, 0f, 0.8f, 0.6f};
	
	/**
	 * redirectWithEvents makes the redirect clickable only between its animation's start and stop
	 * events; redirectClickable is the current result.
	 */
	public boolean redirectWithEvents, redirectClickable;
	/**
	 * Seconds until the redirect animation first plays, a whole number from 15 to 30. Later runs
	 * are rescheduled 70 to 140 seconds apart.
	 */
	float spineRedirectT = MathUtils.random(15, 30);
	/**
	 * Tap area for the redirect; it is moved onto the play_button bone whenever the redirect is
	 * active and clickable.
	 */
	Circle spineRedirectBounds = new Circle(117, 421, 45);
	public SpineObject spineRedirect;
	Bone playButtonBone;
	
	//Ages
	protected static final int AGE_BABY = 0, AGE_TEEN = 1, AGE_ADULT = 2, AGE_OLD = 3;
	
	//Mini games and status bars
	BoatGame boatGame;
	SkiGame skiGame;
	MathGame mathGame;
	FlowerGame flowerGame;
	SpaceGame spaceGame;
	MemoryGame memoryGame;
	PongGame pongGame;
	CarGame carGame;
	JumpingGame jumpingGame;
	BasketGame basketGame;
	StatusBars bars;
	
	/**
	 * Sets up the dirt circles, the renderer, the bars, the ten games and the shop before reading
	 * any saved state, because the later steps use the shop and the bars.
	 */
	public RenderGame(Game g, Communicator com, AssetLoader assets, Preferences prefs, SpriteBatch batch, 
			Language lang, OrthographicCamera cam){
		this.g = g;
		this.cam = cam;
		this.lang = lang;
		this.prefs = prefs;
		this.com = com;
		this.assets = assets; 
		this.batch = batch;
		setDirtLocations();
		renderer = new SkeletonRenderer();
		bars = new StatusBars(this, batch, assets);
		jumpingGame = new JumpingGame(this, batch, assets);
		carGame = new CarGame(this, batch, assets);
		pongGame = new PongGame(this, batch, assets);
		memoryGame = new MemoryGame(this, batch, assets);
		spaceGame = new SpaceGame(this, batch, assets);
		flowerGame = new FlowerGame(this, batch, assets);
		mathGame = new MathGame(this, batch, assets);
		boatGame = new BoatGame(this, batch, assets);
		skiGame = new SkiGame(this, batch, assets);
		basketGame = new BasketGame(this, batch, assets);
		shop = new Shop(this, batch, assets, prefs);
		// When notificationsOn has never been saved, notifications and music start on; a saved
		// state read below replaces these values.
		if(!prefs.contains("notificationsOn")){
			notificationsOn = true;
			musicOn = true;
		}
		// diamond is read outside the main block below, so a saved diamond loads even when the
		// soundOn key is absent.
		if(prefs.contains("diamond_new"))diamond = prefs.getInteger("diamond_new");
		// The presence of soundOn marks a saved state. Only saveData writes that key, so until it
		// runs, each start takes the default branch again.
		if(prefs.contains("soundOn")){
			ratedApp = prefs.getBoolean("ratedApp");
			notificationsOn = prefs.getBoolean("notificationsOn");
			musicOn = prefs.getBoolean("musicOn");
			soundOn = prefs.getBoolean("soundOn");
			age = prefs.getInteger("age");
			lamp_on = prefs.getBoolean("lamp_on");
			name = prefs.getString("name");
			coins = prefs.getInteger("coins");
			dirt0Alpha = prefs.getFloat("dirt0Alpha");
			dirt1Alpha = prefs.getFloat("dirt1Alpha");
			dirt2Alpha = prefs.getFloat("dirt2Alpha");
			background = prefs.getInteger("background");
			body = prefs.getInteger("body");
			eyes = prefs.getInteger("eyes");
			glasses = prefs.getInteger("glasses");
			hair = prefs.getInteger("hair");
			shirt = prefs.getInteger("shirt");
			eyelash = prefs.getInteger("eyelash");
			mustache = prefs.getInteger("mustache");
			poop0 = prefs.getBoolean("poop0");
			poop1 = prefs.getBoolean("poop1");
			poop2 = prefs.getBoolean("poop2");
		}else{
			// First-run defaults: lamp on, sound on, 50 coins and the first dirt spot fully
			// visible. The dirt value is written and flushed at once.
			lamp_on = true;
			soundOn = true;
			coins = 50;
			dirt0Alpha = 1;
			prefs.putFloat("dirt0Alpha", 1);
			prefs.flush();
		}
		// body is 0 unless a save was loaded, which selects the purple color. Loading the
		// background and the bars depends on the values read above.
		setBodyColor(body);
		assets.loadBackground(background);
		bars.load(prefs);
	}
	
	public boolean notificationsOn, musicOn, soundOn;
	private boolean ratedApp;
	public int coins, eyes, age;
	
	/**
	 * Loads the pupil texture for the saved eye type. It is kept apart from the constructor, so it
	 * must be called before the first draw for the pupils to show.
	 */
	public void customInitiate(){
		assets.loadPupils(eyes);
	}
	
	public void update(float delta){		
		this.delta = delta;
		bars.update(delta);
		eyeMovement();
		// Maps the screen pixel to the virtual space and flips y, because screen y grows downward.
		// For example, a touch at (540, 480) on a 1080x1920 screen gives x = 240 and y = (1920 -
		// 480) * 800 / 1920 = 600.
		x = Gdx.input.getX()*480f/Gdx.graphics.getWidth();
		y = (Gdx.graphics.getHeight()-Gdx.input.getY())*800f/Gdx.graphics.getHeight();
		justTouched = Gdx.input.justTouched();
		// The shop's settings screen is an overlay. It does not take over the update, so control
		// falls through to the settings branch further down.
		if(shop.screen > -1 && shop.screen != Shop.SCREEN_SETTINGS){
			shop.update(delta);
			return;
		}
		// Only the first active game in this order is updated, and each return skips all
		// home-screen handling for the frame.
		if(jumpingGame.active){
			jumpingGame.update(delta);
			return;
		}
		if(carGame.active){
			carGame.update(delta);
			return;
		}
		if(memoryGame.active){
			memoryGame.update(delta);
			return;
		}
		if(pongGame.active){
			pongGame.update(delta);
			return;
		}
		if(spaceGame.active){
			spaceGame.update(delta);
			return;
		}
		if(skiGame.active){
			skiGame.update(delta);
			return;
		}
		if(flowerGame.active){
			flowerGame.update(delta);
			return;
		}
		if(boatGame.active){
			boatGame.update(delta);
			return;
		}
		if(mathGame.active){
			mathGame.update(delta);
			return;
		}
		if(basketGame.active){
			basketGame.update(delta);
			return;
		}
		if(delay >= 0){
			delay -= delta;
		}
		// On desktop builds each tap prints its virtual coordinates to standard output.
		if(Gdx.app.getType() == Application.ApplicationType.Desktop){
			if(justTouched){
				System.out.println("x: " + x + " y: " + y);
			}
		}
		//Update regular life stuff
		if(settings){
			if(justTouched){
				if(closeSettingsCirc.contains(x, y)){
					settings = false;
					shop.loadScreen(-1);
				}else if(musicCirc.contains(x, y)){
					musicOn = !musicOn;
				}else if(soundCirc.contains(x, y)){
					soundOn = !soundOn;
				}else if(notificationsCirc.contains(x, y)){
					notificationsOn = !notificationsOn;
				}
			}
			return;
		}
		
		// With the lamp off the pet gains energy at delta/20, which is 0.05 over one second. The
		// first tap turns the lamp back on and is used up by that, so it reaches nothing else.
		if(!lamp_on){
			bars.modifyEnergy(delta/20);
			if(justTouched){
				lamp_on = true;
				return;
			}
		}
		
		// updateMenu runs before the arrow handling below, so it sees activeMenu as it was before
		// an arrow tap in the same frame changes it.
		updateMenu();
		updateBubbles();
		updateSpineRedirect();
		
		// Each dirt circle is chosen by age, because the spots move on screen with the age zoom.
		// Rubbing lowers a spot's alpha by delta, so a full spot clears after one second of
		// contact, and the value is held at 0 from below.
		if(movingSponge){
			if(dirt0Circle[age].contains(x, y)){
				createBubbles();
				dirt0Alpha -= delta;
				if(dirt0Alpha < 0)dirt0Alpha = 0;
			}
			if(dirt1Circle[age].contains(x, y)){
				createBubbles();
				dirt1Alpha -= delta;
				if(dirt1Alpha < 0)dirt1Alpha = 0;
			}
			if(dirt2Circle[age].contains(x, y)){
				createBubbles();
				dirt2Alpha -= delta;
				if(dirt2Alpha < 0)dirt2Alpha = 0;
			}
			// Lifting the finger ends the sponge drag; updateMenu has to be tapped again to pick
			// the sponge up.
			if(!Gdx.input.isTouched()){
				movingSponge = false;
			}
		}
		
		// A drop happens on the first frame with no touch, using the last pointer position. The
		// item is used only if it lands on the mouth and the matching bar is below 1. In every
		// case the drag ends, and an item that is not used costs nothing.
		if(movingItem > -1 && !Gdx.input.isTouched()){
			if(movingType == MOVING_FOOD && mouthCircle.contains(x, y)){
				if(bars.hunger < 1){
					bars.modifyHunger(movingValue);
					shop.foodQuantity[movingItem]--;
					if(soundOn)assets.eating.play();
					openMouth(7, 1);
				}
			}else if(movingType == MOVING_MEDICINE && mouthCircle.contains(x, y)){
				if(bars.health < 1){
					bars.modifyHealth(movingValue);
					shop.medicineQuantity[movingItem]--;
					if(soundOn)assets.medicine.play();
					openMouth(1, 1);
				}
			}
			movingItem = -1;
		}
		
		// Only the first matching area in this chain handles a tap, so the arrows win over
		// everything below them.
		if(justTouched){
			if(rightArrowRect.contains(x, y)){
				// The right arrow steps activeMenu through 0, 1, 2, 3 and back to 0, selecting the
				// left-hand item of the new menu. The left arrow below walks the other way and
				// wraps from 0 to 3.
				if(++activeMenu == MENU_WARDROBE)activeItem = ITEM_WARDROBE;
				else if(activeMenu == MENU_FIRST_AID)activeItem = ITEM_FIRSTAID;
				else if(activeMenu == MENU_MICROPHONE)activeItem = ITEM_MICROPHONE;
				
				else if(activeMenu > MENU_MICROPHONE){
					activeMenu = MENU_REFRIGERATOR;
					activeItem = ITEM_REFRIGERATOR;
				}
			}else if(leftArrowRect.contains(x, y)){
				if(--activeMenu == MENU_REFRIGERATOR)activeItem = ITEM_REFRIGERATOR;
				else if(activeMenu == MENU_WARDROBE)activeItem = ITEM_WARDROBE;
				else if(activeMenu == MENU_FIRST_AID)activeItem = ITEM_FIRSTAID;
				
				else if(activeMenu < MENU_REFRIGERATOR){
					activeMenu = MENU_MICROPHONE;
					activeItem = ITEM_MICROPHONE;
				}
			}
			
			else if(walletRect.contains(x, y)){
				shop.loadScreen(Shop.SCREEN_MENU);
			}else if(settingsRect.contains(x, y)){
				settings = true;
				shop.loadScreen(Shop.SCREEN_SETTINGS);
			}else if(nameChangeCircle.contains(x, y)){
				// Opens the platform text prompt. The answer is cut to 10 characters and saved at
				// once; cancelling keeps the old name.
				Gdx.input.getTextInput(new Input.TextInputListener (){
					@Override
					public void input(String text) {
						if(text.length()>10)text = text.substring(0, 10);
						name = text;
						prefs.putString("name", name);
						prefs.flush();
					}
					@Override
					public void canceled() {}
				}, lang.name_pet, name, "");
			}else if(rateRect.contains(x, y) && !ratedApp){
				com.openURL("market://details?id=com.fenlavex.virtualpet");
				ratedApp = true;
			}else if(poop0 && poop0Circle.contains(x, y)){
				poop0 = false;
				if(soundOn)assets.coin.play(0.8f);
				coins += 20;
			}else if(poop1 && poop1Circle.contains(x, y)){
				poop1 = false;
				if(soundOn)assets.coin.play(0.8f);
				coins += 20;
			}else if(poop2 && poop2Circle.contains(x, y)){
				poop2 = false;
				if(soundOn)assets.coin.play(0.8f);
				coins += 20;
			}
			
			else if(submenuArea.contains(x, y)){
				int option = (int)(x/(480f/5));
				switch(activeItem){
				case ITEM_REFRIGERATOR:
					index = option-1;
					if(foodRow == 4)index += 16;
					else if(foodRow == 3)index +=12;
					else if(foodRow == 2)index += 8;
					else if(foodRow == 1)index += 4;
					
					// Food has 18 slots: four full rows and a fifth row of two, which drawMenu
					// shows as slots 16 and 17.
					if(option == 0){
						shop.loadScreen(Shop.SCREEN_FOOD);
					}else if(index < 18){
						if(shop.foodArray[index] > -1){
							// Dragging starts only when at least one unit is in stock. The item
							// id, texture, bar value and type are stored for the drop in a later
							// frame.
							if(shop.getQuantity(shop.foodArray, shop.foodQuantity, index) > 0){
								movingItem = shop.foodArray[index];
								movingTexture = assets.foodR[shop.foodArray[index]];
								movingValue = shop.getValue(Shop.FOOD_VALUE, shop.foodArray[index]);
								movingType = MOVING_FOOD;
							}
						}
					}
					
					break;
				// Cloth slots go four per row up to 58. The item joins the first group that
				// contains it, checked as glasses, hair, shirt, eyelash and then mustache. Tapping
				// the piece already worn takes it off, and an item in no group does nothing.
				case ITEM_WARDROBE:
					index = option-1;
					if(clothRow >= 1){
						index += clothRow*4;
					}
					
					if(option == 0){
						shop.loadScreen(Shop.SCREEN_CLOTHES);
					}else if(index < 58){
						if(shop.clothArray[index] > -1){
							if(isIndex(shop.clothArray[index], GLASSES_INDEXES)){
								if(shop.clothArray[index] == glasses){
									glasses = -1;
								}
								else glasses = shop.clothArray[index];
								return;
							}
							if(isIndex(shop.clothArray[index], HAIR_INDEXES)){
								if(shop.clothArray[index] == hair){
									hair = -1;
								}
								else hair = shop.clothArray[index];
								return;
							}
							if(isIndex(shop.clothArray[index], SHIRT_INDEXES)){
								if(shop.clothArray[index] == shirt){
									shirt = -1;
								}
								else shirt = shop.clothArray[index];
								return;
							}
							if(isIndex(shop.clothArray[index], EYELASHES_INDEXES)){
								if(shop.clothArray[index] == eyelash){
									eyelash = -1;
								}
								else eyelash = shop.clothArray[index];
								return;
							}
							if(isIndex(shop.clothArray[index], MUSTACHE_INDEXES)){
								if(shop.clothArray[index] == mustache){
									mustache = -1;
								}
								else mustache = shop.clothArray[index];
								return;
							}
						}
					}
					break;
				// Medicine has two rows, and the second holds only slots 4 and 5, hence the limit
				// of 6.
				case ITEM_FIRSTAID:
					index = option-1;
					if(medicineRow == 1)index += 4;
					
					if(option == 0){
						shop.loadScreen(Shop.SCREEN_MEDICINE);
					}else if(index < 6){
						if(shop.medicineArray[index] > -1){
							if(shop.getQuantity(shop.medicineArray, shop.medicineQuantity, index) > 0){
								movingItem = shop.medicineArray[index];
								movingTexture = assets.medicineR[shop.medicineArray[index]];
								movingValue = shop.getValue(Shop.MEDICINE_VALUE, shop.medicineArray[index]);
								movingType = MOVING_MEDICINE;
							}
						}
					}
					break;
				// Sounds fill three rows of up to ten slots. With sound on, the clip plays and the
				// mouth moves using the per-sound tables; with sound off, the player is only asked
				// to turn sound on, and the sound does not play.
				case ITEM_MICROPHONE:
					index = option-1;
					if(soundRow == 1)index += 4;
					else if(soundRow == 2)index += 8;
					
					if(option == 0)shop.loadScreen(Shop.SCREEN_SOUNDS);
					else if(index < 10){
						if(shop.soundArray[index] > -1){
							if(soundOn){
								assets.sounds[shop.soundArray[index]].play();
								openMouth(timesOpenMouth[shop.soundArray[index]], speedOpenMouth[shop.soundArray[index]]);
							}else{
								com.confirm(new ConfirmInterface(){
									@Override
									public void yes() {
										soundOn = true;
									}
									@Override
									public void no() {}
								}, lang.enable_sound);
							}
						}
					}
					break;
				// The console has no shop column. Each launch frees the room background, loads the
				// game's assets, the shop's game-screen assets and its music, then resets the game
				// and sets it active, so the next update is handed to that game. The launch order
				// must match the icon order in drawMenu.
				case ITEM_CONSOLE:
					//Four game icons per row, each 120 wide
					int game = (int)(x/120f);
					
					if(gameRow == 0){
						if(game == 0){
							assets.disposeBackground();
							assets.loadFlowerGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_BEE);
							flowerGame.reset();
							flowerGame.active = true;
						}else if(game == 1){
							assets.disposeBackground();
							assets.loadBasketGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_BOAT);
							basketGame.reset();
							basketGame.active = true;
						}else if(game == 2){
							assets.disposeBackground();
							assets.loadJumpingGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_JUMP);
							jumpingGame.reset();
							jumpingGame.active = true;
						}else if(game == 3){
							assets.disposeBackground();
							assets.loadSpaceGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_CAR);
							spaceGame.reset();
							spaceGame.active = true;
						}
					}else if(gameRow == 1){
						if(game == 0){
							assets.disposeBackground();
							assets.loadCarGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_CAR);
							carGame.reset();
							carGame.active = true;
						}
						else if(game == 1){
							assets.disposeBackground();
							assets.loadSkiGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_BOAT);
							skiGame.reset();
							skiGame.active = true;
						}
						else if(game == 2){
							assets.disposeBackground();
							assets.loadBoatGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_BOAT);
							boatGame.reset();
							boatGame.active = true;
						}
						else if(game == 3){
							assets.disposeBackground();
							assets.loadMathGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_BEE);
							mathGame.reset();
							mathGame.active = true;
						}
					}else if(gameRow == 2){
						if(game == 0){
							assets.disposeBackground();
							assets.loadPongGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_JUMP);
							pongGame.reset();
							pongGame.active = true;
						}
						else if(game == 1){
							assets.disposeBackground();
							assets.loadMemoryGame(true);
							assets.loadShop(Shop.SCREEN_GAME);
							assets.loadMusic(Game.MUSIC_BEE);
							memoryGame.reset();
							memoryGame.active = true;
						}
					}
					break;
				// With sound on, every pointer held during the tap plays a key. A narrow key is
				// chosen when the pointer is inside its rectangle; otherwise the wide key is
				// touchX / 68.57, so touchX 200 plays wide key 2.
				case ITEM_PIANO:
					if(soundOn){
						// Wide piano keys are seven columns of 68.57 (480/7). The five narrow keys
						// take priority over the wide key under each pointer.
						for(int p=0; p<10; p++){
							if(Gdx.input.isTouched(p)){
								// These conversions use integer arithmetic before being stored as
								// floats, so the results are whole virtual units.
								float touchX = Gdx.input.getX(p)*480/Gdx.graphics.getWidth();
								float touchY = (Gdx.graphics.getHeight()-Gdx.input.getY(p))*800/Gdx.graphics.getHeight();
								if(piano_0Rect.contains(touchX, touchY)){
									assets.piano_[0].play();
								}else if(piano_1Rect.contains(touchX, touchY)){
									assets.piano_[1].play();
								}else if(piano_2Rect.contains(touchX, touchY)){
									assets.piano_[2].play();
								}else if(piano_3Rect.contains(touchX, touchY)){
									assets.piano_[3].play();
								}else if(piano_4Rect.contains(touchX, touchY)){
									assets.piano_[4].play();
								}else assets.piano[(int) (touchX/68.57f)].play();
							}
						}
					}else{
						com.confirm(new ConfirmInterface(){
							@Override
							public void yes() {
								soundOn = true;
							}
							@Override
							public void no() {}
						}, lang.enable_sound);
					}
				}
			}
		}
		
	}
	
	/**
	 * Starts the chewing animation that draw plays. The mouth starts fully open and shrinks first,
	 * each turnaround counts one, and the end is checked only when the mouth closes. For example,
	 * openMouth(7, 1) stops at the fourth close after 7 half-swings of 0.8 / 3, about 0.27 seconds
	 * each, or nearly 1.9 seconds. A request of 14 runs to 15 half-swings.
	 */
	public void openMouth(int timesToChew, float chewSpeed){
		if(timesToChew == 0)return;
		openMouth = false;
		this.timesToChew = timesToChew;
		this.chewSpeed = chewSpeed;
		mouthY = 1;
		this.chewTimer = 0;
		eating = true;
	}
	
	/**
	 * Linear search returning true when the value appears in the array; an empty array gives
	 * false.
	 */
	public boolean isIndex(int index, int[] array){
		for(int i=0; i <array.length; i++){
			if(array[i] == index){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * body always stores the argument, but values outside 0 to 5 leave activeColor unchanged.
	 * Before any valid call it is the all-zero array set when the field was created.
	 */
	public void setBodyColor(int c){
		body = c;
		switch(c){
		case 0: activeColor = COLOR_PURPLE;break;
		case 1: activeColor = COLOR_PINK;break;
		case 2: activeColor = COLOR_MINT;break;
		case 3: activeColor = COLOR_GREEN;break;
		case 4: activeColor = COLOR_RED;break;
		case 5: activeColor = COLOR_YELLOW;break;
		}
	}
	
	
	
	/**
	 * Spawns at most one bubble per 0.1 seconds at the pointer, in the first free slot. When all
	 * ten are in use nothing spawns and the cooldown is not started.
	 */
	public void createBubbles(){
		if(bubbleT > 0)return;
		for(int i=0; i<MAX_BUBBLES; i++){
			if(bubbleA[i] <= 0){
				bubbleX[i] = x;
				bubbleY[i] = y;
				bubbleA[i] = 1;
				bubbleS[i] = gen.nextFloat()/2+0.5f;
				bubbleT = 0.1f;
				break;
			}
		}
	}
	
	/**
	 * Each bubble lasts one second as its alpha falls by delta, rising 70 times its scale per
	 * second, so it climbs between 35 and 70 units.
	 */
	public void updateBubbles(){
		if(bubbleT > 0){
			bubbleT -= delta;
		}
		for(int i=0; i<MAX_BUBBLES; i++){
			if(bubbleA[i] > 0){
				bubbleY[i] += 70*delta*bubbleS[i];
				bubbleA[i] -= delta;
				if(bubbleA[i] < 0)bubbleA[i] = 0;
			}
		}
	}
	
	/**
	 * Draws each live bubble centered on its point and scaled, then restores an opaque white tint
	 * so later sprites are not faded.
	 */
	public void drawBubbles(){
		for(int i=0; i<MAX_BUBBLES; i++){
			if(bubbleA[i]>0){
				batch.setColor(1, 1, 1, bubbleA[i]);
				batch.draw(assets.bubbleR, bubbleX[i]-assets.w(assets.bubbleR)/2*bubbleS[i], 
						bubbleY[i]-assets.h(assets.bubbleR)/2*bubbleS[i], 
						assets.w(assets.bubbleR)*bubbleS[i], assets.h(assets.bubbleR)*bubbleS[i]);
				batch.setColor(1, 1, 1, 1);
			}
		}
	}
	
	private boolean eating;
	
	
	/**
	 * The background is drawn with blending off because it covers the whole screen. With the lamp
	 * off, the 0.7 grey tint set here also applies to the carpet, the texts and the name badge.
	 */
	public void draw(){
		batch.disableBlending();
		if(!lamp_on) batch.setColor(0.7f, 0.7f, 0.7f, 1f);
		batch.draw(assets.activeBackgroundR, 0, 0, 480, 800);
		batch.enableBlending();
		batch.draw(assets.carpetR, 70, carpetY, 340, 100);
		
		assets.font.getData().setScale(1f);
		assets.font.draw(batch, Integer.toString(coins), 310, 691);
		batch.draw(assets.name_changeR, 240-assets.w(assets.name_changeR)/2, 
				607, assets.w(assets.name_changeR), assets.h(assets.name_changeR));
		assets.font.draw(batch, name, 0, 604, 480, Align.center, true);
		
		assets.font.getData().setScale(0.8f);
		if(age == AGE_BABY)assets.font.draw(batch, lang.baby, 95, 685);
		if(age == AGE_TEEN)assets.font.draw(batch, lang.teenager, 95, 685);
		if(age == AGE_ADULT)assets.font.draw(batch, lang.adult, 95, 685);
		if(age == AGE_OLD)assets.font.draw(batch, lang.senior, 95, 685);
		assets.font.getData().setScale(1f);
		
		
		// The batch is ended before every camera change and begun again after it, so sprites
		// already queued are drawn with the projection they were meant for.
		batch.end();
		setAgeZoom();
		batch.begin();
		batch.setColor(activeColor[0], activeColor[1], activeColor[2], 1);
		if(!lamp_on) batch.setColor(activeColor[0]*0.7f, activeColor[1]*0.7f, activeColor[2]*0.7f, 1);
		//Pet
		batch.draw(assets.petR, 100.5f, 250, 279, 266);
		// The idle mouth is happy when happiness is above 2. While an item is dragged the open
		// mouth shows, and otherwise a running chew plays.
		if(!eating && movingItem < 0){
			if(bars.happiness > 2)
				batch.draw(assets.mouth_happyR, 217.5f, 304, 45, 24);
			else{
				batch.draw(assets.mouth_sadR, 217.5f, 304, 45, 24);
			}
		}else if(movingItem > -1){
			batch.draw(assets.mouth_eatingR, 217.5f, 304, assets.w(assets.mouth_eatingR), assets.h(assets.mouth_eatingR));
		}
		else if(eating){
			// The chewing animation advances here, in draw, using the delta stored by update; draw
			// therefore has to be called each frame for a chew to finish.
			if(openMouth){
				mouthY += delta*3*chewSpeed;
				if(mouthY >= 1){
					mouthY = 1;
					openMouth = false;
					this.chewTimer++;
				}
			}else{
				mouthY -= delta*3*chewSpeed;
				if(mouthY <= 0.2f){
					mouthY = 0.2f;
					openMouth = true;
					this.chewTimer++;
					if(chewTimer>=timesToChew){
						eating = false;
					}
				}
			}
			// The eating mouth is scaled vertically by mouthY around its center, from fully open
			// at 1 down to 0.2.
			batch.draw(assets.mouth_eatingR, 217.5f, 304, assets.w(assets.mouth_eatingR)/2, assets.h(assets.mouth_eatingR)/2, assets.w(assets.mouth_eatingR), assets.h(assets.mouth_eatingR), 1, mouthY, 0);
		}
		// drawAntenna runs while the body tint is still set, so those pieces take the pet's color;
		// the tint is reset right after.
		drawAntenna();
		batch.setColor(1, 1, 1, 1);
		if(!lamp_on) batch.setColor(0.7f, 0.7f, 0.7f, 1f);
		
		//Draw diamonds
		if(diamond > -1){
			resetCamera();
			drawDiamonds();
			setAgeZoom();
		}
		
		drawHair();
		drawShirt();
		drawMustache();
		drawDirt();
		batch.end();
		resetCamera();
		batch.begin();
		if(!lamp_on) batch.setColor(0.7f, 0.7f, 0.7f, 1f);
		// Eyes, pupils, lids, eyelashes and glasses are drawn at zoom 1, so their size does not
		// change with age.
		batch.draw(assets.eyesR, 153, 350, 174, 74);
		batch.draw(assets.pupilsR, eye.x, eye.y, assets.w(assets.pupilsR), assets.h(assets.pupilsR));
		batch.draw(assets.pupilsR, eye_right.x,eye_right.y, assets.w(assets.pupilsR), assets.h(assets.pupilsR));
		eyeLids();
		drawEyelash();
		
		drawGoggles();
		batch.end();
		setAgeZoom();
		batch.begin();
		// The cap goes back to the age zoom and is drawn after the eyes so it lies over them.
		drawCap();
		batch.end();
		resetCamera();
		batch.begin();
		// From here on the interface is drawn at zoom 1 with a white tint, so the lamp dimming
		// does not reach it.
		batch.setColor(1, 1, 1, 1);
		drawPoop();
		if(!ratedApp)batch.draw(assets.rateR, 388, 288, assets.w(assets.rateR), assets.h(assets.rateR));
		
		bars.draw();
		batch.draw(assets.statsR, 5, 298, 76, 320);
		drawMenu();
		drawBubbles();
		if(spineRedirect != null && spineRedirect.active()){
			spineRedirect.draw();
		}
		// The settings panel is drawn over the room, with a check or a cross for each of the three
		// toggles that update flips.
		if(settings){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(1.1f);
			assets.font.draw(batch, lang.settings, 0, 630, 480, Align.center, true);
			
			assets.font.getData().setScale(1.2f);
			assets.font.draw(batch, lang.music, 60, 535, 480, Align.left, false);
			assets.font.draw(batch, lang.sound, 60, 425, 480, Align.left, false);
			assets.font.draw(batch, lang.notifications, 60, 315, 480, Align.left, false);
			
			if(musicOn){
				batch.draw(assets.settings_checkR, 379, 497, assets.w(assets.settings_checkR), assets.h(assets.settings_checkR));
			}else{
				batch.draw(assets.settings_crossR, 381, 494.5f, assets.w(assets.settings_crossR), assets.h(assets.settings_crossR));
			}
			
			if(soundOn){
				batch.draw(assets.settings_checkR, 379, 387, assets.w(assets.settings_checkR), assets.h(assets.settings_checkR));
			}else{
				batch.draw(assets.settings_crossR, 381, 384, assets.w(assets.settings_crossR), assets.h(assets.settings_crossR));
			}
			
			if(notificationsOn){
				batch.draw(assets.settings_checkR, 379, 276, assets.w(assets.settings_checkR), assets.h(assets.settings_checkR));
			}else{
				batch.draw(assets.settings_crossR, 381, 274, assets.w(assets.settings_crossR), assets.h(assets.settings_crossR));
			}
			
		}
		
		// The shop is drawn over everything except the dragged item. The settings screen is
		// excluded because the panel above stands in for it.
		if(shop.screen > -1 && shop.screen != Shop.SCREEN_SETTINGS){
			shop.draw();
		}
		
		// The dragged item is drawn last, centered on the pointer, so it stays above all menus.
		if(movingItem > -1){
			batch.draw(movingTexture, x-movingTexture.getRegionWidth()/2, y-movingTexture.getRegionHeight()/2, movingTexture.getRegionWidth(), movingTexture.getRegionHeight());
		}
		
	}
	
	/**
	 * Draws the same diamond region eight times at fixed points, each scaled and rotated about its
	 * own center.
	 */
	public void drawDiamonds(){
		batch.draw(assets.diamondR[diamond], 433-assets.w(assets.diamondR[diamond])/2, 234-assets.h(assets.diamondR[diamond])/2, assets.w(assets.diamondR[diamond])/2, assets.h(assets.diamondR[diamond])/2, 
				assets.w(assets.diamondR[diamond]), assets.h(assets.diamondR[diamond]), 0.8f, 0.8f, -30);
		batch.draw(assets.diamondR[diamond], 390-assets.w(assets.diamondR[diamond])/2, 224-assets.h(assets.diamondR[diamond])/2, assets.w(assets.diamondR[diamond])/2, assets.h(assets.diamondR[diamond])/2, 
				assets.w(assets.diamondR[diamond]), assets.h(assets.diamondR[diamond]), 0.6f, 0.6f, 30);
		
		batch.draw(assets.diamondR[diamond], 103-assets.w(assets.diamondR[diamond])/2, 621-assets.h(assets.diamondR[diamond])/2, assets.w(assets.diamondR[diamond])/2, assets.h(assets.diamondR[diamond])/2, 
				assets.w(assets.diamondR[diamond]), assets.h(assets.diamondR[diamond]), 0.7f, 0.7f, -60);
		batch.draw(assets.diamondR[diamond], 188-assets.w(assets.diamondR[diamond])/2, 623-assets.h(assets.diamondR[diamond])/2, assets.w(assets.diamondR[diamond])/2, assets.h(assets.diamondR[diamond])/2, 
				assets.w(assets.diamondR[diamond]), assets.h(assets.diamondR[diamond]), 0.5f, 0.5f, 20);
		batch.draw(assets.diamondR[diamond], 288-assets.w(assets.diamondR[diamond])/2, 626-assets.h(assets.diamondR[diamond])/2, assets.w(assets.diamondR[diamond])/2, assets.h(assets.diamondR[diamond])/2, 
				assets.w(assets.diamondR[diamond]), assets.h(assets.diamondR[diamond]), 0.5f, 0.5f, -80);
		
		batch.draw(assets.diamondR[diamond], 108-assets.w(assets.diamondR[diamond])/2, 381-assets.h(assets.diamondR[diamond])/2, assets.w(assets.diamondR[diamond])/2, assets.h(assets.diamondR[diamond])/2, 
				assets.w(assets.diamondR[diamond]), assets.h(assets.diamondR[diamond]), 0.7f, 0.7f, -10);
		batch.draw(assets.diamondR[diamond], 366-assets.w(assets.diamondR[diamond])/2, 390-assets.h(assets.diamondR[diamond])/2, assets.w(assets.diamondR[diamond])/2, assets.h(assets.diamondR[diamond])/2, 
				assets.w(assets.diamondR[diamond]), assets.h(assets.diamondR[diamond]), 0.7f, 0.7f, -80);
		batch.draw(assets.diamondR[diamond], 101-assets.w(assets.diamondR[diamond])/2, 230-assets.h(assets.diamondR[diamond])/2, assets.w(assets.diamondR[diamond])/2, assets.h(assets.diamondR[diamond])/2, 
				assets.w(assets.diamondR[diamond]), assets.h(assets.diamondR[diamond]), 0.7f, 0.7f, 0);
	}
	
	/**
	 * Only cloth indexes 30 and 31 are drawn, at one hand-placed position.
	 */
	public void drawMustache(){
		if(mustache == 30 || mustache == 31)batch.draw(assets.clothR[mustache], 197, 317, assets.w(assets.clothR[mustache]), assets.h(assets.clothR[mustache]));
	}
	
	/**
	 * Eyelash 17, eyelashes 36 and 37, and eyelash 46 each have their own placement; other values
	 * draw nothing.
	 */
	public void drawEyelash(){
		if(eyelash == 17)batch.draw(assets.clothR[eyelash], 142, 390, assets.w(assets.clothR[eyelash]), assets.h(assets.clothR[eyelash]));
		else if(eyelash == 36 || eyelash == 37){
			batch.draw(assets.clothR[eyelash], 142, 418, assets.w(assets.clothR[eyelash]), assets.h(assets.clothR[eyelash]));
		}
		if(eyelash == 46)batch.draw(assets.clothR[eyelash], 143.5f, 386.95f, assets.w(assets.clothR[eyelash]), assets.h(assets.clothR[eyelash]));
	}
	
	/**
	 * The three spots share one texture, turned by 130, 0 and 90 degrees, with the opacity taken
	 * from each dirt value. The tint is reset afterwards.
	 */
	public void drawDirt(){
		if(dirt0Alpha > 0){
			batch.setColor(1, 1, 1, dirt0Alpha);
			batch.draw(assets.dirtR, 140, 260, assets.w(assets.dirtR)/2, assets.h(assets.dirtR)/2, assets.w(assets.dirtR), assets.h(assets.dirtR), 1, 1, 130);
		}
		if(dirt1Alpha > 0){
			batch.setColor(1, 1, 1, dirt1Alpha);
			batch.draw(assets.dirtR, 270, 270, assets.w(assets.dirtR)/2, assets.h(assets.dirtR)/2, assets.w(assets.dirtR), assets.h(assets.dirtR), 1, 1, 0);
		}
		if(dirt2Alpha > 0){
			batch.setColor(1, 1, 1, dirt2Alpha);
			batch.draw(assets.dirtR, 205, 380, assets.w(assets.dirtR)/2, assets.h(assets.dirtR)/2, assets.w(assets.dirtR), assets.h(assets.dirtR), 1, 1, 90);
		}

		batch.setColor(1, 1, 1, 1);
	}
	
	/**
	 * Poop sprites sit near the matching tap circles in update, and a sprite is drawn only while
	 * its flag is set.
	 */
	public void drawPoop(){
		if(poop0)batch.draw(assets.pooR, 100, 500, assets.w(assets.pooR), assets.h(assets.pooR));
		if(poop1)batch.draw(assets.pooR, 17, 230, assets.w(assets.pooR), assets.h(assets.pooR));
		if(poop2)batch.draw(assets.pooR, 300, 530, assets.w(assets.pooR), assets.h(assets.pooR));
	}
	
	/**
	 * Sets zoom 1 and pushes the new combined matrix to the batch; the caller must end the batch
	 * before calling it.
	 */
	public void resetCamera(){
		cam.zoom = 1;
		cam.update();
		batch.setProjectionMatrix(cam.combined);
	}
	
	/**
	 * Only hair index 5 is drawn here, in the pass after the eyes.
	 */
	public void drawCap(){
		if(hair == 5){
			batch.draw(assets.clothR[hair], 140, 420, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
	}
	
	/**
	 * Hair indexes 4, 16 and 52 are drawn here, before the tint reset in draw, so they take the
	 * body color.
	 */
	public void drawAntenna(){
		if(hair == 4)batch.draw(assets.clothR[hair], 105, 474, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		else if(hair == 16){
			batch.draw(assets.clothR[hair], 119.5f, 449, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 52){
			batch.draw(assets.clothR[hair], 118.5f, 446, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
	}
	
	/**
	 * Each hair index or range has a hand-tuned position, and indexes 6 and 7, and 26 to 29, share
	 * one. Hair values handled by drawAntenna or drawCap fall through with nothing drawn.
	 */
	public void drawHair(){
		if(hair > 5 && hair < 8){
			batch.draw(assets.clothR[hair], 130, 400, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 8){
			batch.draw(assets.clothR[hair], 103, 410, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 11){
			batch.draw(assets.clothR[hair], 100, 422, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 12 || hair==13){
			batch.draw(assets.clothR[hair], 222, 450, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 14 || hair == 15){
			batch.draw(assets.clothR[hair], 95.5f, 422, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 38){
			batch.draw(assets.clothR[hair], 200.5f, 469, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair > 25 && hair < 30){
			batch.draw(assets.clothR[hair], 130.5f, 435, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 40){
			batch.draw(assets.clothR[hair], 139.5f, 455, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 42){
			batch.draw(assets.clothR[hair], 140.4f, 452, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 47){
			batch.draw(assets.clothR[hair], 240.4f, 482, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 49){
			batch.draw(assets.clothR[hair], 130.4f, 430, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 50){
			batch.draw(assets.clothR[hair], 230.4f, 480, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 51){
			batch.draw(assets.clothR[hair], 130.4f, 427, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
		else if(hair == 56){
			batch.draw(assets.clothR[hair], 105.4f, 432, assets.w(assets.clothR[hair]), assets.h(assets.clothR[hair]));
		}
	}
	
	/**
	 * Shirt indexes are grouped by the position their sprite needs; a value matching no branch
	 * draws nothing.
	 */
	public void drawShirt(){
		if(shirt == 9){
			batch.draw(assets.clothR[shirt], 103, 251, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt == 10){
			batch.draw(assets.clothR[shirt], 103, 251, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt > 17 && shirt < 23){
			batch.draw(assets.clothR[shirt], 96, 232, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt > 22 && shirt < 26){
			batch.draw(assets.clothR[shirt], 103, 251, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt > 31 && shirt < 35){
			batch.draw(assets.clothR[shirt], 103, 251, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt == 41){
			batch.draw(assets.clothR[shirt], 100.5f, 249, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt > 42 && shirt < 46){
			batch.draw(assets.clothR[shirt], 95.4f, 238, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt == 48){
			batch.draw(assets.clothR[shirt], 99.4f, 249, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt == 53){
			batch.draw(assets.clothR[shirt], 95f, 230, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt == 58){
			batch.draw(assets.clothR[shirt], 95, 230, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		}else if(shirt == 55)batch.draw(assets.clothR[shirt], 98, 247, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
		else if(shirt == 54)batch.draw(assets.clothR[shirt], 98, 247, assets.w(assets.clothR[shirt]), assets.h(assets.clothR[shirt]));
	}
	
	/**
	 * Glasses 0 and 1 share a position with 57, and 2 and 3 share one with 39; 35 has its own.
	 */
	public void drawGoggles(){
		if(glasses == 0 || glasses == 1){
			batch.draw(assets.clothR[glasses], 137, 338, assets.w(assets.clothR[glasses]), assets.h(assets.clothR[glasses]));
		}else if(glasses == 2 || glasses == 3){
			batch.draw(assets.clothR[glasses], 130, 337, assets.w(assets.clothR[glasses]), assets.h(assets.clothR[glasses]));
		}else if(glasses == 35){
			batch.draw(assets.clothR[glasses], 246.3f, 327.3f, assets.w(assets.clothR[glasses]), assets.h(assets.clothR[glasses]));
		}else if(glasses == 39){
			batch.draw(assets.clothR[glasses], 130, 337, assets.w(assets.clothR[glasses]), assets.h(assets.clothR[glasses]));
		}else if(glasses == 57){
			batch.draw(assets.clothR[glasses], 137, 338, assets.w(assets.clothR[glasses]), assets.h(assets.clothR[glasses]));
		}
	}
	
	/**
	 * A zoom above 1 shows a smaller part of the world, so the pet looks bigger: 1.6 for a baby
	 * down to 1 for a senior. The carpet height is set here too. draw paints the carpet before its
	 * first zoom change, so the carpet uses the value from the previous frame. An unknown age
	 * keeps the current zoom.
	 */
	public void setAgeZoom(){
		float scale;
		switch (age) {
		case AGE_BABY:
			scale = 1.6f;
			carpetY = 264;
			break;
		case AGE_TEEN:
			scale = 1.4f;
			carpetY = 250;
			break;
		case AGE_ADULT:
			scale = 1.2f;
			carpetY = 234;
			break;
		case AGE_OLD:
			scale = 1;
			carpetY = 215;
			break;
		default:
			scale = cam.zoom;
			break;
		}
		cam.zoom = scale;
		cam.update();
		batch.setProjectionMatrix(cam.combined);
	}
	
	protected static final int 	MENU_REFRIGERATOR = 0,
								MENU_WARDROBE = 1,
								MENU_FIRST_AID = 2,
								MENU_MICROPHONE = 3;
	
	/**
	 * Each menu has two bottom buttons. The left one opens the item list, and the right one
	 * selects the console, picks up the sponge, toggles the lamp or opens the piano.
	 */
	public void updateMenu(){
		if(!justTouched)return;
		switch(activeMenu){
		case MENU_REFRIGERATOR:
			if(menuLeftRect.contains(x, y)){
				activeItem = ITEM_REFRIGERATOR;
			}else if(menuRightRect.contains(x, y)){
				activeItem = ITEM_CONSOLE;
			}
			break;
		case MENU_WARDROBE:
			if(menuLeftRect.contains(x, y)){
				activeItem = ITEM_WARDROBE;
			}else if(menuRightRect.contains(x, y)){
				activeItem = ITEM_SPONGE;
				movingSponge = true;
			}
			break;
		case MENU_FIRST_AID:
			if(menuLeftRect.contains(x, y)){
				activeItem = ITEM_FIRSTAID;
			}else if(menuRightRect.contains(x, y)){
				lamp_on = !lamp_on;
			}
			break;
		case MENU_MICROPHONE:
			if(menuLeftRect.contains(x, y)){
				activeItem = ITEM_MICROPHONE;
			}else if(menuRightRect.contains(x, y)){
				activeItem = ITEM_PIANO;
			}
			break;
		}
	}
	
	private boolean settings;
	
	/**
	 * Besides drawing, this handles the row-arrow taps for each submenu, so row changes happen
	 * during draw with the input stored by update.
	 */
	public void drawMenu(){
		switch(activeMenu){
		case MENU_REFRIGERATOR:
			batch.draw(assets.refrigeratorR, 110, 0, assets.w(assets.refrigeratorR), assets.h(assets.refrigeratorR));
			batch.draw(assets.consoleR, 260, 22, assets.w(assets.consoleR), assets.h(assets.consoleR));
			if(activeItem == ITEM_REFRIGERATOR){
				// The row count follows the last row whose first slot is filled. For example, slot
				// 8 filled and slot 12 empty gives 3. With only one row filled the count keeps its
				// old value, but the arrows and counter are hidden.
				if(shop.foodArray[16] > -1)totalFoodRows = 5;
				else if(shop.foodArray[12] > -1)totalFoodRows = 4;
				else if(shop.foodArray[8] > -1)totalFoodRows =3;
				else if(shop.foodArray[4] > -1)totalFoodRows = 2;
				
				batch.draw(assets.wallet_refrigeratorR, 5, 125, assets.w(assets.wallet_refrigeratorR), assets.h(assets.wallet_refrigeratorR));
				if(shop.foodArray[4] > -1){
					assets.font.getData().setScale(1);
					assets.font.draw(batch, (foodRow+1)+ "/" + totalFoodRows, 0, 254, 480, Align.center, true);
					batch.draw(assets.arrow_rightR, 295, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
					batch.draw(assets.arrow_leftR, 135, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
					if(justTouched){
						if(itemRowNextRect.contains(x, y)){
							foodRow++;
							if(foodRow >= totalFoodRows)foodRow=0;
						}else if(itemRowPrevRect.contains(x,y)){
							foodRow--;
							if(foodRow < 0)foodRow=totalFoodRows-1;
						}
					}
				}
				assets.font.getData().setScale(0.7f);
				for(int i=0; i<4; i++){
					// The fifth food row shows only slots 16 and 17, matching the 18-slot limit in
					// update.
					if(foodRow == 4 && i > 1)break;
					if(shop.foodArray[foodRow*4+i] > -1){
						TextureRegion item = assets.foodR[shop.foodArray[foodRow*4+i]];
						batch.draw(item, SUBMENU_X[i]-assets.w(item)/2, SUBMENU_Y-assets.h(item)/2, assets.w(item), assets.h(item));
						assets.font.draw(batch, Integer.toString(shop.foodQuantity[shop.foodArray[foodRow*4+i]]) + "x", SUBMENU_X[i]-35, SUBMENU_Y-24);
					}
				}
				assets.font.getData().setScale(1f);
			}else if(activeItem == ITEM_CONSOLE){
				assets.font.getData().setScale(1f);
				assets.font.draw(batch, (gameRow+1)+ "/3", 0, 254, 480, Align.center, true);
				batch.draw(assets.arrow_rightR, 285, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
				batch.draw(assets.arrow_leftR, 145, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
				if(justTouched){
					if(itemRowNextRect.contains(x, y)){
						gameRow++;
						if(gameRow > 2)gameRow=0;
					}else if(itemRowPrevRect.contains(x,y)){
						gameRow--;
						if(gameRow < 0)gameRow=2;
					}
				}
				// The icon order in each row must match the order in which update's console branch
				// starts the games.
				if(gameRow == 0){
					batch.draw(assets.gameIconR[5], 14, 115, assets.w(assets.gameIconR[5]), assets.h(assets.gameIconR[5]));
					batch.draw(assets.gameIconR[8], 132, 115, assets.w(assets.gameIconR[8]), assets.h(assets.gameIconR[8]));
					batch.draw(assets.gameIconR[2], 248, 115, assets.w(assets.gameIconR[2]), assets.h(assets.gameIconR[2]));
					batch.draw(assets.gameIconR[4], 363, 115, assets.w(assets.gameIconR[4]), assets.h(assets.gameIconR[4]));
				}else if(gameRow == 1){
					batch.draw(assets.gameIconR[3], 14, 115, assets.w(assets.gameIconR[3]), assets.h(assets.gameIconR[3]));
					batch.draw(assets.gameIconR[9], 132, 115, assets.w(assets.gameIconR[9]), assets.h(assets.gameIconR[9]));
					batch.draw(assets.gameIconR[6], 248, 115, assets.w(assets.gameIconR[6]), assets.h(assets.gameIconR[6]));
					batch.draw(assets.gameIconR[7], 363, 115, assets.w(assets.gameIconR[7]), assets.h(assets.gameIconR[7]));
				}else{
					batch.draw(assets.gameIconR[1], 14, 115, assets.w(assets.gameIconR[1]), assets.h(assets.gameIconR[1]));
					batch.draw(assets.gameIconR[0], 132, 115, assets.w(assets.gameIconR[0]), assets.h(assets.gameIconR[0]));
				}
			}
			break;
		case MENU_WARDROBE:
			batch.draw(assets.wardrobeR, 110, 5, assets.w(assets.wardrobeR), assets.h(assets.wardrobeR));
			if(activeItem == ITEM_WARDROBE){
				// Finds the last row whose first slot is filled, scanning down from row 14 (slot
				// 56). For example, slot 20 filled and slots 24 to 56 empty gives 6 rows.
				for(int i=14; i>0; i--){
					if(i*4 < 58){
						if(shop.clothArray[i*4] > -1){
							totalClothRows = i+1;
							break;
						}
					}
				}
				batch.draw(assets.wallet_wardrobeR, 5, 125, assets.w(assets.wallet_wardrobeR), assets.h(assets.wallet_wardrobeR));
				if(shop.clothArray[4] > -1){
					assets.font.getData().setScale(1);
					assets.font.draw(batch, (clothRow+1)+ "/" + totalClothRows, 0, 254, 480, Align.center, true);
					batch.draw(assets.arrow_rightR, 295, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
					batch.draw(assets.arrow_leftR, 135, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
					if(justTouched){
						if(itemRowNextRect.contains(x, y)){
							clothRow++;
							if(clothRow >= totalClothRows)clothRow=0;
						}else if(itemRowPrevRect.contains(x,y)){
							clothRow--;
							if(clothRow < 0)clothRow=totalClothRows-1;
						}
					}
				}
				for(int i=0; i<4; i++){
					// Row 14 shows only slots 56 and 57, matching the 58-slot limit in update.
					if(clothRow == 14 && i > 1)break;
					if(shop.clothArray[clothRow*4+i] > -1){
						TextureRegion item = assets.icon_clothR[shop.clothArray[clothRow*4+i]];
						batch.draw(item, SUBMENU_X[i]-assets.w(item)/2, SUBMENU_Y-assets.h(item)/2, assets.w(item), assets.h(item));
					}
				}
			}
			if(activeItem == ITEM_SPONGE){
				assets.font.getData().setScale(0.8f);
				assets.font.draw(batch, lang.drag_sponge, 0, 176, 480, Align.center, true);
			}
			// While dragged, the sponge follows the pointer; otherwise it rests on its button.
			if(movingSponge)
				batch.draw(assets.spongeR, x-assets.w(assets.spongeR)/2, y-assets.h(assets.spongeR)/2, assets.w(assets.spongeR), assets.h(assets.spongeR));
			else batch.draw(assets.spongeR, 260, 15, assets.w(assets.spongeR), assets.h(assets.spongeR));
			break;
		case MENU_FIRST_AID:
			batch.draw(assets.firstaidR, 105, 5, assets.w(assets.firstaidR), assets.h(assets.firstaidR));
			if(activeItem == ITEM_FIRSTAID){
				// The medicine row count is set only when the second row exists, and the arrows
				// show only then.
				if(shop.medicineArray[4] > -1)this.totalMedicineRows = 2;
				batch.draw(assets.wallet_firstaidR, 5, 125, assets.w(assets.wallet_firstaidR), assets.h(assets.wallet_firstaidR));
				if(shop.medicineArray[4] > -1){
					assets.font.getData().setScale(1);
					assets.font.draw(batch, (medicineRow+1)+ "/" + totalMedicineRows, 0, 254, 480, Align.center, true);
					batch.draw(assets.arrow_rightR, 295, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
					batch.draw(assets.arrow_leftR, 135, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
					if(justTouched){
						if(itemRowNextRect.contains(x, y)){
							medicineRow++;
							if(medicineRow >= totalMedicineRows)medicineRow=0;
						}else if(itemRowPrevRect.contains(x,y)){
							medicineRow--;
							if(medicineRow < 0)medicineRow=totalMedicineRows-1;
						}
					}
				}
				assets.font.getData().setScale(0.7f);
				for(int i=0; i<4; i++){
					if(medicineRow == 1 && i > 1)break;
					if(shop.medicineArray[medicineRow*4+i] > -1){
						TextureRegion item = assets.medicineR[shop.medicineArray[medicineRow*4+i]];
						batch.draw(item, SUBMENU_X[i]-assets.w(item)/2, SUBMENU_Y-assets.h(item)/2, assets.w(item), assets.h(item));
						assets.font.draw(batch, Integer.toString(shop.medicineQuantity[shop.medicineArray[medicineRow*4+i]]) + "x", SUBMENU_X[i]-35, SUBMENU_Y-24);
					}
				}
				assets.font.getData().setScale(1f);
			}
			if(lamp_on)batch.draw(assets.lamp_onR, 290, 10, assets.w(assets.lamp_onR), assets.h(assets.lamp_onR));
			else batch.draw(assets.lamp_offR, 290, 10, assets.w(assets.lamp_offR), assets.h(assets.lamp_offR));
			break;
		case MENU_MICROPHONE:
			batch.draw(assets.microphoneR, 92, 5, assets.w(assets.microphoneR), assets.h(assets.microphoneR));
			batch.draw(assets.icon_pianoR, 277, 5, assets.w(assets.icon_pianoR), assets.h(assets.icon_pianoR));
			if(activeItem == ITEM_MICROPHONE){
				batch.draw(assets.wallet_microphoneR, 5, 130, assets.w(assets.wallet_microphoneR), assets.h(assets.wallet_microphoneR));
				// Three rows when slot 8 is filled, two when slot 4 is; row 2 shows only slots 8
				// and 9, matching the 10-slot limit in update.
				if(shop.soundArray[8] > -1)totalSoundRows = 3;
				else if(shop.soundArray[4] > -1)totalSoundRows = 2;
				if(shop.soundArray[4] > -1){
					assets.font.getData().setScale(1);
					assets.font.draw(batch, (soundRow+1)+ "/" + totalSoundRows, 0, 254, 480, Align.center, true);
					batch.draw(assets.arrow_rightR, 295, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
					batch.draw(assets.arrow_leftR, 135, 210, assets.w(assets.arrow_rightR), assets.h(assets.arrow_rightR));
					if(justTouched){
						if(itemRowNextRect.contains(x, y)){
							soundRow++;
							if(soundRow >= totalSoundRows)soundRow=0;
						}else if(itemRowPrevRect.contains(x,y)){
							soundRow--;
							if(soundRow < 0)soundRow=totalSoundRows-1;
						}
					}
				}
				switch(soundRow){
				case 0:
					for(int i = 0; i <4; i++){
						if(shop.soundArray[i] > -1){
							batch.draw(assets.icon_soundR[shop.soundArray[i]], SUBMENU_X[i]-assets.w(assets.icon_soundR[shop.soundArray[i]])/2, SUBMENU_Y-assets.h(assets.icon_soundR[shop.soundArray[i]])/2, assets.w(assets.icon_soundR[shop.soundArray[i]]), assets.h(assets.icon_soundR[shop.soundArray[i]]));
						}
					}
					break;
				case 1:
					for(int i = 0; i < 4; i++){
						if(shop.soundArray[i+4] > -1){
							batch.draw(assets.icon_soundR[shop.soundArray[i+4]], SUBMENU_X[i]-assets.w(assets.icon_soundR[shop.soundArray[i+4]])/2, SUBMENU_Y-assets.h(assets.icon_soundR[shop.soundArray[i+4]])/2, assets.w(assets.icon_soundR[shop.soundArray[i+4]]), assets.h(assets.icon_soundR[shop.soundArray[i+4]]));
						}
					}
					break;
				case 2:
					for(int i = 0; i < 2; i++){
						if(shop.soundArray[i+8] > -1){
							batch.draw(assets.icon_soundR[shop.soundArray[i+8]], SUBMENU_X[i]-assets.w(assets.icon_soundR[shop.soundArray[i+8]])/2, SUBMENU_Y-assets.h(assets.icon_soundR[shop.soundArray[i+8]])/2, assets.w(assets.icon_soundR[shop.soundArray[i+8]]), assets.h(assets.icon_soundR[shop.soundArray[i+8]]));
						}
					}
					break;
				}
			}
			else if(activeItem == ITEM_PIANO){
				batch.draw(assets.pianoR, 0, 121, assets.w(assets.pianoR), assets.h(assets.pianoR));
			}
			break;
		}
	}
	
	/**
	 * Puts the state into Preferences and then has the shop and the bars save theirs. Age and name
	 * are not written here; the name is saved when it is entered.
	 */
	public void saveData(){
		prefs.putFloat("dirt0Alpha", dirt0Alpha);
		prefs.putFloat("dirt1Alpha", dirt1Alpha);
		prefs.putFloat("dirt2Alpha", dirt2Alpha);
		prefs.putInteger("coins", coins);
		prefs.putInteger("body", body);
		prefs.putBoolean("poop0", poop0);
		prefs.putBoolean("ratedApp", ratedApp);
		prefs.putBoolean("poop1", poop1);
		prefs.putBoolean("poop2", poop2);
		prefs.putBoolean("soundOn", soundOn);
		prefs.putBoolean("musicOn", musicOn);
		prefs.putBoolean("notificationsOn", notificationsOn);
		prefs.putBoolean("lamp_on", lamp_on);
		prefs.putInteger("glasses", glasses);
		prefs.putInteger("hair", hair);
		prefs.putInteger("diamond_new", diamond);
		prefs.putInteger("eyes", eyes);
		prefs.putInteger("shirt", shirt);
		prefs.putInteger("eyelash", eyelash);
		prefs.putInteger("mustache", mustache);
		prefs.putInteger("background", background);
		shop.save();
		bars.save();
	}
	
	//Pupils follow the touch for 3 seconds, then wander randomly
	public void eyeMovement(){
		if(Gdx.input.isTouched()){
			eyeTimer = 0;
		}
		eyeTimer += delta;
		if(eyeTimer < 3){
			float y = (Gdx.graphics.getHeight()-Gdx.input.getY())*800f/Gdx.graphics.getHeight();
			float x = Gdx.input.getX()*480f/Gdx.graphics.getWidth();
			float angle = (MathUtils.atan2(eye_origin.y-y,eye_origin.x-x)+MathUtils.PI)*MathUtils.radiansToDegrees;
			target_eye.set((float)(eye_origin.x+12*Math.cos(Math.toRadians(angle))),
					(float)(eye_origin.y+12*Math.sin(Math.toRadians(angle))));
			eye.lerp(target_eye, 0.05f);
			
			angle = (MathUtils.atan2(eye_origin_right.y-y,eye_origin_right.x-x)+MathUtils.PI)*MathUtils.radiansToDegrees;
			target_eye_right.set((float)(eye_origin_right.x+12*Math.cos(Math.toRadians(angle))),
					(float)(eye_origin_right.y+12*Math.sin(Math.toRadians(angle))));
			eye_right.lerp(target_eye_right, 0.05f);
		}else{
			// After 3 idle seconds, a new random target up to 12 units from the rest point is
			// picked every 1.5 to 4.5 seconds, and the right eye copies it at the 101.2 offset.
			eye_t += delta;
			if(eye_t > eye_cd){
				eye_t = 0;
				eye_cd = gen.nextFloat()*3+1.5f;
				int randomAngle = gen.nextInt(360);
				float radius = gen.nextFloat()*12;
				target_eye.set((float)(eye_origin.x+Math.cos(Math.toRadians(randomAngle))*radius),
						(float)(eye_origin.y+Math.sin(Math.toRadians(randomAngle))*radius));
			}
			eye.lerp(target_eye, 0.05f);
			target_eye_right.x = target_eye.x+101.2f;
			target_eye_right.y = target_eye.y;
			eye_right.lerp(target_eye_right, 0.05f);
		}
	}
	
	/**
	 * With the lamp off, the lids stay closed and dimmed. Otherwise a blink shows the closed lid
	 * for the last 0.22 seconds of each cycle, which lasts a random 1.4 to 5.4 seconds. A
	 * half-closed lid is added while energy is below 0.3.
	 */
	public void eyeLids(){
		if(!lamp_on){
			batch.setColor(activeColor[0]*0.7f, activeColor[1]*0.7f, activeColor[2]*0.7f, 1);
			batch.draw(assets.eyelid_closedR, 153, 350, 174, 74);
		}else{
			lid_t += delta;
			batch.setColor(activeColor[0], activeColor[1], activeColor[2], 1);
			if(bars.energy < 0.3){
				batch.draw(assets.eyelid_sleepyR, 153, 374, 175, 50);
			}
			if(lid_t > lid_cd-0.22f)batch.draw(assets.eyelid_closedR, 153, 350, 174, 74);
			batch.setColor(1, 1, 1, 1);
			if(lid_t > lid_cd){
				lid_t = 0;
				lid_cd = gen.nextFloat()*4+1.4f;
			}
		}
	}
	
	/**
	 * Shows an ad only when the cooldown has dropped below zero, then restarts it at ADS_CD.
	 */
	public void showInterstitial(){
		if(adTimer < 0){
			com.showInterstitial();
			adTimer = ADS_CD;
		}
	}
	/**
	 * Touches are in unzoomed screen space while the spots are drawn under the age zoom, so each
	 * age has its own screen-space circle for every spot.
	 */
	public void setDirtLocations(){
		dirt0Circle[0] = new Circle(196, 333, 50);
		dirt1Circle[0] = new Circle(282, 334, 50);
		dirt2Circle[0] = new Circle(238, 409, 50);
		
		dirt0Circle[1] = new Circle(189, 323, 50);
		dirt1Circle[1] = new Circle(286, 326, 50);
		dirt2Circle[1] = new Circle(238, 409, 50);
		
		dirt0Circle[2] = new Circle(183, 308, 50);
		dirt1Circle[2] = new Circle(294, 314, 50);
		dirt2Circle[2] = new Circle(238, 410, 50);
		
		dirt0Circle[3] = new Circle(168, 293, 50);
		dirt1Circle[3] = new Circle(303, 295, 50);
		dirt2Circle[3] = new Circle(237, 410, 50);
	}
	
	/**
	 * The redirect object is built once, when the downloaded skeleton data becomes available. It
	 * is clickable either between the animation's start and stop events or all the time, depending
	 * on redirectWithEvents. The animations are cleared until the timer first plays the animation.
	 */
	private void updateSpineRedirect(){
		if(spineRedirect == null && g.redirectManager.downloader.skelData != null){
			spineRedirect = new SpineObject(g, g.redirectManager.downloader.skelData, 240, 400, "redirect", 0, null);
			playButtonBone = spineRedirect.getSkel().findBone("play_button");
			if(redirectWithEvents){
				spineRedirect.setListener(new SpineListener() {
					@Override
					public void onEvent(String event) {
						if(event.equals("start")){
							redirectClickable = true;
						}else if(event.equals("stop")){
							redirectClickable = false;
						}
					}
				});
			}else{
				redirectClickable = true;
			}
			spineRedirect.clearAnimations();
		}
		if(spineRedirect != null ){
			spineRedirectT -= delta;
			
			// Replays the redirect animation, once and without looping, then waits a random 70 to
			// 140 seconds before the next run.
			if(spineRedirectT <= 0){
				spineRedirectT = MathUtils.random(70, 140);
				spineRedirect.setAnimation("redirect", false);
			}
			
			// Moves the tap circle onto the play_button bone so clicks follow the animated button.
			if(spineRedirect.active() && redirectClickable 
					&& playButtonBone != null){
				spineRedirectBounds.setPosition(playButtonBone.getWorldX(),
						playButtonBone.getWorldY());
			}
			
			if(spineRedirect.active()){
				spineRedirect.update(delta);
				// Checks the Game's justTouched flag, not this class's. A tap on the button
				// records that the redirect package was opened, stops the animation and opens the
				// store page for that package through the communicator.
				if(redirectClickable && g.justTouched && spineRedirectBounds.contains(x, y)){
					prefs.putBoolean("spine_" + g.redirectManager.downloader.redirectPackageName, true);

					spineRedirect.clearAnimations();
					com.openURL("market://details?id=" 
							+ g.redirectManager.downloader.redirectPackageName);
				}
			}
			
		}
	}
	
}
