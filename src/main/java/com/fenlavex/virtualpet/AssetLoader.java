/*
 * Loads and holds the images, font, sounds and music tracks the pet game draws or plays, and
 * exposes them as public or package fields. The constructor queues the font texture, a texture
 * atlas, a black texture and five music tracks on an AssetManager and prepares a loading screen.
 * update() is then called repeatedly: it draws a progress bar until the manager reports
 * completion, then createTextureRegions() cuts regions from the atlas, creates sounds directly,
 * and the loading-screen resources are freed. Mini-game sheets, room backgrounds, shop pages and a
 * custom ad are instead loaded synchronously on demand by the load methods, and released by
 * passing false or by loading a replacement.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.TextureLoader;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.ArrayList;

public class AssetLoader {
	/**
	 * Scale factors from the 480 by 800 design layout to the real screen; on a 1080 pixel wide
	 * screen Sx is 1080/480 = 2.25. Being static final, they are read once when the class
	 * initializes, so Gdx.graphics must already exist by then and later size changes are not
	 * picked up.
	 */
	protected static final float Sx = Gdx.graphics.getWidth()/480f;
	protected static final float Sy = Gdx.graphics.getHeight()/800f;
	
	public TextureRegion petR;
	public TextureRegion barR;
	public TextureRegion eyesR;
	public TextureRegion eyelid_closedR;
	public TextureRegion eyelid_sleepyR; 
	public TextureRegion mouth_happyR; 
	public TextureRegion mouth_sadR; 
	public TextureRegion mouth_eatingR; 
	/**
	 * Filled by createTextureRegions from atlas regions "food0" to "food17"; the loop bound there
	 * must match this length.
	 */
	TextureRegion foodR[] = new TextureRegion[18];
	public TextureRegion statsR;
	public TextureRegion refrigeratorR;
	public TextureRegion lamp_onR;
	public TextureRegion lamp_offR;
	/**
	 * Owned by loadBackground, which disposes the previous one before replacing it;
	 * activeBackgroundR and carpetR are both cut from it.
	 */
	Texture activeBackgroundT;
	public TextureRegion activeBackgroundR;
	public TextureRegion carpetR;
	public TextureRegion castleR;
	public TextureRegion groundR;
	public TextureRegion lifeR;
	Texture customAdT;
	public TextureRegion customAdR;
	public TextureRegion iapR;
	TextureAtlas items;
	public TextureRegion firstaidR;
	TextureRegion gameIconR[] = new TextureRegion[10];
	TextureRegion medicineR[] = new TextureRegion[6];
	public TextureRegion padlockR;
	public TextureRegion checkR;
	/**
	 * The track currently selected by loadMusic; loadMusic only stops and switches tracks and sets
	 * volume, it never starts playback.
	 */
	Music activeMusic;
	public TextureRegion walletR;
	public TextureRegion dirtR;
	public TextureRegion wardrobeR;
	/**
	 * Each slot pairs with the same index in icon_clothR, both filled in one loop from "cloth" and
	 * "icon_cloth" names 0 to 57.
	 */
	TextureRegion clothR[] = new TextureRegion[58];
	TextureRegion icon_clothR[] = new TextureRegion[58];
	TextureRegion icon_soundR[] = new TextureRegion[10];
	public TextureRegion icon_pianoR;
	public TextureRegion sound_offR;
	public TextureRegion spongeR;
	public TextureRegion consoleR;
	public TextureRegion settings_checkR;
	public TextureRegion settings_crossR;
	public TextureRegion name_changeR;
	public TextureRegion sliderR;
	public TextureRegion pooR;

	
	public TextureRegion pianoR;
	public TextureRegion microphoneR;
	public TextureRegion wallet_microphoneR;
	
	/**
	 * Holds one shop page at a time; loadShop disposes it before loading the next, so shopR is
	 * only valid until the following loadShop call.
	 */
	Texture shopT;
	public TextureRegion shopR;
	BitmapFont font;
	Texture fontT;
	
	Texture boatT;
	public TextureRegion boatBk;
	public TextureRegion boatSliderBk;
	public TextureRegion boatSliderR;
	public TextureRegion boatStockR;
	public TextureRegion boatStockLargeR;
	public TextureRegion boatTreasureR;
	public TextureRegion boatStoneR;
	TextureRegion boatR[] = new TextureRegion[2];

	
	Texture carT;
	public TextureRegion carBk;
	public TextureRegion sliderBk;
	TextureRegion carR[] = new TextureRegion[3];
	public TextureRegion finishR;

	Texture spaceT;
	public TextureRegion spaceBk;
	public TextureRegion spaceEnemy1R;
	public TextureRegion spacePlayerR;
	public TextureRegion spacePlayerShotR;
	public TextureRegion spaceEnemyR;
	public TextureRegion spaceAsteroidR;
	public TextureRegion spaceEnemyShotR;
	public TextureRegion spaceEnemy1ShotR;
	
	Texture memoryT;
	public TextureRegion memoryBk;
	public TextureRegion light_greenR;
	public TextureRegion light_onR;
	public TextureRegion light_pinkR;
	public TextureRegion light_orangeR;
	public TextureRegion light_blueR;
	public TextureRegion rateR;
	public TextureRegion facebookR;
	
	Texture mathT;
	public TextureRegion mathBk;
	public TextureRegion leaf0R;
	public TextureRegion leaf1R;
	public TextureRegion mathPieceR;
	public TextureRegion mathCorrectR;
	public TextureRegion mathWrongR;
	Texture jumpingT;
	public TextureRegion jumpingBk;
	public TextureRegion platformR;
	public TextureRegion platform_crackedR;
	public TextureRegion coinR;
	
	Texture flowerT;
	public TextureRegion flowerBk;
	public TextureRegion flower0R;
	public TextureRegion flower1R;
	public TextureRegion flower2R;
	public TextureRegion flower3R;
	public TextureRegion flower4R;
	public TextureRegion flowerCenterR;
	public TextureRegion flowerSmackR;
	public TextureRegion beeDeadR;
	TextureRegion beeR[] = new TextureRegion[2];
	public TextureRegion jumping_petR;
	
	Texture basketT;
	public TextureRegion basketBk;
	public TextureRegion basketBallR;
	public TextureRegion basketHoopR;
	public TextureRegion basketHoopBkR;
	public TextureRegion basketDotR;

	Texture pongT;
	public TextureRegion pongBk;
	public TextureRegion player_paddleR;
	public TextureRegion computer_paddleR;
	public TextureRegion fotballR;
	public TextureRegion bubbleR;
	public TextureRegion pausedR;
	Texture pausedT;
	
	Texture skiT;
	public TextureRegion skiBk;
	public TextureRegion skiMoyR;
	public TextureRegion skiCabinR;
	public TextureRegion skiTreasureR;
	public TextureRegion skiTreeR;
	public TextureRegion skiStoneR;

	TextureRegion diamondR[] = new TextureRegion[4]; 
	/**
	 * Filled from atlas regions "coin0" to "coin9".
	 */
	TextureRegion coinIAPR[] = new TextureRegion[10]; 
	
	public TextureRegion arrow_leftR;
	public TextureRegion arrow_rightR;
	
	public TextureRegion wallet_wardrobeR;
	public TextureRegion wallet_refrigeratorR;
	public TextureRegion wallet_firstaidR;
	public TextureRegion blackR;
	Texture blackT;
	
	/**
	 * One image holding both the 480 by 800 loading screen and, below it from y 824, the progress
	 * bar strip.
	 */
	Texture loadingScreenT; 
	public TextureRegion loadingScreenR;
	public TextureRegion loadingProgressR;
	SpriteBatch batch;
	Game g;
	/**
	 * Owns the font texture, atlas, black texture and the five music tracks; dispose() clears it,
	 * which invalidates every region taken from those.
	 */
	public AssetManager manager;
	/**
	 * Set to true once createTextureRegions has run; after that the loading batch and texture are
	 * disposed, so update and renderLoadingScreen must not run again.
	 */
	public boolean done;
	public TextureRegion pupilsR; 
	
	ArrayList<Texture> activeTextures = new ArrayList<Texture>();
	
	Sound buy;
	Sound eating;
	/**
	 * Filled from "sound0.ogg" to "sound9.ogg" in the same loop that fills icon_soundR, so index i
	 * of each refers to the same entry.
	 */
	Sound sounds[] = new Sound[10];

	Sound jump;
	Sound medicine;
	Sound memory;
	Sound pong;
	Sound coin;
	Sound shoot;
	Sound fire;
	Sound hit;
	Sound bee_smack;
	Sound boat_treasure;
	Sound boat_collision;

	Sound victory_game;
	Sound basket_yeah;
	Sound basket_bounce;
	Sound lose_game;
	Sound basket_swosh;
	Sound math_correct;
	
	/**
	 * piano holds "piano0.mp3" to "piano6.mp3" and piano_ holds "piano_0.mp3" to "piano_4.mp3";
	 * the loop bounds match these lengths.
	 */
	Sound[] piano = new Sound[7];
	Sound[] piano_ = new Sound[5];
	
	Music music;
	Music music_bee;

	Music music_boat;
	Music music_car;
	Music music_jump;
	
	/**
	 * The Game must already have a language set, because both this constructor and
	 * createTextureRegions pick the font files from it.
	 */
	public AssetLoader(Game g){
		this.g = g;
	     this.batch = new SpriteBatch();
	     loadingScreenT = new Texture(Gdx.files.internal("loadingscreen.png"));
	     loadingScreenR = new TextureRegion(loadingScreenT, 0,0,480, 800);
	     // The progress strip is 380 wide, the same width renderLoadingScreen scales by load
	     // progress.
	     loadingProgressR = new TextureRegion(loadingScreenT, 10,824,380,30);
	     manager = new AssetManager();
	     // These linear filters are passed only to the font texture load; blackT and the atlas use
	     // the manager's default parameters.
	     TextureLoader.TextureParameter params = new TextureLoader.TextureParameter();
	     params.minFilter = Texture.TextureFilter.Linear;
	     params.magFilter = Texture.TextureFilter.Linear;
	     
	     //Polish and Russian text uses a separate font
	     if(g.language.contains("pl") || g.language.contains("ru"))
	    	 manager.load("font_other_0.png", Texture.class, params);	 
	     else
	    	 manager.load("font.png", Texture.class, params);
	     
	     // Only queued here; nothing is loaded until manager.update runs in update().
	     manager.load("blackT.png", Texture.class);
	     manager.load("items.pack", TextureAtlas.class);
	     manager.load("music.ogg", Music.class);
	     manager.load("music_bee.ogg", Music.class);
	     manager.load("music_boat.ogg", Music.class);
	     manager.load("music_car.ogg", Music.class);
	     manager.load("music_jump.ogg", Music.class);
	}

	
	/**
	 * The first update call performs a loading step; the second both loads more and returns true
	 * only once every queued asset is ready. The regions are built before disposeLoading, and the
	 * loading screen is drawn before the completion check, so the last frame still shows the bar.
	 */
	public void update(){
		manager.update();
		renderLoadingScreen();
		if(manager.update()){
			createTextureRegions();
			done = true;
			disposeLoading();
		}
	}

	/**
	 * Returns the region's size in texture pixels, unscaled; renderLoadingScreen shows the pattern
	 * of multiplying design sizes by Sx or Sy for screen pixels.
	 */
	public float w(TextureRegion t)
	{
		return t.getRegionWidth();
	}
	public float h(TextureRegion t)
	{
		return t.getRegionHeight();
	}
	
	/**
	 * Blending is turned off for the full-screen opaque background and back on for the bar so its
	 * transparent edges draw correctly. The background is stretched to the whole screen whatever
	 * its aspect ratio.
	 */
	public void renderLoadingScreen(){
	     batch.begin();
	     batch.disableBlending();
	     batch.draw(loadingScreenR, 0f, 0f, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
	     batch.enableBlending();
	     // The bar sits at design position 50, 214 and grows with progress; at progress 0.5 its
	     // width is 0.5 * 380 = 190 design pixels, or 427.5 on a screen where Sx is 2.25.
	     batch.draw(loadingProgressR, 50*Sx, 214*Sy, manager.getProgress()*380*Sx, 30*Sy);
	     batch.end();
	}
	
	/**
	 * Passing true creates a new texture and region; passing false disposes the texture, after
	 * which pongBk must not be drawn. Each true call overwrites the field, so calls should
	 * alternate true and false.
	 */
	public void loadPongGame(boolean load){
		if(load) {
			pongT = new Texture(Gdx.files.internal("pongGame.png")); 
			pongBk = new TextureRegion(pongT, 0,0,480, 800);  
		}else pongT.dispose();
	}

	public void loadCustomAd(boolean load){
		if(load)
		{
			// Unlike the mini-game sheets, this texture gets linear filtering, and its region is
			// 320 by 512 rather than a full 480 by 800 screen.
			customAdT = new Texture(Gdx.files.internal("customAd.png"));
			customAdT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			customAdR = new TextureRegion(customAdT, 0,0,320, 512);
		}
		else customAdT.dispose();
	}

	/**
	 * Like the other mini-game loaders, the sheet holds a 480 by 800 background at the top and the
	 * sprites below y 800; every region is cut from that one texture and becomes invalid when
	 * false disposes it.
	 */
	public void loadBasketGame(boolean load){
		if(load){
			basketT = new Texture(Gdx.files.internal("basketGame.png"));
			basketBk = new TextureRegion(basketT, 0,0,480, 800);
			basketBallR = new TextureRegion(basketT,14,813,89,90);
			basketHoopR = new TextureRegion(basketT, 332, 869, 154, 136);
			basketHoopBkR = new TextureRegion(basketT, 334, 820, 147,30);
			basketDotR = new TextureRegion(basketT, 144,829,30,31);
		}else basketT.dispose();
	}
	
	/**
	 * Same load and dispose pairing as the other mini-game loaders: true builds the background and
	 * five sprite regions from one sheet, false disposes the sheet.
	 */
	public void loadSkiGame(boolean load){
		if(load){
			skiT = new Texture(Gdx.files.internal("skiGame.png"));
			skiBk = new TextureRegion(skiT, 0,0,480, 800);
			skiMoyR = new TextureRegion(skiT, 433,896, 56, 111);
			skiTreasureR = new TextureRegion(skiT, 316,938, 96, 80);
			skiTreeR = new TextureRegion(skiT, 11, 884, 86,130);
			skiStoneR = new TextureRegion(skiT, 201, 958, 71,56);
			skiCabinR = new TextureRegion(skiT, 160,815, 166,127);
		}else skiT.dispose();
	}
	
	
	/**
	 * beeR gets two regions stacked 72 pixels apart in the same column as beeDeadR, so the three
	 * bee images share x 388 and size 91 by 74.
	 */
	public void loadFlowerGame(boolean load){
		if(load){
			flowerT = new Texture(Gdx.files.internal("flowerGame.png"));
			flowerBk = new TextureRegion(flowerT, 0,0,480, 800);
			flower0R = new TextureRegion(flowerT,84,805,71,69);
			flower1R = new TextureRegion(flowerT,162,806,74,69);
			flower2R = new TextureRegion(flowerT,88,879,74,76);
			flower3R = new TextureRegion(flowerT,4,880,76,76);
			flower4R = new TextureRegion(flowerT,4,805,74,71);
			flowerCenterR= new TextureRegion(flowerT,172,893,77,74);
			flowerSmackR = new TextureRegion(flowerT,257,805,114,106);
			beeDeadR = new TextureRegion(flowerT, 388,950,91,74);
			beeR[0] = new TextureRegion(flowerT,388,804,91,74);
			beeR[1] = new TextureRegion(flowerT,388,876,91,74);
		}else flowerT.dispose();
	}
	
	/**
	 * leaf0R and leaf1R are the same size, 100 pixels apart vertically; mathCorrectR and
	 * mathWrongR also match in size, side by side.
	 */
	public void loadMathGame(boolean load){
		if(load){
			mathT = new Texture(Gdx.files.internal("mathGame.png"));
			mathBk = new TextureRegion(mathT, 0,0,480, 800);
			leaf0R = new TextureRegion(mathT,19,813,108,72);
			leaf1R = new TextureRegion(mathT,19,913,108,72);
			mathPieceR = new TextureRegion(mathT, 449,816,45,45);
			mathCorrectR = new TextureRegion(mathT, 160,873,148,144);
			mathWrongR = new TextureRegion(mathT, 319,873,148,144);
		}else mathT.dispose();
	}
	
	/**
	 * Only light_orangeR and light_blueR come from this sheet; the other light regions come from
	 * the atlas in createTextureRegions.
	 */
	public void loadMemoryGame(boolean load){
		if(load){
			memoryT = new Texture(Gdx.files.internal("memoryGame.png"));
			memoryBk = new TextureRegion(memoryT, 0,0,480, 800);
			light_orangeR = new TextureRegion(memoryT,16,816,200, 200);
			light_blueR = new TextureRegion(memoryT,230,813,200, 200);
		}else memoryT.dispose();
	}
	
	/**
	 * The player, two enemy types, asteroid and two shot regions are all cut from below the
	 * background on the same sheet.
	 */
	public void loadSpaceGame(boolean load){
		if(load){
			spaceT = new Texture(Gdx.files.internal("spaceGame.png"));
			spaceBk = new TextureRegion(spaceT, 0,0,480, 800);
			spacePlayerR = new TextureRegion(spaceT,13,893,122,106);
			spacePlayerShotR = new TextureRegion(spaceT,61,841,22,26);
			spaceEnemyR = new TextureRegion(spaceT,282,827,80, 82);
			spaceEnemy1R = new TextureRegion(spaceT,392,828,80, 82);
			spaceAsteroidR = new TextureRegion(spaceT,169,837,77,76);
			spaceEnemyShotR = new TextureRegion(spaceT,312,937,13,27);
			spaceEnemy1ShotR = new TextureRegion(spaceT,384,935,13,27);
		}else spaceT.dispose();
	}
	
	/**
	 * carR is not filled here; its three regions come from the atlas in createTextureRegions.
	 */
	public void loadCarGame(boolean load){
		if(load){
			carT = new Texture(Gdx.files.internal("carGame.png"));
			carBk = new TextureRegion(carT, 0,0,480, 800);
			sliderBk = new TextureRegion(carT,15,820,482,123);
			finishR = new TextureRegion(carT, 15,969,486,28);
		}else carT.dispose();
	}
	
	/**
	 * boatR is filled from the atlas in createTextureRegions, not from this sheet.
	 */
	public void loadBoatGame(boolean load){
		if(load){
			boatT = new Texture(Gdx.files.internal("boatGame.png"));
			boatBk = new TextureRegion(boatT, 0,0,480, 800);
			boatSliderBk = new TextureRegion(boatT,9,811,484,104);
			boatSliderR = new TextureRegion(boatT, 10,927,86,85);
			boatStockR = new TextureRegion(boatT, 330, 989, 95, 26);
			boatStoneR = new TextureRegion(boatT, 127, 946, 54, 55);
			boatStockLargeR = new TextureRegion(boatT, 323, 932, 152, 38);
			boatTreasureR = new TextureRegion(boatT, 217, 937, 69, 74);
		}else boatT.dispose();
	}
	
	/**
	 * The pet sprite for this game, jumping_petR, comes from the atlas, not from this sheet.
	 */
	public void loadJumpingGame(boolean load){
		if(load){
			jumpingT = new Texture(Gdx.files.internal("jumpingGame.png"));
			jumpingBk = new TextureRegion(jumpingT, 0,0,480, 800);
			platformR = new TextureRegion(jumpingT,26,935,214,77);
			platform_crackedR = new TextureRegion(jumpingT,279,886,214,77);
			coinR = new TextureRegion(jumpingT,282,963,49,57);
		}else jumpingT.dispose();
	}
	
	/**
	 * Releases the texture but leaves activeBackgroundR and carpetR pointing at it, so they must
	 * not be drawn until loadBackground runs again.
	 */
	public void disposeBackground(){
		if(activeBackgroundT!=null)activeBackgroundT.dispose();
	}
	
	/**
	 * Index 3, for example, loads "bk3.png"; the previous background is disposed first so only one
	 * stays in memory. The carpet strip is cut from the same image below the 800-pixel background.
	 */
	public void loadBackground(int index){
		if(activeBackgroundT!=null)activeBackgroundT.dispose();
		activeBackgroundT = new Texture(Gdx.files.internal("bk"+index+".png")); 
		activeBackgroundR = new TextureRegion(activeBackgroundT, 0,0,480, 800);  
		carpetR = new TextureRegion(activeBackgroundT, 0,924,340, 100);
	}
	
	/**
	 * Type -1 releases the current shop texture without loading another, but only when one exists.
	 * Each Shop.SCREEN_ id selects one image.
	 */
	public void loadShop(int type){
		// The old page is always disposed before a new one is created, so at most one shop texture
		// is held.
		if(shopT!=null){ shopT.dispose();
			if(type==-1)return; 
		}	

		if(type == Shop.SCREEN_MENU) shopT = new Texture(Gdx.files.internal("shop.png")); 
		else if(type == Shop.SCREEN_CLOTHES) shopT = new Texture(Gdx.files.internal("shop_clothes.png"));
		else if(type == Shop.SCREEN_CLOTHES2) shopT = new Texture(Gdx.files.internal("shop_clothes2.png"));
		else if(type == Shop.SCREEN_BODY) shopT = new Texture(Gdx.files.internal("shop_body.png"));  
		else if(type == Shop.SCREEN_FOOD) shopT = new Texture(Gdx.files.internal("shop_food.png"));
		else if(type == Shop.SCREEN_MEDICINE) shopT = new Texture(Gdx.files.internal("shop_medicine.png"));
		else if(type == Shop.SCREEN_ROOMS) shopT = new Texture(Gdx.files.internal("shop_rooms.png"));
		else if(type == Shop.SCREEN_EYES) shopT = new Texture(Gdx.files.internal("shop_eyes.png"));
		else if(type == Shop.SCREEN_GAME) shopT = new Texture(Gdx.files.internal("game_dialog.png")); 
		else if(type == Shop.SCREEN_FOOD2) shopT = new Texture(Gdx.files.internal("shop_food2.png"));  
		else if(type == Shop.SCREEN_ROOMS2) shopT = new Texture(Gdx.files.internal("shop_rooms2.png"));  
		else if(type == Shop.SCREEN_CLOTHES3) shopT = new Texture(Gdx.files.internal("shop_clothes3.png"));
		else if(type == Shop.SCREEN_CLOTHES4) shopT = new Texture(Gdx.files.internal("shop_clothes4.png")); 
		else if(type == Shop.SCREEN_CLOTHES5) shopT = new Texture(Gdx.files.internal("shop_clothes5.png")); 
		else if(type == Shop.SCREEN_CLOTHES6) shopT = new Texture(Gdx.files.internal("shop_clothes6.png")); 
		else if(type == Shop.SCREEN_CLOTHES7) shopT = new Texture(Gdx.files.internal("shop_clothes7.png")); 
		else if(type == Shop.SCREEN_SOUNDS) shopT = new Texture(Gdx.files.internal("shop_sounds.png"));  
		else if(type == Shop.SCREEN_SETTINGS) shopT = new Texture(Gdx.files.internal("shop_settings.png"));
		else if(type == Shop.SCREEN_ROOMS3) shopT = new Texture(Gdx.files.internal("shop_rooms3.png"));
		else if(type == Shop.SCREEN_SOUNDS2) shopT = new Texture(Gdx.files.internal("shop_sounds2.png"));
		else if(type == Shop.SCREEN_FOOD3) shopT = new Texture(Gdx.files.internal("shop_food3.png"));
		else if(type == Shop.SCREEN_CLOTHES8) shopT = new Texture(Gdx.files.internal("shop_clothes8.png"));
		else if(type == Shop.SCREEN_CLOTHES9) shopT = new Texture(Gdx.files.internal("shop_clothes9.png"));
		else if(type == Shop.SCREEN_ROOMS4) shopT = new Texture(Gdx.files.internal("shop_rooms4.png"));
		else if(type == Shop.SCREEN_CLOTHES10) shopT = new Texture(Gdx.files.internal("shop_clothes10.png"));
		
		// The whole 512 by 512 page becomes shopR, whichever image was chosen.
		shopR = new TextureRegion(shopT, 0,0,512, 512);
	}
	
	/**
	 * Needs items, which createTextureRegions sets, so this must be called only after loading
	 * finishes; i picks the atlas region named "pupils" plus i, and findRegion gives null when no
	 * region has that name.
	 */
	public void loadPupils(int i){
		pupilsR = items.findRegion("pupils"+i);
	}
	
	/**
	 * Must run only after the manager has finished, since manager.get throws for assets not yet
	 * loaded. The font test here must give the same answer as in the constructor, or the texture
	 * it asks for was never queued.
	 */
	public void createTextureRegions(){

		if(g.language.contains("pl") || g.language.contains("ru")){
			fontT = manager.get("font_other_0.png", Texture.class);
			fontT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			// The Polish and Russian font page is read as 512 by 512, while the default one is 512
			// by 256.
			TextureRegion t = new TextureRegion(fontT, 0,0,512,512);
			font = new BitmapFont(Gdx.files.internal("font_other.fnt"), t, false);
			// Text draws in opaque black unless a caller changes the color.
			font.setColor(0,0,0,1);
		}
		else {
			fontT = manager.get("font.png", Texture.class);
			fontT.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
			TextureRegion t = new TextureRegion(fontT, 0,0,512,256);
			font = new BitmapFont(Gdx.files.internal("font.fnt"), t, false);
			font.setColor(0,0,0,1);
		}
		
		items = manager.get("items.pack", TextureAtlas.class);
		petR = items.findRegion("pet");
		barR = items.findRegion("bar");
		eyesR = items.findRegion("eyes");
		eyelid_closedR = items.findRegion("eyelid_closed");
		eyelid_sleepyR = items.findRegion("eyelid_sleepy");
		mouth_happyR = items.findRegion("mouth_happy");
		mouth_sadR = items.findRegion("mouth_sad");
		mouth_eatingR = items.findRegion("mouth_eating");
		statsR = items.findRegion("stats");
		refrigeratorR = items.findRegion("refrigerator");
		lamp_onR = items.findRegion("lamp_on");
		lamp_offR = items.findRegion("lamp_off");
		firstaidR = items.findRegion("firstaid");
		wardrobeR = items.findRegion("wardrobe");
		spongeR = items.findRegion("sponge");
		consoleR  = items.findRegion("console");
		padlockR = items.findRegion("padlock");
		checkR = items.findRegion("check");
		walletR = items.findRegion("wallet");
		sound_offR = items.findRegion("sound_off");
		dirtR = items.findRegion("dirt");
		castleR = items.findRegion("castle");
		groundR = items.findRegion("ground");
		lifeR = items.findRegion("life");
		settings_checkR = items.findRegion("settings_check");
		settings_crossR = items.findRegion("settings_cross");
		iapR = items.findRegion("iap");
		
		pianoR = items.findRegion("piano");
		icon_pianoR = items.findRegion("icon_piano");
		microphoneR = items.findRegion("microphone");
		wallet_microphoneR = items.findRegion("wallet_microphone");
		
		bubbleR = items.findRegion("bubble");
		arrow_leftR = items.findRegion("arrow_left");
		arrow_rightR = items.findRegion("arrow_right");
		wallet_refrigeratorR = items.findRegion("wallet_refrigerator");
		wallet_firstaidR = items.findRegion("wallet_firstaid");
		wallet_wardrobeR = items.findRegion("wallet_wardrobe");
		
		jumping_petR = items.findRegion("jumping_pet");
		sliderR  = items.findRegion("slider");
		name_changeR  = items.findRegion("name_change");
		
		light_greenR = items.findRegion("light_green");
		light_onR = items.findRegion("light_on");
		light_pinkR = items.findRegion("light_pink");
		rateR = items.findRegion("rate");
		facebookR = items.findRegion("facebook");
		
		player_paddleR  = items.findRegion("player_paddle");
		computer_paddleR  = items.findRegion("computer_paddle");
		fotballR  = items.findRegion("fotball");
		
		pooR = items.findRegion("poo");
		// These sounds are created directly rather than through the manager, so dispose(), which
		// only clears the manager, does not release them.
		buy = Gdx.audio.newSound(Gdx.files.internal("buy.ogg")); 
		eating = Gdx.audio.newSound(Gdx.files.internal("eating.mp3"));
		jump = Gdx.audio.newSound(Gdx.files.internal("jump.ogg")); 
		medicine = Gdx.audio.newSound(Gdx.files.internal("medicine.ogg")); 
		memory = Gdx.audio.newSound(Gdx.files.internal("memory.ogg")); 
		pong = Gdx.audio.newSound(Gdx.files.internal("pong.ogg")); 
		coin = Gdx.audio.newSound(Gdx.files.internal("coin.ogg"));
		shoot = Gdx.audio.newSound(Gdx.files.internal("shoot.wav")); 
		fire = Gdx.audio.newSound(Gdx.files.internal("fire.wav")); 
		hit = Gdx.audio.newSound(Gdx.files.internal("hit.wav"));
		basket_swosh = Gdx.audio.newSound(Gdx.files.internal("basket_swosh.mp3"));
		math_correct= Gdx.audio.newSound(Gdx.files.internal("math_correct.ogg"));
		lose_game = Gdx.audio.newSound(Gdx.files.internal("lose_game.ogg"));
		bee_smack = Gdx.audio.newSound(Gdx.files.internal("smack_bee_game.mp3"));
		boat_treasure = Gdx.audio.newSound(Gdx.files.internal("boat_treasure.ogg"));
		victory_game = Gdx.audio.newSound(Gdx.files.internal("victory_mini_game.mp3"));
		boat_collision = Gdx.audio.newSound(Gdx.files.internal("boat_collision.ogg"));
		basket_yeah = Gdx.audio.newSound(Gdx.files.internal("basket_yeah.mp3"));
		
		music = manager.get("music.ogg", Music.class);
		music_bee = manager.get("music_bee.ogg", Music.class);
		music_boat = manager.get("music_boat.ogg", Music.class);
		music_car = manager.get("music_car.ogg", Music.class);
		music_jump = manager.get("music_jump.ogg", Music.class);
		
		blackT = manager.get("blackT.png", Texture.class);
		blackR = new TextureRegion(blackT,0,0,2,2);
		// The main track is selected and set to volume 0.4 here, matching loadMusic's setting for
		// the normal track, but not started.
		activeMusic = music;
		activeMusic.setVolume(0.4f);
		
		// Each loop bound equals the length of the array it fills, and the atlas names count from
		// 0, for example "car0" to "car2" for carR.
		for(int i=0; i<2; i++)
			boatR[i] = items.findRegion("boat"+i);
			
		for(int i=0; i<18; i++)
			foodR[i] = items.findRegion("food"+i);
		
		for(int i=0; i<10; i++)
			gameIconR[i] = items.findRegion("game"+i);
		
		for(int i=0; i<6; i++)
			medicineR[i] = items.findRegion("medicine"+i);
		
		for(int i=0; i<3; i++)
			carR[i] = items.findRegion("car"+i);
		
		// 58 clothes, each with a worn region and an icon region sharing the same index.
		for(int i=0; i<58; i++) {
			clothR[i] = items.findRegion("cloth"+i); 
			icon_clothR[i] = items.findRegion("icon_cloth"+i); 
		}
		
		for(int i=0; i<10; i++) {
			icon_soundR[i] = items.findRegion("icon_sound"+i); 
			sounds[i] = Gdx.audio.newSound(Gdx.files.internal("sound"+i+".ogg")); 
		}
		
		for(int i=0; i<4; i++)
			diamondR[i] = items.findRegion("diamond"+i);
		
		for(int i=0; i<7; i++)
			piano[i] = Gdx.audio.newSound(Gdx.files.internal("piano"+i+".mp3"));

		for(int i=0; i<5; i++)
			piano_[i] = Gdx.audio.newSound(Gdx.files.internal("piano_"+i+".mp3"));
		
			for(int i=0; i<10; i++)
					coinIAPR[i] = items.findRegion("coin"+i);
	}	
	
	/**
	 * Stops the current track before switching. If i matches none of the Game music ids,
	 * activeMusic stays on the track just stopped.
	 */
	public void loadMusic(int i){
		activeMusic.stop();
		if(i==Game.MUSIC_NORMAL) {
			activeMusic = music; 
			// The main track is the only one set to an audible volume here. The mini game tracks
			// start at volume 0 and stay silent until a caller raises it.
			activeMusic.setVolume(0.4f); 
		}else if(i==Game.MUSIC_BEE) {
			// The mini-game tracks start silent; raising the volume is left to the caller.
			activeMusic = music_bee; 
			activeMusic.setVolume(0f); 
		}else if(i==Game.MUSIC_BOAT) {
			activeMusic = music_boat;
			activeMusic.setVolume(0f); 
		}else if(i==Game.MUSIC_JUMP) {
			activeMusic = music_jump;
			activeMusic.setVolume(0f); 
		}else if(i==Game.MUSIC_CAR) {
			activeMusic = music_car;
			activeMusic.setVolume(0f); 
		}
		
	}
	
	/**
	 * Clearing the manager disposes every asset it loaded, which covers the font texture, atlas,
	 * black texture and five music tracks, and invalidates all regions taken from them.
	 */
	public void dispose(){
		manager.clear();
	}
	
	/**
	 * Called once from update after loading completes; renderLoadingScreen cannot be used
	 * afterwards because both the batch and the loading texture are gone.
	 */
	public void disposeLoading(){
		loadingScreenT.dispose();
		batch.dispose();
	}
}
