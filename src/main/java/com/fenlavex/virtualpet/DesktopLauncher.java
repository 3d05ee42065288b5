/*
 * Starts the game in a 480x800 desktop window at 60 frames per second and answers its platform
 * requests. main gives Game a DesktopLauncher as its Communicator and swaps in an input that reads
 * Escape for Back and shows text prompts as Swing dialogs. Each dialog runs on its own thread so
 * rendering keeps going. Every answer is posted back with Gdx.app.postRunnable, so text listeners
 * and ConfirmInterface callbacks run on the render thread. Other requests print to standard
 * output, and openURL also hands the address to Gdx.net.
 */
package com.fenlavex.virtualpet;

import java.util.Locale;

import javax.swing.JOptionPane;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.backends.lwjgl3.DefaultLwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Input;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Window;

/**
 * Desktop start: opens the game in a 480x800 window and is its Communicator. Prompts and the
 * consent question are Swing dialogs; Escape stands for the Back key. Stand-ins: showInterstitial
 * (the ad network) and setNotification (the phone's notification scheduler) only print what they
 * were asked.
 */
public class DesktopLauncher implements Communicator {
	public static void main(String[] args) {
		Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
		config.setTitle("Virtual Pet");
		config.setWindowedMode(480, 800);
		config.setForegroundFPS(60);
		// The anonymous subclass overrides createInput, which the application calls while building
		// its window, so these input rules hold from the first frame.
		new Lwjgl3Application(new Game(new DesktopLauncher()), config) {
			@Override
			public Lwjgl3Input createInput(Lwjgl3Window window) {
				return new DefaultLwjgl3Input(window) {
					@Override
					public boolean isKeyPressed(int key) {
						// Only this query is remapped: asking for BACK reads the Escape key, and
						// any other key passes through unchanged.
						return super.isKeyPressed(key == Input.Keys.BACK ? Input.Keys.ESCAPE : key);
					}
					@Override
					public void getTextInput(final TextInputListener listener, final String title, final String text, String hint) {
						new Thread(new Runnable() {
							@Override
							public void run() {
								// showInputDialog blocks until the user closes it, which is why it
								// runs on a new thread instead of the render thread.
								final String answer = (String)JOptionPane.showInputDialog(null, title, title,
										JOptionPane.QUESTION_MESSAGE, null, null, text);
								Gdx.app.postRunnable(new Runnable() {
									@Override
									public void run() {
										// A null answer means the dialog was cancelled or closed,
										// and the game gets canceled(); an empty string still
										// arrives as input.
										if (answer == null) listener.canceled();
										else listener.input(answer);
									}
								});
							}
						}).start();
					}
				};
			}
		};
		// The Lwjgl3Application constructor returns only when its loop ends, so this exits the JVM
		// once the window closes, along with any dialog thread still open.
		System.exit(0);
	}

	@Override
	public void openURL(String URL) {
		System.out.println("openURL: " + URL);
		Gdx.net.openURI(URL);
	}
	@Override
	public void showInterstitial() {
		System.out.println("showInterstitial");
	}
	@Override
	public void confirm(ConfirmInterface confirmInterface, String code) {
		ask(confirmInterface, code);
	}
	@Override
	public String getPackage() {
		return BuildConfig.APPLICATION_ID;
	}
	@Override
	public void showGDPR(ConfirmInterface confirmInterface) {
		ask(confirmInterface, "May this game store its data and show ads?");
	}
	@Override
	public String language() {
		return Locale.getDefault().getLanguage();
	}
	@Override
	public void setNotification(String title, String body, int minutes, int id) {
		System.out.println("setNotification: " + title + ", " + body + ", in " + minutes + " min, id " + id);
	}

	/**
	 * A yes/no dialog off the render thread; the answer reaches the game on the render thread.
	 */
	private void ask(final ConfirmInterface confirmInterface, final String text) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				// Only the Yes button counts as yes; No or closing the dialog both lead to
				// confirmInterface.no().
				final boolean yes = JOptionPane.showConfirmDialog(null, text, "Virtual Pet",
						JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION;
				Gdx.app.postRunnable(new Runnable() {
					@Override
					public void run() {
						if (yes) confirmInterface.yes();
						else confirmInterface.no();
					}
				});
			}
		}).start();
	}
}
