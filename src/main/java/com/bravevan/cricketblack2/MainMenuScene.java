/*
 * Runs the main menu. Each update first acts on a pending back press, then advances the fade
 * tween, two bursts that restart whenever they go inactive, a pulse value and 40 drifting dots,
 * and finally checks the frame's touch events against the buttons. A button tap toggles a GameData
 * setting, asks MainActivity for an action, or opens the credits. present draws the menu from the
 * same GameData values that the taps change, so every toggle shows up on the next frame. With
 * variant 1, back, play, sound effects, about and dark mode are ignored.
 */
package com.bravevan.cricketblack2;

import android.opengl.GLES10;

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

//Main scene logic
public class MainMenuScene extends GLScreen {
	Camera2D camera;
	Vector2 touchPoint;
	Rectangle playButton;
	Rectangle musicButton;
	Rectangle fxButton;
	Rectangle titleBounds;
	Rectangle consentButton;
	Rectangle exitButton;
	Rectangle scoreButton;
	int state;
	SpriteBatcher batch;
	int i;
	//1 until the particles get their start positions
	int particleCount;
	/**
	 * Holds 40 dots, created at (0, 0) and given their real start values on the first update.
	 */
	Dot particles[];
	Random ran;
	Tween tween;
	float pulse;
	float pulseDirection;
	Burst firework1;
	Burst firework2;
	/**
	 * Set to 1 by onBackPressed; the next update clears it and switches screens.
	 */
	int exitApp;
	int variant;
	//List of touch events
	List<TouchEvent> touches;
	//Touch event
	TouchEvent touch;
	//Int to hold touch event count
	int touchCount;
	/**
	 * Scratch values reused for each dot while the dots are being seeded.
	 */
	float spawnX, spawnY, velocityX, velocityY;
	GL10 gl;
	public MainMenuScene(Game engine, int variant) {
		super(engine);
		this.variant = variant;
		camera = new Camera2D(this.glGraphics, 12f, 8f);
		touchPoint = new Vector2();
		batch = new SpriteBatcher(this.glGraphics, 2000);//Load sprites
		// Each rectangle is a lower-left corner plus width and height, laid over a drawn icon:
		// play is drawn centered at (3.6, 2.7) with size 1.2 by 1.5, which gives the corner (3,
		// 1.95).
		playButton = new Rectangle(3f, 1.95f, 1.2f, 1.5f);//Play button
		musicButton = new Rectangle(5.25f, 1.95f, 1.2f, 1.5f);//Music button
		fxButton = new Rectangle(7.5f, 1.95f, 1.2f, 1.5f);//Sound effects button
		titleBounds = new Rectangle(3.75f, 5.15f, 4.3f, 0.6f);//Title bounds button
		consentButton = new Rectangle(2.75f, 4f, 6.7f, 0.8f);//Consent button
		exitButton = new Rectangle(1.5f, 5.72f, 1f, 1.15f);
		scoreButton = new Rectangle(9.5f, 5.62f, 1f, 1.35f);
		state = 0;
		particles = new Dot[40];
		for (i = 0; i < 40; i++) {
			particles[i] = new Dot(0, 0);
		}
		//Particles are placed on the first update
		particleCount = 1;
		ran = new Random();
		tween = new Tween(2f, 0f);
		tween.start(0.5f, 0);
		pulse = 1f;
		pulseDirection = -1f;
		firework1 = new Burst(0f, 0f);
		firework2 = new Burst(0f, 0f);
		// The two bursts start at (1, 0.6) and (11, 0.6), near the bottom corners; update restarts
		// them with the same arguments.
		firework1.start(new Vector2(1f, 0.6f), 5f, 12f, 26, 45);
		firework2.start(new Vector2(11f, 0.6f), 5f, 12f, 26, 90);
		exitApp = 0;
	}

	@Override
	public void update(float deltaTime) {
		// onBackPressed only raises the flag, so the screen change happens here, at the start of
		// update, before any other work for the frame.
		if(exitApp == 1) {
			exitApp = 0;
			this.game.setScreen(new CricketGameScene(this.game, 0, 1, true));
			return;
		}
		//State positions
		tween.update(deltaTime);
		firework1.update(deltaTime);
		firework2.update(deltaTime);
		if (firework1.active == 0) {
			firework1.start(new Vector2(1f, 0.6f), 5f, 12f, 26, 45);
		}
		if (firework2.active == 0) {
			firework2.start(new Vector2(11f, 0.6f), 5f, 12f, 26, 90);
		}
		// The pulse moves 0.2 units per second and bounces between 0.4 and 1, so a full sweep
		// takes 3 seconds; at deltaTime 0.016 one step is 0.0032.
		pulse += deltaTime * 0.2 * pulseDirection;
		if (pulse < 0.4f) {
			pulse = 0.4f;
			pulseDirection = 1f;
		} else if (pulse > 1f) {
			pulse = 1f;
			pulseDirection = -1f;
		}
		// This runs only on the first update. nextFloat is in [0, 1), so a dot starts inside 480
		// by 320, each speed component lies in [10, 60) with a random sign, and nextInt(5) gives 0
		// to 4.
		if (particleCount == 1) {
			for (i = 0; i < 40; i++) {
				spawnX = ran.nextFloat() * 480f;
				spawnY = ran.nextFloat() * 320f;
				velocityX = ran.nextFloat() * 50f + 10f;
				velocityY = ran.nextFloat() * 50f + 10f;
				if (ran.nextFloat() > 0.5f) {
					velocityX *= -1f;
				}
				if (ran.nextFloat() < 0.5f) {
					velocityY *= -1f;
				}
				particles[i].start(spawnX, spawnY, velocityX, velocityY,
						ran.nextInt(5));
			}
			particleCount = 0;
		}
		for (i = 0; i < 40; i++) {
			particles[i].update(deltaTime);
		}
		touches = this.game.getInput().getTouchEvents();
		this.game.getInput().getKeyEvents();
		touchCount = touches.size();
		// Only type 1 events are handled. Every handled tap returns at once, so at most one button
		// acts per frame and later events in the list are not examined.
		for (i = 0; i < touchCount; i++) {
			touch = touches.get(i);
			//Check for state tap and continue
			if (touch.type == 1) {
				touchPoint.set(touch.x, touch.y);
				camera.touchToWorld(touchPoint);
				// No two hit areas overlap, so the order of the checks does not matter. The music
				// button is the only toggle that works in both variants.
				if (OverlapTester.pointInRectangle(playButton, touchPoint) && variant == 0) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					//Start game
					Analytics.startGame();
					return;
				} else if (OverlapTester.pointInRectangle(fxButton, touchPoint) && variant == 0) {
					GameAssets.playSound(GameAssets.pretapSound);
					if (GameData.sfxEnabled) {
						GameData.sfxEnabled = false;
					} else {
						GameData.sfxEnabled = true;
					}
					return;
				} else if (OverlapTester.pointInRectangle(musicButton, touchPoint)) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					if (GameData.musicEnabled) {
						GameData.musicEnabled = false;
						GameAssets.music.stop();
					} else {
						GameData.musicEnabled = true;
						GameAssets.music.play();
					}				
					return;
				}else if (OverlapTester.pointInRectangle(consentButton, touchPoint)) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					//Show the consent form or open other games
					try {
						// Picks the same branch as the label drawn in present. Any exception is
						// swallowed, so a failure leaves the menu as it is.
						if(GameData.achievementsShownFlag) {
							MainActivity.instance.requestConsentForm();
						}else {
							Analytics.openOtherGames();
						}
					}catch (Exception e) {
						
					}
					return;
				}else if (OverlapTester.pointInRectangle(exitButton, touchPoint)) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					// serviceAction is written before requestPendingAction is called: 7 for the
					// exit button here and 6 for the score button below.
					GameData.serviceAction = 7;
					MainActivity.instance.requestPendingAction();//Set pending action
					return;
				}else if (OverlapTester.pointInRectangle(scoreButton, touchPoint)) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					// Achievements are saved before the score action is requested.
					GameData.saveAchievements(GameAssets.game.getFileIO());
					GameData.serviceAction = 6;
					MainActivity.instance.requestPendingAction();//Set pending action
					return;
				} else if (touchPoint.x > 11f && touchPoint.y < 1.2f && variant == 0) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					this.game.setScreen(new CreditsScene(this.game));
					Analytics.eventName = "aboutClicked";
					Analytics.logFbEvent();
					return;
				} else if (touchPoint.x < 2.5f && touchPoint.y < 1.2f && variant == 0) {//Dark mode button
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					// Flips the alpha between 0 and 0.5. That same value darkens every scene that
					// draws the dark mode overlay.
					if(GameData.darkModeAlpha == 0f) {
						GameData.darkModeAlpha = 0.5f;
					}else {
						GameData.darkModeAlpha = 0f;
					}
					Analytics.eventName = "DarkModeClicked";
					Analytics.logFbEvent();
					return;
				}
			}
		}
	}

	@Override
	//Draw code
	public void present(float deltaTime) {
		// If anything here throws, the rest of the frame is skipped and nothing is reported.
		try {
			gl = glGraphics.getGL();
			GLES10.glClear(GLES10.GL_COLOR_BUFFER_BIT);
			GLES10.glEnable(GLES10.GL_TEXTURE_2D);
			
			camera.setViewportAndMatrices();
			
			GLES10.glEnable(GLES10.GL_BLEND);
			GLES10.glBlendFunc(GLES10.GL_SRC_ALPHA, GLES10.GL_ONE_MINUS_SRC_ALPHA);
			
			batch.beginBatch(GameAssets.myItemsTexture);
			batch.drawSprite(6f, 4f, 14f, 9f, GameAssets.background);//Background
			batch.drawSprite(6f, 0.6f, 12f, 1.2f, GameAssets.shade);//Bottom bar
			batch.drawSprite(6f, 7.7f, 12f, 0.6f, GameAssets.shade);//Timer strip
			// The icon sits 0.35 left of where the number starts. With a 3-digit coinBalance the
			// text x is 6 - 0.495 + 0.264 = 5.769 and the icon x is 5.419.
			batch.drawSprite(6f - ("" + GameData.coinBalance).length() * 0.165f
					- 0.35f + 0.264f, 7.7f, 0.32f, 0.4f, GameAssets.coinIcon);//Coin logo
			GameAssets.smallFont.drawText(batch, "" + GameData.coinBalance,
					6f - ("" + GameData.coinBalance).length() * 0.165f
							+ 0.264f, 7.71f, 0.264f, 0.4f);//Timer number
			batch.drawSprite(5.85f, 4.5f, 6.5f, 0.7f, GameAssets.shade);//Consent button background
			if(GameData.achievementsShownFlag) {
				GameAssets.smallFont.drawText(batch, "CONSENT FOR ADS", 3.9f, 4.5f, 0.3f, 0.45f);
			}else {
				GameAssets.smallFont.drawText(batch, "CHECK OTHER GAMES", 3.6000001f, 4.5f, 0.3f, 0.45f);
			}
			batch.drawSprite(3.6f, 2.7f, 1.2f, 1.5f, GameAssets.playIcon);//Play button
			if (GameData.sfxEnabled) {
				batch.drawSprite(8.1f, 2.7f, 1.2f, 1.5f, GameAssets.soundOnIcon);//Sound effects on
			} else {
				batch.drawSprite(8.1f, 2.7f, 1.2f, 1.5f, GameAssets.soundOffIcon);//Sound effects off
			}
			if (GameData.musicEnabled) {
				batch.drawSprite(5.85f, 2.7f, 1.2f, 1.5f, GameAssets.musicIcon);//Music on
			} else {
				batch.drawSpriteAlpha(5.85f, 2.7f, 1.2f, 1.5f, GameAssets.musicIcon, 0.3f);//Music off
			}
			batch.drawSprite(2f, 6.25f, 1f, 1.05f, GameAssets.batIcon);
			batch.drawSprite(10f, 6.25f, 1f, 1.25f, GameAssets.gloveIcon);
			batch.drawSpriteAlpha(11.4f, 0.6f, 0.384f, 0.48f, GameAssets.aboutIcon, 0.6f);//About button
			//Check if dark mode is on or off and draw button
			if(GameData.darkModeAlpha == 0f) {
				batch.drawSpriteAlpha(0.5f, 0.6f, 0.384f, 0.48f, GameAssets.darkModeOffIcon, 0.5f);
			}else {
				batch.drawSpriteAlpha(0.5f, 0.6f, 0.384f, 0.48f, GameAssets.darkModeOnIcon, 0.5f);
			}
			GameAssets.smallFont.drawTextAlpha(batch, "DARK MODE", 0.94f,
					0.61f, 0.2f, 0.264f, 0.4f);
			// Draws one rotated dot at each of the burst's first particleCount positions.
			if (firework1.active != 0) {
				for (i = 0; i < firework1.particleCount; i++) {
					batch.drawSpriteRotated(firework1.positions[i].x, firework1.positions[i].y,
							0.28f, 0.26f, 45f, GameAssets.dot);
				}
			}
			if (firework2.active != 0) {
				for (i = 0; i < firework2.particleCount; i++) {
					batch.drawSpriteRotated(firework2.positions[i].x, firework2.positions[i].y,
							0.28f, 0.26f, 45f, GameAssets.dot);
				}
			} if (GameData.darkModeAlpha != 0f) {//Draw dark mode overlay
				batch.drawSpriteAlpha(6f, 4f, 13f, 9f, GameAssets.shade, GameData.darkModeAlpha);
			}
			if (tween.running != 0) {//Draw tween
				batch.drawSpriteAlpha(6f, 4f, 14f, 9f, GameAssets.shade, tween.value);
			}
			batch.endBatch();//End drawing
			
			GLES10.glDisable(GLES10.GL_BLEND);
		}catch (Exception e) {
			//Error occured
		}
	}

	@Override
	public void dispose() {
		
	}

	@Override
	public void onBackPressed() {//Back key pressed
		// In variant 1, back does nothing.
		if(variant == 1) {
			return;
		}
		exitApp = 1;//Set exit app to leave
	}

	@Override
	public void pause() {

	}

	@Override
	public void resume() {

	}
}
