/*
 * Runs a fifteen-cell shop on a 12 by 8 world-unit screen, where coins in GameData.coinBalance buy
 * gear and owned gear is chosen or cleared. Each update advances the fade timers, turns touch-down
 * events into world coordinates and passes them to a(float, float), which hit-tests the cells and
 * changes GameData. present then redraws the whole screen from those same GameData fields in one
 * sprite batch. Cells are grouped by the GameData field they write (shoeLevel, batLevel,
 * bowlerShoeLevel, bowlerHeadGearLevel, bigBall), so choosing one cell replaces its group's
 * earlier choice. A purchase saves through GameData.saveShop and starts a fading congratulations
 * overlay.
 */
package com.bravevan.cricketblack2;

import android.opengl.GLES10;

import com.game.framework.Game;
import com.game.framework.Sound;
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

/**
 * Shop screen where coins (GameData.coinBalance) buy items in a 5 by 3 grid, and owned items are
 * chosen or cleared by tapping them.
 */
public class ShopScreen extends GLScreen {

	GL10 gl;
	/**
	 * Every hit rectangle and sprite position below is in these 12 by 8 world units, with y
	 * growing upward. Touches are mapped into this space by touchToWorld in update.
	 */
	Camera2D backdrop = new Camera2D(glGraphics, 12, 8);
	/**
	 * Scratch vector reused for each touch conversion, so no object is allocated per event.
	 */
	Vector2 point = new Vector2();
	SpriteBatcher spriteBatch = new SpriteBatcher(glGraphics, 2000);
	/**
	 * Loop counter shared by the touch loop in update and the burst loops in present.
	 */
	int index;
	List<TouchEvent> touches;
	TouchEvent touch;
	int touchCount;
	Random random = new Random();
	Tween flash = new Tween(2, 0);
	/**
	 * Swings between 0.4 and 1 at 0.2 per second, so one sweep takes 3 seconds. pulseDirection is
	 * -1 while the value falls and 1 while it rises.
	 */
	float pulse;
	float pulseDirection;
	Burst leftBurst;
	Burst rightBurst;
	/**
	 * bonusFade and bonusPhase drive the two alternating lines in the bottom bar. bonusPhase 1
	 * selects the 50-run line and 0 selects the bonus line, while bonusFade holds the fade
	 * progress between 0 and 1.
	 */
	float bonusFade;
	float bonusPhase;
	/**
	 * Set to 1 by a purchase and lowered by update at 0.3 per second, so the overlay stays visible
	 * for about 3.3 seconds.
	 */
	float congratsAlpha;
	/**
	 * Overlay text. present centres it using its length.
	 */
	String message;
	/**
	 * 1 after a back press until the next update acts on it, 0 otherwise.
	 */
	int pendingScreen = 0;

	/**
	 * Starting state: pulse at its top and falling, the bonus cycle in phase 1 at full opacity so
	 * the 50-run line shows first, and the congratulations overlay hidden.
	 */
	public ShopScreen(Game game) {
		super(game);
		// Starting the flash here lets present draw its full-screen shade at flash.value from the
		// first frame, for as long as flash.running is nonzero.
		flash.start(0.5f, 0);
		pulse = 1;
		pulseDirection = -1;
		leftBurst = new Burst(0, 0);
		rightBurst = new Burst(0, 0);
		bonusFade = 1;
		bonusPhase = 1;
		congratsAlpha = 0;
		message = "";
	}

	@Override
	public void pause() {
	}

	/**
	 * Each frame handles a pending back press, then advances every timer, then handles touches.
	 * All timers move linearly in dtime, so their speed does not depend on the frame rate.
	 */
	@Override
	public void update(float dtime) {
		// onBackPressed() only sets pendingScreen, and the switch to CricketGameScene happens here at the
		// start of the next update. The return skips the rest of the update for the screen being
		// left.
		if (pendingScreen == 1) {
			pendingScreen = 0;
			glGame.setScreen(new CricketGameScene(glGame, 0, 1, true));
			return;
		}
		// The Tween and both Bursts advance by the same dtime as the local timers.
		flash.update(dtime);
		leftBurst.update(dtime);
		rightBurst.update(dtime);
		if (congratsAlpha > 0) {
			congratsAlpha -= 0.3f * dtime;
			// Clamping to exactly 0 lets the congratsAlpha > 0 test in present turn the overlay
			// off cleanly.
			if (congratsAlpha < 0)
				congratsAlpha = 0;
		}
		// Example: with pulse at 1, falling, and dtime 0.5, pulse becomes 0.9. At either bound,
		// the overshoot is clipped and the direction flips, so the value never leaves 0.4 to 1.
		pulse += 0.2 * dtime * pulseDirection;
		if (pulse < 0.4f) {
			pulse = 0.4f;
			pulseDirection = 1;
		} else if (pulse > 1) {
			pulse = 1;
			pulseDirection = -1;
		}
		// In phase 1, bonusFade falls from 1 to 0 in about 3.33 seconds, then phase 0 raises it
		// back to 1 in the same time. present draws phase 1 at alpha bonusFade and phase 0 at 1 -
		// bonusFade, so each line starts opaque and fades out, and then the other line appears at
		// full opacity.
		if (bonusFade > 0 && bonusPhase == 1) {
			bonusFade -= 0.3f * dtime;
			if (bonusFade <= 0) {
				bonusFade = 0;
				bonusPhase = 0;
			}
		} else {
			bonusFade += 0.3f * dtime;
			if (bonusFade >= 1) {
				bonusFade = 1;
				bonusPhase = 1;
			}
		}
		// The touch list is fetched once per frame. The key event list is fetched and discarded.
		touches = glGame.getInput().getTouchEvents();
		glGame.getInput().getKeyEvents();
		touchCount = touches.size();
		// Only events whose type field is 0 are passed to the tap handler. Events of every other type
		// are ignored.
		for (index = 0; index < touchCount; index++) {
			touch = touches.get(index);
			switch (touch.type) {
			case 0:
				// The scratch vector is overwritten for each event before it is converted and
				// handed to a(float, float).
				point.set(touch.x, touch.y);
				backdrop.touchToWorld(point);
				a(point.x, point.y);
				break;
			}
		}
	}

	// Handles a tap on the shop grid: buys a locked item, or toggles an owned one.
	public void a(float x, float y) {
		// message is reset on every call, even for a tap outside all cells. Branches are tested in
		// order and the first hit wins. Each cell is 1.8 by 1.8; the first spans x 1 to 2.8 and y
		// 5.6 to 7.4. Taps in the 0.2-unit gaps between cells reach the final return.
		message = "CONGRATS";
		// Example: if coinBalance is 1200 and unlockFlags[0] is 0, a tap here leaves a balance of
		// 700, marks the cell owned, selects shoeLevel 4 and falls through to the save at the end.
		// With a balance of 400, only the toast and the pretap sound happen, and nothing in
		// GameData changes.
		if (OverlapTester.pointInRectangle(new Rectangle(1, 5.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[0] == 0) {
				if (GameData.coinBalance < 500) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 500;
				GameData.unlockFlags[0] = 1;
				GameData.shoeLevel = 4;
			} else {
				// An owned cell is selected if its group holds another value and cleared to 0 if
				// it is already selected. Both paths return before the end of the method, so only
				// a purchase reaches saveShop, the overlay and the claps.
				if (GameData.shoeLevel != 4) {
					GameData.shoeLevel = 4;
					return;
				} else {
					GameData.shoeLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(3, 5.6f, 1.8f, 1.8f), x, y)) {
			// Same pattern as the first cell. The first four cells all write shoeLevel (4, 1, 2,
			// 3), so several can be owned but only one is chosen at a time.
			if (GameData.unlockFlags[1] == 0) {
				if (GameData.coinBalance < 1000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 1000;
				GameData.unlockFlags[1] = 1;
				GameData.shoeLevel = 1;
			} else {
				if (GameData.shoeLevel != 1) {
					GameData.shoeLevel = 1;
					return;
				} else {
					GameData.shoeLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(5, 5.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[2] == 0) {
				if (GameData.coinBalance < 1500) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 1500;
				GameData.unlockFlags[2] = 1;
				GameData.shoeLevel = 2;
			} else {
				if (GameData.shoeLevel != 2) {
					GameData.shoeLevel = 2;
					return;
				} else {
					GameData.shoeLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(7, 5.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[3] == 0) {
				if (GameData.coinBalance < 2000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 2000;
				GameData.unlockFlags[3] = 1;
				GameData.shoeLevel = 3;
			} else {
				if (GameData.shoeLevel != 3) {
					GameData.shoeLevel = 3;
					return;
				} else {
					GameData.shoeLevel = 0;
					return;
				}

			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(9, 5.6f, 1.8f, 1.8f), x, y)) {
			// Cells 4 to 6 form the batLevel group, with values 1 to 3 and prices 3000 to 5000.
			if (GameData.unlockFlags[4] == 0) {
				if (GameData.coinBalance < 3000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 3000;
				GameData.unlockFlags[4] = 1;
				GameData.batLevel = 1;
			} else {
				if (GameData.batLevel != 1) {
					GameData.batLevel = 1;
					return;
				} else {
					GameData.batLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(1, 3.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[5] == 0) {
				if (GameData.coinBalance < 4000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 4000;
				GameData.unlockFlags[5] = 1;
				GameData.batLevel = 2;
			} else {
				if (GameData.batLevel != 2) {
					GameData.batLevel = 2;
					return;
				} else {
					GameData.batLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(3, 3.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[6] == 0) {
				if (GameData.coinBalance < 5000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 5000;
				GameData.unlockFlags[6] = 1;
				GameData.batLevel = 3;
			} else {
				if (GameData.batLevel != 3) {
					GameData.batLevel = 3;
					return;
				} else {
					GameData.batLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(5, 3.6f, 1.8f, 1.8f), x, y)) {
			// Cells 7 to 10 form the bowlerShoeLevel group, repeating the top row's shoe values 4,
			// 1, 2, 3 and prices 500 to 2000.
			if (GameData.unlockFlags[7] == 0) {
				if (GameData.coinBalance < 500) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 500;
				GameData.unlockFlags[7] = 1;
				GameData.bowlerShoeLevel = 4;
			} else {
				if (GameData.bowlerShoeLevel != 4) {
					GameData.bowlerShoeLevel = 4;
					return;
				} else {
					GameData.bowlerShoeLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(7, 3.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[8] == 0) {
				if (GameData.coinBalance < 1000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 1000;
				GameData.unlockFlags[8] = 1;
				GameData.bowlerShoeLevel = 1;
			} else {
				if (GameData.bowlerShoeLevel != 1) {
					GameData.bowlerShoeLevel = 1;
					return;
				} else {
					GameData.bowlerShoeLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(9, 3.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[9] == 0) {
				if (GameData.coinBalance < 1500) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 1500;
				GameData.unlockFlags[9] = 1;
				GameData.bowlerShoeLevel = 2;
			} else {
				if (GameData.bowlerShoeLevel != 2) {
					GameData.bowlerShoeLevel = 2;
					return;
				} else {
					GameData.bowlerShoeLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(1, 1.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[10] == 0) {
				if (GameData.coinBalance < 2000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 2000;
				GameData.unlockFlags[10] = 1;
				GameData.bowlerShoeLevel = 3;
			} else {
				if (GameData.bowlerShoeLevel != 3) {
					GameData.bowlerShoeLevel = 3;
					return;
				} else {
					GameData.bowlerShoeLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(3, 1.6f, 1.8f, 1.8f), x, y)) {
			// Cells 11 to 13 form the bowlerHeadGearLevel group, with values 1 to 3 and prices
			// 3000 to 5000.
			if (GameData.unlockFlags[11] == 0) {
				if (GameData.coinBalance < 3000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 3000;
				GameData.unlockFlags[11] = 1;
				GameData.bowlerHeadGearLevel = 1;
			} else {
				if (GameData.bowlerHeadGearLevel != 1) {
					GameData.bowlerHeadGearLevel = 1;
					return;
				} else {
					GameData.bowlerHeadGearLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(5, 1.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[12] == 0) {
				if (GameData.coinBalance < 4000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 4000;
				GameData.unlockFlags[12] = 1;
				GameData.bowlerHeadGearLevel = 2;
			} else {
				if (GameData.bowlerHeadGearLevel != 2) {
					GameData.bowlerHeadGearLevel = 2;
					return;
				} else {
					GameData.bowlerHeadGearLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(7, 1.6f, 1.8f, 1.8f), x, y)) {
			if (GameData.unlockFlags[13] == 0) {
				if (GameData.coinBalance < 5000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 5000;
				GameData.unlockFlags[13] = 1;
				GameData.bowlerHeadGearLevel = 3;
			} else {
				if (GameData.bowlerHeadGearLevel != 3) {
					GameData.bowlerHeadGearLevel = 3;
					return;
				} else {
					GameData.bowlerHeadGearLevel = 0;
					return;
				}
			}
		} else if (OverlapTester.pointInRectangle(new Rectangle(9, 1.6f, 1.8f, 1.8f), x, y)) {
			// The last cell has the highest price, 7000.
			if (GameData.unlockFlags[14] == 0) {
				if (GameData.coinBalance < 7000) {
					Analytics.showToast("More Coins Needed");
					Sound sound = GameAssets.pretapSound;
					GameAssets.playSound(sound);
					return;
				}
				GameData.coinBalance -= 7000;
				GameData.unlockFlags[14] = 1;
				// The last cell is not part of a group: once owned, each tap flips bigBall
				// between 0 and 1.
				GameData.bigBall = 1;
			} else {
				// Like the group cells, toggling an owned bigBall returns before the save and the
				// overlay.
				if (GameData.bigBall == 1) {
					GameData.bigBall = 0;
				} else {
					GameData.bigBall = 1;
				}
				return;
			}
		} else {
			// A tap that hits no cell leaves GameData untouched and skips the overlay, save and
			// sound.
			return;
		}
		// Reached only after a purchase. The flag and level are already set at this point, so the
		// data passed to saveShop includes the new item.
		congratsAlpha = 1;
		GameData.saveShop(GameAssets.game.getFileIO());
		Sound sound = GameAssets.clapsSound;
		GameAssets.playSound(sound);
	}

	@Override
	public void resume() {
	}

	/**
	 * Draws everything in one batch on GameAssets.myItemsTexture, and later draws cover earlier
	 * ones. The order is background, bars, balance, bonus line, the fifteen cells, burst
	 * particles, dark-mode shade, flash shade and the congratulations overlay.
	 */
	@Override
	public void present(float dtime) {
		try {
			gl = glGraphics.getGL();
			GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);
			GLES10.glEnable(GL10.GL_TEXTURE_2D);
			// The camera's viewport and matrices are set before any sprite is drawn, so the batch
			// uses the 12 by 8 world units.
			backdrop.setViewportAndMatrices();
			GLES10.glEnable(GL10.GL_BLEND);
			// Standard source-alpha blending is what lets the drawTextAlpha and drawSpriteAlpha
			// calls fade.
			GLES10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
			spriteBatch.beginBatch(GameAssets.myItemsTexture);
			// The 14 by 9 background centred at (6, 4) is larger than the 12 by 8 view, so it
			// covers every edge.
			spriteBatch.drawSprite(6, 4, 14, 9, GameAssets.background);
			// Shade strips form the bottom bar (y 0 to 1), which holds the bonus line, and the top
			// strip around y 7.7, which holds the balance.
			spriteBatch.drawSprite(6, 0.5f, 12, 1, GameAssets.shade);
			spriteBatch.drawSprite(6, 7.7f, 12, 0.6f, GameAssets.shade);
			// The balance text starts at 6 - length * 0.33 / 2 + 0.264, and the coin icon sits
			// 0.35 to its left. Example: a balance of 1500 has 4 characters, so the text starts at
			// x 5.604 and the icon is at 5.254.
			spriteBatch.drawSprite(6 - ("" + GameData.coinBalance).length() * 0.33f
					/ 2 - 0.35f + 0.264f, 7.7f, 0.32f, 0.4f,
					GameAssets.coinIcon);
			GameAssets.smallFont.drawText(spriteBatch, "" + GameData.coinBalance,
					6 - ("" + GameData.coinBalance).length() * 0.33f / 2
							+ 0.264f, 7.71f, 0.264f, 0.4f);
			// The x positions use hard-coded character counts, 27 and 31, which are the lengths of
			// the two strings at 0.33 per character; for 27 the line starts at 1.595. Changing
			// either string requires changing its count.
			if (bonusPhase == 1)
				GameAssets.smallFont.drawTextAlpha(spriteBatch, "EVERY 50 RUNS EARN 50 COINS",
						6 + 0.05f - 27 * 0.33f / 2, 0.5f, 0.33f, 0.5f, bonusFade);
			else
				GameAssets.smallFont.drawTextAlpha(spriteBatch,
						"EVERY 100 RUNS EARN BONUS COINS",
						6 + 0.05f - 31 * 0.33f / 2, 0.5f, 0.33f, 0.5f, 1
								- bonusFade);

			// Each cell is drawn as an item picture near the top, a shade label strip 0.9 below
			// it, a coin icon, and then the price or the state icon. Cell centres at x 1.8, 3.8,
			// 5.8, 7.8 and 9.8 line up with hit rectangles starting at 1, 3, 5, 7 and 9.
			spriteBatch.drawSprite(1.8f, 6.7f, 0.8f, 0.4f, GameAssets.shoe4);
			spriteBatch.drawSprite(1.82f, 5.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(1.33f, 5.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			// A locked cell shows its price label, and an owned cell shows chosenIcon when it is the
			// group's current choice and ownedIcon otherwise. The price labels must match the
			// prices charged in a(float, float).
			if (GameData.unlockFlags[0] == 1) {
				if (GameData.shoeLevel == 4)
					spriteBatch.drawSprite(1.92f, 5.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(1.92f, 5.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  500 ", 1.31f, 5.8f, 0.2f,
						0.3f);
			}
			
			spriteBatch.drawSprite(3.8f, 6.7f, 0.8f, 0.4f, GameAssets.shoe1);
			spriteBatch.drawSprite(3.82f, 5.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(3.33f, 5.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[1] == 1) {
				if (GameData.shoeLevel == 1)
					spriteBatch.drawSprite(3.92f, 5.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(3.92f, 5.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  1000", 3.31f, 5.8f,
						0.2f, 0.3f);
			}
			
			spriteBatch.drawSprite(5.8f, 6.7f, 0.8f, 0.4f, GameAssets.shoe2);
			spriteBatch.drawSprite(5.82f, 5.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(5.33f, 5.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[2] == 1) {
				if (GameData.shoeLevel == 2)
					spriteBatch.drawSprite(5.92f, 5.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(5.92f, 5.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  1500", 5.31f, 5.8f,
						0.2f, 0.3f);
			}
			
			spriteBatch.drawSprite(7.8f, 6.7f, 0.8f, 0.4f, GameAssets.shoe3);
			spriteBatch.drawSprite(7.82f, 5.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(7.33f, 5.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[3] == 1) {
				if (GameData.shoeLevel == 3)
					spriteBatch.drawSprite(7.92f, 5.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(7.92f, 5.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  2000", 7.31f, 5.8f,
						0.2f, 0.3f);
			}
			
			// Bat pictures are drawn as 0.22 by 2 sprites turned 45 degrees.
			spriteBatch.drawSpriteRotated(9.4f, 7, 0.22f, 2, 45, GameAssets.batSprite1);
			spriteBatch.drawSprite(9.82f, 5.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(9.33f, 5.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[4] == 1) {
				if (GameData.batLevel == 1)
					spriteBatch.drawSprite(9.92f, 5.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(9.92f, 5.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  3000", 9.31f, 5.8f,
						0.2f, 0.3f);
			}
			
			spriteBatch.drawSpriteRotated(1.4f, 5, 0.22f, 2, 45, GameAssets.batSprite2);
			spriteBatch.drawSprite(1.82f, 3.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(1.33f, 3.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[5] == 1) {
				if (GameData.batLevel == 2)
					spriteBatch.drawSprite(1.92f, 3.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(1.92f, 3.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  4000", 1.31f, 3.8f,
						0.2f, 0.3f);
			}
			
			spriteBatch.drawSpriteRotated(3.4f, 5, 0.22f, 2, 45, GameAssets.batSprite3);
			spriteBatch.drawSprite(3.82f, 3.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(3.33f, 3.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[6] == 1) {
				if (GameData.batLevel == 3)
					spriteBatch.drawSprite(3.92f, 3.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(3.92f, 3.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  5000", 3.31f, 3.8f,
						0.2f, 0.3f);
			}
			
			// Bowler shoe cells reuse the top row's shoe images, plus a small bowlerKitMark sprite
			// placed below and to the right.
			spriteBatch.drawSprite(5.8f, 4.7f, 0.8f, 0.4f, GameAssets.shoe4);
			spriteBatch.drawSprite(6.1f, 4.36f, 0.15f, 0.16f,
					GameAssets.bowlerKitMark);
			spriteBatch.drawSprite(5.82f, 3.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(5.33f, 3.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[7] == 1) {
				if (GameData.bowlerShoeLevel == 4)
					spriteBatch.drawSprite(5.92f, 3.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(5.92f, 3.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  500 ", 5.31f, 3.8f,
						0.2f, 0.3f);
			}
			
			spriteBatch.drawSprite(7.8f, 4.7f, 0.8f, 0.4f, GameAssets.shoe1);
			spriteBatch.drawSprite(8.1f, 4.36f, 0.15f, 0.16f,
					GameAssets.bowlerKitMark);
			spriteBatch.drawSprite(7.82f, 3.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(7.33f, 3.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[8] == 1) {
				if (GameData.bowlerShoeLevel == 1)
					spriteBatch.drawSprite(7.92f, 3.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(7.92f, 3.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  1000", 7.31f, 3.8f,
						0.2f, 0.3f);
			}
			
			spriteBatch.drawSprite(9.8f, 4.7f, 0.8f, 0.4f, GameAssets.shoe2);
			spriteBatch.drawSprite(10.1f, 4.36f, 0.15f, 0.16f,
					GameAssets.bowlerKitMark);
			spriteBatch.drawSprite(9.82f, 3.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(9.33f, 3.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[9] == 1) {
				if (GameData.bowlerShoeLevel == 2)
					spriteBatch.drawSprite(9.92f, 3.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(9.92f, 3.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  1500", 9.31f, 3.8f,
						0.2f, 0.3f);
			}
			
			spriteBatch.drawSprite(1.8f, 2.7f, 0.8f, 0.4f, GameAssets.shoe3);
			spriteBatch.drawSprite(2.1f, 2.36f, 0.15f, 0.16f,
					GameAssets.bowlerKitMark);
			spriteBatch.drawSprite(1.82f, 1.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(1.33f, 1.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[10] == 1) {
				if (GameData.bowlerShoeLevel == 3)
					spriteBatch.drawSprite(1.92f, 1.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(1.92f, 1.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  2000", 1.31f, 1.8f,
						0.2f, 0.3f);
			}
			
			// Head gear pictures are turned -10 degrees, each with the same small bowlerKitMark.
			spriteBatch.drawSpriteRotated(3.8f, 2.7f, 0.8f, 0.4f, -10, GameAssets.headGear1);
			spriteBatch.drawSprite(4.1f, 2.32f, 0.15f,
					0.16f, GameAssets.bowlerKitMark);
			spriteBatch.drawSprite(3.82f, 1.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(3.33f, 1.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[11] == 1) {
				if (GameData.bowlerHeadGearLevel == 1)
					spriteBatch.drawSprite(3.92f, 1.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(3.92f, 1.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  3000", 3.31f, 1.8f,
						0.2f, 0.3f);
			}
			spriteBatch.drawSpriteRotated(5.8f, 2.7f, 0.8f, 0.4f, -10, GameAssets.headGear2);
			spriteBatch.drawSprite(6.1f, 2.32f, 0.15f,
					0.16f, GameAssets.bowlerKitMark);
			spriteBatch.drawSprite(5.82f, 1.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(5.33f, 1.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[12] == 1) {
				if (GameData.bowlerHeadGearLevel == 2)
					spriteBatch.drawSprite(5.92f, 1.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(5.92f, 1.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  4000", 5.31f, 1.8f,
						0.2f, 0.3f);
			}
			spriteBatch.drawSpriteRotated(7.8f, 2.7f, 0.8f, 0.4f, -10, GameAssets.headGear3);
			spriteBatch.drawSprite(8.1f, 2.32f, 0.15f,
					0.16f, GameAssets.bowlerKitMark);
			spriteBatch.drawSprite(7.82f, 1.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(7.33f, 1.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[13] == 1) {
				if (GameData.bowlerHeadGearLevel == 3)
					spriteBatch.drawSprite(7.92f, 1.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch.drawSprite(7.92f, 1.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  5000", 7.31f, 1.8f,
						0.2f, 0.3f);
			}
			// The last cell uses a larger bowlerKitMark as its only picture.
			spriteBatch.drawSprite(9.8f, 2.65f, 0.4f, 0.5f, GameAssets.bowlerKitMark);
			spriteBatch.drawSprite(9.82f, 1.8f, 1.4f, 0.54f, GameAssets.shade);
			spriteBatch.drawSprite(9.33f, 1.8f, 0.2f, 0.25f, GameAssets.coinIcon);
			if (GameData.unlockFlags[14] == 1) {
				if (GameData.bigBall == 1)
					spriteBatch
							.drawSprite(9.92f, 1.8f, 0.48f, 0.6f, GameAssets.chosenIcon);
				else
					spriteBatch
							.drawSprite(9.92f, 1.8f, 0.48f, 0.6f, GameAssets.ownedIcon);
			} else {
				GameAssets.smallFont.drawText(spriteBatch, "  7000", 9.31f, 1.8f,
						0.2f, 0.3f);
			}
			// Each burst draws particleCount particles from its positions array, as 0.28 by 0.26
			// dots turned 45 degrees, but only while its active field is nonzero.
			if (leftBurst.active != 0)
				for (index = 0; index < leftBurst.particleCount; index++)
					spriteBatch.drawSpriteRotated(leftBurst.positions[index].x,
							leftBurst.positions[index].y, 0.28f, 0.26f, 45,
							GameAssets.dot);
			if (rightBurst.active != 0)
				for (index = 0; index < rightBurst.particleCount; index++)
					spriteBatch.drawSpriteRotated(rightBurst.positions[index].x,
							rightBurst.positions[index].y, 0.28f, 0.26f, 45,
							GameAssets.dot);
			// The dark-mode shade is skipped when GameData.darkModeAlpha is 0. Otherwise it dims
			// everything drawn before it.
			if (GameData.darkModeAlpha != 0) {
				spriteBatch.drawSpriteAlpha(6, 4, 13, 9, GameAssets.shade,
						GameData.darkModeAlpha);
			}
			if (flash.running != 0) {
				spriteBatch.drawSpriteAlpha(6, 4, 14, 9, GameAssets.shade, flash.value);
			}
			// The overlay redraws the background at congratsAlpha, then centres the message at
			// 6.25 - length * 0.75 / 2. For CONGRATS (8 characters), that is x 3.25.
			if (congratsAlpha > 0) {
				spriteBatch.drawSpriteAlpha(6, 4, 14, 9, GameAssets.background, congratsAlpha);
				GameAssets.tapFont.drawTextAlpha(spriteBatch, message, 6.25f - message
						.length()
						* 0.75f / 2, 4, 0.75f, 1.25f, congratsAlpha);
			}
			// All queued sprites are submitted here, and blending is then switched off again.
			spriteBatch.endBatch();
			GLES10.glDisable(GL10.GL_BLEND);
		} catch (Exception e) {
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public void onBackPressed() {
		pendingScreen = 1;
		return;
	}
}
