/*
 * Runs a basketball-throwing minigame on a 480×800 virtual screen with y pointing up, drawing and
 * updating everything in one update call per frame. reset arms the instructions panel, and tapping
 * its play circle calls newGame, which restores three lives and places the ball through resetBall.
 * The player grabs the ball and drags to aim like a slingshot while a dotted arc previews the
 * throw. On release the ball flies under gravity, may bounce off either rim, and scores when it
 * falls through the hoop.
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

import java.util.Random;

public class BasketGame{
	Random gen = new Random();
	/**
	 * Hit areas for the play and exit buttons on the instructions and game-over panels, checked
	 * only on a fresh tap.
	 */
	Circle playCircle = new Circle(344, 280, 60);
	Circle exitCircle = new Circle(133, 280, 60);
	Vector2 ball = new Vector2(240, 350);
	/**
	 * Written as 800 minus a top-down value to match the y-up touch and draw space; the rectangle
	 * is the scoring opening and the two small circles are the rim ends.
	 */
	Rectangle hoopRect = new Rectangle(374, 800-279, 55, 22);
	Circle hoopLeft = new Circle(339, 800-265, 7);
	Circle hoopRight = new Circle(467, 800-265, 7);
	/**
	 * ballCirc (radius 70) is the grab area and stays at the start spot during flight, while
	 * activeBallCirc (radius 45) follows the ball and is what touches the rims.
	 */
	Circle ballCirc = new Circle(ball.x, ball.y, 70);
	Circle activeBallCirc = new Circle(ball.x, ball.y, 45);
	/**
	 * 51 steps of 1/60 s, so the preview arc covers about 0.85 s of flight.
	 */
	protected static final float MAX_DOTS = 51;
	protected static final float GRAVITY = 980;
	protected static final float BALL_VELOCITY = 3;
	public boolean active;
	private boolean grabbedBall, ballRdy, bouncedLeft, bouncedRight, scored, ballInAir, gameOver, instructions;
	private int score, lives;
	private float delta, ballVelX, ballVelY, stableTrajDelta;
	SpriteBatch batch;
	RenderGame game;
	AssetLoader assets;
	BasketGame(RenderGame game, SpriteBatch batch, AssetLoader assets){
		this.batch = batch;
		this.game = game;
		this.assets = assets;
	}	
	
	public void newGame(){
		instructions = false;
		gameOver = false;
		lives = 3;
		score = 0;
		resetBall();
	}
	public void resetBall(){
		scored = false;
		ballRdy = true;
		bouncedRight = false;
		bouncedLeft = false;
		grabbedBall = false;
		ballInAir = false;
		// The start position is random, with x in [120, 260) and y in [300, 550), and both circles
		// are re-centred on it.
		ball.x = gen.nextFloat()*140+120;
		ball.y = gen.nextFloat()*250+300;
		ballCirc.set(ball.x, ball.y, 70);
		activeBallCirc.set(ball.x, ball.y, 45);
	}
	public void update(float delta){
		this.delta = delta;
		// Scales the raw touch into the 480×800 space and flips y so 0 is the bottom, matching the
		// drawing coordinates.
		float touchX = (Gdx.input.getX())*480f/Gdx.graphics.getWidth();
		float touchY = (Gdx.graphics.getHeight()-Gdx.input.getY())*800f 
				/Gdx.graphics.getHeight();
		boolean justTouched = Gdx.input.justTouched();
		boolean touched = Gdx.input.isTouched();
		if (Gdx.app.getType() == Application.ApplicationType.Desktop){
			if (justTouched)System.out.println("x: "+touchX+" y: "+touchY);
		}
		// Setting game.delay to 0.2 keeps this check from firing again until the delay falls below
		// zero.
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0){
			active = false;
			dispose();
			game.delay = 0.2f;
		}
		batch.begin();
		batch.disableBlending();
		batch.draw(assets.basketBk, 0, 0, 480, 800);
		batch.enableBlending();
		// The ball and trajectory dots are drawn between the back and front hoop pieces, so a ball
		// at the hoop passes behind the front rim.
		batch.draw(assets.basketHoopBkR, 330, 530, 
				assets.w(assets.basketHoopBkR), assets.h(assets.basketHoopBkR));
		batch.draw(assets.basketBallR, ball.x-assets.w(assets.basketBallR)/2, 
				ball.y-assets.h(assets.basketBallR)/2, 
				assets.w(assets.basketBallR), assets.h(assets.basketBallR));
		if (grabbedBall)projectTrajectory();
		batch.draw(assets.basketHoopR, 326, 414, 
				assets.w(assets.basketHoopR), assets.h(assets.basketHoopR));
		//draw lives
		for (int i = 0; i < lives; i++){
			batch.setColor(1, 1, 1, 0.8f);
			batch.draw(assets.basketBallR, 8+i*50, 10, 
					assets.w(assets.basketBallR)*0.5f, assets.h(assets.basketBallR)*0.5f);
			batch.setColor(1, 1, 1, 1);
		}
		assets.font.getData().setScale(1f);
		assets.font.draw(batch, game.lang.score+score, 0, 35, 475, Align.right, false);
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0){
			dispose();
			game.delay = 0.2f;
		}
		//draw instructions
		if (instructions){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f);
			assets.font.draw(batch, game.lang.basket_instr,32,622,420, Align.center, true);
			if (justTouched){
				if (playCircle.contains(touchX, touchY))newGame();
				if (exitCircle.contains(touchX, touchY))dispose();
			}
			// The batch is ended here because the early return skips the end call at the bottom;
			// the ball stays frozen while a panel shows.
			batch.end();
			return;
		}
		//draw gameOver
		if (gameOver){
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f);
			assets.font.draw(batch, game.lang.basket_go+score,30,620,415, Align.center, true);
			if (justTouched){
				if (playCircle.contains(touchX, touchY))newGame();
				if (exitCircle.contains(touchX, touchY))dispose();
			}
			batch.end();
			return;
		}
		//check if ball was grabbed
		if ((ballCirc.contains(touchX, touchY) && justTouched) && (!grabbedBall) && ballRdy){
			ballRdy = false;
			grabbedBall = true;
			stableTrajDelta = delta;
		}
		//throw trajectory
		if (grabbedBall){
			// Velocity points from the finger back toward the start, like a slingshot. For
			// example, dragging 60 units below the centre gives ballVelY = 3 × 60 = 180, an upward
			// throw.
			ballVelX = BALL_VELOCITY*(ballCirc.x-touchX);
			ballVelY = BALL_VELOCITY*(ballCirc.y-touchY);
		}
		//check if scored
		if (hoopRect.contains(ball) && ballVelY < -200 && !scored){
			game.coins += 15;
			score += 15;
			if (game.soundOn)assets.basket_yeah.play();
			game.bars.modifyFun(0.03f);
			scored = true;
		}
		//ball hits left rim
		if (Intersector.overlaps(activeBallCirc, hoopLeft) && !bouncedLeft && !scored){
			bouncedLeft = true;
			bouncedRight = false;
			// A hit on the left rim from outside reverses x; a hit from the inside sets a small
			// upward speed of 15 instead.
			if (ball.x < hoopLeft.x)ballVelX *= -1;
			else ballVelY = 15;
		}
		//ball hits right rim
		if (Intersector.overlaps(activeBallCirc, hoopRight) && !bouncedRight && !scored){
			bouncedRight = true;
			bouncedLeft = false;
			// From the left of the right rim only x reverses; from beyond it, both components
			// reverse.
			if (ball.x < hoopRight.x){
				ballVelX *= -1;
			}
			else{
				ballVelY *= -1;
				ballVelX *= -1;
			}
		}
		//check if ball fell out of the screen
		if (ball.y < 150){
			if (!scored)lives--;
			resetBall();
		}
		// The end sound plays on this frame only, because the gameOver branch returns early from
		// the next frame on.
		if (lives <= 0){
			gameOver = true;
			if (game.soundOn){
				if (score > 50)assets.victory_game.play();
				else assets.lose_game.play();
			}
		}
		//check if ball is released
		if (!touched && grabbedBall){
			grabbedBall = false;
			if (game.soundOn)assets.basket_swosh.play();
			ballInAir = true;
		}
		if (ballInAir){
			ball.x += ballVelX * delta;
			ball.y += ballVelY * delta;
			ballVelY -= delta * GRAVITY;
			activeBallCirc.set(ball.x, ball.y, 45);
		}
		batch.end();
	}
	/**
	 * Repeats the flight integration at a fixed 1/60 s from the grab centre without moving the
	 * ball, and draws a dot at every fifth step, i = 5 to 50. Alpha is (50 − i)/51, so the first
	 * dot is about 0.88 opaque and the last is 0.
	 */
	public void projectTrajectory(){
		float x = ballCirc.x;
		float y = ballCirc.y;
		float vy = ballVelY;
		for (int i = 0; i < MAX_DOTS; i++){
			
			x += ballVelX * 1/60f;
			y += vy * 1/60f;
			vy -= (GRAVITY/60f);
			if (i % 5 == 0 && i != 0){
				batch.setColor(1, 1, 1, (MAX_DOTS-1-i)/MAX_DOTS);
				batch.draw(assets.basketDotR, x-assets.w(assets.basketDotR)/2, 
																y-assets.h(assets.basketDotR)/2, 
																assets.w(assets.basketDotR), 
																assets.h(assets.basketDotR));
				
				batch.setColor(1, 1, 1, 1);
			}
		}
	}
	/**
	 * Leaves the minigame by calling the shop's loadScreen(-1) and loadBasketGame(false),
	 * reloading the pet background and normal music, then showing an interstitial.
	 */
	public void dispose(){
		active = false;
		game.shop.loadScreen(-1);
		assets.loadBasketGame(false);
		assets.loadBackground(game.background);
		assets.loadMusic(Game.MUSIC_NORMAL);
		game.showInterstitial();
	}
	/**
	 * Only arms the instructions panel; a round starts when its play button is tapped.
	 */
	public void reset(){
		instructions = true;
	}
}
