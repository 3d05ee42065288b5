/*
 * Tracks hunger, energy, fun and health as fractions from 0 to 1, plus minute counters that turn
 * elapsed time into 5% drops, aging and random dirt. load must run first: it seeds defaults on
 * first run, adds the minutes since the last save to every counter and applies the resulting drops
 * at once. update then turns frame time into whole minutes and calls statUpdate each minute. save
 * writes counters, stats and the current minute back to the same Preferences. draw shows each stat
 * as a tinted bar, and setNotification schedules a reminder for the stat expected to empty first.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.Hashtable;
import java.util.Map;
import java.util.Random;

public class StatusBars {

	Random gen = new Random();
	
	
	
	/* CONFIGURATION TICKS */
	protected static final int TICKS_HUNGER = 22; // how many minutes until hunger status decreases by 5%
	protected static final int TICKS_HEALTH = 32; // how many minutes until health status decreases by 5%
	protected static final int TICKS_ENERGY = 30; // how many minutes until energy status decreases by 5%
	protected static final int TICKS_FUN = 24; // how many minutes until fun status decreases by 5%
	
	protected static final int TICKS_SLEEP = 6;
	protected static final int MINS_TO_GET_DIRTY = 34; // how many minutes until dirt appear on screen
	protected static final int MINS_TO_AGE = 3880; // how many minutes until the pet grows up one age step
	public boolean animation_active;
	public String notification_title;
	public String notification_text;
	public int notification_time;
	/* Time Variables */
	private int mins_health;
	private int mins_energy;
	private int mins_fun;
	private int mins_age;
	private int mins_dirt;
	private int mins_hunger;
	private int time_elapsed;
	public float t; // this is used in secCounter
	private Preferences prefs;
	public float fun;
	public float energy;
	public float hunger;
	public float health;
	public float happiness;
	/**
	 * Computed when the class loads, so Gdx.graphics must already exist; they give the screen size
	 * relative to a 480x800 layout.
	 */
	protected static final float Sx = Gdx.graphics.getWidth() / 480f;
	protected static final float Sy = Gdx.graphics.getHeight() / 800f;
	SpriteBatch batch;
	AssetLoader assets;
	RenderGame game;
	StatusBars(RenderGame game, SpriteBatch batch, AssetLoader asset) {
		this.batch = batch;
		this.game = game;
		this.assets = asset;
	}
	/**
	 * Times are whole minutes (currentTimeMillis/60000), and missing counters read as 0. Example:
	 * after 100 minutes away with mins_hunger at 10, the counter becomes 110, so statUpdate takes
	 * 5 drops (-0.25) and leaves 0.
	 */
	public void load(Preferences prefs) {
		this.prefs = prefs;
		if (!prefs.contains("initiate_time")) {
			prefs.putLong("initiate_time", System.currentTimeMillis()/60000);
			prefs.putFloat("hunger", .65f);
			prefs.putFloat("energy", 1f);
			prefs.putFloat("fun", .8f);
			prefs.putFloat("health", 1f);
			prefs.flush();
		}

		time_elapsed = (int)((System.currentTimeMillis()/60000) - prefs.getLong("initiate_time")); //minutes passed since the last save
		//energy
		mins_energy = prefs.getInteger("mins_energy") + time_elapsed;
		energy = prefs.getFloat("energy");
		//age
		mins_age = prefs.getInteger("mins_age") + time_elapsed;
		
		mins_health = prefs.getInteger("mins_health")+time_elapsed;
		mins_fun = prefs.getInteger("mins_fun") + time_elapsed;
		mins_hunger = prefs.getInteger("mins_hunger") + time_elapsed;
		mins_dirt = prefs.getInteger("mins_dirt") + time_elapsed;
		health = prefs.getFloat("health");
		fun = prefs.getFloat("fun");
		hunger = prefs.getFloat("hunger");
		statUpdate();
		
	}
	public void update(float delta) {
		secCounter(delta);
		// A sum of four stats, so it lies between 0 and 4.
		happiness = hunger+energy+fun+health;
	}
	/**
	 * When a full minute is reached, t resets to 0, dropping any overshoot past 60.
	 */
	public void secCounter(float delta) {
		t += delta;
		if (t >= 60) {
			t = 0;
			mins_dirt++;
			mins_age++;
			mins_health++;
			mins_energy++;
			mins_fun++;
			mins_hunger++;
			statUpdate();
		}
	}
	/**
	 * Tint runs from green at 1 through yellow at 0.5 to red at 0, e.g. energy 0.75 gives red 0.5,
	 * green 1. Height is level*65+2, with level floored at 0.05 so an empty stat still shows 5.25
	 * pixels. The colour returns to white after each bar.
	 */
	public void draw() {
		if (energy > .5) batch.setColor((1-energy)*2,1,0,1);
		else if (energy == .5f) batch.setColor(1, 1, 0, 1);
		else batch.setColor(1, energy*2,0,1);
		float level = energy;
		if (level < .05f) level = .05f;
		batch.draw(assets.barR, 9, 468, 68, level*65+2);
		batch.setColor(1, 1, 1, 1);
		
		//FUN
		if (fun > .5) batch.setColor((1-fun)*2,1,0,1);
		else if (fun == .5f) batch.setColor(1, 1, 0, 1);
		else batch.setColor(1, fun*2,0,1);
		level = fun;
		if (level < .05f) level = .05f;
		batch.draw(assets.barR, 9, 304, 68, level*65+2);
		batch.setColor(1, 1, 1, 1);
		//HEALTH
		if (health > .5) batch.setColor((1-health)*2,1,0,1);
		else if (health == .5f) batch.setColor(1, 1, 0, 1);
		else batch.setColor(1, health*2,0,1);
		level = health;
		if (level < .05f) level = .05f;

		batch.draw(assets.barR, 9, 386.2f, 68, level*65+2);
		batch.setColor(1, 1, 1, 1);
		
		//HUNGER
		if (hunger > .5) batch.setColor((1-hunger)*2,1,0,1);
		else if (hunger == .5f) batch.setColor(1, 1, 0, 1);
		else batch.setColor(1, hunger*2,0,1);
		level = hunger;
		if (level < .05f) level = .05f;

		batch.draw(assets.barR, 9, 549.7f, 68, level*65+2);
		batch.setColor(1, 1, 1, 1);

	}
	/**
	 * Each stat loses 5% per whole interval and keeps the remainder, e.g. mins_hunger 50 gives 2
	 * drops (-0.10) and leaves 6.
	 */
	public void statUpdate() {
		//HUNGER
		if (mins_hunger >= TICKS_HUNGER) {
			int drops = mins_hunger / TICKS_HUNGER;
			mins_hunger = mins_hunger%TICKS_HUNGER;
			modifyHunger(-.05f*drops);
		}
		if (mins_energy >= TICKS_ENERGY) {
			int drops = mins_energy / TICKS_ENERGY;
			mins_energy = mins_energy%TICKS_ENERGY;
			modifyEnergy(-.05f*drops);
		}
		
		if (mins_fun >= TICKS_FUN) {
			int drops = mins_fun / TICKS_FUN;
			mins_fun = mins_fun%TICKS_FUN;
			modifyFun(-.05f*drops);
		}
		
		
		if (mins_health >= TICKS_HEALTH) {
			int drops = mins_health/TICKS_HEALTH;
			mins_health = mins_health%TICKS_HEALTH;
			modifyHealth(-.05f*drops);
		}
		

		/* AGE */
		if (mins_age >= MINS_TO_AGE && game.age < RenderGame.AGE_OLD) {
			game.age++;
			mins_age = 0;
			prefs.putInteger("age", game.age);
			prefs.flush();
		}
		// Picks one of three patterns, each setting two dirt alphas to full and one poop flag.
		if (mins_dirt >= MINS_TO_GET_DIRTY) {
			mins_dirt = 0;
			int chance = gen.nextInt(3);
			if (chance == 0) {
				game.dirt0Alpha = 1;
				game.dirt1Alpha = 1;
				game.poop0 = true;
			} else if (chance == 1){
				game.dirt0Alpha = 1;
				game.dirt2Alpha= 1;
				game.poop1 = true;
			} else if (chance == 2) {
				game.dirt1Alpha = 1;
				game.dirt2Alpha= 1;
				game.poop2 = true;
			}
		}
		
	}
	/**
	 * The result is clamped to [0, 1], as in the other three modifiers.
	 */
	public void modifyHunger(float val) {
		if (hunger >= 0) hunger+= val;
		if (hunger < 0) hunger = 0;
		else if (hunger > 1) hunger = 1;
	}
	public void modifyEnergy(float val) {
		if (energy >= 0) energy += val;
		if (energy < 0) energy = 0;
		else if (energy > 1) energy = 1;
	}
	public void modifyFun(float val) {
		if (fun >= 0) fun += val;
		if (fun < 0) fun = 0;
		else if (fun > 1) fun = 1;
	}
	public void modifyHealth(float val) {
		if (health >= 0) health+= val;
		if (health < 0) health = 0;
		else if (health > 1) health = 1;
	}

	
	/**
	 * Storing the current minute makes the next load count only the time since this save, and
	 * partial counters keep progress toward the next drop.
	 */
	public void save() {
		prefs.putLong("initiate_time", System.currentTimeMillis()/60000);
		prefs.putInteger("mins_health", mins_health);
		prefs.putInteger("mins_energy", mins_energy);
		prefs.putInteger("mins_fun", mins_fun);
		prefs.putInteger("mins_hunger", mins_hunger);
		prefs.putInteger("mins_age", mins_age);
		prefs.putInteger("mins_dirt", mins_dirt);

		prefs.putFloat("hunger", hunger);
		prefs.putFloat("energy", energy);
		prefs.putFloat("fun", fun);
		prefs.putFloat("health", health);
		prefs.flush();
	}
	
	/**
	 * Estimates minutes until each stat reaches zero as (value/0.05)*ticks, e.g. hunger 0.65 gives
	 * 13*22 = 286 and energy 1 gives 20*30 = 600, then takes the smallest, with at least 10.
	 */
	public void setNotification() {
		float mHunger = hunger/.05f;
		mHunger *= TICKS_HUNGER;
		float mEnergy = energy/.05f;
		mEnergy *= TICKS_ENERGY;
		float mFun = fun/.05f;
		mFun *= TICKS_FUN;
		float mHealth = health/.05f;
		mHealth *= TICKS_HEALTH;
		Map<String, Float> map = new Hashtable<String, Float>();
		map.put("hunger", mHunger);
		map.put("energy", mEnergy);
		map.put("fun", mFun);
		map.put("health", mHealth);
		Float low = Float.POSITIVE_INFINITY;
		String lowStat = "";
		for (Map.Entry<String, Float> entry: map.entrySet()) {
			if (low.compareTo(entry.getValue()) > 0) {
				lowStat = entry.getKey();
				low = entry.getValue();
			}
		}
		if (low <= 10) low = 10f;
		int id = 0;
		notification_time = Math.round(low);
		// The id sent along is 0 for hunger, 1 for health, 2 for fun and 3 for energy.
		if (lowStat == "hunger") {
			notification_title = "Moy";
			notification_text = game.name + game.lang.notif_hunger;
		} else if (lowStat == "energy") {
			id = 3;
			notification_title = "Moy";
			notification_text = game.name + game.lang.notif_energy;
		} else if (lowStat == "fun") {
			id = 2;
			notification_title = "Moy";
			notification_text = game.name + game.lang.notif_fun;
		} else if (lowStat == "health") {
			id = 1;
			notification_title = "Moy";
			notification_text = game.name + game.lang.notif_health;
		}
		game.com.setNotification(notification_title, notification_text, notification_time, id);
	}
}
