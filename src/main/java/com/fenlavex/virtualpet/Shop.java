/*
 * Runs the in-game shop by turning each touch into a position on a 480 by 800 virtual layout,
 * moving between category pages, charging game.coins for items, and drawing titles, prices and
 * check marks for the current page. The screen field drives both update and draw, and update
 * changes it only through loadScreen, which asks assets.loadShop for a page only when it differs
 * from the last one loaded. Purchases go into in-memory arrays of two kinds: 0/1 ownership flags
 * for items sold once, and slot arrays with quantity counters for stored items and consumables.
 * The constructor restores all of them from Preferences under keys made of a name followed by an
 * index, and save puts them back under the same keys.
 */
package com.fenlavex.virtualpet;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Align;

public class Shop {
    /**
     * Current page, one of the SCREEN_ constants. The value -1 matches no case in the switch of
     * update or draw, so only the close and return checks and the two background images remain
     * active.
     */
    public int screen = -1;
    /**
     * Page whose assets were last requested from assets.loadShop. loadScreen compares against it,
     * so asking again for the current page does not reload anything.
     */
    private int loadedScreen = -1;

    /**
     * Baseline for page titles, which drawTitle centres over the full 480-unit width.
     */
    protected final static float SHOP_TITLE_Y = 630;
    protected final static float PRICE_WIDTH = 100;
    /**
     * Price anchor points for the six slots, slot 0 top left through slot 5 bottom right, in the
     * 480 by 800 virtual layout.
     */
    protected final static float SLOT_0_PRICE_X = 85;
    protected final static float SLOT_0_PRICE_Y = 495;
    protected final static float SLOT_1_PRICE_X = 285;
    protected final static float SLOT_1_PRICE_Y = 495;
    protected final static float SLOT_2_PRICE_X = 85;
    protected final static float SLOT_2_PRICE_Y = 375;
    protected final static float SLOT_3_PRICE_X = 285;
    protected final static float SLOT_3_PRICE_Y = 375;
    protected final static float SLOT_4_PRICE_X = 85;
    protected final static float SLOT_4_PRICE_Y = 255;
    protected final static float SLOT_5_PRICE_X = 285;
    protected final static float SLOT_5_PRICE_Y = 255;

    //how many of each kind of item is made.
    protected final static int CLOTH_MADE = 58;
    /**
     * Each count equals the length of its cost table. The eyes, bodies, cloth, rooms and sounds
     * counts also size the ownership arrays below. Pages in update follow these counts: for
     * example, 58 clothes fill nine pages of six plus four slots on a tenth page.
     */
    protected final static int FOOD_MADE = 18;
    protected final static int EYES_MADE = 6;
    protected final static int BODIES_MADE = 6;
    protected final static int ROOMS_MADE = 20;
    protected final static int MEDICINE_MADE = 6;
    protected final static int SOUNDS_MADE = 10;

    /**
     * The numeric order of these ids is not page order. Clothes pages are 4, 5, 11 to 15, 21, 22
     * and 24, and the next/previous links in update join each category's pages into a ring.
     */
    protected final static int SCREEN_MENU = 0;
    protected final static int SCREEN_FOOD = 1;
    protected final static int SCREEN_MEDICINE = 2;
    protected final static int SCREEN_BODY = 3;
    protected final static int SCREEN_CLOTHES = 4;
    protected final static int SCREEN_CLOTHES2 = 5;
    protected final static int SCREEN_ROOMS = 6;
    protected final static int SCREEN_EYES = 7;
    protected final static int SCREEN_GAME = 8;
    protected final static int SCREEN_FOOD2 = 9;
    protected final static int SCREEN_ROOMS2 = 10;
    protected final static int SCREEN_CLOTHES3 = 11;
    protected final static int SCREEN_CLOTHES4 = 12;
    protected final static int SCREEN_CLOTHES5 = 13;
    protected final static int SCREEN_CLOTHES6 = 14;
    protected final static int SCREEN_CLOTHES7 = 15;
    protected final static int SCREEN_SOUNDS = 16;
    protected final static int SCREEN_SETTINGS = 17;
    protected final static int SCREEN_ROOMS3 = 18;
    protected final static int SCREEN_SOUNDS2 = 19;
    protected final static int SCREEN_FOOD3 = 20;
    protected final static int SCREEN_CLOTHES8 = 21;
    protected final static int SCREEN_CLOTHES9 = 22;
    protected final static int SCREEN_ROOMS4 = 23;
    protected final static int SCREEN_CLOTHES10 = 24;

    //prices of items
    protected final static int [] ROOMS_COST = {450, 450, 450, 450, 650, 850, 850, 850, 950, 950, 950, 1050, 1050, 1050, 1050, 1350,
        15000, 16000, 17000, 20000};
    /**
     * Prices are indexed by item id. On page n of a category, slot i maps to id i + 6 * (n - 1);
     * for example, slot 2 on the third clothes page charges CLOTH_COST[14], which is 1100.
     */
    protected final static int [] EYES_COST = {350, 350, 350, 350, 350, 350};
    protected final static int [] BODY_COST = {400, 400, 400, 400, 400, 400};
    protected final static int [] MEDICINE_COST = {45, 50, 55, 100, 60, 75};
    protected final static int [] SOUND_COST = {450, 600, 600, 600, 600, 650, 800, 800, 800, 800};
    protected final static int [] CLOTH_COST = {400, 450, 300, 350, 600, 800, 650, 700, 750, 600, 990, 1100, 950, 950, 1100, 1100, 
        900, 800, 750, 750, 750, 750, 750, 650, 650, 650, 800, 800, 800, 800, 700, 700, 900, 900, 900, 1200, 650, 650, 1350, 600, 850,
        1200, 1600, 1300, 1300, 1300, 900, 1800, 1400, 1200, 1500, 2000, 1700, 1600, 1400, 1200, 1000, 1300};
    /**
     * Food and medicine have no ownership flags, so these prices are charged again on every
     * purchase.
     */
    protected final static int [] FOOD_COST = {15, 25, 40, 60, 20, 40, 25, 30, 30, 45, 15, 55, 25, 20, 15, 35, 60, 50};
    /**
     * Per-item fractions that getValue returns for a food or medicine id; the shop only stores
     * them, and their callers decide what they change.
     */
    protected final static float[] FOOD_VALUE = {.08f,.17f,.25f,.40f,.12f,.30f,.18f,.12f,.16f,.19f,.10f,.38f,.16f,.14f,.10f,.19f,.33f,.30f};
    protected final static float[] MEDICINE_VALUE = {.15f,.20f,.25f,.70f,.30f,.50f};
    /**
     * Top-left x and baseline y of each slot's price box. The left column is at 107 and the right
     * at 270, with rows at 497, 372 and 247; draw also offsets the check mark from these points.
     */
    protected final static float[] SLOTX_PRICE = {107, 270, 107, 270, 107, 270};
    protected final static float[] SLOTY_PRICE = {497, 497, 372, 372, 247, 247};

    //what is bought in the shop
    public int [] foodArray ={-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    /**
     * Indexed by food id, not by slot, so foodQuantity[5] counts item 5 wherever foodArray happens
     * to hold it.
     */
    public int [] foodQuantity = {0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0,0};
    /**
     * Same slot and counter scheme as food, over the six medicine ids.
     */
    public int [] medicineArray = {-1,-1,-1,-1,-1,-1};
    public int [] medicineQuantity = {0,0,0,0,0,0};
    /**
     * In every slot array, -1 marks an empty slot. Any other value is an item id, placed in
     * purchase order by purchaseItem.
     */
    public int [] soundArray = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
    public int [] clothArray = {-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
        -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,
        -1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};

    //data on what's purchased in shop
    public int [] eyesData = new int[EYES_MADE];
    /**
     * Ownership flags: 0 means not owned and 1 means owned. update tests a flag before charging,
     * and saveData(int, int[]) sets it to 1.
     */
    public int [] bodyData = new int[BODIES_MADE];
    public int [] clothData = new int[CLOTH_MADE];
    public int [] roomData = new int [ROOMS_MADE];
    public int [] soundData = new int [SOUNDS_MADE];

    /**
     * Last touch position in virtual units. It is set at the start of update, and every rectangle
     * test in update uses it.
     */
    private float x,y;

    /**
     * Touch areas in the same virtual units, with the origin at the bottom left: page arrows on
     * the two sides, close at top right and return-to-menu at top left.
     */
    Rectangle nextPaneRect = new Rectangle(406, 213, 60, 60);
    Rectangle prevPaneRect = new Rectangle(13, 213, 60, 60);
    Rectangle closeShopRect = new Rectangle(395, 575, 71, 78);
    Rectangle returnShopRect = new Rectangle(15, 575, 71, 78);
    //touch areas of the six shop slots
    Rectangle [] purchaseRect = new Rectangle[6];

    /**
     * Shared store that the constructor reads from and save writes to; flush is called here only
     * for the first-launch defaults.
     */
    Preferences prefs;
    SpriteBatch batch;
    RenderGame game;
    AssetLoader assets;
    Communicator communicator;

    /**
     * Timer and frame index for a ten-frame coin cycle, advanced in update.
     */
    private float coinT;
    private int coinF;
    /**
     * Taken from Gdx.input.justTouched, so a touch held over several frames acts only on its first
     * frame.
     */
    private boolean justTouched;

    /**
     * Reads game.com, so the game's communicator must be set before a Shop is built. Each stored
     * key overrides the default from the field initializers, and arrays whose keys are missing
     * keep those defaults.
     */
    Shop(RenderGame game, SpriteBatch batch, AssetLoader assets, Preferences prefs){
        this.prefs = prefs;
        this.batch = batch;
        this.game = game;
        this.assets = assets;
        this.communicator = game.com;

        // Slot rectangles are 140 by 117, in two columns at x 100 and 240 and three rows at y 456,
        // 340 and 220, top row first. This matches the order of SLOTX_PRICE and SLOTY_PRICE.
        purchaseRect[0] = new Rectangle(100, 456, 140, 117);
        purchaseRect[1] = new Rectangle(240, 456, 140, 117);
        purchaseRect[2] = new Rectangle(100, 340, 140, 117);
        purchaseRect[3] = new Rectangle(240, 340, 140, 117);
        purchaseRect[4] = new Rectangle(100, 220, 140, 117);
        purchaseRect[5] = new Rectangle(240, 220, 140, 117);

        // Ownership flags, then slot arrays, then counters, each under its own key prefix that
        // save reuses.
        loadData(clothData, "cloth");
        loadData(eyesData, "eyes");
        loadData(bodyData, "body");
        loadData(roomData, "room");
        loadData(soundData, "sound");
        loadArray(foodArray, "foodArray");
        loadArray(soundArray, "soundArray");
        loadArray(medicineArray, "medicineArray");
        loadArray(clothArray, "clothArray");
        loadQuantity(foodQuantity, "foodQuantity");
        loadQuantity(medicineQuantity, "medicineQuantity");

        //the first eyes, room and body are owned from the start
        if(prefs.getInteger("eyes0") == 0 || !prefs.contains("eyes0")){
            // Preferences.getInteger returns 0 for a missing key, so this branch runs on a fresh
            // store. Entry 0 of eyes, room and body is marked owned in memory and in prefs, then
            // flushed so the defaults persist even if save never runs.
            eyesData[0] = 1;
            roomData[0] = 1;
            bodyData[0] = 1;
            prefs.putInteger("eyes0", 1);
            prefs.putInteger("room0", 1);
            prefs.putInteger("body0", 1);
            prefs.flush();
        }
    }

    /**
     * Always sets screen, but calls assets.loadShop only on a change. For example, going from
     * Sounds 1 to Sounds 2 and back loads twice, while a repeated call with the current page only
     * assigns. Closing passes -1 here as well.
     */
    public void loadScreen(int targetScreen){
        this.screen = targetScreen;
        if(screen != loadedScreen){
            assets.loadShop(screen);
            this.loadedScreen = screen;
        }
    }

    /**
     * Called once per frame while the shop is open, with the frame's time in seconds. It polls
     * Gdx.input directly instead of receiving input events.
     */
    public void update(float deltaTime){
        // Scales raw pixels to the 480 by 800 layout and flips y, because screen y grows downward.
        // For example, on a 1080 by 1920 screen a touch at (540, 480) gives x = 540 * 480 / 1080 =
        // 240 and y = (1920 - 480) * 800 / 1920 = 600.
        x = Gdx.input.getX() * 480f / Gdx.graphics.getWidth();
        y = (Gdx.graphics.getHeight() - Gdx.input.getY()) * 800f / Gdx.graphics.getHeight();
        justTouched = Gdx.input.justTouched();

        // Once the accumulated time passes 0.08 s, coinF advances and wraps from 9 back to 0. The
        // timer resets to 0 and drops the surplus, so each frame lasts a little over 0.08 s.
        if((coinT += deltaTime) > .08f){
            coinT = 0;
            if(++coinF > 9){
                coinF = 0;
            }
        }

        // On desktop builds, each tap's virtual coordinates are printed to standard output.
        if (Gdx.app.getType() == Application.ApplicationType.Desktop) {
            if(justTouched) System.out.println("x: " + x + " y: " + y);
        }
        if(justTouched) {

            // Close and return are tested before the switch, and the switch then reads the updated
            // screen. After a close (screen -1) no case matches; after a return, the same touch is
            // checked against the menu slots.
            if (closeShopRect.contains(x, y)) {
                loadScreen(-1);
            }else if(screen != SCREEN_MENU && returnShopRect.contains(x, y)){
                loadScreen(SCREEN_MENU);
            }

            switch (screen) {
                // Each menu slot opens the first page of a category. Four of them also set
                // game.activeItem and game.activeMenu to the matching RenderGame constants,
                // changing game state while the shop is still open.
                case SCREEN_MENU:
                    if(purchaseRect[0].contains(x, y)) {
                        loadScreen(SCREEN_FOOD);
                        game.activeItem = RenderGame.ITEM_REFRIGERATOR;
                        game.activeMenu = RenderGame.MENU_REFRIGERATOR;
                    }else if(purchaseRect[1].contains(x, y)) {
                        loadScreen(SCREEN_MEDICINE);
                        game.activeItem = RenderGame.ITEM_FIRSTAID;
                        game.activeMenu = RenderGame.MENU_FIRST_AID;
                    }else if(purchaseRect[2].contains(x, y)) {
                        loadScreen(SCREEN_CLOTHES);
                        game.activeItem = RenderGame.ITEM_WARDROBE;
                        game.activeMenu = RenderGame.MENU_WARDROBE;
                    }else if(purchaseRect[3].contains(x, y)) {
                        loadScreen(SCREEN_SOUNDS);
                        game.activeItem = RenderGame.ITEM_MICROPHONE;
                        game.activeMenu = RenderGame.MENU_MICROPHONE;
                    }else if(purchaseRect[4].contains(x, y)) {
                        loadScreen(SCREEN_BODY);
                    }else if(purchaseRect[5].contains(x, y)) {
                        loadScreen(SCREEN_ROOMS);
                    }
                    break;
                case SCREEN_CLOTHES:
                    if (justTouched) {
                        // Each page arrow returns from update at once, so the same touch is never
                        // tested against the slots of the page just loaded. Previous from clothes
                        // page 1 wraps to page 10.
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES2);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES10);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // Clothes are sold once, so both enough coins and a 0 flag are
                            // required. Coins are taken first, then the id goes into clothArray,
                            // and then the flag is set.
                            if (game.coins >= CLOTH_COST[i] && clothData[i] == 0) {
                                game.coins -= CLOTH_COST[i];
                                purchaseItem(i, clothArray);
                                saveData(i, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_FOOD:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_FOOD2);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            // Food has three pages, and previous from page 1 wraps to page 3.
                            loadScreen(SCREEN_FOOD3);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // Without an ownership flag, repeated taps keep buying the item while
                            // coins last, and each buy raises its count in foodQuantity.
                            if (game.coins >= FOOD_COST[i]) {
                                game.coins -= FOOD_COST[i];
                                purchaseItem(i, foodArray, foodQuantity);
                            }
                        }
                    }
                    break;
                case SCREEN_MEDICINE:
                    // All six medicines fit one page, so this case handles no arrows.
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= MEDICINE_COST[i]) {
                                game.coins -= MEDICINE_COST[i];
                                purchaseItem(i, medicineArray, medicineQuantity);
                            }
                        }
                    }
                    break;
                case SCREEN_SOUNDS:
                    // Sounds has only two pages, so both arrows lead to the other one.
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_SOUNDS2);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_SOUNDS2);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // This page covers sound ids 0 to 5; ids 6 to 9 are on Sounds 2.
                            if (game.coins >= SOUND_COST[i] && soundData[i] == 0) {
                                game.coins -= SOUND_COST[i];
                                purchaseItem(i, soundArray);
                                saveData(i, soundData);
                            }
                        }
                    }
                    break;
                case SCREEN_BODY:
                    if (justTouched) {
                        // Body and eyes form a pair of pages, and either arrow switches to the
                        // other.
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_EYES);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_EYES);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // A tap on an unowned, affordable item buys and applies it, and a tap
                            // on an owned item applies it for free. A tap on an unowned item that
                            // costs more than game.coins does nothing.
                            if (game.coins >= BODY_COST[i] && bodyData[i] == 0) {
                                game.coins -= BODY_COST[i];
                                game.setBodyColor(i);
                                saveData(i, bodyData);
                            } else if (bodyData[i] == 1) {
                                game.setBodyColor(i);
                            }
                        }
                    }
                    break;
                case SCREEN_ROOMS:
                    if (justTouched) {
                        // Rooms has four pages in a ring, so previous from page 1 goes to page 4.
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_ROOMS2);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_ROOMS4);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // Same buy-or-select rule as body: an owned room just becomes the
                            // background again without charge.
                            if (game.coins >= ROOMS_COST[i] && roomData[i] == 0) {
                                game.coins -= ROOMS_COST[i];
                                loadBackground(i);
                                saveData(i, roomData);
                            } else if(roomData[i] == 1){
                                loadBackground(i);
                            }
                        }
                    }
                    break;
                case SCREEN_EYES:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_BODY);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_BODY);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // Buy-or-select as for body; loadEyes also loads the pupil assets for
                            // the chosen eyes.
                            if (game.coins >= EYES_COST[i] && eyesData[i] == 0) {
                                game.coins -= EYES_COST[i];
                                loadEyes(i);

                                saveData(i, eyesData);
                            }else if(eyesData[i] == 1){
                                loadEyes(i);
                            }
                        }
                    }
                    break;
                case SCREEN_FOOD2:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_FOOD3);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_FOOD);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // The offset of 6 gives food ids 6 to 11 here; for example, slot 0
                            // charges FOOD_COST[6], which is 25.
                            if (game.coins >= FOOD_COST[i + 6]) {
                                game.coins -= FOOD_COST[i + 6];
                                purchaseItem(i + 6, foodArray, foodQuantity);
                            }
                        }
                    }
                    break;
                case SCREEN_ROOMS2:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_ROOMS3);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_ROOMS);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // The offset of 6 maps these slots to rooms 6 to 11, with the same
                            // buy-or-select rule.
                            if (game.coins >= ROOMS_COST[i + 6] && roomData[i + 6] == 0) {
                                game.coins -= ROOMS_COST[i + 6];
                                loadBackground(i+6);
                                saveData(i+6, roomData);
                            } else if(roomData[i+6] == 1){
                                loadBackground(i+6);
                            }
                        }
                    }
                    break;
                case SCREEN_SOUNDS2:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_SOUNDS);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_SOUNDS);
                            return;
                        }
                    }
                    // The loop stops at 4 because only sound ids 6 to 9 remain after page one.
                    for (int i = 0; i < 4; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= SOUND_COST[i + 6] && soundData[i + 6] == 0) {
                                game.coins -= SOUND_COST[i + 6];
                                purchaseItem(i + 6, soundArray);
                                saveData(i+6, soundData);
                            }
                        }
                    }
                    break;
                case SCREEN_FOOD3:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_FOOD);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_FOOD2);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            // Third food page, ids 12 to 17. Next wraps to page 1.
                            if (game.coins >= FOOD_COST[i + 12]) {
                                game.coins -= FOOD_COST[i + 12];
                                purchaseItem(i + 12, foodArray, foodQuantity);
                            }
                        }
                    }
                    break;
                case SCREEN_ROOMS3:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_ROOMS4);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_ROOMS2);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= ROOMS_COST[i + 12] && roomData[i + 12] == 0) {
                                game.coins -= ROOMS_COST[i + 12];
                                // The first four slots here are backgrounds 12 to 15. Slots 4 and
                                // 5 are room entries 16 and 17, which toggle diamonds 0 and 1
                                // instead of changing the background; for example, slot 5 charges
                                // ROOMS_COST[17], which is 16000, and toggles diamond 1.
                                if(i < 4) {
                                    loadBackground(i + 12);
                                }else{
                                    loadDiamond(i-4);
                                }
                                saveData(i+12, roomData);
                            } else if(roomData[i+12] == 1){
                                if(i < 4) {
                                    loadBackground(i + 12);
                                }else{
                                    loadDiamond(i-4);
                                }
                            }
                        }
                    }
                    break;
                case SCREEN_ROOMS4:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            // Last rooms page, wrapping to page 1. It holds only room entries 18
                            // and 19, both of which are diamonds.
                            loadScreen(SCREEN_ROOMS);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_ROOMS3);
                            return;
                        }
                    }
                    for (int i = 0; i < 2; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= ROOMS_COST[i + 18] && roomData[i + 18] == 0) {
                                game.coins -= ROOMS_COST[i + 18];
                                // Room entry i + 18 maps to diamond i + 2; for example, slot 1
                                // charges ROOMS_COST[19], which is 20000, and toggles diamond 3.
                                loadDiamond(i+2);
                                saveData(i+18, roomData);
                            } else if(roomData[i+18] == 1){
                                loadDiamond(i+2);
                            }
                        }
                    }
                    break;
                // Clothes pages 2 to 9 all follow one pattern: page n covers ids 6 * (n - 1) to 6
                // * (n - 1) + 5 and links to pages n - 1 and n + 1.
                case SCREEN_CLOTHES2:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES3);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 6] && clothData[i + 6] == 0) {
                                game.coins -= CLOTH_COST[i + 6];
                                purchaseItem(i + 6, clothArray);
                                saveData(i+6, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_CLOTHES3:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES4);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES2);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 12] && clothData[i + 12] == 0) {
                                game.coins -= CLOTH_COST[i + 12];
                                purchaseItem(i + 12, clothArray);
                                saveData(i+12, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_CLOTHES4:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES5);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES3);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 18] && clothData[i + 18] == 0) {
                                game.coins -= CLOTH_COST[i + 18];
                                purchaseItem(i + 18, clothArray);
                                saveData(i+18, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_CLOTHES5:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES6);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES4);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 24] && clothData[i + 24] == 0) {
                                game.coins -= CLOTH_COST[i + 24];
                                purchaseItem(i + 24, clothArray);
                                saveData(i+24, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_CLOTHES6:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES7);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES5);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 30] && clothData[i + 30] == 0) {
                                game.coins -= CLOTH_COST[i + 30];
                                purchaseItem(i + 30, clothArray);
                                saveData(i+30, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_CLOTHES7:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES8);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES6);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 36] && clothData[i + 36] == 0) {
                                game.coins -= CLOTH_COST[i + 36];
                                purchaseItem(i + 36, clothArray);
                                saveData(i+36, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_CLOTHES8:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES9);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES7);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 42] && clothData[i + 42] == 0) {
                                game.coins -= CLOTH_COST[i + 42];
                                purchaseItem(i + 42, clothArray);
                                saveData(i+42, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_CLOTHES9:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES10);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES8);
                            return;
                        }
                    }
                    for (int i = 0; i < 6; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 48] && clothData[i + 48] == 0) {
                                game.coins -= CLOTH_COST[i + 48];
                                purchaseItem(i + 48, clothArray);
                                saveData(i+48, clothData);
                            }
                        }
                    }
                    break;
                case SCREEN_CLOTHES10:
                    if (justTouched) {
                        if (nextPaneRect.contains(x, y)) {
                            // Last clothes page, holding ids 54 to 57 in four slots. Next wraps
                            // back to page 1.
                            loadScreen(SCREEN_CLOTHES);
                            return;
                        } else if (prevPaneRect.contains(x, y)) {
                            loadScreen(SCREEN_CLOTHES9);
                            return;
                        }
                    }
                    for (int i = 0; i < 4; i++) {
                        if (purchaseRect[i].contains(x, y)) {
                            if (game.coins >= CLOTH_COST[i + 54] && clothData[i + 54] == 0) {
                                game.coins -= CLOTH_COST[i + 54];
                                purchaseItem(i + 54, clothArray);
                                saveData(i+54, clothData);
                            }
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Records the chosen background on the game and asks the asset loader for it. It runs both
     * when a room is bought and when an owned room is selected again.
     */
    public void loadBackground(int background){
        game.background = background;
        assets.loadBackground(background);
    }

    //selecting the active diamond again removes it
    public void loadDiamond(int diamond){
        // For example, with diamond 2 active, selecting 2 sets -1 and selecting 3 switches to 3.
        if(game.diamond == diamond){
            game.diamond = -1;
        }else{
            game.diamond = diamond;
        }
    }

    /**
     * Records the selected eyes on the game and loads the matching pupil assets.
     */
    public void loadEyes(int eyes){
        game.eyes = eyes;
        assets.loadPupils(eyes);
    }

    //loads the stored values where they exist
    public void loadData(int[] arrayData, String name){
        // Keys are the name followed by the index, such as "cloth0" to "cloth57". Entries without
        // a key keep their current value.
        for(int i = 0; i < arrayData.length; i++){
            if(prefs.contains(name + i)) arrayData[i] = prefs.getInteger(name + i);
        }
    }

    /**
     * Writes every index, including -1 for empty slots, so loadArray later restores slot order
     * exactly.
     */
    public void saveArray(int[] purchase, String name){
        for(int i = 0; i < purchase.length; i++){
            prefs.putInteger(name+ i, purchase[i]);
        }
    }

    /**
     * Same key scheme as saveArray. Slots without a key keep -1 from the initializer.
     */
    public void loadArray(int[] purchase, String name){
        for(int i = 0; i < purchase.length; i++){
            if(prefs.contains(name+ i)) purchase[i] = prefs.getInteger(name+i);
        }
    }

    /**
     * Writes all shop state under the keys the constructor reads. It only puts values into prefs
     * and never flushes, so storing them depends on a later prefs.flush().
     */
    public void save(){
        saveArray(clothArray, "clothArray");
        saveArray(foodArray, "foodArray");
        saveArray(soundArray, "soundArray");
        saveArray(medicineArray, "medicineArray");
        saveQuantity(foodQuantity, "foodQuantity");
        saveQuantity(medicineQuantity, "medicineQuantity");
        saveData(soundData, "sound");
        saveData(roomData, "room");
        saveData(bodyData, "body");
        saveData(eyesData, "eyes");
        saveData(clothData, "cloth");
    }

    /**
     * Counters are stored per item id, under the same name-plus-index keys as the slot arrays.
     */
    public void saveQuantity(int[] quantity, String name){
        for(int i = 0; i < quantity.length; i++){
            prefs.putInteger(name+ i, quantity[i]);
        }
    }

    /**
     * Items without a stored count keep 0.
     */
    public void loadQuantity(int[] quantity, String name){
        for(int i = 0; i < quantity.length; i++){
            if(prefs.contains(name+ i)) quantity[i] = prefs.getInteger(name+ i);
        }
    }

    /**
     * This overload, taking an array and a name, writes flags to prefs. The overload taking an
     * index and an array only changes memory.
     */
    public void saveData(int [] arrayData, String name){
        for(int i = 0; i < arrayData.length; i++){
            prefs.putInteger(name+ i, arrayData[i]);
        }
    }

    //marks the item as bought
    public void saveData(int i, int [] arrayData){
        // Plays the buy sound when sound is on, then sets the flag in memory. Nothing is written
        // to prefs here, so the flag persists only through save.
        if(game.soundOn) assets.buy.play();
        arrayData[i] = 1;
    }

    //quantity of the item stored at the given place
    public int getQuantity(int[] ids, int[] quantityArray, int place){
        // ids[place] is used directly as an index, so place must point at a filled slot, not -1.
        // For example, with ids {4, 9, -1} and place 1, this returns quantityArray[9].
        return quantityArray[ids[place]];
    }

    /**
     * value is FOOD_VALUE or MEDICINE_VALUE, and item is an item id; for example,
     * getValue(FOOD_VALUE, 3) returns 0.40.
     */
    public float getValue(float[] value, int item) {
        return value[item];
    }

    //puts the item into the first empty place
    public void purchaseItem(int value, int [] array){
        if(game.soundOn) assets.buy.play();
        // Scans from the front and stops at the first empty slot. When no slot is -1, the id is
        // not stored.
        for(int i = 0; i < array.length; i++){
            if(array[i] == -1){
                array[i] = value;
                break;
            }
        }
    }

    //if the item is already stored its quantity goes up, otherwise it takes the first empty place
    public void purchaseItem(int value, int [] array, int[] quantity){
        if(game.soundOn) assets.buy.play();
        // The first slot that either holds value or is empty ends the scan. For example, with
        // array {3, -1, ...}, buying 3 raises quantity[3], while buying 5 writes 5 into slot 1 and
        // raises quantity[5] from 0 to 1.
        for(int i = 0; i < array.length; i++){
            if(array[i] == value){
                quantity[value]++;
                break;
            }else if(array[i] == -1) {
                array[i] = value;
                quantity[value]++;
                break;
            }
        }
    }

	/**
	 * Draws the current page straight into batch, so it must run between batch.begin and
	 * batch.end. A black fill comes first, then the shop frame, then the text.
	 */
	public void draw(){
		batch.draw(assets.blackR, 0, 0, 480, 800);
        batch.draw(assets.shopR, -5, 152, assets.w(assets.shopR), assets.h(assets.shopR));
        // Scale for labels and prices. drawTitle raises it to 1.1 for the title and sets it back
        // to 0.9, so everything a case draws after its title uses 0.9.
        assets.font.getData().setScale(.9f);
        switch(screen){
            // Category names sit in 160-wide boxes over the two slot columns, at x 78 and 240.
            case SCREEN_MENU:
                drawTitle(game.lang.shop);
                assets.font.draw(batch, game.lang.food, 78, SLOTY_PRICE[0], 160, Align.center, true);
                assets.font.draw(batch, game.lang.medicine, 240, SLOTY_PRICE[1], 160, Align.center, true);
                assets.font.draw(batch, game.lang.clothes, 78, SLOTY_PRICE[2], 160, Align.center, true);
                assets.font.draw(batch, game.lang.sounds, 240, SLOTY_PRICE[3], 160, Align.center, true);
                assets.font.draw(batch, game.lang.body, 78, SLOTY_PRICE[4], 160, Align.center, true);
                assets.font.draw(batch, game.lang.rooms, 240, SLOTY_PRICE[5], 160, Align.center, true);
                break;
            case SCREEN_CLOTHES:
                drawTitle(game.lang.clothes + " 1");
                for(int i = 0; i < 6; i++){
                    // Align.center centres the price in a PRICE_WIDTH-wide box starting at the
                    // slot's x. Owned items show no price.
                    if(clothData[i] == 0) assets.font.draw(batch, Integer.toString(CLOTH_COST[i]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            // Food and medicine prices stay visible, because these items can be bought again.
            case SCREEN_FOOD:
                drawTitle(game.lang.food + " 1");
                for(int i = 0; i < 6; i++){
                    assets.font.draw(batch, Integer.toString(FOOD_COST[i]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_MEDICINE:
                drawTitle(game.lang.medicine);
                for(int i = 0; i < 6; i++){
                    assets.font.draw(batch, Integer.toString(MEDICINE_COST[i]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            // Sounds, like clothes, hide the price once owned and show no other mark.
            case SCREEN_SOUNDS:
                drawTitle(game.lang.sounds + " 1");
                for(int i = 0; i < 6; i++){
                    if(soundData[i] == 0)assets.font.draw(batch, Integer.toString(SOUND_COST[i]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_BODY:
                drawTitle(game.lang.body);
                for(int i = 0; i < 6; i++){
                    // A check mark 27 units right of and 30 below the price anchor marks the
                    // current selection. Otherwise an unowned item shows its price and an owned,
                    // unselected item shows nothing; rooms and eyes follow the same rule.
                    if(game.body == i) {
                        batch.draw(assets.checkR, SLOTX_PRICE[i] + 27, SLOTY_PRICE[i]-30, assets.w(assets.checkR), assets.h(assets.checkR));
                    }else if(bodyData[i] == 0) {
                        assets.font.draw(batch, Integer.toString(BODY_COST[i]), SLOTX_PRICE[i],
                                SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                    }
                }
                break;
            case SCREEN_ROOMS:
                drawTitle(game.lang.rooms + " 1");
                for(int i = 0; i < 6; i++){
                    if(game.background == i) {
                        batch.draw(assets.checkR, SLOTX_PRICE[i] + 27, SLOTY_PRICE[i]-30, assets.w(assets.checkR), assets.h(assets.checkR));
                    }else if(roomData[i] == 0) assets.font.draw(batch, Integer.toString(ROOMS_COST[i]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_EYES:
                drawTitle(game.lang.eyes);
                for(int i = 0; i < 6; i++){
                    if(game.eyes == i) {
                        batch.draw(assets.checkR, SLOTX_PRICE[i] + 27, SLOTY_PRICE[i]-30, assets.w(assets.checkR), assets.h(assets.checkR));
                    }else if(eyesData[i] == 0) assets.font.draw(batch, Integer.toString(EYES_COST[i]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES2:
                drawTitle(game.lang.clothes + " 2");
                for(int i = 0; i < 6; i++){
                    if(clothData[i + 6] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 6]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES3:
                drawTitle(game.lang.clothes + " 3");
                for(int i = 0; i < 6; i++){
                    if(clothData[i + 12] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 12]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES4:
                drawTitle(game.lang.clothes + " 4");
                for(int i = 0; i < 6; i++){
                    if(clothData[i + 18] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 18]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES5:
                drawTitle(game.lang.clothes + " 5");
                for(int i = 0; i < 6; i++){
                    if(clothData[i + 24] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 24]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES6:
                drawTitle(game.lang.clothes + " 6");
                for(int i = 0; i < 6; i++){
                    if(clothData[i + 30] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 30]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES7:
                drawTitle(game.lang.clothes + " 7");
                for(int i = 0; i < 6; i++){
                    if(clothData[i + 36] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 36]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_FOOD2:
                drawTitle(game.lang.food + " 2");
                for(int i = 0; i < 6; i++){
                    // Uses the same offset of 6 that update uses, so each price matches what a tap
                    // on that slot charges.
                    assets.font.draw(batch, Integer.toString(FOOD_COST[i+6]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_ROOMS2:
                drawTitle(game.lang.rooms + " 2");
                for(int i = 0; i < 6; i++){
                    if(game.background == i + 6) {
                        batch.draw(assets.checkR, SLOTX_PRICE[i] + 27, SLOTY_PRICE[i]-30, assets.w(assets.checkR), assets.h(assets.checkR));
                    }else if(roomData[i + 6] == 0) assets.font.draw(batch, Integer.toString(ROOMS_COST[i + 6]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_SOUNDS2:
                drawTitle(game.lang.sounds + " 2");
                // Four slots, as in update, for sound ids 6 to 9.
                for(int i = 0; i < 4; i++){
                    if(soundData[i+6] == 0)assets.font.draw(batch, Integer.toString(SOUND_COST[i + 6]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_FOOD3:
                drawTitle(game.lang.food + " 3");
                for(int i = 0; i < 6; i++){
                    assets.font.draw(batch, Integer.toString(FOOD_COST[i + 12]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_ROOMS3:
                drawTitle(game.lang.rooms + " 3");
                for(int i = 0; i < 6; i++){
                    if(game.background == i + 12) {
                        batch.draw(assets.checkR, SLOTX_PRICE[i] + 27, SLOTY_PRICE[i]-30, assets.w(assets.checkR), assets.h(assets.checkR));
                    }else if(roomData[i + 12] == 0) assets.font.draw(batch, Integer.toString(ROOMS_COST[i + 12]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_ROOMS4:
                drawTitle(game.lang.rooms + " 4");
                // Two slots, for room entries 18 and 19.
                for(int i = 0; i < 2; i++){
                    if(game.background == i + 18) {
                        batch.draw(assets.checkR, SLOTX_PRICE[i] + 27, SLOTY_PRICE[i]-30, assets.w(assets.checkR), assets.h(assets.checkR));
                    }else if(roomData[i + 18] == 0) assets.font.draw(batch, Integer.toString(ROOMS_COST[i + 18]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES8:
                drawTitle(game.lang.clothes + " 8");
                for(int i = 0; i < 6; i++){
                    if(clothData[i + 42] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 42]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES9:
                drawTitle(game.lang.clothes + " 9");
                for(int i = 0; i < 6; i++){
                    if(clothData[i + 48] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 48]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
            case SCREEN_CLOTHES10:
                drawTitle(game.lang.clothes + " 10");
                for(int i = 0; i < 4; i++){
                    if(clothData[i + 54] == 0)  assets.font.draw(batch, Integer.toString(CLOTH_COST[i + 54]), SLOTX_PRICE[i], SLOTY_PRICE[i], PRICE_WIDTH, Align.center, true);
                }
                break;
        }
    }

    public void drawTitle(String title){
        // Titles are drawn larger, centred across the full width at SHOP_TITLE_Y. Afterwards the
        // scale is always set to 0.9, whatever it was before the call.
        assets.font.getData().setScale(1.1f);
        assets.font.draw(batch, title, 0, SHOP_TITLE_Y, 480, Align.center, true);
        assets.font.getData().setScale(.9f);
    }
}
