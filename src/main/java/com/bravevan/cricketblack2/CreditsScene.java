package com.bravevan.cricketblack2;

import android.opengl.GLES10;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

/**
 * Credits screen with drifting dots, two repeating bursts and a pulsing text block. d() returns to
 * the main menu.
 */
public class CreditsScene extends com.a.a.b.i {
	List<com.a.a.f.b> visibleSprites;
	com.a.a.f.b currentSprite;
	int spriteCount;
	GL10 gl;
	float spawnX;
	float spawnY;
	float velocityX;
	float velocityY;
	com.a.a.a.a sprite;
	com.a.a.c.c point;
	Dot[] particles;
	com.a.a.a.c spriteBatch;
	int counter = 0;
	Tween wind;
	Burst leftTrail, rightTrail;
	int particleIndex;
	Random random;
	float pulse;
	float pulseDirection;
	int needsReset;
	int pendingScene;
	
	public CreditsScene(com.a.a.d game) {
		super(game);

		sprite = new com.a.a.a.a(aC, 12, 8);
		point = new com.a.a.c.c();
		spriteBatch = new com.a.a.a.c(aC, 2000);

		// The 40 dots are allocated once and reused. needsReset defers their random placement to
		// the first update.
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
		leftTrail.start(new com.a.a.c.c(1f, 0.6f), 5f, 12f, 26, 45);
		rightTrail.start(new com.a.a.c.c(11f, 0.6f), 5f, 12f, 26, 90);		
		
		pendingScene = 0;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(float deltaTime) {
		// The scene change requested by d() is applied here, at the top of the next update.
		// Nothing else runs for that frame.
		if(pendingScene == 1) {
			pendingScene = 0;
			aB.a(new MainMenuScene(aB, 0));
			return;
		}
	
		wind.update(deltaTime);

		leftTrail.update(deltaTime);
		rightTrail.update(deltaTime);

		// A finished burst restarts at once, so each trail loops.
		if(leftTrail.active == 0)
			leftTrail.start(new com.a.a.c.c(1f, 0.6f), 5f, 12f, 26, 45);

		if(rightTrail.active == 0)
			rightTrail.start(new com.a.a.c.c(11f, 0.6f), 5f, 12f, 26, 90);

		// pulse swings between 0.4 and 1 at 0.2 per unit of deltaTime: 3 units each way, 6 per
		// full cycle.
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
				// Spawn points cover 0–480 by 0–320. Each speed component is 10 to 60 with a
				// random sign.
				spawnX = random.nextFloat() * 480.0f;
				spawnY = random.nextFloat() * 320.0f;		
				velocityX = (random.nextFloat() * 50.0f) + 10.0f;
				velocityY = (random.nextFloat() * 50.0f) + 10.0f;

				if(random.nextFloat() > 0.5f)
					velocityX = -velocityX;

				if(random.nextFloat() < 0.5f)
					velocityY = -velocityY;

				particles[particleIndex].spawn(spawnX, spawnY, velocityX, velocityY,
						random.nextInt(5));
			}

			needsReset = 0;
		}
		
		for(particleIndex = 0; particleIndex < particles.length; ++particleIndex) {
			particles[particleIndex].update(deltaTime);
		}

		visibleSprites = aB.A().c();
		aB.A().b();
		spriteCount = visibleSprites.size();

		for(particleIndex = 0; particleIndex < spriteCount; ++particleIndex) {    	 
			currentSprite = visibleSprites.get(particleIndex);

			if(currentSprite.a == 0) {
				point.a(currentSprite.b, currentSprite.c);
				sprite.a(point);

			}
		}
	}
	
	@Override
	public void b() {
	
	}

	@Override
	public void b(float deltaTime) {	
		try {
		gl = aC.a();
		GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);
		
		GLES10.glEnable(GL10.GL_TEXTURE_2D);
		sprite.a();
		// Blending is enabled before the batch is drawn, so the translucent draws below mix with
		// what lies behind them.
		GLES10.glEnable(GL10.GL_BLEND);
		GLES10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

		spriteBatch.a(GameAssets.myItemsTexture);
		spriteBatch.a(6.0f, 4.0f, 14f, 9f, GameAssets.iconTall);

		spriteBatch.a(6.0f, 0.3f, 12f, 0.6f, GameAssets.dotIndicator);
		spriteBatch.a(6.08f, 5.5f, 3.95f, 2.25f, GameAssets.popupFrame, pulse);

		GameAssets.tapFont.a(spriteBatch, "copyright (c) 2019",
				4.3f, 3.84f, 0.2f, 0.3f, pulse);

		
		spriteBatch.a(6.0f, 3.1f, 4.7f, 0.7f,
				GameAssets.dotIndicator, pulse);

		
		GameAssets.smallFont.a(spriteBatch, "WWW.GAMESTUDIO.EXAMPLE",
				4.0f, 3.1f, 0.2f, 0.3f, pulse);

		GameAssets.tapFont.a(spriteBatch, "\"DEDICATED TO YOU DAD\"",
				3.875f, 2.025f, 0.2f, 0.3f, pulse);

		if(leftTrail.active != 0)
			for(particleIndex = 0; particleIndex < leftTrail.particleCount; ++particleIndex) {
				spriteBatch.a(leftTrail.positions[particleIndex].c,
						leftTrail.positions[particleIndex].d,
						0.28f, 0.26f, 45, GameAssets.dotJ);   	 		
			}

		if(rightTrail.active != 0)
			for(particleIndex = 0; particleIndex < rightTrail.particleCount; ++particleIndex) {
				spriteBatch.a(rightTrail.positions[particleIndex].c,
						rightTrail.positions[particleIndex].d,
						0.28f, 0.26f, 45, GameAssets.dotJ);   	 		
			}

		// Overlays are drawn last so they cover everything above. A volume of 0 skips this draw.
		if(GameData.volume != 0)
			spriteBatch.a(6.0f, 4.0f, 13f, 9f, GameAssets.dotIndicator,
					GameData.volume);

		if(wind.active != 0)
			spriteBatch.a(6.0f, 4.0f, 14f, 9f, GameAssets.dotIndicator,
					wind.alpha);

		spriteBatch.a();
		GLES10.glDisable(GL10.GL_BLEND);
		} catch(Exception e) {
			
		}
	}

	@Override
	public void c() {
	
	}

	@Override
	public void d() {
		pendingScene = 1;
	}
	
}
