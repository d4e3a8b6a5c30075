/*
 * Buys shop items through screen taps, or through calls to the ShopScreen's method a with world
 * coordinates, and checks coinBalance, unlockFlags and each item group's chosen level. PRICES and
 * VALUE are indexed by cell, row by row. The first test's steps depend on their order, since the
 * relaunch checks what the taps before it saved.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The shop (the title's top-right corner): coins (GameData.coinBalance) buy the items of a 5 by 3
 * grid at the prices drawn on them, too few coins buy nothing, owned items are chosen and
 * cleared by tapping them, and what was bought stays bought across launches.
 */
public class ShopTest extends MatchHost {
    static final int[] PRICES = {500, 1000, 1500, 2000, 3000, 4000, 5000, 500, 1000, 1500, 2000, 3000, 4000, 5000, 7000};

    /** Lower-left corner of cell i in the shop's 12 x 8 world; cells are 1.8 square. */
    static float cellX(int i) {
        // Columns are 2 units apart starting at x = 1, which leaves a 0.2 gap after each 1.8 cell;
        // cell 7 starts at x 5.
        return 1 + 2 * (i % 5);
    }

    static float cellY(int i) {
        // Rows go down from y 5.6 in steps of 2, so cell 7, in the second row, starts at y 3.6.
        return 5.6f - 2 * (i / 5);
    }

    /** The item value cell i selects: the group it belongs to, and its value there. */
    static int chosen(int i) {
        // Cells 0-3 set shoeLevel, 4-6 batLevel, 7-10 bowlerShoeLevel, 11-13 bowlerHeadGearLevel
        // and 14 bigBall. VALUE holds the value each cell gives its group.
        if (i < 4) return GameData.shoeLevel;
        if (i < 7) return GameData.batLevel;
        if (i < 11) return GameData.bowlerShoeLevel;
        if (i < 14) return GameData.bowlerHeadGearLevel;
        return GameData.bigBall;
    }

    static final int[] VALUE = {4, 1, 2, 3, 1, 2, 3, 4, 1, 2, 3, 1, 2, 3, 1};

    void openShop() throws Exception {
        launch();
        tap(460, 20);
        waitUntil(() -> screen() instanceof ShopScreen, 2);
        assertDrew();
    }

    /** A tap on the middle of cell i, in screen pixels (40 per world unit, y down). */
    void tapCell(int i) {
        // Screen y runs down from 320, so cell 0's centre (1.9, 6.5) becomes pixel (76, 60).
        tap((cellX(i) + 0.9f) * 40, 320 - (cellY(i) + 0.9f) * 40);
    }

    @Test
    public void buyingNeedsTheCoinsTogglesOwnedItemsAndSurvivesARestart() throws Exception {
        openShop();
        // A fresh launch starts with 300 coins, short of the 500 that cell 0 costs.
        assertEquals(300, GameData.coinBalance);
        tapCell(0);
        assertEquals("More Coins Needed", ShadowToast.getTextOfLatestToast());
        assertEquals(0, GameData.unlockFlags[0]);
        assertEquals(300, GameData.coinBalance);

        // as if won in games, which save the settings (load reads the shop only after them)
        GameData.coinBalance = 2000;
        GameData.saveSettings(activity.getFileIO(), 0);
        tapCell(0);
        // 2000 less the 500 price of cell 0 leaves 1500, and shoeLevel takes cell 0's value of 4.
        assertEquals(1500, GameData.coinBalance);
        assertEquals(1, GameData.unlockFlags[0]);
        assertEquals(4, GameData.shoeLevel);
        assertTrue(textsOfFrame().contains("CONGRATS"));
        tapCell(0);
        assertEquals(0, GameData.shoeLevel);
        tapCell(0);
        assertEquals(4, GameData.shoeLevel);
        assertEquals(1500, GameData.coinBalance);
        assertDrew();

        back();
        waitUntil(() -> screen() instanceof CricketGameScene, 2);
        relaunch();
        assertEquals(1, GameData.unlockFlags[0]);
        assertEquals(1500, GameData.coinBalance);
        assertEquals(4, GameData.shoeLevel);
        tap(460, 20);
        waitUntil(() -> screen() instanceof ShopScreen, 2);
        tapCell(1); // 1000 of the 1500 left
        assertEquals(500, GameData.coinBalance);
        // Cell 1 is in the same group as cell 0, so its value of 1 replaces the 4.
        assertEquals(1, GameData.shoeLevel);
    }

    @Test
    public void everyItemCostsThePriceDrawnOnItAndOwnedItemsToggle() throws Exception {
        openShop();
        ShopScreen shop = (ShopScreen) screen();
        drawn.clear();
        frame();
        for (int i = 0; i < 15; i++) {
            String label = null;
            for (MatchHost.Text t : drawn) {
                // A price label is found by where it is drawn, 0.31 right of and 0.2 above the
                // cell's corner, within 0.01; if several match, the last one wins.
                if (Math.abs(t.x - (cellX(i) + 0.31f)) < 0.01f && Math.abs(t.y - (cellY(i) + 0.2f)) < 0.01f) {
                    label = t.text;
                }
            }
            assertEquals("label of cell " + i, "" + PRICES[i], label);
        }

        for (int i = 0; i < 15; i++) {
            float x = cellX(i) + 0.9f, y = cellY(i) + 0.9f;
            // One coin short buys nothing and takes nothing. The exact price then buys the item
            // and leaves 0 coins.
            GameData.coinBalance = PRICES[i] - 1;
            shop.a(x, y);
            assertEquals("cell " + i, 0, GameData.unlockFlags[i]);
            assertEquals(PRICES[i] - 1, GameData.coinBalance);
            GameData.coinBalance = PRICES[i];
            shop.a(x, y);
            assertEquals("cell " + i, 1, GameData.unlockFlags[i]);
            assertEquals(0, GameData.coinBalance);
            assertEquals("cell " + i, VALUE[i], chosen(i));
            // owned: a tap clears the choice, the next chooses it again, at no cost
            shop.a(x, y);
            assertEquals("cell " + i, 0, chosen(i));
            shop.a(x, y);
            assertEquals("cell " + i, VALUE[i], chosen(i));
            assertEquals(0, GameData.coinBalance);
        }
        // owned items of one group replace each other's choice
        shop.a(cellX(0) + 0.9f, cellY(0) + 0.9f);
        assertEquals(4, GameData.shoeLevel);
        shop.a(cellX(2) + 0.9f, cellY(2) + 0.9f);
        assertEquals(2, GameData.shoeLevel);
        // the gaps between cells are no item
        GameData.coinBalance = 10000;
        // x = 2.9 lies past cell 0's right edge at 2.8 and before cell 1 at 3, so the 10000 coins
        // stay untouched.
        shop.a(cellX(0) + 1.9f, cellY(0) + 0.9f);
        assertEquals(10000, GameData.coinBalance);
    }
}
