/*
 * Runs a one-player Pong minigame against a computer paddle on a 480x800 virtual screen, advanced
 * by one update call per frame. reset raises the instructions panel, and its play circle calls
 * newGame, which sets three lives and serves through kickOff. Each update draws the field, steers
 * the player's paddle toward a touch in the lower 300 pixels, calls moveBall for walls, scoring
 * and paddle hits, then lets the computer paddle chase the ball. The movingTowardPlayer flag,
 * shared by kickOff, moveBall and update, decides which paddle may return the ball and when the
 * computer moves.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import java.util.Random;

public class PongGame {

	RenderGame game;
	/**
	 * lives counts remaining misses; coins is this game's score, added to game.coins as well.
	 */
	private int lives, coins;
	/**
	 * ballVelocity is only the serve speed; paddle returns set ballVelX without rescaling, so
	 * speed varies after a hit.
	 */
	private float ballVelX, ballVelY, ballVelocity;
	private float paddleX = 240, computerX = paddleX;
	/**
	 * movingTowardPlayer is true while the ball heads down toward the player's paddle at y 70,
	 * false while it heads up toward the computer's at y 630.
	 */
	private boolean instructions, gameOver, movingTowardPlayer;
	public boolean active;
	Random gen = new Random();
	/**
	 * Lower 300 pixels where a touch steers the player's paddle.
	 */
	Rectangle paddleRect = new Rectangle(0, 0, 480, 300);
	/**
	 * Thin 150-wide strips used for ball hits, re-centered on the paddles as they move.
	 */
	Rectangle paddleCollisionRect = new Rectangle(165, 60, 150, 10);
	Rectangle computerCollisionRect = new Rectangle(165, 620, 150, 10);
	Circle playCircle = new Circle(344, 280, 60);
	Circle exitCircle = new Circle(133, 280, 60);
	Vector2 fotball = new Vector2(240, 350);
	Circle fotballCircle = new Circle(fotball.x, fotball.y, 15.5f);
	/**
	 * Frame time saved by update for moveBall, which must only run after update has set it.
	 */
	private float delta;
	SpriteBatch batch;
	AssetLoader assets;
	
	PongGame(RenderGame game, SpriteBatch batch, AssetLoader assets){
		this.batch = batch;
		this.game = game;
		this.assets = assets;
	}
	public void newGame(){
		gameOver = false;
		instructions = false;
		paddleX = 240;
		paddleCollisionRect.set(240 - 75, 70, 150, 10);
		lives = 3;
		coins = 0;
		computerX = paddleX;
		kickOff();
	}
	public void update(float d){
		delta = d;
		// Touch position scaled to the 480x800 virtual screen
		float x = Gdx.input.getX() * 480f / Gdx.graphics.getWidth();
		float y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 800f / Gdx.graphics.getHeight();
		boolean touched = Gdx.input.justTouched();
		if(Gdx.app.getType() == Application.ApplicationType.Desktop){
			if(touched) {
				System.out.println("x: " + x + " y: " + y);
			}
		}
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0) {
			active = false;
			dispose();
			game.delay = 0.2f;
		}
		batch.begin();
		batch.disableBlending();
		batch.draw(assets.pongBk, 0, 0, 480, 800);
		batch.enableBlending();
		
		// Paddles and ball are drawn centered on their positions before the panel checks, so a
		// panel covers a frozen field.
		batch.draw(assets.player_paddleR, paddleX - assets.w(assets.player_paddleR) / 2, 70 - assets.h(assets.player_paddleR) / 2, assets.w(assets.player_paddleR), assets.h(assets.player_paddleR));
		batch.draw(assets.computer_paddleR, computerX - assets.w(assets.computer_paddleR) / 2, 630 - assets.h(assets.computer_paddleR) / 2, assets.w(assets.computer_paddleR), assets.h(assets.computer_paddleR));
		batch.draw(assets.fotballR, fotball.x - assets.w(assets.fotballR) / 2, fotball.y - assets.h(assets.fotballR) / 2, assets.w(assets.fotballR), assets.h(assets.fotballR));
		// Remaining lives shown as faded balls 40 pixels apart.
		for(int i = 0; i < lives; i++){
			batch.setColor(1, 1, 1, 0.6f);
			batch.draw(assets.fotballR, 8 + i*40, 10, assets.w(assets.fotballR), assets.h(assets.fotballR));
			batch.setColor(1, 1, 1, 1);
		}
		assets.font.getData().setScale(0.7f);
		assets.font.draw(batch, game.lang.score + coins, 0, 30, 470, Align.right, false);
		
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0) {
			dispose();
			game.delay = 0.2f;
		}
		
		if(instructions){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f);
			assets.font.draw(batch, game.lang.pong_instr, 32, 622, 420, Align.center, true);
			
			if(touched){
				if(playCircle.contains(x, y)) newGame();
				if(exitCircle.contains(x, y)) dispose();
			}
			batch.end();
			return;
		}
		if(gameOver){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f);
			assets.font.draw(batch, game.lang.pong_go + coins, 30, 620, 415, Align.center, true);
			if(touched){
				if(playCircle.contains(x, y)) newGame();
				if(exitCircle.contains(x, y)) dispose();
			}
			batch.end();
			return;
		}
		
		// Move the player's paddle toward the touch, without overshooting
		if(paddleRect.contains(x, y) && Gdx.input.isTouched()){
			if(paddleX > x){
				// Moves at 1000 pixels per second, clamped to the touch x; with d = 0.016 a step
				// is 16 pixels, so a touch 10 pixels away is reached in one frame.
				paddleX -= 1000 * delta;
				if(paddleX < x){
					paddleX = x;
				}
			} else if (paddleX < x ){
				paddleX += 1000 * delta;
				if(paddleX > x){
					paddleX = x;
				}
			}
			paddleCollisionRect.set(paddleX - 75, 70, 150, 10);
		}
		
		moveBall();
		
		// The computer paddle follows the ball only while it moves away from the player
		if(!movingTowardPlayer){
			if(computerX > fotball.x){
				// At 240 pixels per second the computer is much slower than the player's paddle,
				// so a ball with a large sideways speed can get past it.
				computerX -= delta * 240;
				if(computerX < fotball.x){
					computerX = fotball.x;
				}
			} else if (computerX < fotball.x){
				computerX += delta * 240;
				if(computerX > fotball.x){
					computerX = fotball.x;
				}
			}
		}
		// Re-centered every frame, even when the computer did not move.
		computerCollisionRect.set(computerX - 75, 620, 150, 10);
		
		batch.end();
	}
	
	
	/**
	 * Serves from (240, 350) at 500 pixels per second, with equal chance at 70 to 109 degrees (up,
	 * toward the computer) or 250 to 289 degrees (down, toward the player); angle 20 on the
	 * downward branch gives 270 degrees, velocity (0, -500).
	 */
	public void kickOff(){
		fotball.set(240, 350);
		fotballCircle.set(fotball.x, fotball.y, 15.5f);
		ballVelocity = 500;
		int angle = gen.nextInt(40);
		if(gen.nextInt(2) == 0){
			ballVelX = MathUtils.cosDeg(angle + 70) * ballVelocity;
			ballVelY = MathUtils.sinDeg(angle + 70) * ballVelocity;
			movingTowardPlayer = false;
		} else {
			ballVelX = MathUtils.cosDeg(angle + 250) * ballVelocity;
			ballVelY = MathUtils.sinDeg(angle + 250) * ballVelocity;
			movingTowardPlayer = true;
		}
	}
	public void moveBall(){
		// Wall bounces keep the 15.5 radius inside the 480-pixel width by clamping x and mirroring
		// ballVelX.
		if(fotball.x > 480 - 15.5f){
			if(game.soundOn) assets.pong.play(0.8f);
			fotball.x = 480 - 15.5f;
			ballVelX *= -1;
		}
		if(fotball.x < 15.5f){
			if(game.soundOn) assets.pong.play(0.8f);
			fotball.x = 15.5f;
			ballVelX *= -1;
		}
		
		// Passing y 700 beyond the computer pays 20 and serves again; falling below 0 costs a
		// life, and the third miss ends the game, with the victory sound if over 50 coins were
		// won.
		if(fotball.y > 700){
			coins += 20;
			game.coins += 20;
			game.bars.modifyFun(0.15f);
			kickOff();
		} else if(fotball.y < 0){
			lives--;
			if(lives <= 0){
				gameOver = true;
				if(game.soundOn) {
					if(coins > 50)
						assets.victory_game.play();
					else
						assets.lose_game.play();
				}
			} else {
				kickOff();
			}
		}
		// A hit counts only while the ball heads toward that paddle, so a ball still overlapping
		// after turning is not bounced back. The new ballVelX is six times the offset from the
		// paddle center: a hit 30 pixels right of center gives 180.
		if(Intersector.overlaps(fotballCircle, paddleCollisionRect)){
			if(movingTowardPlayer){
				if(game.soundOn) assets.pong.play(0.8f);
				ballVelY *= -1;
				ballVelX = (fotball.x - (paddleCollisionRect.x + 75)) * 6;
				movingTowardPlayer = false;
			}
		}
		if(Intersector.overlaps(fotballCircle, computerCollisionRect)){
			if(!movingTowardPlayer){
				if(game.soundOn) assets.pong.play(0.8f);
				ballVelY *= -1;
				ballVelX = (fotball.x - (computerCollisionRect.x + 75)) * 6;
				movingTowardPlayer = true;
			}
		}
		// Position moves after the checks, so collisions are tested against last frame's circle.
		fotball.x += ballVelX*delta;
		fotball.y += ballVelY*delta;
		fotballCircle.set(fotball.x, fotball.y, 15.5f);

	}
	
	/**
	 * Clears active, then calls game.shop.loadScreen(-1), unloads the pong assets, reloads the
	 * background and normal music, and shows an interstitial, in that order.
	 */
	public void dispose(){
		active = false;
		game.shop.loadScreen(-1);
		assets.loadPongGame(false);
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
