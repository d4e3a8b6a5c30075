/*
 * A stump game object sized by the class-wide defaults: 1 wide and 4 high.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

public class Stump extends GameObject
{
	static float defaultWidth=1; static float defaultHeight=4;
	
    public Stump(float x, float y) 
    {
        super(x, y, defaultWidth, defaultHeight);
    }
}
