/*
 * Runs a light-sequence memory minigame on a 480x800 virtual screen, advanced by one update call
 * per frame. reset raises the instructions panel, and the play circle there (or on the game-over
 * panel) calls newGame to seed a two-light sequence. update then plays the stored sequence back by
 * fading each light in and out, and afterwards checks each tap against the next expected light. A
 * full correct repetition goes through increasePlayerLight, which appends a light, pays out and
 * restarts playback; a wrong tap ends the game.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Array;

import java.util.Random;

public class MemoryGame {

	RenderGame game;
	/**
	 * Playback position in lights; once it equals lights.size playback is done and update switches
	 * to reading taps.
	 */
	private int currentLight;
	/**
	 * Index in lights of the next light the player must tap.
	 */
	private int playerLight;
	private float initial_cooldown;
	/**
	 * The sequence to repeat, each entry a light index 0 to 3 matching light0 to light3 and
	 * lightAlpha.
	 */
	Array<Integer> lights = new Array<Integer>();
	Random gen = new Random();
	/**
	 * increase is true while the light being played back fades in, false while it fades out.
	 */
	private boolean instructions, increase, gameOver;
	/**
	 * Current opacity of each of the four lights, from 0 to 1.
	 */
	float[] lightAlpha = new float[4];
	public boolean active;
	int score;
	
	Circle playCircle = new Circle(344, 280, 60);
	Circle exitCircle = new Circle(133, 280, 60);
	
	Circle light0 = new Circle(123, 484, 95);
	Circle light1 = new Circle(349, 484, 95);
	Circle light2 = new Circle(123, 263, 95);
	Circle light3 = new Circle(349, 263, 95);
	
	SpriteBatch batch;
	AssetLoader assets;
	
	MemoryGame(RenderGame game, SpriteBatch batch, AssetLoader assets){
		this.batch = batch;
		this.game = game;
		this.assets = assets;
	}
	
	/**
	 * A new game starts with two lights, every light off, and waits 0.5 s before playback. The
	 * cooldown is set only here, so later rounds replay at once.
	 */
	public void newGame(){
		instructions = false;
		gameOver = false;
		increase = true;
		currentLight = 0;
		playerLight = 0;
		initial_cooldown = 0.5f;
		lights.clear();
		lightAlpha = new float[4];
		score = 0;
		addLight();
		addLight();
	}
	/**
	 * Appends one random index in 0..3; repeats are allowed, so the same light can come twice in a
	 * row.
	 */
	public void addLight(){
		lights.add(gen.nextInt(4));
	}
	/**
	 * Call once per frame with the frame time in seconds; it opens and closes the batch itself.
	 */
	public void update(float d){
		// Touch position scaled to the 480x800 virtual screen
		float x = Gdx.input.getX() * 480f / Gdx.graphics.getWidth();
		// Input y grows downward, so it is flipped: on a 1080x1920 screen a touch at (540, 960)
		// maps to (240, 400).
		float y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 800f / Gdx.graphics.getHeight();
		boolean touched = Gdx.input.justTouched();
		if(Gdx.app.getType() == Application.ApplicationType.Desktop){
			if(touched) {
				System.out.println("x: " + x + " y: " + y);
			}
		}
		// A negative game.delay debounces the back key; setting it to 0.2 stops one press from
		// firing again on the next frames.
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0) {
			active = false;
			dispose();
			game.delay = 0.2f;
		}
		
		batch.begin();
		batch.disableBlending();
		batch.draw(assets.memoryBk, 0, 0, 480, 800);
		batch.enableBlending();
		assets.font.getData().setScale(1, 1);
		
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0) {
			dispose();
			game.delay = 0.2f;
		}
		
		// Both panels return before any game logic, so the sequence and cooldown stay frozen while
		// they show.
		if(instructions){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f, 0.9f);
			assets.font.draw(batch, game.lang.memory_instr, 35, 632, 412, Align.center, true);
			
			if(touched){
				if(playCircle.contains(x, y)) newGame();
				if(exitCircle.contains(x, y)) dispose();
			}
			batch.end();
			return;
		}
		if(gameOver){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f, 0.9f);
			assets.font.draw(batch, game.lang.memory_go + Integer.toString(score), 30, 632, 415, Align.center, true);
			if(touched){
				if(playCircle.contains(x, y)) newGame();
				if(exitCircle.contains(x, y)) dispose();
			}
			batch.end();
			return;
		}
		
		// Fading at 2.5 per second takes 0.4 s in and 0.4 s out, so a three-light sequence replays
		// in about 2.4 s.
		if(initial_cooldown < 0){
			if(currentLight < lights.size){
				// Play back the sequence: fade each light in, then out
				if(increase){
					lightAlpha[lights.get(currentLight)] += 2.5f*d;
					if(lightAlpha[lights.get(currentLight)] >= 1) { 
						lightAlpha[lights.get(currentLight)] = 1;
						increase = false;
					}
				} else {
					lightAlpha[lights.get(currentLight)] -= 2.5f*d;
					if(lightAlpha[lights.get(currentLight)] <= 0) {
						lightAlpha[lights.get(currentLight)] = 0;
						currentLight++;
						increase = true;
					}
				}
			} else {
				// A tap must fall inside the circle of the light at lights[playerLight]; a tap
				// anywhere else, even on empty background, ends the game.
				if(touched){
					if(light0.contains(x, y) && lights.get(playerLight) == 0){
						increasePlayerLight();
					} else if(light1.contains(x, y) && lights.get(playerLight) == 1){
						increasePlayerLight();
					} else if(light2.contains(x, y) && lights.get(playerLight) == 2){
						increasePlayerLight();
					} else if(light3.contains(x, y) && lights.get(playerLight) == 3){
						increasePlayerLight();
					} else {
						if(game.soundOn) assets.memory.play();
						gameOver = true;
					}
				}
			}
		} else {
			initial_cooldown -= d;
		}
		// The else-if chain draws only the first light with nonzero opacity; playback brightens
		// one light at a time.
		if(lightAlpha[0] > 0){
			batch.setColor(1, 1, 1, lightAlpha[0]);
			batch.draw(assets.light_orangeR, 25.5f, 381.3f, assets.w(assets.light_orangeR), assets.h(assets.light_orangeR));
		} else if (lightAlpha[1] > 0){
			batch.setColor(1, 1, 1, lightAlpha[1]);
			batch.draw(assets.light_greenR, 252, 381.3f, assets.w(assets.light_greenR), assets.h(assets.light_greenR));
		} else if (lightAlpha[2] > 0){
			batch.setColor(1, 1, 1, lightAlpha[2]);
			batch.draw(assets.light_blueR, 25.5f, 160.5f, assets.w(assets.light_blueR), assets.h(assets.light_blueR));
		} else if (lightAlpha[3] > 0){
			batch.setColor(1, 1, 1, lightAlpha[3]);
			batch.draw(assets.light_pinkR, 252, 160.5f, assets.w(assets.light_pinkR), assets.h(assets.light_pinkR));
		}
		batch.setColor(1, 1, 1, 1);
		
		// Shown only while the player is expected to tap.
		if(currentLight == lights.size){
			batch.draw(assets.light_onR, 200, 28, assets.w(assets.light_onR), assets.h(assets.light_onR));
		}
		assets.font.getData().setScale(1.5f, 1.5f);
		assets.font.draw(batch, Integer.toString(lights.size), 0, 397, 477, Align.center, true);
		assets.font.getData().setScale(1, 1);
		assets.font.setColor(1, 1, 1, 1);
		
		assets.font.getData().setScale(1);
		assets.font.draw(batch, game.lang.score + score, 0, 670, 480, Align.center, true);
		assets.font.setColor(0,0,0,1);
		
		batch.end();
	}
	

	/**
	 * Once playerLight reaches currentLight, which equals lights.size while tapping, the whole
	 * sequence was repeated: a light is added, 10 goes to score and game.coins, and zeroing both
	 * indexes replays the longer sequence next frame. With 3 lights, the third correct tap grows
	 * the sequence to 4.
	 */
	public void increasePlayerLight(){
		playerLight++;
		if(playerLight >= currentLight){
			addLight();
			score += 10;
			game.coins += 10;
			game.bars.modifyFun(0.08f);
			currentLight = 0;
			playerLight = 0;
		}
	}
	
	/**
	 * Clears active, then calls game.shop.loadScreen(-1), unloads the memory assets, reloads the
	 * background and normal music, and shows an interstitial, in that order.
	 */
	public void dispose(){
		active = false;
		game.shop.loadScreen(-1);
		assets.loadMemoryGame(false);
		assets.loadBackground(game.background);
		assets.loadMusic(Game.MUSIC_NORMAL);
		game.showInterstitial();
	}
	
	/**
	 * Only raises the instructions panel; newGame resets the rest when play is tapped.
	 */
	public void reset(){
		instructions = true;
	}
}
