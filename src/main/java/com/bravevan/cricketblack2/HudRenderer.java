/*
 * Renders one frame of a 12-by-8-unit side-scrolling match view with OpenGL ES 1.0 sprite
 * batching. updateCamera places the camera from the ball position, derives scrollX as the camera's
 * offset from its resting x of 6, and then calls drawScene. drawScene turns on alpha blending,
 * opens one batch, adds sprites back to front, and closes the batch; the player helpers it calls
 * add their sprites into that open batch. Those helpers pick bat, shoe and head-gear regions from
 * kit levels held in GameData for batMode 0, or in gameState for batMode 1 in gameType 2, and take
 * a pose number that shifts each piece onto the current body frame. scrollX and the loopIndex
 * counter are fields shared across these calls.
 */
package com.bravevan.cricketblack2;

import android.opengl.GLES10;

import com.game.framework.graphics.Camera2D;
import com.game.framework.graphics.SpriteBatcher;
import com.game.framework.impl.GLGraphics;
import com.game.framework.math.Vector2;

import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Draws the match scene each frame. It moves the camera after the ball, then draws the background,
 * posts, rockets, fireworks, both players with their kit, the ball, effects and text into one
 * sprite batch. Later draws land over earlier ones.
 */
public class HudRenderer {

    float offset = 3.0f, scale = 0.0f, speed = 0.0f, phase = 0.0f, elapsed = 0.0f;
    Random random;
    /**
     * Fetched again from glProvider at the start of each drawScene call.
     */
    GL10 gl;
    Vector2 origin;
    SpriteBatcher spriteBatch;
    CricketGame gameState;
    GLGraphics glProvider;
    Camera2D camera;
    /**
     * Loop counter kept as a field and shared by every loop in drawScene; each loop sets it to 0
     * first, so no loop depends on the value an earlier loop left behind.
     */
    int loopIndex;
    /**
     * How far the camera has moved past its lowest x of 6, set in updateCamera. drawScene adds it
     * to things placed relative to the view (backgrounds, rockets, fireworks, styled messages),
     * while posts, markers, players and the ball use world x directly.
     */
    float scrollX;

    /**
     * Keeps references to the graphics wrapper, the shared batcher and the game state; the methods
     * here read the game state each frame and never assign to it.
     */
    public HudRenderer (GLGraphics glGraphics, SpriteBatcher batcher, CricketGame game) {
        glProvider = glGraphics;
        gameState = game;
        if (GameData.mirrored) {
            // When mirrored, the camera gets a width of -12 instead of 12. The mirrored branches in
            // drawScene draw digits and messages with negative widths, so a change on one side
            // needs the other.
            camera = new Camera2D(glGraphics, -12.0f, 8.0f);
        } else {
            // Half of these sizes, 6 and 4, are the resting camera position that updateCamera
            // falls back to.
            camera = new Camera2D(glGraphics, 12.0f, 8.0f);
        }
        spriteBatch = batcher;
        random = new Random();
        scrollX = 0.0f;
        phase = 0.0f;
        speed = 0.0f;
        origin = new Vector2(0.0f, 0.0f);
    }

    /**
     * Draws the batter body, then its bat, shoes and head gear, so the kit lies over the body.
     * Modes 0 and 4 use the standing sprite and pose 0; every other mode uses the action sprite
     * and pose 1, and the helpers use that pose to move each piece onto the matching frame.
     */
    public void drawPlayer () {
        int pose;
        if (gameState.batter.mode == 0 || gameState.batter.mode == 4) {
            // The body is 1.21 wide and 3.25 high; the kit helpers offset by half these sizes,
            // 0.605 and 1.625, to reach the sprite's edges.
            spriteBatch.drawSpriteAlpha(gameState.batter.position.x, gameState.batter.position.y, 1.21f, 3.25f, GameAssets.playerSprite, gameState.timeScale);
            pose = 0;
        } else {
            spriteBatch.drawSpriteAlpha(gameState.batter.position.x, gameState.batter.position.y, 1.21f, 3.25f, GameAssets.playerActionSprite, gameState.timeScale);
            pose = 1;
        }
        drawBat(pose);
        drawBatterShoes(pose);
        drawBatterHeadGear(pose);
    }

    /**
     * Moves the camera from the ball, rebuilds the projection and draws the frame. The camera
     * follows while ballState is not -1 and frozen is 0; otherwise it keeps last frame's position,
     * so the view holds still.
     */
    public void updateCamera (float deltaTime) {
        if (gameState.ballState != -1) {
            if (gameState.frozen == 0) {
                // The ball sits 3 units right of the view centre, with a floor of 6 so the view
                // never reaches left of world x 0. Ball x 20 gives camera x 17 and scrollX 11;
                // ball x 4 gives 1, raised to 6.
                camera.position.x = gameState.ball.position.x - 3.0f;
                if (camera.position.x < 6.0f) {
                    camera.position.x = 6.0f;
                }
                // Above height 8 the camera rises with the ball, keeping it 4 units above centre:
                // ball y 10 gives camera y 6. At y 8 both branches give 4, so the switch causes no
                // jump.
                if (gameState.ball.position.y > 8.0f) {
                    camera.position.y = gameState.ball.position.y - 8.0f + 4.0f;
                } else {
                    camera.position.y = 4.0f;
                }
            }
        }
        // The matrices are set before drawScene so this frame's sprites use the new camera
        // position.
        camera.setViewportAndMatrices();
        // Derived after the camera has moved; with the floor of 6 above it is never negative.
        scrollX = camera.position.x - 6.0f;
        drawScene();
    }

    /**
     * Draws the batter's two shoes for pose 0 or any other pose, each turned 5 degrees and 1.345
     * below the body centre (half the 3.25 height, less 0.28). Levels 1 to 4 pick shoe1 to shoe4;
     * a level above 4 matches no branch and no shoes are drawn.
     */
    public void drawBatterShoes(int pose) {
        float rightInset;
        float leftInset;
        // The insets place the two shoes at x - 0.33 and x + 0.195 for pose 0, and at x - 0.355
        // and x + 0.565 for pose 1.
        if (pose == 0) {
            rightInset = 0.41f;
            leftInset = 0.275f;
        } else {
            rightInset = 0.04f;
            leftInset = 0.25f;
        }

        // The default shoe0 is drawn unless a level is active. A level is active when
        // shoeLevel is above 0 in batMode 0, or when opponentShoeLevel is above 0 in batMode 1 with
        // gameType 2. Any other batMode also gets the default.
        if ((GameData.shoeLevel <= 0 || gameState.batMode != 0)
                && (gameState.opponentShoeLevel <= 0 || gameState.batMode != 1 || GameData.gameType != 2))
        {
            // Left shoe: batter x - 0.605 is the body's left edge, and leftInset moves it inward.
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.605f + leftInset, gameState.batter.position.y - 1.625f + 0.28f, 0.44f,
                    0.27f, 5.0f, GameAssets.shoe0, gameState.timeScale);
            // Right shoe: from the right edge at x + 0.605, moved left by rightInset.
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.605f - rightInset, gameState.batter.position.y - 1.625f + 0.28f,
                    0.44f, 0.27f, 5.0f, GameAssets.shoe0, gameState.timeScale);
        } else if ((GameData.shoeLevel <= 1 && gameState.batMode == 0)
                || (gameState.batMode == 1 && gameState.opponentShoeLevel <= 1))
        {
            // The first test failed, so an active level of at least 1 applies here. The later
            // tests skip gameType because reaching them in batMode 1 already needs gameType 2.
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.605f + leftInset, gameState.batter.position.y - 1.625f + 0.28f, 0.44f,
                    0.27f, 5.0f, GameAssets.shoe1, gameState.timeScale);
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.605f - rightInset, gameState.batter.position.y - 1.625f + 0.28f,
                    0.44f, 0.27f, 5.0f, GameAssets.shoe1, gameState.timeScale);
        } else if ((GameData.shoeLevel <= 2 && gameState.batMode == 0)
                || (gameState.batMode == 1 && gameState.opponentShoeLevel <= 2))
        {
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.605f + leftInset, gameState.batter.position.y - 1.625f + 0.28f, 0.44f,
                    0.27f, 5.0f, GameAssets.shoe2, gameState.timeScale);
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.605f - rightInset, gameState.batter.position.y - 1.625f + 0.28f,
                    0.44f, 0.27f, 5.0f, GameAssets.shoe2, gameState.timeScale);
        } else if ((GameData.shoeLevel <= 3 && gameState.batMode == 0)
                || (gameState.batMode == 1 && gameState.opponentShoeLevel <= 3))
        {
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.605f + leftInset, gameState.batter.position.y - 1.625f + 0.28f, 0.44f,
                    0.27f, 5.0f, GameAssets.shoe3, gameState.timeScale);
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.605f - rightInset, gameState.batter.position.y - 1.625f + 0.28f,
                    0.44f, 0.27f, 5.0f, GameAssets.shoe3, gameState.timeScale);
        } else if ((GameData.shoeLevel <= 4 && gameState.batMode == 0)
                || (gameState.batMode == 1 && gameState.opponentShoeLevel <= 4))
        {
            // Level 4 is the last branch; shoeLevel 5 fails every test and the batter has no shoes
            // this frame.
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.605f + leftInset, gameState.batter.position.y - 1.625f + 0.28f, 0.44f,
                    0.27f, 5.0f, GameAssets.shoe4, gameState.timeScale);
            spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.605f - rightInset, gameState.batter.position.y - 1.625f + 0.28f,
                    0.44f, 0.27f, 5.0f, GameAssets.shoe4, gameState.timeScale);
        }
    }

    /**
     * Reads scrollX as set by updateCamera, so it relies on that method having run first in the
     * frame, as updateCamera's own call guarantees.
     */
    public void drawScene() {
        gl = glProvider.getGL();
        // Standard alpha blending: each pixel becomes the source times its alpha plus the existing
        // colour times one minus that alpha, so the alpha values passed below fade sprites over
        // what is behind them.
        GLES10.glEnable(GLES10.GL_BLEND);
        GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
        // Every draw from here to endBatch goes into this single batch, begun with myItemsTexture.
        spriteBatch.beginBatch(GameAssets.myItemsTexture);
        // Two strips centred at scrollX + 6 follow the camera. The lower spans y 1.2 to 8.0 and
        // the upper 8.0 to 20.8, so the backdrop continues as the camera rises; 12.5 is a little
        // wider than the 12-unit view.
        spriteBatch.drawSprite(scrollX + 6.0f, 4.6f, 12.5f, 6.8f, GameAssets.matchBackground);
        spriteBatch.drawSprite(scrollX + 6.0f, 14.4f, 12.5f, 12.8f, GameAssets.matchBackground);
        // Boundary posts appear while the ball's hitStage is 1. Their x values get no scrollX, so
        // they slide past as the camera follows the ball; each is a 0.2-wide pole spanning y 1.0
        // to 2.0 under a sign centred at y 2.0.
        if (gameState.ball.hitStage == 1)
        {
            // Each post x ends in .1 like the ground markers drawn later at 5-unit steps: 45.1 is
            // marker index 9.
            if(!GameData.mirrored) {
                spriteBatch.drawSprite(45.1f, 1.5f, 0.2f, 1.0f,
                        GameAssets.shade);
                spriteBatch.drawSprite(45.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                GameAssets.tapFont.drawText(spriteBatch, "1", 45.1f, 2.0f,
                        0.5f, 0.7f);
                spriteBatch.drawSprite(70.1f, 1.5f, 0.2f, 1.0f,
                        GameAssets.shade);
                spriteBatch.drawSprite(70.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                GameAssets.tapFont.drawText(spriteBatch, "2", 70.1f, 2.0f,
                        0.5f, 0.7f);
                spriteBatch.drawSprite(90.1f, 1.5f, 0.2f, 1.0f,
                        GameAssets.shade);
                spriteBatch.drawSprite(90.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                GameAssets.tapFont.drawText(spriteBatch, "3", 90.1f, 2.0f,
                        0.5f, 0.7f);
                spriteBatch.drawSprite(110.1f, 1.5f, 0.2f, 1.0f,
                        GameAssets.shade);
                spriteBatch.drawSprite(110.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                // The fourth post reads 6 when shotType is nonzero and 4 otherwise.
                if (gameState.shotType != 0) {
                    GameAssets.tapFont.drawText(spriteBatch, "6", 110.1f,
                            2.0f, 0.5f, 0.7f);
                } else {
                    GameAssets.tapFont.drawText(spriteBatch, "4", 110.1f,
                            2.0f, 0.5f, 0.7f);
                }
                spriteBatch.drawSprite(130.1f, 1.5f, 0.2f, 1.0f,
                        GameAssets.shade);
                spriteBatch.drawSprite(130.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                // The last two posts show dot in place of a digit.
                spriteBatch.drawSprite(130.1f, 2.0f, 0.41f, 0.48f,
                        GameAssets.dot);
                // The sixth post stands 55 units past the fifth, while the others are 20 or 25
                // apart.
                spriteBatch.drawSprite(185.1f, 1.5f, 0.2f, 1.0f,
                        GameAssets.shade);
                spriteBatch.drawSprite(185.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                spriteBatch.drawSprite(185.1f, 2.0f, 0.41f, 0.48f, GameAssets.dot);
            }
            else
            {
                // the digits are drawn with a negative width in this layout
                spriteBatch.drawSprite(45.1f, 1.5f, 0.2f, 1.0f, GameAssets.shade);
                // Same posts and labels as the branch above; only the text width argument changes
                // sign, so keep the two lists in step when moving or relabelling a post.
                spriteBatch.drawSprite(45.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                GameAssets.tapFont.drawText(spriteBatch, "1", 45.1f, 2.0f, -0.5f, 0.7f);
                spriteBatch.drawSprite(70.1f, 1.5f, 0.2f, 1.0f, GameAssets.shade);
                spriteBatch.drawSprite(70.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                GameAssets.tapFont.drawText(spriteBatch, "2", 70.1f, 2.0f, -0.5f, 0.7f);
                spriteBatch.drawSprite(90.1f, 1.5f, 0.2f, 1.0f, GameAssets.shade);
                spriteBatch.drawSprite(90.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                GameAssets.tapFont.drawText(spriteBatch, "3", 90.1f, 2.0f, -0.5f, 0.7f);
                spriteBatch.drawSprite(110.1f, 1.5f, 0.2f, 1.0f, GameAssets.shade);
                spriteBatch.drawSprite(110.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                if (gameState.shotType != 0) {
                    GameAssets.tapFont.drawText(spriteBatch, "6", 110.1f, 2.0f, -0.5f, 0.7f);
                } else {
                    GameAssets.tapFont.drawText(spriteBatch, "4", 110.1f, 2.0f, -0.5f, 0.7f);
                }
                spriteBatch.drawSprite(130.1f, 1.5f, 0.2f, 1.0f, GameAssets.shade);
                spriteBatch.drawSprite(130.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                spriteBatch.drawSprite(130.1f, 2.0f, 0.41f, 0.48f, GameAssets.dot);
                spriteBatch.drawSprite(185.1f, 1.5f, 0.2f, 1.0f, GameAssets.shade);
                spriteBatch.drawSprite(185.1f, 2.0f, 1.0f, 1.0f, GameAssets.postSign);
                spriteBatch.drawSprite(185.1f, 2.0f, 0.41f, 0.48f, GameAssets.dot);
            }
        }
        // Rocket positions are relative to the view and get scrollX added, unlike the posts.
        if(gameState.leftRocket.visible != 0)
        {
            // With pieceCount 0 the rocket is drawn as one piece turned 90 degrees. Otherwise
            // only the pieces are drawn, from pieces[0] to pieces[pieceCount - 1], so pieces must
            // hold at least pieceCount entries.
            if(gameState.leftRocket.pieceCount == 0)
            {
                // Uses the rocket's own width and height, turned 90 degrees, drawn with the dot
                // region.
                spriteBatch.drawSpriteRotated(gameState.leftRocket.position.x + scrollX, gameState.leftRocket.position.y, gameState.leftRocket.width, gameState.leftRocket.height, 90.0f, GameAssets.dot);
            }
            else
            {
                loopIndex = 0;
                // Each piece is a fixed 0.28 by 0.26 dot at 45 degrees.
                while(loopIndex < gameState.leftRocket.pieceCount)
                {
                    spriteBatch.drawSpriteRotated(gameState.leftRocket.pieces[loopIndex].x + scrollX, gameState.leftRocket.pieces[loopIndex].y, 0.28f, 0.26f,  45.0f, GameAssets.dot);
                    loopIndex += 1;
                }
            }
        }
        // Follows the same visible and pieceCount rules as the left rocket.
        if(gameState.rightRocket.visible != 0)
        {
            if(gameState.rightRocket.pieceCount == 0)
            {
                spriteBatch.drawSpriteRotated(gameState.rightRocket.position.x + scrollX, gameState.rightRocket.position.y, gameState.rightRocket.width, gameState.rightRocket.height, 90.0f, GameAssets.dot);
            }
            else
            {
                loopIndex = 0;
                while(loopIndex < gameState.rightRocket.pieceCount)
                {
                    // The right-side pieces are drawn unrotated, unlike the 45-degree pieces on
                    // the left and those of the fireworks.
                    spriteBatch.drawSprite(gameState.rightRocket.pieces[loopIndex].x + scrollX, gameState.rightRocket.pieces[loopIndex].y, 0.28f, 0.26f, GameAssets.dot);
                    loopIndex += 1;
                }
            }
        }
        // Both fireworks use the same piece size, 45-degree angle and scrollX offset as the left
        // rocket's pieces.
        if(gameState.leftFirework.active != 0)
        {
            loopIndex = 0;
            // particleCount bounds the loop, so positions needs at least particleCount entries. An active
            // firework with particleCount 0 draws nothing.
            while(loopIndex < gameState.leftFirework.particleCount)
            {
                spriteBatch.drawSpriteRotated(gameState.leftFirework.positions[loopIndex].x + scrollX, gameState.leftFirework.positions[loopIndex].y, 0.28f, 0.26f, 45.0f, GameAssets.dot);
                loopIndex += 1;
            }
        }
        if(gameState.rightFirework.active != 0)
        {
            loopIndex = 0;
            while(loopIndex < gameState.rightFirework.particleCount)
            {
                spriteBatch.drawSpriteRotated(gameState.rightFirework.positions[loopIndex].x + scrollX, gameState.rightFirework.positions[loopIndex].y, 0.28f, 0.26f, 45.0f, GameAssets.dot);
                loopIndex += 1;
            }
        }
        // In state 2, neither the batter nor the bowler is drawn, and their shoes, bats and head
        // gear are skipped too.
        if (gameState.state != 2)
        {
            // The batter is drawn before the speed guide, so the guide lies over the batter.
            drawPlayer();
            // The speed guide appears only while the ball is not moving right and the listed
            // GameData values match. innings 0 needs cpuBatsFirst 1, and innings 1 needs
            // cpuBatsFirst 0.
            if (GameData.betMode == 0 && gameState.ball.velocity.x <= 0.0f
                    && GameData.gameType == 4 && GameData.vsCpu == 1
                    && (GameData.innings == 0 && GameData.cpuBatsFirst == 1 || GameData.innings == 1 && GameData.cpuBatsFirst == 0))
            {
                // Speed guide: a 4-unit bar centred at scrollX + 5.75, spanning scrollX + 3.75 to
                // scrollX + 7.75, at y 4.5.
                spriteBatch.drawSprite(scrollX + 6.0f - 0.25f, 4.5f, 4.0f, 0.3f,
                        GameAssets.shade);
                // End ticks sit 1.975 from the centre, half their 0.05 width inside each bar end,
                // and are 0.15 lower than the bar.
                spriteBatch.drawSprite((scrollX + 6.0f - 0.25f) - 2.0f + 0.025f, 4.35f,
                        0.05f, 0.3f, GameAssets.shade);
                spriteBatch.drawSprite((scrollX + 6.0f - 0.25f) + 2.0f - 0.025f, 4.35f,
                        0.05f, 0.3f, GameAssets.shade);
                // A fixed arrow marks the bar centre, below it at y 4.2.
                spriteBatch.drawSprite(scrollX + 6.0f - 0.25f, 4.2f, 0.15f, 0.3f,
                        GameAssets.arrowLeft);
                // The moving arrow, flipped by its -0.3 height, sits curveOffset × 0.4 from the
                // centre: curveOffset 5 puts it at the right end (+2.0), -5 at the left end, and
                // values past ±5 leave the bar.
                spriteBatch.drawSprite((scrollX + 6.0f - 0.25f) + (gameState.curveOffset * 4.0f) / 10.0f, 4.7f,
                        0.1f, -0.3f, GameAssets.arrowLeft);
            }
            // With ballState -1 the batter and kit are drawn a second time, now over the guide.
            if (gameState.ballState == -1)
            {
                drawPlayer();
            }
            // bowlerFigure.mode picks the body: 0 uses playerSprite, 1 playerActionSprite, 2
            // alternates the two run sprites; any other mode draws no bowler and no bowler kit.
            if (gameState.bowlerFigure.mode == 0)
            {
                // The bowler is drawn with width -1.21 where the batter uses 1.21, so
                // the two face opposite ways.
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x, gameState.bowlerFigure.position.y, -1.21f, 3.25f, GameAssets.playerSprite,
                        gameState.timeScale);
                // starA is added while ballState is -1 or frozen is 1, with a negative width like
                // the bowler and turned -10 degrees.
                if (gameState.ballState == -1 || gameState.frozen == 1)
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x - 0.526087f,
                            gameState.bowlerFigure.position.y + 0.1f, -0.93076926f, 0.65f, -10.0f, GameAssets.starA,
                            gameState.timeScale);
                }
                // Shoes are added before head gear, and both after the body, so the kit covers it.
                drawBowlerShoes(0);
                drawBowlerHeadGear(0);
            }
            else if(gameState.bowlerFigure.mode == 1)
            {
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x, gameState.bowlerFigure.position.y, -1.21f, 3.25f, GameAssets.playerActionSprite, gameState.timeScale);
                // bowlerFigure.shotType 4 chooses barBLeft and any other value barRight; both turn
                // to 250 degrees plus swingAngle and are mirrored by the -0.3025 width.
                if (gameState.bowlerFigure.shotType == 4.0f)
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x, gameState.bowlerFigure.position.y + 0.2f,
                            -0.3025f, 2.925f, 250.0f + gameState.bowlerFigure.swingAngle, GameAssets.barBLeft,
                            gameState.timeScale);
                }
                else
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x, gameState.bowlerFigure.position.y + 0.2f,
                            -0.3025f, 2.925f, 250.0f + gameState.bowlerFigure.swingAngle, GameAssets.barRight,
                            gameState.timeScale);
                }
                // The pose numbers passed to the two helpers differ per frame. Pose 1 uses
                // shoes 1 and head gear 3, the even pose-2 frame uses 2 and 1, and the odd
                // frame uses 3 and 2.
                drawBowlerShoes(1);
                drawBowlerHeadGear(3);
            }
            else if(gameState.bowlerFigure.mode == 2)
            {
                // alternates between two frames every two units of travel
                if((int)(gameState.bowlerFigure.position.x / 2.0f) % 2 == 0)
                {
                    // The int cast truncates toward zero, so every x in [-2, 2) maps to 0 and
                    // picks this frame, a 4-unit stretch there; x -3 gives -1, and -1 % 2 is -1,
                    // which picks the other frame.
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x, gameState.bowlerFigure.position.y, -1.21f, 3.25f,
                            GameAssets.playerRunSprite1, gameState.timeScale);
                    // starA moves with each frame: x - 0.712, y + 0.1 here and x - 0.672, y + 0.2
                    // in the other.
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x - 0.7117647f, gameState.bowlerFigure.position.y + 0.1f,
                            -0.93076926f, 0.65f, -10.0f, GameAssets.starA,
                            gameState.timeScale);
                    drawBowlerShoes(2);
                    drawBowlerHeadGear(1);
                }
                else
                {
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x, gameState.bowlerFigure.position.y, -1.21f, 3.25f, GameAssets.playerRunSprite2, gameState.timeScale);
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x - 0.67222226f, gameState.bowlerFigure.position.y + 0.2f,
                            -0.93076926f, 0.65f, -10.0f, GameAssets.starA,
                            gameState.timeScale);
                    drawBowlerShoes(3);
                    drawBowlerHeadGear(2);
                }
            }
        }
        // The ball is drawn when visible is exactly 1; any other value hides it.
        if(gameState.ball.visible == 1)
        {
            // The larger 0.34 ball is used when the bonus flag for the current batMode is 1.
            // batMode 0 reads GameData.bigBall, and batMode 1 reads opponentBigBall.
            if((GameData.bigBall == 1 && gameState.batMode == 0)
                    || gameState.batMode == 1 && gameState.opponentBigBall == 1)
            {
                // The 0.34 ball is 1.7 times the 0.2 default size.
                spriteBatch.drawSpriteAlpha(gameState.ball.position.x, gameState.ball.position.y,
                        0.34f, 0.34f, GameAssets.ballDot,  gameState.timeScale);
            }
            else
            {
                spriteBatch.drawSpriteAlpha(gameState.ball.position.x, gameState.ball.position.y, 0.2f, 0.2f, GameAssets.ballDot, gameState.timeScale);
            }
        }
        // While effects is active, -1 (flag 0) or +1 (any other flag) appears 1.2 right of
        // gameState.bowler, which is a separate object from bowlerFigure.
        if(gameState.effects.active != 0)
        {
            if(gameState.effects.flag == 0)
            {
                // travel / 2 and baseOffset fill the two size arguments the posts pass as 0.5 and
                // 0.7, so the text size follows those values each frame.
                GameAssets.tapFont.drawText(spriteBatch, "-1", gameState.bowler.position.x + 1.2f, gameState.bowler.position.y, gameState.effects.travel / 2.0f, gameState.effects.baseOffset);
            }
            else
            {
                GameAssets.tapFont.drawText(spriteBatch, "+1", gameState.bowler.position.x + 1.2f, gameState.bowler.position.y, gameState.effects.travel / 2.0f, gameState.effects.baseOffset);
            }
        }
        // Markers show while ballState is not -1 and state is not 2.
        if(gameState.ballState != -1 && gameState.state != 2)
        {
            // a row of markers every five units along the ground
            loopIndex = 0;
            while(loopIndex < 40)
            {
                // loopIndex * 5 is an int product before 0.1f is added, giving x 0.1, 5.1 and so
                // on up to 195.1 for the 40 markers; they get no scrollX, so they move with the
                // world.
                spriteBatch.drawSprite(loopIndex * 5 + 0.1f, 1.0f, 0.7f, 0.7f, GameAssets.shade);
                loopIndex += 1;
            }
        }
        // The style picks font and coordinates: a nonzero style uses smallFont, adds scrollX and
        // scales alpha by blink; style 0 uses tapFont at an unshifted position with alpha alone.
        if(gameState.messages.state != 0)
        {
            if(GameData.mirrored==false){
                if(gameState.messages.style != 0)
                {
                    // blink multiplies the fade, so blink 0 hides the text even at full alpha.
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, gameState.messages.text, scrollX + gameState.messages.position.x, gameState.messages.position.y, gameState.messages.boxWidth, gameState.messages.boxHeight, gameState.messages.blink * gameState.messages.alpha);
                }
                else
                {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, gameState.messages.text, gameState.messages.position.x, gameState.messages.position.y, gameState.messages.boxWidth, gameState.messages.boxHeight, gameState.messages.alpha);
                }
            }
            else
            {
                // negative width: the text starts at its last character
                if(gameState.messages.style != 0)
                {
                    // Mirrored text starts at its last cell. With 4 characters and boxWidth 0.5
                    // the start moves right by 1.5 and each step goes back 0.5, so the characters
                    // fill the same cells as unmirrored text. Empty text moves the start one cell
                    // to the left.
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, gameState.messages.text, scrollX + gameState.messages.position.x + (gameState.messages.text.length() - 1) * gameState.messages.boxWidth, gameState.messages.position.y, -gameState.messages.boxWidth, gameState.messages.boxHeight, gameState.messages.blink * gameState.messages.alpha);
                }
                else
                {
                    // Same last-cell shift as the styled branch, but with no scrollX, matching the
                    // unmirrored style-0 call.
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, gameState.messages.text, gameState.messages.position.x + (gameState.messages.text.length() - 1) * gameState.messages.boxWidth, gameState.messages.position.y, -gameState.messages.boxWidth, gameState.messages.boxHeight, gameState.messages.alpha);
                }
            }
        }
        // The tap hint appears while ball x is strictly between 7 and 10, unmirrored, with vsCpu
        // 0, autoBowl 0, gameType 4 and betMode 0.
        if(GameData.vsCpu == 0 && gameState.autoBowl == 0 && GameData.gameType == 4
                && GameData.betMode == 0 && gameState.ball.position.x > 7.0f
                && gameState.ball.position.x < 10.0f && !GameData.mirrored)
        {
            // x works out to scrollX + 3.4 (0.15 + 7 - 3.75), so the hint keeps its place in the
            // view.
            GameAssets.tapFont.drawText(spriteBatch, "tap again to change speed", 0.15f + ((scrollX + 7.0f) - 3.7500002f),  3.5f, 0.3f, 0.5f);
        }
        // Blending is switched off after endBatch, so the batch is closed while the blend state
        // set at the top still holds.
        spriteBatch.endBatch();
        GLES10.glDisable(GLES10.GL_BLEND);
    }

    /**
     * Draws the bowler's two shoes for poses 0 to 3, and any other pose draws nothing. The level
     * comes from bowlerShoeLevel in batMode 0, or from opponentBowlerShoeLevel in batMode 1 with gameType 2. All
     * widths are negative, matching the bowler's negative width.
     */
    public void drawBowlerShoes(int pose) {
        // Pose 0 places the shoes unrotated at x - 0.18 and x + 0.345, 1.345 below the body
        // centre.
        if (pose == 0)
        {
            // A level counts in batMode 0, or in batMode 1 with gameType 2; otherwise shoe0 is
            // drawn in the else branch below.
            if ((GameData.bowlerShoeLevel > 0 && gameState.batMode == 0)
                    || gameState.opponentBowlerShoeLevel > 0 && gameState.batMode == 1 && GameData.gameType == 2)
            {
                // Levels 1 to 4 map to shoe1 to shoe4, and above 4 nothing is drawn.
                if ((GameData.bowlerShoeLevel <= 1 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 1)
                {
                    // Left shoe, then right; every level branch of this pose repeats these two
                    // positions with a different region.
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.425f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                            0.27f, GameAssets.shoe1, gameState.timeScale);
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.26f, gameState.bowlerFigure.position.y - 1.625f + 0.28f,
                            -0.44f, 0.27f, GameAssets.shoe1, gameState.timeScale);
                } else if ((GameData.bowlerShoeLevel <= 2 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 2)
                {
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.425f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                            0.27f, GameAssets.shoe2, gameState.timeScale);
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.26f, gameState.bowlerFigure.position.y - 1.625f + 0.28f,
                            -0.44f, 0.27f, GameAssets.shoe2, gameState.timeScale);
                } else if ((GameData.bowlerShoeLevel <= 3 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 3)
                {
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.425f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                            0.27f, GameAssets.shoe3, gameState.timeScale);
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.26f, gameState.bowlerFigure.position.y - 1.625f + 0.28f,
                            -0.44f, 0.27f, GameAssets.shoe3, gameState.timeScale);
                } else if ((GameData.bowlerShoeLevel <= 4 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 4)
                {
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.425f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                            0.27f, GameAssets.shoe4, gameState.timeScale);
                    spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.26f, gameState.bowlerFigure.position.y - 1.625f + 0.28f,
                            -0.44f, 0.27f, GameAssets.shoe4, gameState.timeScale);
                }
            } else {

                // No active level, including batMode 1 outside gameType 2: the default shoe0 pair.
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.425f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                        0.27f, GameAssets.shoe0, gameState.timeScale);
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.26f, gameState.bowlerFigure.position.y - 1.625f + 0.28f,
                        -0.44f, 0.27f, GameAssets.shoe0, gameState.timeScale);
            }
        } else if (pose == 1)
        {
            // Pose 1 uses x - 0.555 and x + 0.365, both turned 5 degrees, at the same height as
            // pose 0.
            if ((GameData.bowlerShoeLevel > 0 && gameState.batMode == 0)
                    || gameState.opponentBowlerShoeLevel > 0 && gameState.batMode == 1 && GameData.gameType == 2)
            {
                if ((GameData.bowlerShoeLevel <= 1 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 1)
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.05f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                            0.27f, 5.0f, GameAssets.shoe1, gameState.timeScale);
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.24f, gameState.bowlerFigure.position.y - 1.625f + 0.28f,
                            -0.44f, 0.27f, 5.0f, GameAssets.shoe1, gameState.timeScale);
                } else if ((GameData.bowlerShoeLevel <= 2 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 2)
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.05f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                            0.27f, 5.0f, GameAssets.shoe2, gameState.timeScale);
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.24f, gameState.bowlerFigure.position.y - 1.625f + 0.28f,
                            -0.44f, 0.27f, 5.0f, GameAssets.shoe2, gameState.timeScale);
                }
                else if ((GameData.bowlerShoeLevel <= 3 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 3)
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.05f,
                            gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f, 0.27f, 5.0f,
                            GameAssets.shoe3, gameState.timeScale);
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.24f, gameState.bowlerFigure.position.y - 1.625f + 0.28f,
                            -0.44f, 0.27f, 5.0f, GameAssets.shoe3, gameState.timeScale);
                }
                else if ((GameData.bowlerShoeLevel <= 4 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 4)
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.05f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                            0.27f, 5.0f, GameAssets.shoe4, gameState.timeScale);
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.24f,
                            gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f, 0.27f, 5.0f,
                            GameAssets.shoe4, gameState.timeScale);
                }
            } else {
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.05f, gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f,
                        0.27f, 5.0f, GameAssets.shoe0, gameState.timeScale);
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.24f,
                        gameState.bowlerFigure.position.y - 1.625f + 0.28f, -0.44f, 0.27f, 5.0f,
                        GameAssets.shoe0, gameState.timeScale);
            }
        } else if (pose == 2)
        {
            // Pose 2 keeps the first shoe on the ground at x - 0.455, turned 5 degrees, and lifts
            // the second to x + 0.605 and 0.62 below centre, 0.725 higher than the first, turned
            // -220 degrees.
            if ((GameData.bowlerShoeLevel > 0 && gameState.batMode == 0)
                    || gameState.opponentBowlerShoeLevel > 0 && gameState.batMode == 1 && GameData.gameType == 2)
            {
                // Level 1 falls to the else branch and gets shoe1. Levels 2 to 4 take
                // shoe2 to shoe4 here, and above 4 nothing is drawn.
                if ((GameData.bowlerShoeLevel > 1 || gameState.batMode != 0) && (gameState.batMode != 1 || gameState.opponentBowlerShoeLevel > 1))
                {
                    if ((GameData.bowlerShoeLevel <= 2 && gameState.batMode == 0)
                            || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 2)
                    {
                        spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.15f, gameState.bowlerFigure.position.y -1.625f + 0.28f,
                                -0.44f, 0.27f, 5.0f, GameAssets.shoe2, gameState.timeScale);
                        spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f, gameState.bowlerFigure.position.y - 0.62f,
                                -0.44f, 0.27f, -220.0f, GameAssets.shoe2, gameState.timeScale);
                    }
                    else if ((GameData.bowlerShoeLevel <= 3 && gameState.batMode == 0)
                            || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 3)
                    {
                        spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.15f, gameState.bowlerFigure.position.y -1.625f + 0.28f,
                                -0.44f, 0.27f, 5.0f, GameAssets.shoe3, gameState.timeScale);
                        spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f, gameState.bowlerFigure.position.y - 0.62f,
                                -0.44f, 0.27f, -220.0f, GameAssets.shoe3, gameState.timeScale);
                    }
                    else if ((GameData.bowlerShoeLevel <= 4 && gameState.batMode == 0)
                            || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 4)
                    {
                        spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.15f, gameState.bowlerFigure.position.y -1.625f + 0.28f,
                                -0.44f, 0.27f, 5.0f, GameAssets.shoe4, gameState.timeScale);
                        spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f, gameState.bowlerFigure.position.y - 0.62f,
                                -0.44f, 0.27f, -220.0f, GameAssets.shoe4, gameState.timeScale);
                    }
                }
                else
                {
                    // Level 1 in either batMode.
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.15f, gameState.bowlerFigure.position.y -1.625f + 0.28f,
                            -0.44f, 0.27f, 5.0f, GameAssets.shoe1, gameState.timeScale);
                    spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f, gameState.bowlerFigure.position.y - 0.62f,
                            -0.44f, 0.27f, -220.0f,  GameAssets.shoe1, gameState.timeScale);
                }
            } else {
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x -0.605f + 0.15f, gameState.bowlerFigure.position.y -1.625f + 0.28f,
                        -0.44f, 0.27f, 5.0f, GameAssets.shoe0, gameState.timeScale);
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f, gameState.bowlerFigure.position.y - 0.62f, -0.44f, 0.27f, -220.0f, GameAssets.shoe0, gameState.timeScale);
            }
        } else if (pose == 3)
        {
            // Pose 3 tests for the default first, as drawBatterShoes does. The first shoe sits
            // unrotated at x - 0.505, y - 1.275; the second is narrower at 0.38, at x + 0.295, y -
            // 1.365, turned 10 degrees.
            if ((GameData.bowlerShoeLevel <= 0 || gameState.batMode != 0)
                    && (gameState.opponentBowlerShoeLevel <= 0 || gameState.batMode != 1 || GameData.gameType != 2))
            {
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.1f, gameState.bowlerFigure.position.y - 1.625f +
                        0.35f, -0.44f, 0.27f, GameAssets.shoe0, gameState.timeScale);
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.31f, gameState.bowlerFigure.position.y -
                        1.625f + 0.26f, -0.38f, 0.27f, 10.0f, GameAssets.shoe0,
                        gameState.timeScale);
            }
            else if ((GameData.bowlerShoeLevel <= 1 && gameState.batMode == 0)
                    || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 1)
            {
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.1f, gameState.bowlerFigure.position.y -1.625f + 0.35f,
                        -0.44f, 0.27f, GameAssets.shoe1, gameState.timeScale);
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.31f, gameState.bowlerFigure.position.y -1.625f + 0.26f,
                        -0.38f, 0.27f, 10.0f, GameAssets.shoe1, gameState.timeScale);
            }
            else if ((GameData.bowlerShoeLevel <= 2 && gameState.batMode == 0)
                    || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 2)
            {
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.1f, gameState.bowlerFigure.position.y - 1.625f
                        + 0.35f, -0.44f, 0.27f, GameAssets.shoe2, gameState.timeScale);
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.31f, gameState.bowlerFigure.position.y -1.625f + 0.26f,
                        -0.38f, 0.27f, 10.0f, GameAssets.shoe2,
                        gameState.timeScale);
            }
            else if ((GameData.bowlerShoeLevel <= 3 && gameState.batMode == 0)
                    || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 3)
            {
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.1f, gameState.bowlerFigure.position.y -1.625f + 0.35f,
                        -0.44f, 0.27f, GameAssets.shoe3, gameState.timeScale);
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.31f,gameState.bowlerFigure.position.y -1.625f + 0.26f,
                        -0.38f, 0.27f, 10.0f, GameAssets.shoe3, gameState.timeScale);
            }
            else if ((GameData.bowlerShoeLevel <= 4 && gameState.batMode == 0)
                    || gameState.batMode == 1 && gameState.opponentBowlerShoeLevel <= 4)
            {
                // Level 4 is the last branch; above it this pose draws no shoes.
                spriteBatch.drawSpriteAlpha(gameState.bowlerFigure.position.x -0.605f + 0.1f, gameState.bowlerFigure.position.y -1.625f + 0.35f,
                        -0.44f, 0.27f, GameAssets.shoe4, gameState.timeScale);
                spriteBatch.drawSpriteRotatedAlpha(gameState.bowlerFigure.position.x + 0.605f - 0.31f, gameState.bowlerFigure.position.y -1.625f + 0.26f,
                        -0.38f, 0.27f, 10.0f, GameAssets.shoe4, gameState.timeScale);
            }
        }
    }

    /**
     * Draws the batter's head gear at y + 1.465. The level comes from shopPriceC in batMode
     * 0, or from opponentHeadGearLevel in batMode 1 with gameType 2. Level 1 gives headGear1, level 2
     * headGear2, any higher level headGear3, and no level headGear0.
     */
    public void drawBatterHeadGear(int pose) {
        float markerX;
        float angle;
        // Pose 0 puts the head gear 0.05 left of centre at 5 degrees; any other pose puts it 0.3
        // right at 2 degrees.
        if (pose == 0)
        {
            markerX = gameState.batter.position.x - 0.05f;
            angle = 5.0f;
        }
        else
        {
            markerX = gameState.batter.position.x + 0.3f;
            angle = 2.0f;
        }
        // 1.625 is half the body height, so the gear's centre sits 0.16 under the sprite's top
        // edge.
        float markerY = gameState.batter.position.y + 1.625f - 0.16f;

        if ((GameData.shopPriceC > 0 && gameState.batMode == 0)
                || gameState.opponentHeadGearLevel > 0 && gameState.batMode == 1 && GameData.gameType == 2)
        {
            // The entry test means batMode here is 0 or 1 (1 with gameType 2), so the else branch
            // reads the opponent level.
            if (gameState.batMode == 0) {
                if (GameData.shopPriceC <= 1) {
                    spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, angle, GameAssets.headGear1, gameState.timeScale);
                    return;
                }
                if (GameData.shopPriceC <= 2) {
                    spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, angle, GameAssets.headGear2, gameState.timeScale);
                    return;
                }
            } else {
                if (gameState.opponentHeadGearLevel <= 1) {
                    spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, angle, GameAssets.headGear1, gameState.timeScale);
                    return;
                }
                if (gameState.opponentHeadGearLevel <= 2) {
                    spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, angle, GameAssets.headGear2, gameState.timeScale);
                    return;
                }
            }
            // Levels from 3 upward in either batMode reach this line.
            spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, angle, GameAssets.headGear3, gameState.timeScale);
            return;
        }
        // No active level, which includes batMode 1 outside gameType 2 and any batMode other than
        // 0 or 1.
        spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, angle, GameAssets.headGear0, gameState.timeScale);
    }

    /**
     * Uses the same level scheme as drawBatterHeadGear, but reads bowlerHeadGearLevel or opponentBowlerHeadGearLevel. The head gear
     * always sits at y + 1.465 over the bowler, turned -5 degrees.
     */
    public void drawBowlerHeadGear ( int pose ) {
        float markerX;
        // Pose 0 gives x + 0.3, pose 1 x + 0.01, pose 2 x + 0.08 and anything else x - 0.03;
        // drawScene's mode-1 call passes 3 and lands in that last case.
        if (pose == 0) {
            markerX = gameState.bowlerFigure.position.x + 0.3f;
        } else if (pose == 1) {
            markerX = gameState.bowlerFigure.position.x + 0.01f;
        } else if (pose == 2) {
            markerX = gameState.bowlerFigure.position.x + 0.08f;
        } else {
            markerX = gameState.bowlerFigure.position.x - 0.03f;
        }
        float markerY = gameState.bowlerFigure.position.y + 1.625f - 0.16f;

        if(GameData.bowlerHeadGearLevel > 0 && gameState.batMode == 0
                || gameState.opponentBowlerHeadGearLevel > 0 && gameState.batMode == 1 && GameData.gameType == 2)
        {
            // Past the entry test, a batMode other than 0 is 1 with gameType 2. In batMode 0 a
            // level of 3 or more passes both inner tests and falls through to headGear3.
            if(gameState.batMode == 0)
            {
                if(GameData.bowlerHeadGearLevel <= 1)
                {
                    spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, -5.0f, GameAssets.headGear1, gameState.timeScale);
                    return;
                }

                if(GameData.bowlerHeadGearLevel <= 2)
                {
                    spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, -5.0f, GameAssets.headGear2, gameState.timeScale);
                    return;
                }
            }
            else if(gameState.opponentBowlerHeadGearLevel <= 1)
            {
                spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, -5.0f, GameAssets.headGear1, gameState.timeScale);
                return;
            }
            else if(gameState.opponentBowlerHeadGearLevel <= 2)
            {
                spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, -5.0f, GameAssets.headGear2, gameState.timeScale);
                return;
            }

            // Levels 3 and above in either batMode.
            spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, -5.0f, GameAssets.headGear3, gameState.timeScale);
            return;
        }

        spriteBatch.drawSpriteRotatedAlpha(markerX, markerY, 1.148f, 0.6f, -5.0f, GameAssets.headGear0 ,gameState.timeScale);
    }

    /**
     * Draws the batter's bat, turned batter.swingAngle - 30 degrees. No level gives batSprite, level
     * 1 batSprite1, level 2 batSprite2 and level 3 batSprite3, and a level above 3 returns without
     * drawing. The level comes from batLevel in batMode 0, or from opponentBatLevel in batMode 1 with
     * gameType 2.
     */
    public void drawBat ( int pose ) {
        // Pose 0 centres the bat at x - 0.417, y - 0.203, the other pose at x + 0.173, y - 0.232.
        // Both use a 0.3025 by 2.925 region turned swingAngle - 30 degrees: swingAngle 0 gives -30
        // and swingAngle 30 gives 0.
        if (pose == 0) {
            // No active level: batLevel at most 0 in batMode 0, opponentBatLevel at most 0 or
            // gameType other than 2 in batMode 1, or any other batMode.
            if ((GameData.batLevel <= 0 || gameState.batMode != 0)
                    && (gameState.opponentBatLevel <= 0 || gameState.batMode != 1 || GameData.gameType != 2))
            {
                spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.41724136f, gameState.batter.position.y - 0.203125f,
                        0.3025f, 2.925f, gameState.batter.swingAngle + -30.0f, GameAssets.batSprite, gameState.timeScale);
                return;
            }
            // This test is true for levels above 1, so level 1 lands in the else branch and gets
            // batSprite1.
            if ((GameData.batLevel > 1 || gameState.batMode != 0) && (gameState.batMode != 1 || gameState.opponentBatLevel > 1))
            {
                // Levels 2 and up land here; level 2 gets batSprite2.
                if ((GameData.batLevel <= 2 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBatLevel <= 2)
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.41724136f, gameState.batter.position.y -
                            0.203125f, 0.3025f, 2.925f, gameState.batter.swingAngle + -30.0f, GameAssets.batSprite2, gameState.timeScale);
                }
                else
                {
                    // Levels above 3 return here, so only level 3 reaches batSprite3.
                    if ((GameData.batLevel > 3 || gameState.batMode != 0) && (gameState.batMode != 1 || gameState.opponentBatLevel > 3))
                    {
                        // Level 4 or more: no bat is drawn this frame.
                        return;
                    }
                    spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.41724136f, gameState.batter.position.y - 0.203125f, 0.3025f, 2.925f, gameState.batter.swingAngle + -30.0f, GameAssets.batSprite3, gameState.timeScale);
                }
            }
            else
            {
                spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x - 0.41724136f, gameState.batter.position.y -
                        0.203125f, 0.3025f, 2.925f, gameState.batter.swingAngle + -30.0f, GameAssets.batSprite1, gameState.timeScale);
            }
        } else {

            // Same level tree as pose 0, with the bat moved to the action-frame offset.
            if ((GameData.batLevel <= 0 || gameState.batMode != 0)
                    && (gameState.opponentBatLevel <= 0 || gameState.batMode != 1 || GameData.gameType != 2))
            {
                spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.17285715f, gameState.batter.position.y - 0.23214285f,
                        0.3025f, 2.925f, gameState.batter.swingAngle + -30.0f, GameAssets.batSprite, gameState.timeScale);
                return;
            }
            if ((GameData.batLevel > 1 || gameState.batMode != 0)
                    && (gameState.batMode != 1 || gameState.opponentBatLevel > 1))
            {
                if ((GameData.batLevel <= 2 && gameState.batMode == 0)
                        || gameState.batMode == 1 && gameState.opponentBatLevel <= 2)
                {
                    spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.17285715f, gameState.batter.position.y - 0.23214285f,
                            0.3025f, 2.925f, gameState.batter.swingAngle + -30.0f, GameAssets.batSprite2, gameState.timeScale);
                }
                else
                {
                    if ((GameData.batLevel > 3 || gameState.batMode != 0) && (gameState.batMode != 1 || gameState.opponentBatLevel > 3))
                    {
                        return;
                    }
                    spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.17285715f, gameState.batter.position.y - 0.23214285f,
                            0.3025f, 2.925f, gameState.batter.swingAngle + -30.0f, GameAssets.batSprite3, gameState.timeScale);
                }
            }
            else
            {
                spriteBatch.drawSpriteRotatedAlpha(gameState.batter.position.x + 0.17285715f, gameState.batter.position.y - 0.23214285f,
                        0.3025f, 2.925f, gameState.batter.swingAngle + -30.0f, GameAssets.batSprite1, gameState.timeScale);
            }
        }
    }
}
