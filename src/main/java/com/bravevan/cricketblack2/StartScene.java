/*
 * Start screen of a cricket game that draws a seating guide for two players or, in team mode, four
 * corner labels, under a fade overlay. The first touch-down resets the match settings, logs an
 * analytics event, forces landscape and switches to CricketGameScene with false as its last
 * argument. A back press instead sets transitionPending, and the next update switches to
 * CricketGameScene with true.
 */
package com.bravevan.cricketblack2;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

import android.content.pm.ActivityInfo;

import com.game.framework.Game;
import com.game.framework.graphics.Camera2D;
import com.game.framework.graphics.SpriteBatcher;
import com.game.framework.gl.GLScreen;
import com.game.framework.input.TouchEvent;
import com.game.framework.math.Vector2;

public class StartScene extends GLScreen
{
	GL10 gl;
	float overlayOffset;

	//cameras
	Camera2D batch = new Camera2D(glGraphics, 12, 8);
	Vector2 position = new Vector2(); //position for touch
	SpriteBatcher painter = new SpriteBatcher(glGraphics, 2000); //2D Sprite Painter

	//input
	List<TouchEvent> touches;
	TouchEvent touch;
	int touchCount;
	int index;

	Random random = new Random();

	/**
	 * While fade.running is nonzero, present draws fade.value as the alpha of a full-screen shade
	 * over everything else.
	 */
	Tween fade = new Tween(2, 0);

	/**
	 * Set to 1 only by onBackPressed and cleared by the next update before it switches screens, so
	 * the switch fires once.
	 */
	int transitionPending; //state for screen transition
	
	public StartScene(Game engine) {
		super(engine);
		fade.start(0.5f, 0);
		transitionPending = 0; //screen transition state
	}

	@Override
	public void resume() 
	{
	}

	@Override
	public void update(float deltatime) 
	{
		// Checked before any input is read, so a pending back press wins over touches queued in
		// the same frame.
		if(transitionPending == 1) //after screen transition
		{
			transitionPending = 0;
			game.setScreen(new CricketGameScene(game, 0, 1, true));
			return; //skip update
		}

		fade.update(deltatime);

		touches = game.getInput().getTouchEvents(); //record touch inputs
		game.getInput().getKeyEvents();
		touchCount = touches.size(); //no. of touch events
		for(index = 0; index < touchCount; index ++)
		{
			touch = touches.get(index);


			// Type 0 is treated as touch down; the return below means only the first touch-down in
			// a frame acts and later events are dropped.
			if(touch.type == 0) //touch down
			{
				position.set(touch.x, touch.y); //touch position
				batch.touchToWorld(position); //convert touch to world coordinates
				
				//----------- Game Settings ----------//
				CricketGame.playerWins = 0;
				CricketGame.opponentWins = 0;				
				// These static settings are assigned before the new CricketGameScene is
				// constructed.
				GameData.gameType = 4;
				GameData.innings = 0;
				GameData.betMode = 0;
				
				//----------- Analytics -----------//
				Analytics.eventName = "2PGameStarted";
				Analytics.logFbEvent();

				// Landscape is requested before the screen switch on this path only; the
				// back-press path leaves orientation unchanged.
				MainActivity.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				game.setScreen(new CricketGameScene(game, 0, 1, false));
				return;
			}
		}	
	}

	@Override
	public void dispose() {
	}

	@Override
	public void present(float fps) 
	{
		// Any exception while drawing is swallowed, skipping endBatch and the blend disable for
		// that frame.
		try
		{
			//--------------------------------------------------- Drawing ----------------------------------------------------//
			gl = glGraphics.getGL(); //GL10 reference from graphics

			//clear screen
			gl.glClear(gl.GL_COLOR_BUFFER_BIT);

			//enable texturing
			gl.glEnable(GL10.GL_TEXTURE_2D);

			//set up camera
			batch.setViewportAndMatrices();

			//enable blending
			gl.glEnable(GL10.GL_BLEND);
			// Standard alpha blending, so the alpha passed to drawSpriteAlpha blends each sprite
			// over those drawn earlier.
			gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);

			//draw background
			painter.beginBatch(GameAssets.myItemsTexture);
			painter.drawSprite(6, 4, 14, 9, GameAssets.background);

			painter.drawSprite(6, 0.3f, 12, 0.6f, GameAssets.shade);

			//draw instructions
			if(GameData.teamMode == 0)
			{
				overlayOffset = 0;
				// For the 23-letter text, x = 6 - 23*0.2 + 0.2 = 6 - 4.6 + 0.2 = 1.6, half the 0.4
				// glyph width per letter around the screen centre at 6.
				GameAssets.smallFont.drawText(painter, "PLEASE SIT SIDE BY SIDE", 6-("PLEASE SIT SIDE BY SIDE".length()*0.2f) + 0.2f, 6.8f, 0.4f, 0.6f); //0.2f is one letter
			}
			else
			{
				// In team mode the overlay, border and marker sprites below all move up 0.7 units,
				// and the four labels go to the corners.
				overlayOffset = 0.7f;
				GameAssets.smallFont.drawText(painter, "P1", 1.8000001f, 1.4f, 0.4f, 0.6f);
				GameAssets.smallFont.drawText(painter, "P2", 9.8f, 1.4f, 0.4f, 0.6f);
				GameAssets.smallFont.drawText(painter, "P3", 9.8f, 7.2f, 0.4f, 0.6f);
				GameAssets.smallFont.drawText(painter, "P4", 1.8000001f, 7.2f, 0.4f, 0.6f);
			}

			//draw overlay
			painter.drawSpriteAlpha(6, 3.6f + overlayOffset, 8, 4.7f, GameAssets.shade, 0.7f);

			//draw border
			painter.drawSprite(6, 3.6f + overlayOffset, 7, 4.2f, GameAssets.border);

			painter.drawSpriteAlpha(2.25f, 3.6f + overlayOffset, 0.2f, 0.5f, GameAssets.background, 0.2f);
			painter.drawSpriteAlpha(2.25f, overlayOffset + 5.4f, 0.1f, 0.12f, GameAssets.dot, 0.5f);
			painter.drawSpriteAlpha(2.25f, overlayOffset + 5.1f, 0.1f, 0.12f, GameAssets.dot, 0.5f);
			painter.drawSpriteAlpha(9.75f, 3.6f + overlayOffset, 0.35f, 0.7f, GameAssets.background, 0.2f);


			if(GameData.teamMode == 1)
			{
				// Team mode adds two wickets at y 7, with size signs and angles opposite to the
				// pair drawn at y 1.
				painter.drawSpriteRotated(3.5f, 7, -1, -3.6f, 30, GameAssets.wicket);
				painter.drawSpriteRotated(8.5f, 7, -1, -3.6f, -30, GameAssets.wicket);
			}
			else
			{
				//overlay text
				GameAssets.smallFont.drawText(painter, "P1", 4.5499997f, 4.8f, 0.36f, 0.54f);					
				GameAssets.smallFont.drawText(painter, "P2", 7.1499996f, 4.8f, 0.36f, 0.54f);
			}

			//draw wickets
			painter.drawSpriteRotated(3.5f, 1, 1, 3.6f, -30, GameAssets.wicket);
			painter.drawSpriteRotated(8.5f, 1, 1, 3.6f, 30, GameAssets.wicket);

			//------- VOLUME CONTROL ------//
			if(GameData.darkModeAlpha != 0)
			{
				// Drawn only when darkModeAlpha is nonzero, before the fade so the fade still
				// covers it.
				painter.drawSpriteAlpha(6, 4, 13, 9, GameAssets.shade, GameData.darkModeAlpha); //dark mode overlay
			}

			//Fade
			if(fade.running != 0) painter.drawSpriteAlpha(6, 4, 14, 9, GameAssets.shade, fade.value);

			//draw painter
			painter.endBatch();

			gl.glDisable(GL10.GL_BLEND);		
		}
		catch(Exception e)
		{
		}
	}

	@Override
	public void pause() 
	{
	}

	@Override
	public void onBackPressed() 
	{
		//persistent data
		GameData.teamMode = 0;
		// teamMode is reset before the flag is set, so the scene opened by the next update sees
		// teamMode 0.
		transitionPending = 1;
	}
}
