/*
 * Checks the ways out of the game. Back on the title finishes the activity and saves the settings.
 * Back during play opens a quit dialog: NO or a second back resumes play, and YES returns to the
 * title. A tap where the rate button sits opens a store view intent only from the third launch; on
 * an earlier launch the same tap starts a game. Each test drives taps and back presses through the
 * SoloHost helpers and reads the results from the scene, the active game and the activity.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;

/** Job 5: leaving from the title and the quit dialog in play; the rate button. */
public class ExitTest extends SoloHost {
    /**
     * Skips index lines and returns the next one, so the index counts from zero: settingsLine(3)
     * is the fourth line. It returns null when the file has fewer lines.
     */
    String settingsLine(int index) throws Exception {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(activity.getFileIO().readFile("settings")))) {
            for (int i = 0; i < index; i++) in.readLine();
            return in.readLine();
        }
    }

    /** Back on the title, then a new launch. */
    void quitAndRelaunch() {
        back();
        assertTrue(activity.isFinishing());
        // Waits up to 5 game seconds for the relaunched app to show its title (screenState 1).
        restart();
        waitUntil(() -> screen() instanceof CricketGameScene && scene().screenState == 1, 5);
    }

    @Test
    public void backOnTheTitleSavesAndFinishes() throws Exception {
        startToTitle();
        back();
        assertTrue(activity.isFinishing());
        // the launch count, saved as the settings' fourth line
        assertEquals("1", settingsLine(3));
    }

    @Test
    public void quitDialogInPlay() {
        startToTitle();
        tapField();
        waitSeconds(1);
        back();
        // screenState 2 is the open quit dialog.
        assertEquals(2, scene().screenState);
        // NO resumes, and so does back in the dialog.
        tap(336, 184);
        assertEquals(1, scene().screenState);
        back();
        // The first back opens the dialog again and the second closes it, which leaves play
        // running.
        back();
        assertEquals(1, scene().screenState);
        // YES leaves the game for the title.
        back();
        // One extra frame after the YES tap lets the return to the title take effect; ballState -1
        // marks the title.
        tap(144, 184);
        frame();
        assertEquals(-1, game().ballState);
        assertEquals(1, scene().screenState);
    }

    @Test
    public void rateButtonFromTheThirdLaunchOpensTheStore() {
        startToTitle();
        quitAndRelaunch();
        // Second launch: no rate button; a tap there starts a game.
        tap(420, 84);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, game().ballState);
        back();
        tap(144, 184);
        frame();
        // This is the third launch, counting the first start and two relaunches, so the rate
        // button is now shown.
        quitAndRelaunch();
        tap(420, 84);
        frame();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=com.bravevan.cricketblack2", store.getDataString());
        assertEquals(-1, game().ballState);
    }
}
