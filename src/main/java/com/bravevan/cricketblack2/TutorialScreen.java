/*
 * Shows a tap-through tutorial in which players P1 to P4 are placed into two teams and the team of
 * P1 and P3 is shown batting first. update counts touch events of type 0 into completedCount, and
 * present draws the layout for the current count. When the count reaches 5, the screen changes to
 * StartScene. A back press sets GameData.teamMode to 0 and raises a flag that the next update
 * turns into a new CricketGameScene. A Tween started in the constructor and the dark-mode alpha
 * each add a shade overlay.
 */
package com.bravevan.cricketblack2;

import com.game.framework.Game;
import com.game.framework.gl.GLScreen;
import com.game.framework.graphics.Camera2D;
import com.game.framework.graphics.SpriteBatcher;
import com.game.framework.input.TouchEvent;
import com.game.framework.math.Vector2;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class TutorialScreen extends GLScreen {
	GL10 gl;
	/**
	 * A 12 by 8 world view; all the draw positions in present are in these units.
	 */
	Camera2D fadeEffect;
	Vector2 pointer;
	SpriteBatcher spriteBatch;
	Random random;
	/**
	 * Drives the fading shade overlay in present, with its value as the alpha.
	 */
	Tween shaker;
	 List<TouchEvent> touches;
	    TouchEvent touch;
	    /**
	     * The tutorial step: one per type-0 touch event, where 0 to 4 choose a layout and 5 leaves
	     * the screen.
	     */
	    int completedCount;
	    /**
	     * Time since the last counted tap. It stops growing once it reaches 3.0, which is the
	     * point where the "TAP FOR NEXT" hint shows.
	     */
	    float elapsedTime;
	    int touchCount;
	    int i;
	    /**
	     * Set to 1 only by onBackPressed and cleared by update when it performs the switch.
	     */
	    int restartRequested;

	@Override
	public void pause() {
	}

	@Override
	public void update(float deltaTime) {
		// The flag set in onBackPressed() is acted on at the start of the next update, and the frame ends
		// after the scene switch.
		if (restartRequested == 1) {
			restartRequested = 0;
			glGame.setScreen(new CricketGameScene(glGame, 0, 1, true));
			return;
		}
		// Capping each step at 0.017 s keeps one long frame from jumping the tween or the hint
		// timer ahead.
		if (deltaTime > 0.017f)
			deltaTime = 0.017f;
		if (elapsedTime < 3.0f)
			elapsedTime += deltaTime;
		// touch holds the last entry from an earlier frame. It is non-null here because
		// completedCount only grows inside the loop that assigns touch.
		if (completedCount >= 5) {
			pointer.set(touch.x, touch.y);
			fadeEffect.touchToWorld(pointer);
			// No return follows this call, so the rest of this update still runs: the tween
			// advances and touches are counted.
			glGame.setScreen(new StartScene(glGame));
		}
		shaker.update(deltaTime);
		touches = glGame.getInput().getTouchEvents();
		// The returned key list is not kept.
		glGame.getInput().getKeyEvents();
		touchCount = touches.size();
		for (i = 0; i < touchCount; i++) {
			touch = touches.get(i);
			// Every entry with type == 0 advances one step, so two in one frame skip a step.
			if (touch.type == 0) {
				completedCount++;
				elapsedTime = 0;
			}
		}
	}

	@Override
	public void resume() {
	}

	@Override
	public void present(float deltaTime) {
		try {
		gl = glGraphics.getGL();
		gl.glClear(16384);
		gl.glEnable(3553);
		fadeEffect.setViewportAndMatrices();
		gl.glEnable(3042);
		gl.glBlendFunc(770, 771);
		spriteBatch.beginBatch(GameAssets.myItemsTexture);
		
		// Background and bottom bar
		spriteBatch.drawSprite(6.0f, 4.0f, 14.0f, 9.0f, GameAssets.background);
		spriteBatch.drawSprite(6.0f, 0.6f, 12.0f, 1.2f, GameAssets.shade);
		
		// Step 0: (completedCount >= 0)
		if (completedCount >= 0) {
			if (completedCount == 0 && elapsedTime > 3.0f)
				GameAssets.tapFont.drawText(spriteBatch, "TAP FOR NEXT", 6.0f - 12 * 0.12f + 0.12f, 3.5f, 0.24f, 0.36f);
			
			// Player 1
			if (completedCount == 3) {
				spriteBatch.drawSprite(2.8f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
				GameAssets.smallFont.drawTextAlpha(spriteBatch, "P1", 2.8f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
			} else {
				if (completedCount == 0) {
					spriteBatch.drawSprite(6.0f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
					GameAssets.smallFont.drawTextAlpha(spriteBatch, "P1", 6.0f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
				} else {
					spriteBatch.drawSprite(5.55f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
					GameAssets.smallFont.drawTextAlpha(spriteBatch, "P1", 5.55f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
				}
			}
		}
			
		// Step 1: (completedCount >= 1)
		if (completedCount >= 1) {
			// Player 3
			if (completedCount == 3) {
				spriteBatch.drawSprite(4.0f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
				GameAssets.smallFont.drawTextAlpha(spriteBatch, "P3", 4.0f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
			} else if (completedCount < 3) {
				spriteBatch.drawSprite(6.75f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
				GameAssets.smallFont.drawTextAlpha(spriteBatch, "P3", 6.75f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
			}
		}
			
		// Step 2: (completedCount >= 2)
		if (completedCount >= 2) {
			if (completedCount == 3) {
				// Each TEAM label sits 0.05 left of the midpoint of its pair: (2.8 + 4.0) / 2 =
				// 3.4 gives 3.35 here, and (5.55 + 6.75) / 2 = 6.15 gives 6.1 below.
				GameAssets.tapFont.drawText(spriteBatch, "TEAM", 3.35f - 4 * 0.2f + 0.2f, 3.7f, 0.4f, 0.6f);
			} else if (completedCount < 3) {
				GameAssets.tapFont.drawText(spriteBatch, "TEAM", 6.1f - 4 * 0.2f + 0.2f, 3.7f, 0.4f, 0.6f);
			}
		}
			
		// After step 3: team of P1 and P3 bats first
		if (completedCount > 3) {
			spriteBatch.drawSprite(5.55f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
			GameAssets.smallFont.drawTextAlpha(spriteBatch, "P1", 5.55f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
			
			spriteBatch.drawSprite(6.75f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
			GameAssets.smallFont.drawTextAlpha(spriteBatch, "P3", 6.75f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
			
			GameAssets.tapFont.drawText(spriteBatch, "BATTING FIRST", 6.15f - 13 * 0.12f + 0.12f, 3.5f, 0.24f, 0.36f);

		}
			
		// Step 3: (completedCount == 3)
		if (completedCount == 3) {
			GameAssets.tapFont.drawText(spriteBatch, "VS", 6.0f - 2 * 0.2f + 0.2f, 4.3f, 0.4f, 0.6f);
			
			// Player 2 and player 4
			spriteBatch.drawSprite(8.0f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
			
			spriteBatch.drawSprite(9.2f, 4.8f, 0.9f, 1.125f, GameAssets.playerPortrait);
			GameAssets.smallFont.drawTextAlpha(spriteBatch, "P2", 8.0f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
			GameAssets.smallFont.drawTextAlpha(spriteBatch, "P4", 9.2f - 2 * 0.15f + 0.15f, 4.8f, 0.3f, 0.45f, 0.9f);
			
			// (8.0 + 9.2) / 2 = 8.6, so this label follows the same 0.05 offset as the first
			// team's label.
			GameAssets.tapFont.drawText(spriteBatch, "TEAM", 8.55f - 4 * 0.2f + 0.2f, 3.7f, 0.4f, 0.6f);
		}
		// Overlays drawn with alpha
		if (GameData.darkModeAlpha != 0.0f) {
			// Drawn 13 wide, narrower than the 14-wide background and the tween overlay.
			spriteBatch.drawSpriteAlpha(6.0f, 4.0f, 13.0f, 9.0f, GameAssets.shade, GameData.darkModeAlpha);
		}
		
		if (shaker.running != 0) {
			spriteBatch.drawSpriteAlpha(6.0f, 4.0f, 14.0f, 9.0f, GameAssets.shade, shaker.value);
		}
		
		spriteBatch.endBatch();
		gl.glDisable(3042);
		} catch (Exception e) {
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onBackPressed() {
		// GameData.teamMode is changed right away, but the scene change waits for the next update.
		GameData.teamMode = 0;
		// The scene change is deferred to the next update(float) call.
		restartRequested = 1;
	}

	public TutorialScreen(Game g) {
		super(g);
		completedCount = 0;
		elapsedTime = 0;
        fadeEffect = new Camera2D(glGraphics, 12.0f, 8.0f);
        pointer = new Vector2();
        spriteBatch = new SpriteBatcher(glGraphics, 2000);
        random = new Random();
        shaker = new Tween(2.0f, 0.0f);
        // Started here, so the overlay appears from the first frame that present draws.
        shaker.start(0.5f, 0);
        restartRequested = 0;
	}
}
