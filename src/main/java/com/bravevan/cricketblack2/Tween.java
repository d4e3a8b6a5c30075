/*
 * Linear value ramp over duration seconds: direction 0 falls from 1 to 0, any other direction
 * rises from 0 to 0.8, and reset leaves value at the end it reached.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

public class Tween extends GameObject
{
	float direction;
	int running=0;	
	
	public Tween(float x, float y)
	{
        super(x, y, 1,1);
	}	
	
	float elapsed=0; float duration=0; float value=0;

    public void reset()
	{ 
        running=0;
        if(direction==0)value=0;
        else
        value=0.8f;
		elapsed=0; 
	}
	
	public void update (float deltaTime)
    {
        if(running==0)return;

        elapsed+=deltaTime;

        if(direction==0)
        {
        	// Falling takes the full duration, while rising stops at 0.8 and so takes 0.8 of the
        	// duration; for duration 1 that is 0.8 s.
        	value-=(1/duration)*deltaTime;
        	if(value<=0)reset();
        }
        else
        {
        	value+=(1/duration)*deltaTime;
        	if(value>=0.8f)reset();
        }
    }
	
	public void start(float duration1, int dir)
	{	
		duration=duration1;
		direction=dir;
		
		elapsed=0;
        if(direction==0)value=1;
        else value=0;
		running=1;		
	}
}
