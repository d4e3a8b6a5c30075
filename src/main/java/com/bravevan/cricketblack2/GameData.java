/*
 * Holds the game's settings, progress and shop state in static fields and keeps them in plain text
 * files named settings, shop, savegame and achievements, one value per line. load first puts
 * defaults into the fields it manages, then reads settings, shop and savegame in that order, so a
 * file that is missing or ends early leaves defaults or partly read values in place. The save
 * methods write the same lines in the same order. A checksum stored beside the best score lets
 * load discard an edited or out-of-range value. The volume methods ramp the music volume frame by
 * frame, and saveAchievements reports best-score milestones once the player is signed in.
 */
package com.bravevan.cricketblack2;

import com.game.framework.FileIO;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class GameData {
	public static int launchCount;
	public static int submittedScore;
	public static int serviceAction;
	public static int fours;
	public static int sixes;
	public static int onlineEndReason;

	public static int lastScore;
	public static boolean sfxEnabled = true;
	public static boolean musicEnabled = true;
	public static boolean tutorialActive = true;
	public static boolean mirrored;
	public static boolean hasSeenIntro;
	public static boolean autoPlay;
	public static boolean windEnabled;
	public static int tutorialStage = 2;
	public static Boolean achievementsEnabled = true;
	public static  int gameType;
	public static  int gamesFinished;
	public static  int difficulty = 3;
	public static  int targetRuns;
	public static  int tier;
	public static  int chasesLost;
	public static  int chasesWon;
	public static  int chaseStep;
	public static  int capLevel;
	public static  int floorHit;

	public static  int shoeLevel;
	public static  int batLevel;
	public static  int bowlerShoeLevel;
	public static  int bowlerHeadGearLevel;
	public static  int vsCpu;
	public static  int betMode;
	public static  int shopPriceC;
	public static  int cpuBatsFirst;
	public static int gamesSinceRankLoad;
	public static  int bigBall;
	public static int coinBalance;
	public static int ballsFaced;
	public static Boolean achievementsShownFlag = false;
	public static int runsPending;
	public static int[] unlockFlags;
	public static int shopPriceE;
	public static int chaseTried;
	public static int extraBats;
	public static int shopVisited;
	/**
	 * Read from settings and used as the alpha of a darkening overlay, with 0 meaning no overlay.
	 */
	public static float darkModeAlpha;
	public static int shieldLevel;
	public static int powerUps;
	public static  int unlockedPitches;
	public static int selectedPlayer;
		
	  public static int savedChaseTarget;
	  public static int savedChaseBalls;
	  public static int savedChaseScore;
	public static int noBalls;

	/**
	 * Music volume that the ramp methods move between 0 and 1; 0.6 is the level settleVolume rises
	 * to.
	 */
	public static float currentVolume = 0.6f;
	/**
	 * Rate per second for raiseVolume; raiseVolumeFast uses four times it and lowerVolume twice
	 * it.
	 */
	public static float volumeStep = 0.1f;
	public static int innings;
	public static int firstInningsScore;
	public static int teamMode;
	public static int inviteBurst;
	public static int bestScore;
	/**
	 * Paired with bestScore; load keeps bestScore only when this equals checksum(bestScore).
	 */
	public static int bestScoreChecksum;
	public static int deliveries;
	
	public static List<String> playerNames;
	public static int playerIndex;
	public static List<String> achievementNames;
	public static int achievementTier;
	public static String pendingAchievementText = "";
	
	private static int stringLength;
	/**
	 * This one static counter drives the loops in hasNonPrintable, load and saveShop alike.
	 */
	private static int loopIndex;
private static int currentChar;
	public static int coins;

	// Checksum stored next to the best score to detect edited settings files
	public static int checksum(int n) {
		int checksumValue = 0;
		// Since n*702 - n*707 is -5n, value is -5n(1409+n)(n-5). For the largest accepted score,
		// 300, that is -756232500, still inside int range. Both 0 and 5 give value 0.
		int value = ((n * 702) - (n * 707)) * (1409 + n) * (-5 + n);
		String s = "" + value;

		// Adds up the character codes of value's decimal text, minus sign included.
		for(int i = 0; i < s.length(); i++)
			checksumValue += s.charAt(i);

		// For n 10, value is -354750, its characters sum to 357, and the result is -354750 +
		// 357*707 = -102351.
		checksumValue = value + (checksumValue * 707);

		return checksumValue;
	}

	public static void settleVolume(float deltaTime) {
		// The exact comparison works because the clamp below stores exactly 0.6f once the ramp
		// passes it.
		if(currentVolume == 0.6f)
			return;
		
		// setVolume receives the value from before this call's step.
		GameAssets.music.setVolume(currentVolume);
		// The value only rises here, at 0.02 per second. A value above 0.6, such as 1.0, fails the
		// clamp and drops straight to 0.6 on the first call.
		currentVolume = currentVolume + (0.02f * deltaTime);
		
		if(currentVolume > 0.6f)
			currentVolume = 0.6f;
	}
	
	public static void raiseVolume(float deltaTime) {
		if(currentVolume == 1.0f)
			return;
		
		GameAssets.music.setVolume(currentVolume);
		// At the default step of 0.1 per second, going from 0.6 to 1.0 takes about 4 seconds.
		currentVolume = currentVolume + (volumeStep * deltaTime);
		
		if(currentVolume > 1.0f)
			currentVolume = 1.0f;
	}
	
	public static void raiseVolumeFast(float deltaTime) {
		if(currentVolume == 1.0f)
			return;
		
		GameAssets.music.setVolume(currentVolume);
		// Four times the step is 0.4 per second, so going from 0.6 to 1.0 takes about a second.
		currentVolume = currentVolume + (((volumeStep * 4) * deltaTime));
		
		if(currentVolume > 1.0f)
			currentVolume = 1.0f;
	}
	
	public static void lowerVolume(float deltaTime) {
		if(currentVolume == 0.0f)
			return;
		
		GameAssets.music.setVolume(currentVolume);
		
		// Twice the step is 0.2 per second, so a fall from 1.0 to 0 takes about 5 seconds.
		currentVolume = currentVolume - (((volumeStep * 2) * deltaTime));

		// The subtraction can overshoot past zero. Clamping it here keeps the stored value, and so
		// what is passed on, from being negative, and lets the early return above stop at 0.
		if(currentVolume < 0.0f)
			currentVolume = 0.0f;
	}
	
	// Returns true when the text contains a character outside printable ASCII
	public static Boolean hasNonPrintable(String s) {
		// A null s throws NullPointerException here, and an empty string returns false.
		stringLength = s.length();

		for(loopIndex = 0; loopIndex < stringLength; loopIndex++) {
			currentChar = s.charAt(loopIndex);
			// Only codes 32 to 126 pass, so tab, newline and any non-ASCII letter count as
			// non-printable.
			if(currentChar < 32 || currentChar >= 127)
				return true;
		}

		return false;
	}
	
	public static void load(FileIO fileio) {
		// Defaults are set before any file is read, so anything a read fails to supply keeps these
		// values; note coins starts at 1000 and coinBalance at 300.
		launchCount = 0; submittedScore = 0; serviceAction = 0; lastScore = 0; mirrored = false; achievementsShownFlag = false;
		savedChaseTarget = 0; savedChaseScore = 0; savedChaseBalls = 0; gamesFinished = 0;
		betMode = 0; shopPriceC = 0; teamMode = 0; difficulty = 3; gamesSinceRankLoad = 0;
		floorHit = 0; capLevel = 0; targetRuns = 0; tier = 0; chasesLost = 0;
		chasesWon = 0; chaseStep = 0; runsPending = 0; innings = 0; firstInningsScore = 0;
		vsCpu = 0; cpuBatsFirst = 0;  bestScore = 0; bestScoreChecksum = 0; coins = 1000;
		// Fifteen unlock flags, all 0. saveShop, and so saveSettings, reads this array, so load
		// must run before either.
		unlockFlags = new int[(15)];
		for(loopIndex = 0; loopIndex < unlockFlags.length; loopIndex++) {
			unlockFlags[loopIndex] = 0;
		} 
		autoPlay = true; tutorialStage = 3; inviteBurst = 0; noBalls = 0; fours = 0; sixes = 0; deliveries = 0; onlineEndReason = 0; CricketGame.playerWins = 0; CricketGame.opponentWins = 0;
		shoeLevel = 0; batLevel = 0; bowlerShoeLevel = 0; bowlerHeadGearLevel = 0; bigBall = 0; coinBalance = 300; 
		chaseTried = 0; extraBats = 0; shopVisited = 0; darkModeAlpha = 0; shieldLevel = 0; powerUps = 0;  unlockedPitches = 0;
		ballsFaced = 0;
		
		playerNames = new ArrayList<String>();
		playerNames.add("SACHIN"); playerNames.add("SAURAV"); playerNames.add("KUMBLE"); playerNames.add("VIRAT");
		playerNames.add("DHONI"); playerNames.add("LARA"); playerNames.add("AKRAM"); playerNames.add("DRAVID");
		playerNames.add("SEHWAG"); playerNames.add("YUVRAJ");
		playerIndex = 0;
		selectedPlayer = 0;
		
		achievementNames = new ArrayList<String>();
		// achievementTier restarts at 0 here and is not read from the achievements file, so after
		// each load saveAchievements climbs again from the first tier.
		achievementTier = 0;
		pendingAchievementText = "";
		BufferedReader reader = null;

		try {
			reader = new BufferedReader(new InputStreamReader(fileio.readFile("settings")));
			// Boolean.parseBoolean gives false for a missing line. Integer.parseInt on a missing
			// or malformed line throws NumberFormatException, which ends the whole read at the
			// outer catch and skips shop and savegame, while values assigned before that point are
			// kept.
			sfxEnabled = Boolean.parseBoolean(reader.readLine());
			musicEnabled = Boolean.parseBoolean(reader.readLine());
			tutorialActive = Boolean.parseBoolean(reader.readLine());	    					    		
			launchCount = Integer.parseInt(reader.readLine());	    		
			bestScoreChecksum = Integer.parseInt(reader.readLine());
			bestScore = Integer.parseInt(reader.readLine());		
			// For example, a saved bestScore of 10 needs a saved checksum of -102351. Any other
			// checksum, or any score above 300, resets both to 0.
			if(checksum(bestScore) != bestScoreChecksum ||
					bestScore > 300) { // reject a tampered or impossible best score
				bestScore = 0;
				bestScoreChecksum = 0;
			}
			coins = Integer.parseInt(reader.readLine());
			autoPlay = Boolean.parseBoolean(reader.readLine());	    		
			targetRuns = Integer.parseInt(reader.readLine());	    		
			tier = Integer.parseInt(reader.readLine());
			chasesLost = Integer.parseInt(reader.readLine());
			chasesWon = Integer.parseInt(reader.readLine());
			chaseStep = Integer.parseInt(reader.readLine());
			capLevel = Integer.parseInt(reader.readLine());
			difficulty = Integer.parseInt(reader.readLine());
			
			// Failures in these four trailing lines are swallowed, so a settings file that ends
			// after difficulty still goes on to shop and savegame.
			try {
				chaseTried = Integer.parseInt(reader.readLine());
				extraBats = Integer.parseInt(reader.readLine());
				shopVisited = Integer.parseInt(reader.readLine());
				darkModeAlpha = Float.parseFloat(reader.readLine());
			} catch(Exception e) {

			}
			
			reader.close();

			try {
				// The shop lines are the five levels, then coinBalance, then the fifteen unlock
				// flags. A failure here keeps the values already read and goes on to savegame.
				reader = new BufferedReader(new InputStreamReader(fileio.readFile("shop")));
				shoeLevel = Integer.parseInt(reader.readLine());
				batLevel = Integer.parseInt(reader.readLine());
				bowlerShoeLevel = Integer.parseInt(reader.readLine());
				bowlerHeadGearLevel = Integer.parseInt(reader.readLine());
				bigBall = Integer.parseInt(reader.readLine());
				coinBalance = Integer.parseInt(reader.readLine());
				for(loopIndex = 0; loopIndex < unlockFlags.length; loopIndex++) {
					unlockFlags[loopIndex] = Integer.parseInt(reader.readLine());
					// Any unlock flag equal to 1 forces shopVisited on, overriding the value read
					// from settings.
					if(unlockFlags[loopIndex] == 1) {
						shopVisited = 1;
					}
				}
				reader.close();
			} catch(Exception e) {
				reader.close();
			}

			// Reached only when settings parsed through difficulty. The lines are the target,
			// balls left, score and floorHit, in that order.
			reader = new BufferedReader(new InputStreamReader(fileio.readFile("savegame")));				
			savedChaseTarget = Integer.parseInt(reader.readLine());
			savedChaseBalls = Integer.parseInt(reader.readLine());
			savedChaseScore = Integer.parseInt(reader.readLine());
			floorHit = Integer.parseInt(reader.readLine());
			reader.close();
			
		} catch (IOException e) {		
		} catch (NumberFormatException e) {		
		} finally {
			try {
				if (reader != null)
					reader.close();
			} catch (IOException e) {		
			}	    	
		}

		// Any saved launchCount above 0 skips the tutorial.
		if(GameData.launchCount > 0) {
			GameData.tutorialStage = 0;   	  
		}

		// A missing file gives launchCount 1. Saved values up to 21 grow by one on every load, so the
		// stored launchCount stops growing at 22.
		if(GameData.launchCount <= 21) {
			GameData.launchCount += 1;           	  
		}

		// A saved chase counts as a chase tried.
		if(GameData.savedChaseTarget != 0) {
			GameData.chaseTried = 1;
		}
		
		// Once the launchCount passes 3, difficulty 3 becomes 0, whether it is the default or was read
		// from file.
		if(GameData.launchCount > 3 && GameData.difficulty == 3) {
			GameData.difficulty = 0;
		}
	}
	
	public static void saveSettings(FileIO fileio, int score) {   	
		// Only a higher score replaces bestScore, and its checksum is recomputed with it so that
		// load accepts it.
		if(score > bestScore) { 
			bestScore = score;
			bestScoreChecksum = checksum(bestScore);
		}

		// The shop file is rewritten first, on every settings save.
		saveShop(fileio);
		
		BufferedWriter writer = null;

		try {
			// Writes nineteen lines in exactly the order load reads them; the last one,
			// darkModeAlpha, has no trailing newline.
			writer = new BufferedWriter(new OutputStreamWriter(fileio.writeFile("settings")));
			writer.write(Boolean.toString(sfxEnabled));
			writer.write("\n");
			writer.write(Boolean.toString(musicEnabled));
			writer.write("\n");
			writer.write(Boolean.toString(tutorialActive));
			writer.write("\n");
			writer.write(Integer.toString(launchCount));
			writer.write("\n");
			writer.write(Integer.toString(bestScoreChecksum));
			writer.write("\n");
			writer.write(Integer.toString(bestScore));
			writer.write("\n");
			writer.write(Integer.toString(coins));
			writer.write("\n");
			writer.write(Boolean.toString(autoPlay));
			writer.write("\n");
			writer.write(Integer.toString(targetRuns));
			writer.write("\n");  
			writer.write(Integer.toString(tier));
			writer.write("\n");
			writer.write(Integer.toString(chasesLost));
			writer.write("\n");
			writer.write(Integer.toString(chasesWon));
			writer.write("\n");
			writer.write(Integer.toString(chaseStep));
			writer.write("\n");
			writer.write(Integer.toString(capLevel));
			writer.write("\n");
			writer.write(Integer.toString(difficulty));
			writer.write("\n");
			writer.write(Integer.toString(chaseTried));
			writer.write("\n");
			writer.write(Integer.toString(extraBats));
			writer.write("\n");
			writer.write(Integer.toString(shopVisited));
			writer.write("\n");
			writer.write(Float.toString(darkModeAlpha));
		} catch (IOException e) {		
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e) {		
			}	    	
		}
	}
	
	public static void saveShop(FileIO fileio) {
		BufferedWriter writer = null;

		try {
			writer = new BufferedWriter(new OutputStreamWriter(fileio.writeFile("shop")));

			writer.write(Integer.toString(shoeLevel));
			writer.write("\n");
			writer.write(Integer.toString(batLevel));
			writer.write("\n");
			writer.write(Integer.toString(bowlerShoeLevel));
			writer.write("\n");
			writer.write(Integer.toString(bowlerHeadGearLevel));
			writer.write("\n");
			writer.write(Integer.toString(bigBall));
			writer.write("\n");
			writer.write(Integer.toString(coinBalance));
			// The newline goes before each flag, which gives 21 lines with none trailing.
			for(loopIndex = 0; loopIndex < unlockFlags.length; loopIndex++) { 
				writer.write("\n");
				writer.write(Integer.toString(unlockFlags[loopIndex]));
			}

		} catch (IOException e) {		
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e) {		
			}	    	
		}
	}

	public static void saveAchievements(FileIO fileio) {
		// Nothing is computed or written unless the network is available, a sign-in client exists,
		// the player is signed in and achievementTier is below 7.
		if(!Analytics.isNetworkAvailable()) {
			return;
		}
		if(MainActivity.instance.signInClient != null) {
			if(MainActivity.instance.isSignedIn()) {
				if(achievementTier == 7) { // All achievements are unlocked
					return;
				}
			} else {
				return;
			}
		} else {
			return;
		}
		
		// The list is cleared on each call, so it names only the tiers reached in this call.
		achievementNames.clear();
		
		// Each check needs the tier set by the one before it, so one call can climb several tiers.
		// A bestScore of 80 at tier 0 passes 30, 50 and 75, ends at tier 3 and adds three names.
		if(bestScore >= 30 && achievementTier == 0) {			
			achievementTier = 1;
			achievementNames.add(MainActivity.activity.getResources().getString(R.string.achievement_newbie));
		}
		
		if(bestScore >= 50 && achievementTier == 1) {			
			achievementTier = 2;
			achievementNames.add(MainActivity.activity.getResources().getString(R.string.achievement_newbie_plus));
		}
		
		if(bestScore >= 75 && achievementTier == 2) {			
			achievementTier = 3;
			achievementNames.add(MainActivity.activity.getResources().getString(R.string.achievement_expert));
		}
		
		if(bestScore >= 100 && achievementTier == 3) {			
			achievementTier = 4;
			achievementNames.add(MainActivity.activity.getResources().getString(R.string.achievement_expert_plus));
		}
		
		if(bestScore >= 125 && achievementTier == 4) {			
			achievementTier = 5;
			achievementNames.add(MainActivity.activity.getResources().getString(R.string.achievement_champ));
		}
		
		if(bestScore >= 150 && achievementTier == 5) {			
			achievementTier = 6;
			achievementNames.add(MainActivity.activity.getResources().getString(R.string.achievement_champ_plus));
		}
		
		if(bestScore >= 200 && achievementTier == 6) {			
			achievementTier = 7;
			achievementNames.add(MainActivity.activity.getResources().getString(R.string.achievement_ultimate_champion));
		}
		
		// The unlock request is made only when this call added at least one name.
		if(achievementNames.size() > 0) {
			MainActivity.instance.requestUnlockAchievements();
		}
		
		BufferedWriter writer = null;

		try {
			// The tier is written on every call that gets past the sign-in checks, whether it
			// changed or not.
			writer = new BufferedWriter(new OutputStreamWriter(fileio.writeFile("achievements")));
			writer.write(Integer.toString(achievementTier));
			writer.write("\n");

		} catch (IOException e) {		
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e) {		
			}	    	
		}
		
	}
	
	public static void saveSavegame(FileIO fileio, int target, int ballsLeft, int score) {	  
		// The in-memory fields are updated before the write, so they hold the new values even if
		// writing fails.
		savedChaseTarget = target;
		savedChaseBalls = ballsLeft;
		savedChaseScore = score;

		BufferedWriter writer = null;

		try {
			writer = new BufferedWriter(new OutputStreamWriter(fileio.writeFile("savegame")));
			writer.write(Integer.toString(target));
			writer.write("\n");	    	  
			writer.write(Integer.toString(ballsLeft));
			writer.write("\n");
			writer.write(Integer.toString(score));
			writer.write("\n");
			// floorHit is written back unchanged so that load finds four lines.
			writer.write(Integer.toString(floorHit));
		} catch (IOException e) {		
		} finally {
			try {
				if (writer != null)
					writer.close();
			} catch (IOException e) {		
			}	    	
		}
	}
	
	public static void setMirrored(Boolean m) {
		mirrored = m;
		
		// With no current game scene only the flag changes. Otherwise the scene's viewport and its
		// playfield camera both take the new width sign and are re-applied with
		// setViewportAndMatrices.
		if(CricketGameScene.currentInstance != null) {
			if(mirrored) {
				// Math.abs makes this idempotent: mirroring forces the value negative and unmirroring
				// forces it positive, however often each runs.
				CricketGameScene.currentInstance.viewport.frustumWidth =
						-Math.abs(CricketGameScene.currentInstance.viewport.frustumWidth);

				CricketGameScene.currentInstance.viewport.setViewportAndMatrices();

				CricketGameScene.currentInstance.playfield.camera.frustumWidth =
						-Math.abs(CricketGameScene.currentInstance.playfield.camera.frustumWidth);

				CricketGameScene.currentInstance.playfield.camera.setViewportAndMatrices();
			} else {
				CricketGameScene.currentInstance.viewport.frustumWidth =
						Math.abs(CricketGameScene.currentInstance.viewport.frustumWidth);

				CricketGameScene.currentInstance.viewport.setViewportAndMatrices();

				CricketGameScene.currentInstance.playfield.camera.frustumWidth =
						Math.abs(CricketGameScene.currentInstance.playfield.camera.frustumWidth);

				CricketGameScene.currentInstance.playfield.camera.setViewportAndMatrices();
			}	    			   		
		}
	}

}
