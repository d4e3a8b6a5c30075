/*
 * Adds match helpers on top of Host. After the title is reached, the two game fonts are wrapped so
 * that every text they draw is appended to the shared drawn list. Tests then read one frame's
 * texts, or check through reflection that a screen finished its sprite batches and covered most of
 * the frame. Launch and relaunch must go through launch or relaunch for the text log to be in
 * place. The batting helpers wait on the ball's state fields and tap on the batter's side,
 * mirrored in a second innings.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import com.game.framework.graphics.Font;
import com.game.framework.graphics.SpriteBatcher;
import com.game.framework.impl.GLGraphics;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

/**
 * Helpers shared by the chase, multiplayer, shop and outcome tests: a log of the texts the two
 * game fonts draw, a check that a screen drew its images, the taps that bat in a match, and the
 * end-of-ball check of CricketGame.
 */
abstract class MatchHost extends Host {
    /** One drawn text, with where its first glyph went (world units of the drawing camera). */
    static final class Text {
        final String text;
        final float x, y;

        Text(String text, float x, float y) {
            this.text = text;
            this.x = x;
            this.y = y;
        }
    }

    /**
     * Static and shared by every TextLog. Only textsOfFrame and callers that clear it empty it, so
     * otherwise it keeps growing frame after frame.
     */
    static final List<Text> drawn = new ArrayList<>();

    /** Draws with the game's font and notes the text. */
    static final class TextLog extends Font {
        final Font real;

        TextLog(Font real) {
            // The superclass constructor only needs some texture and sizes; drawTextAlpha hands
            // the actual drawing to real.
            super(GameAssets.myItemsTexture, 0, 0, 1, 1, 1);
            this.real = real;
        }

        @Override
        public void drawTextAlpha(SpriteBatcher batcher, String text, float x, float y, float width, float height,
                float alpha) {
            // Trimming lets padded on-screen strings match plain labels such as "P1".
            drawn.add(new Text(text.trim(), x, y));
            real.drawTextAlpha(batcher, text, x, y, width, height, alpha);
        }
    }

    /** Launches the app (as first installed: see Host.freshInstall), waits for the title and starts the text log. */
    void launch() {
        start();
        reachTitle();
    }

    /** Closes the app and launches it again (see launch). */
    void relaunch() {
        restart();
        reachTitle();
    }

    private void reachTitle() {
        waitUntil(() -> screen() instanceof CricketGameScene, 10);
        // The fonts are wrapped only after the title is up, so the title's assets are in place to
        // be wrapped.
        GameAssets.tapFont = new TextLog(GameAssets.tapFont);
        GameAssets.smallFont = new TextLog(GameAssets.smallFont);
    }

    /** Draws one frame with an empty text log, and returns the texts of that frame. */
    List<String> textsOfFrame() {
        drawn.clear();
        frame();
        List<String> texts = new ArrayList<>();
        for (Text t : drawn) texts.add(t.text);
        return texts;
    }

    /**
     * The current screen drew its images: every sprite batch of the screen reached endBatch (a
     * missing image or a failing draw step ends the frame early, and the screen swallows the
     * error), and most of the frame is covered once the screen has faded in.
     */
    void assertDrew() throws Exception {
        // The screen needs 45 frames to fade in before the check.
        waitSeconds(0.75f); // past the fade-in
        // this frame is drawn with pixels (the host's tests draw none)
        GLGraphics graphics = activity.getGLGraphics();
        Field canvas = GLGraphics.class.getDeclaredField("canvas");
        canvas.setAccessible(true);
        // A Canvas on the frame bitmap takes real pixels for this single frame. The canvas is set
        // back to null right after, so later frames stay pixel-free.
        canvas.set(graphics, new Canvas(graphics.getFrame()));
        frame();
        canvas.set(graphics, null);
        Object screen = screen();
        int batches = 0;
        // Walks from the screen's class up to Object and checks every SpriteBatcher field. A
        // non-null texture means the batch never reached endBatch. At least one batcher must
        // exist.
        for (Class<?> c = screen.getClass(); c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                if (f.getType() == SpriteBatcher.class) {
                    f.setAccessible(true);
                    Field texture = SpriteBatcher.class.getDeclaredField("texture");
                    texture.setAccessible(true);
                    assertNull(screen.getClass().getSimpleName() + " stopped drawing midway",
                            texture.get(f.get(screen)));
                    batches++;
                }
            }
        }
        assertTrue(batches > 0);
        Bitmap frame = activity.getGLGraphics().getFrame();
        int covered = 0, samples = 0;
        // Samples every 10th pixel from 5. On 480x320 that is 48 x 32 = 1536 samples, so more than
        // 768 must be non-black.
        for (int y = 5; y < frame.getHeight(); y += 10) {
            for (int x = 5; x < frame.getWidth(); x += 10) {
                samples++;
                if (frame.getPixel(x, y) != Color.BLACK) covered++;
            }
        }
        assertTrue(screen.getClass().getSimpleName() + " left the frame blank", covered > samples / 2);
    }

    /** Runs CricketGame's end-of-ball check (private) on the given game. */
    static void resolveOutcome(CricketGame game) throws Exception {
        Method m = CricketGame.class.getDeclaredMethod("resolveOutcome");
        m.setAccessible(true);
        m.invoke(game);
    }

    /** Screen x of a point in the match scene's 480-wide world, mirrored in a second innings. */
    float screenX(float worldX) {
        // World x 60 becomes 420 when the innings is mirrored.
        return GameData.mirrored ? 480 - worldX : worldX;
    }

    /** Waits for the ball to come to the batter and swings so that it is struck cleanly. */
    void batWhenBallArrives() {
        CricketGame g = game();
        if (GameData.tutorialActive) {
            // the first ball of a player is held at the bat until the tap
            waitUntil(() -> g.tapHintState == 1 && g.ball.state == 1, 20);
        } else {
            // Waits until the bowled ball is unstruck and within one unit in front of the batter.
            waitUntil(() -> g.ball.state == 1 && g.ball.hitStage == 0
                    && g.ball.position.x <= g.batter.position.x + 1.0f, 20);
        }
        // Taps at the batter's end, on the mirrored side in a second innings.
        tap(screenX(60), 160);
    }

    /** Waits until the ball has come to rest after the swing (or went past the bat). */
    void waitBallDone() {
        CricketGame g = game();
        // First waits for the swing's result (ballDone 1) or the ball going past (hitStage 1).
        // Then it waits for the ball to rest with ballDone back at 0, or for the innings to end.
        waitUntil(() -> g.ballDone == 1 || g.ball.hitStage == 1, 20);
        waitUntil(() -> g.ball.state == 0 && g.ballDone == 0 || g.state == 2, 30);
    }
}
