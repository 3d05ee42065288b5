/*
 * Runs a river-dodging minigame on the same 480×800 y-up screen, with all logic and drawing in one
 * per-frame update. The player steers a boat fixed at y 200 by touching a slider strip along the
 * bottom. Floating objects spawn above the top on a random cooldown, scroll down at water speed,
 * and are tested against the boat's collider. Obstacles cost a life and treasure adds score, coins
 * and fun, so three obstacle hits end the round. reset arms the instructions panel, whose play
 * button calls newGame, and dispose leaves the minigame.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Random;

public class BoatGame{
	Random gen = new Random();
	/**
	 * Steering touch area, x 44–436 and y 0–300, at the bottom of the screen.
	 */
	Rectangle sliderAreaRect = new Rectangle(44, 0, 392, 300);
	/**
	 * A 42-wide box centred on the slider at the boat's height, set in newGame and whenever the
	 * boat moves.
	 */
	Rectangle boatCollider = new Rectangle();
	Circle playCircle = new Circle(344, 280, 60);
	Circle exitCircle = new Circle(133, 280, 60);
	/**
	 * Hit objects go into toBeRemoved and are dropped after the loop, because removing from
	 * debrisArray inside its for-each would throw ConcurrentModificationException.
	 */
	ArrayList<Debris> debrisArray = new ArrayList<Debris>();
	ArrayList<Debris> toBeRemoved = new ArrayList<Debris>();
	protected static final float WATER_SPEED = 480;
	/**
	 * sea0 and sea1 are the bottom edges of two stacked 800-high background tiles that scroll and
	 * wrap.
	 */
	private float sliderX = 240, sea0, sea1 = 800;
	private float delta, spawnDebrisCD, boatT;
	private int boat, lives, score;
	public boolean active;
	private boolean gameOver, instructions;
	SpriteBatch batch;
	RenderGame game;
	AssetLoader assets;
	protected static final int TYPE_DEBRIS = 0;
	protected static final int TYPE_TREASURE = 1;
	BoatGame(RenderGame game, SpriteBatch batch, AssetLoader assets){
		this.batch = batch;
		this.game = game;
		this.assets = assets;
	}
	
	//create a class for the debris
	private class Debris{
		Vector2 pos;
		int type;
		Rectangle bounds;
		TextureRegion texture;
		boolean active;
		Debris(float x, float y, int type, TextureRegion texture){
			pos = new Vector2();
			bounds = new Rectangle();
			this.texture = texture;
			this.type = type;
			pos.set(x, y);
			active = true;
			// bounds is a texture-sized rectangle centred on pos and is recomputed after every
			// move.
			bounds.set(pos.x-assets.w(texture)/2, pos.y-assets.h(texture)/2, 
						assets.w(texture), assets.h(texture));
		}
		/**
		 * Uses the outer game's delta, so it relies on BoatGame.update storing it first. An object
		 * goes inactive once its centre is below −h/2, which means it is fully off the bottom.
		 */
		public void update(){
			pos.y -= BoatGame.WATER_SPEED*delta;
			if (pos.y < -assets.h(texture)/2)active = false;
			bounds.set(pos.x-assets.w(texture)/2, pos.y-assets.h(texture)/2, 
					assets.w(texture), assets.h(texture));
		}
		public void draw(){
			batch.draw(texture, pos.x-assets.w(texture)/2, pos.y-assets.h(texture)/2, 
					assets.w(texture), assets.h(texture));
		}
	}
	public void newGame(){
		instructions = false;
		gameOver = false;
		sliderX = 240;
		debrisArray.clear();
		toBeRemoved.clear();
		// The first object appears one second after the round starts.
		spawnDebrisCD = 1;
		score = 0;
		lives = 3;
		boatCollider.set(sliderX-21, 200-assets.h(assets.boatR[boat])/2, 42, 
										assets.h(assets.boatR[boat]));
	}
	public void spawnDebris(){
		// The next spawn comes in 0.5–0.8 s, and x lies in [80, 400).
		spawnDebrisCD = gen.nextFloat()*0.3f+0.5f;
		float x = gen.nextFloat()*320+80;
		TextureRegion texture = assets.boatStockR;
		int type = TYPE_DEBRIS;
		// There are four equal outcomes: 0 stock debris, 1 stone, 2 treasure, and 3 large stock
		// with x narrowed to [100, 380). About one object in four is treasure.
		int randIndex = gen.nextInt(4);
		if (randIndex == 1)texture = assets.boatStoneR;
		else if (randIndex == 2){
			texture = assets.boatTreasureR; 
			type = TYPE_TREASURE;
		}
		else if (randIndex == 3){
			texture = assets.boatStockLargeR;
			x = gen.nextFloat()*280+100;
		}
		// Spawning at y 900 puts the object above the 800-high screen, so it scrolls into view.
		debrisArray.add(new Debris(x, 900, type, texture));
	}
	public void update(float delta){
		this.delta = delta;
		float touchX = (Gdx.input.getX())*480f/Gdx.graphics.getWidth();
		float touchY = (Gdx.graphics.getHeight()-Gdx.input.getY())*800f/
																	Gdx.graphics.getHeight();
		boolean justTouched = Gdx.input.justTouched();
		if (Gdx.app.getType() == Application.ApplicationType.Desktop){
			if (justTouched)System.out.println("x: "+touchX+" y: "+touchY);
		}
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0){
			active = false;
			dispose();
			game.delay = 0.2f;
		}
		batch.begin();
		// Both sea tiles are opaque and full-width, so blending is off while they are drawn.
		batch.disableBlending();
		batch.draw(assets.boatBk, 0, sea0, 480, 800);
		batch.draw(assets.boatBk, 0, sea1, 480, 800);
		batch.enableBlending();
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0){
			dispose();
			game.delay = 0.2f;
		}
		//draw instructions
		if (instructions){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.8f);
			assets.font.draw(batch, game.lang.boat_instr,35,622,412, Align.center, true);
			if (justTouched){
				if (playCircle.contains(touchX, touchY))newGame();
				if (exitCircle.contains(touchX, touchY))dispose();
			}
			batch.end();
			// Returning early skips movement, spawning and sea scrolling, so everything stays
			// still behind the panel. The batch must be ended first.
			return;
		}
		//draw gameOver
		if (gameOver){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f);
			assets.font.draw(batch, game.lang.boat_go+Integer.toString(score),
					30,600,415, Align.center, true);
			if (justTouched){
				if (playCircle.contains(touchX, touchY))newGame();
				if (exitCircle.contains(touchX, touchY))dispose();
			}
			batch.end();
			return;
		}
		//move boat to touch position
		if (sliderAreaRect.contains(touchX, touchY) && Gdx.input.isTouched()){
			// Moves the boat toward the finger at 800 per second without overshooting, clamped to
			// x 87–393. For example, from 240 with the finger at 300 and delta 1/60, it steps 13.3
			// to 253.3.
			if (touchX > sliderX){
				sliderX += 800*delta;
				if (sliderX > touchX)sliderX = touchX;
				if (sliderX > 393)
					sliderX = 393;//limit boat to right
			}
			else if (touchX < sliderX){
				sliderX -= 800*delta;
				if (sliderX < touchX)sliderX = touchX;
				if (sliderX < 87)
					sliderX = 87;//limit boat to left
			}
			boatCollider.set(sliderX-21, 200-
					assets.h(assets.boatR[boat])/2, 
					42, assets.h(assets.boatR[boat]));
		}
		//create debris
		if (spawnDebrisCD >= 0){
			spawnDebrisCD -= delta;
			if (spawnDebrisCD < 0)spawnDebris();
		}
		//switch boat
		if (boatT >= 0){
			boatT -= delta;
			if (boatT < 0){
				boatT = 0.1f;
				if (boat == 0)boat = 1;
				else boat = 0;
			}
		}
		//update debrisArray
		for (Debris debris : debrisArray){
			debris.update();
			debris.draw();
			if (Intersector.overlaps(debris.bounds, boatCollider)){
				if (debris.type == TYPE_DEBRIS){
					lives--;
					if (game.soundOn)assets.boat_collision.play(0.7f);
					// The end sound plays only on the hit that brings lives to zero; from the next
					// frame on, the gameOver branch returns early.
					if (lives <= 0){
						gameOver = true;
						if (game.soundOn){
							if (score > 50)assets.victory_game.play(0.7f);
							else assets.lose_game.play(0.7f);
						}
					}
				}
				else {
					if (game.soundOn)assets.boat_treasure.play(0.3f);
					score += 10;
					game.coins += 10;
					game.bars.modifyFun(0.05f);
				}
				debris.active = false;
			}
			if (!debris.active)toBeRemoved.add(debris);
		}
		if (toBeRemoved.size()>0){
			for (Debris debris : toBeRemoved){
				debrisArray.remove(debris);
			}
			toBeRemoved.clear();
		}
		batch.draw(assets.boatR[boat], sliderX-assets.w(assets.boatR[boat])/2, 
				200-assets.h(assets.boatR[boat])/2, 
				assets.w(assets.boatR[boat]), assets.h(assets.boatR[boat]));
		// Scrolls both tiles down. A tile that reaches −800 jumps up 1600 to sit above the other,
		// so sea0 at −800 with sea1 at 0 becomes 800.
		sea0 -= WATER_SPEED*delta;
		sea1 -= WATER_SPEED*delta;
		if (sea0 <= -800)sea0 += 1600;
		if (sea1 <= -800)sea1 += 1600;
		batch.draw(assets.boatSliderBk, -2, -2, 
				assets.w(assets.boatSliderBk), assets.h(assets.boatSliderBk));
		batch.draw(assets.boatSliderR, sliderX-assets.w(assets.boatSliderR)/2, 
									20/2-2.5f,
									assets.w(assets.boatSliderR), assets.h(assets.boatSliderR));
		assets.font.getData().setScale(0.8f);
		assets.font.draw(batch, game.lang.score+score, 0, 131, 475, Align.right, false);
		// Life icons are drawn at 0.7 alpha, and the colour is restored afterwards so later draws
		// are opaque.
		batch.setColor(1, 1, 1, 0.7f);
		for (int i = 0; i < lives; i++){
			batch.draw(assets.lifeR, 5+i*50, 108, assets.w(assets.lifeR), assets.h(assets.lifeR));
		}
		batch.setColor(1, 1, 1, 1);
		batch.end();
	}
	/**
	 * Leaves the minigame by calling the shop's loadScreen(-1) and loadBoatGame(false), reloading
	 * the pet background and normal music, then showing an interstitial.
	 */
	public void dispose(){
		active = false;
		game.shop.loadScreen(-1);
		assets.loadBoatGame(false);
		assets.loadBackground(game.background);
		assets.loadMusic(Game.MUSIC_NORMAL);
		game.showInterstitial();
	}
	/**
	 * Only arms the instructions panel; newGame runs when its play button is tapped.
	 */
	public void reset(){
		instructions = true;
	}
}
