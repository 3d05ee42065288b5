/*
 * Checks the first-start flow. The name prompt keeps the first ten characters and falls back to
 * the default name on cancel. The consent question holds the room clock at zero until it is
 * accepted, and the answer is remembered in prefs so later starts skip it.
 */
package com.fenlavex.virtualpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class FirstStartTest extends GameTestBase {

	@Test
	public void nameIsAskedOnFirstStartAndCutToTen() {
		start();
		assertEquals(game.lang.name_pet, input.textTitle);
		input.textListener.input("Mister Fluffy");
		assertEquals("Mister Flu", room().name);
		assertEquals("Mister Flu", prefs.getString("name"));

		// A cancel after a name was already given still saves the default name, as the assertion
		// expects.
		input.textListener.canceled();
		assertEquals("Cuddles", prefs.getString("name"));
		game.pause();

		input = new TouchInput();
		com.badlogic.gdx.Gdx.input = input;
		start();
		assertNull(input.textListener);
		assertEquals("Cuddles", room().name);
	}

	@Test
	public void consentSkipsFramesUntilAcceptedOnce() {
		prefs.putString("name", "Moy");
		start();
		assertNotNull(platform.gdpr);
		frames(10);
		// bars.t staying at exactly 0 shows that no frame time reached the room while consent was
		// pending, even after a no.
		assertEquals(0f, room().bars.t, 0f);
		platform.gdpr.no();
		frames(10);
		assertEquals(0f, room().bars.t, 0f);

		platform.gdpr.yes();
		assertFalse(game.showingGDPR);
		frames(10);
		assertTrue(room().bars.t > 0);
		assertTrue(prefs.getBoolean("shownGDPR"));

		platform = new Platform();
		start();
		assertNull(platform.gdpr);
		assertFalse(game.showingGDPR);
	}
}
