/*
 * Runs a slider-driven race minigame in a 480 by 800 virtual space. Each frame, update reads touch
 * and draws the looping street, the finish line, three cars and the slider. It then either shows
 * the instruction or result panel with its play and exit circles, or it advances the race.
 * Dragging the slider builds acceleration, which moves the player's track position and scrolls the
 * street, finish line and rival sprites back by the same amount, so the player car stays at a
 * fixed height. Rivals run at fixed random speeds, and dispose returns to the pet screen.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

import java.util.Random;

public class CarGame
{
	public boolean active;
	
	private boolean instructions;
	
	private boolean gameOver;
	private boolean victory;
	
	
	private int racesWon;
	
	
	private float car0=130;
	private float car1=130, car2=130;
	
	/**
	 * Screen heights of the rivals: each rises by its own speed and falls by the player's
	 * acceleration, so a rival drawn here pulls ahead of or drops behind the player car fixed at
	 * 130.
	 */
	private float visualCar1=130, visualCar2=130;
	
	/**
	 * Two 800-high street tiles stacked on top of each other; when one scrolls to -800 it jumps up
	 * by 1600 to sit above the other.
	 */
	private float street0;
	private float street1=800;
	private float sliderX=240;
	private float sliderDelta;
	private float acceleration;
	private float car1Speed;
	private float car2Speed;
	/**
	 * Starts at FINISH_LINE and drops by the same acceleration that raises car0, so car0 +
	 * finish_line stays 3130 and the line is drawn at the player car's height, 130, just as car0
	 * reaches 3000.
	 */
	private float finish_line;
	
	SpriteBatch batch;
	RenderGame game;
	AssetLoader assets;
	Random gen = new Random();
	Rectangle sliderRect = new Rectangle(169, 0,142, 115);
	Circle playCircle = new Circle (344, 280, 60);
	Circle exitCircle = new Circle (133, 280, 60);
	
	protected static final int FINISH_LINE = 3000;
	
	CarGame(RenderGame gameIn, SpriteBatch batchIn, AssetLoader assetsIn)
	{
		batch=batchIn;
		game=gameIn;
		assets=assetsIn;
	}
	public void newGame()
	{
		finish_line=FINISH_LINE;
		instructions = false;
		victory=false;
		gameOver = false;
		car0 = 130;
		car1 = 130;
		car2 = 130;
		acceleration=0;
		visualCar1=130;
		visualCar2=130;
		
		sliderX=240;
		sliderRect.set(169, 0, 142, 115);
		
		// Rival speeds in units per second: car1 in [380, 440), car2 in [400, 460).
		car1Speed = gen.nextFloat()*60+380;
		car2Speed = gen.nextFloat()*60+400;
	}
	public void update(float delta)
	{
		
		// Maps screen pixels to the virtual space with y flipped, e.g. a touch at (480, 400) on a
		// 960x1600 screen gives (240, 600).
		float x = Gdx.input.getX()*480/(float)Gdx.graphics.getWidth();
		float y = 800-(Gdx.input.getY()*800/(float)Gdx.graphics.getHeight());
		
		

		boolean touched = Gdx.input.justTouched();
		if (Gdx.app.getType() == Application.ApplicationType.Desktop)
		{
			if (touched)
			{
				System.out.println("x: "+x+" y: "+y);
			}
		}
		// Only passes while game.delay is negative; setting it to 0.2 keeps the same held key from
		// passing again at once.
		if (Gdx.input.isKeyPressed(Keys.BACK)&&game.delay < 0)
		{
			this.active = false;
			dispose();
			game.delay = 0.2f;
		}
		batch.begin();
		// The opaque street tiles are drawn without blending, and blending is switched back on for
		// the sprites with transparency.
		batch.disableBlending();
		batch.draw(assets.carBk, 0, street0, 480, 800);
		batch.draw(assets.carBk, 0, street1, 480, 800);
		
		batch.enableBlending();
		
		batch.draw(assets.finishR, 0, finish_line, assets.w(assets.finishR), assets.h(assets.finishR));
		
		
		batch.draw(assets.carR[0], 27, 130, assets.carR[0].getRegionWidth(), assets.carR[0].getRegionHeight());
		
		batch.draw(assets.carR[1], 187, visualCar1, assets.carR[1].getRegionWidth(), assets.carR[1].getRegionHeight());
		batch.draw(assets.carR[2], 348, visualCar2, assets.carR[2].getRegionWidth(), assets.carR[2].getRegionHeight());
		
		
		batch.draw(assets.sliderBk, -1,-1,assets.w(assets.sliderBk),assets.h(assets.sliderBk));
		batch.draw(assets.sliderR, sliderX-assets.w(assets.sliderR)/2, 4,assets.w(assets.sliderR),assets.h(assets.sliderR));
		assets.font.getData().setScale(1);
		assets.font.draw(batch, game.lang.races_won+racesWon, 0, 670,480,Align.center,false);
		
		if (Gdx.input.isKeyPressed(Keys.BACK)&&game.delay<0)
		{
			dispose();
			game.delay = 0.2f;
		}
		
		// Both panels return before any race logic, so the race is frozen while either one is
		// shown.
		if (instructions)
		{
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			
			assets.font.getData().setScale(0.9f, 0.9f);
			assets.font.draw(batch, game.lang.car_instr, 35, 602, 412, Align.center, false);
			
			if (touched)
			{
				if (playCircle.contains(x, y))
				{
					newGame();
				}
				if (exitCircle.contains(x, y))
				{
					dispose();
				}
			}
			
			batch.end();
			return;
		}
		if (gameOver)
		{
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f, 0.9f);
			if (victory)
			{
				
			assets.font.draw(batch, game.lang.car_vict, 30, 620, 415, Align.center, false);
			}
			else
			{
				assets.font.draw(batch, game.lang.car_go, 30, 620, 415, Align.center, true);
				
			}
			
			if (touched)
			{
				if (playCircle.contains(x, y))
				{
					newGame();
				}
				if (exitCircle.contains(x, y))
				{
					dispose();
				}
			}
			
			batch.end();
			return;
			
		}
		
		
		// x is clamped to 71..409 so the 142-wide slider rectangle (x - 71) stays within 0..480;
		// e.g. x = 409 gives a rectangle spanning 338..480.
		if (sliderRect.contains(x, y) && Gdx.input.isTouched())
		{
			
				if (x > 409)
					x = 409;
				else if (x < 71)
					x = 71;
				sliderDelta = Math.abs(sliderX-x);
				sliderX = x;
			
			
				
				sliderRect.set(x-71, 0, 142, 115);
		}
		else
		{
			sliderDelta=0;
		}
		// Turns the drag distance into a boost: a 20-unit move in a 1/60 s frame gives 20 * (1/60)
		// * 20 ≈ 6.7, which is above 5 and replaces acceleration. Smaller moves leave acceleration
		// to decay by 10 per second down to zero.
		sliderDelta=sliderDelta*delta*20;
		
		if (sliderDelta>5)
			acceleration = sliderDelta;
		
		acceleration -= delta*10;
		
		if (acceleration<0)
			acceleration = 0;
		
		car0+=acceleration;
		visualCar1+=car1Speed*delta-acceleration;
		visualCar2+=car2Speed*delta-acceleration;
		car1+=car1Speed*delta;
		car2+=car2Speed*delta;
		
		finish_line-=acceleration;

		street0-=acceleration;
		street1-=acceleration;
		
		if (street0<=-800)
			street0+=1600;
		if (street1<=-800)
			street1+=1600;
		
		// A win adds 80 coins and 0.4 fun and counts the race. The loss check below still runs, so
		// if a rival also crossed in the same frame, victory stays true.
		if (car0 > FINISH_LINE)
		{
			game.coins+=80;
			victory=true;
			game.bars.modifyFun(0.4f);
			gameOver=true;
			racesWon++;
			
			if (game.soundOn)
				assets.victory_game.play();
		}
		if (car1 > FINISH_LINE || car2 > FINISH_LINE)
		{

			gameOver=true;
			if (game.soundOn)
				assets.lose_game.play();
		}

		
		batch.end();
	}
	/**
	 * Leaves the minigame: unloads the car assets, restores the pet background and normal music,
	 * and shows an interstitial.
	 */
	public void dispose()
	{
		active=false;
		game.shop.loadScreen(-1);
		
		assets.loadCarGame(false);
		assets.loadBackground(game.background);
		
		assets.loadMusic(Game.MUSIC_NORMAL);
		game.showInterstitial();
	}
	/**
	 * Only raises the instruction panel; the race state is reset by newGame once play is tapped.
	 */
	public void reset()
	{
		instructions=true;
	}

}
