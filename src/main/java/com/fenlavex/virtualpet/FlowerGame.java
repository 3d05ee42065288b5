/*
 * Runs a flower-defence minigame. Bees spawn off-screen left or right and fly straight at the
 * flower centre (243, 334), and once within 5 units each one counts as eating. The five petals
 * then fade one at a time, faster with more bees eating. Tapping a bee kills it for score, coins
 * and fun and leaves a fading smash mark. update draws the scene, shows the instruction or
 * game-over panel, runs the spawn timer and moves the petals, bees and smashes. The inner Bee and
 * Smash classes read the outer delta, batch and assets, so update stores delta before they run.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Random;

public class FlowerGame 
{
	
	
	/**
	 * Frame time copied by update, because Bee and Smash read it instead of taking a parameter.
	 */
	float delta;
	public boolean active;
	private int score;
	
	private boolean instructions;
	private boolean gameOver;
	
	/**
	 * Petal opacities from 1 down to 0; 0 means eaten and not drawn.
	 */
	float flower0A, flower1A, flower2A, flower3A, flower4A;
	/**
	 * flowers counts petals left (the game ends at 0); bees counts living bees, and spawning
	 * pauses at 7.
	 */
	private int flowers, bees;

	/**
	 * Living bees sitting at the centre; eatFlowers scales its rate by this and a kill subtracts
	 * eaters.
	 */
	private int beesEating;
	
	float spawnBeeCD;

	
	SpriteBatch batch;
	RenderGame game;
	AssetLoader assets;
	
	Random gen = new Random();
	Circle playCircle = new Circle (344, 280, 60);
	Circle exitCircle = new Circle (133, 280, 60);
	
	protected static final float FLOWER_EATING_VELOCITY = 1.1f;
	
	ArrayList<Bee> beeArray = new ArrayList<Bee>();
	/**
	 * Removals are queued and applied after the loops, since removing from an ArrayList inside its
	 * for-each would throw ConcurrentModificationException.
	 */
	ArrayList<Bee> toBeRemoved = new ArrayList<Bee>();
	ArrayList<Smash> smashArray = new ArrayList<Smash>();
	ArrayList<Smash> smashToBeRemoved = new ArrayList<Smash>();
	
	FlowerGame(RenderGame gameIn, SpriteBatch batchIn, AssetLoader assetsIn)
	{
		batch=batchIn;
		game=gameIn;
		assets=assetsIn;
		instructions = true;
	}
	
	public void reset()
	{
		instructions=true;
		gameOver = false;
	}
	
	public void newGame()
	{
		instructions=false;
		gameOver = false;
		score=0;
		beesEating=0;
		
		flower0A=1;
		flower1A=1;
		flower2A=1;
		flower3A=1;
		flower4A=1;
		
		flowers=5;
		bees=0;
		beeArray.clear();
		toBeRemoved.clear();
		smashArray.clear();
		smashToBeRemoved.clear();
		
		spawnBee();
	}
	
	
	public void spawnBee()
	{
		// Next spawn comes after 0.4 to 0.9 seconds.
		spawnBeeCD = gen.nextFloat()*0.5f+0.4f;
		
		// x lands in [-100, -50) or, on a coin flip, [530, 580), so the bee always starts off the
		// 480-wide screen; y falls in [30, 730).
		float x = gen.nextFloat()*50-100;
		
		if (gen.nextInt(2) == 0)
			x=gen.nextFloat()*50+530;
		
		float y = gen.nextFloat()*700+30;
		beeArray.add(new Bee(x,y));
		bees++;
	}
	
	
	public void update(float deltaIn)
	{
		delta = deltaIn;
		
		float x = Gdx.input.getX()*480/(float)Gdx.graphics.getWidth();
		float y = 800-(Gdx.input.getY()*800/(float)Gdx.graphics.getHeight());
		boolean justTouched = Gdx.input.justTouched();
		
		batch.begin();
		batch.disableBlending();
		batch.draw(assets.flowerBk, 0, 0, 480, 800);
		batch.enableBlending();
		
		if (Gdx.input.isKeyPressed(Keys.BACK)&&game.delay < 0)
		{
			dispose();
			game.delay = 0.2f;
		}

		if (instructions)
		{
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			
			assets.font.getData().setScale(0.8f);
			assets.font.draw(batch, game.lang.flower_instr, 20, 638, 446, Align.center, true);

			if (justTouched)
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
			assets.font.getData().setScale(0.9f);
			assets.font.draw(batch, game.lang.flower_go+score, 35, 632, 412, Align.center, true);
			
			if (justTouched)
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
		
		// The countdown only runs below 7 bees and spawnBee re-arms it, so at the cap it pauses
		// until a kill lowers bees.
		if (spawnBeeCD >= 0 && bees < 7)
		{
			spawnBeeCD-=delta;
			if (spawnBeeCD < 0)
				spawnBee();
		}
		

		assets.font.getData().setScale(0.9f);
		assets.font.setColor(1, 1, 1, 1);
		assets.font.draw(batch, game.lang.score+score, 0, 40,470,Align.center,true);
		assets.font.setColor(0, 0, 0, 1);
		
		
		
		batch.end();
		
		// The game-over panel appears from the next frame; its sound is the win sound only when
		// score exceeds 50.
		if (flowers <= 0)
		{
			gameOver=true;
			
			if (game.soundOn)
				if (score>50)
					assets.victory_game.play();
				else
				assets.lose_game.play();
		}
		
		
		batch.begin();
		
			if (flower0A > 0)
			{
				// Each petal is tinted with its own opacity, and the tint is reset to opaque
				// before the centre is drawn.
				batch.setColor(1, 1, 1, flower0A);
				batch.draw(assets.flower0R, 209, 357, assets.w(assets.flower0R), assets.h(assets.flower0R));
			}
			if (flower1A > 0)
			{
				batch.setColor(1, 1, 1, flower1A);
				batch.draw(assets.flower1R, 263, 321, assets.w(assets.flower1R), assets.h(assets.flower1R));
			}
			if (flower2A > 0)
			{
				batch.setColor(1, 1, 1, flower2A);
				batch.draw(assets.flower2R, 245, 251, assets.w(assets.flower2R), assets.h(assets.flower2R));
			}
			if (flower3A > 0)
			{
				batch.setColor(1, 1, 1, flower3A);
				batch.draw(assets.flower3R, 174, 252, assets.w(assets.flower3R), assets.h(assets.flower3R));
			}
			if (flower4A > 0)
			{
				batch.setColor(1, 1, 1, flower4A);
				batch.draw(assets.flower4R, 154, 319, assets.w(assets.flower4R), assets.h(assets.flower4R));
			}
			
			
			
			batch.setColor(1, 1, 1, 1);
			batch.draw(assets.flowerCenterR, 207, 298, assets.w(assets.flowerCenterR), assets.h(assets.flowerCenterR));
			eatFlowers();
			
			for (Bee b : beeArray)
			{
				b.update();
				b.draw();
				// break allows one kill per tap, and the bees after it in the list skip their
				// update and draw this frame.
				if (justTouched&&b.bounds.contains(x, y) && b.alive)
				{
					smashArray.add(new Smash(x,y));
					if (game.soundOn)
						assets.bee_smack.play(0.7f);
					if (b.eating)
						beesEating-=1;
					b.kill();
					break;
				}
				// Dead bees fall at 300 per second and are queued for removal once their y reaches
				// -50.
				if (b.pos.y <= -50)
					toBeRemoved.add(b);
			}
			if (toBeRemoved.size() > 0)
			{
				for (Bee b : toBeRemoved)
				{
					beeArray.remove(b);
				}
				toBeRemoved.clear();
			}
			for (Smash s : smashArray)
			{
				s.update();
				s.draw();
				if (s.alpha<=0)
					smashToBeRemoved.add(s);
			}
			if (smashToBeRemoved.size() > 0)
			{
				for (Smash s : smashToBeRemoved)
				{
					smashArray.remove(s);
				}
				smashToBeRemoved.clear();
			}
		batch.end();
	}
	
	/**
	 * A tap marker that fades out in one second at the kill point.
	 */
	private class Smash
	{
		Vector2 pos = new Vector2();
		TextureRegion texture = assets.flowerSmackR;
		float alpha;
		
		Smash(float x, float y)
		{
			pos.set(x,y);
			alpha=1;
		}
		public void update()
		{
			alpha-=delta;
			if (alpha<0)
				alpha=0;
		}
		public void draw()
		{
			
			batch.setColor(1, 1, 1, alpha);
			batch.draw(texture,pos.x-assets.w(texture)/2, pos.y-assets.h(texture)/2,assets.w(texture),assets.h(texture));
			batch.setColor(1, 1, 1, 1);
		}
		
	}
	
	
	/**
	 * Eats only the first petal still above 0, at delta * beesEating * 1.1 per frame; with 2 bees
	 * eating, a full petal lasts about 1 / 2.2 ≈ 0.45 s. Going below 0 clamps the petal to 0 and
	 * subtracts one from flowers.
	 */
	public void eatFlowers()
	{
		
		if (beesEating<=0)
			return;
		
		if (flower0A > 0)
		{
			flower0A-=delta*beesEating*FLOWER_EATING_VELOCITY;
			if (flower0A < 0)
			{
				flowers--;
				flower0A=0;
			}
		}
		else if (flower1A > 0)
		{
			flower1A-=delta*beesEating*FLOWER_EATING_VELOCITY;
			if (flower1A < 0)
			{
				flowers--;
				flower1A=0;
			}
		}
		else if (flower2A > 0)
		{
			flower2A-=delta*beesEating*FLOWER_EATING_VELOCITY;
			if (flower2A < 0)
			{
				flowers--;
				flower2A=0;
			}
		}
		else if (flower3A > 0)
		{
			flower3A-=delta*beesEating*FLOWER_EATING_VELOCITY;
			if (flower3A < 0)
			{
				flowers--;
				flower3A=0;
			}
		}
		else if (flower4A > 0)
		{
			flower4A-=delta*beesEating*FLOWER_EATING_VELOCITY;
			if (flower4A < 0)
			{
				flowers--;
				flower4A=0;
			}
		}
	}
	
	private class Bee
	{
		boolean eating;
		Vector2 pos = new Vector2();
		Circle bounds = new Circle();
		boolean alive=true;
		float changeT = 0.1f;
		TextureRegion texture = assets.beeR[0];
		float speed;
		float angleToFly;
		int textureInv;
		int nextT;
		
		Bee(float x,float y)
		{
			pos.set(x,y);
			// atan2 gives the angle from the centre to the bee, and adding PI turns it toward the
			// centre; e.g. a bee at (530, 334) gets 0 + PI and moves in -x.
			angleToFly = MathUtils.atan2(y - 334, x - 243)+MathUtils.PI;
			// Bees starting left of 240 get -1, which mirrors their sprite in draw.
			if (x < 240)
				textureInv=-1;
			else
				textureInv=1;
			
			bounds.set(pos.x,pos.y,45);
			// Flight speed from 120 to 299 units per second.
			speed = gen.nextInt(180)+120;
		}
		
		/**
		 * Awards 3 coins, 3 score and 0.03 fun, and lowers bees so the spawn timer can resume.
		 */
		public void kill()
		{
			texture=assets.beeDeadR;
			bees--;
			alive=false;
			
			game.coins+=3;
			score+=3;
			game.bars.modifyFun(0.03f);
		}
		
		public void update()
		{
			if (!alive)
			{
				pos.y-=delta*300;
			}
			else
			{
				// Swaps between the two wing frames every 0.1 s while flying; the frame freezes
				// once the bee is eating.
				if (changeT>0 && !eating)
				{
					changeT-=delta;
					if (changeT <= 0)
					{
						changeT=0.1f;
						texture=assets.beeR[nextT];
						
						if (nextT==1)
							nextT=0;
						else
							nextT=1;
					}
				}
				// Flies along the fixed angle until within 5 units of the centre, then counts
				// itself as eating only once.
				if (pos.dst(243, 334) > 5)
				{
					pos.x+=MathUtils.cos(angleToFly)*delta*speed;
					pos.y+=MathUtils.sin(angleToFly)*delta*speed;
				}
				else
				{
					if (!eating)
					{
						eating=true;
						beesEating+=1;
					}		
				}
				bounds.set(pos.x,pos.y,45);
			}
		}
		
		public void draw()
		{
					// With textureInv -1 the x becomes pos.x + w/2 and the width -w, so the
					// mirrored sprite still spans pos.x - w/2 to pos.x + w/2.
					batch.draw(texture,pos.x-assets.w(texture)/2*textureInv, pos.y-assets.h(texture)/2,textureInv*assets.w(texture),assets.h(texture));
		}
		
	}
	
	/**
	 * Leaves the minigame: unloads the flower assets, restores the pet background and normal
	 * music, and shows an interstitial.
	 */
	public void dispose()
	{
		active=false;
		game.shop.loadScreen(-1);
		assets.loadFlowerGame(false);
		assets.loadBackground(game.background);
		assets.loadMusic(Game.MUSIC_NORMAL);
		game.showInterstitial();
	}
}
