/*
 * Runs a vertical space shooter on a 480 by 800 virtual screen, drawing and advancing it in a
 * single update call per frame. The game has three phases: an instructions panel, active play and
 * a game-over panel, and touches on the play and exit circles move between them. Enemies, shots
 * and asteroids are inner classes that read the shared delta, batch and assets fields. They queue
 * themselves in removal lists that update empties once its loops are done.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Intersector;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Align;

import java.util.ArrayList;
import java.util.Random;

public class SpaceGame {
	/**
	 * dispose clears this; nothing in this class sets it.
	 */
	public boolean active;
	//State
	private boolean gameOver,instructions;
	/**
	 * delta keeps the current frame time so the inner classes can move by it without taking a
	 * parameter.
	 */
	float spawnEnemyCD,spawnAsteroidCD,shootCD,hSpeed,delta;
	Random gen=new Random();
	/**
	 * enemies counts live enemies for the spawn cap of six; spawnEnemy raises it and it falls only
	 * when a queued enemy is removed.
	 */
	private int lives,score,enemies;
	
	//Buttons
	Circle playCircle=new Circle(344,280,60);
	/**
	 * Hit areas in virtual coordinates, tested against the scaled touch position.
	 */
	Circle exitCircle=new Circle(133,280,60);
	
	//Player
	Vector2 player=new Vector2();
	Rectangle playerRect=new Rectangle();
	
	//OBJ
	ArrayList<Enemy> enemyArray=new ArrayList<Enemy>();
	/**
	 * Objects found dead while a list is iterated are collected here and removed after the loops,
	 * since removing from a list inside its for-each loop throws ConcurrentModificationException.
	 */
	ArrayList<Enemy> toBeRemoved=new ArrayList<Enemy>();
	ArrayList<Shot> shotArray=new ArrayList<Shot>();
	ArrayList<Shot> shotToRemove=new ArrayList<Shot>();
	ArrayList<Asteroid> asteroidArray=new ArrayList<Asteroid>();
	ArrayList<Asteroid> aToRemove=new ArrayList<Asteroid>();
	
	
	//Graphics
	SpriteBatch batch;
	
	//Data
	RenderGame game;
	AssetLoader assets;
	
	//Final
	protected static final int SHOT_ENEMY=1,SHOT_PLAYER=0;

	SpaceGame(RenderGame game, SpriteBatch batch,AssetLoader assets){
		this.batch=batch;
		this.game=game;
		this.assets=assets;
		instructions=true;
	}

	public void reset(){
		instructions=true;
		gameOver=false;
	}

	/**
	 * spawnEnemy runs at once so the first enemy does not wait out a cooldown.
	 */
	public void newGame(){
		instructions=false;
		gameOver=false;
		player.set(240,110);
		score=0;
		lives=4;
		hSpeed=0; enemies=0;
		enemyArray.clear();
		shotArray.clear();
		asteroidArray.clear();
		spawnEnemy();
	}

	public void spawnAsteroid(){
		// Next asteroid comes in 0.8 to 2.3 seconds; x falls between 40 and 440, and y 900 starts
		// it above the 800-high screen.
		spawnAsteroidCD=gen.nextFloat()*1.5f+0.8f;
		float x=gen.nextFloat()*400f+40f;
		asteroidArray.add(new Asteroid(x,900f, assets.spaceAsteroidR));
	}

	public void spawnEnemy(){
		// Cooldown of 1.4 to 3.2 seconds; a coin flip picks type 1, which the Enemy constructor
		// gives four health instead of two.
		spawnEnemyCD=gen.nextFloat()*1.8f+1.4f;

		float x=gen.nextFloat()*400f+40f;
		TextureRegion texture=assets.spaceEnemyR;
		int type=0;

		if (gen.nextInt(2)==0) {
			texture=assets.spaceEnemy1R;
			type=1;
		}

		enemyArray.add(new Enemy(x,900f,type,texture));
		enemies++;
	}
	
	public void update(float delta){
		this.delta=delta;

		// Scales screen pixels to the 480 by 800 space and flips y to point up: on a 1080 by 1920
		// screen, a touch at (540, 480) becomes (240, 600).
		float touchX=(Gdx.input.getX()*480f/Gdx.graphics.getWidth());
		float touchY=((Gdx.graphics.getHeight()-Gdx.input.getY())*800f/Gdx.graphics.getHeight());
		boolean touched=Gdx.input.justTouched();
		if (touched) System.out.println("x: "+touchX+" y: "+touchY);

		// The background fills the screen, so it is drawn with blending off, and blending is
		// restored for the sprites.
		batch.begin();
		batch.disableBlending();
		batch.draw(assets.spaceBk,0,0,480,800);
		batch.enableBlending();

		// game.delay debounces the back key, so a held key does not call dispose every frame.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) if (game.delay<0f){
			dispose();
			game.delay=0.2f;
		}

		// The panel returns early, so nothing moves or spawns until play is pressed.
		if (instructions) {
			batch.draw(assets.shopR,-5,152f,assets.w(assets.shopR),assets.h(assets.shopR));
			assets.font.getData().setScale(0.8f);
			assets.font.draw(batch,game.lang.space_instr,22,632,436,Align.center,true);
			if (touched){
				if (playCircle.contains(touchX,touchY)) newGame();
				if (exitCircle.contains(touchX,touchY)) dispose();
			}
			batch.end();
			return;
		}

		// Returning early here also stops the game-over sound below from playing again.
		if (gameOver){
			batch.draw(assets.shopR,-5,152f,assets.w(assets.shopR),assets.h(assets.shopR));
			assets.font.getData().setScale(0.9f);
			assets.font.draw(batch,game.lang.space_go+score,35,632,412,Align.center,true);
			if (touched){
				if (playCircle.contains(touchX,touchY)) newGame();
				if (exitCircle.contains(touchX,touchY)) dispose();
			}

			batch.end();
			return;
		}

		assets.font.getData().setScale(1f);
		assets.font.setColor(1,1,1,1);
		assets.font.draw(batch,game.lang.score+score,0,40,470,Align.right,false);
		assets.font.setColor(0,0,0,1);
		batch.end();

		// A tap fires on every touch with no cooldown; only the desktop space key is limited to
		// one shot per 0.5 seconds.
		if (touched) {
			shotArray.add(new Shot(player.x,player.y+65,SHOT_PLAYER,assets.spacePlayerShotR));
		}

		if (Gdx.app.getType()== Application.ApplicationType.Desktop) {
			if (shootCD>=0f) shootCD-=delta;
			if (Gdx.input.isKeyPressed(Input.Keys.SPACE) && shootCD < 0){
				shootCD = 0.5f;
				shotArray.add(new Shot(player.x, player.y + 65, SHOT_PLAYER, assets.spacePlayerShotR));
			}
		}

		if (Gdx.app.getType()==Application.ApplicationType.Desktop){
			if (Gdx.input.isKeyPressed(Input.Keys.LEFT)) hSpeed=-380;
			else if (Gdx.input.isKeyPressed(Input.Keys.RIGHT)) hSpeed=380;
			else hSpeed=0;
		}else{
			// Tilt steers: an accelerometer x of 3 gives hSpeed -330, moving left.
			hSpeed=Gdx.input.getAccelerometerX()*-110;
		}

		// The cap holds the enemy cooldown while six are alive. spawnAsteroidCD starts at 0, so
		// the first play frame takes it below zero and spawns an asteroid at once.
		if (spawnEnemyCD >= 0f && enemies < 6) if ((spawnEnemyCD -= delta) < 0) spawnEnemy();
		if (spawnAsteroidCD >= 0f) if ((spawnAsteroidCD -= delta) < 0) spawnAsteroid();

		player.x+=hSpeed*delta;
		
		//Limit of movement
		if (player.x<40) player.x=40;
		if (player.x>440) player.x=440;
		playerRect.set(player.x-assets.w(assets.spacePlayerR)/2,player.y-assets.h(assets.spacePlayerR)/2,assets.w(assets.spacePlayerR),assets.h(assets.spacePlayerR));

		//Game Over
		if (lives<=0){
			// Play still runs for the rest of this frame; the next update shows the panel. More
			// than 50 points plays the victory sound.
			gameOver=true;
			if (game.soundOn) {
				if (score>50) assets.victory_game.play();
				else assets.lose_game.play();
			}
		}

		batch.begin();
		
		//Lives
		for(int i=0;i<lives;i++){
			// One icon per life, at 40 percent size and 60 percent alpha, spaced 50 units apart.
			batch.setColor(1f,1f,1f,0.6f);
			batch.draw(assets.spacePlayerR,5+i*50,10,assets.w(assets.spacePlayerR)*0.4f,assets.h(assets.spacePlayerR)*0.4f);
			batch.setColor(1f,1f,1f,1f);
		}
		

		// Touching the player costs a life. A player shot scores 2 points and 2 coins, and since
		// inactive asteroids are skipped, each asteroid takes at most one shot.
		for (Asteroid a:asteroidArray){
			a.draw();		
			a.update();
			
			if (a.active)
				if (Intersector.overlaps(a.bounds,playerRect)) {
					lives--;
					a.active=false;
					aToRemove.add(a);
					if (game.soundOn) assets.hit.play(0.7f);
				}


			for (Shot s:shotArray){
				if (s.type!=SHOT_PLAYER ||!s.active ||!a.active) continue;

				if (Intersector.overlaps(a.bounds,s.bounds)) {
					score+=2;
					game.coins += 2;
					game.bars.modifyFun(0.01f);
					a.active=false;
					s.active=false;
					if (game.soundOn) assets.hit.play(0.7f);
					aToRemove.add(a);
					shotToRemove.add(s);
				}
			}
		}

		//Enemy, handle shooting
		for(Enemy e:enemyArray){

			// Health is checked before this frame's hits, so an enemy brought to zero is queued on
			// the next update.
			e.update();e.draw();

			if (e.health<=0) toBeRemoved.add(e);

			//Handle shots
			for(Shot s:shotArray){
				if (s.type!=SHOT_PLAYER ||!s.active){continue;}
				if (Intersector.overlaps(s.bounds,e.bounds)){
					score+=2;
					game.coins+=2;
					game.bars.modifyFun(0.01f);
					if (game.soundOn) assets.hit.play(0.7f);
					e.health--;
					s.active=false;
					shotToRemove.add(s);
				}
			}
		}




		// Shots are drawn before moving; enemy shots that overlap the player cost a life.
		for(Shot s:shotArray){
			s.draw();
			s.update();
			
			if (!s.active||s.type==SHOT_PLAYER) continue;
			if (Intersector.overlaps(playerRect,s.bounds)) {
				if (game.soundOn) assets.hit.play(0.7f);
				lives--;
				s.active=false;
				shotToRemove.add(s);
			}
		}
		
		//Draw player
		batch.draw(assets.spacePlayerR,player.x-assets.w(assets.spacePlayerR)/2,player.y-assets.h(assets.spacePlayerR)/2,assets.w(assets.spacePlayerR),assets.h(assets.spacePlayerR));

		//Handle Removal Shots
		if (shotToRemove.size()>0){
			// Runs after every loop above, so no list is changed while it is iterated.
			for(Shot s:shotToRemove) shotArray.remove(s);
			shotToRemove.clear();
		}

		//Handle removal Enemies
		if (toBeRemoved.size()>0){
			for(Enemy e:toBeRemoved){
				// The counter drops with each removal, keeping it equal to the list size for the
				// spawn cap.
				enemyArray.remove(e); enemies--;
			}
			toBeRemoved.clear();
		}

		if (aToRemove.size()>0) {
			for (Asteroid a:aToRemove) asteroidArray.remove(a);
			aToRemove.clear();
		}
		
		batch.end();
	}

	/**
	 * Leaves the minigame: unloads its assets, restores the background and normal music, and shows
	 * an interstitial.
	 */
	public void dispose(){
		active=false;
		game.shop.loadScreen(-1);
		assets.loadSpaceGame(false);
		assets.loadBackground(game.background);
		assets.loadMusic(Game.MUSIC_NORMAL);
		game.showInterstitial();
	}

	/**
	 * Descends at 140 units per second to one of two hover heights, then bounces between x 40 and
	 * 440 at 70 to 169 units per second, firing while it hovers.
	 */
	private class Enemy{
		TextureRegion texture;
		Vector2 pos=new Vector2();
		float speed,shootCD,yLimit;
		boolean right;
		Rectangle bounds=new Rectangle();
		int type,health;

		//x,y = center of sprite
		Enemy(float x,float y,int type,TextureRegion texture){
			this.texture=texture;
			this.type=type;
			pos.set(x,y);
			
			//Different types of health
			if (type==0)
				health=2;
			else
				health=4;
			
			bounds.set(pos.x-assets.w(texture)/2,pos.y-assets.h(texture)/2,assets.w(texture),assets.h(texture));
			
			speed=gen.nextInt(100)+70;
			right=true;
			
			if (gen.nextInt(2)==0) yLimit=650;
			else yLimit=565;
		}

		
		public void update(){
			if (pos.y>yLimit) {
				pos.y-=delta*140;
				// Clamping makes pos.y equal yLimit exactly, which the firing check needs.
				if (pos.y<yLimit) pos.y=yLimit;
			}
			if (right) pos.x+=speed*delta;
			else pos.x-=speed*delta;
			
			if (pos.x>440) right=false;
			else if (pos.x<40) right=true;
			if (shootCD>=0f) shootCD-=delta;

			if (pos.y==yLimit && shootCD<0f){
				// Reloads in 0.7 to 2.7 seconds; type 0 fires one shot, type 1 fires two, 15 units
				// to either side.
				shootCD=gen.nextFloat()*2+0.7f;

				if (type==0)
					shotArray.add(new Shot(pos.x,pos.y-50,SHOT_ENEMY,assets.spaceEnemyShotR));
				else{
					shotArray.add(new Shot(pos.x-15,pos.y-50,SHOT_ENEMY,assets.spaceEnemy1ShotR));
					shotArray.add(new Shot(pos.x+15,pos.y-50,SHOT_ENEMY,assets.spaceEnemy1ShotR));
				}
			}

			
			bounds.set(pos.x-assets.w(texture)/2,pos.y-assets.h(texture)/2,assets.w(texture),assets.h(texture));
		}

		public void draw(){
			batch.draw(texture,pos.x-assets.w(texture)/2,pos.y-assets.h(texture)/2,assets.w(texture),assets.h(texture));
		}
	}

	/**
	 * Player shots rise at 550 units per second and enemy shots fall at 440; creating one plays
	 * its firing sound.
	 */
	private class Shot{
		Vector2 pos=new Vector2();
		Rectangle bounds=new Rectangle();
		TextureRegion texture;
		int type;
		boolean active;

		Shot(float x , float y, int type,TextureRegion texture){
			this.texture=texture;
			this.type=type;
			active=true;
			pos.set(x,y);
			bounds.set(pos.x-assets.w(texture)/2,pos.y-assets.h(texture)/2,assets.w(texture),assets.h(texture));

			if (game.soundOn){
				if (type==SHOT_ENEMY) assets.shoot.play();
				else assets.fire.play();
			}
		}

		public void update(){
			if (type==SHOT_PLAYER) pos.y+=delta*550;
			else pos.y-=delta*440;
			// A shot turns inactive and goes once it is fully past the top or bottom edge.
			if (pos.y > 800+ assets.h(texture)/2 || pos.y<0-assets.h(texture)/2) {active=false; shotToRemove.add(this);}
			// Bounds follow the new position so this frame's overlap checks use it.
			bounds.set(pos.x-assets.w(texture)/2,pos.y-assets.h(texture)/2,assets.w(texture),assets.h(texture));
		}

		public void draw(){
			batch.draw(texture,pos.x-assets.w(texture)/2,pos.y-assets.h(texture)/2,assets.w(texture),assets.h(texture));
		}
	}

	/**
	 * Falls at 250 units per second while drifting 5 to 55 units per second toward x 240,
	 * colliding as a circle whose radius is half the texture width.
	 */
	private class Asteroid{
		Vector2 pos=new Vector2();
		Circle bounds=new Circle();
		boolean active;
		TextureRegion texture;
		float horizontalSpeed;

		Asteroid (float x ,float y,TextureRegion texture){
			this.texture=texture;
			active=true;
			pos.set(x,y);
			bounds.set(pos.x,pos.y,assets.w(texture)/2);

			if (x<240) horizontalSpeed=gen.nextFloat()*50+5;
			else horizontalSpeed=(gen.nextFloat()*50+5)*-1;
		}

		public void update(){
			pos.y-=delta*250;
			pos.x+=horizontalSpeed*delta;
			// Removed once it is fully below the bottom edge.
			if (pos.y<0-assets.h(texture)/2) {active=false; aToRemove.add(this);}
			bounds.set(pos.x,pos.y,assets.w(texture)/2);
		}

		public void draw(){
			batch.draw(texture,pos.x-assets.w(texture)/2,pos.y-assets.h(texture)/2,assets.w(texture),assets.h(texture));
		}
	}
}
