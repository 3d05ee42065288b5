/*
 * Drives the room with taps and drags in the 480x800 layout and checks the state that results.
 * `nextPage` taps the right arrow. `dragTo` presses a submenu slot, moves to a target, runs a
 * frame and releases. Tests put items, stock, bars and coins in place directly, then act through
 * input only. Shop purchases go through the wallet with the slot positions that ShopTest uses.
 */
package com.fenlavex.virtualpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import org.junit.Test;

import com.badlogic.gdx.Input;
import com.badlogic.gdx.audio.Sound;

/** Taps and drags in the room, in the 480x800 layout (y up). */
public class RoomTest extends GameTestBase {
	/**
	 * Centres of the four submenu slots along the bottom bar.
	 */
	static final float SUBMENU_Y = 165;
	static final float[] SLOT_X = {144, 240, 336, 432};

	void nextPage() {
		tap(440, 60);
	}

	/** Drags the item in a submenu slot and lets it go over the mouth. */
	void dragToMouth(int slot) {
		dragTo(slot, 239, 317);
	}

	void dragTo(int slot, float x, float y) {
		press(SLOT_X[slot], SUBMENU_Y);
		moveTo(x, y);
		// The frame runs while the item is still held over the target, before it is dropped.
		frames(1);
		release();
	}

	@Test
	public void arrowsCycleThePagesAndRows() {
		started();
		// The item shown after each right-arrow tap: the menu index goes 1, 2, 3, then wraps to 0
		// through `% 4`.
		int[] items = {RenderGame.ITEM_WARDROBE, RenderGame.ITEM_FIRSTAID, RenderGame.ITEM_MICROPHONE, RenderGame.ITEM_REFRIGERATOR};
		for (int i = 0; i < 4; i++) {
			nextPage();
			assertEquals((i + 1) % 4, room().activeMenu);
			assertEquals(items[i], room().activeItem);
		}
		// From menu 0 the left arrow wraps back to 3.
		tap(40, 60);
		assertEquals(3, room().activeMenu);
		assertEquals(RenderGame.ITEM_MICROPHONE, room().activeItem);
		tap(40, 60);
		assertEquals(2, room().activeMenu);

		// Five food rows: the row arrows pick which ids the slots hold, and both wrap.
		Shop shop = room().shop;
		// Each of the 18 food ids gets one piece, so the id under slot 0 shows up as the quantity
		// that falls to 0.
		for (int i = 0; i < 18; i++) {
			shop.foodArray[i] = i;
			shop.foodQuantity[i] = 1;
		}
		// Empty hunger, so every feed is accepted.
		room().bars.hunger = 0;
		nextPage();
		nextPage();
		// The rows hold 4 ids each, so row r starts at 4r and the fifth row holds 16 and 17. Right
		// arrow: row 1, slot 0 is id 4. Two left taps: row 0, then a wrap to row 4, id 16. Right
		// again wraps to row 0, id 0.
		tap(310, 240);
		dragToMouth(0);
		assertEquals(0, shop.foodQuantity[4]);
		tap(160, 240);
		tap(160, 240);
		dragToMouth(0);
		assertEquals(0, shop.foodQuantity[16]);
		tap(310, 240);
		dragToMouth(0);
		assertEquals(0, shop.foodQuantity[0]);
	}

	@Test
	public void feedingAddsTheDraggedFoodsValue() {
		started();
		Shop shop = room().shop;
		room().coins = 500;
		// Wallet, then the food pane. It buys id 2 (slot 2), then id 0 (slot 0), and closes;
		// `foodArray` keeps the order of purchase.
		tap(430, 505);
		tap(170, 510);
		tap(170, 400);
		tap(170, 510);
		tap(430, 610);
		assertEquals(2, shop.foodArray[0]);
		assertEquals(0, shop.foodArray[1]);

		StatusBars bars = room().bars;
		bars.hunger = .5f;
		dragToMouth(0);
		// Food 2 adds .25 (.5 to .75) and food 0 adds .08 (.75 to .83); each used its only piece.
		assertEquals(.75f, bars.hunger, 1e-4f);
		assertEquals(0, shop.foodQuantity[2]);
		dragToMouth(1);
		assertEquals(.83f, bars.hunger, 1e-4f);
		assertEquals(0, shop.foodQuantity[0]);

		// Nothing is spent when full, dropped beside the mouth, or out of stock.
		shop.foodQuantity[2] = 2;
		// Full hunger: the drop is refused and both pieces stay.
		bars.hunger = 1;
		dragToMouth(0);
		assertEquals(2, shop.foodQuantity[2]);
		bars.hunger = .5f;
		// Drops well above the mouth, at (239, 317).
		dragTo(0, 240, 600);
		assertEquals(2, shop.foodQuantity[2]);
		assertEquals(.5f, bars.hunger, 0f);
		shop.foodQuantity[2] = 0;
		dragToMouth(0);
		assertEquals(.5f, bars.hunger, 0f);
	}

	@Test
	public void medicineAddsTheDraggedMedicinesValue() {
		started();
		Shop shop = room().shop;
		room().coins = 500;
		tap(430, 505);
		// Opens the medicine pane and buys id 3, then id 0.
		tap(310, 510);
		tap(310, 400);
		tap(170, 510);
		tap(430, 610);
		assertEquals(2, room().activeMenu);
		StatusBars bars = room().bars;
		bars.health = .1f;
		dragToMouth(0);
		// Medicine 3 adds .7 (.1 to .8), and medicine 0 adds .15 to reach .95.
		assertEquals(.8f, bars.health, 1e-4f);
		assertEquals(0, shop.medicineQuantity[3]);
		dragToMouth(1);
		assertEquals(.95f, bars.health, 1e-4f);
		shop.medicineQuantity[3] = 1;
		bars.health = 1;
		dragToMouth(0);
		assertEquals(1, shop.medicineQuantity[3]);
	}

	@Test
	public void garmentsAreWornSwappedAndTakenOffInTheirSlots() {
		started();
		// Two bought cloth ids for each of the five kinds, in the order `worn` reads them.
		int[] bought = {0, 1, 4, 5, 9, 10, 17, 36, 30, 31};
		System.arraycopy(bought, 0, room().shop.clothArray, 0, bought.length);
		nextPage();
		// Slot pairs of each kind: the second swaps the first, tapping it again takes it off.
		for (int pair = 0, row = 0; pair < 5; pair++) {
			// Four slots per row: pairs 0 and 1 use row 0, pairs 2 and 3 use row 1 and pair 4 uses
			// row 2, so `pair * 2 / 4` row arrows are tapped in total before the pair.
			for (; row < pair * 2 / 4; row++) tap(310, 240);
			tap(SLOT_X[pair * 2 % 4], SUBMENU_Y);
			assertEquals(bought[pair * 2], worn(pair));
			tap(SLOT_X[(pair * 2 + 1) % 4], SUBMENU_Y);
			assertEquals(bought[pair * 2 + 1], worn(pair));
			tap(SLOT_X[(pair * 2 + 1) % 4], SUBMENU_Y);
			assertEquals(-1, worn(pair));
		}
	}

	int worn(int kind) {
		RenderGame r = room();
		// The kind index follows this order; -1 means nothing is worn in that slot.
		return new int[] {r.glasses, r.hair, r.shirt, r.eyelash, r.mustache}[kind];
	}

	@Test
	public void spongeWashesDirtAndPoopPaysAndTheLampRestsThePet() {
		started();
		assertEquals(1f, room().dirt0Alpha, 0f);
		nextPage();
		// Holds the sponge from the second page over the pet, so the dirt fades over frames and
		// bubbles appear.
		press(320, 60);
		moveTo(196, 333);
		frames(20);
		assertTrue(room().dirt0Alpha < 1 && room().dirt0Alpha > 0);
		assertTrue(room().bubbleA[0] > 0);
		frames(40);
		assertEquals(0f, room().dirt0Alpha, 0f);
		release();

		room().poop1 = true;
		// Picking up the poop pays 20 coins: the 50 at start become 70.
		tap(44, 252);
		assertFalse(room().poop1);
		assertEquals(70, room().coins);

		nextPage();
		// The third page's control switches the lamp off, and the pet regains energy: .5 becomes
		// .55 over 50 frames.
		tap(320, 60);
		assertFalse(room().lamp_on);
		room().bars.energy = .5f;
		frames(50);
		assertEquals(.55f, room().bars.energy, 1e-3f);
		// While the lamp is off, the wallet tap only turns it back on and no shop screen opens.
		tap(430, 505);
		assertTrue(room().lamp_on);
		assertEquals(-1, room().shop.screen);
	}

	@Test
	public void soundsAndPianoPlayOrOfferToTurnSoundOn() {
		started();
		// Slot 0 of the sound page plays `sounds[3]`.
		room().shop.soundArray[0] = 3;
		Sound sound = mock(Sound.class), key = mock(Sound.class), wide = mock(Sound.class);
		game.assets.sounds[3] = sound;
		game.assets.piano_[0] = key;
		game.assets.piano[0] = wide;
		tap(40, 60);
		tap(SLOT_X[0], SUBMENU_Y);
		verify(sound).play();

		room().soundOn = false;
		// With sound off, the tap asks to turn sound on instead of playing, and "yes" sets
		// `soundOn`.
		tap(SLOT_X[0], SUBMENU_Y);
		assertEquals(game.lang.enable_sound, platform.confirmText);
		platform.confirm.yes();
		assertTrue(room().soundOn);

		tap(320, 60);
		// This spot plays only the `piano_` key, and the one at (20, 130) plays only the `piano`
		// one.
		tap(68, 180);
		verify(key).play();
		verify(wide, never()).play();
		tap(20, 130);
		verify(wide).play();

		platform.confirm = null;
		room().soundOn = false;
		tap(20, 130);
		assertNotNull(platform.confirm);
		platform.confirm.yes();
		assertTrue(room().soundOn);
	}

	@Test
	public void settingsRenameRateAndBack() {
		started();
		// Settings is shop screen 17. The three taps toggle music, sound and notifications, and
		// the fourth turns music back on.
		tap(430, 410);
		assertEquals(17, room().shop.screen);
		tap(401, 518);
		tap(401, 405);
		tap(401, 297);
		assertFalse(room().musicOn);
		assertFalse(room().soundOn);
		assertFalse(room().notificationsOn);
		tap(401, 518);
		assertTrue(room().musicOn);
		tap(431, 612);
		assertEquals(-1, room().shop.screen);

		tap(240, 624);
		// The name is cut to 10 characters, "Sir Wigglesworth" becoming "Sir Wiggle", and saved to
		// prefs.
		input.textListener.input("Sir Wigglesworth");
		assertEquals("Sir Wiggle", room().name);
		assertEquals("Sir Wiggle", prefs.getString("name"));

		tap(430, 320);
		tap(430, 320);
		// Two taps on rate still leave a single store link.
		assertEquals(1, platform.urls.size());
		assertEquals("market://details?id=com.fenlavex.virtualpet", platform.urls.get(0));

		assertNull(platform.confirm);
		// Back in the room asks to confirm leaving.
		key(Input.Keys.BACK);
		assertEquals(game.lang.exit, platform.confirmText);
	}
}
