/*
 * Runs every mini game from the room console with real taps, then forces the state each rule needs
 * through the game's fields. Public fields are set directly and private ones by reflection through
 * get, set, flag and number. Each game gets a FixedRandom so spawns are repeatable. Most tests end
 * in againThenExit, which checks restart, exit, the background and music coming back, and the ad
 * count. Points are layout coordinates with y up, as moveTo maps them to the 480x800 screen.
 */
package com.fenlavex.virtualpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.Random;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

/**
 * Each mini game started from the console in the room: instructions, play, its rules, the
 * game-over panel, play again and exit. Rounds are made certain through the games' own fields.
 */
public class MiniGamesTest extends GameTestBase {

	/** Gives the same float and int every time, so spawns and kick-offs are known. */
	static class FixedRandom extends Random {
		/**
		 * Every nextFloat returns f, and every nextInt returns k capped at n - 1. For example, k 2
		 * with nextInt(2) gives 1, so the value always stays in range.
		 */
		float f;
		int k;
		FixedRandom(float f, int k) {
			this.f = f;
			this.k = k;
		}
		@Override public float nextFloat() { return f; }
		@Override public int nextInt(int n) { return Math.min(k, n - 1); }
	}

	/**
	 * Looks only at fields declared on the object's own class, private or not. An inherited field
	 * is not found, and the failure surfaces as an AssertionError that fails the test.
	 */
	static Object get(Object o, String name) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			Field f = o.getClass().getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static boolean flag(Object o, String name) {
		// Unboxing casts: the field must hold a Boolean for flag and an Integer for number,
		// otherwise a ClassCastException fails the test.
		return (Boolean)get(o, name);
	}

	static int number(Object o, String name) {
		return (Integer)get(o, name);
	}

	/** Opens the console, pages to the row and taps the game's icon; the instructions show. */
	void launch(Object miniGame, int row, int col) {
		// Each tap at (310, 240) pages the console one row on. The icon sits at x = 60 + 120 *
		// col, so col 3 is tapped at x 420.
		tap(320, 60);
		for (int i = 0; i < row; i++) tap(310, 240);
		tap(60 + 120 * col, 165);
		assertTrue(flag(miniGame, "active"));
		assertTrue(flag(miniGame, "instructions"));
		// The room music is expected to stop as soon as a game's instructions show.
		assertFalse(game.assets.music.isPlaying());
	}

	void play(Object miniGame) {
		// (344, 280) is expected to be the play button on both the instructions and the game-over
		// panel.
		tap(344, 280);
		assertFalse(flag(miniGame, "instructions"));
		assertFalse(flag(miniGame, "gameOver"));
	}

	void untilOver(Object miniGame, int frames) {
		// Stops at the first frame that sets gameOver, so the count is only an upper bound.
		for (int i = 0; i < frames && !flag(miniGame, "gameOver"); i++) frames(1);
		assertTrue(flag(miniGame, "gameOver"));
	}

	/**
	 * From the game-over panel: play restarts the round; then exit (the circle, or Back) restores
	 * the room, its background and music, with an ad only once adTimer has run out.
	 */
	void againThenExit(Object miniGame, boolean back) {
		assertTrue(flag(miniGame, "gameOver"));
		play(miniGame);
		TextureRegion background = game.assets.activeBackgroundR;
		int ads = platform.interstitials;
		// adTimer -1 is expected to show one interstitial on exit and 10 to show none. The Back
		// path checks the first case and the circle path the second.
		room().adTimer = back ? -1 : 10;
		if (back) {
			key(Input.Keys.BACK);
		} else {
			set(miniGame, "gameOver", true);
			tap(133, 280);
		}
		assertFalse(flag(miniGame, "active"));
		// The background must differ from the in-game one on exit and still differ five frames
		// later, once the room music plays again.
		assertNotSame(background, game.assets.activeBackgroundR);
		assertSame(game.assets.music, game.assets.activeMusic);
		assertEquals(ads + (back ? 1 : 0), platform.interstitials);
		frames(5);
		assertTrue(game.assets.music.isPlaying());
		assertNotSame(background, game.assets.activeBackgroundR);
	}

	@Test
	public void flowerBeesAreTappedAndEatThePetals() {
		started();
		FlowerGame flower = room().flowerGame;
		launch(flower, 0, 0);
		// The random source is replaced after launch but before play. The ten frames under the
		// instructions are expected to spawn no bee.
		flower.gen = new FixedRandom(.5f, 0);
		frames(10);
		assertTrue(flower.beeArray.isEmpty());
		play(flower);
		assertEquals(1, flower.beeArray.size());
		// The bees fly 321 units at 120 a second to the centre and start eating.
		frames(140);
		assertTrue(flower.flower0A < 1);
		int coins = room().coins;
		float fun = room().bars.fun;
		int bees = number(flower, "bees");
		// Tapping the bee at the centre is expected to pay 3 coins, add .03 fun and remove one
		// bee.
		tap(243, 334);
		assertEquals(coins + 3, room().coins);
		assertEquals(fun + .03f, room().bars.fun, 1e-4f);
		assertEquals(bees - 1, number(flower, "bees"));
		untilOver(flower, 5000);
		// At game over the last petal's alpha is expected to be 0.
		assertEquals(0f, flower.flower4A, 0f);
		againThenExit(flower, true);
	}

	@Test
	public void basketScoresThroughTheHoopAndMissesCostLives() {
		started();
		BasketGame basket = room().basketGame;
		launch(basket, 0, 1);
		basket.gen = new FixedRandom(.5f, 0);
		play(basket);
		// With nextFloat .5 the ball is expected to start at x 190.
		assertEquals(190, basket.ball.x, 0);
		int coins = room().coins;
		// A drag from the ball at (190, 425) to (116, 228), then release, is the throw. It should
		// score 15 within 60 frames, and 60 frames later the ball is back at y 425 with lives
		// unchanged.
		press(190, 425);
		moveTo(116, 228);
		frames(1);
		release();
		frames(60);
		assertEquals(coins + 15, room().coins);
		frames(60);
		assertEquals(425, basket.ball.y, 0);
		assertEquals(3, number(basket, "lives"));
		assertEquals(coins + 15, room().coins);
		for (int miss = 2; miss >= 0; miss--) {
			// A tap without a drag is a miss. Each miss costs one life, from 3 down to 0, and the
			// frame after the last sets gameOver.
			tap(190, 425);
			frames(50);
			assertEquals(miss, number(basket, "lives"));
		}
		frames(1);
		assertTrue(flag(basket, "gameOver"));
		againThenExit(basket, false);
	}

	@Test
	public void jumpingBouncesBreaksCrackedPlatformsAndEnds() {
		started();
		JumpingGame jumping = room().jumpingGame;
		launch(jumping, 0, 2);
		jumping.gen = new FixedRandom(.3f, 0);
		play(jumping);
		assertEquals(4, jumping.platformArray.size());
		assertEquals(3, jumping.coinArray.size());

		// The player falls onto a platform from just above, and landing is expected to set vSpeed
		// to 780.
		jumping.player.set(110, 230);
		jumping.vSpeed = -10;
		frames(1);
		assertEquals(780, jumping.vSpeed, 0);

		// Rising at 100 through y 510 is expected to collect one of the three coins.
		jumping.player.set(140, 510);
		jumping.vSpeed = 100;
		frames(1);
		assertEquals(2, jumping.coinArray.size());

		// A cracked platform (only above 1000) gives one bounce and goes.
		((FixedRandom)jumping.gen).k = 2;
		jumping.createPlatform();
		// The newest platform is the last in the list; it is kept so its removal after the single
		// bounce can be checked.
		Object cracked = jumping.platformArray.get(jumping.platformArray.size() - 1);
		set(jumping, "platforms", 55);
		jumping.player.set(210, 1270);
		jumping.maxY = 1270;
		jumping.vSpeed = -10;
		frames(1);
		assertEquals(780, jumping.vSpeed, 0);
		assertFalse(jumping.platformArray.contains(cracked));

		// The 55th platform is the final one: landing on it wins 50 more and pays the round.
		int coins = room().coins;
		jumping.player.set(210, jumping.platformY + 50);
		jumping.maxY = jumping.player.y;
		jumping.vSpeed = -10;
		frames(1);
		assertTrue(flag(jumping, "gameOver"));
		assertTrue(flag(jumping, "victory"));
		// The 55 coins gained are the 50 for the final platform plus what the round pays.
		assertEquals(coins + 55, room().coins);

		((FixedRandom)jumping.gen).k = 0;
		play(jumping);
		jumping.player.set(140, 510);
		jumping.vSpeed = 100;
		frames(1);
		// Dropping the player 501 below maxY is expected to end the round as a fall, without
		// victory.
		jumping.player.y = jumping.maxY - 501;
		jumping.vSpeed = 0;
		frames(1);
		assertTrue(flag(jumping, "gameOver"));
		assertFalse(flag(jumping, "victory"));
		assertEquals(coins + 60, room().coins);
		againThenExit(jumping, false);
	}

	@Test
	public void spaceShotsHitEnemiesAndAsteroidsAndHitsCostLives() {
		started();
		SpaceGame space = room().spaceGame;
		launch(space, 0, 3);
		space.gen = new FixedRandom(.5f, 0);
		play(space);
		// Cooldowns of -1 stop new spawns and the asteroid list is emptied, so only the first
		// enemy is in play; speed 0 then holds it where it is.
		space.spawnEnemyCD = -1;
		space.spawnAsteroidCD = -1;
		space.asteroidArray.clear();
		Object enemy = space.enemyArray.get(0);
		set(enemy, "speed", 0f);
		assertEquals(4, get(enemy, "health"));

		int coins = room().coins;
		// One tap fires one shot up the middle: enemy health 4 to 3 and 2 coins.
		tap(240, 400);
		frames(60);
		assertEquals(3, get(enemy, "health"));
		assertEquals(coins + 2, room().coins);

		// The enemy fires two shots once it stops at 650; both reach the player.
		frames(120);
		assertEquals(2, number(space, "lives"));

		space.enemyArray.clear();
		space.shotArray.clear();
		// The player waits at x 440 while a cooldown of 0 spawns one asteroid for a frame. It
		// moves back to 240 only for the tap, so the shot flies up the middle, and then moves away
		// again to avoid the hit.
		space.player.x = 440;
		space.spawnAsteroidCD = 0;
		frames(1);
		space.player.x = 240;
		tap(240, 400);
		space.player.x = 440;
		frames(60);
		// Destroying the asteroid is expected to add 2 more coins, 4 since the count was taken.
		assertEquals(coins + 4, room().coins);
		assertTrue(space.asteroidArray.isEmpty());

		// A shot that misses and an asteroid that falls past the bottom both go.
		space.spawnAsteroid();
		space.spawnAsteroidCD = -1;
		tap(240, 400);
		frames(250);
		assertTrue(space.shotArray.isEmpty());
		assertTrue(space.asteroidArray.isEmpty());

		// The player is left under a new asteroid, which is expected to cost a life (2 to 1).
		// Spawning without pause then ends the round.
		space.player.x = 240;
		space.spawnAsteroidCD = 0;
		frames(1);
		space.spawnAsteroidCD = -1;
		frames(200);
		assertEquals(1, number(space, "lives"));
		space.spawnAsteroidCD = 0;
		untilOver(space, 200);
		assertEquals(0, number(space, "lives"));
		againThenExit(space, false);
	}

	@Test
	public void carRaceIsWonByDraggingAndLostToAnOpponent() {
		started();
		CarGame car = room().carGame;
		launch(car, 1, 0);
		car.gen = new FixedRandom(.5f, 0);
		play(car);
		int coins = room().coins;
		press(240, 50);
		// Holding the touch and alternating x 200 and 260 each frame is expected to win the race,
		// paying 80 and counting one race won. Doing nothing in the next race loses it with no
		// pay.
		for (int i = 0; i < 400 && !flag(car, "gameOver"); i++) {
			moveTo(i % 2 == 0 ? 200 : 260, 50);
			frames(1);
		}
		release();
		assertTrue(flag(car, "victory"));
		assertEquals(coins + 80, room().coins);
		assertEquals(1, number(car, "racesWon"));

		play(car);
		untilOver(car, 400);
		assertFalse(flag(car, "victory"));
		assertEquals(coins + 80, room().coins);
		assertEquals(1, number(car, "racesWon"));
		againThenExit(car, false);
	}

	@Test
	public void skiKeepsToTheTrackCollectsTreasureAndHitsDebris() {
		started();
		SkiGame ski = room().skiGame;
		launch(ski, 1, 1);
		ski.gen = new FixedRandom(.5f, 2);
		play(ski);
		// pos.x is expected to be held within 30 to 450 after a single frame.
		ski.pos.x = 0;
		frames(1);
		assertEquals(30, ski.pos.x, 0);
		ski.pos.x = 999;
		frames(1);
		assertEquals(450, ski.pos.x, 0);
		ski.pos.x = 240;
		int coins = room().coins;
		frames(150);
		assertEquals(coins + 10, room().coins);
		assertEquals(3, number(ski, "lives"));

		((FixedRandom)ski.gen).k = 3;
		ski.debrisArray.clear();
		int paid = room().coins;
		untilOver(ski, 1000);
		assertEquals(0, number(ski, "lives"));
		assertEquals(paid, room().coins);
		againThenExit(ski, false);
	}

	@Test
	public void boatSteersWithinTheRiverCollectsTreasureAndHitsDebris() {
		started();
		BoatGame boat = room().boatGame;
		launch(boat, 1, 2);
		boat.gen = new FixedRandom(.5f, 2);
		play(boat);
		int coins = room().coins;
		frames(130);
		assertEquals(coins + 10, room().coins);
		// Steering follows the touch in the bottom strip and stays within the river.
		((FixedRandom)boat.gen).k = 0;
		press(50, 100);
		frames(30);
		// boatCollider.x is expected at the touch x minus 21, kept within the river. Touch 50
		// clamps to 87 - 21 = 66, touch 430 to 393 - 21 = 372, and touch 240 gives 219.
		assertEquals(87 - 21, boat.boatCollider.x, 0);
		moveTo(430, 100);
		frames(30);
		assertEquals(393 - 21, boat.boatCollider.x, 0);
		moveTo(240, 100);
		frames(30);
		release();
		assertEquals(240 - 21, boat.boatCollider.x, 0);

		boat.debrisArray.clear();
		int paid = room().coins;
		untilOver(boat, 1000);
		assertEquals(0, number(boat, "lives"));
		assertEquals(paid, room().coins);
		againThenExit(boat, false);
	}

	void answer(float greenX, float greenY, float redX, float redY) {
		tap(greenX, greenY);
		tap(redX, redY);
		frames(30);
	}

	@Test
	public void mathPaysRightPairsAndWinsOnTheSixth() {
		started();
		MathGame math = room().mathGame;
		launch(math, 1, 3);
		math.gen = new FixedRandom(.5f, 0);
		play(math);
		// 1 x 1 = 1: green and red leaf 0 hold the 1s.
		int coins = room().coins;
		// The first answer pairs the wrong leaves: it costs a life and pays nothing.
		answer(320, 364, 283, 243);
		assertEquals(2, number(math, "lives"));
		assertEquals(coins, room().coins);
		// Expected pay per right pair; the six together add 180 and set victory.
		int[] paid = {5, 5, 55, 5, 5, 105};
		for (int piece = 0; piece < 6; piece++) {
			coins += paid[piece];
			answer(116, 194, 283, 243);
			assertEquals(coins, room().coins);
		}
		assertTrue(math.victory);
		untilOver(math, 60);

		// Three wrong pairs end a round too.
		play(math);
		// Three wrong pairs take lives from 3 to 0 and end the round without victory.
		for (int i = 0; i < 3; i++) answer(320, 364, 283, 243);
		untilOver(math, 60);
		assertFalse(math.victory);
		againThenExit(math, false);
	}

	@Test
	public void mathChecksTheAnswerForEachSign() {
		started();
		MathGame math = room().mathGame;
		// Each case is sign, result, greenNumber, redNumber and the expected answer. "-" with 3,
		// 7, 4 passes since 7 - 4 = 3. "/" with 3, 13, 4 must fail: 13 / 4 is not exactly 3,
		// though integer division would give 3.
		Object[][] cases = {{"+", 7, 3, 4, true}, {"-", 3, 7, 4, true}, {"x", 12, 3, 4, true},
				{"/", 2, 8, 4, true}, {"+", 8, 3, 4, false}, {"/", 3, 8, 4, false},
				{"/", 3, 13, 4, false}};
		for (Object[] c : cases) {
			set(math, "sign", c[0]);
			set(math, "result", c[1]);
			set(math, "greenNumber", c[2]);
			set(math, "redNumber", c[3]);
			assertEquals(c[4], math.correctAnswer());
		}
		// 0 means "no leaf picked", so no question may show a leaf of 0.
		math.gen = new Random(1);
		for (int round = 0; round < 500; round++) {
			math.newGame();
			for (String leaves : new String[]{"greenNumbers", "redNumbers"}) {
				for (int n : (int[])get(math, leaves)) assertTrue(n > 0);
			}
		}
	}

	@Test
	public void pongPaddlesAndWallsBounceAndGoalsCount() {
		started();
		PongGame pong = room().pongGame;
		launch(pong, 2, 0);
		pong.gen = new FixedRandom(.5f, 0);
		play(pong);
		press(100, 100);
		frames(10);
		release();
		// Holding the touch at x 100 for ten frames is expected to bring the paddle's x to 25,
		// which is 75 left of the touch, the same offset used below to aim at the computer paddle.
		assertEquals(25, pong.paddleCollisionRect.x, 0);

		// At x 470 the ball overlaps the right wall; one frame later it is expected to be inside
		// 480 - 15.5 and moving left.
		pong.fotball.x = 470;
		frames(1);
		assertTrue(pong.fotball.x < 480 - 15.5f);
		float x = pong.fotball.x;
		frames(1);
		assertTrue(pong.fotball.x < x);

		// Off the computer's paddle the ball comes back down; off the player's it goes up again.
		float computerX = pong.computerCollisionRect.x + 75;
		pong.fotball.set(computerX, 610);
		// Both the ball point and its circle are moved so the position and the collider agree.
		pong.fotballCircle.setPosition(computerX, 610);
		frames(2);
		assertTrue(pong.fotball.y < 610);
		pong.fotball.set(100, 85);
		pong.fotballCircle.setPosition(100, 85);
		frames(2);
		assertTrue(pong.fotball.y > 85);

		int coins = room().coins;
		// A ball past y 700 is expected to pay 20 coins; a ball below 0 costs one life per frame
		// until the round ends.
		pong.fotball.y = 701;
		frames(1);
		assertEquals(coins + 20, room().coins);
		for (int lives = 2; lives >= 0; lives--) {
			pong.fotball.y = -1;
			frames(1);
			assertEquals(lives, number(pong, "lives"));
		}
		assertTrue(flag(pong, "gameOver"));
		againThenExit(pong, false);
	}

	@Test
	public void memoryRepeatsTheShownSequence() {
		started();
		MemoryGame memory = room().memoryGame;
		launch(memory, 2, 1);
		memory.gen = new FixedRandom(.5f, 0);
		play(memory);
		// The sequence is set by hand to light 1, then light 2.
		memory.lights.clear();
		memory.lights.add(1);
		memory.lights.add(2);
		// After 35 frames light 1 is expected to be lit; after 80 more the sequence has played and
		// taps are taken.
		frames(35);
		assertTrue(memory.lightAlpha[1] > 0);
		frames(80);
		int coins = room().coins;
		// These taps are expected to hit lights 1 and 2. The right sequence pays 10 and adds a
		// third light.
		tap(349, 484);
		tap(123, 263);
		assertEquals(coins + 10, room().coins);
		assertEquals(3, memory.lights.size);
		frames(130);
		// A wrong light ends the round with no pay.
		tap(349, 263);
		assertTrue(flag(memory, "gameOver"));
		assertEquals(coins + 10, room().coins);
		againThenExit(memory, false);

		// Leaving while a light fades and playing again starts with every light off. The console
		// stays on the last row.
		launch(memory, 0, 1);
		play(memory);
		frames(35);
		key(Input.Keys.BACK);
		launch(memory, 0, 1);
		play(memory);
		for (float alpha : memory.lightAlpha) assertEquals(0, alpha, 0);
	}
}
