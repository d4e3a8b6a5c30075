/*
 * Holds an aim marker's position in a 1 by 1 box and its kind.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

public class AimState extends GameObject
{
	int kind;
	
    public AimState(float x, float y, int kind) 
    {
        super(x, y, 1,1);
        this.kind=kind;
    }
}
