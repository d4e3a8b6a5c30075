/*
 * Draws an animated credits screen on a camera built with 12 and 8, with the sprites placed around
 * the centre at 6,4. The constructor prepares forty Dot objects, two Burst trails and a wind
 * Tween. Each update advances them, restarts each trail whenever it goes inactive, and swings the
 * shared pulse alpha that present uses for the popup frame, the text and one shade strip. The
 * first update after construction gives every Dot a random start, and a back press only sets a
 * flag that the next update acts on.
 */
package com.bravevan.cricketblack2;

import android.opengl.GLES10;

import com.game.framework.Game;
import com.game.framework.gl.GLScreen;
import com.game.framework.graphics.Camera2D;
import com.game.framework.graphics.SpriteBatcher;
import com.game.framework.input.TouchEvent;
import com.game.framework.math.Vector2;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Credits screen with drifting dots, two repeating bursts and a pulsing text block. onBackPressed() returns to
 * the main menu.
 */
public class CreditsScene extends GLScreen {
	List<TouchEvent> touches;
	TouchEvent touch;
	int touchCount;
	GL10 gl;
	float spawnX;
	float spawnY;
	float velocityX;
	float velocityY;
	Camera2D sprite;
	Vector2 point;
	Dot[] particles;
	SpriteBatcher spriteBatch;
	int counter = 0;
	Tween wind;
	Burst leftTrail, rightTrail;
	/**
	 * One loop counter serves every loop in update and present, the touch loop included, so none
	 * of those loops may be nested inside another.
	 */
	int particleIndex;
	Random random;
	/**
	 * Alpha kept between 0.4 and 1 for the pulsing sprites; pulseDirection holds +1 or -1.
	 */
	float pulse;
	float pulseDirection;
	/**
	 * Stays 1 until update has given the dots their first random start, then 0.
	 */
	int needsReset;
	int pendingScene;
	
	public CreditsScene(Game game) {
		super(game);

		sprite = new Camera2D(glGraphics, 12, 8);
		point = new Vector2();
		spriteBatch = new SpriteBatcher(glGraphics, 2000);

		particles = new Dot[40];

		for(particleIndex = 0; particleIndex < particles.length; particleIndex++)
		{
			particles[particleIndex] = new Dot(0,0);
		}
		
		needsReset = 1;
		random = new Random();
		wind = new Tween(2f, 0f);
		wind.start(0.5f, 0);

		pulse = 1.0f;
		pulseDirection = -1.0f;

		leftTrail = new Burst(0f, 0f);
		rightTrail = new Burst(0f, 0f);
		// The trails start at height 0.6 near the left and right edges and differ only in the last
		// argument. update restarts them with the same arguments, so the two places must change
		// together.
		leftTrail.start(new Vector2(1f, 0.6f), 5f, 12f, 26, 45);
		rightTrail.start(new Vector2(11f, 0.6f), 5f, 12f, 26, 90);		
		
		pendingScene = 0;
	}

	@Override
	public void pause() {

	}

	@Override
	public void update(float deltaTime) {
		// The scene change requested by onBackPressed() is applied here, at the top of the next update.
		// Nothing else runs for that frame.
		if(pendingScene == 1) {
			pendingScene = 0;
			glGame.setScreen(new MainMenuScene(glGame, 0));
			return;
		}
	
		wind.update(deltaTime);

		leftTrail.update(deltaTime);
		rightTrail.update(deltaTime);

		if(leftTrail.active == 0)
			leftTrail.start(new Vector2(1f, 0.6f), 5f, 12f, 26, 45);

		if(rightTrail.active == 0)
			rightTrail.start(new Vector2(11f, 0.6f), 5f, 12f, 26, 90);

		// The pulse moves 0.2 alpha units per second, so a sweep from 1 down to 0.4 takes 3
		// seconds. For example, pulse 0.41 with deltaTime 0.1 gives 0.39, which is clamped to 0.4
		// and turns the direction upward.
		pulse = (float)(pulse + 0.2 * deltaTime * pulseDirection);
		if(pulse < 0.4f) {
			pulse = 0.4f;
			pulseDirection = 1;
		} else if(pulse > 1) {
			pulse = 1;
			pulseDirection = -1;
		}

		if(needsReset == 1) {
			for(particleIndex = 0; particleIndex < particles.length; ++particleIndex) {	    		
				// Start positions fall in 0..480 by 0..320, and each speed component is 10..60
				// before its sign is chosen. Each sign flips on about half the draws, and the last
				// argument is 0 to 4.
				spawnX = random.nextFloat() * 480.0f;
				spawnY = random.nextFloat() * 320.0f;		
				velocityX = (random.nextFloat() * 50.0f) + 10.0f;
				velocityY = (random.nextFloat() * 50.0f) + 10.0f;

				if(random.nextFloat() > 0.5f)
					velocityX = -velocityX;

				if(random.nextFloat() < 0.5f)
					velocityY = -velocityY;

				particles[particleIndex].start(spawnX, spawnY, velocityX, velocityY,
						random.nextInt(5));
			}

			needsReset = 0;
		}
		
		for(particleIndex = 0; particleIndex < particles.length; ++particleIndex) {
			particles[particleIndex].update(deltaTime);
		}

		touches = glGame.getInput().getTouchEvents();
		glGame.getInput().getKeyEvents();
		touchCount = touches.size();

		for(particleIndex = 0; particleIndex < touchCount; ++particleIndex) {    	 
			touch = touches.get(particleIndex);

			if(touch.type == 0) {
				point.set(touch.x, touch.y);
				sprite.touchToWorld(point);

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
		GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		GLES10.glEnable(GL10.GL_TEXTURE_2D);
		sprite.setViewportAndMatrices();
		GLES10.glEnable(GL10.GL_BLEND);
		GLES10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		// Everything below goes into one batch on the same texture and is drawn in order, so later
		// entries cover earlier ones: background, bottom strip, pulsing frame and text, trail
		// dots, then the dark-mode and wind overlays on top.
		spriteBatch.beginBatch(GameAssets.myItemsTexture);
		spriteBatch.drawSprite(6.0f, 4.0f, 14f, 9f, GameAssets.background);

		spriteBatch.drawSprite(6.0f, 0.3f, 12f, 0.6f, GameAssets.shade);
		spriteBatch.drawSpriteAlpha(6.08f, 5.5f, 3.95f, 2.25f, GameAssets.popupFrame, pulse);

		GameAssets.tapFont.drawTextAlpha(spriteBatch, "copyright (c) 2019",
				4.3f, 3.84f, 0.2f, 0.3f, pulse);

		
		spriteBatch.drawSpriteAlpha(6.0f, 3.1f, 4.7f, 0.7f,
				GameAssets.shade, pulse);

		
		GameAssets.smallFont.drawTextAlpha(spriteBatch, "WWW.GAMESTUDIO.EXAMPLE",
				4.0f, 3.1f, 0.2f, 0.3f, pulse);

		GameAssets.tapFont.drawTextAlpha(spriteBatch, "\"DEDICATED TO YOU DAD\"",
				3.875f, 2.025f, 0.2f, 0.3f, pulse);

		// Trail dots are drawn only while their Burst is active, from its first particleCount
		// positions, each rotated by 45.
		if(leftTrail.active != 0)
			for(particleIndex = 0; particleIndex < leftTrail.particleCount; ++particleIndex) {
				spriteBatch.drawSpriteRotated(leftTrail.positions[particleIndex].x,
						leftTrail.positions[particleIndex].y,
						0.28f, 0.26f, 45, GameAssets.dot);   	 		
			}

		if(rightTrail.active != 0)
			for(particleIndex = 0; particleIndex < rightTrail.particleCount; ++particleIndex) {
				spriteBatch.drawSpriteRotated(rightTrail.positions[particleIndex].x,
						rightTrail.positions[particleIndex].y,
						0.28f, 0.26f, 45, GameAssets.dot);   	 		
			}

		// A darkModeAlpha of 0 skips the dimming overlay; any other value becomes its alpha.
		if(GameData.darkModeAlpha != 0)
			spriteBatch.drawSpriteAlpha(6.0f, 4.0f, 13f, 9f, GameAssets.shade,
					GameData.darkModeAlpha);

		// While the wind Tween runs, its current value is the alpha of a full-screen shade drawn
		// over everything else.
		if(wind.running != 0)
			spriteBatch.drawSpriteAlpha(6.0f, 4.0f, 14f, 9f, GameAssets.shade,
					wind.value);

		spriteBatch.endBatch();
		GLES10.glDisable(GL10.GL_BLEND);
		} catch(Exception e) {
			
		}
	}

	@Override
	public void dispose() {
	
	}

	@Override
	public void onBackPressed() {
		pendingScene = 1;
	}
	
}
