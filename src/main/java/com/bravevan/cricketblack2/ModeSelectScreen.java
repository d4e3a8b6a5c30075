/*
 * Mode-selection screen that draws a title and three buttons on a 12 by 8 world camera. On a
 * touch-down inside a button it resets the win counters, sets shared GameData fields and switches
 * to that button's screen. update() caps the time step, advances the fade tween and a pulse value,
 * then scans touch events. present() draws everything in one sprite batch, with the fade overlay
 * last. A back press only sets a flag, which update() acts on at its next call.
 */
package com.bravevan.cricketblack2;

import com.game.framework.Game;
import com.game.framework.gl.GLScreen;
import com.game.framework.graphics.Camera2D;
import com.game.framework.graphics.SpriteBatcher;
import com.game.framework.input.TouchEvent;
import com.game.framework.math.OverlapTester;
import com.game.framework.math.Rectangle;
import com.game.framework.math.Vector2;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ModeSelectScreen extends GLScreen {
	TouchEvent touch;
	List<TouchEvent> touches;
	int touchCount;
	int index;
	Vector2 touchPoint;
	Camera2D batcher;
	GL10 gl;
	SpriteBatcher renderer;
	Rectangle twoPlayerButton;
	Rectangle vsCpuButton;
	Tween fader;
	float pulse = 1;
	float pulseStep = -1;
	int pendingTransition;
	Rectangle fourPlayerButton;
	float elapsed = 0;
	public static GLScreen instance;
	
	public ModeSelectScreen(Game game) {
		super(game);
		instance = this;
		batcher = new Camera2D(glGraphics, 12.0f, 8.0f);
		touchPoint = new Vector2();
		renderer = new SpriteBatcher(glGraphics, 2000);
		fader = new Tween(2, 0);
		fader.start(0.5f, 0);
		// Taken as lower-left corner plus size, these rectangles match the shades drawn in
		// present(). For example, 1.6 to 5.6 across is the 4-wide shade centred at 3.6. None of
		// the three areas overlap.
		twoPlayerButton = new Rectangle(1.6f, 2.8f, 4.0f, 1.2f);
		fourPlayerButton = new Rectangle(6.4f, 2.8f, 4.0f, 1.2f);
		vsCpuButton = new Rectangle(4.2f, 0.3f, 3.6f, 0.6f);
		
		// Wins are zeroed on entry, so a new mode never inherits the previous scores.
		MainActivity.adController.scheduleLoad();
		CricketGame.playerWins = 0;
		CricketGame.opponentWins = 0;

		pendingTransition = 0;
	}

	@Override
	public void pause() {
	}

	@Override
	public void update(float deltaTime) {
		// The switch requested in onBackPressed() happens here on the next call, before any input is read.
		if (pendingTransition == 1) {
			pendingTransition = 0;
			this.glGame.setScreen(new CricketGameScene(this.glGame, 0, 1, true));
			// Returning here leaves this frame's touch queue unread by the old screen.
			return;
		}
		/** * update and fade */
		if (deltaTime > 0.017f)
			deltaTime = 0.017f;
		fader.update(deltaTime);
		// Pulse moves 0.1 per second between 0.9 and 1.0 and flips direction at each bound. From
		// 1.0, one capped frame gives 0.9983.
		pulse = (float) (pulse + 0.1 * deltaTime * pulseStep);
		if (pulse < 0.9f) {
			pulse = 0.9f;
			pulseStep = 1;
		} else if (pulse > 1.0f) {
			pulse = 1.0f;
			pulseStep = -1;
		}
		elapsed += deltaTime;
		/** get touch events and check for touch-down events on the buttons */
		touches = this.glGame.getInput().getTouchEvents();
		this.glGame.getInput().getKeyEvents();
		touchCount = touches.size();
		for (index = 0; index < touchCount; index++) {
			touch = touches.get(index);
			// Events whose type field is non-zero are skipped.
			if (touch.type != 0)
				continue;
			touchPoint.set(touch.x, touch.y);
			batcher.touchToWorld(touchPoint);
			// This outer test lets the tap sound play once for any button before the branch picks
			// the target screen.
			if (OverlapTester.pointInRectangle(vsCpuButton, touchPoint) || OverlapTester.pointInRectangle(fourPlayerButton, touchPoint) || OverlapTester.pointInRectangle(twoPlayerButton , touchPoint)) {
				GameAssets.playSound(GameAssets.pretapSound);
				if (OverlapTester.pointInRectangle(fourPlayerButton, touchPoint)) {
					GameData.vsCpu = 0;
					GameData.teamMode = 1;
					CricketGame.playerWins = 0;
					CricketGame.opponentWins = 0;
					this.glGame.setScreen(new TutorialScreen(this.glGame));
				} else if (OverlapTester.pointInRectangle(twoPlayerButton, touchPoint)) {
					GameData.vsCpu = 0;
					GameData.teamMode = 0;
					CricketGame.playerWins = 0;
					CricketGame.opponentWins = 0;
					this.glGame.setScreen(new StartScene(this.glGame));
				}  
				else if (OverlapTester.pointInRectangle(vsCpuButton, touchPoint)) {
					CricketGame.playerWins = 0;
					CricketGame.opponentWins = 0;
					GameData.gameType = 4;
					GameData.vsCpu = 1;
						Random rand = new Random();
						// For VS CPU, cpuBatsFirst becomes 1 or 0 with about even odds.
						if (rand.nextFloat() > 0.5f)
							GameData.cpuBatsFirst = 1;
						else
							GameData.cpuBatsFirst = 0;	

					this.glGame.setScreen(new FirstInningsScene(this.glGame));
				}
				// Stopping after a screen switch keeps later events in the same list from acting
				// on this screen.
				return;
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
			batcher.setViewportAndMatrices();
			
			/** blend on */
			gl.glEnable(GL10.GL_BLEND);
			
			gl.glBlendFunc(770, 771);
			renderer.beginBatch(GameAssets.myItemsTexture);
			renderer.drawSprite(6, 4, 14, 9, GameAssets.background);
			renderer.drawSprite(6, 0.6f, 12, 1.2f, GameAssets.shade);
			// The x value centres the glyphs on 6. Thirteen 0.6-wide glyphs span 7.8, so the text
			// starts at 6 - 3.9 = 2.1. Adding half a glyph (0.3) gives the first centre, 2.4.
			GameAssets.tapFont.drawText(renderer, "CHOOSE OPTION", 6 - 13*0.3f + 0.3f, 5.6f, 0.6f, 0.8f);
				
			/** buttons */
			renderer.drawSprite(3.6f, 3.4f, 4.0f, 1.2f, GameAssets.shade);
			// Same centring: 3.6 - 8*0.18 + 0.18 = 2.34 for eight 0.36-wide glyphs.
			GameAssets.smallFont.drawTextAlpha(renderer, "2 PLAYER", 3.6f - 8*0.18f + 0.18f, 3.4f, 0.36f, 0.6f, 0.9f);
			renderer.drawSprite(8.4f, 3.4f, 4.0f, 1.2f, GameAssets.shade);
	 		GameAssets.smallFont.drawTextAlpha(renderer, "4 PLAYER", 8.4f - 8*0.18f + 0.18f, 3.4f, 0.36f, 0.6f, 0.9f);
			GameAssets.smallFont.drawTextAlpha(renderer, "VS CPU", 6 - 6*0.16f + 0.16f, 0.6f, 0.32f, 0.52f, 0.8f);
			
			if (GameData.darkModeAlpha != 0)
				renderer.drawSpriteAlpha(6, 4, 13, 9, GameAssets.shade, GameData.darkModeAlpha);
			/** fader */
			if (fader.running != 0)
				renderer.drawSpriteAlpha(6, 4, 12, 8, GameAssets.shade, fader.value);
			renderer.endBatch();
			gl.glDisable(GL10.GL_BLEND);

		} catch (Exception e) {
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onBackPressed() {
		// Setting the flag defers the screen change to update(), where it happens before input is
		// read.
		pendingTransition = 1;
	}

}
