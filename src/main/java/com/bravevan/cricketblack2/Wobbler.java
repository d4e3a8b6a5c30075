/*
 * Short random wobble: once active, it waits until start plus 0.5 s, picks a target between -20
 * and 20, gives wobble a fresh random value from 0 to 1 every frame for one second, then resets
 * and goes inactive.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

import java.util.Random;

public class Wobbler extends GameObject
{
	float start, target;
	Random random;
	
	public Wobbler(float x, float y)
	{
        super(x, y, 1,1);
        random = new Random();
	}	
	
	int active=0; float elapsed=0; int phase=0; float wobble=0;

    public void reset()
    {
        active=0; wobble=0;
        elapsed=0;
    }

    public void update (float deltaTime)
    {
        if(active==0)return;
        elapsed+=deltaTime;

        // start and active are set by the caller, since the class has no start method.
        if(elapsed>start+0.5f&&phase==0)
        {
        	target=20*random.nextFloat();
        	if(random.nextFloat()>0.5f)target=-target;
        	phase=1;
        }
        if(elapsed>start+1.5f&&phase==1)
        {
        	phase=0;
        	elapsed=0;
        	// reset clears active, so each activation gives only one wobble.
        	reset();
        }
        
        if(phase==1)
        {
        	wobble=random.nextFloat();
        }
        else wobble=0;
    }
}
