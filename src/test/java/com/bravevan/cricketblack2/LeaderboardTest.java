/*
 * Plays solo games with a PlayGamesClient subclass set as the activity's sign-in client, signing
 * in first through the menu. The tests check that a 6 in the first game is submitted, that games
 * scoring nothing submit nothing, and that in the fourth game rankState becomes 1 once 10 runs are
 * passed. The results of that game then show the player row, the top player's name and a
 * first-place line built from the board's top score at that time. bowled, ballOver and swingOnTime
 * come from SoloHost.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import services.PlayGamesClient;

/** Job 4: a finished solo game goes to the leaderboard; from the fourth game the results rank it. */
public class LeaderboardTest extends SoloHost {
    /** The Play Games stand-in, noting the scores submitted. */
    static class Games extends PlayGamesClient {
        /**
         * Holds the scores in the order they were submitted.
         */
        final List<Integer> submitted = new ArrayList<>();

        @Override
        public void submitScore(int score) {
            submitted.add(score);
            // Calling the superclass keeps its own handling of the score after it is noted.
            super.submitScore(score);
        }
    }

    /** The results screen's "Tap To Retry", away from its buttons. */
    void retry() {
        // The results screen gets a second of frames before the tap.
        waitSeconds(1);
        tap(240, 40);
    }

    void inningsGoesBy(CricketGame g) {
        // Lets balls be bowled and go by until the innings ends (state 2), failing after 15. It
        // then gives the results screen (screenState 4) one second to appear.
        for (int ball = 0; g.state != 2; ball++) {
            assertTrue("innings not over", ball < 15);
            bowled(g);
            ballOver(g);
        }
        waitUntil(() -> scene().screenState == 4, 1);
    }

    @Test
    public void scoreSubmittedAndRankShownAfterThreeGames() {
        startToTitle();
        Games games = new Games();
        activity.signInClient = games;
        // Signed in through the menu's leaderboard button.
        tap(238, 297);
        // The bat button signs in before it opens the leaderboard. The back that follows returns
        // to the title.
        tap(80, 68);
        back();

        // Game 1: the first ball hit for six, the rest let go.
        tapField();
        CricketGame g1 = game();
        bowled(g1);
        waitUntil(() -> g1.messages.state == 1, 5);
        tapField();
        inningsGoesBy(g1);
        assertEquals(List.of(6), games.submitted);
        assertEquals(0, activity.rankState);

        // Games 2 and 3 score nothing: nothing to submit.
        retry();
        inningsGoesBy(game());
        retry();
        inningsGoesBy(game());
        assertEquals(List.of(6), games.submitted);
        assertEquals(0, activity.rankState);

        // Game 4: passing 10 runs loads the rank (the board as it is then), which the results show.
        int best = games.loadPlayerCenteredScores(1).get(0).score;
        retry();
        CricketGame g4 = game();
        // Keeps swinging on time until the score is above 10, failing after 10 balls.
        for (int ball = 0; g4.score <= 10; ball++) {
            assertTrue("10 runs not passed", ball < 10);
            swingOnTime(g4);
            ballOver(g4);
        }
        // One more frame lets the rank load show in rankState.
        frame();
        assertEquals(1, activity.rankState);
        inningsGoesBy(g4);
        assertEquals(List.of(6, g4.score), games.submitted);
        assertEquals(1, activity.playerRow);
        assertEquals("1", activity.topPlayerName);
        assertEquals("1. Player " + best, activity.firstPlace);
    }
}
