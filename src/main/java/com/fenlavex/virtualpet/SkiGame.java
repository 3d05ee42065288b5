/*
 * Runs a skiing mini-game in a fixed 480 by 800 y-up space: the player steers sideways with arrow
 * keys on desktop or the accelerometer elsewhere, while stones, trees, cabins and treasures
 * spawned below the screen move upward at the same speed as a two-copy scrolling snow background.
 * update is called each frame and handles input, the instruction and game-over panels, spawning,
 * collisions, removal and drawing within one batch begin and end. Hitting an obstacle costs one of
 * three lives; a treasure adds score, coins and fun. reset shows the instructions, play calls
 * newGame, and dispose leaves for the main screen's assets.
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

public class SkiGame {
	/**
	 * Any type other than TYPE_DEBRIS is handled as a collectable in the collision branch.
	 */
	protected static final int TYPE_TREASURE = 3, TYPE_DEBRIS = 0;
	Vector2 pos = new Vector2();
	Random gen = new Random();
	/**
	 * Units per second that the background and every Debris move upward.
	 */
	protected static final float SNOW_SPEED = 400;
	/**
	 * The player's radius-20 collider follows pos; the play and exit buttons of both panels are
	 * radius-60 circles at y 280.
	 */
	Circle moyCollider = new Circle(), playCircle = new Circle(344, 280, 60), exitCircle = new Circle(133, 280, 60);
	
	/**
	 * Items to delete are collected in toBeRemoved during iteration and removed afterwards, since
	 * removing from debrisArray inside its for-each loop would throw
	 * ConcurrentModificationException.
	 */
	ArrayList<Debris> debrisArray = new ArrayList<SkiGame.Debris>(), toBeRemoved = new ArrayList<SkiGame.Debris>();
	
	private int lives, score;
	/**
	 * snow0 and snow1 are the y offsets of two 800-high background copies starting 800 apart;
	 * delta is kept so Debris.update can read this frame's time.
	 */
	private float snow0, snow1 = -800, spawnDebrisCD, hSpeed, delta;
	SpriteBatch batch;
	RenderGame game;
	AssetLoader assets;
	public boolean active;
	private boolean gameOver, instructions;
	SkiGame(RenderGame game, SpriteBatch batch, AssetLoader assets) {
		this.batch = batch;
		this.game = game;
		this.assets = assets;
	}
	public void newGame() {
		instructions = false;
		gameOver = false;
		pos.x = 240;
		pos.y = 600;
		debrisArray.clear();
		toBeRemoved.clear();
		// The first item spawns one second after the game starts.
		spawnDebrisCD = 1;
		score = 0;
		lives = 3;
		moyCollider.set(pos.x, pos.y, 20);
	}
	public void spawnDebris() {
		// Next spawn in 0.5 to 0.8 seconds; the main item's x falls in 80 to 400.
		spawnDebrisCD = 0.5f + 0.3f * gen.nextFloat();
		float xPos = 80 + 320 * gen.nextFloat();
		TextureRegion tex = assets.skiStoneR;
		int type = TYPE_DEBRIS;
		// chance picks the main item: 0 stone, 1 tree, 2 treasure, 3 cabin. With 0 or 1, half the
		// time a second one is added toward the other half, e.g. xPos 300 gives 300 minus (220r
		// plus a tree width), placed 150 to 250 below the bottom.
		int chance = gen.nextInt(4);
		if (chance == 0 && gen.nextInt(2) == 0) {
			//create extra stone
			if (xPos > 240)
				debrisArray.add(new Debris(xPos - (220 * gen.nextFloat() + assets.w(assets.skiTreeR)), -150 - 100 * gen.nextFloat(), type, tex));
			else
				debrisArray.add(new Debris(xPos + (220 * gen.nextFloat() + assets.w(assets.skiTreeR)), -150 - 100 * gen.nextFloat(), type, tex));
		}
		if (chance == 1) {
			tex = assets.skiTreeR;
			//create second tree
			if (gen.nextInt(2) == 0) {
				if (xPos > 240)
					debrisArray.add(new Debris(xPos - (220 * gen.nextFloat() + assets.w(assets.skiTreeR)), -150 - 100 * gen.nextFloat(), type, tex));
				else
					debrisArray.add(new Debris(xPos + (220 * gen.nextFloat() + assets.w(assets.skiTreeR)), -150 - 100 * gen.nextFloat(), type, tex));
			}
		} else if (chance == 2) {
			type = TYPE_TREASURE;
			// Treasure x is redrawn within 100 to 380.
			xPos = 100 + 280 * gen.nextFloat();
			tex = assets.skiTreasureR;
		} else if (chance == 3) {
			tex = assets.skiCabinR;
		}
		debrisArray.add(new Debris(xPos, -150, type, tex));
	}
	public void update(float delta) {
		this.delta = delta;
		// Maps screen pixels to the 480x800 space, flipping y because input y grows downward; on a
		// 1080x1920 screen a touch at (540, 480) becomes (240, 600).
		float x = Gdx.input.getX() * 480f / Gdx.graphics.getWidth();
		float y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 800f / Gdx.graphics.getHeight();
		boolean touch = Gdx.input.justTouched();
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			if (touch) {
				System.out.println("x: " + x + " y: " + y);
			}
		}
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0) {
			active = false;
			dispose();
			// Sets game.delay so this check stays false until delay drops below zero again.
			game.delay = 0.2f;
		}
		batch.begin();
		// Blending is off for the opaque background copies and back on before sprites.
		batch.disableBlending();
		batch.draw(assets.skiBk, 0, snow0, 480, 800);
		batch.draw(assets.skiBk, 0, snow1, 480, 800);
		batch.enableBlending();
		if (Gdx.input.isKeyPressed(Keys.BACK) && game.delay < 0) {
			dispose();
			game.delay = 0.2f;
		}
		// Both panels draw over the background and end the batch early, so nothing moves or spawns
		// while they show.
		if (instructions) {
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.8f);
			assets.font.draw(batch, game.lang.ski_instr, 35, 622, 412, Align.center, true);
			if (touch) {
				if (playCircle.contains(x, y)) {
					newGame();
				}
				if (exitCircle.contains(x, y))
					dispose();
			}
			batch.end();
			return;
		}
		if (gameOver) {
			batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f);
			assets.font.draw(batch, game.lang.default_go + Integer.toString(score), 30, 600, 415, Align.center, true);
			if (touch) {
				if (playCircle.contains(x, y)) {
					newGame();
				}
				if (exitCircle.contains(x, y))
					dispose();
			}
			batch.end();
			return;
		}
		if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
			if (Gdx.input.isKeyPressed(Keys.LEFT))
				hSpeed = -380;
			else if (Gdx.input.isKeyPressed(Keys.RIGHT))
				hSpeed = 380;
			else
				hSpeed = 0;
		} else
			hSpeed = -110 * Gdx.input.getAccelerometerX();
		pos.x += hSpeed * delta;
		moyCollider.set(pos.x, pos.y, 20);
		// Keeps the player within 30 to 450 of the 480-wide field.
		if (pos.x < 30)
			pos.x = 30;
		if (pos.x > 450)
			pos.x = 450;
		// The countdown runs only while non-negative, and spawnDebris sets it positive again, so
		// spawning repeats every 0.5 to 0.8 seconds.
		if (spawnDebrisCD >= 0) {
			spawnDebrisCD -= delta;
			if (spawnDebrisCD < 0) {
				spawnDebris();
			}
		}
		for (Debris debris : debrisArray) {
			debris.update();
			debris.draw();
			// Any overlap deactivates the item, so an obstacle or treasure counts only once.
			if (Intersector.overlaps(moyCollider, debris.bounds)) {
				if (debris.type == TYPE_DEBRIS) {
					lives --;
					if (game.soundOn)
						assets.boat_collision.play(0.7f);
					if (lives <= 0) {
						gameOver = true;
						if (game.soundOn)
							if (score > 50)
								assets.victory_game.play(0.7f);
							else
								assets.lose_game.play(0.7f);
					}
				} else {
					if (game.soundOn)
						assets.boat_treasure.play(0.3f);
					score += 10;
					game.coins += 10;
					game.bars.modifyFun(0.05f);
				}
				debris.active = false;
			}
			if (!debris.active) {
				toBeRemoved.add(debris);
			}
		}
		if (toBeRemoved.size() > 0) {
			for (Debris debris : toBeRemoved) {
				debrisArray.remove(debris);
			}
			toBeRemoved.clear();
		}
		// Drawn centred on pos and rotated hSpeed/10 degrees about its centre, e.g. 38 degrees at
		// key speed 380.
		batch.draw(assets.skiMoyR, pos.x - assets.w(assets.skiMoyR) / 2, pos.y - assets.h(assets.skiMoyR) / 2, assets.w(assets.skiMoyR) / 2, assets.h(assets.skiMoyR) / 2, assets.w(assets.skiMoyR), assets.h(assets.skiMoyR), 1, 1, hSpeed / 10);
		snow0 += delta * SNOW_SPEED;
		snow1 += delta * SNOW_SPEED;
		// A copy that reaches 800 drops by 1600, to just below the other copy, so the two keep
		// tiling.
		if (snow0 >= 800)
			snow0 -= 1600;
		if (snow1 >= 800)
			snow1 -= 1600;
		assets.font.getData().setScale(1.0f);
		assets.font.draw(batch, game.lang.score + score, 0, 35, 475, Align.right, false);
		batch.setColor(1, 1, 1, 0.7f);
		// One life icon per remaining life, 50 apart, drawn at 70% alpha.
		for (int i = 0; i < lives; i++) {
			batch.draw(assets.lifeR, 5 + i * 50, 8, assets.w(assets.lifeR), assets.h(assets.lifeR));
		}
		batch.setColor(1, 1, 1, 1);
		batch.end();
	}
	public void dispose() {
		active = false;
		// Calls game.shop.loadScreen(-1), unloads the ski assets, reloads the background and
		// normal music, then shows an interstitial.
		game.shop.loadScreen(-1);
		assets.loadSkiGame(false);
		assets.loadBackground(game.background);
		assets.loadMusic(Game.MUSIC_NORMAL);
		game.showInterstitial();
	}
	private class Debris {
		Vector2 pos = new Vector2();
		Rectangle bounds = new Rectangle();
		TextureRegion texture;
		int type;
		boolean active;
		Debris(float x, float y, int type, TextureRegion tex) {
			texture = tex;
			this.type = type;
			pos.set(x, y);
			active = true;
			bounds.set(pos.x - assets.w(texture) / 2, pos.y - assets.h(texture) / 2, assets.w(texture), assets.h(texture));
		}
		public void update() {
			pos.y += delta * SNOW_SPEED;
			// Inactive once its bottom edge, half the texture height below centre, is above y 800.
			if (pos.y > assets.h(texture) / 2 + 800) {
				active = false;
			}
			// Bounds are recomputed after moving so this frame's collision test uses the new
			// position.
			bounds.set(pos.x - assets.w(texture) / 2, pos.y - assets.h(texture) / 2, assets.w(texture), assets.h(texture));
		}
		public void draw() {
			batch.draw(texture, pos.x - assets.w(texture) / 2, pos.y - assets.h(texture) / 2, assets.w(texture), assets.h(texture));
		}
	}
	public void reset() {
		// Only shows the instructions panel; lives, score and items are reset when play calls
		// newGame.
		instructions = true;
	}
}
