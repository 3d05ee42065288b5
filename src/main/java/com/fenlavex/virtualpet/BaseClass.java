/*
 * Copies the batch, assets, com and prefs references from a Game at construction and keeps public
 * position, touch flags and frame delta beside them.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class BaseClass {
	public SpriteBatch b;
	public Game m;
	AssetLoader a;
	public float x, y;
	public Communicator com;
	public Preferences prefs;
	public boolean justTouched;
	public boolean isTouched;
	public float delta;
	public BaseClass(Game game){
		this.m = game;
		b = game.batch;
		a = game.assets;
		com = game.com;
		prefs = game.prefs;
	}
	
	
}
