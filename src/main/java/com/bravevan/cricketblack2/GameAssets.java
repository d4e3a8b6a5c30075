/*
 * Holds the game's texture regions, bitmap fonts, sound effects and looping music as static fields
 * that other screens read directly, and fills them in stages. loadTextures keeps the game
 * reference and loads lsitems.png with its two splash regions. loadSounds creates the myitems.png
 * Texture object without loading it, builds every Sound and the Music, and sets assetsLoaded.
 * loadRegions then loads that texture and cuts every other region and both fonts from it, so it
 * must run after loadSounds. updateMusic reloads both textures, so it needs loadTextures and
 * loadSounds to have run first.
 */
package com.bravevan.cricketblack2;

import com.game.framework.Music;
import com.game.framework.Sound;
import com.game.framework.GlGame;
import com.game.framework.graphics.Font;
import com.game.framework.graphics.Texture;
import com.game.framework.graphics.TextureRegion;

public class GameAssets {

	public static TextureRegion panelLarge;
	public static TextureRegion bannerBar;
	public static TextureRegion shade;
	public static TextureRegion logoPanel;
	public static TextureRegion background;
	public static TextureRegion iconSquare;
	
	public static TextureRegion buttonGreen;
	public static TextureRegion buttonBlue;
	public static TextureRegion popupFrame;
	
	public static TextureRegion roundButton;
	public static TextureRegion menuPanelK;
	public static TextureRegion menuPanelL;
	public static TextureRegion sliderTrack;
	public static TextureRegion sliderTrackVertical;
	
	public static TextureRegion darkModeOffIcon;
	public static TextureRegion darkModeOnIcon;
	public static TextureRegion aboutIcon;
	public static TextureRegion shopButton;
	public static TextureRegion headGear1;
	public static TextureRegion headGear2;
	public static TextureRegion headGear3;
	public static TextureRegion headGear0;
	public static TextureRegion capBasic;
	public static TextureRegion capBlue;
	public static TextureRegion capGold;
	
	public static Texture myItemsTexture;
	public static TextureRegion starA;
	public static TextureRegion barBLeft;
	public static TextureRegion barSmall;
	public static TextureRegion barRight;
	public static TextureRegion dot;
	public static TextureRegion ballDot;
	public static TextureRegion newBestBanner;
	public static TextureRegion arrowLeft;
	public static TextureRegion arrowRight;
	public static TextureRegion closeIcon;
	/**
	 * Set to true at the end of loadSounds, before loadRegions has loaded myitems.png or cut any
	 * region from it.
	 */
	public static Boolean assetsLoaded = false;
	public static Font tapFont;
	public static Font smallFont;
	public static Music music;
	// Sound effects
	public static Sound pretapSound;
	public static Sound arrowSound;
	public static Sound arrowHitSound;
	public static Sound whistleOverSound;
	public static Sound whistleStartSound;
	public static Sound crowdCheerSound;
	public static Sound stoneSound;
	public static Sound ballTapSound;
	public static Sound shot1Sound;
	public static Sound ballerSound;
	public static Sound step1Sound;
	public static Sound step2Sound;
	public static Sound clapsSound;
	public static Sound ohhCrowdSound;
	static String pendingText = "";
	static float uiScaleX = 1;
	static float uiScaleY = 1;
	public static TextureRegion playIcon;
	public static TextureRegion soundOffIcon;
	public static TextureRegion musicIcon;
	public static TextureRegion soundOnIcon;
	/**
	 * Assigned only in loadTextures.
	 */
	public static GlGame game;
	public static TextureRegion shoe4;
	public static TextureRegion shoe1;
	public static TextureRegion shoe2;
	public static TextureRegion shoe3;
	public static TextureRegion shoe0;
	
	public static TextureRegion pip1;
	public static TextureRegion pip2;
	public static TextureRegion pip3;
	public static TextureRegion batSprite1;
	public static TextureRegion batSprite2;
	public static TextureRegion batSprite3;
	
	// lsitems.png texture and its regions
	public static Texture lsItemsTexture;
	public static TextureRegion splashBackground;
	public static TextureRegion splashLogo;
	
	public static TextureRegion coinIcon;
	public static TextureRegion chosenIcon;
	public static TextureRegion ownedIcon;
	public static TextureRegion buttonAo;
	public static TextureRegion border;
	public static TextureRegion cursorAq;
	public static TextureRegion matchBackground;
	public static TextureRegion playerPortrait;
	
	public static TextureRegion playerSprite;
	public static TextureRegion playerActionSprite;
	public static TextureRegion sideAw;
	public static TextureRegion playerRunSprite1;

	
	public static TextureRegion batSprite;
	public static TextureRegion postSign;
	public static TextureRegion cardC;
	public static TextureRegion sideD;
	public static TextureRegion signE;
	public static TextureRegion playerRunSprite2;
	public static TextureRegion onlineBackground;
	public static TextureRegion wicket;

	
	public static TextureRegion resultPanel;
	
	public static TextureRegion ballIcon;
	public static TextureRegion batIcon;
	public static TextureRegion gloveIcon;
	
	public static TextureRegion cupIcon;
	public static TextureRegion bowlerKitMark;
	public static TextureRegion rowUpper;
	public static TextureRegion rowV;
	public static TextureRegion rowW;
	public static TextureRegion rowX;
	public static TextureRegion scoreCircle;
	public static TextureRegion circleZ;
	
 
	
	// Reloads both textures and restarts the music if it is enabled
	public static void updateMusic() {
	    myItemsTexture.reload();
	    lsItemsTexture.reload();
	    // Both textures are reloaded whatever the music setting is; only playback depends on
	    // GameData.musicEnabled.
	    if (GameData.musicEnabled == true) {
	        // Only play while a game scene exists and its state is 0
	        if (CricketGameScene.currentInstance != null && 
	            (CricketGameScene.currentInstance == null || CricketGameScene.currentInstance.game.state == 0)) {
	            // The track was set to loop at volume 1.0 in loadSounds, so one play call keeps it
	            // going.
	            music.play();  // Start playing music (looping)
	        }
	    }
	}
	
	/**
	 * Needs no other loader first, because it builds and loads lsitems.png itself.
	 */
	public static void loadTextures(GlGame g) {
		game = g;
		lsItemsTexture = new Texture(g, "lsitems.png", 1, 1);
		lsItemsTexture.load();
		
		// Regions from lsitems.png
		splashBackground = new TextureRegion(lsItemsTexture, 100, 266, 40, 40);
		// splashLogo has the same last two numbers, 400 and 226, as logoPanel cut from myitems.png.
		splashLogo = new TextureRegion(lsItemsTexture, 48, 12, 400, 226);
	}
    /**
     * When GameData.sfxEnabled is false nothing plays; otherwise the sound plays at full volume
     * 1.0.
     */
    public static void playSound(Sound sound) {
        if (GameData.sfxEnabled) {
            sound.play(1.0f);
        }
    }
    /**
     * Same sfxEnabled gate as playSound, but the caller's volume is passed through unchanged.
     */
    public static void playSoundAtVolume(Sound sound, float volume) {
        if (GameData.sfxEnabled) {
            sound.play(volume);
        }
    }
    

    
	public static void loadSounds(GlGame g) {
	    // Only constructed here; loadRegions calls load() on it later.
	    myItemsTexture = new Texture(g, "myitems.png", 1, 1);
	    music = g.getAudio().newMusic("music.ogg");
	    music.setLooping(true);  
	    music.setVolume(1.0f);
	    arrowSound = g.getAudio().newSound("arrow.ogg", 1);
	    arrowHitSound = g.getAudio().newSound("arrowhit.ogg", 1);
	    whistleOverSound = g.getAudio().newSound("whistleover.ogg", 3);
	    whistleStartSound = g.getAudio().newSound("whistlestart.ogg", 3);
	    crowdCheerSound = g.getAudio().newSound("crowdcheer.ogg", 2);
	    stoneSound = g.getAudio().newSound("stone.ogg", 2);
	    pretapSound = g.getAudio().newSound("pretap.ogg", 1);
	    ballTapSound = g.getAudio().newSound("balltap.ogg", 2);
	    shot1Sound = g.getAudio().newSound("shot1.ogg", 2);
	    ballerSound = g.getAudio().newSound("baller.ogg", 2);
	    step1Sound = g.getAudio().newSound("step1.ogg", 2);
	    step2Sound = g.getAudio().newSound("step2.ogg", 2);
	    clapsSound = g.getAudio().newSound("claps1.ogg", 2);
	    ohhCrowdSound = g.getAudio().newSound("ohhcrowd.ogg", 4);  
	    // Reached only after every newSound call above has returned, so an exception from any of
	    // them leaves assetsLoaded false.
	    assetsLoaded = true; 
	}

    
public static void loadRegions(GlGame g) {
	// myItemsTexture is assigned in loadSounds; if that has not run yet, this line throws a
	// NullPointerException.
	myItemsTexture.load();

    // Wide panel
    menuPanelK = new TextureRegion(myItemsTexture, 1410, 1238, 140, 254);
    
    // Narrow panel
    menuPanelL = new TextureRegion(myItemsTexture, 1550, 1238, 74, 254);
    
    // Horizontal slider track
    sliderTrack = new TextureRegion(myItemsTexture, 1440, 1498, 136, 18);
    
    // Vertical slider track
    sliderTrackVertical = new TextureRegion(myItemsTexture, 1634, 1294, 18, 136);
	
    matchBackground = new TextureRegion(myItemsTexture, 1434, 134, 50, 50);
    
    playerPortrait = new TextureRegion(myItemsTexture, 160, 476, 160, 160);
    
    // coinIcon, dot and ballDot are all 30 by 30 on the 350 row, with first numbers 1398, 1432 and
    // 1470.
    coinIcon = new TextureRegion(myItemsTexture, 1470, 350, 30, 30);

    // chosenIcon and ownedIcon are both 78 by 78 on the 12 row; ownedIcon ends at 780 + 78 = 858,
    // leaving 4 units before chosenIcon at 862.
    chosenIcon = new TextureRegion(myItemsTexture, 862, 12, 78, 78);
    ownedIcon = new TextureRegion(myItemsTexture, 780, 12, 78, 78);
    buttonAo = new TextureRegion(myItemsTexture, 764, 100, 114, 114);
    

    
    border = new TextureRegion(myItemsTexture, 1090, 820, 290, 162);

    // Four 114 by 114 cells in two rows: playIcon and musicIcon on 1300, soundOnIcon and
    // soundOffIcon on 1420. The first numbers step by 116.
    playIcon = new TextureRegion(myItemsTexture, 1140, 1300, 114, 114);
    musicIcon = new TextureRegion(myItemsTexture, 1256, 1300, 114, 114);
    soundOnIcon = new TextureRegion(myItemsTexture, 1024, 1420, 114, 114);
    soundOffIcon = new TextureRegion(myItemsTexture, 1140, 1420, 114, 114);

    wicket = new TextureRegion(myItemsTexture, 890, 118, 50, 188);

    onlineBackground = new TextureRegion(myItemsTexture, 1260, 0, 558, 314);

    // playerSprite, playerActionSprite, playerRunSprite1 and playerRunSprite2 share the size 168
    // by 416. The two run sprites sit 170 apart, at 1592 and 1762, on the same 958 row.
    playerSprite = new TextureRegion(myItemsTexture, 1414, 952, 168, 416);

    playerActionSprite = new TextureRegion(myItemsTexture, 1862, 544, 168, 416);


    sideAw = new TextureRegion(myItemsTexture, 984, 814, 62, 154);

    playerRunSprite1 = new TextureRegion(myItemsTexture, 1592, 958, 168, 416);


    playerRunSprite2 = new TextureRegion(myItemsTexture, 1762, 958, 168, 416);


    batSprite = new TextureRegion(myItemsTexture, 6, 1650, 30, 394);
    starA = new TextureRegion(myItemsTexture, 1412, 1384, 108, 66);
    // barBLeft and barRight are both 30 by 308 on the 1730 row and touch: 48 + 30 = 78.
    barBLeft = new TextureRegion(myItemsTexture, 48, 1730, 30, 308);
    barSmall = new TextureRegion(myItemsTexture, 120, 1886, 14, 144);
    barRight = new TextureRegion(myItemsTexture, 78, 1730, 30, 308);
    // Dot indicators
    dot = new TextureRegion(myItemsTexture, 1398, 350, 30, 30);
    ballDot = new TextureRegion(myItemsTexture, 1432, 350, 30, 30);
    sideD = new TextureRegion(myItemsTexture, 1932, 1088, 114, 286);
    newBestBanner = new TextureRegion(myItemsTexture, 1500, 580, 284, 80);
    // postSign and cardC share the first number 46 and the size 170 by 192; cardC is at 270, below
    // postSign at 46.
    postSign = new TextureRegion(myItemsTexture, 46, 46, 170, 192);
    signE = new TextureRegion(myItemsTexture, 1510, 374, 352, 150);
    popupFrame = new TextureRegion(myItemsTexture, 1430, 690, 360, 230);
    resultPanel = new TextureRegion(myItemsTexture, 700, 650, 270, 318);
    shopButton = new TextureRegion(myItemsTexture, 980, 650, 100, 118);
    // The four headGear cells form a 2 by 2 grid on first numbers 1074 and 1224 and second numbers 348 and
    // 426. Each 148 by 76 cell leaves a 2-unit gap (1074 + 148 = 1222, 348 + 76 = 424).
    headGear1 = new TextureRegion(myItemsTexture, 1224, 348, 148, 76);
    headGear2 = new TextureRegion(myItemsTexture, 1224, 426, 148, 76);
    headGear3 = new TextureRegion(myItemsTexture, 1074, 426, 148, 76);
    headGear0 = new TextureRegion(myItemsTexture, 1074, 348, 148, 76);
    // The three caps are 78 by 40 on first number 1390 and step 42 in the second number (390, 432,
    // 474), leaving a 2-unit gap.
    capBasic = new TextureRegion(myItemsTexture, 1390, 390, 78, 40);
    capBlue = new TextureRegion(myItemsTexture, 1390, 432, 78, 40);
    capGold = new TextureRegion(myItemsTexture, 1390, 474, 78, 40);
    // The five shoes are 76 by 40 on first number 680, with second numbers 4, 46, 90, 132 and 174.
    // The gaps are 2 units, except 4 units between shoe1 and shoe2.
    shoe4 = new TextureRegion(myItemsTexture, 680, 4, 76, 40);
    shoe1 = new TextureRegion(myItemsTexture, 680, 46, 76, 40);
    shoe2 = new TextureRegion(myItemsTexture, 680, 90, 76, 40);
    shoe3 = new TextureRegion(myItemsTexture, 680, 132, 76, 40);
    shoe0 = new TextureRegion(myItemsTexture, 680, 174, 76, 40);
    // The three bats are 30 wide and touch in a row: 628, 658, 688. Each pip sits 8 to the right
    // of its bat's first number (636, 666, 696) on row 1986.
    batSprite1 = new TextureRegion(myItemsTexture, 628, 1650, 30, 394);
    batSprite2 = new TextureRegion(myItemsTexture, 658, 1650, 30, 394);
    batSprite3 = new TextureRegion(myItemsTexture, 688, 1650, 30, 394);
    pip1 = new TextureRegion(myItemsTexture, 636, 1986, 10, 8);
    pip2 = new TextureRegion(myItemsTexture, 666, 1986, 10, 8);
    pip3 = new TextureRegion(myItemsTexture, 696, 1986, 10, 8);

    ballIcon = new TextureRegion(myItemsTexture, 170, 1798, 150, 150);
    roundButton = new TextureRegion(myItemsTexture, 344, 816, 116, 116);
    batIcon = new TextureRegion(myItemsTexture, 336, 1800, 150, 120);
    gloveIcon = new TextureRegion(myItemsTexture, 510, 1800, 102, 146);
    cardC = new TextureRegion(myItemsTexture, 46, 270, 170, 192);
    // The arrows are both 48 by 34 on row 134, with a 2-unit gap: 340 + 48 = 388.
    arrowLeft = new TextureRegion(myItemsTexture, 340, 134, 48, 34);
    arrowRight = new TextureRegion(myItemsTexture, 390, 134, 48, 34);
    closeIcon = new TextureRegion(myItemsTexture, 778, 1290, 28, 28);
    // The dark-mode pair are both 100 by 100 on row 200; 240 + 100 = 340 leaves 10 units before
    // 350.
    darkModeOffIcon = new TextureRegion(myItemsTexture, 240, 200, 100, 100);
    darkModeOnIcon = new TextureRegion(myItemsTexture, 350, 200, 100, 100);
    aboutIcon = new TextureRegion(myItemsTexture, 530, 164, 60, 60);

    // The two buttons share the first number 1214 and the size 274 by 120. Blue is at 434 and
    // green at 560, so 434 + 120 = 554 leaves a 6-unit gap.
    buttonGreen = new TextureRegion(myItemsTexture, 1214, 560, 274, 120);
    buttonBlue = new TextureRegion(myItemsTexture, 1214, 434, 274, 120);

    bowlerKitMark = new TextureRegion(myItemsTexture, 526, 250, 110, 110);
    cupIcon = new TextureRegion(myItemsTexture, 528, 378, 94, 120);
    // The four rows share the first number 676 and the size 334 by 62. Their second numbers 272,
    // 350, 428 and 504 step by 78, 78 and then 76.
    rowUpper = new TextureRegion(myItemsTexture, 676, 272, 334, 62);
    rowV = new TextureRegion(myItemsTexture, 676, 350, 334, 62);
    rowW = new TextureRegion(myItemsTexture, 676, 428, 334, 62);
    rowX = new TextureRegion(myItemsTexture, 676, 504, 334, 62);
    // scoreCircle and circleZ are both 150 by 150 on row 646, at 60 and 240.
    scoreCircle = new TextureRegion(myItemsTexture, 60, 646, 150, 150);
    circleZ = new TextureRegion(myItemsTexture, 240, 646, 150, 150);
    panelLarge = new TextureRegion(myItemsTexture, 34, 1182, 436, 320);
    bannerBar = new TextureRegion(myItemsTexture, 330, 4, 330, 60);
    shade = new TextureRegion(myItemsTexture, 366, 844, 40, 40);
    logoPanel = new TextureRegion(myItemsTexture, 40, 1546, 400, 226);
    background = new TextureRegion(myItemsTexture, 252, 314, 60, 70);
    iconSquare = new TextureRegion(myItemsTexture, 70, 510, 40, 40);
    cursorAq = new TextureRegion(myItemsTexture, 868, 580, 60, 108);
    // Bitmap fonts
    tapFont = new Font(myItemsTexture, 772, 1552, 21, 60, 95);
    smallFont = new Font(myItemsTexture, 780, 1050, 21, 30, 47);
}
}
