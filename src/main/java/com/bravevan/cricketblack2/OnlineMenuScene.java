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

//This class is used for the online menu scene of the game
public class OnlineMenuScene extends GLScreen {
	Vector2 touchPoint;
	//1 while the player is not signed in
	public static int signedOut;
	//1 while the menu waits
	public static int waiting;
	public static int extras;
	public static int backToTitle;
	public static int roomReady;
	public static int chosenAction;
	public static int extras5;
	public static Random ran;
	public static GLScreen instance;
	public static Boolean adPending;
	int i;
	SpriteBatcher batch;
	Camera2D camera;
	Rectangle playButton;
	Rectangle checkInviteButton;
	Rectangle vsCPUButton;
	Rectangle vsPlayerButton;
	float pulse;
	float pulseDirection;
	int closeApp;
	int loading;
	float elapsed;
	Tween overlay;
	//List of touch events
	List<TouchEvent> touches;
	//Touch event
	TouchEvent touch;
	GL10 gl;
	int touchCount;

	public OnlineMenuScene(Game game) {
		super(game);
		instance = this;
		camera = new Camera2D(this.glGraphics, 12f, 8f);
		touchPoint = new Vector2();
		batch = new SpriteBatcher(this.glGraphics, 2000);
		overlay = new Tween(2f, 0f);
		overlay.start(0.5f, 0);
		pulse = 1f;
		pulseDirection = -1f;
		loading = 1;
		backToTitle = 0;
		//Rectangles under the drawn buttons (lower-left corner, width, height)
		checkInviteButton = new Rectangle(4.3f - 3.25f / 2, 2.4f - 0.7f / 2, 3.25f, 0.7f);
		vsPlayerButton = new Rectangle(6f - 3.25f / 2, 3.65f - 0.7f / 2, 3.25f, 0.7f);
		vsCPUButton = new Rectangle(7.7f - 3.25f / 2, 2.4f - 0.7f / 2, 3.25f, 0.7f);
		playButton = new Rectangle(6f - 3.25f / 2, 0.6f - 0.7f / 2, 3.25f, 0.7f);
	}

	@Override
	public void update(float deltaTime) {
		//IF MUST CLOSE APP AND LEAVE ROOM
		if(closeApp == 1) {
			// Back is checked first, so it takes priority over every other state this frame.
			closeApp = 0;
			// roomReady is cleared here so it cannot start an online game on a later visit.
			extras = 0;
			roomReady = 0;
			MainActivity.instance.requestLeaveRoom();//Leave room
			this.game.setScreen(new CricketGameScene(this.game, 0, 1, true));
			return;
		}
		if (deltaTime > 0.017f) {
			deltaTime = 0.017f;
		}
		overlay.update(deltaTime);
		pulse += deltaTime * 0.1 * pulseDirection;
		if (pulse < 0.9f) {
			pulse = 0.9f;
			pulseDirection = 1f;
		} else if (pulse > 1f) {
			pulse = 1f;
			pulseDirection = -1f;
		}
		//IF WAITING
		if (waiting == 1) {
			// While waiting, elapsed is held at 0, so the 5 s ad window counts only from when
			// waiting ends; touches are not read either.
			elapsed = 0.0f;
			return;
		}else {
			elapsed += deltaTime;
		}
		//Keep loading for up to 5 seconds while the ad is not ready
		if(loading == 1 && elapsed < 5f && !MainActivity.adController.adReady && MainActivity.adController.adState != 0) {
			// Returns before touch handling, so taps are ignored while loading.
			return;
		}
		loading = 0;
		// adPending is a Boolean; == true unboxes it, so it must not be null here. Clearing it
		// makes this branch run only once.
		if (MainActivity.adController.adReady == true && adPending == true && roomReady != 1) {
			if(!GameData.tutorialActive) {
				MainActivity.adController.showInterstitial(2);
			}
			adPending = false;	
			return;
		}
		//Check back pressed state and exit
		if(backToTitle == 1) {
			// Checked before roomReady, so exit wins if both are set.
			GameData.gameType = 0;
			this.game.setScreen(new CricketGameScene(this.game, 0, 1, true));
			return;
		}
		//If game is online
		if(roomReady == 1) {
			GameData.gameType = 2;
			//Send a different event for the first online game
			if(GameData.bestScore == 0) {
				// A bestScore of 0 picks the first-game event.
				Analytics.eventName = "OnlineGameStartedFirst";
				Analytics.logFbEvent();//Send the analytics
			}else {
				Analytics.eventName = "OnlineGameStarted";
				Analytics.logFbEvent();//Send the analytics
			}
			this.game.setScreen(new CricketGameScene(this.game, 0, 1, false));
			return;
		}
		touches = this.game.getInput().getTouchEvents();
		this.game.getInput().getKeyEvents();
		touchCount = touches.size();
		for (i = 0; i < touchCount; i++) {
			touch = touches.get(i);
			if (touch.type == 0) {
				touchPoint.set(touch.x, touch.y);
				camera.touchToWorld(touchPoint);
				if (OverlapTester.pointInRectangle(checkInviteButton, touchPoint)) {//Check invitations
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					chosenAction = 2;
				} else if (OverlapTester.pointInRectangle(vsCPUButton, touchPoint)) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					chosenAction = 4;
				} else if (OverlapTester.pointInRectangle(vsPlayerButton, touchPoint)) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					chosenAction = 3;
				} else if (OverlapTester.pointInRectangle(playButton, touchPoint)) {
					//Play the tap sound
					GameAssets.playSound(GameAssets.pretapSound);
					// Gives 0 while signedOut is 1, the state in which present draws Sign In,
					// and 1 otherwise.
					if(signedOut == 0) {
						chosenAction = 1;
					}else {
						chosenAction = 0;
					}
				}else {
					// Touches outside every button are skipped and the next event is checked.
					continue;
				}
				//Not signed in: only the sign-in button works
				if(signedOut == 1 && chosenAction > 1) {
					// Action codes: 0 or 1 from the play button, 2 invites, 3 vs player, 4 vs CPU.
					// While signedOut is 1 only 0 gets through.
					return;//Exit early
				}
				// Only the first matching tap per update is acted on; later events are dropped.
				GameData.serviceAction = chosenAction;
				MainActivity.instance.requestPendingAction();//Set pending action
				return;
			}
		}
	}

	@Override
	public void onBackPressed() {
		//Set closeApp to leave room and leave game on back pressed
		closeApp = 1;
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
			
			batch.beginBatch(GameAssets.myItemsTexture);
			batch.drawSprite(6f, 4f, 12f, 8f, GameAssets.onlineBackground);//Background
			batch.drawSprite(6f, 0.6f, 12f, 1.2f, GameAssets.shade);//Bottom bar
			// Pulse scales and fades the frame only when idle; while waiting or loading it is
			// drawn at full size.
			if(waiting == 0 && loading == 0) {
				batch.drawSpriteAlpha(6f, 6.25f, 3.95f * pulse, 2.25f * pulse, GameAssets.popupFrame, pulse);
			}else {
				batch.drawSprite(6f, 6.25f, 3.95f, 2.25f, GameAssets.popupFrame);
			}
			if(waiting == 0 && loading == 0) {
				if(signedOut == 1) {
					// x = 6 - 3 * 0.225 = 5.325, shifting the label left by three glyph widths.
					GameAssets.smallFont.drawTextAlpha(batch, "Sign In", 6f - 3 * 0.225f, 0.6f, 0.225f, 0.3f, 0.9f);
				}else {
					//Draw invitation and match buttons
					batch.drawSprite(4.3f, 2.4f, 3.25f, 0.7f, GameAssets.roundButton);
					batch.drawSprite(6f, 3.65f, 3.25f, 0.7f, GameAssets.roundButton);
					batch.drawSprite(7.7f, 2.4f, 3.25f, 0.7f, GameAssets.roundButton);
					GameAssets.smallFont.drawTextAlpha(batch, "See Invites", 4.3f - 5 * 0.225f, 2.4f, 0.225f, 0.3f, 0.9f);
					GameAssets.smallFont.drawTextAlpha(batch, "vs Friend", 6f - 4 * 0.225f, 3.65f, 0.225f, 0.3f, 0.9f);
					GameAssets.smallFont.drawTextAlpha(batch, "vs Random", 7.7f - 4 * 0.225f, 2.4f, 0.225f, 0.3f, 0.9f);
					GameAssets.smallFont.drawTextAlpha(batch, "Sign Out", 6f - 4 * 0.225f, 0.6f, 0.225f, 0.3f, 0.9f);
				}
			}else {
				//Draw loading
				batch.drawSprite(6f, 3.75f, 3.25f * pulse, 0.7f * pulse, GameAssets.roundButton);
				// The offset scales with pulse too, so the text stays centred: at pulse 1, x = 6 -
				// 1.125 = 4.875; at 0.9, x = 4.9875.
				GameAssets.smallFont.drawTextAlpha(batch, "Please wait", 6f - 5 * (0.225f * pulse), 3.75f, 0.225f * pulse, 0.3f * pulse, 0.7f);
			}
			if(GameData.darkModeAlpha != 0f) {//Draw dark mode overlay
				batch.drawSpriteAlpha(6f, 4f, 13f, 9f, GameAssets.shade, GameData.darkModeAlpha);
			}
			if (overlay.running != 0) {//Draw overlay
				batch.drawSpriteAlpha(6f, 4f, 12f, 8f, GameAssets.shade, overlay.value);
			}
			batch.endBatch();//End drawing
			
			GLES10.glDisable(GLES10.GL_BLEND);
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
