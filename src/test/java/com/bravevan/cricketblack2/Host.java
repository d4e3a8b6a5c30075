/*
 * Runs MainActivity under Robolectric as a 480x320 landscape app. The activity's renderer gets a
 * GL10 proxy, and its surface callbacks are called by hand. start must run first, because it sets
 * controller, activity and view, which every other helper uses. Each frame moves the main looper's
 * clock by that frame's share of a second before onDrawFrame, so game time follows the frame
 * count. tap and back draw frames after sending their input, so the game has handled it before the
 * test reads state.
 */
package com.bravevan.cricketblack2;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.lang.reflect.Proxy;
import java.time.Duration;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The host's part, which a device plays elsewhere: starts MainActivity on a 480x320 landscape
 * screen, gives the renderer a GL10, draws frames with game time advancing 1/60 s each, and sends
 * taps and back presses. The start driver (Play) and the tests drive the game through it.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {

    /** Draw real pixels into the frame (for shots); off, the game draws as usual but no pixel is set. */
    boolean pixels;
    /**
     * Counts the frames drawn by this test instance. frame uses the running total to split each
     * second into whole milliseconds.
     */
    long frames;
    ActivityController<MainActivity> controller;
    MainActivity activity;
    GLSurfaceView view;
    /**
     * Every GL call that returns int gives 1 and every other call gives null, so rendering runs
     * without a GL context.
     */
    final GL10 gl = (GL10) Proxy.newProxyInstance(GL10.class.getClassLoader(), new Class<?>[] {GL10.class},
            (proxy, method, args) -> method.getReturnType() == int.class ? 1 : null);

    /**
     * Each test gets new files, but the game's statics live on in the test JVM; these three are
     * kept by GameData.load when no settings file exists, so set them to a fresh install's values.
     */
    @Before
    public void freshInstall() {
        GameData.sfxEnabled = true;
        GameData.musicEnabled = true;
        GameData.tutorialActive = true;
    }

    /** Launches the app and hands it its GL surface. */
    void start() {
        // Every media source reports a length of 600 s and no preparation delay, so the game's
        // sounds and music can be prepared and played.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600_000, 0));
        // setup takes the activity through create, start and resume.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        view = find(activity.getWindow().getDecorView());
        // The surface is created and sized here at 480x320, as a landscape device would report it.
        activity.onSurfaceCreated(gl, null);
        activity.onSurfaceChanged(gl, 480, 320);
        if (!pixels) {
            try {
                // Setting GLGraphics' private canvas to null makes drawing set no pixel. A failed
                // lookup ends the test instead of quietly drawing pixels.
                java.lang.reflect.Field canvas = activity.getGLGraphics().getClass().getDeclaredField("canvas");
                canvas.setAccessible(true);
                canvas.set(activity.getGLGraphics(), null);
            } catch (ReflectiveOperationException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Searches the view tree depth first in child order and returns the first GLSurfaceView found,
     * or null if there is none.
     */
    static GLSurfaceView find(View v) {
        if (v instanceof GLSurfaceView) return (GLSurfaceView) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GLSurfaceView found = find(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** One frame: the clock moves on 1/60 s (16 or 17 ms, exactly 1 s every 60 frames), then the game draws. */
    void frame() {
        frames++;
        // The millisecond step is the difference of whole-number cumulative times. Frame 1 gives
        // 16 - 0 = 16, frame 2 gives 33 - 16 = 17, and frame 60 gives 1000 - 983 = 17, so rounding
        // never drifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(frames * 1000 / 60 - (frames - 1) * 1000 / 60));
        activity.onDrawFrame(gl);
    }

    void waitSeconds(float seconds) {
        // Draws round(seconds * 60) frames, so 0.75 s gives 45 frames.
        for (int i = 0; i < Math.round(seconds * 60); i++) frame();
    }

    /** Draws frames until the condition holds; fails after the given game seconds. */
    void waitUntil(java.util.function.BooleanSupplier condition, float seconds) {
        // The condition is checked before each frame, so a condition that already holds draws
        // nothing. With a limit of 5 s, up to 301 frames are drawn before the failure, which
        // reports status().
        for (int i = 0; !condition.getAsBoolean(); i++) {
            if (i > seconds * 60) throw new AssertionError("not reached in " + seconds + " s: " + status());
            frame();
        }
    }

    /** Closes the app and launches it again: what was saved to files survives, nothing else. */
    void restart() {
        // The old activity goes through pause, stop and destroy in lifecycle order before start
        // builds a new one and reassigns the fields.
        controller.pause().stop().destroy();
        start();
    }

    Object screen() {
        return activity.getCurrentScreen();
    }

    CricketGameScene scene() {
        // Throws ClassCastException when another screen is showing.
        return (CricketGameScene) screen();
    }

    CricketGame game() {
        // Reads the static active game, which can be null.
        return CricketGameScene.activeGame;
    }

    void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // The event's down time and event time are the same moment. It goes to the GL view so the
        // game's touch handling sees it, and is recycled once dispatched.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger down, one frame, the finger up, one frame. */
    void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        frame();
        touch(MotionEvent.ACTION_UP, x, y);
        frame();
    }

    void back() {
        // The frame after the press lets the game act on it.
        activity.onBackPressed();
        frame();
    }

    void shot(String file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Saves the current frame bitmap as a PNG. It only shows the game when pixels was set
            // before start.
            activity.getGLGraphics().getFrame().compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    String status() {
        CricketGame game = CricketGameScene.activeGame;
        // Builds the message waitUntil reports on failure. The score and balls part is left out
        // when there is no active game.
        return (activity.isFinishing() ? "finished " : "") + activity.getCurrentScreen().getClass().getSimpleName()
                + " gameType=" + GameData.gameType
                + (game == null ? "" : " score=" + game.score + " ballsLeft=" + game.ballsLeft)
                + " coins=" + GameData.coinBalance;
    }
}
