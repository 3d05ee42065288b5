/*
 * Runs a vertical jumping minigame that updates and draws itself on each update call, showing
 * either the instruction screen, the game-over or victory screen, or a play frame. In play,
 * gravity and tilt or arrow-key input move the player, and touching the ground or a platform while
 * falling triggers an automatic jump. The camera follows the highest point reached. Platforms are
 * spaced 260 units apart and new ones are added at the top as old ones are removed, until 55
 * exist; then a final castle platform is added, and landing on it wins. Coins from a run are added
 * to the pet's total when the run ends.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.math.Vector3;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Random;

public class JumpingGame {
	public boolean active;
	SpriteBatch batch;
	RenderGame game;
	AssetLoader assets;
	OrthographicCamera cam;
	Random gen = new Random();
	float delta;
	
	/**
	 * The ground rectangle starts below the visible bottom edge, so its upper part acts as the
	 * floor for the first jumps.
	 */
	protected static final float groundY = -75;
	/**
	 * A jump starts at 780 under 1050 gravity, which peaks near 780²/(2*1050) ≈ 290 units, so a
	 * 260 gap can be cleared.
	 */
	protected static final int PLATFORM_OFFSET = 260;
	
	float hSpeed, vSpeed;
	Vector2 player = new Vector2();
	Rectangle playerRect = new Rectangle();
	Vector3 camTarget = new Vector3();
	
	Rectangle groundRect = new Rectangle(0, groundY,480, 54);
	
	/**
	 * Platforms and coins to delete are collected in these lists and removed after the loops,
	 * because removing from an ArrayList during a for-each loop throws
	 * ConcurrentModificationException.
	 */
	ArrayList<Platform> platformArray = new ArrayList<Platform>();
	ArrayList<Platform> toBeRemoved = new ArrayList<Platform>();
	ArrayList<Coin> coinArray = new ArrayList<Coin>();
	ArrayList<Coin> cToRemove = new ArrayList<Coin>();
	
	/**
	 * Button hit areas in the fixed 480x800 screen space that the menu screens use.
	 */
	Circle playCircle = new Circle(344, 280, 60), exitCircle = new Circle(133, 280, 60);
	
	float maxY, vDelta;
	private int coins;
	private boolean gameOver;
	private boolean instructions;
	/**
	 * Number of platforms created, not counting the final one; this count decides when the final
	 * platform appears.
	 */
	private int platforms;
	float platformY;
	private boolean finalPlatform;
	private boolean victory;
	
	JumpingGame(RenderGame r, SpriteBatch b,  AssetLoader a){
		batch = b;
		game = r;
		assets = a;
		cam = new OrthographicCamera(480,800);
		instructions = true;
	}
	
	public void reset(){
		instructions = true;
		gameOver = false;
	}
	
	public void newGame(){
		instructions = false;
		gameOver = false;
		victory = false;
		player.set(200, 100);
		// The camera starts with maxY 325, so the run ends once the player drops below 325-500 =
		// -175.
		cam.position.set(240, 325, 0);
		maxY = 325;
		coins = 0;
		hSpeed = 0;
		vSpeed = 0;
		finalPlatform = false;
		platformArray.clear();
		coinArray.clear();
		platforms = 0;
		// The first four platforms go at y 175, 435, 695 and 955, which leaves platformY at 1215
		// for the next one.
		platformY = 175;
		createFirstPlatform();
		createPlatform();
		createPlatform();
		createPlatform();
	}
	
	public void createFirstPlatform(){
		platformArray.add(new Platform(20, platformY, 4));
		platformY += PLATFORM_OFFSET;
		platforms++;
	}
	
	public void createPlatform(){
		
		// The left edge is chosen uniformly in [0, 333).
		float x = gen.nextFloat() * (480 - 147);
		platformArray.add(new Platform(x, platformY, 0));
		platformY += PLATFORM_OFFSET;
		platforms++;
	}
	
	public void update(float d){
		delta = d;
		
		float x = Gdx.input.getX()*480f/Gdx.graphics.getWidth();
		float y = (Gdx.graphics.getHeight()-Gdx.input.getY())*800f/Gdx.graphics.getHeight();
		boolean justTouched = Gdx.input.justTouched();
		if(justTouched){
			System.out.println("x: " +x + " y: " + y);
		}
		
		
		batch.begin();
		// The background is drawn without blending, and blending is turned back on for every
		// sprite drawn after it.
		batch.disableBlending();
		batch.draw(assets.jumpingBk, 0, 0, 480, 800);
		batch.enableBlending();
		if(Gdx.input.isKeyPressed(Input.Keys.BACK) && game.delay < 0){
			// game.delay debounces the key for 0.2 s so one press does not repeat across frames.
			this.dispose();
			game.delay = 0.2f;
		}
		
		// These menu screens return early, so no physics runs until play is tapped.
		if(instructions){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			
			assets.font.getData().setScale(0.7f);
			assets.font.draw(batch, game.lang.jump_instr, 35, 632, 412, Align.center, true);
			
			if(justTouched){
				if(playCircle.contains(x, y)){
					newGame();
				}
				
				if(exitCircle.contains(x, y)){
					this.dispose();
				}
			}
			
			batch.draw(assets.groundR, 0, 0, assets.w(assets.groundR), assets.h(assets.groundR));
			batch.end();
			return;
		}
		
		if(gameOver){
			
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			
			assets.font.getData().setScale(0.9f);
			if(victory){
				assets.font.draw(batch, game.lang.jump_vict + coins , 35, 632, 412, Align.center, true);
			}else{
				assets.font.draw(batch, game.lang.jump_go + coins, 35, 632, 412, Align.center, true);
			}
			
			if(justTouched){
				if(playCircle.contains(x, y)){
					newGame();
				}
				
				if(exitCircle.contains(x, y)){
					this.dispose();
				}
			}
			
			
			batch.draw(assets.groundR, 0, 0, assets.w(assets.groundR), assets.h(assets.groundR));
			batch.end();
			return;
		}
		
		
		assets.font.getData().setScale(1f);
		assets.font.setColor(1, 1, 1, 1);
		assets.font.draw(batch, game.lang.score + Integer.toString(coins), 0, 45, 480, Align.center, true);
		assets.font.setColor(0, 0, 0, 1);
		
		batch.end();
		
		
		
		
		// Gravity is 1050 units/s². Because the check happens before the subtraction, the speed
		// can pass -600 by one step: at -590 with delta 0.04 it becomes -632.
		if(vSpeed > -600)
			vSpeed -= 1050*delta;
		
		if(Gdx.app.getType() == Application.ApplicationType.Desktop)
		{
			if(Gdx.input.isKeyPressed(Input.Keys.LEFT)){
				hSpeed = -380;
			}else if(Gdx.input.isKeyPressed(Input.Keys.RIGHT)){
				hSpeed = 380;
			}else{
				hSpeed = 0;
			}
		}else{
			// Tilt is negated and scaled by 110, so an accelerometer X reading of 3 moves the
			// player at -330 units/s.
			hSpeed = -110*Gdx.input.getAccelerometerX();
		}
		
		player.x += hSpeed * delta;
		player.y += vSpeed * delta;
		
		// The hitbox is a 102x20 strip at the player's bottom edge, so contact is tested at the
		// feet.
		playerRect.set(player.x, player.y, 102, 20);
		
		// Contact counts only while falling (vSpeed <= 0), so the player passes up through
		// platforms without bouncing.
		if(vSpeed <= 0 && Intersector.overlaps(playerRect, groundRect)){
			
			jump();
			
		}
		
		// wrap around the screen edges
		if(player.x < -102){
			// Crossing past -102 or 480 moves the player to the opposite edge.
			player.x = 480;
		}
		if(player.x > 480){
			player.x = -102;
		}
		
		// Falling 500 below the highest point ends the run; the pet's coins are credited once,
		// because later frames stop at the game-over branch.
		if(player.y < maxY-500){
			game.coins += coins;
			gameOver = true;
			if(game.soundOn)
				assets.lose_game.play(0.7f);
		}
		
		
		// maxY only ever rises, so the camera never scrolls back down.
		if(player.y > maxY){
			vDelta = player.y - maxY;
			maxY = player.y;
		}
		
		camTarget.set(240, maxY, 0);
		// Each frame closes half the remaining gap: a target 100 above moves the camera 50, then
		// 25, and so on.
		cam.position.lerp(camTarget, 0.5f);
		
		cam.update();
		
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		
		batch.draw(assets.groundR, 0, groundY, assets.w(assets.groundR), assets.h(assets.groundR));
		
		for(Platform p : platformArray)
		{
			p.update();
			p.draw();
			// A final platform ends the run as a victory with a 50-coin bonus. Any other platform
			// bounces the player, and a cracked one is removed after that single bounce.
			if(vSpeed <= 0 && Intersector.overlaps(playerRect, p.pRect)){
				if(p.type == Platform.FINAL){
					gameOver = true;
					coins += 50;
					victory = true;
					if(game.soundOn)
						assets.victory_game.play(0.7f);
					game.bars.modifyFun(0.4f);
					game.coins += coins;
				}else{
					jump();
				}
				if(p.type == Platform.CRACKED){
					toBeRemoved.add(p);
				}
			}
			
			// Platforms more than 450 below the highest point are scheduled for removal.
			if(p.pRect.y < maxY-450){
				toBeRemoved.add(p);
			}
		}
		
		for(Coin c : coinArray){
			c.draw();
			if(Intersector.overlaps(playerRect, c.cRect)){
				if(game.soundOn)
					assets.coin.play(0.5f);
				coins+=5;
				cToRemove.add(c);
			}
		}
		
		batch.draw(assets.jumping_petR, player.x, player.y, assets.w(assets.jumping_petR),assets.h(assets.jumping_petR));
		
					
		if(cToRemove.size() > 0){
			for(Coin c : cToRemove)
			{
				coinArray.remove(c);
			}
			cToRemove.clear();
		}
		
		// Exactly one platform is added in any frame with removals, however many were removed. At
		// a count of 55 the final platform is added instead, and after that no more are created.
		if(toBeRemoved.size() > 0){
			for(Platform p : toBeRemoved){
				platformArray.remove(p);
			}
			
			toBeRemoved.clear();
			if(!finalPlatform){
				if(platforms == 55){
					this.createFinalPlatform();
				}else{
					this.createPlatform();
				}
			}
		}
		batch.end();
		// This resets the shared batch to fixed 480x800 screen space, so the next frame's
		// background and menus are not drawn through the scrolled camera.
		batch.getProjectionMatrix().setToOrtho2D(0, 0, 480, 800);
		
	}
	
	/**
	 * The final platform goes at the next slot and does not increase the count; finalPlatform
	 * stops any further platforms from being created.
	 */
	public void createFinalPlatform(){
		float x = gen.nextFloat() * (480 - 147);
		platformArray.add(new Platform(x, platformY, Platform.FINAL));
		finalPlatform = true;
	}
	
	public void jump(){
		if(game.soundOn){
			assets.jump.play(0.4f);
		}
		// Every jump sets the same upward speed, whatever the speed was before.
		vSpeed = 780;
	}
	
	/**
	 * Leaves the minigame and returns to the main screen: it unloads the game's assets, restores
	 * the background and switches to the room music.
	 */
	public void dispose(){
		active = false;
		game.shop.loadScreen(-1);
		assets.loadJumpingGame(false);
		assets.loadBackground(game.background);
		assets.loadMusic(Game.MUSIC_NORMAL);
		game.showInterstitial();
	}
	
	/**
	 * A coin has a 74x73 hit rectangle; it is collected when that rectangle overlaps the player's
	 * foot strip.
	 */
	private class Coin{
		Rectangle cRect;
		
		Coin(float x, float y){
			cRect = new Rectangle();
			cRect.set(x, y, 74, 73);
		}
		
		public void draw(){
			batch.draw(assets.coinR, cRect.x, cRect.y, assets.w(assets.coinR), assets.h(assets.coinR));
		}
	}
	
	/**
	 * A platform's type is fixed at construction: FINAL and the first-platform marker are kept as
	 * given, and every other platform gets a random type.
	 */
	private class Platform{
		
		/**
		 * These sizes set the hitbox used for landing checks.
		 */
		protected final float PLATFORM_WIDTH = 205;
		protected final float PLATFORM_HEIGHT = 70;
		protected static final int SOLID = 0, MOVING = 1, CRACKED = 2, FINAL = 3;
		
		Rectangle pRect;
		int type;
		float startingPos,  targetPos;
		boolean right;
		
		Platform(float x, float y, int t){
			pRect = new Rectangle();
			pRect.set(x, y, PLATFORM_WIDTH, PLATFORM_HEIGHT);
			if(t == Platform.FINAL){
				this.type = t;
				return;
			}
			
			// 4 marks the first platform, which is always solid
			if(t == 4){
				this.type = Platform.SOLID;
				return;
			}
			
			// With the starting positions 175 to 955 all at or below 1000, cracked platforms can
			// first appear at y 1215.
			if(y > 1000){
				type = gen.nextInt(3);
			}else{
				type = gen.nextInt(2);
			}
			
			
			if(type == MOVING){
				
				// A moving platform swings 100 units toward the centre: one at x=300 moves between
				// 200 and 300.
				if(x > 240){
					this.targetPos = x - 100;
				}else{
					this.targetPos = x + 100;
				}
				
				this.startingPos = x;
				
				right = targetPos > startingPos;
				
			}else{
				// Only solid and cracked platforms can carry a coin, with a 40% chance, placed at
				// x+33 on the platform's top edge (y+70).
				if(gen.nextFloat() < 0.4){
					coinArray.add(new Coin(x+33, y+70));
				}
			}
				
		}
		
		/**
		 * A moving platform travels at 60 units/s and turns after passing either end. Because the
		 * check comes after the move, it can overshoot an end by one step.
		 */
		public void update(){
			if(type == MOVING){
				if(right){
					pRect.x += delta * 60;
				}else{
					pRect.x -= delta * 60;
				}
				
				if(targetPos > startingPos){
					if(pRect.x > targetPos){
						right = false;
					}
					
					if(pRect.x < startingPos){
						right = true;
					}
				}else if(targetPos < startingPos){
					if(pRect.x < targetPos){
						right = true;
					}
					
					if(pRect.x > startingPos){
						right = false;
					}
				}
			}
		}
		
		public void draw(){
			if(type == Platform.CRACKED){
				batch.draw(assets.platform_crackedR, pRect.x, pRect.y, assets.w(assets.platform_crackedR), assets.h(assets.platform_crackedR));
			}else{
				batch.draw(assets.platformR, pRect.x, pRect.y, assets.w(assets.platformR), assets.h(assets.platformR));
			}
			
			// The final platform uses the normal platform sprite with a castle drawn on top of it.
			if(type == Platform.FINAL){
				batch.draw(assets.castleR, pRect.x + 21, pRect.y+62, assets.w(assets.castleR), assets.h(assets.castleR));
			}
		}
		
	}
}
