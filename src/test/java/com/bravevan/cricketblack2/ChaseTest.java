/*
 * Drives chase mode both through the app and directly through CricketGame. One test plays a chase
 * on screen, saves it with back, continues it after a relaunch and wins it. The others draw
 * targets from a seeded generator and push prepared games through resolveOutcome to check the
 * marker, tier, cap and targetRuns updates. chase builds a game in chase mode with the target,
 * score and balls left already set, so outcomes can be forced without playing balls.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The chase (gameType 3), started from the left half of the title's bottom strip: its target,
 * the chase saved by back and continued, its end, and the career (target runs, cup markers,
 * cups and caps) kept across launches. Then the rules of the target and of the cups and caps.
 */
public class ChaseTest extends MatchHost {
    void tapChase() {
        tap(100, 300);
        // The check fails if the tap at HUD (100, 300) did not start a chase.
        assertEquals(3, GameData.gameType);
    }

    @Test
    public void chaseIsSavedByBackContinuedAndEndsWithItsCareerKept() throws Exception {
        launch();
        tapChase();
        CricketGame g = game();
        int target = g.targetScore;
        // At tier 0 with no career, the target falls in 16..26, the range assertTargets proves.
        assertTrue("tier 0 target " + target, target >= 16 && target <= 26);
        assertTrue(textsOfFrame().contains("TARGET " + target));
        assertDrew();
        // Starting a chase counts it in chasesLost at once; a win takes it back off, as the
        // outcome test below shows.
        assertEquals(1, GameData.chasesLost);

        batWhenBallArrives();
        // One ball is played and settled so the score and balls left have something to save.
        waitBallDone();
        int score = g.score;
        int balls = g.ballsLeft;
        assertTrue(score > 0);

        back();
        // Back during play opens the prompt at screenState 2. YES saves the chase and, within 2
        // seconds, returns to the plain game: gameType 0 with ballState -1.
        assertEquals(2, scene().screenState);
        tap(144, 184); // YES
        waitUntil(() -> GameData.gameType == 0 && game().ballState == -1, 2);
        assertEquals("Game Saved", ShadowToast.getTextOfLatestToast());

        relaunch();
        // The saved target survives the relaunch, so a later chase tap continues the chase instead
        // of drawing a new target.
        assertEquals(target, GameData.savedChaseTarget);
        tapChase();
        frame();
        assertEquals("Game Continued...", ShadowToast.getTextOfLatestToast());
        g = game();
        // Target, score and balls left all come back unchanged.
        assertEquals(target, g.targetScore);
        assertEquals(score, g.score);
        assertEquals(balls, g.ballsLeft);
        assertEquals(1, GameData.chasesLost); // a continued chase is no new attempt
        assertTrue(textsOfFrame().contains("TARGET " + target));

        // cut to the last ball, one run short of the target
        g.ballsLeft = 1;
        // With one ball left and one run short, a single scoring ball decides the chase.
        g.score = target - 1;
        batWhenBallArrives();
        // Waits up to 30 seconds for the result screen, state 4; resultKind is 1 for a win and 0
        // for a loss.
        waitUntil(() -> scene().screenState == 4, 30);
        assertEquals(1, g.resultKind);
        waitSeconds(1);
        assertDrew();
        assertTrue(textsOfFrame().contains("YOU WON"));
        // the first chase cost the marker nothing at 0, so the win moves it from 0 to 1
        assertEquals(1, GameData.chaseStep);
        int targetRuns = GameData.targetRuns;
        assertEquals(target + g.ballsLeft, targetRuns); // no career yet: the target and the balls left

        relaunch();
        // A finished chase clears the saved target, so the next tap starts a new chase.
        assertEquals(0, GameData.savedChaseTarget);
        assertEquals(1, GameData.chaseStep);
        assertEquals(targetRuns, GameData.targetRuns);
        assertEquals(0, GameData.chasesLost); // one attempt, one win
        // with a career (a chase won), the chase opens on its stats first
        tapChase();
        waitSeconds(1);
        assertTrue(textsOfFrame().contains("YOUR STATS"));
    }

    /**
     * pickTargetScore, 2000 times with the game's own generator (seeded): the targets cover
     * exactly low..high.
     */
    static void assertTargets(CricketGame g, int low, int high) {
        // Seeding makes the 2000 draws the same on every run, so the exact minimum and maximum can
        // be asserted.
        g.random.setSeed(7);
        int min = Integer.MAX_VALUE, max = Integer.MIN_VALUE;
        for (int i = 0; i < 2000; i++) {
            g.pickTargetScore();
            min = Math.min(min, g.targetScore);
            max = Math.max(max, g.targetScore);
        }
        assertEquals(low, min);
        assertEquals(high, max);
    }

    @Test
    public void targetIsDrawnAroundTheTierBaseOrTheCareerTargetRuns() {
        start();
        GameData.gameType = 3;
        // An anonymous listener with nothing to implement, so nothing reacts to game events here;
        // only pickTargetScore is used.
        CricketGame g = new CricketGame(new CricketGame.Listener() {}, true);
        GameData.targetRuns = 0;
        GameData.tier = 0;
        assertTargets(g, 16, 26); // 20, lowered by up to a quarter or raised by up to a third
        GameData.tier = 1;
        assertTargets(g, 19, 33); // 25
        GameData.tier = 2;
        assertTargets(g, 23, 39); // 30
        // Above tier 2 the range stays at 23..39.
        GameData.tier = 5;
        assertTargets(g, 23, 39);
        GameData.targetRuns = 30; // not above the base: the base counts
        assertTargets(g, 23, 39);
        // A career of 60, above the base, takes the base's place and gives 46..79.
        GameData.targetRuns = 60;
        assertTargets(g, 46, 79);
    }

    CricketGame chase(int target, int score, int ballsLeft) {
        GameData.gameType = 3;
        // Building the game already moves GameData.chaseStep, so tests set chaseStep before the
        // call and read the change right after.
        CricketGame g = new CricketGame(new CricketGame.Listener() {}, false);
        g.targetScore = target;
        g.score = score;
        g.ballsLeft = ballsLeft;
        return g;
    }

    @Test
    public void winsMoveTheMarkerAndEveryThirdCupIsACap() throws Exception {
        launch();
        // the first start from marker 0: the win puts it on 1
        GameData.chaseStep = 0;
        // Built from marker 0, the step stays at 0 and floorHit becomes 1.
        CricketGame g = chase(40, 40, 3);
        assertEquals(1, GameData.floorHit);
        GameData.targetRuns = 30;
        GameData.tier = 0;
        int wins = GameData.chasesWon;
        int attempts = GameData.chasesLost;
        // A score of 40 reaches the target of 40: a win with 3 balls left.
        resolveOutcome(g);
        assertEquals(2, g.state);
        assertEquals(1, g.resultKind);
        assertEquals(1, GameData.chaseStep);
        assertEquals(0, GameData.floorHit);
        assertEquals(wins + 1, GameData.chasesWon);
        // The win takes back the attempt counted at the start.
        assertEquals(attempts - 1, GameData.chasesLost);
        // 40 + 150 / 100 + 3 = 44, with integer division dropping the half.
        assertEquals(40 + 30 * 5 / 100 + 3, GameData.targetRuns); // target beats targetRuns
        assertEquals(0, GameData.savedChaseTarget);

        // later starts cost a step and wins bring two; the seventh step wins a cup
        GameData.chaseStep = 6;
        GameData.tier = 1;
        GameData.capLevel = 0;
        // A score of 35 is already past the target of 30, with no balls left: a win.
        g = chase(30, 35, 0);
        // Built from 6, the start leaves the marker at 5.
        assertEquals(5, GameData.chaseStep);
        GameData.targetRuns = 50;
        resolveOutcome(g);
        // 5 + 2 = 7 reaches the seventh step, which moves the tier from 1 to 2 as a cup.
        assertEquals(7, GameData.chaseStep);
        assertEquals(2, GameData.tier);
        assertEquals(0, GameData.capLevel);
        // 50 + 300 / 100 = 53, with no balls left to add.
        assertEquals(50 + 50 * 6 / 100, GameData.targetRuns); // targetRuns beats the target

        // the next chase starts the markers again; the third cup is a cap
        g = chase(45, 45, 1);
        // Building a game after a cup sets the marker back to 0.
        assertEquals(0, GameData.chaseStep);
        // Set back to 6, with floorHit cleared, so this win again reaches step 7.
        GameData.chaseStep = 6;
        GameData.floorHit = 0;
        resolveOutcome(g);
        assertEquals(3, GameData.tier);
        // Tier 2 to 3 is the third cup, which raises capLevel to 1.
        assertEquals(1, GameData.capLevel);
        g.timeScale = 0;
        assertCupOrCap(g, "CAP WON");

        // the fourth cup is a cup again
        g = chase(45, 45, 1);
        GameData.chaseStep = 6;
        GameData.floorHit = 0;
        resolveOutcome(g);
        // Tier 4 leaves capLevel at 1, so the label is CUP WON.
        assertEquals(4, GameData.tier);
        assertEquals(1, GameData.capLevel);
        assertCupOrCap(g, "CUP WON");
    }

    /** The result screen of the given game names what was won. */
    void assertCupOrCap(CricketGame g, String label) throws Exception {
        // Points both the static activeGame and the scene at g and forces the result screen, so
        // the next frame draws g's outcome.
        CricketGameScene.activeGame = g;
        scene().game = g;
        scene().screenState = 4;
        List<String> texts = textsOfFrame();
        assertTrue(texts + "", texts.contains(label));
        assertFalse(texts.contains("YOU WON"));
    }

    @Test
    public void aLossCutsTargetRunsByThirtyPercentDownToTheTierFloor() throws Exception {
        start();
        GameData.chaseStep = 4;
        CricketGame g = chase(40, 20, 0);
        // Starting from 4 leaves the marker at 3, and the loss below does not move it again.
        assertEquals(3, GameData.chaseStep);
        GameData.tier = 0;
        GameData.targetRuns = 50;
        // A score of 20 against 40 with no balls left: a loss.
        resolveOutcome(g);
        assertEquals(2, g.state);
        assertEquals(0, g.resultKind);
        assertEquals(35, GameData.targetRuns); // above the floor (3 - 1) * 7 + 20 = 34
        assertEquals(3, GameData.chaseStep);

        for (int tier = 0; tier < 3; tier++) {
            // Floors of 34, 39 and 44 for tiers 0 to 2.
            int floor = (3 - 1) * 7 + 20 + 5 * tier;
            for (int seed = 0; seed < 20; seed++) {
                g = chase(40, 20, 0);
                GameData.chaseStep = 3;
                GameData.tier = tier;
                // The career starts below the floor, so the result comes from the floor plus a
                // draw of up to 6 either way, checked over 20 seeds.
                GameData.targetRuns = 30;
                g.random.setSeed(seed);
                resolveOutcome(g);
                assertTrue("tier " + tier + ": " + GameData.targetRuns,
                        GameData.targetRuns >= floor - 6 && GameData.targetRuns <= floor + 6);
            }
        }
    }
}
