/*
 * Starts the game from empty or prepared prefs and checks the state after loading. A first start
 * loads every asset and gives 50 coins. A start with a stored time 100 minutes old charges the
 * bars for those minutes, and pause saves each bar's leftover minutes.
 */
package com.fenlavex.virtualpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class StartTest extends GameTestBase {

	@Test
	public void firstStartLoadsEveryAssetAndShowsTheRoom() {
		start();
		assertEquals(Game.STATE_RUNNING, game.state);
		assertTrue(game.assets.done);
		assertNotNull(game.assets.font);
		assertNotNull(game.assets.pupilsR);
		for (int i = 0; i < 58; i++) assertNotNull(game.assets.clothR[i]);
		assertNotNull(game.assets.activeBackgroundR);
		assertEquals(50, room().coins);
		frames(3);
		assertEquals(Game.STATE_RUNNING, game.state);
	}

	@Test
	public void loadChargesTheMinutesTheAppWasClosed() {
		// The stored time is in whole minutes since the epoch, 100 minutes before now.
		prefs.putLong("initiate_time", System.currentTimeMillis() / 60000 - 100);
		prefs.putFloat("hunger", 1f);
		prefs.putFloat("energy", 1f);
		prefs.putFloat("fun", 1f);
		prefs.putFloat("health", 1f);
		started();
		// 100 minutes: hunger falls 4 ticks of 22, leaving 12 minutes toward the next.
		assertEquals(0.80f, room().bars.hunger, 0.001f);
		// Energy falls .15 over the same 100 minutes.
		assertEquals(0.85f, room().bars.energy, 0.001f);
		// Pause writes each bar's leftover minutes to prefs.
		game.pause();
		assertEquals(12, prefs.getInteger("mins_hunger"));
		assertEquals(100 % StatusBars.TICKS_ENERGY, prefs.getInteger("mins_energy"));
	}
}
