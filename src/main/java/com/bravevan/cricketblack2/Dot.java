/*
 * A drifting dot that, once started, moves by its velocity, spins 360 degrees per second, pulses
 * between about 0.05 and 0.5, and wraps around a 480 by 320 area.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

public class Dot extends GameObject
{
    public float screenWidth = 480;
    public float screenHeight = 320;
    
    public Dot(float x, float y) 
    {
        super(x, y, 1,1);
        screenWidth=480;
        screenHeight=320;
    }
    
    float angle, pulse; int moving=0; float time=0; float speed=0; int pulseDir=0; int index=0;    
    
    public void update (float deltaTime)    
    {
        time+=deltaTime;

        // time keeps counting before start, but nothing moves until moving is set.
        if(moving==0)return;
        
		position.x+=velocity.x*deltaTime;
		position.y+=velocity.y*deltaTime;
		angle+=360*deltaTime;
		if(pulse<=0.05f)pulseDir=1;
		if(pulse>=0.5f)pulseDir=-1;
		// At deltaTime/3 per second, one sweep from 0.05 to 0.5 takes about 1.35 s.
		pulse+=deltaTime/3*pulseDir;
		
		// Wrapping jumps to the opposite edge; x = -2 becomes 480 and x = 481 becomes 0.
		if(position.x<0)position.x=screenWidth;
		if(position.y<0)position.y=screenHeight;
		
		if(position.x>screenWidth)position.x=0;
		if(position.y>screenHeight)position.y=0;		
    }
		
	public void start(float x, float y, float vX, float vY, int arrayIndex)
	{		
        position.set(x,y);
		velocity.set(vX,vY);
		angle=0;
		index=arrayIndex;
		moving=1;
	}
}
