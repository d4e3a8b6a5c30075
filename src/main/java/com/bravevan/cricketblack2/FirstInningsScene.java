package com.bravevan.cricketblack2;

import com.game.framework.Game;
import com.game.framework.gl.GLScreen;
import com.game.framework.graphics.Camera2D;
import com.game.framework.graphics.SpriteBatcher;
import com.game.framework.input.TouchEvent;
import com.game.framework.math.Rectangle;
import com.game.framework.math.Vector2;

import java.util.List;

import javax.microedition.khronos.opengles.GL10;

//This class is used for the first innings scene of the game.
//The scene shows whether the player or the CPU bats first; a tap starts the game
public class FirstInningsScene extends GLScreen {
	/**
	 * Points at the most recently constructed scene; each new one replaces it.
	 */
	public static GLScreen instance;
	float elapsed = 0.0f;
	Vector2 touchPoint;
	SpriteBatcher batch;
	Camera2D camera;
	float pulse = 1.0f;
	float pulseDirection = -1f;
	Tween overlay;
	//List of touch events
	List<TouchEvent> touches;
	//Touch event
	TouchEvent touch;
	GL10 gl;
	Rectangle leftBounds;
	Rectangle rightBounds;
	int touchCount, touchIndex;
	int state;
	
	public FirstInningsScene(Game engine) {
		super(engine);
		instance = this;
		camera = new Camera2D(this.glGraphics, 12f, 8f);
		touchPoint = new Vector2();
		batch = new SpriteBatcher(this.glGraphics, 2000);
		overlay = new Tween(2f, 0f);
		overlay.start(0.5f, 0);
		leftBounds = new Rectangle(1.6f, 2.8f, 4f, 1.2f);
		rightBounds = new Rectangle(6.4f, 2.8f, 4f, 1.2f);
		MainActivity.adController.scheduleLoad();
		// Both win counts restart at 0 whenever this scene is created.
		CricketGame.playerWins = 0;
		CricketGame.opponentWins = 0;
		state = 0;
	}

	@Override
	public void update(float deltaTime) {
		//Back was pressed
		if(state == 1) {
			// Set by onBackPressed and checked before touches, so back wins over a tap in the same
			// frame. Cleared before leaving so the flag does not carry over.
			state = 0;
			this.game.setScreen(new CricketGameScene(this.game, 0, 1, true));
			return;
		}
		// Cap the step at 0.017 s, about one 60 fps frame, so a long stall cannot jump the overlay
		// or pulse forward.
		if (deltaTime > 0.017f) {
			deltaTime = 0.017f;
		}
		overlay.update(deltaTime);
		// Pulse swings between 0.9 and 1.0 at 0.1 per second, so one sweep takes at least 1 s of
		// capped steps.
		pulse += deltaTime * 0.1 * pulseDirection;
		if (pulse < 0.9f) {
			pulse = 0.9f;
			pulseDirection = 1f;
		} else if (pulse > 1f) {
			pulse = 1f;
			pulseDirection = -1f;
		}
		elapsed += deltaTime;
		touches = this.game.getInput().getTouchEvents();
		this.game.getInput().getKeyEvents();
		touchCount = touches.size();
		for (touchIndex = 0; touchIndex < touchCount; touchIndex++) {
			touch = touches.get(touchIndex);
			// Any type 0 event starts the game; the position is converted but not tested against a
			// region.
			if (touch.type == 0) {//Check if touched
				touchPoint.set(touch.x, touch.y);
				camera.touchToWorld(touchPoint);
				//Play tap sound
				GameAssets.playSound(GameAssets.pretapSound);
				Analytics.eventName = "CPUGameStarted";//Save mode for analytics
				Analytics.logFbEvent();//Send the analytics
				this.game.setScreen(new CricketGameScene(this.game, 0, 1, false));
				// Return at once so no further events are handled after the screen switch.
				return;
			}
		}
	}

	@Override
	public void onBackPressed() {
		//Set to back pressed state
		state = 1;
	}
	
	@Override
	public void present(float deltaTime) {
		try {
			gl = glGraphics.getGL();
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
			gl.glEnable(GL10.GL_TEXTURE_2D);

			camera.setViewportAndMatrices();
			
			gl.glEnable(GL10.GL_BLEND);
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			
			batch.beginBatch(GameAssets.myItemsTexture);
			batch.drawSprite(6f, 4f, 14f, 9f, GameAssets.background);//Background
			batch.drawSprite(6f, 0.6f, 12f, 1.2f, GameAssets.shade);//Bottom bar
			
			if(GameData.cpuBatsFirst == 0) {
				// Centres 12 glyphs of width 0.75 on x = 6: 6 - 4.5 + 0.375 = 1.875. Both labels
				// are 12 characters, so they share this x.
				GameAssets.tapFont.drawText(batch, "YOU WILL BAT", 6f - (12 * 0.75f) / 2f + 0.375f, 4.25f, 0.75f, 1.05f);
			}else {
				GameAssets.tapFont.drawText(batch, "CPU WILL BAT", 6f - (12 * 0.75f) / 2f + 0.375f, 4.25f, 0.75f, 1.05f);
			}
			GameAssets.smallFont.drawText(batch, "First Inning", 4.2000003f, 0.6f, 0.3f, 0.4f);
			// GameData.darkModeAlpha is the darkening alpha; 0 turns the overlay off.
			if (GameData.darkModeAlpha != 0f) {//Draw dark mode overlay
				batch.drawSpriteAlpha(6f, 4f, 13f, 9f, GameAssets.shade, GameData.darkModeAlpha);
			}
			if (overlay.running != 0) {//Draw overlay
				batch.drawSpriteAlpha(6f, 4f, 12f, 8f, GameAssets.shade, overlay.value);
			}
			batch.endBatch();//End drawing
			gl.glDisable(GL10.GL_BLEND);
		}catch(Exception e) {

		}
	}

	@Override
	public void dispose() {

	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}

}
