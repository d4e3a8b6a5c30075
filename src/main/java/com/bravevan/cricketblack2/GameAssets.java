package com.bravevan.cricketblack2;

/**
 * All fields are static and filled by three loaders: loadTextures sets game and the lsitems
 * regions, loadSounds creates myItemsTexture and the sounds, and loadRegions cuts the myitems
 * regions. Each field stays null until its loader has run.
 */
public class GameAssets {

	public static com.a.a.a.e panelLarge;
	public static com.a.a.a.e bannerBar;
	public static com.a.a.a.e dotIndicator;
	public static com.a.a.a.e logoPanel;
	public static com.a.a.a.e iconTall;
	public static com.a.a.a.e iconSquare;
	
	public static com.a.a.a.e buttonGreen;
	public static com.a.a.a.e buttonBlue;
	public static com.a.a.a.e popupFrame;
	
	public static com.a.a.a.e roundButtonJ;
	public static com.a.a.a.e menuPanelK;
	public static com.a.a.a.e menuPanelL;
	public static com.a.a.a.e sliderTrack;
	public static com.a.a.a.e sliderTrackVertical;
	
	public static com.a.a.a.e circleButtonO;
	public static com.a.a.a.e circleButtonP;
	public static com.a.a.a.e checkboxQ;
	public static com.a.a.a.e playerCardS;
	public static com.a.a.a.e teamButtonT;
	public static com.a.a.a.e teamButtonU;
	public static com.a.a.a.e teamButtonV;
	public static com.a.a.a.e teamButtonW;
	public static com.a.a.a.e smallButtonX;
	public static com.a.a.a.e smallButtonY;
	public static com.a.a.a.e smallButtonZ;
	
	public static com.a.a.a.d myItemsTexture;
	public static com.a.a.a.e starA;
	public static com.a.a.a.e barBLeft;
	public static com.a.a.a.e barSmall;
	public static com.a.a.a.e barRight;
	public static com.a.a.a.e dotJ;
	public static com.a.a.a.e dotK;
	public static com.a.a.a.e bannerL;
	public static com.a.a.a.e arrowLeft;
	public static com.a.a.a.e arrowRight;
	public static com.a.a.a.e closeIcon;
	/**
	 * Set true at the end of loadSounds, before loadRegions runs, so true does not mean the
	 * myitems regions exist yet.
	 */
	public static Boolean assetsLoaded = false;
	public static com.a.a.a.b tapFont;
	public static com.a.a.a.b smallFont;
	public static com.a.a.g music;
	// Sound effects
	public static com.a.a.j pretapSound;
	public static com.a.a.j arrowSound;
	public static com.a.a.j arrowHitSound;
	public static com.a.a.j whistleOverSound;
	public static com.a.a.j whistleStartSound;
	public static com.a.a.j crowdCheerSound;
	public static com.a.a.j stoneSound;
	public static com.a.a.j ballTapSound;
	public static com.a.a.j shot1Sound;
	public static com.a.a.j ballerSound;
	public static com.a.a.j step1Sound;
	public static com.a.a.j step2Sound;
	public static com.a.a.j clapsSound;
	public static com.a.a.j ohhCrowdSound;
	static String pendingText = "";
	static float uiScaleX = 1;
	static float uiScaleY = 1;
	public static com.a.a.a.e actionV;
	public static com.a.a.a.e actionW;
	public static com.a.a.a.e actionX;
	public static com.a.a.a.e actionY;
	public static com.a.a.b.g game;
	public static com.a.a.a.e optionButton1;
	public static com.a.a.a.e optionButton2;
	public static com.a.a.a.e optionButton3;
	public static com.a.a.a.e optionButton4;
	public static com.a.a.a.e optionButton5;
	
	public static com.a.a.a.e pip1;
	public static com.a.a.a.e pip2;
	public static com.a.a.a.e pip3;
	public static com.a.a.a.e meterBar1;
	public static com.a.a.a.e meterBar2;
	public static com.a.a.a.e meterBar3;
	
	// lsitems.png texture and its regions
	public static com.a.a.a.d lsItemsTexture;
	public static com.a.a.a.e iconAs;
	public static com.a.a.a.e panelAt;
	
	public static com.a.a.a.e dotAl;
	public static com.a.a.a.e buttonAm;
	public static com.a.a.a.e buttonAn;
	public static com.a.a.a.e buttonAo;
	public static com.a.a.a.e bannerAp;
	public static com.a.a.a.e cursorAq;
	public static com.a.a.a.e iconH;
	public static com.a.a.a.e portraitI;
	
	public static com.a.a.a.e cardAu;
	public static com.a.a.a.e cardAv;
	public static com.a.a.a.e sideAw;
	public static com.a.a.a.e cardAx;

	
	public static com.a.a.a.e barAz;
	public static com.a.a.a.e cardB;
	public static com.a.a.a.e cardC;
	public static com.a.a.a.e sideD;
	public static com.a.a.a.e signE;
	public static com.a.a.a.e cardAy;
	public static com.a.a.a.e fieldF;
	public static com.a.a.a.e pillarG;

	
	public static com.a.a.a.e panelR;
	
	public static com.a.a.a.e ballIcon;
	public static com.a.a.a.e batIcon;
	public static com.a.a.a.e gloveIcon;
	
	public static com.a.a.a.e figureS;
	public static com.a.a.a.e knobT;
	public static com.a.a.a.e rowUpper;
	public static com.a.a.a.e rowV;
	public static com.a.a.a.e rowW;
	public static com.a.a.a.e rowX;
	public static com.a.a.a.e circleY;
	public static com.a.a.a.e circleZ;
	
 
	
	// Reloads both textures and restarts the music if it is enabled
	public static void updateMusic() {
	    // Both textures and music are dereferenced with no null check, so loadTextures and
	    // loadSounds must both have run first. The texture calls happen even when music is off.
	    myItemsTexture.a(1);
	    lsItemsTexture.a(1);
	    if (GameData.musicEnabled == true) {
	        // Only play while a game scene exists and its state is 0
	        if (CricketGameScene.currentInstance != null && 
	            (CricketGameScene.currentInstance == null || CricketGameScene.currentInstance.gameState == 0)) {
	            music.a();  // Start playing music (looping)
	        }
	    }
	}
	
	public static void loadTextures(com.a.a.b.g g) {
		// The only assignment of game.
		game = g;
		lsItemsTexture = new com.a.a.a.d(g, "lsitems.png", 1, 1);
		lsItemsTexture.a();
		
		// Regions from lsitems.png
		iconAs = new com.a.a.a.e(lsItemsTexture, 100, 266, 40, 40);
		// panelAt has the same last two numbers, 400 and 226, as logoPanel cut from myitems.png.
		panelAt = new com.a.a.a.e(lsItemsTexture, 48, 12, 400, 226);
	}
    public static void playSound(com.a.a.j sound) {
        // Sounds play at full volume only while GameData.sfxEnabled holds. Otherwise the call is
        // dropped and sound is never touched, so a null sound only fails when effects are on.
        if (GameData.sfxEnabled) {
            sound.a(1.0f);
        }
    }
    public static void playSoundAtVolume(com.a.a.j sound, float volume) {
        // Same rule as playSound, with the caller's volume passed through unchanged.
        if (GameData.sfxEnabled) {
            sound.a(volume);
        }
    }
    

    
	public static void loadSounds(com.a.a.b.g g) {
	    // This also creates myItemsTexture, which loadRegions dereferences, so loadSounds has to
	    // run before loadRegions.
	    myItemsTexture = new com.a.a.a.d(g, "myitems.png", 1, 1);
	    music = g.D().a("music.ogg");
	    music.a(true);  
	    music.a(1.0f);
	    arrowSound = g.D().a("arrow.ogg", 1);
	    arrowHitSound = g.D().a("arrowhit.ogg", 1);
	    whistleOverSound = g.D().a("whistleover.ogg", 3);
	    whistleStartSound = g.D().a("whistlestart.ogg", 3);
	    crowdCheerSound = g.D().a("crowdcheer.ogg", 2);
	    stoneSound = g.D().a("stone.ogg", 2);
	    pretapSound = g.D().a("pretap.ogg", 1);
	    ballTapSound = g.D().a("balltap.ogg", 2);
	    shot1Sound = g.D().a("shot1.ogg", 2);
	    ballerSound = g.D().a("baller.ogg", 2);
	    step1Sound = g.D().a("step1.ogg", 2);
	    step2Sound = g.D().a("step2.ogg", 2);
	    clapsSound = g.D().a("claps1.ogg", 2);
	    ohhCrowdSound = g.D().a("ohhcrowd.ogg", 4);  
	    // Set only after the last sound is assigned, so a true value means every sound field here
	    // is non-null.
	    assetsLoaded = true; 
	}

    
public static void loadRegions(com.a.a.b.g g) {
	// Throws NullPointerException if loadSounds has not yet created myItemsTexture.
	myItemsTexture.a();

    // Wide panel
    menuPanelK = new com.a.a.a.e(myItemsTexture, 1410, 1238, 140, 254);
    
    // Narrow panel
    menuPanelL = new com.a.a.a.e(myItemsTexture, 1550, 1238, 74, 254);
    
    // Horizontal slider track
    sliderTrack = new com.a.a.a.e(myItemsTexture, 1440, 1498, 136, 18);
    
    // Vertical slider track
    sliderTrackVertical = new com.a.a.a.e(myItemsTexture, 1634, 1294, 18, 136);
	
    iconH = new com.a.a.a.e(myItemsTexture, 1434, 134, 50, 50);
    
    portraitI = new com.a.a.a.e(myItemsTexture, 160, 476, 160, 160);
    
    dotAl = new com.a.a.a.e(myItemsTexture, 1470, 350, 30, 30);

    buttonAm = new com.a.a.a.e(myItemsTexture, 862, 12, 78, 78);
    buttonAn = new com.a.a.a.e(myItemsTexture, 780, 12, 78, 78);
    buttonAo = new com.a.a.a.e(myItemsTexture, 764, 100, 114, 114);
    

    
    bannerAp = new com.a.a.a.e(myItemsTexture, 1090, 820, 290, 162);

    // Four 114 by 114 cells in two rows: V and X on 1300, Y and W on 1420. The first numbers step
    // by 116.
    actionV = new com.a.a.a.e(myItemsTexture, 1140, 1300, 114, 114);
    actionX = new com.a.a.a.e(myItemsTexture, 1256, 1300, 114, 114);
    actionY = new com.a.a.a.e(myItemsTexture, 1024, 1420, 114, 114);
    actionW = new com.a.a.a.e(myItemsTexture, 1140, 1420, 114, 114);

    pillarG = new com.a.a.a.e(myItemsTexture, 890, 118, 50, 188);

    fieldF = new com.a.a.a.e(myItemsTexture, 1260, 0, 558, 314);

    // cardAu, cardAv, cardAx and cardAy share the size 168 by 416. Ax and Ay sit 170 apart, at
    // 1592 and 1762, on the same 958 row.
    cardAu = new com.a.a.a.e(myItemsTexture, 1414, 952, 168, 416);

    cardAv = new com.a.a.a.e(myItemsTexture, 1862, 544, 168, 416);


    sideAw = new com.a.a.a.e(myItemsTexture, 984, 814, 62, 154);

    cardAx = new com.a.a.a.e(myItemsTexture, 1592, 958, 168, 416);


    cardAy = new com.a.a.a.e(myItemsTexture, 1762, 958, 168, 416);


    barAz = new com.a.a.a.e(myItemsTexture, 6, 1650, 30, 394);
    starA = new com.a.a.a.e(myItemsTexture, 1412, 1384, 108, 66);
    barBLeft = new com.a.a.a.e(myItemsTexture, 48, 1730, 30, 308);
    barSmall = new com.a.a.a.e(myItemsTexture, 120, 1886, 14, 144);
    barRight = new com.a.a.a.e(myItemsTexture, 78, 1730, 30, 308);
    // Dot indicators
    dotJ = new com.a.a.a.e(myItemsTexture, 1398, 350, 30, 30);
    dotK = new com.a.a.a.e(myItemsTexture, 1432, 350, 30, 30);
    sideD = new com.a.a.a.e(myItemsTexture, 1932, 1088, 114, 286);
    bannerL = new com.a.a.a.e(myItemsTexture, 1500, 580, 284, 80);
    cardB = new com.a.a.a.e(myItemsTexture, 46, 46, 170, 192);
    signE = new com.a.a.a.e(myItemsTexture, 1510, 374, 352, 150);
    popupFrame = new com.a.a.a.e(myItemsTexture, 1430, 690, 360, 230);
    panelR = new com.a.a.a.e(myItemsTexture, 700, 650, 270, 318);
    playerCardS = new com.a.a.a.e(myItemsTexture, 980, 650, 100, 118);
    // T, U, V and W form a 2 by 2 grid on first numbers 1074 and 1224 and second numbers 348 and
    // 426. Each 148 by 76 cell leaves a 2-unit gap (1074 + 148 = 1222, 348 + 76 = 424).
    teamButtonT = new com.a.a.a.e(myItemsTexture, 1224, 348, 148, 76);
    teamButtonU = new com.a.a.a.e(myItemsTexture, 1224, 426, 148, 76);
    teamButtonV = new com.a.a.a.e(myItemsTexture, 1074, 426, 148, 76);
    teamButtonW = new com.a.a.a.e(myItemsTexture, 1074, 348, 148, 76);
    // Three 78 by 40 cells stacked 42 apart, at 390, 432 and 474.
    smallButtonX = new com.a.a.a.e(myItemsTexture, 1390, 390, 78, 40);
    smallButtonY = new com.a.a.a.e(myItemsTexture, 1390, 432, 78, 40);
    smallButtonZ = new com.a.a.a.e(myItemsTexture, 1390, 474, 78, 40);
    // Five 76 by 40 cells at 4, 46, 90, 132 and 174. The steps are not all equal: 90 - 46 = 44,
    // the others 42.
    optionButton1 = new com.a.a.a.e(myItemsTexture, 680, 4, 76, 40);
    optionButton2 = new com.a.a.a.e(myItemsTexture, 680, 46, 76, 40);
    optionButton3 = new com.a.a.a.e(myItemsTexture, 680, 90, 76, 40);
    optionButton4 = new com.a.a.a.e(myItemsTexture, 680, 132, 76, 40);
    optionButton5 = new com.a.a.a.e(myItemsTexture, 680, 174, 76, 40);
    // Three 30-wide strips touching at 628, 658 and 688. Each pip sits 8 past its strip's first
    // number (636, 666, 696) at 1986, inside the strip's 1650 to 2044 span, so moving a strip
    // means moving its pip too.
    meterBar1 = new com.a.a.a.e(myItemsTexture, 628, 1650, 30, 394);
    meterBar2 = new com.a.a.a.e(myItemsTexture, 658, 1650, 30, 394);
    meterBar3 = new com.a.a.a.e(myItemsTexture, 688, 1650, 30, 394);
    pip1 = new com.a.a.a.e(myItemsTexture, 636, 1986, 10, 8);
    pip2 = new com.a.a.a.e(myItemsTexture, 666, 1986, 10, 8);
    pip3 = new com.a.a.a.e(myItemsTexture, 696, 1986, 10, 8);

    ballIcon = new com.a.a.a.e(myItemsTexture, 170, 1798, 150, 150);
    roundButtonJ = new com.a.a.a.e(myItemsTexture, 344, 816, 116, 116);
    batIcon = new com.a.a.a.e(myItemsTexture, 336, 1800, 150, 120);
    gloveIcon = new com.a.a.a.e(myItemsTexture, 510, 1800, 102, 146);
    cardC = new com.a.a.a.e(myItemsTexture, 46, 270, 170, 192);
    arrowLeft = new com.a.a.a.e(myItemsTexture, 340, 134, 48, 34);
    arrowRight = new com.a.a.a.e(myItemsTexture, 390, 134, 48, 34);
    closeIcon = new com.a.a.a.e(myItemsTexture, 778, 1290, 28, 28);
    circleButtonO = new com.a.a.a.e(myItemsTexture, 240, 200, 100, 100);
    circleButtonP = new com.a.a.a.e(myItemsTexture, 350, 200, 100, 100);
    checkboxQ = new com.a.a.a.e(myItemsTexture, 530, 164, 60, 60);

    // buttonBlue's second number is 126 less than buttonGreen's (434 vs 560), leaving 6 between
    // the two 120-high cells.
    buttonGreen = new com.a.a.a.e(myItemsTexture, 1214, 560, 274, 120);
    buttonBlue = new com.a.a.a.e(myItemsTexture, 1214, 434, 274, 120);

    knobT = new com.a.a.a.e(myItemsTexture, 526, 250, 110, 110);
    figureS = new com.a.a.a.e(myItemsTexture, 528, 378, 94, 120);
    // The four rows share first number 676 and size 334 by 62, at 272, 350, 428 and 504.
    rowUpper = new com.a.a.a.e(myItemsTexture, 676, 272, 334, 62);
    rowV = new com.a.a.a.e(myItemsTexture, 676, 350, 334, 62);
    rowW = new com.a.a.a.e(myItemsTexture, 676, 428, 334, 62);
    rowX = new com.a.a.a.e(myItemsTexture, 676, 504, 334, 62);
    circleY = new com.a.a.a.e(myItemsTexture, 60, 646, 150, 150);
    circleZ = new com.a.a.a.e(myItemsTexture, 240, 646, 150, 150);
    panelLarge = new com.a.a.a.e(myItemsTexture, 34, 1182, 436, 320);
    bannerBar = new com.a.a.a.e(myItemsTexture, 330, 4, 330, 60);
    dotIndicator = new com.a.a.a.e(myItemsTexture, 366, 844, 40, 40);
    logoPanel = new com.a.a.a.e(myItemsTexture, 40, 1546, 400, 226);
    iconTall = new com.a.a.a.e(myItemsTexture, 252, 314, 60, 70);
    iconSquare = new com.a.a.a.e(myItemsTexture, 70, 510, 40, 40);
    cursorAq = new com.a.a.a.e(myItemsTexture, 868, 580, 60, 108);
    // Bitmap fonts
    tapFont = new com.a.a.a.b(myItemsTexture, 772, 1552, 21, 60, 95);
    smallFont = new com.a.a.a.b(myItemsTexture, 780, 1050, 21, 30, 47);
}
}
