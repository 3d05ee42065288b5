/*
 * Runs the app's lifecycle as a libGDX ApplicationListener. create builds the shared batch, a
 * 480x800 camera, the preferences, language and asset loader, and passes them to RenderGame and a
 * RedirectManager. Each render frame maps touch input into that 480x800 space, then either polls
 * asset loading until it is done or runs the main loop: music fade-in, ad timer, game update,
 * drawing and the back-key exit prompt. While any minigame flag is set, render pauses the room
 * music and stops before drawing the main scene.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Random;

public class Game implements ApplicationListener{
	final static protected int STATE_LOADING = 0;
	final static protected int STATE_RUNNING = 1;
	
	final static protected int MUSIC_NORMAL = 0;
	final static protected int MUSIC_BEE = 1;
	final static protected int MUSIC_BOAT = 2;
	final static protected int MUSIC_JUMP = 3;
	final static protected int MUSIC_CAR = 4;
	
	
	/**
	 * Starts in loading and switches once to running, when render sees assets.done; nothing sets
	 * it back.
	 */
	int state = STATE_LOADING;
	public Communicator com;
	
	SpriteBatch batch;
	RenderGame game;
	AssetLoader assets;
	Preferences prefs;
	Language lang;
	OrthographicCamera cam;
	Random gen = new Random();
	/**
	 * Seconds until the back key is accepted again; it only counts down while non-negative, so
	 * once it expires it stays slightly below zero.
	 */
	public float delay;
	/**
	 * Touch position in the 480x800 virtual space, refreshed at the start of every render call.
	 */
	public float x, y;
	public RedirectManager redirectManager;
	public boolean justTouched;
	public boolean showingGDPR;
	String language;
	
	Game(Communicator c){
		super();
		com = c;
	}
	@Override
	public void create() {
		
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		language = com.language();
		lang = new Language(language);
		assets = new AssetLoader(this);
		prefs = Gdx.app.getPreferences("frojopet");
		
		batch = new SpriteBatch();
		cam = new OrthographicCamera();
		cam.setToOrtho(false, 480, 800);
		batch.setProjectionMatrix(cam.combined);
		
		game = new RenderGame(this, com, assets, prefs, batch, lang, cam);
		redirectManager = new RedirectManager(this);
		checkGDPR();
	}
	
	public void setName(){
		Gdx.input.getTextInput(new Input.TextInputListener(){

			@Override
			public void input(String text) {
				// Names longer than 10 characters are cut: "Mr Whiskers Jr" is saved as "Mr
				// Whisker".
				if(text.length() > 10){
					text = text.substring(0, 10);
				}
				game.name = text;
				prefs.putString("name", text);
				prefs.flush();
			}

			@Override
			public void canceled() {
				game.name = "Cuddles";
				prefs.putString("name", "Cuddles");
				prefs.flush();
			}
			
		}, lang.name_pet, "Cuddles", "");
	}
	
	@Override
	public void render() {
		x = Gdx.input.getX()*480f/Gdx.graphics.getWidth();
		// Input y grows downward but the camera's y grows upward, hence the flip. On a 1080x1920
		// screen a touch at (540, 480) gives x=240 and y=(1920-480)*800/1920=600.
		y = (Gdx.graphics.getHeight()-Gdx.input.getY())*800f/Gdx.graphics.getHeight();
		justTouched = Gdx.input.justTouched();
		// Capping the step at 0.04 s keeps a long stall from producing one huge jump in physics
		// and timers; every timer below uses the capped value.
		float delta = Math.min(0.04f, Gdx.graphics.getDeltaTime());
		
		Gdx.graphics.getGL20().glClearColor(0,0,0,1);
		Gdx.graphics.getGL20().glClear(GL20.GL_COLOR_BUFFER_BIT);
		


		if(delay >= 0){
			delay -= delta;
		}
		
		switch(state){
		case STATE_LOADING:
			assets.update();
			// Asset loading is polled once per frame; when it finishes, the name prompt appears if
			// no name is saved, customInitiate runs once and the state flips.
			if(assets.done){
				if(!prefs.contains("name")){
					setName();
				}
				
				game.customInitiate();
				state = STATE_RUNNING;
			}
			
			
			
			break;
		
		case STATE_RUNNING:
			
			if(showingGDPR){
				// Returning here also skips drawing, so the screen stays cleared to black while
				// the consent dialog is open.
				return;
			}
			
			if(assets.activeMusic != null){
				// Volume rises by delta/10 per frame, which is 0.1 per second, so it goes from 0
				// to the 0.40 cap in four seconds; the clamp trims the last step's overshoot.
				if(game.musicOn && assets.activeMusic.getVolume() < 0.40f){
					assets.activeMusic.setVolume(assets.activeMusic.getVolume() + delta/10);
					if(assets.activeMusic.getVolume() > 0.40f){
						assets.activeMusic.setVolume(0.40f);
					}
				}
				
				if(game.musicOn && !assets.activeMusic.isPlaying()){
					assets.activeMusic.play();
				}
				if(!game.musicOn && assets.activeMusic.isPlaying()){
					assets.activeMusic.pause();
				}
			}
			
			
			if(game.adTimer >= 0){
				game.adTimer -= delta;
			}
			if(!redirectManager.active){
				game.update(delta);
			}
			
			if(game.carGame.active || game.jumpingGame.active || game.memoryGame.active ||
					game.pongGame.active || game.spaceGame.active || game.flowerGame.active ||
					game.boatGame.active || game.mathGame.active || game.basketGame.active ||
					game.skiGame.active){
				if(assets.music.isPlaying()){
					assets.music.pause();
				}
				break;
			}else{
				redirectManager.update(delta);
			}
			
			batch.begin();
			game.draw();
			batch.end();
			
			redirectManager.draw();
			
			// Both this delay and game.delay must have expired; setting 0.5 s keeps a held key
			// from opening repeated prompts.
			if(Gdx.input.isKeyPressed(Input.Keys.BACK) &&  delay < 0 && game.delay < 0){
				delay = 0.5f;
				
				com.confirm(new ConfirmInterface(){

					@Override
					public void yes() {
						Gdx.app.exit();
						
					}

					@Override
					public void no() {
					}
					
				}, lang.exit);
			}
			
			
			
			
			
			break;
		}
	}
	
	private void checkGDPR(){
		// The prompt repeats on each launch until yes() stores the flag; no() leaves showingGDPR
		// true, so the running state stays halted.
		if(!prefs.contains("shownGDPR")){
			showingGDPR = true;
			com.showGDPR(new ConfirmInterface(){

				@Override
				public void yes() {
					showingGDPR = false;
					prefs.putBoolean("shownGDPR", true);
					prefs.flush();
				}

				@Override
				public void no() {
					
				}
				
			});
		}
	}
	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void pause() {
		// The downloader is paused before the loading check, so this happens even during loading,
		// when game data is not saved because customInitiate has not yet run.
		redirectManager.downloader.onPause();
		
		if(state == STATE_LOADING){
			return;
		}
		
		game.saveData();
		if(assets.music.isPlaying()){
			assets.music.pause();
		}
		if(game.notificationsOn){
			game.bars.setNotification();
		}
	}

	@Override
	public void resume() {
		// The back and menu key capture is set again on resume, matching create.
		Gdx.input.setCatchBackKey(true);
		Gdx.input.setCatchMenuKey(true);
		redirectManager.downloader.onResume();
	}

	@Override
	public void dispose() {
		assets.dispose();
	}

}
