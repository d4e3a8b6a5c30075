/*
 * Exercises Ball.update directly, without the game. fly steps a ball at a fixed frame time until
 * state clears, and the tests check where a bowled ball and struck balls come to rest.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Ball's end states, which CricketGame's scoring reads. */
public class BallTest extends Host {
    /** Runs the ball at 60 frames a second until it stops (at most a minute). */
    static Ball fly(Ball ball) {
        // 3600 frames is 60 seconds; the assert below fails if the ball is still moving after
        // that.
        for (int i = 0; i < 3600 && ball.state == 1; i++) {
            ball.update(1 / 60f);
        }
        assertEquals(0, ball.state);
        return ball;
    }

    static Ball struck(float speed, float lift) {
        // Starts from the same x 2.5 as the shots listed on Ball.
        Ball ball = new Ball(2.5f, 2.63f);
        ball.launch(speed, lift, 1, 1);
        return fly(ball);
    }

    @Test
    public void bowledBallUnplayedEndsAtMinusOne() {
        Ball ball = new Ball(13.5f, 3.63f);
        ball.launch(-14, -3, 0, 1.3f);
        // frozen: no time, no move
        ball.update(0);
        assertEquals(13.5f, ball.position.x, 0);
        ball.update(0.1f);
        // 13.5 - 14 * 0.1 = 12.1.
        assertEquals(12.1f, ball.position.x, 1e-4);
        // a new speed in flight applies at once
        ball.speed = -20;
        ball.update(0.1f);
        // 12.1 - 20 * 0.1 = 10.1; the fall along y does not change x.
        assertEquals(10.1f, ball.position.x, 1e-4);
        fly(ball);
        assertEquals(-1.0f, ball.position.x, 0);
        assertEquals(0, ball.hitStage);
    }

    @Test
    public void struckBallRestsAtItsDistance() {
        // the weakest shot scores nothing, a middling one runs, a perfect one clears the boundary
        assertTrue(struck(16, 5).position.x < 45);
        // Distances of 45 and 110 split the weak, middling and boundary-clearing shots in these
        // checks.
        float middle = struck(27, 10).position.x;
        assertTrue(middle >= 45 && middle < 110);
        assertTrue(struck(41, 15.5f).position.x >= 110);
        Ball perfect = struck(44.6f, 18);
        assertTrue(perfect.position.x >= 110 && perfect.position.x < 185);
        assertEquals(1, perfect.hitStage);
        // A struck ball at rest has zero x velocity as well as state 0.
        assertEquals(0, perfect.velocity.x, 0);
    }
}
