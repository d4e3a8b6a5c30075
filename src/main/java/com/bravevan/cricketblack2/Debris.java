/*
 * Short-lived debris piece: start launches it with a velocity chosen by power, update pulls it
 * down under scaled gravity and counts its life down, and reset stops it once life runs out.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;
import com.game.framework.math.Vector2;

public class Debris extends GameObject
{
    public Debris(float x, float y)
    {
        super(x, y, 32,40);
        
        state=0;
        startY=0;
        bigShot=0;
        gravity=-7;
    }
	
    int state=0; float startY=0; float life=0; int active=0; float phase=0; int bigShot; float gravity;

    public void reset()
    {
        velocity.set(0,0);
        active = 0;
    }
    
    public void update (float deltaTime)    
    {
    	if(active==0)return;
    	
    	// Gravity is scaled by 40, so with -6 the vertical speed drops by 240 each second.
    	velocity.add(0,gravity*40*deltaTime);
	    position.add(velocity.x*deltaTime, velocity.y*deltaTime);	    
	    bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
	    
	    life-=deltaTime;
	    // Big shots burn life twice as fast: with life 1, a power-1 piece lasts about 0.5 s and
	    // other pieces about 1 s.
	    if(bigShot==1)life-=deltaTime;
		if(life<=0)
    	{
	    	reset();	    	
    	}
	    phase+=deltaTime*0.5f;
    }
    
    public void start(Vector2 centre, int power)
	{	
		// A piece that is still flying ignores start, so it is not thrown again mid-flight.
		if(active==1)return;
		life=1;
        startY=centre.y; 
        position.set(centre.x,centre.y); 
        bigShot=0;
		if(power==1)
		{
			velocity.set(240,600);
			bigShot=1;
		}
		else
		{
			if(power==2)
			{
				velocity.set(-120,240);
			}
			else velocity.set(0,480);
		}
		gravity=-6;
		active=1;
	}
}
