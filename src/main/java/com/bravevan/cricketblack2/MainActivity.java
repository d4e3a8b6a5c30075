/*
 * Connects the GL game to Android. onCreate loads saved data and builds the ad, sign-in and login
 * objects; the surface callbacks load assets once; and every frame first takes in room messages
 * before the game runs. Game code asks for service work through the request methods and reads
 * results back from public fields and from flags on OnlineMenuScene and GameData, which this class
 * sets. The online match travels as byte arrays: syncMatch encodes this side's hello or ball,
 * onMessage keeps the latest of each kind in a volatile slot, and receiveMessages decodes them
 * into CricketGameScene.activeGame.
 */
package com.bravevan.cricketblack2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.game.framework.GlGame;
import com.game.framework.gl.GLScreen;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import services.AdController;
import services.PlayGamesClient;
import services.RealTimeRoom;

/**
 * The game's activity. It holds the game services: sign-in, leaderboard, achievements, the
 * real-time room of the online match, ads and Facebook. The game calls every request* method and
 * syncMatch from its own thread; each posts its work to the UI thread.
 */
public class MainActivity extends GlGame implements RealTimeRoom.Listener {
	/**
	 * Both are set to this activity in onCreate.
	 */
	public static MainActivity instance;
	public static MainActivity activity;
	public static AdController adController;
	//The banner view, placed by Analytics.positionAdTask
	public static View bannerAd;
	public static int lastSeed;
	//The Facebook user's token: null while nobody is logged in
	public static AccessToken accessToken;
	public CallbackManager callbackManager;
	public PlayGamesClient signInClient;
	//The client while it is connected, else null
	public PlayGamesClient apiClient;
	//Leaderboard window: rankState 1 once loaded; playerRow 1, 0, -1 for the first, second or third
	//row, -2 for none; score1..3 the rows' scores, -1 for more players above, -2 for more below
	public int rankState;
	public int playerRow;
	public String firstPlace = "";
	public String secondPlace = "";
	public String thirdPlace = "";
	public int score1;
	public int score2;
	public int score3;
	//The player's rank
	public String topPlayerName = "";
	public String opponentName = "";
	RealTimeRoom room;
	//The number sent in this game's hello: the higher number bats first
	int seed;
	final Random random = new Random();
	//Messages received from the room, taken in on the game thread
	volatile byte[] helloIn;
	volatile byte[] ballIn;
	/**
	 * Counts the GL surfaces created, so assets load only once.
	 */
	int surfaces;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		activity = this;
		GameData.load(getFileIO());
		adController = new AdController(this);
		bannerAd = adController.bannerView;
		callbackManager = CallbackManager.Factory.create();
		signInClient = new PlayGamesClient();
		// Starts signed out; signIn and signOut keep these flags and GameData.autoPlay in step.
		OnlineMenuScene.signedOut = 1;
		OnlineMenuScene.adPending = true;
		//The GL view and the banner in one layout
		((ViewGroup) glView.getParent()).removeView(glView);
		// glView is detached first because a view that already has a parent cannot be added to
		// another layout.
		RelativeLayout layout = new RelativeLayout(this);
		layout.addView(glView);
		layout.addView(bannerAd, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		setContentView(layout);
	}

	@Override
	public GLScreen getStartScreen() {
		return new SplashScene(this);
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		//super first: textures load through the new surface's GL
		super.onSurfaceCreated(gl, config);
		surfaces++;
		// Later surfaces only refresh the music.
		if (surfaces == 1) {
			GameAssets.loadTextures(this);
			GameAssets.loadSounds(this);
		} else {
			GameAssets.updateMusic();
		}
	}

	@Override
	public void onDrawFrame(GL10 gl) {
		// Messages are applied before super runs the frame, so this frame's game already sees
		// them.
		receiveMessages();
		super.onDrawFrame(gl);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The Facebook callback manager receives every activity result so its callbacks can run.
		callbackManager.onActivityResult(requestCode, resultCode, data);
	}

	public boolean isSignedIn() {
		return signInClient.isSignedIn();
	}

	void signIn() {
		signInClient.signIn();
		// apiClient is set right after signIn is called, without waiting for the result.
		apiClient = signInClient;
		GameData.autoPlay = false;
		OnlineMenuScene.signedOut = 0;
	}

	void signOut() {
		signInClient.signOut();
		apiClient = null;
		GameData.autoPlay = true;
		OnlineMenuScene.signedOut = 1;
	}

	public void requestSignIn() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				signIn();
			}
		});
	}

	/**
	 * Acts on GameData.serviceAction: 0 sign in, 1 sign out, 2 invitation inbox, 3 invite a friend, 4
	 * quick match, 6 achievements, 7 leaderboard.
	 */
	public void requestPendingAction() {
		// Read on the calling thread, so the posted work uses the action as it was at the time of
		// the call.
		final int action = GameData.serviceAction;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				switch (action) {
				case 0:
					signIn();
					break;
				case 1:
					signOut();
					break;
				case 2:
					signInClient.showInvitationInbox();
					break;
				case 3:
				// An invite and a quick match both create a room; waiting stays 1 until
				// onRoomReady or roomClosed clears it. Action 5, and any value not listed, does
				// nothing.
				case 4:
					OnlineMenuScene.waiting = 1;
					RealTimeRoom.create(MainActivity.this);
					break;
				case 6:
					// Signs in first when needed, then shows the list.
					if (!isSignedIn()) {
						signIn();
					}
					signInClient.showAchievements();
					break;
				case 7:
					if (!isSignedIn()) {
						signIn();
					}
					signInClient.showLeaderboard();
					break;
				}
			}
		});
	}

	public void requestUnlockAchievements() {
		// A copy, so the UI thread iterates a snapshot that later changes to achievementNames
		// cannot disturb.
		final List<String> ids = new ArrayList<String>(GameData.achievementNames);
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				for (String id : ids) {
					signInClient.unlockAchievement(id);
				}
			}
		});
	}

	public void requestSubmitScore() {
		// Captured now for the same reason as the action above.
		final int score = GameData.submittedScore;
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				signInClient.submitScore(score);
			}
		});
	}

	public void requestLoadRank() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Example: rows ranked 4, 5 and 6 of 10, with the player in the second row, give
				// playerRow 1 - 1 = 0 and topPlayerName "5". Rank 4 is above 1, so score1 becomes
				// -1; rank 6 is below 10, so score3 becomes -2.
				List<PlayGamesClient.Entry> rows = signInClient.loadPlayerCenteredScores(3);
				// With no rows, every field, rankState included, stays as it was.
				if (rows.isEmpty()) {
					return;
				}
				// With fewer than three rows, the missing rows stay as empty strings and 0.
				String[] places = {"", "", ""};
				int[] scores = {0, 0, 0};
				// Stays -2 unless one of the rows has the player's id.
				playerRow = -2;
				for (int i = 0; i < rows.size(); i++) {
					PlayGamesClient.Entry row = rows.get(i);
					places[i] = row.rank + ". " + row.name + " " + row.score;
					scores[i] = row.score;
					if (row.playerId.equals(signInClient.getPlayer().id)) {
						playerRow = 1 - i;
						topPlayerName = "" + row.rank;
					}
				}
				if (rows.get(0).rank > 1) {
					scores[0] = -1;
				}
				if (rows.get(rows.size() - 1).rank < signInClient.entryCount()) {
					scores[rows.size() - 1] = -2;
				}
				firstPlace = places[0];
				secondPlace = places[1];
				thirdPlace = places[2];
				score1 = scores[0];
				score2 = scores[1];
				score3 = scores[2];
				// Set last, after every row field is written.
				rankState = 1;
			}
		});
	}

	public void requestDisconnect() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				leaveRoom();
				apiClient = null;
			}
		});
	}

	public void requestLeaveRoom() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				leaveRoom();
			}
		});
	}

	/**
	 * Also drops any message not yet taken in, so a later room never plays a stale hello or ball.
	 */
	void leaveRoom() {
		if (room != null) {
			room.leave();
		}
		room = null;
		helloIn = null;
		ballIn = null;
		OnlineMenuScene.roomReady = 0;
		OnlineMenuScene.waiting = 0;
	}

	public void requestConsentForm() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adController.showConsentForm();
			}
		});
	}

	public static void showInterstitialAd() {
		adController.show();
	}

	/**
	 * Sends CricketGameScene.activeGame's side of the online match. syncKind 0: the hello (int
	 * 0, the random number, shoeLevel, batLevel, shopPriceC, bowlerShoeLevel, bowlerHeadGearLevel, bigBall,
	 * coinBalance). syncKind 1: the ball just played (int 1, floats launchX, launchY, launchSpeed,
	 * launchLift, launchSpin, hitX, ballPosX, ballPosY, ballVelX, ballVelY, ints hitFlag, leftHit,
	 * altHitFlag, lateFlag, savedScore).
	 */
	public void syncMatch() {
		// activeGame must be set; it is read without a null check.
		CricketGame g = CricketGameScene.activeGame;
		ByteBuffer message;
		if (g.syncKind == 0) {
			// A fresh random number for each hello; receiveMessages compares it with the
			// opponent's.
			seed = random.nextInt();
			//a ball left from the last game
			ballIn = null;
			// Nine ints of 4 bytes each. The ball message below is 1 int, 10 floats and 5 ints: 16
			// values in 64 bytes. Writer and reader both use ByteBuffer's default big-endian
			// order.
			message = ByteBuffer.allocate(9 * 4);
			message.putInt(0).putInt(seed);
			message.putInt(GameData.shoeLevel).putInt(GameData.batLevel).putInt(GameData.shopPriceC);
			message.putInt(GameData.bowlerShoeLevel).putInt(GameData.bowlerHeadGearLevel).putInt(GameData.bigBall);
			message.putInt(GameData.coinBalance);
		} else {
			message = ByteBuffer.allocate(16 * 4);
			message.putInt(1);
			message.putFloat(g.launchX).putFloat(g.launchY).putFloat(g.launchSpeed).putFloat(g.launchLift).putFloat(g.launchSpin);
			message.putFloat(g.hitX).putFloat(g.ballPosX).putFloat(g.ballPosY).putFloat(g.ballVelX).putFloat(g.ballVelY);
			message.putInt(g.hitFlag).putInt(g.leftHit).putInt(g.altHitFlag).putInt(g.lateFlag).putInt(g.savedScore);
		}
		// The message is encoded here and sent on the UI thread; if the room is gone by then, it
		// is dropped.
		final byte[] data = message.array();
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (room != null) {
					room.send(data);
				}
			}
		});
	}

	@Override
	public void onRoomReady(RealTimeRoom room) {
		this.room = room;
		opponentName = room.peerName;
		// A new room starts with both message slots empty.
		helloIn = null;
		ballIn = null;
		OnlineMenuScene.waiting = 0;
		OnlineMenuScene.roomReady = 1;
	}

	@Override
	public void onMessage(byte[] data) {
		// The first int picks the slot; a newer message of the same kind replaces one not yet
		// taken in.
		if (ByteBuffer.wrap(data).getInt() == 0) {
			helloIn = data;
		} else {
			ballIn = data;
		}
	}

	@Override
	public void onPeerLeft() {
		roomClosed(1);
	}

	@Override
	public void onDisconnected() {
		roomClosed(2);
	}

	//Before the match the online menu gives up; during it the match ends with onlineEndReason 1 (the
	//opponent left) or 2 (the connection was lost)
	void roomClosed(int reason) {
		room = null;
		OnlineMenuScene.roomReady = 0;
		OnlineMenuScene.waiting = 0;
		// OnlineMenuScene is the screen before the match, so a room closing there sends the menu
		// back to the title.
		if (getCurrentScreen() instanceof OnlineMenuScene) {
			OnlineMenuScene.backToTitle = 1;
		} else {
			GameData.onlineEndReason = reason;
		}
	}

	/**
	 * Takes in the received messages on the game thread. The hello gives the opponent's shop
	 * levels and coins and who bats first. A ball waits until the local ball is over (the bowler
	 * walking in, the ball at rest); then the opponent's ball is played from it.
	 */
	void receiveMessages() {
		CricketGame g = CricketGameScene.activeGame;
		if (g == null) {
			return;
		}
		// The volatile slot is read once into a local and cleared before parsing.
		byte[] data = helloIn;
		if (data != null) {
			helloIn = null;
			ByteBuffer hello = ByteBuffer.wrap(data);
			// Skips the kind int.
			hello.getInt();
			int theirs = hello.getInt();
			g.opponentShoeLevel = hello.getInt();
			g.opponentBatLevel = hello.getInt();
			g.opponentHeadGearLevel = hello.getInt();
			g.opponentBowlerShoeLevel = hello.getInt();
			g.opponentBowlerHeadGearLevel = hello.getInt();
			g.opponentBigBall = hello.getInt();
			g.opponentScore = hello.getInt();
			// This side's pendingState is 0 when its number is at least the opponent's, otherwise
			// 1.
			CricketGame.pendingState = seed >= theirs ? 0 : 1;
			g.aimGuide.sent = 1;
		}
		data = ballIn;
		// While any condition fails, the ball stays in ballIn and is tried again on the next
		// frame.
		if (data != null && g.state == 0 && g.batMode != -1 && g.pendingReplay == 0 && g.ball.state == 0 && g.bowlerFigure.mode == 2) {
			ballIn = null;
			ByteBuffer ball = ByteBuffer.wrap(data);
			ball.getInt();
			// Fields are read in the order syncMatch writes them: five launch floats, hitX, four
			// ball floats, then five ints.
			g.replayBowlX = ball.getFloat();
			g.replayBowlY = ball.getFloat();
			g.replayBowlSpeed = ball.getFloat();
			g.replayBowlLift = ball.getFloat();
			g.replayBowlSpin = ball.getFloat();
			g.replayHitAt = ball.getFloat();
			g.replayShotX = ball.getFloat();
			g.replayShotY = ball.getFloat();
			g.replayShotSpeed = ball.getFloat();
			g.replayShotLift = ball.getFloat();
			g.replayMissed = ball.getInt();
			g.replayNoSwing = ball.getInt();
			g.replayDelayed = ball.getInt();
			g.replayStepBack = ball.getInt();
			g.replayOppScore = ball.getInt();
			g.batMode = 1;
			// pendingReplay 1 also stops a further ball from being taken until the game clears it.
			g.pendingReplay = 1;
		}
	}
}
