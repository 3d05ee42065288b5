/*
 * Builds one headless libGDX application per JVM in the static block and replaces GL, graphics,
 * input and audio with mocks, so Game can load its assets and render without a display. Before
 * each test, clean() resets the shared preferences, input, delta and platform. start() then builds
 * a Game over the recording Platform and renders until the room runs. frames() drives the loop by
 * hand, and press, release, tap, moveTo and key change TouchInput before rendering, so a test
 * reads as a series of screen gestures.
 */
package com.fenlavex.virtualpet;

import static org.mockito.ArgumentMatchers.any;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.ArgumentMatchers.eq;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;
import static org.mockito.Mockito.withSettings;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.backends.headless.mock.audio.MockAudio;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL20;

/**
 * Runs the game without a display: a headless application, a mocked GL and screen, a touch
 * stand-in the tests move, and a platform that records what the game asks of it.
 */
public abstract class GameTestBase {
	/**
	 * Read by the mocked getDeltaTime on every call, so a test that changes it alters the very
	 * next frame. The default of 0.02 s makes 50 frames one second of game time.
	 */
	static float delta = 0.02f;
	/**
	 * Static because the static block installs it once; whoever replaces it must also assign
	 * Gdx.input, as clean() does.
	 */
	static TouchInput input;
	static Preferences prefs;
	Platform platform;
	Game game;

	/** Stands for the touch screen and keys; frame() turns a press into one justTouched frame. */
	static class TouchInput extends MockInput {
		int x, y;
		boolean touched, justTouched;
		/**
		 * -1 means no key is held; key() sets one for exactly one frame.
		 */
		int key = -1;
		Input.TextInputListener textListener;
		String textTitle;
		@Override public int getX() { return x; }
		@Override public int getY() { return y; }
		/**
		 * Only pointer 0 exists; any other pointer reads as (0, 0) and untouched.
		 */
		@Override public int getX(int p) { return p == 0 ? x : 0; }
		@Override public int getY(int p) { return p == 0 ? y : 0; }
		@Override public boolean isTouched() { return touched; }
		@Override public boolean isTouched(int p) { return p == 0 && touched; }
		@Override public boolean justTouched() { return justTouched; }
		@Override public boolean isKeyPressed(int k) { return k == key; }
		/**
		 * No prompt is shown. The listener is kept so a test can answer with input() or
		 * canceled(), and it stays null if the game never asked.
		 */
		@Override public void getTextInput(Input.TextInputListener listener, String title, String text, String hint) {
			textListener = listener;
			textTitle = title;
		}
	}

	/** Music that keeps its volume and whether it plays (the headless one keeps neither). */
	static class TrackMusic extends MockMusic {
		float volume;
		boolean playing;
		@Override public void play() { playing = true; }
		@Override public void pause() { playing = false; }
		@Override public void stop() { playing = false; }
		@Override public boolean isPlaying() { return playing; }
		@Override public void setVolume(float volume) { this.volume = volume; }
		@Override public float getVolume() { return volume; }
	}

	/** Records every call the game makes to the platform. */
	static class Platform implements Communicator {
		String language = "en";
		List<String> urls = new ArrayList<String>();
		ConfirmInterface confirm, gdpr;
		String confirmText, notification;
		int interstitials;
		@Override public void openURL(String URL) { urls.add(URL); }
		@Override public void showInterstitial() { interstitials++; }
		/**
		 * Only the latest request is kept; a second confirm overwrites the first callback and
		 * text.
		 */
		@Override public void confirm(ConfirmInterface confirmInterface, String code) { confirm = confirmInterface; confirmText = code; }
		@Override public String getPackage() { return BuildConfig.APPLICATION_ID; }
		@Override public void showGDPR(ConfirmInterface confirmInterface) { gdpr = confirmInterface; }
		@Override public String language() { return language; }
		/**
		 * Body, first int and second int are joined with | so a single string comparison checks
		 * all three.
		 */
		@Override public void setNotification(String title, String body, int hour, int day) { notification = body + "|" + hour + "|" + day; }
	}

	static {
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		// Preferences are kept relative to the home folder; this keeps them under target/.
		config.preferencesDirectory = Paths.get(System.getProperty("user.home"))
				.relativize(Paths.get("target", "prefs").toAbsolutePath()).toString();
		// No loop of its own: frames() runs the posted runnables before each render, as a window does.
		config.updatesPerSecond = -1;
		new HeadlessApplication(new ApplicationAdapter() {}, config);
		// stubOnly mocks record no invocations, so the many GL calls of long test runs are not
		// kept in memory.
		GL20 gl = mock(GL20.class, withSettings().stubOnly());
		// Nonzero shader and program handles, plus the 1 written into element 0 of the IntBuffer
		// for shader status and link status, let compiling and linking report success. Mockito's
		// default zeros would make them look failed.
		when(gl.glCreateShader(anyInt())).thenReturn(1);
		when(gl.glCreateProgram()).thenReturn(1);
		// A texture with a handle is really let go when disposed.
		when(gl.glGenTexture()).thenReturn(1);
		doAnswer(i -> ((IntBuffer)i.getArgument(2)).put(0, 1)).when(gl).glGetShaderiv(anyInt(), anyInt(), any(IntBuffer.class));
		doAnswer(i -> ((IntBuffer)i.getArgument(2)).put(0, 1)).when(gl).glGetProgramiv(anyInt(), eq(GL20.GL_LINK_STATUS), any(IntBuffer.class));
		Graphics graphics = mock(Graphics.class, withSettings().stubOnly());
		when(graphics.getWidth()).thenReturn(480);
		when(graphics.getHeight()).thenReturn(800);
		// thenAnswer reads the static delta at each call instead of fixing 0.02 when the mock is
		// built.
		when(graphics.getDeltaTime()).thenAnswer(i -> delta);
		when(graphics.getGL20()).thenReturn(gl);
		Gdx.gl = Gdx.gl20 = gl;
		Gdx.graphics = graphics;
		Gdx.input = input = new TouchInput();
		Gdx.audio = new MockAudio() {
			@Override
			public Music newMusic(FileHandle file) {
				return new TrackMusic();
			}
		};
		// One Preferences object is shared by every test; clean() clears and flushes it so nothing
		// carries over from one test to the next.
		prefs = Gdx.app.getPreferences("frojopet");
	}

	@Before
	public void clean() {
		prefs.clear();
		prefs.flush();
		input = new TouchInput();
		Gdx.input = input;
		delta = 0.02f;
		// Removes anything a previous test left under bin/redirect.
		deleteTree(new File("bin/redirect"));
		platform = new Platform();
	}

	static void deleteTree(File f) {
		File[] children = f.listFiles();
		// listFiles returns null for a plain file or a missing path, which ends the recursion.
		// delete() then removes the file, and a missing path changes nothing.
		if (children != null) for (File c : children) deleteTree(c);
		f.delete();
	}

	/** Creates the game and renders until every asset is loaded and the room runs. */
	Game start() {
		game = new Game(platform);
		game.create();
		// Capped at 100000 renders so a load that never finishes ends the loop instead of hanging;
		// the caller then gets a game whose state is not yet running.
		for (int i = 0; i < 100000 && game.state != Game.STATE_RUNNING; i++) {
			game.render();
		}
		return game;
	}

	/** Starts with a saved name, so no prompt is left open. */
	Game started() {
		prefs.putString("name", "Moy");
		prefs.putBoolean("shownGDPR", true);
		return start();
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			((HeadlessApplication)Gdx.app).executeRunnables();
			game.render();
			input.justTouched = false;
		}
	}

	/** Moves the finger to a layout point (y up), as the 480x800 screen maps it. */
	void moveTo(float x, float y) {
		input.x = Math.round(x);
		// Screen y grows downward, so layout y 100 becomes screen y 700.
		input.y = Math.round(800 - y);
	}

	void press(float x, float y) {
		moveTo(x, y);
		input.touched = true;
		input.justTouched = true;
		frames(1);
	}

	void release() {
		input.touched = false;
		frames(1);
	}

	void tap(float x, float y) {
		press(x, y);
		release();
	}

	void key(int key) {
		input.key = key;
		frames(1);
		input.key = -1;
	}

	RenderGame room() {
		// The room under test is the Game's game field, a RenderGame.
		return game.game;
	}
}
