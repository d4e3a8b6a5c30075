/*
 * Plays gameType 2 online matches whose room sends every message back, so the opponent's ball is
 * the player's own ball replayed. The full test goes from the title through the menus and sign-in
 * to a three-ball game and the next game of the series, then quits. Other tests set up an online
 * game directly to check how the hello decides who bats first, what happens when the peer leaves
 * or the connection drops, and how resolveOutcome settles the series counters. Each test calls
 * start, then freshStatics, because these statics outlive earlier tests.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import java.lang.reflect.Method;
import java.nio.ByteBuffer;

import org.junit.Test;

/**
 * The online match (gameType 2) against the room stand-in, whose other participant sends back
 * every message: the opponent's balls are the player's own balls replayed from the messages.
 */
public class OnlineTest extends Host {

    /** The statics a game in an earlier test may have left behind. */
    void freshStatics() {
        // Must run after start and before a match, clearing the series counters and the online
        // flags.
        CricketGame.playerWins = 0;
        CricketGame.opponentWins = 0;
        CricketGame.pendingState = -1;
        GameData.onlineEndReason = 0;
        OnlineMenuScene.waiting = 0;
        OnlineMenuScene.roomReady = 0;
        // a player past the tutorial (its first ball waits at the bat for a tap)
        GameData.tutorialActive = false;
    }

    CricketGame game() {
        return CricketGameScene.activeGame;
    }

    /** Taps so that the swing meets the bowled ball at x (the bat is at 2.5). */
    void swingAt(float x) {
        // position.x + velocity.x / 60 is where the ball will be after one more frame. Waiting
        // until that is at or below x times the tap to the ball's arrival there.
        waitUntil(() -> game().ball.state == 1 && game().ball.position.x + game().ball.velocity.x / 60 <= x, 20);
        tap(100, 160);
    }

    boolean onTitle() {
        // The title is the game scene with ballState -1.
        return screen() instanceof CricketGameScene && game().ballState == -1;
    }

    @Test
    public void onlineMatchFromTheTitle() {
        start();
        freshStatics();
        waitUntil(this::onTitle, 10);
        tap(238, 297); // the ball icon
        waitUntil(() -> screen() instanceof MainMenuScene, 2);
        tap(144, 212); // Play
        waitUntil(() -> screen() instanceof OnlineMenuScene, 2);
        waitSeconds(1);
        tap(240, 296); // Sign In
        waitUntil(() -> activity.isSignedIn(), 2);
        tap(308, 224); // vs Random
        waitUntil(() -> screen() instanceof CricketGameScene && GameData.gameType == 2, 2);
        assertNotNull(activity.room);
        CricketGame g = game();
        // the hello came back: the same number, so the player bats first; the "opponent's" shop
        waitUntil(() -> g.batMode != -1, 2);
        // Both hellos carry the same number, and that tie gives batMode 0, so the player bats.
        assertEquals(0, g.batMode);
        assertEquals(1, g.aimGuide.sent);
        // The echoed hello carries the player's own coins, which arrive as opponentScore.
        assertEquals(GameData.coinBalance, g.opponentScore);

        // ball 1: swung early (x 5), a delayed shot of speed 20.5-22.5 that rests at x 50-68: one
        // run, and no bonus ball on either side (the opponent's shorter bands give one at x 70,
        // which no echoed message would serve); then the opponent plays it from the message
        swingAt(5.0f);
        waitUntil(() -> g.batMode == 1, 15);
        // One run and one ball used leave the player two balls. The opponent has yet to play any
        // of its three.
        assertEquals(1, g.score);
        assertEquals(2, g.ballsLeft);
        assertEquals(3, g.oppBalls);
        waitUntil(() -> g.batMode == 0, 15);
        assertEquals(2, g.oppBalls);
        // The replay is checked as scoring at least the player's run, not an exact value.
        assertTrue("the replayed shot scored: " + g.oppScore, g.oppScore >= g.score && g.oppScore > 0);
        // balls 2 and 3 left alone; each is replayed as a miss from the player's score before it
        waitUntil(() -> g.batMode == 1, 15);
        assertEquals(1, g.ballsLeft);
        waitUntil(() -> g.batMode == 0, 15);
        assertEquals(1, g.oppBalls);
        // The misses keep oppScore at 1, level with the player.
        assertEquals(1, g.oppScore);
        waitUntil(() -> g.state == 2, 30);
        assertEquals(0, g.ballsLeft);
        assertEquals(0, g.oppBalls);
        assertEquals(1, g.oppScore);
        // a draw: one game to each side of the series
        assertEquals(2, g.resultKind);
        assertEquals(1, CricketGame.playerWins);
        // The draw counts one game for each side.
        assertEquals(1, CricketGame.opponentWins);

        // the next game of the series on a tap
        waitSeconds(1);
        tap(240, 160);
        CricketGame next = game();
        assertNotSame(g, next);
        assertEquals(2, GameData.gameType);
        waitUntil(() -> next.batMode == 0, 2);
        // The new game starts with three balls on each side and leaves the series counters
        // unchanged.
        assertEquals(3, next.ballsLeft);
        assertEquals(3, next.oppBalls);
        assertEquals(1, CricketGame.playerWins);
        assertEquals(1, CricketGame.opponentWins);

        // back, then YES in the quit dialog: the room is left and the title is back
        back();
        tap(144, 184);
        // Leaving clears the room and restores gameType 0.
        waitUntil(() -> onTitle() && activity.room == null, 2);
        assertEquals(0, GameData.gameType);
    }

    /**
     * Nine big-endian ints make 36 bytes. After a leading 0 come the number, the levels 1 to 5
     * (shoe, bat, headgear, bowler shoe, bowler headgear), the big ball flag 1 and the coins, in
     * the order the asserts below read them.
     */
    static byte[] hello(int number, int coins) {
        return ByteBuffer.allocate(9 * 4).putInt(0).putInt(number).putInt(1).putInt(2).putInt(3).putInt(4).putInt(5).putInt(1)
                .putInt(coins).array();
    }

    /** An online game on screen, without the menu and without a room. */
    CricketGame onlineGame() {
        // gameType must be 2 before the scene is built. The wait allows up to one second for
        // startupDone.
        GameData.gameType = 2;
        activity.setScreen(new CricketGameScene(activity, 0, 1, false));
        CricketGame g = game();
        waitUntil(() -> g.startupDone == 1, 1);
        return g;
    }

    @Test
    public void helloDecidesWhoBatsFirstAndBringsTheOpponentsShop() {
        start();
        freshStatics();
        waitUntil(this::onTitle, 10);
        CricketGame g = onlineGame();
        // no hello yet: nobody bats and the wait counts
        waitSeconds(1);
        assertEquals(-1, g.batMode);
        assertEquals(0, g.aimGuide.sent);
        // One second with no hello leaves the wait time just under a second.
        assertTrue(g.aimGuide.waitTime > 0.9f);

        // the opponent's number is higher: the opponent bats first
        activity.seed = 5;
        // The opponent's 9 beats the player's seed of 5.
        activity.onMessage(hello(9, 1234));
        frame();
        assertEquals(1, g.batMode);
        assertEquals(1, g.aimGuide.sent);
        assertEquals(1, g.opponentShoeLevel);
        assertEquals(2, g.opponentBatLevel);
        assertEquals(3, g.opponentHeadGearLevel);
        assertEquals(4, g.opponentBowlerShoeLevel);
        assertEquals(5, g.opponentBowlerHeadGearLevel);
        assertEquals(1, g.opponentBigBall);
        assertEquals(1234, g.opponentScore);
        // and until the opponent's ball comes, the bowler does not bowl
        waitSeconds(5);
        assertEquals(3, g.ballsLeft);
        assertEquals(3, g.oppBalls);
        // Five seconds pass with no ball bowled and no balls used on either side.
        assertEquals(0, g.ball.state);

        // the player's number is higher: the player bats first
        activity.seed = 9;
        activity.onMessage(hello(5, 0));
        // Calling receiveMessages directly with a seed of 9 against 5 sets pendingState 0. It is
        // then reset to -1 so later games are not affected.
        activity.receiveMessages();
        assertEquals(0, CricketGame.pendingState);
        CricketGame.pendingState = -1;
    }

    void idleUiThread() {
        // Runs the main looper's pending tasks without moving its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void peerLeaving() {
        start();
        freshStatics();
        waitUntil(this::onTitle, 10);

        // in a match, the opponent leaves: onlineEndReason 1, and the match is decided at once; with a
        // network the player wins the series 2-0 (opponentWins counts the player's games)
        GameData.serviceAction = 4;
        // serviceAction 4, followed by running the looper, leaves the room on the activity that
        // peerLeaves is then called on.
        activity.requestPendingAction();
        idleUiThread();
        CricketGame g = onlineGame();
        waitUntil(() -> g.batMode == 0, 1);
        activity.room.peerLeaves();
        assertEquals(1, GameData.onlineEndReason);
        frame();
        assertEquals(2, g.state);
        assertEquals(1, g.resultKind);
        assertEquals(2, CricketGame.opponentWins);
        assertEquals(0, CricketGame.playerWins);
        // a tap on the result goes back to the title, not to another online game
        waitSeconds(1);
        tap(240, 160);
        assertTrue(onTitle());
        assertEquals(0, GameData.gameType);
        assertEquals(0, GameData.onlineEndReason);

        // the connection lost with no network: onlineEndReason 2, and the player loses 0-2
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        activity.requestPendingAction();
        idleUiThread();
        CricketGame g2 = onlineGame();
        waitUntil(() -> g2.batMode == 0, 1);
        activity.room.disconnect();
        assertEquals(2, GameData.onlineEndReason);
        frame();
        assertEquals(2, g2.state);
        assertEquals(0, g2.resultKind);
        assertEquals(2, CricketGame.playerWins);
        assertEquals(0, CricketGame.opponentWins);

        // on the online menu, before a match: the menu gives up and returns to the title
        activity.setScreen(new OnlineMenuScene(activity));
        waitSeconds(1);
        assertTrue(screen() instanceof OnlineMenuScene);
        activity.requestPendingAction();
        idleUiThread(); // the room is ready; the menu has not yet started the match
        activity.room.disconnect();
        // The menu is flagged to return to the title and its ready room is dropped. The next frame
        // carries this out.
        assertEquals(1, OnlineMenuScene.backToTitle);
        assertEquals(0, OnlineMenuScene.roomReady);
        frame();
        assertTrue(onTitle());
        assertEquals(0, GameData.gameType);
        assertNull(activity.room);
    }

    @Test
    public void resolveOutcomeOnline() throws Exception {
        start();
        freshStatics();
        // gameType 2 makes resolveOutcome apply the online rules. The game is built without a
        // scene.
        GameData.gameType = 2;
        Method resolve = CricketGame.class.getDeclaredMethod("resolveOutcome");
        resolve.setAccessible(true);
        CricketGame g = new CricketGame(null, false);

        // the player is out of balls and level: the opponent's last ball can still change it
        g.ballsLeft = 0;
        g.oppBalls = 1;
        g.score = 10;
        g.oppScore = 10;
        resolve.invoke(g);
        assertEquals(0, g.state);
        // the opponent is out of balls and behind, the player still has balls: it goes on
        g.ballsLeft = 1;
        g.oppBalls = 0;
        g.oppScore = 4;
        g.score = 4;
        resolve.invoke(g);
        assertEquals(0, g.state);
        // ... until the player passes the opponent: won with a ball in hand
        g.score = 5;
        resolve.invoke(g);
        assertEquals(2, g.state);
        assertEquals(1, g.resultKind);
        // The counters add up across this test: opponentWins is 1 after this win, playerWins is 1
        // after the loss, and both reach 2 after the draw.
        assertEquals(1, CricketGame.opponentWins);
        assertEquals(0, CricketGame.playerWins);
        // decided once only
        resolve.invoke(g);
        assertEquals(1, CricketGame.opponentWins);

        // the player is out of balls and behind: lost though the opponent has balls left
        CricketGame lost = new CricketGame(null, false);
        lost.ballsLeft = 0;
        lost.oppBalls = 2;
        lost.score = 3;
        lost.oppScore = 4;
        resolve.invoke(lost);
        assertEquals(2, lost.state);
        assertEquals(0, lost.resultKind);
        assertEquals(1, CricketGame.playerWins);

        // all balls played, level: a draw counts for both
        CricketGame draw = new CricketGame(null, false);
        draw.ballsLeft = 0;
        draw.oppBalls = 0;
        resolve.invoke(draw);
        assertEquals(2, draw.resultKind);
        assertEquals(2, CricketGame.opponentWins);
        assertEquals(2, CricketGame.playerWins);
        // gameType goes back to 0 so later tests start off the online rules.
        GameData.gameType = 0;
    }
}
