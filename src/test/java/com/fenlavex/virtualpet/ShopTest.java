/*
 * Drives the shop opened from the wallet, using six slot positions in two columns of three, the
 * pane arrows and a back button. The first test buys every kind of item: consumables are bought by
 * the piece, other items once, and owned items are then chosen free. Each cost is checked against
 * the `*_COST` tables. The second test shows that 10 coins buy nothing and that the arrows wrap
 * between a section's first and last panes.
 */
package com.fenlavex.virtualpet;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The shop, opened from the wallet; slots are two columns of three. */
public class ShopTest extends GameTestBase {
	static final float[][] SLOT = {{170, 510}, {310, 510}, {170, 400}, {310, 400}, {170, 280}, {310, 280}};

	void slot(int i) {
		tap(SLOT[i][0], SLOT[i][1]);
	}
	void next() {
		tap(436, 243);
	}
	void prev() {
		tap(43, 243);
	}
	void back() {
		tap(50, 610);
	}

	@Test
	public void itemsAreBoughtByThePieceOrOnceAndThenChosenFree() {
		started();
		RenderGame room = room();
		Shop shop = room.shop;
		// Enough coins that no purchase fails.
		room.coins = 100000;
		tap(430, 505);
		assertEquals(Shop.SCREEN_MENU, shop.screen);

		// Menu slot 0 opens food. Two taps on slot 1 buy food id 1 twice: one array entry,
		// quantity 2, 50 coins in all.
		slot(0);
		slot(1);
		slot(1);
		assertEquals(1, shop.foodArray[0]);
		assertEquals(2, shop.foodQuantity[1]);
		assertEquals(100000 - 50, room.coins);
		back();
		slot(1);
		slot(5);
		assertEquals(5, shop.medicineArray[0]);
		assertEquals(1, shop.medicineQuantity[5]);
		back();

		int coins = room.coins;
		// Clothes pane. The second tap on an owned item does not buy it again, so `clothArray[1]`
		// stays -1 and the cost is charged once.
		slot(2);
		slot(3);
		slot(3);
		assertEquals(3, shop.clothArray[0]);
		assertEquals(-1, shop.clothArray[1]);
		assertEquals(coins - Shop.CLOTH_COST[3], room.coins);
		back();
		slot(3);
		slot(0);
		slot(0);
		assertEquals(0, shop.soundArray[0]);
		assertEquals(coins - Shop.CLOTH_COST[3] - Shop.SOUND_COST[0], room.coins);
		back();

		coins = room.coins;
		// Body pane. Slot 2 buys body 2, slot 0 picks body 0 and slot 2 picks body 2 again,
		// charged only once.
		slot(4);
		slot(2);
		slot(0);
		slot(2);
		assertEquals(2, room.body);
		assertEquals(coins - Shop.BODY_COST[2], room.coins);
		next();
		assertEquals(Shop.SCREEN_EYES, shop.screen);
		// On the eyes pane, slot 4 buys eyes 4 and slot 0 picks eyes 0 at no charge.
		slot(4);
		slot(0);
		assertEquals(0, room.eyes);
		assertEquals(coins - Shop.BODY_COST[2] - Shop.EYES_COST[4], room.coins);
		back();

		coins = room.coins;
		slot(5);
		slot(1);
		assertEquals(1, room.background);
		slot(0);
		assertEquals(0, room.background);
		next();
		next();
		assertEquals(Shop.SCREEN_ROOMS3, shop.screen);
		// On the third rooms pane slot 4 is item 16 (12 + 4). Tapping it toggles `diamond` between
		// 0 and -1, and it is charged once.
		slot(4);
		assertEquals(0, room.diamond);
		slot(4);
		assertEquals(-1, room.diamond);
		slot(4);
		assertEquals(0, room.diamond);
		assertEquals(coins - Shop.ROOMS_COST[1] - Shop.ROOMS_COST[16], room.coins);

		// The close button leaves the shop entirely (screen -1).
		tap(430, 610);
		assertEquals(-1, shop.screen);
	}

	@Test
	public void tooFewCoinsBuyNothingAndPanesWrap() {
		started();
		RenderGame room = room();
		room.coins = 10;
		tap(430, 505);
		// 10 coins are too few, so nothing enters `foodArray`.
		slot(0);
		slot(0);
		assertEquals(-1, room.shop.foodArray[0]);
		// From the first pane, the previous arrow wraps to the section's last pane.
		prev();
		assertEquals(Shop.SCREEN_FOOD3, room.shop.screen);
		next();
		assertEquals(Shop.SCREEN_FOOD, room.shop.screen);
		back();
		slot(4);
		slot(3);
		assertEquals(0, room.body);
		back();
		slot(2);
		prev();
		assertEquals(Shop.SCREEN_CLOTHES10, room.shop.screen);
		back();
		slot(5);
		prev();
		assertEquals(Shop.SCREEN_ROOMS4, room.shop.screen);
		next();
		assertEquals(Shop.SCREEN_ROOMS, room.shop.screen);
		assertEquals(10, room.coins);
	}
}
