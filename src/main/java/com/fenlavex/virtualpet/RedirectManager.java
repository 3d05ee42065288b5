/*
 * Opens the promo overlay once per ready signal from RedirectDownloader and closes it on the next
 * tap. A tap on the image also records the package name in prefs and asks the Communicator to open
 * its store page.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.math.Rectangle;

/**
 * Shows the downloaded promo image as a popup over the room. A tap on the image opens its store
 * page and it is not offered again; a tap beside it only closes it.
 */
public class RedirectManager extends BaseClass {
	public RedirectDownloader downloader;
	public boolean active;
	private boolean ready, shown;
	Rectangle imageRect = new Rectangle();

	public RedirectManager(Game game) {
		super(game);
		downloader = new RedirectDownloader(game, this);
	}
	/**
	 * The downloader says true once customAdR is built and false when it released it on pause.
	 */
	public void setRedirectReady(boolean ready) {
		this.ready = ready;
		// Clearing shown here lets the popup open again the next time the downloader reports
		// ready.
		if (!ready) {
			active = false;
			shown = false;
		}
	}
	public void update(float delta) {
		if (ready && !shown) {
			// Shown once each time it becomes ready; this frame's touch is left alone.
			shown = true;
			active = true;
			return;
		}
		if (!active || !m.justTouched) return;
		// The image is centred on the 480x800 layout at (240, 400), the same position draw uses.
		// For example, a 300x200 image spans x 90 to 390 and y 300 to 500.
		imageRect.set(240 - a.w(downloader.customAdR) / 2, 400 - a.h(downloader.customAdR) / 2,
				a.w(downloader.customAdR), a.h(downloader.customAdR));
		if (imageRect.contains(m.x, m.y)) {
			prefs.putBoolean(downloader.redirectPackageName, true);
			prefs.flush();
			com.openURL("market://details?id=" + downloader.redirectPackageName);
		}
		// Any tap closes the overlay, whether it hit the image or not.
		active = false;
	}
	public void draw() {
		if (!active) return;
		b.begin();
		b.setColor(1, 1, 1, 0.7f);
		b.draw(a.blackR, 0, 0, 480, 800);
		b.setColor(1, 1, 1, 1);
		b.draw(downloader.customAdR, 240 - a.w(downloader.customAdR) / 2, 400 - a.h(downloader.customAdR) / 2);
		b.end();
	}
}
