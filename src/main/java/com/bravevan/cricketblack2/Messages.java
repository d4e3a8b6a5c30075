/*
 * Timed on-screen message: start sets text, box size and lifetime, and update fades it in at 4 per
 * second, blinks it, then fades it out after the lifetime and turns it off.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

public class Messages extends GameObject 
{
	float timeLeft;
	public float boxWidth=0.2f; public float boxHeight=0.2f;
    public Messages()
    {
        super(0, 0, 1,1);
    }
    
    int state=0; float age=0; String text="";
    float alpha=1; float expired=0; float holdTime=0;
	int style=0;
	int blink=1;
	
    /**
     * Clears only state; alpha, age and timers keep their values until the next start.
     */
    public void reset()
    {
        state=0;
    }
    
    public void update (float deltaTime)    
    {
    	if(state==0)return;
    	
    	age+=deltaTime;
    	// blink is on for one holdTime, then off for the next.
    	blink=((int)(age/holdTime))%2==0?1:0;
    	// With lifetime 2, alpha reaches 1 after 0.25 s, expired is set at 2 s and the message is
    	// gone by 2.25 s.
    	timeLeft-=deltaTime;
		if(timeLeft<=0)
		{
			timeLeft=0;
			expired=1;
		}

		if(expired==1)
		{
			alpha-=deltaTime*4;
			if(alpha<=0)
			{
				state=0;
				alpha=0;
			}
		}
		else
		{
			if(alpha<1)
			{
				alpha+=deltaTime*4;
				if(alpha>1)alpha=1;
			}			
		}
    }
    
    /**
     * Both overloads reset the same fields; this one uses style 0.
     */
    public void start(float x, float y, float w, float h, String text, float lifeTime)
	{
        this.text=text; position.x=x; position.y=y;
        this.boxWidth=w; this.boxHeight=h;
        alpha=0;
        timeLeft=lifeTime;
        expired=0;
        age=0;
        state=1;
        holdTime=0.5f;
        style=0;
	}
    
    public void start(float x, float y, float w, float h, String text, float lifeTime, int style)
	{
        this.text=text; position.x=x; position.y=y;
        this.boxWidth=w; this.boxHeight=h;
        alpha=0;
        timeLeft=lifeTime;
        expired=0;
        age=0;
        state=1;
        holdTime=0.5f;
        this.style=style;
	}
}
