/*
 * Bouncing, spinning effect: start sets a range, speed, spin rate and duration, and update moves
 * positionA and positionB inside that range, turns angle, shrinks the scales late in the run and
 * resets at the end.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;
import com.game.framework.math.Vector2;

public class Spinner extends GameObject
{
	public float positionA=0.2f; public float positionB=0.2f; 
    public Spinner(float x, float y)
    {
        super(x, y, 1,1);
    }
    
    int state=0; float elapsed=0; float limitHigh=0; float limitLow=0; float angle=0; float duration=0;
    float spinSpeed=360; float scaleX=1; float scaleY=1;
    
    public void reset()
    { 
        velocity.set(0,0);
        state=0;
        elapsed=0;
    }
    
    public void update (float deltaTime)
	{
		if(state==0)return;
		
		elapsed+=deltaTime;
		
		// The range check runs before the move, so a value can pass a limit by one step before
		// turning back.
		if(positionA>limitHigh)velocity.y=-velocity.y;
		if(positionA<limitLow)velocity.y=-velocity.y;
        
		positionA+=velocity.y*deltaTime;
		positionB+=velocity.y*deltaTime;
		angle+=spinSpeed*deltaTime;
		
		// A duration of 0 never ends on time, and never shrinks.
		if((duration!=0)&&(elapsed>=duration))
		{
			reset();
		}
		
		// With duration 2, scaleX starts shrinking at 0.4 s at about 0.92 per second, scaleY
		// starts at about 1.54 s at 1 per second, and the spinner resets at 2 s.
		if((duration!=0)&&(elapsed>duration/5))scaleX-=deltaTime/(duration-duration/2.2f);
		if((duration!=0)&&(elapsed>duration/1.3f))scaleY-=deltaTime;
	}
    
    public void start(Vector2 location, float speed, float high, float low, float speed2, float duration1)
	{
		// A running spinner ignores start.
		if(state==1)return;		
		position.set(location.x,location.y);
		velocity.set(0,speed);
		positionA=low;
		positionB=low;
		limitHigh=high;
		limitLow=low;
		duration=duration1;
		spinSpeed=speed2;
        scaleX=1; scaleY=1;
		elapsed=0;
		state=1;						
	}
}
