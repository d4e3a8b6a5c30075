/*
 * Simulates a cone of up to 30 particles under gravity. start puts every particle at one point
 * with a random velocity, and update moves them each frame until elapsed reaches duration.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;
import com.game.framework.math.Vector2;

import java.util.Random;

/**
 * A firework that loops: start throws particleCount particles out from one point, and after
 * duration seconds active drops back to 0 so the caller can start it again. A Burst never
 * started is inactive.
 */
public class Burst extends GameObject
{
	public final Vector2[] positions; final Vector2[] speeds; public final Random random;
	
    public Burst(float x, float y) 
    {
        super(x, y, 1,1);
        // Thirty fixed slots, made once and reused by every start.
        positions=new Vector2[30];
        speeds=new Vector2[30];
        for(int i=0;i<30;i++)
        {
        	positions[i]=new Vector2();
        	speeds[i]=new Vector2();
        }
        random=new Random();
    }
    
    int active=0; int particleCount=0; float elapsed=0; float duration=2.5f; float gravity=-10;
    
    public void update (float deltaTime)    
    {
    	if(active==0)return;
    	
    	elapsed+=deltaTime;
    	for(int i=0;i<particleCount;i++)
    	{
    		// Velocity is updated before position, so each step moves with the new velocity.
    		speeds[i].add(0, gravity*deltaTime);
    		positions[i].add(speeds[i].x*deltaTime, speeds[i].y*deltaTime);
    	}
    	
    	// The particles keep their last positions after this; nothing resets them until the next
    	// start.
    	if(elapsed>=duration)active=0;
    }
		
    /**
     * count is at most 30. Each particle flies at a speed between speed and high, within 15
     * degrees of angle.
     */
	public void start(Vector2 at, float speed, float high, int count, float angle)
	{		
        position.set(at);
		particleCount=count;
		for(int i=0;i<count;i++)
		{
			// An angle of 90 gives directions spread from 75 to 105 degrees.
			float direction=(float)Math.toRadians(angle-15+random.nextFloat()*30);
			// The pace is uniform between speed and high; with speed 5 and high 8 it is anywhere
			// from 5 to 8.
			float pace=speed+random.nextFloat()*(high-speed);
			positions[i].set(at);
			speeds[i].set(pace*(float)Math.cos(direction), pace*(float)Math.sin(direction));
		}
		elapsed=0;
		active=1;
	}
}
