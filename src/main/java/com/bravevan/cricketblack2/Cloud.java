/*
 * A cloud as a plain game object in a 1 by 1 box.
 */
package com.bravevan.cricketblack2;

import com.game.framework.GameObject;

public class Cloud extends GameObject
{
    public Cloud(float x, float y) 
    {
        super(x, y, 1,1);
    }
}
