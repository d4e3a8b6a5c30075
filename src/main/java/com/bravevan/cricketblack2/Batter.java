package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

import java.util.Random;

public class Batter extends GameObject
{
	float wobbleAmount, swingSpeed, swingAngle, slideOffset, slideSpeed; 
	int mode, swingFinished, wobbleDirection, kind; float maxWait, waitTimer; public final Random random;
	
	public Batter(float x, float y, int type)
	{
        super(x, y, 1.21f, 3.25f);
        velocity.y=0;
        velocity.x=0;
		gravity=-5;
		hitCount=0;
		outCount=0;
		active=1;
		maxWait=3f; //max idle period, after which a default action starts
		waitTimer=maxWait; //time spent idle since the last action ended
		mode=0; //measures current move action (e.g. mode 1 is a bat swing)
		kind=type; //selects the default idle action
		swingFinished=0; //set once a bat swing completes
        random = new Random();
	}    
    
    float elapsed=0;
    float gravity;
    int hitCount, outCount;
    int active;
    float shotType;
    
    /**
     * While waitTimer is below maxWait, only position advances; mode handling is skipped until the
     * wait ends.
     */
    public void update (float deltaTime)    
    {
    	if(active==0)return;
    	
	    position.add(velocity.x*deltaTime, velocity.y*deltaTime);   
	    
	    //batter default actions
	    if(waitTimer<maxWait)
	    {
	    	waitTimer+=deltaTime;
	    	// After maxWait seconds, kind 1 returns to idle and any other kind starts the crease
	    	// wobble.
	    	if(waitTimer>maxWait)
	    	{
	    		waitTimer=maxWait;
	    		if(kind==1)
	    		{
	    			mode=0; //return to idle
	    			swingAngle=0;
	    		}
	    		else
	    		{
	    			mode=4; //start a slow side to side wobble
	    			slideOffset=0;
	    		}
	    	}
	    	return;
	    }
	    
	    if(mode==1) //swing bat
	    {
	    	// 2160 degrees per second completes the 360 degree swing in 1/6 s. The angle then
	    	// drops back to 0 with swingFinished set.
	    	swingAngle+=2160*deltaTime;
	    	if(swingAngle>=360)
	    	{
	    		swingAngle=360; //maximum angle of bat swing
	    		swingFinished=1;
		    	swingAngle=0;
		    	// mode stays 1 but is skipped during the wait, and the default action replaces it
		    	// once the wait ends.
		    	waitTimer=0; //same as beginning a default action period
	    	}
	    }
	    
	    if(mode==3) //slide across crease
	    {
	    	// 1500 per second reaches the cap of 100 in about 0.067 s.
	    	slideOffset+=1500*deltaTime;
	    	if(slideOffset>=100)
	    	{
	    		slideOffset=100;
	    		waitTimer=0; //same as beginning a default action period
	    	}
	    }

	    if(mode==4) //wobble on crease
		{
			// Moves between -20 and 0 at 40 per second. A direction of 0 is flipped to -1 on the
			// first update at offset 0.
			slideOffset+=wobbleDirection*40*deltaTime;
			if(slideOffset<=-20)wobbleDirection=1;
			else
			if(slideOffset>=0)wobbleDirection=-1;
		}
	    
	    bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
	    elapsed+=deltaTime;
    }
    
    public void moveTo(float targetX, float targetY)
    {
        position.x=targetX;
        position.y=targetY;
    	
    	bounds.lowerLeft.set(position).sub(bounds.width/2, bounds.height/2);
    }
    
    public void swingBat(float speed)
    {
    	mode=1;
    	swingAngle=0;
    	velocity.x=0;
    	velocity.y=0;
    	swingSpeed=speed;
    }
    
    public void pullBack(float speed)
    {
    	mode=2;
    	velocity.x=speed;
    }
    
    public void slide(float speed)
    {
    	mode=3;
    	velocity.x=0;
    	velocity.y=0;
    	slideSpeed=speed;
    }
    
    public void wobble(float amount)
    {
    	mode=4;
    	velocity.x=0;
    	velocity.y=0;
    	wobbleAmount=amount;
    }
}
