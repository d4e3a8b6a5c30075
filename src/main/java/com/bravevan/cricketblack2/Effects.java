/*
 * Grow-then-shrink effect with no start method, so callers set limit, velocity.y, phase and active
 * themselves: travel and baseOffset rise until travel passes limit, then fall until travel reaches
 * 0.05, when it resets.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

public class Effects extends GameObject
{
	public float travel=0.2f; public float baseOffset=0.2f;
    public Effects(float x, float y) 
    {
        super(x, y, 1,1);
    }
        
    int active=0; 
    float elapsed=0; float limit=0; int phase=0; int flag=0;
    
    public void reset()
    { 
        velocity.set(0,0);
        active = 0;
    }
    
    public void update (float deltaTime)    
    {
    	elapsed+=deltaTime;

        if(active==0)return;
    	
    	// With limit 1 and velocity.y 2, travel climbs from 0.2 past 1 in about 0.4 s, is clamped
    	// to 1, then falls to 0.05 in about 0.48 s.
    	if((travel>limit)&&(phase==0))
    	{
    		phase=1;
    		travel=limit;
    	}
    	else if((travel<=0.05f)&&(phase==1))
    	{
    		phase=2;
    		// reset does not clear phase, so it stays 2 until a caller sets it back to 0.
    		reset();
    	}
    		       
        if(phase==0)
        {            
			travel+=velocity.y*deltaTime;
			baseOffset+=deltaTime*velocity.y;
        }
        else
        {           
			travel-=velocity.y*deltaTime;
			baseOffset-=deltaTime*velocity.y;
        }  
    }   
}
