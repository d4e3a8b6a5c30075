/*
 * Calls resolveOutcome directly on games whose score and balls left are set by hand, then checks
 * the state (0 still in play, 2 over), the resultKind and the shared counters it leaves. gameType,
 * innings, firstInningsScore, mirrored and the win tallies are statics, so each case sets them
 * first. The local-match test must run in order, because its first innings stores the target that
 * the second innings chases.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * CricketGame.resolveOutcome, run after every ball: when a solo innings, a chase and each innings
 * of a local match (gameType 0, 3 and 4) are over, and what each records.
 */
public class OutcomeTest extends MatchHost {
    /**
     * The static game type is set before the game is built; score and ballsLeft then place the
     * game anywhere in an innings.
     */
    CricketGame game(int gameType, int score, int ballsLeft) {
        GameData.gameType = gameType;
        CricketGame g = new CricketGame(new CricketGame.Listener() {}, true);
        g.score = score;
        g.ballsLeft = ballsLeft;
        return g;
    }

    @Test
    public void soloInningsEndsOnlyWhenTheBallsRunOut() throws Exception {
        start();
        CricketGame g = game(0, 150, 1);
        resolveOutcome(g);
        assertEquals(0, g.state);
        g.ballsLeft = 0;
        g.score = 0;
        // 150 runs with one ball left did not end the innings, but no balls left ends it even at a
        // score of 0.
        resolveOutcome(g);
        assertEquals(2, g.state);
        assertFalse(GameData.mirrored);
    }

    @Test
    public void chaseEndsAtTheTargetOrWhenTheBallsRunOut() throws Exception {
        start();
        CricketGame g = game(3, 39, 2);
        g.targetScore = 40;
        resolveOutcome(g);
        assertEquals(0, g.state);

        GameData.savedChaseTarget = 40; // a continued chase: its save is spent once it ends
        g.score = 40;
        resolveOutcome(g);
        assertEquals(2, g.state);
        // Reaching 40 of 40 exactly ends the chase with resultKind 1. One run short with no balls
        // left gives 0.
        assertEquals(1, g.resultKind);
        assertEquals(0, GameData.savedChaseTarget);

        g = game(3, 39, 0);
        g.targetScore = 40;
        resolveOutcome(g);
        assertEquals(2, g.state);
        assertEquals(0, g.resultKind);
    }

    /** A second innings chasing a first-innings score of 20. */
    CricketGame secondInnings(int score, int ballsLeft) {
        GameData.innings = 1;
        GameData.firstInningsScore = 20;
        GameData.mirrored = true;
        return game(4, score, ballsLeft);
    }

    @Test
    public void localMatchSetsTheTargetThenThePassingSideWins() throws Exception {
        start();
        GameData.innings = 0;
        CricketGame g = game(4, 20, 2);
        assertEquals(-1, GameData.firstInningsScore);
        resolveOutcome(g);
        assertEquals(0, g.state);
        g.ballsLeft = 0;
        resolveOutcome(g);
        assertEquals(2, g.state);
        // The first innings ends with resultKind -1 and no winner, and stores its 20 runs as the
        // score to pass.
        assertEquals(-1, g.resultKind);
        assertEquals(1, GameData.innings);
        assertEquals(20, GameData.firstInningsScore);
        assertTrue(GameData.mirrored); // the second innings is played mirrored
        assertEquals(0, CricketGame.playerWins + CricketGame.opponentWins);

        // level with balls left: not yet
        g = secondInnings(20, 3);
        resolveOutcome(g);
        assertEquals(0, g.state);
        // passing it ends the innings at once: the side batting second wins
        g.score = 21;
        resolveOutcome(g);
        // A second call on the decided game still counts only one win.
        resolveOutcome(g);
        assertEquals(2, g.state);
        assertEquals(0, g.resultKind);
        assertEquals(1, CricketGame.playerWins);
        assertEquals(0, CricketGame.opponentWins);
        assertEquals(-1, GameData.firstInningsScore);
        assertFalse(GameData.mirrored);

        g = secondInnings(19, 0);
        resolveOutcome(g);
        assertEquals(1, g.resultKind);
        assertEquals(1, CricketGame.opponentWins);

        g = secondInnings(20, 0);
        resolveOutcome(g);
        // Level at 20 with no balls left is a tie, resultKind 2, and it counts for both sides:
        // each tally goes from 1 to 2.
        assertEquals(2, g.resultKind);
        assertEquals(2, CricketGame.playerWins);
        assertEquals(2, CricketGame.opponentWins);
    }
}
