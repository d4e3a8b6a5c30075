/*
 * Reaches the mode select screen from the title, then plays 2 PLAYER, 4 PLAYER (through five
 * tutorial steps) and VS CPU matches of two innings each. playInnings cuts each innings to one
 * ball, bowls by tapping when the human side bowls, and swings only at the first ball when asked.
 * Every text drawn during the innings goes into hud, so the tests can check the player, team or
 * YOU/CPU labels, the target and the result line. In the second innings nobody swings unless the
 * tutorial holds the ball at the bat, so the first side wins.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Test;

/**
 * Multiplayer from the title (the right half of the bottom strip): 2 PLAYER, 4 PLAYER through
 * the team screens, and VS CPU each play a two-innings match (gameType 4) whose HUD and results
 * carry the labels of that match. Each innings is cut to one ball (plus any ball a long hit earns).
 */
public class MultiplayerTest extends MatchHost {
    /** Texts drawn while the innings was played. */
    final Set<String> hud = new HashSet<>();

    /**
     * (360, 300) falls in the right half of the title's bottom strip.
     */
    void openModeSelect() throws Exception {
        launch();
        tap(360, 300);
        waitUntil(() -> screen() instanceof ModeSelectScreen, 2);
        assertDrew();
    }

    /** Whether the player taps the bowling side in this innings (the computer bowls otherwise). */
    boolean humanBowls() {
        // Outside VS CPU, a human always bowls. Against the CPU the player bowls when the CPU
        // bats. With cpuBatsFirst 1 that is innings 0; with cpuBatsFirst 0 it is innings 1.
        return GameData.vsCpu == 0
                || GameData.innings == 0 && GameData.cpuBatsFirst == 1
                || GameData.innings == 1 && GameData.cpuBatsFirst == 0;
    }

    /**
     * Plays the innings that has just started to its end: bowls by tapping the bowler's half when
     * the run-up comes in (and again when a two-player ball stops mid-way for its pace), swings at
     * the first ball if asked to (or if it is held at the bat for a first-time player), and lets
     * every other ball go by.
     */
    void playInnings(boolean bat) throws Exception {
        CricketGame g = game();
        // Setting ballsLeft to 1 cuts the innings to one ball, plus any ball a long hit earns.
        g.ballsLeft = 1;
        assertDrew();
        hud.clear();
        boolean bowls = humanBowls();
        // The frame cap is 3000 frames, which is 50 game seconds.
        for (int i = 0; i < 3000 && g.state != 2; i++) {
            drawn.clear();
            frame();
            for (MatchHost.Text t : drawn) hud.add(t.text);
            boolean ballComing = g.ball.state == 1 && g.ball.hitStage == 0 && g.ballDone == 0;
            // Bowls once the run-up (mode 2) comes inside x 21 and before the ball is bowled.
            if (bowls && g.bowlerFigure.mode == 2 && g.bowlerFigure.position.x < 21 && g.ball.state == 0) {
                tap(screenX(420), 160);
            } else if (g.autoBowl == 0 && GameData.vsCpu == 0 && ballComing
                    && g.ball.position.x > 7 && g.ball.position.x < 10) {
                tap(screenX(420), 160);
            } else if (ballComing && (GameData.tutorialActive ? g.tapHintState == 1
                    : bat && g.ball.position.x <= g.batter.position.x + 1.0f)) {
                tap(screenX(60), 160);
                bat = false;
            }
        }
        assertEquals(2, g.state);
        // The results screen (screenState 4) follows within 2 s.
        waitUntil(() -> scene().screenState == 4, 2);
    }

    /** The result screen's texts, once its parts have faded in. */
    List<String> resultTexts() throws Exception {
        waitSeconds(1);
        assertDrew();
        return textsOfFrame();
    }

    /** From the result between the innings to the second innings. */
    void startSecondInnings() {
        tap(240, 160);
        waitUntil(() -> game().state == 0 && scene().screenState == 1, 2);
    }

    @Test
    public void twoPlayersPlayTwoInningsWithPlayerLabels() throws Exception {
        openModeSelect();
        // The 2 PLAYER button.
        tap(144, 184);
        waitUntil(() -> screen() instanceof StartScene, 2);
        assertDrew();
        tap(240, 160);
        waitUntil(() -> screen() instanceof CricketGameScene && GameData.gameType == 4, 2);

        playInnings(true);
        assertTrue(hud.contains("P1") && hud.contains("P2"));
        int first = game().score;
        assertTrue(first > 0);
        List<String> between = resultTexts();
        // The target is one run more than the first innings' score.
        assertTrue(between.contains("TARGET " + (first + 1)));
        assertTrue(between.contains("Second Inning"));

        startSecondInnings();
        // The second innings is drawn mirrored, which screenX follows.
        assertTrue(GameData.mirrored);
        playInnings(false);
        assertTrue(hud.contains("TARGET " + (first + 1)));
        assertTrue(hud.contains("P1") && hud.contains("P2"));
        // resultKind 1 is read below as the first side winning.
        assertEquals(1, game().resultKind);
        List<String> result = resultTexts();
        assertTrue(result.contains("P1 WON"));
        assertTrue(result.contains("P1") && result.contains("P2"));
    }

    @Test
    public void fourPlayersPlayTwoInningsWithTeamLabels() throws Exception {
        openModeSelect();
        tap(336, 184);
        waitUntil(() -> screen() instanceof TutorialScreen, 2);
        // Each of the five tutorial steps is checked to draw and then tapped on.
        for (int step = 0; step < 5; step++) {
            assertDrew();
            tap(240, 160);
        }
        waitUntil(() -> screen() instanceof StartScene, 2);
        assertDrew();
        // The team screen lists all four players.
        assertTrue(textsOfFrame().contains("P4"));
        tap(240, 160);
        waitUntil(() -> screen() instanceof CricketGameScene && GameData.gameType == 4, 2);
        assertEquals(1, GameData.teamMode);

        playInnings(true);
        // the batters and bowlers of each team take turns ball by ball
        assertTrue(hud.contains("P1") && hud.contains("P2") && hud.contains("P3") && hud.contains("P4"));
        int first = game().score;
        assertTrue(first > 0);
        assertTrue(resultTexts().contains("TARGET " + (first + 1)));
        startSecondInnings();
        playInnings(false);
        assertTrue(hud.contains("TARGET " + (first + 1)));
        assertEquals(1, game().resultKind);
        List<String> result = resultTexts();
        assertTrue(result.contains("P1-P3 WON"));
        assertTrue(result.contains("P1-P3") && result.contains("P2-P4"));
    }

    @Test
    public void versusCpuPlaysTwoInningsWithYouAndCpuLabels() throws Exception {
        openModeSelect();
        // The VS CPU button.
        tap(240, 296);
        waitUntil(() -> screen() instanceof FirstInningsScene, 2);
        // who bats first is drawn at random: the player
        GameData.cpuBatsFirst = 0;
        assertDrew();
        assertTrue(textsOfFrame().contains("YOU WILL BAT"));
        // Coins are noted before the match, so the win reward can be checked.
        int coins = GameData.coinBalance;
        tap(240, 160);
        waitUntil(() -> screen() instanceof CricketGameScene && GameData.gameType == 4, 2);

        playInnings(true);
        int first = game().score;
        assertTrue(first > 0);
        assertTrue(resultTexts().contains("TARGET " + (first + 1)));
        startSecondInnings();
        playInnings(false);
        assertTrue(hud.contains("TARGET " + (first + 1)));
        List<String> result = resultTexts();
        assertTrue(result.contains("YOU") && result.contains("CPU"));
        String[] labels = {"CPU WON", "YOU WON", "MATCH DRAW"};
        // resultKind picks the label: 0 is CPU WON, 1 is YOU WON, 2 is MATCH DRAW.
        assertTrue(result.contains(labels[game().resultKind]));
        // Only a win (resultKind 1) adds 50 coins.
        assertEquals(coins + (game().resultKind == 1 ? 50 : 0), GameData.coinBalance);
    }

    @Test
    public void versusCpuBattingFirstLeavesTheSecondInningsToTheNewPlayer() throws Exception {
        openModeSelect();
        tap(240, 296);
        waitUntil(() -> screen() instanceof FirstInningsScene, 2);
        // who bats first is drawn at random: the computer, on a first install (the tutorial on)
        GameData.cpuBatsFirst = 1;
        tap(240, 160);
        waitUntil(() -> screen() instanceof CricketGameScene && GameData.gameType == 4, 2);

        // The player bowls the first innings and does not swing.
        playInnings(false);
        resultTexts();
        startSecondInnings();
        // the player's first ball waits at the bat and the tap hits it
        playInnings(true);
        assertTrue(hud.contains("tap to hit"));
        assertTrue(game().score > 0);
        // The first innings the player bats with the tutorial on turns the tutorial off.
        assertEquals(false, GameData.tutorialActive);
    }
}
