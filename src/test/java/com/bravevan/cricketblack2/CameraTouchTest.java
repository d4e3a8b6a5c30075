/*
 * Checks Camera2D.touchToWorld against hand-computed points for the HUD camera and the field
 * camera, at zoom 1 and 2, plain and mirrored, and checks that a tap in the mirrored shop corner
 * opens the shop. unmirror resets the flag after each test so later tests start unmirrored.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;

import com.game.framework.math.Vector2;

import org.junit.After;
import org.junit.Test;

/** Camera2D's touch conversion in the match scene, plain and mirrored (GameData.setMirrored). */
public class CameraTouchTest extends SoloHost {
    static Vector2 toWorld(com.game.framework.graphics.Camera2D camera, float x, float y) {
        Vector2 v = new Vector2(x, y);
        camera.touchToWorld(v);
        return v;
    }

    static void assertPoint(float x, float y, Vector2 v) {
        assertEquals(x, v.x, 1e-3);
        assertEquals(y, v.y, 1e-3);
    }

    @After
    public void unmirror() {
        GameData.setMirrored(false);
    }

    @Test
    public void touchesToWorldPlainAndMirrored() {
        startToTitle();
        CricketGameScene s = scene();
        // screen pixels, y down -> the HUD's 480x320 and the field's 12x8 units, y up
        assertPoint(30, 280, toWorld(s.viewport, 30, 40));
        // The points imply a 480 by 320 screen: y 40 from the top is 280 on the HUD. On the 12 by
        // 8 field, x = 30 / 480 * 12 = 0.75 and y = 280 / 320 * 8 = 7.
        assertPoint(0.75f, 7, toWorld(s.playfield.camera, 30, 40));
        // the field camera following the ball, zoomed out
        s.playfield.camera.position.set(17, 4);
        // Zoom 2 doubles the visible field to 24 by 16 around the camera position.
        s.playfield.camera.zoom = 2;
        // The screen centre maps to the camera position.
        assertPoint(17, 4, toWorld(s.playfield.camera, 240, 160));
        // x = 17 + (30 / 480 - 0.5) * 12 * 2 = 6.5; y = 4 + (0.5 - 40 / 320) * 8 * 2 = 10.
        assertPoint(6.5f, 10, toWorld(s.playfield.camera, 30, 40));
        // Restored to the defaults so the mirrored checks below start from the plain view.
        s.playfield.camera.position.set(6, 4);
        s.playfield.camera.zoom = 1;

        // Mirrored: the same world, left and right swapped; muting twice changes nothing more.
        GameData.setMirrored(true);
        GameData.setMirrored(true);
        // Mirroring makes the HUD frustum width negative.
        assertEquals(-480, s.viewport.frustumWidth, 0);
        // 450 = 480 - 30; y is unchanged.
        assertPoint(450, 280, toWorld(s.viewport, 30, 40));
        // 11.25 = 12 - 0.75.
        assertPoint(11.25f, 7, toWorld(s.playfield.camera, 30, 40));
        // the shop corner (top right of the HUD) is now at the top left of the screen
        tap(20, 20);
        // Screen (20, 20) becomes HUD (460, 300) when mirrored, which is the shop corner.
        assertEquals(ShopScreen.class, screen().getClass());

        GameData.setMirrored(false);
        // Turning the mirror off restores the plain mapping checked at the start.
        assertEquals(480, s.viewport.frustumWidth, 0);
        assertPoint(30, 280, toWorld(s.viewport, 30, 40));
    }
}
