package com.bravevan.cricketblack2;

import java.util.List;
import java.util.Random;

import javax.microedition.khronos.opengles.GL10;

public class ModeSelectScreen extends com.a.a.b.i {
	com.a.a.f.b current;
	List<com.a.a.f.b> objects;
	int objectCount;
	int index;
	com.a.a.c.c touchPoint;
	com.a.a.a.a batcher;
	GL10 gl;
	com.a.a.a.c renderer;
	com.a.a.c.b twoPlayerButton;
	com.a.a.c.b vsCpuButton;
	Tween fader;
	float pulse = 1;
	float pulseStep = -1;
	int pendingTransition;
	com.a.a.c.b fourPlayerButton;
	float elapsed = 0;
	public static com.a.a.b.i instance;
	
	public ModeSelectScreen(com.a.a.d paramGame) {
		super(paramGame);
		instance = this;
		batcher = new com.a.a.a.a(aC, 12.0f, 8.0f);
		touchPoint = new com.a.a.c.c();
		renderer = new com.a.a.a.c(aC, 2000);
		fader = new Tween(2, 0);
		fader.start(0.5f, 0);
		// These areas sit half their size below and left of the drawn boxes: 1.6 + 4.0/2 = 3.6 and
		// 2.8 + 1.2/2 = 3.4.
		twoPlayerButton = new com.a.a.c.b(1.6f, 2.8f, 4.0f, 1.2f);
		fourPlayerButton = new com.a.a.c.b(6.4f, 2.8f, 4.0f, 1.2f);
		vsCpuButton = new com.a.a.c.b(4.2f, 0.3f, 3.6f, 0.6f);
		
		MainActivity.adController.c();
		CricketGame.playerWins = 0;
		CricketGame.opponentWins = 0;

		pendingTransition = 0;
	}

	@Override
	public void a() {
	}

	@Override
	public void a(float paramFloat) {
		// The switch requested in d() happens here on the next call, before any input is read.
		if (pendingTransition == 1) {
			pendingTransition = 0;
			this.aB.a(new CricketGameScene(this.aB, 0, 1, true));
			return;
		}
		/** * update and fade */
		if (paramFloat > 0.017f)
			paramFloat = 0.017f;
		// The delta is capped at 0.017 s first, so one long frame cannot jump the fade or the
		// pulse.
		fader.update(paramFloat);
		// The pulse swings between 0.9 and 1.0 at 0.1 per second, which is 0.0017 per capped
		// frame.
		pulse = (float) (pulse + 0.1 * paramFloat * pulseStep);
		if (pulse < 0.9f) {
			pulse = 0.9f;
			pulseStep = 1;
		} else if (pulse > 1.0f) {
			pulse = 1.0f;
			pulseStep = -1;
		}
		elapsed += paramFloat;
		/** get touch events and check for touch-down events on the buttons */
		objects = this.aB.A().c();
		this.aB.A().b();
		objectCount = objects.size();
		for (index = 0; index < objectCount; index++) {
			current = objects.get(index);
			// Events whose a field is non-zero are skipped.
			if (current.a != 0)
				continue;
			touchPoint.a(current.b, current.c);
			batcher.a(touchPoint);
			if (com.a.a.c.a.a(vsCpuButton, touchPoint) || com.a.a.c.a.a(fourPlayerButton, touchPoint) || com.a.a.c.a.a(twoPlayerButton , touchPoint)) {
				GameAssets.playSound(GameAssets.pretapSound);
				if (com.a.a.c.a.a(fourPlayerButton, touchPoint)) {
					GameData.shopPriceA = 0;
					GameData.shots = 1;
					CricketGame.playerWins = 0;
					CricketGame.opponentWins = 0;
					this.aB.a(new TutorialScreen(this.aB));
				} else if (com.a.a.c.a.a(twoPlayerButton, touchPoint)) {
					GameData.shopPriceA = 0;
					GameData.shots = 0;
					CricketGame.playerWins = 0;
					CricketGame.opponentWins = 0;
					this.aB.a(new StartScene(this.aB));
				}  
				else if (com.a.a.c.a.a(vsCpuButton, touchPoint)) {
					CricketGame.playerWins = 0;
					CricketGame.opponentWins = 0;
					GameData.selectedMode = 4;
					GameData.shopPriceA = 1;
						Random rand = new Random();
						// For VS CPU, shopPriceD becomes 1 or 0 with about even odds.
						if (rand.nextFloat() > 0.5f)
							GameData.shopPriceD = 1;
						else
							GameData.shopPriceD = 0;	

					this.aB.a(new FirstInningsScene(this.aB));
				}
				// Only the first matching event in a batch acts, because the screen has already
				// been replaced.
				return;
			}
		}
	}

	@Override
	public void b() {
	}

	@Override
	public void b(float paramFloat) {
		try {
			gl = aC.a();
			// This clears the colour buffer and enables 2D texturing.
			gl.glClear(16384);
			gl.glEnable(3553);
			batcher.a();
			
			/** blend on */
			gl.glEnable(GL10.GL_BLEND);
			
			// This is standard alpha blending, using source alpha and one minus source alpha.
			gl.glBlendFunc(770, 771);
			renderer.a(GameAssets.myItemsTexture);
			renderer.a(6, 4, 14, 9, GameAssets.iconTall);
			renderer.a(6, 0.6f, 12, 1.2f, GameAssets.dotIndicator);
			// This centres 13 glyphs 0.6 wide on x = 6, so the first glyph centre is 6 - 3.9 + 0.3
			// = 2.4.
			GameAssets.tapFont.a(renderer, "CHOOSE OPTION", 6 - 13*0.3f + 0.3f, 5.6f, 0.6f, 0.8f);
				
			/** buttons */
			renderer.a(3.6f, 3.4f, 4.0f, 1.2f, GameAssets.dotIndicator);
			GameAssets.smallFont.a(renderer, "2 PLAYER", 3.6f - 8*0.18f + 0.18f, 3.4f, 0.36f, 0.6f, 0.9f);
			renderer.a(8.4f, 3.4f, 4.0f, 1.2f, GameAssets.dotIndicator);
	 		GameAssets.smallFont.a(renderer, "4 PLAYER", 8.4f - 8*0.18f + 0.18f, 3.4f, 0.36f, 0.6f, 0.9f);
			GameAssets.smallFont.a(renderer, "VS CPU", 6 - 6*0.16f + 0.16f, 0.6f, 0.32f, 0.52f, 0.8f);
			
			if (GameData.volume != 0)
				renderer.a(6, 4, 13, 9, GameAssets.dotIndicator, GameData.volume);
			/** fader */
			if (fader.state != 0)
				renderer.a(6, 4, 12, 8, GameAssets.dotIndicator, fader.value);
			renderer.a();
			gl.glDisable(GL10.GL_BLEND);

		} catch (Exception e) {
		}
	}

	@Override
	public void c() {
	}

	@Override
	public void d() {
		pendingTransition = 1;
	}

}
