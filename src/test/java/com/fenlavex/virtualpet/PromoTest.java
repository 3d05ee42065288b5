/*
 * Runs a loopback HTTP server during each test so the game's promo download can be driven offline.
 * The server answers promo.txt with the current `promo` field, skeleton.json with `json` when that
 * is set, and any other path with the matching file under stubs/promo, counting every request.
 * Each test sets `promo` or `json` before `started()`, then polls frames with `waitFor` until the
 * redirect manager's downloader has finished. The tests check the cached files under bin/redirect,
 * taps on the popup and the skeleton button, pause and resume, and names that must be refused.
 */
package com.fenlavex.virtualpet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.badlogic.gdx.graphics.Texture;
import com.sun.net.httpserver.HttpServer;

/**
 * The promo against the stand-in server's files (stubs/promo), served where the build's
 * virtualpet.promo property points.
 */
public class PromoTest extends GameTestBase {
	static final String NAME = "com.example.otherpet";
	HttpServer server;
	AtomicInteger requests = new AtomicInteger();
	/**
	 * Read by the handler on every promo.txt request, so a test can change it between two starts
	 * and the next start sees the new name.
	 */
	String promo = NAME;
	/**
	 * Null means skeleton.json comes from disk; a non-null value replaces that file's body.
	 */
	String json;

	@Before
	public void serve() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 47113), 0);
		server.createContext("/", exchange -> {
			requests.incrementAndGet();
			// Drops the leading slash, so "/promo.txt" becomes "promo.txt" and "/x/skeleton.png"
			// resolves to stubs/promo/x/skeleton.png.
			String file = exchange.getRequestURI().getPath().substring(1);
			// A name with no file under stubs/promo makes readAllBytes throw inside the handler,
			// so no 200 response is sent for it.
			byte[] body = file.equals("promo.txt") ? promo.getBytes("UTF-8")
					: file.equals("skeleton.json") && json != null ? json.getBytes("UTF-8")
					: Files.readAllBytes(new File("stubs/promo", file).toPath());
			// The exact length gives a fixed-length response, and closing the body stream
			// completes the exchange.
			exchange.sendResponseHeaders(200, body.length);
			OutputStream out = exchange.getResponseBody();
			out.write(body);
			out.close();
		});
		server.start();
	}

	@After
	public void stop() {
		// A delay of 0 frees the port at once for the next test's `serve`.
		server.stop(0);
	}

	RedirectDownloader downloader() {
		return game.redirectManager.downloader;
	}

	/**
	 * Tries up to 2000 rounds of one frame plus a 5 ms sleep, which is at least 10 s of sleeping.
	 * This gives the background download time to land, and the final assert fails the test if the
	 * condition never came true.
	 */
	void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 2000 && !done.getAsBoolean(); i++) {
			frames(1);
			Thread.sleep(5);
		}
		assertTrue(done.getAsBoolean());
	}

	@Test
	public void popupIsCachedShownAndOpensTheStoreOnce() throws Exception {
		started();
		waitFor(() -> game.redirectManager.active && downloader().skelData != null);
		assertTrue(new File("bin/redirect/" + NAME + "_image.png").exists());
		for (String part : new String[] {"skeleton.png", "skeleton.json", "skeleton.atlas"}) {
			assertTrue(new File("bin/redirect/" + NAME + "/" + part).exists());
		}
		// The room waits while the popup is up; a tap beside the image only closes it.
		tap(20, 20);
		assertFalse(game.redirectManager.active);
		assertTrue(platform.urls.isEmpty());

		// Pause drops both and frees the skeleton's texture; resume rebuilds them from disk
		// without asking the server again.
		int served = requests.get();
		// Equal counts after resume show that resume loaded the texture pause freed, and no extra
		// copy was added.
		int textures = Texture.getNumManagedTextures();
		game.pause();
		assertNull(downloader().skelData);
		assertNull(room().spineRedirect);
		game.resume();
		frames(1);
		assertTrue(game.redirectManager.active);
		assertNotNull(downloader().skelData);
		assertEquals(served, requests.get());
		assertEquals(textures, Texture.getNumManagedTextures());

		// A tap in the image opens the store and records the name in prefs, so after a later pause
		// and resume the popup stays closed.
		tap(240, 400);
		assertFalse(game.redirectManager.active);
		assertEquals("market://details?id=" + NAME, platform.urls.get(0));
		assertTrue(prefs.contains(NAME));

		game.pause();
		game.resume();
		frames(5);
		assertFalse(game.redirectManager.active);
	}

	@Test
	public void skeletonPlaysAndItsButtonOpensTheStore() throws Exception {
		started();
		waitFor(() -> game.redirectManager.active && downloader().skelData != null);
		tap(20, 20);
		frames(1);
		assertNotNull(room().spineRedirect);
		assertTrue(room().redirectWithEvents);
		room().spineRedirectT = 0;
		frames(1);
		assertTrue(room().spineRedirect.isAnimationActive("redirect"));
		// The button is tappable only between the "start" and "stop" events.
		assertFalse(room().redirectClickable);
		frames(30);
		assertTrue(room().redirectClickable);
		// Taps the world position of the play-button bone, and that tap counts only while
		// `redirectClickable` is set.
		tap(room().playButtonBone.getWorldX(), room().playButtonBone.getWorldY());
		assertEquals("market://details?id=" + NAME, platform.urls.get(0));
		assertTrue(prefs.getBoolean("spine_" + NAME));
		assertFalse(room().spineRedirect.active());

		// A listener set again takes the place of the last, and each event reaches it once.
		int[] starts = {0};
		// A one-element array lets the lambda change the count.
		room().spineRedirect.setListener(event -> starts[0] += event.equals("start") ? 1 : 0);
		room().spineRedirectT = 0;
		frames(30);
		assertEquals(1, starts[0]);
		// With no "rotation" bone, rotating by that name turns the root, which the getter reads.
		room().spineRedirect.setRotation(30, "rotation");
		assertEquals(30, room().spineRedirect.getRotation("rotation"), 0);
	}

	@Test
	public void brokenSkeletonIsDeletedAndFetchedAgainOnTheNextStart() throws Exception {
		// Truncated JSON, so the skeleton cannot be parsed.
		json = "{\"skeleton\":";
		started();
		// The `redirectSpineSaved` pref marks the end of the download, and only then can the null
		// skeleton and the deleted json be checked.
		waitFor(() -> game.redirectManager.active && prefs.contains("redirectSpineSaved"));
		assertNull(downloader().skelData);
		assertFalse(new File("bin/redirect/" + NAME + "/skeleton.json").exists());

		// With the override cleared, the next start downloads the good file from disk again.
		json = null;
		started();
		waitFor(() -> downloader().skelData != null);
	}

	@Test
	public void ownPackageAndEscapingNamesShowNothing() throws Exception {
		// The app's own id: only the promo.txt request is made, and no popup appears.
		promo = BuildConfig.APPLICATION_ID;
		started();
		waitFor(() -> downloader().redirectPackageName != null);
		frames(20);
		assertEquals(1, requests.get());
		assertFalse(game.redirectManager.active);

		// "../x" is refused. Had it been used, its image would have landed at
		// bin/redirect/../x_image.png, which is bin/x_image.png.
		promo = "../x";
		started();
		waitFor(() -> requests.get() == 2);
		frames(20);
		assertNull(downloader().redirectPackageName);
		assertFalse(new File("bin/x_image.png").exists());
	}
}
