/*
 * Shows a splash background and a pulsing logo until GameAssets reports its assets loaded. update
 * then loads the regions once and, after one second, lowers the shared alpha of both sprites by
 * 0.017 per frame, starting the music once if it is enabled. When the alpha drops below 0.05, the
 * game switches to CricketGameScene. The constructor asks MainActivity to sign in unless autoPlay
 * is set.
 */
package com.bravevan.cricketblack2;

import android.opengl.GLES10;

import com.game.framework.Game;
import com.game.framework.gl.GLScreen;
import com.game.framework.graphics.Camera2D;
import com.game.framework.graphics.SpriteBatcher;

import javax.microedition.khronos.opengles.GL10;

//Splash scene shown while the assets load.
//The scene fades out once they are loaded and starts the music
public class SplashScene extends GLScreen {
	SpriteBatcher batch;
	Camera2D camera;
	float elapsed = 0.0f;
	float fadeAlpha = 1.0f;
	int fadeStarted = 0;
	float pulse = 0.9f;
	int pulseDirection = 1;
	int musicStarted = 0;
	GL10 gl;
	public SplashScene(Game engine) {
		super(engine);
		// The world is 480 by 320 units, so drawing at (240, 160) centers a sprite.
		camera = new Camera2D(this.glGraphics, 480, 320);
		batch = new SpriteBatcher(this.glGraphics, 2000);
		if(!GameData.autoPlay) {
			MainActivity.instance.requestSignIn();
		}
	}

	@Override
	public void update(float deltaTime) {
		// Time advances by a fixed 0.017 per frame, whatever deltaTime is, so elapsed passes 1
		// after 59 frames (59 × 0.017 = 1.003).
		elapsed += 0.017f;
		//Handle logo pulse animation
		pulse += 0.00085000007f * pulseDirection;
		if (pulse < 0.9f) {
			pulse = 0.9f;
			pulseDirection = 1;
		} else if (pulse > 1.2f) {
			pulse = 1.2f;
			pulseDirection = -1;
		}
		//Check asset loading
		if (GameAssets.assetsLoaded && fadeStarted == 0) {
			GameAssets.loadRegions(GameAssets.game);
			fadeStarted = 1;
			// Clearing the flag, together with fadeStarted, keeps loadRegions from running more
			// than once.
			GameAssets.assetsLoaded = false;
		}
		
		//IF FADING HAS ENDED
		if (fadeAlpha < 0.05f) {
			this.game.setScreen(new CricketGameScene(this.game, 0, 1, true));
			return;
		} else if (fadeStarted == 1 && elapsed > 1.0f) {
			fadeAlpha -= 0.017f;
			if (fadeAlpha < 0) {
				fadeAlpha = 0;
			}
			//Handle music
			if (GameData.musicEnabled && musicStarted == 0) {
				musicStarted = 1;
				GameAssets.music.play();//Play music
			}
		}
	}
	
	@Override
	public void present(float deltaTime) {
		try {
			gl = glGraphics.getGL();
			GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
			GLES10.glEnable(GLES10.GL_TEXTURE_2D);

			camera.setViewportAndMatrices();
			
			GLES10.glEnable(GLES10.GL_BLEND);
			GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
			
			batch.beginBatch(GameAssets.lsItemsTexture);
			//Draw splash screen
			batch.drawSpriteAlpha(240f, 160f, 490f, 330f, GameAssets.splashBackground, fadeAlpha);
			batch.drawSpriteAlpha(240f, 160f, 140f * pulse, 80f * pulse, GameAssets.splashLogo, fadeAlpha);
			batch.endBatch();//End drawing
			
			GLES10.glDisable(GLES10.GL_BLEND);
		}catch (Exception e) {

		}
	}

	@Override
	public void onBackPressed() {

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
