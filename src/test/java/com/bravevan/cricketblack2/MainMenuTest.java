/*
 * Opens the main menu from the title's ball icon with a PlayGamesClient subclass set as the
 * sign-in client. It toggles music (both the flag and the playing track), sound effects and dark
 * mode, and visits the credits and back. The bat button signs in and then opens the leaderboard,
 * and the glove opens the achievements; back leaves the menu for the title.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import services.PlayGamesClient;

/** Job 3: the main menu behind the ball icon on the title. */
public class MainMenuTest extends SoloHost {
    /** The Play Games stand-in, noting which of its screens the game opens. */
    static class Games extends PlayGamesClient {
        /**
         * Holds the names of the screens opened, in call order.
         */
        final List<String> shown = new ArrayList<>();

        @Override
        public void showLeaderboard() {
            shown.add("leaderboard");
        }

        @Override
        public void showAchievements() {
            shown.add("achievements");
        }
    }

    @Test
    public void menuTogglesOpensCreditsAndPlayGames() {
        startToTitle();
        Games games = new Games();
        activity.signInClient = games;
        // The ball icon's position on the title.
        tap(238, 297);
        assertTrue(screen() instanceof MainMenuScene);

        tap(234, 212);
        assertFalse(GameData.musicEnabled);
        assertFalse(GameAssets.music.isPlaying());
        tap(234, 212);
        assertTrue(GameData.musicEnabled);
        assertTrue(GameAssets.music.isPlaying());
        tap(324, 212);
        assertFalse(GameData.sfxEnabled);
        tap(20, 296);
        // On a fresh install the alpha starts at 0, and the dark mode button sets it to 0.5.
        assertEquals(0.5f, GameData.darkModeAlpha, 0);

        tap(456, 296);
        assertTrue(screen() instanceof CreditsScene);
        back();
        assertTrue(screen() instanceof MainMenuScene);

        // The bat opens the leaderboard, signing in first; the glove the achievements.
        assertFalse(activity.isSignedIn());
        tap(80, 68);
        assertTrue(activity.isSignedIn());
        // The glove needs no sign-in here, since the bat has already signed in.
        tap(400, 68);
        assertEquals(List.of("leaderboard", "achievements"), games.shown);

        back();
        assertTrue(screen() instanceof CricketGameScene);
        // The menu's back lands on the title, where ballState is -1.
        assertEquals(-1, game().ballState);
    }
}
