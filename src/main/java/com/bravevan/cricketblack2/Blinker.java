/*
 * Counts seconds for a wait. start places it, stores its size, duration and kind, and zeroes the
 * count; update then adds each frame's time only while running.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

/**
 * A wait timer: while running, waitTime counts the seconds since start. sent stays 0 until the
 * online code marks the opening message as sent.
 */
public class Blinker extends GameObject
{
    public Blinker(float x, float y) 
    {
        super(x, y, 1,1);
    }
    
    /**
     * update never compares waitTime with duration; the caller decides when the wait is over.
     */
    int running=0; float waitTime=0; int sent=0;
    float width, height, duration; int kind;
    
    public void update (float deltaTime)    
    {
    	if(running==0)return;
    	
    	waitTime+=deltaTime;
    }
		
	public void start(float x, float y, float width, float height, float duration, int kind)
	{		
        position.set(x,y);
		this.width=width;
		this.height=height;
		this.duration=duration;
		this.kind=kind;
		// Reset so each start counts from zero; stop keeps the count as it was.
		waitTime=0;
		running=1;
	}
	
	public void stop()
	{
		running=0;
	}
	
	public boolean isRunning()
	{
		return running==1;
	}
}
