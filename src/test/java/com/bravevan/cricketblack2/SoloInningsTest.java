/*
 * Follows a whole solo innings through real frames and taps, from the held first ball hit for six
 * to the results screen. On the way it checks the score, the balls left, the new best score and
 * the coins won.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 1 and 2: the launch to the title, and a solo innings started from it. */
public class SoloInningsTest extends SoloHost {
    @Test
    public void launchShowsTheSplashThenTheTitle() {
        start();
        assertTrue(screen() instanceof SplashScene);
        waitUntil(() -> screen() instanceof CricketGameScene, 5);
        frame();
        // On the title no ball is in play (ballState -1), screenState is 1 and a full 10 balls are
        // waiting.
        assertEquals(-1, game().ballState);
        assertEquals(1, scene().screenState);
        assertEquals(0, GameData.gameType);
        assertEquals(10, game().ballsLeft);
    }

    @Test
    public void soloInningsFromTheTitle() {
        startToTitle();
        CricketGame g = game();
        // The seed fixes the game's random draws, so the loops below take the same path on every
        // run.
        g.random.setSeed(3);
        tapField();
        assertEquals(0, g.ballState);
        assertEquals(0, GameData.gameType);

        // The bowler runs in and bowls; on a first install the ball stops at the bat.
        bowled(g);
        // A ball counts as soon as it is bowled, so 10 becomes 9.
        assertEquals(9, g.ballsLeft);
        waitUntil(() -> g.messages.state == 1 && g.messages.text.equals("tap to hit"), 5);
        float held = g.ball.position.x;
        waitSeconds(1);
        assertEquals(held, g.ball.position.x, 0);
        // Hit in the middle of the bat: a lofted six that earns a ball back.
        tapField();
        ballOver(g);
        assertEquals(6, g.score);
        // The six gives the ball back, taking 9 to 10.
        assertEquals(10, g.ballsLeft);

        // On time: runs.
        swingOnTime(g);
        ballOver(g);
        assertTrue(g.runsDistance >= 4.5f);
        assertTrue(g.score > 6);
        int score = g.score;
        int balls = g.ballsLeft;

        // Left alone: the ball goes by, no runs, one ball fewer.
        bowled(g);
        ballOver(g);
        assertEquals(score, g.score);
        assertEquals(balls - 1, g.ballsLeft);

        // Far too late: "too late", no runs.
        bowled(g);
        waitUntil(() -> g.ball.position.x < 0, 5);
        tapField();
        assertEquals("too late", g.messages.text);
        ballOver(g);
        assertEquals(score, g.score);
        assertEquals(balls - 2, g.ballsLeft);

        // Runs up to 50, then the last balls go by.
        for (int ball = 0; g.score < 50; ball++) {
            // This bound makes a run that never reaches 50 fail instead of hanging.
            assertTrue("50 runs not reached", ball < 20);
            swingOnTime(g);
            ballOver(g);
        }
        for (int ball = 0; g.state != 2; ball++) {
            assertTrue("innings not over", ball < 15);
            bowled(g);
            ballOver(g);
        }
        waitUntil(() -> scene().screenState == 4, 1);
        assertEquals(0, g.ballsLeft);
        // The results: the score, a new best, and coins from 50 runs on.
        assertEquals(g.score, GameData.bestScore);
        assertEquals(1, scene().isNewBest);
        // Coins are the score in whole fifties, times twice its whole hundreds with a minimum of
        // 1. A score of 137 gives 100 * 2 = 200, and 73 gives 50 * 1 = 50.
        int coins = g.score / 50 * 50 * Math.max(1, g.score / 100 * 2);
        assertEquals(coins, g.ballBonus);
        assertEquals(300 + coins, GameData.coinBalance);
        assertEquals(coins + " COINS WON", scene().message);
    }
}
