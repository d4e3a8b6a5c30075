/*
 * Plays one ball to set a best score and changes the menu settings by taps. It then restarts and
 * checks that the settings, the best score and the finished tutorial were kept.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;

/** Job 6: the menu's settings and the best score survive a restart. */
public class SettingsRestartTest extends SoloHost {
    @Test
    public void settingsAndBestScoreSurviveARestart() {
        startToTitle();
        // A six off the first ball, then quit: the score becomes the best.
        tapField();
        CricketGame g = game();
        bowled(g);
        // The first ball waits at the bat with a message up, so the next tap is the hit.
        waitUntil(() -> g.messages.state == 1, 5);
        tapField();
        ballOver(g);
        back();
        tap(144, 184);
        frame();
        assertEquals(6, GameData.bestScore);
        // Music and sound off, dark mode on; back to the title and out.
        tap(238, 297);
        tap(234, 212);
        tap(324, 212);
        tap(20, 296);
        back();
        back();

        // a new process: the statics start over
        freshInstall();
        restart();
        waitUntil(() -> screen() instanceof CricketGameScene, 5);
        assertFalse(GameData.musicEnabled);
        assertFalse(GameAssets.music.isPlaying());
        assertFalse(GameData.sfxEnabled);
        // Dark mode is kept as an alpha, compared exactly here with a delta of 0.
        assertEquals(0.5f, GameData.darkModeAlpha, 0);
        assertEquals(6, GameData.bestScore);
        // the tutorial ball is not shown again
        assertFalse(GameData.tutorialActive);
    }
}
