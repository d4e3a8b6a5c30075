/*
 * Holds a bowler's starting state, an upward speed of 4, gravity of -5, hit and out counters, an
 * active flag and a Random, with no per-frame logic in the class itself.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

import java.util.Random;

public class Bowler extends GameObject
{   
    public Bowler(float x, float y)
    {
        super(x, y, 0.8f,0.8f);
        velocity.y=4;
        velocity.x=0;
		gravity=-5;
		hitCount=0;
		outCount=0;
		active=1;
		random = new Random();
    }
    
    float elapsed=0; float gravity; int hitCount, outCount, active; public final Random random;
}
