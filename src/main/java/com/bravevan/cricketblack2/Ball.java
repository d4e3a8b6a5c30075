/*
 * Steps the ball one frame at a time after launch sets its velocity and flags. While the ball is
 * in the air, update applies drag, gravity and bounces. When a bounce is too weak, the ball
 * switches to rolling. When the ball is done, update clears state, which is the flag callers poll.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

/**
 * The cricket ball. A bowled ball (hitStage 0) keeps speed as its horizontal velocity, so a new
 * speed written in flight applies at once, and it comes to rest at exactly x -1 once it has passed
 * the batter. A struck ball (hitStage 1) slows in the air, loses pace at each bounce, then rolls to
 * rest, so its resting x is the distance of the shot. Both fall under CricketGame.GRAVITY and
 * bounce off the ground, spin scaling the bounce; a new spin applies at the next bounce.
 * Launched from x 2.5, CricketGame's shots (speed/lift) come to rest near: 16/5 at 40, 22/6.5
 * at 60, 27/10 at 87, 36/6.5 at 102, 38/8 at 114, and a perfect 41/15.5 to 44.6/18 at 148 to 167.
 */
public class Ball extends GameObject
{
	// y of the ball's centre when it touches the ground (the batter's feet are at 2.63 - 3.25 / 2)
	static final float GROUND=1.1f;
	static final float BOUNCE=0.35f; // share of the falling speed kept by a bounce, times spin
	static final float DRAG=0.25f; // share of a struck ball's pace lost per second in the air
	static final float GRIP=0.8f; // share of a struck ball's pace kept by a bounce
	static final float ROLL=3.0f; // slowing of a rolling struck ball, per second
	static final float SETTLE=1.0f; // a bounce slower than this turns into rolling
	
    public Ball(float x, float y) 
    {
        super(x, y, 0.2f,0.2f);
    }
    
    /**
     * update acts only while state is 1. Once rolling is 1, gravity and the ground check are
     * skipped. With dt 1/60, drag on a struck ball at pace 40 takes off about 0.17 per frame.
     */
    int state=0; int visible=0; int hitStage=0; int rolling=0; float speed=0; float spin=1;
    
    /**
     * dt 0 changes nothing, which is how play is frozen.
     */
    public void update (float deltaTime)    
    {
    	if(state==0)return;
    	if(deltaTime==0)return;
    	
    	// A bowled ball's x velocity is rewritten from speed every frame, so drag and grip never
    	// change it.
    	if(hitStage==0)velocity.x=speed;
    	else if(rolling==0)velocity.x-=velocity.x*DRAG*deltaTime;
    	
    	// Rolling skips gravity, so the ball stays on the ground line.
    	if(rolling==0)velocity.add(CricketGame.GRAVITY.x*deltaTime, CricketGame.GRAVITY.y*deltaTime);
    	position.add(velocity.x*deltaTime, velocity.y*deltaTime);
    	
    	if(rolling==0&&position.y<=GROUND)
    	{
    		// Snapped back to the ground so the ball never ends a frame below it.
    		position.y=GROUND;
    		// A ball falling at -10 with spin 1 leaves the ground at 3.5 upward.
    		velocity.y=-velocity.y*BOUNCE*spin;
    		if(hitStage==1)velocity.x*=GRIP;
    		// A ball falling at -2 bounces up at only 0.7, below SETTLE, so it starts rolling
    		// instead.
    		if(velocity.y<SETTLE)
    		{
    			velocity.y=0;
    			rolling=1;
    		}
    	}
    	
    	// A bowled ball ignores rolling here and keeps its speed along the ground until it reaches
    	// -1.
    	if(hitStage==0)
    	{
    		// past the batter and unplayed
    		if(position.x<=-1)
    		{
    			position.x=-1;
    			velocity.set(0,0);
    			state=0;
    		}
    	}
    	else if(rolling==1)
    	{
    		// From a pace of 6 the ball stops after 2 seconds; a pace already at or below 0 stops
    		// it on the same frame.
    		velocity.x-=ROLL*deltaTime;
    		if(velocity.x<=0)
    		{
    			velocity.set(0,0);
    			state=0;
    		}
    	}
    }
		
    /**
     * Sends the ball off from where it is: speed along x, lift along y. hit 1 marks a struck ball
     * and stays set after it comes to rest, until the next launch.
     */
	public void launch(float speed, float lift, int hit, float spin)
	{		
		// Stored so that a bowled ball re-reads it on every update.
		this.speed=speed;
		velocity.set(speed,lift);
		this.spin=spin;
		hitStage=hit;
		// Cleared so a relaunched ball can fall and bounce again.
		rolling=0;
		visible=1;
		state=1;
	}
}
