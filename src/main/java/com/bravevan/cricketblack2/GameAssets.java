package com.bravevan.cricketblack2;

import com.game.framework.Music;
import com.game.framework.Sound;
import com.game.framework.GlGame;
import com.game.framework.graphics.Font;
import com.game.framework.graphics.Texture;
import com.game.framework.graphics.TextureRegion;

/**
 * All fields are static and filled by three loaders: loadTextures sets game and the lsitems
 * regions, loadSounds creates myItemsTexture and the sounds, and loadRegions cuts the myitems
 * regions. Each field stays null until its loader has run.
 */
public class GameAssets {

	public static TextureRegion panelLarge;
	public static TextureRegion bannerBar;
	public static TextureRegion dotIndicator;
	public static TextureRegion logoPanel;
	public static TextureRegion iconTall;
	public static TextureRegion iconSquare;
	
	public static TextureRegion buttonGreen;
	public static TextureRegion buttonBlue;
	public static TextureRegion popupFrame;
	
	public static TextureRegion roundButtonJ;
	public static TextureRegion menuPanelK;
	public static TextureRegion menuPanelL;
	public static TextureRegion sliderTrack;
	public static TextureRegion sliderTrackVertical;
	
	public static TextureRegion circleButtonO;
	public static TextureRegion circleButtonP;
	public static TextureRegion checkboxQ;
	public static TextureRegion playerCardS;
	public static TextureRegion teamButtonT;
	public static TextureRegion teamButtonU;
	public static TextureRegion teamButtonV;
	public static TextureRegion teamButtonW;
	public static TextureRegion smallButtonX;
	public static TextureRegion smallButtonY;
	public static TextureRegion smallButtonZ;
	
	public static Texture myItemsTexture;
	public static TextureRegion starA;
	public static TextureRegion barBLeft;
	public static TextureRegion barSmall;
	public static TextureRegion barRight;
	public static TextureRegion dotJ;
	public static TextureRegion dotK;
	public static TextureRegion bannerL;
	public static TextureRegion arrowLeft;
	public static TextureRegion arrowRight;
	public static TextureRegion closeIcon;
	/**
	 * Set true at the end of loadSounds, before loadRegions runs, so true does not mean the
	 * myitems regions exist yet.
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
	public static TextureRegion actionV;
	public static TextureRegion actionW;
	public static TextureRegion actionX;
	public static TextureRegion actionY;
	public static GlGame game;
	public static TextureRegion optionButton1;
	public static TextureRegion optionButton2;
	public static TextureRegion optionButton3;
	public static TextureRegion optionButton4;
	public static TextureRegion optionButton5;
	
	public static TextureRegion pip1;
	public static TextureRegion pip2;
	public static TextureRegion pip3;
	public static TextureRegion meterBar1;
	public static TextureRegion meterBar2;
	public static TextureRegion meterBar3;
	
	// lsitems.png texture and its regions
	public static Texture lsItemsTexture;
	public static TextureRegion iconAs;
	public static TextureRegion panelAt;
	
	public static TextureRegion dotAl;
	public static TextureRegion buttonAm;
	public static TextureRegion buttonAn;
	public static TextureRegion buttonAo;
	public static TextureRegion bannerAp;
	public static TextureRegion cursorAq;
	public static TextureRegion iconH;
	public static TextureRegion portraitI;
	
	public static TextureRegion cardAu;
	public static TextureRegion cardAv;
	public static TextureRegion sideAw;
	public static TextureRegion cardAx;

	
	public static TextureRegion barAz;
	public static TextureRegion cardB;
	public static TextureRegion cardC;
	public static TextureRegion sideD;
	public static TextureRegion signE;
	public static TextureRegion cardAy;
	public static TextureRegion fieldF;
	public static TextureRegion pillarG;

	
	public static TextureRegion panelR;
	
	public static TextureRegion ballIcon;
	public static TextureRegion batIcon;
	public static TextureRegion gloveIcon;
	
	public static TextureRegion figureS;
	public static TextureRegion knobT;
	public static TextureRegion rowUpper;
	public static TextureRegion rowV;
	public static TextureRegion rowW;
	public static TextureRegion rowX;
	public static TextureRegion circleY;
	public static TextureRegion circleZ;
	
 
	
	// Reloads both textures and restarts the music if it is enabled
	public static void updateMusic() {
	    // Both textures and music are dereferenced with no null check, so loadTextures and
	    // loadSounds must both have run first. The texture calls happen even when music is off.
	    myItemsTexture.reload();
	    lsItemsTexture.reload();
	    if (GameData.musicEnabled == true) {
	        // Only play while a game scene exists and its state is 0
	        if (CricketGameScene.currentInstance != null && 
	            (CricketGameScene.currentInstance == null || CricketGameScene.currentInstance.game.state == 0)) {
	            music.play();  // Start playing music (looping)
	        }
	    }
	}
	
	public static void loadTextures(GlGame g) {
		// The only assignment of game.
		game = g;
		lsItemsTexture = new Texture(g, "lsitems.png", 1, 1);
		lsItemsTexture.load();
		
		// Regions from lsitems.png
		iconAs = new TextureRegion(lsItemsTexture, 100, 266, 40, 40);
		// panelAt has the same last two numbers, 400 and 226, as logoPanel cut from myitems.png.
		panelAt = new TextureRegion(lsItemsTexture, 48, 12, 400, 226);
	}
    public static void playSound(Sound sound) {
        // Sounds play at full volume only while GameData.sfxEnabled holds. Otherwise the call is
        // dropped and sound is never touched, so a null sound only fails when effects are on.
        if (GameData.sfxEnabled) {
            sound.play(1.0f);
        }
    }
    public static void playSoundAtVolume(Sound sound, float volume) {
        // Same rule as playSound, with the caller's volume passed through unchanged.
        if (GameData.sfxEnabled) {
            sound.play(volume);
        }
    }
    

    
	public static void loadSounds(GlGame g) {
	    // This also creates myItemsTexture, which loadRegions dereferences, so loadSounds has to
	    // run before loadRegions.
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
	    // Set only after the last sound is assigned, so a true value means every sound field here
	    // is non-null.
	    assetsLoaded = true; 
	}

    
public static void loadRegions(GlGame g) {
	// Throws NullPointerException if loadSounds has not yet created myItemsTexture.
	myItemsTexture.load();

    // Wide panel
    menuPanelK = new TextureRegion(myItemsTexture, 1410, 1238, 140, 254);
    
    // Narrow panel
    menuPanelL = new TextureRegion(myItemsTexture, 1550, 1238, 74, 254);
    
    // Horizontal slider track
    sliderTrack = new TextureRegion(myItemsTexture, 1440, 1498, 136, 18);
    
    // Vertical slider track
    sliderTrackVertical = new TextureRegion(myItemsTexture, 1634, 1294, 18, 136);
	
    iconH = new TextureRegion(myItemsTexture, 1434, 134, 50, 50);
    
    portraitI = new TextureRegion(myItemsTexture, 160, 476, 160, 160);
    
    dotAl = new TextureRegion(myItemsTexture, 1470, 350, 30, 30);

    buttonAm = new TextureRegion(myItemsTexture, 862, 12, 78, 78);
    buttonAn = new TextureRegion(myItemsTexture, 780, 12, 78, 78);
    buttonAo = new TextureRegion(myItemsTexture, 764, 100, 114, 114);
    

    
    bannerAp = new TextureRegion(myItemsTexture, 1090, 820, 290, 162);

    // Four 114 by 114 cells in two rows: V and X on 1300, Y and W on 1420. The first numbers step
    // by 116.
    actionV = new TextureRegion(myItemsTexture, 1140, 1300, 114, 114);
    actionX = new TextureRegion(myItemsTexture, 1256, 1300, 114, 114);
    actionY = new TextureRegion(myItemsTexture, 1024, 1420, 114, 114);
    actionW = new TextureRegion(myItemsTexture, 1140, 1420, 114, 114);

    pillarG = new TextureRegion(myItemsTexture, 890, 118, 50, 188);

    fieldF = new TextureRegion(myItemsTexture, 1260, 0, 558, 314);

    // cardAu, cardAv, cardAx and cardAy share the size 168 by 416. Ax and Ay sit 170 apart, at
    // 1592 and 1762, on the same 958 row.
    cardAu = new TextureRegion(myItemsTexture, 1414, 952, 168, 416);

    cardAv = new TextureRegion(myItemsTexture, 1862, 544, 168, 416);


    sideAw = new TextureRegion(myItemsTexture, 984, 814, 62, 154);

    cardAx = new TextureRegion(myItemsTexture, 1592, 958, 168, 416);


    cardAy = new TextureRegion(myItemsTexture, 1762, 958, 168, 416);


    barAz = new TextureRegion(myItemsTexture, 6, 1650, 30, 394);
    starA = new TextureRegion(myItemsTexture, 1412, 1384, 108, 66);
    barBLeft = new TextureRegion(myItemsTexture, 48, 1730, 30, 308);
    barSmall = new TextureRegion(myItemsTexture, 120, 1886, 14, 144);
    barRight = new TextureRegion(myItemsTexture, 78, 1730, 30, 308);
    // Dot indicators
    dotJ = new TextureRegion(myItemsTexture, 1398, 350, 30, 30);
    dotK = new TextureRegion(myItemsTexture, 1432, 350, 30, 30);
    sideD = new TextureRegion(myItemsTexture, 1932, 1088, 114, 286);
    bannerL = new TextureRegion(myItemsTexture, 1500, 580, 284, 80);
    cardB = new TextureRegion(myItemsTexture, 46, 46, 170, 192);
    signE = new TextureRegion(myItemsTexture, 1510, 374, 352, 150);
    popupFrame = new TextureRegion(myItemsTexture, 1430, 690, 360, 230);
    panelR = new TextureRegion(myItemsTexture, 700, 650, 270, 318);
    playerCardS = new TextureRegion(myItemsTexture, 980, 650, 100, 118);
    // T, U, V and W form a 2 by 2 grid on first numbers 1074 and 1224 and second numbers 348 and
    // 426. Each 148 by 76 cell leaves a 2-unit gap (1074 + 148 = 1222, 348 + 76 = 424).
    teamButtonT = new TextureRegion(myItemsTexture, 1224, 348, 148, 76);
    teamButtonU = new TextureRegion(myItemsTexture, 1224, 426, 148, 76);
    teamButtonV = new TextureRegion(myItemsTexture, 1074, 426, 148, 76);
    teamButtonW = new TextureRegion(myItemsTexture, 1074, 348, 148, 76);
    // Three 78 by 40 cells stacked 42 apart, at 390, 432 and 474.
    smallButtonX = new TextureRegion(myItemsTexture, 1390, 390, 78, 40);
    smallButtonY = new TextureRegion(myItemsTexture, 1390, 432, 78, 40);
    smallButtonZ = new TextureRegion(myItemsTexture, 1390, 474, 78, 40);
    // Five 76 by 40 cells at 4, 46, 90, 132 and 174. The steps are not all equal: 90 - 46 = 44,
    // the others 42.
    optionButton1 = new TextureRegion(myItemsTexture, 680, 4, 76, 40);
    optionButton2 = new TextureRegion(myItemsTexture, 680, 46, 76, 40);
    optionButton3 = new TextureRegion(myItemsTexture, 680, 90, 76, 40);
    optionButton4 = new TextureRegion(myItemsTexture, 680, 132, 76, 40);
    optionButton5 = new TextureRegion(myItemsTexture, 680, 174, 76, 40);
    // Three 30-wide strips touching at 628, 658 and 688. Each pip sits 8 past its strip's first
    // number (636, 666, 696) at 1986, inside the strip's 1650 to 2044 span, so moving a strip
    // means moving its pip too.
    meterBar1 = new TextureRegion(myItemsTexture, 628, 1650, 30, 394);
    meterBar2 = new TextureRegion(myItemsTexture, 658, 1650, 30, 394);
    meterBar3 = new TextureRegion(myItemsTexture, 688, 1650, 30, 394);
    pip1 = new TextureRegion(myItemsTexture, 636, 1986, 10, 8);
    pip2 = new TextureRegion(myItemsTexture, 666, 1986, 10, 8);
    pip3 = new TextureRegion(myItemsTexture, 696, 1986, 10, 8);

    ballIcon = new TextureRegion(myItemsTexture, 170, 1798, 150, 150);
    roundButtonJ = new TextureRegion(myItemsTexture, 344, 816, 116, 116);
    batIcon = new TextureRegion(myItemsTexture, 336, 1800, 150, 120);
    gloveIcon = new TextureRegion(myItemsTexture, 510, 1800, 102, 146);
    cardC = new TextureRegion(myItemsTexture, 46, 270, 170, 192);
    arrowLeft = new TextureRegion(myItemsTexture, 340, 134, 48, 34);
    arrowRight = new TextureRegion(myItemsTexture, 390, 134, 48, 34);
    closeIcon = new TextureRegion(myItemsTexture, 778, 1290, 28, 28);
    circleButtonO = new TextureRegion(myItemsTexture, 240, 200, 100, 100);
    circleButtonP = new TextureRegion(myItemsTexture, 350, 200, 100, 100);
    checkboxQ = new TextureRegion(myItemsTexture, 530, 164, 60, 60);

    // buttonBlue's second number is 126 less than buttonGreen's (434 vs 560), leaving 6 between
    // the two 120-high cells.
    buttonGreen = new TextureRegion(myItemsTexture, 1214, 560, 274, 120);
    buttonBlue = new TextureRegion(myItemsTexture, 1214, 434, 274, 120);

    knobT = new TextureRegion(myItemsTexture, 526, 250, 110, 110);
    figureS = new TextureRegion(myItemsTexture, 528, 378, 94, 120);
    // The four rows share first number 676 and size 334 by 62, at 272, 350, 428 and 504.
    rowUpper = new TextureRegion(myItemsTexture, 676, 272, 334, 62);
    rowV = new TextureRegion(myItemsTexture, 676, 350, 334, 62);
    rowW = new TextureRegion(myItemsTexture, 676, 428, 334, 62);
    rowX = new TextureRegion(myItemsTexture, 676, 504, 334, 62);
    circleY = new TextureRegion(myItemsTexture, 60, 646, 150, 150);
    circleZ = new TextureRegion(myItemsTexture, 240, 646, 150, 150);
    panelLarge = new TextureRegion(myItemsTexture, 34, 1182, 436, 320);
    bannerBar = new TextureRegion(myItemsTexture, 330, 4, 330, 60);
    dotIndicator = new TextureRegion(myItemsTexture, 366, 844, 40, 40);
    logoPanel = new TextureRegion(myItemsTexture, 40, 1546, 400, 226);
    iconTall = new TextureRegion(myItemsTexture, 252, 314, 60, 70);
    iconSquare = new TextureRegion(myItemsTexture, 70, 510, 40, 40);
    cursorAq = new TextureRegion(myItemsTexture, 868, 580, 60, 108);
    // Bitmap fonts
    tapFont = new Font(myItemsTexture, 772, 1552, 21, 60, 95);
    smallFont = new Font(myItemsTexture, 780, 1050, 21, 30, 47);
}
}
