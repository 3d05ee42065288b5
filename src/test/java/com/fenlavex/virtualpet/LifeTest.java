/*
 * Tests the pet's simulation over whole frames. savedCounters writes preferences as a previous run
 * would, started() loads them, and minute() pushes the room clock over a minute so one tick runs.
 * Other tests pause the game and start a new one to check what is saved and which reminder is
 * scheduled. They also check the texts and font picked from the platform language, and the fade-in
 * and switching of music.
 */
package com.fenlavex.virtualpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The pet's life: stats over time, save and restore, the reminder, language and music. */
public class LifeTest extends GameTestBase {

	/**
	 * Only the mins_* counters come from the arguments. The stats are fixed at hunger .65, energy
	 * 1, fun .8 and health 1, so each test knows where its expected drops start. initiate_time is
	 * the current time in whole minutes.
	 */
	void savedCounters(int hunger, int energy, int fun, int health, int age, int dirt) {
		prefs.putLong("initiate_time", System.currentTimeMillis() / 60000);
		prefs.putFloat("hunger", .65f);
		prefs.putFloat("energy", 1f);
		prefs.putFloat("fun", .8f);
		prefs.putFloat("health", 1f);
		prefs.putInteger("mins_hunger", hunger);
		prefs.putInteger("mins_energy", energy);
		prefs.putInteger("mins_fun", fun);
		prefs.putInteger("mins_health", health);
		prefs.putInteger("mins_age", age);
		prefs.putInteger("mins_dirt", dirt);
	}

	void minute() {
		// t is set just short of 60, so one 0.02 s frame brings it to 60.01 and the per-minute
		// step runs once.
		room().bars.t = 59.99f;
		frames(1);
	}

	@Test
	public void eachStatFallsOnItsOwnTickAndThePetAges() {
		// Age and dirt counters are one minute short of MINS_TO_AGE and MINS_TO_GET_DIRTY. The
		// single tick is expected to lower each stat by .05, age the pet to 1, add poop and leave
		// the dirt alphas summing to 2.
		savedCounters(21, 29, 23, 31, StatusBars.MINS_TO_AGE - 1, StatusBars.MINS_TO_GET_DIRTY - 1);
		started();
		room().dirt0Alpha = 0;
		minute();
		StatusBars bars = room().bars;
		assertEquals(.60f, bars.hunger, 1e-4f);
		assertEquals(.95f, bars.energy, 1e-4f);
		assertEquals(.75f, bars.fun, 1e-4f);
		assertEquals(.95f, bars.health, 1e-4f);
		assertEquals(1, room().age);
		assertEquals(1, prefs.getInteger("age"));
		assertTrue(room().poop0 || room().poop1 || room().poop2);
		assertEquals(2f, room().dirt0Alpha + room().dirt1Alpha + room().dirt2Alpha, 0f);
		// The next minute is short of every period.
		minute();
		assertEquals(.60f, bars.hunger, 1e-4f);
		assertEquals(1, room().age);
	}

	@Test
	public void statsStayBetweenZeroAndOneAndAgeStopsAtSenior() {
		// Age 3 with its counter one short of MINS_TO_AGE: the tick that would age a younger pet
		// is expected to leave age at 3.
		savedCounters(0, 0, 0, 0, StatusBars.MINS_TO_AGE - 1, 0);
		prefs.putBoolean("soundOn", true);
		prefs.putInteger("age", 3);
		started();
		StatusBars bars = room().bars;
		bars.hunger = .02f;
		// .02 - .05 would be -.03; the modify methods are expected to clamp at 0, and raising
		// energy or health is expected to stop at 1.
		bars.modifyHunger(-.05f);
		assertEquals(0f, bars.hunger, 0f);
		bars.modifyEnergy(.5f);
		assertEquals(1f, bars.energy, 0f);
		bars.fun = .01f;
		bars.modifyFun(-.05f);
		assertEquals(0f, bars.fun, 0f);
		bars.modifyHealth(2);
		assertEquals(1f, bars.health, 0f);
		minute();
		assertEquals(3, room().age);
	}

	@Test
	public void pauseSavesAndTheNextStartRestores() {
		started();
		RenderGame room = room();
		room.coins = 1234;
		room.shop.foodArray[0] = 5;
		room.shop.foodQuantity[5] = 3;
		room.shop.clothData[9] = 1;
		room.glasses = 1;
		room.hair = 4;
		room.shirt = 9;
		room.eyelash = 17;
		room.mustache = 30;
		// setBodyColor is expected to set both body and activeColor; the restore checks body 2 and
		// COLOR_MINT.
		room.setBodyColor(2);
		room.eyes = 3;
		room.background = 4;
		room.diamond = 1;
		room.bars.hunger = .3f;
		// pause() is where the save is expected; started() then builds a new Game that reads the
		// same prefs.
		game.pause();

		started();
		room = room();
		assertEquals(1234, room.coins);
		assertEquals(5, room.shop.foodArray[0]);
		assertEquals(3, room.shop.foodQuantity[5]);
		assertEquals(1, room.shop.clothData[9]);
		assertEquals(1, room.glasses);
		assertEquals(4, room.hair);
		assertEquals(9, room.shirt);
		assertEquals(17, room.eyelash);
		assertEquals(30, room.mustache);
		assertEquals(2, room.body);
		assertSame(RenderGame.COLOR_MINT, room.activeColor);
		assertEquals(3, room.eyes);
		assertEquals(4, room.background);
		assertEquals(1, room.diamond);
		assertEquals(.3f, room.bars.hunger, 1e-4f);
	}

	@Test
	public void reminderNamesTheStatThatRunsOutFirst() {
		started();
		room().name = "Moy";
		room().bars.hunger = .5f;
		room().bars.fun = 1f;
		game.pause();
		// The recorded string is body|first int|second int. With hunger at .5 the reminder names
		// hunger with 220 and 0. With energy at .2 it names energy with 120 and 3.
		assertEquals("Moy" + game.lang.notif_hunger + "|220|0", platform.notification);

		platform.notification = null;
		room().bars.hunger = 1f;
		room().bars.energy = .2f;
		game.pause();
		assertEquals("Moy" + game.lang.notif_energy + "|120|3", platform.notification);

		platform.notification = null;
		// With notificationsOn false, pause schedules no reminder at all.
		room().notificationsOn = false;
		game.pause();
		assertNull(platform.notification);
	}

	@Test
	public void textsAndFontFollowTheLanguage() {
		// The Russian word is written as Unicode escapes so the source stays ASCII.
		String[][] cases = {{"pt", "Loja"}, {"es", "Tienda"}, {"ru", "\u041c\u0430\u0433\u0430\u0437\u0438\u043d"},
				{"pl", "Sklep"}, {"de", "Shop"}};
		for (String[] c : cases) {
			platform.language = c[0];
			started();
			assertEquals(c[1], game.lang.shop);
			// Only ru and pl are expected to load font_other_0.png.
			boolean other = c[0].equals("ru") || c[0].equals("pl");
			assertEquals(other, game.assets.manager.isLoaded("font_other_0.png"));
		}
	}

	@Test
	public void roomMusicFadesInAndEachGameHasItsTrack() {
		started();
		TrackMusic music = (TrackMusic)game.assets.music;
		// Volume starts at 0 so the fade is measured from silence. It should be about .2 after 100
		// frames (2 s) and exactly .4 after 300 frames (6 s), where it stays.
		music.setVolume(0);
		frames(100);
		assertTrue(music.isPlaying());
		assertEquals(.2f, music.getVolume(), .01f);
		frames(200);
		assertEquals(.4f, music.getVolume(), 0f);

		room().musicOn = false;
		frames(1);
		assertFalse(music.isPlaying());

		room().musicOn = true;
		// The first tap opens the console and the second starts the game in its first slot, which
		// is expected to pause the room music and play music_bee.
		tap(300, 60);
		tap(60, 165);
		assertTrue(room().flowerGame.active);
		assertSame(game.assets.music_bee, game.assets.activeMusic);
		assertFalse(music.isPlaying());
		assertTrue(game.assets.music_bee.isPlaying());
	}
}
