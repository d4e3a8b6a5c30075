/*
 * Builds a fresh CricketGame with firstBall 0, puts the struck ball at a chosen x and runs one
 * update of 1/60 s. The runs and extra balls are read from how score and ballsLeft changed. The
 * asserts map the bands: no runs below 45, then 1, 2, 3 and 4 runs from 45, 70, 90 and 110, with
 * one ball back from 130 and two from 185.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;

import com.game.framework.math.Vector2;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;

/** CricketGame's runs for where the struck ball comes to rest (updateScoring), solo side. */
public class ScoringRulesTest extends SoloHost {
    @Before
    public void assetsLoaded() {
        start();
        GameData.gameType = 0;
        GameData.tutorialActive = false;
    }

    /** A ball that came to rest at x: {runs, balls gained}. */
    int[] ballAt(float x, int shotType, int scoreBefore) {
        CricketGame g = new CricketGame(new CricketGame.Listener() {}, false);
        g.firstBall = 0;
        g.shotType = shotType;
        g.score = scoreBefore;
        g.ball.position.x = x;
        g.update(1 / 60f, new ArrayList<>(), 0, new Vector2(), new Vector2());
        // A new game has 10 balls left, so ballsLeft - 10 is the number of balls gained; a ball at
        // x 130 gives {4, 1}.
        return new int[] {g.score - scoreBefore, g.ballsLeft - 10};
    }

    void assertBall(float x, int runs, int balls) {
        int[] result = ballAt(x, 0, 0);
        assertEquals("runs at " + x, runs, result[0]);
        assertEquals("balls at " + x, balls, result[1]);
    }

    @Test
    public void runBandsBoundariesAndExtraBalls() {
        assertBall(-1, 0, 0);
        assertBall(44.9f, 0, 0);
        assertBall(45, 1, 0);
        assertBall(69.9f, 1, 0);
        assertBall(70, 2, 0);
        assertBall(89.9f, 2, 0);
        assertBall(90, 3, 0);
        assertBall(109.9f, 3, 0);
        assertBall(110, 4, 0);
        assertBall(129.9f, 4, 0);
        assertBall(130, 4, 1);
        assertBall(184.9f, 4, 1);
        assertBall(185, 4, 2);
        // A lofted shot (shotType 1) makes a boundary six; short of the boundary it runs as usual.
        assertEquals(6, ballAt(110, 1, 0)[0]);
        assertEquals(3, ballAt(100, 1, 0)[0]);
    }

    @Test
    public void scoreStopsAt300AndEndsTheInnings() {
        CricketGame g = new CricketGame(new CricketGame.Listener() {}, false);
        g.firstBall = 0;
        g.score = 298;
        g.ball.position.x = 110;
        g.update(1 / 60f, new ArrayList<>(), 0, new Vector2(), new Vector2());
        // 298 plus 4 would be 302, but the score is held at 300, ballsLeft goes to 0 and the
        // innings ends with state 2.
        assertEquals(300, g.score);
        assertEquals(0, g.ballsLeft);
        assertEquals(2, g.state);
    }
}
