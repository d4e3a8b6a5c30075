/*
 * Helpers that wait on the game's own fields rather than on fixed delays, so each step goes ahead
 * on the frame where the game reaches that point.
 */
package com.bravevan.cricketblack2;

/**
 * What the solo, menu and exit tests share: the way to the title, and a batter's taps timed
 * against the ball.
 */
abstract class SoloHost extends Host {
    /** Launches and waits for the title: the match scene with no game started. */
    void startToTitle() {
        start();
        waitUntil(() -> screen() instanceof CricketGameScene && scene().screenState == 1, 5);
    }

    /** A tap on the field: on the title it starts a solo game, in play it swings the bat. */
    void tapField() {
        tap(240, 160);
    }

    /** Waits until the bowler has let the next ball go. */
    void bowled(CricketGame g) {
        waitUntil(() -> g.ball.state == 1 && g.ball.hitStage == 0 && g.ballDone == 0, 10);
    }

    /** Swings as the ball reaches the bat: the tap is read on the next frame, the ball one step on. */
    void swingOnTime(CricketGame g) {
        bowled(g);
        // The ball's x plus one frame's travel (speed / 60) must be at most 0.6 beyond the
        // batter's x. With the batter at 10 and a speed of 30, the tap goes in once x <= 10.1.
        waitUntil(() -> g.ball.position.x + g.ball.speed / 60 <= g.batter.position.x + 0.6f, 5);
        tapField();
    }

    /** Waits until the ball just played is scored and the bowler walks back (or the innings ends). */
    void ballOver(CricketGame g) {
        waitUntil(() -> g.bowlerFigure.mode == 2 || g.state == 2, 15);
    }
}
