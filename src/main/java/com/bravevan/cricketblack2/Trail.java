/*
 * Runs a rocket in two phases chosen by pieceCount. While pieceCount is 0, the body rises under
 * gravity. Once elapsed reaches fuse, twenty pieces start from the body's position and move until
 * fuse plus pieceTime. Callers can poll finished to learn when the rocket is over.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;
import com.game.framework.math.Vector2;

import java.util.Random;

/**
 * A rocket: it rises from its start point as one streak width by height, and after fuse seconds
 * bursts into pieces that fly apart at speeds between low and high. When the pieces have flown for
 * pieceTime seconds it ends by itself (active 0, visible 0, finished 1).
 */
public class Trail extends GameObject
{
	public final Vector2[] pieces; final Vector2[] speeds; public final Random random;
	
    /**
     * With active 1 and no call to start, fuse is 0, so the first update bursts the rocket where
     * it was built.
     */
    public Trail(float x, float y, int active, float width, float low, float high) 
    {
        super(x, y, width, 0.1f);
        this.active=active;
        this.width=width;
        this.low=low;
        this.high=high;
        pieces=new Vector2[20];
        speeds=new Vector2[20];
        for(int i=0;i<20;i++)
        {
        	pieces[i]=new Vector2();
        	speeds[i]=new Vector2();
        }
        random=new Random();
    }
    
    int active=0; int visible=0; int finished=0; int pieceCount=0;
    float width; float height=0.1f; float low, high; float elapsed=0; float fuse=0; float pieceTime=1;
    float gravity=-10;
    
    public void update (float deltaTime)    
    {
    	if(active==0)return;
    	
    	elapsed+=deltaTime;
    	if(pieceCount==0)
    	{
    		// Launched at speed 10, gravity -10 brings the body to a stop after 1 second.
    		velocity.add(0, gravity*deltaTime);
    		position.add(velocity.x*deltaTime, velocity.y*deltaTime);
    		// Once fuse has passed, pieceCount becomes 20, so later frames take the piece branch
    		// below.
    		if(elapsed>=fuse)
    		{
    			// the burst: every piece starts where the rocket is
    			pieceCount=pieces.length;
    			for(int i=0;i<pieceCount;i++)
    			{
    				float direction=random.nextFloat()*(float)Math.PI*2;
    				float pace=low+random.nextFloat()*(high-low);
    				pieces[i].set(position);
    				speeds[i].set(pace*(float)Math.cos(direction), pace*(float)Math.sin(direction));
    			}
    		}
    		// Returns so the pieces first move on the next frame.
    		return;
    	}
    	
    	for(int i=0;i<pieceCount;i++)
    	{
    		speeds[i].add(0, gravity*deltaTime);
    		pieces[i].add(speeds[i].x*deltaTime, speeds[i].y*deltaTime);
    	}
    	// With fuse 1.5 and pieceTime 1, the rocket ends at 2.5 seconds.
    	if(elapsed>=fuse+pieceTime)
    	{
    		active=0;
    		visible=0;
    		finished=1;
    	}
    }
		
	public void start(Vector2 at, float speed, float fuse)
	{		
        position.set(at);
		velocity.set(0,speed);
		this.fuse=fuse;
		// pieceCount 0 puts the rocket back in its rising phase.
		pieceCount=0;
		elapsed=0;
		finished=0;
		visible=1;
		active=1;
	}
}
