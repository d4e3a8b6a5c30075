/*
 * Runs one cricket match screen on an OpenGL ES 1.0 surface. update advances a small state machine
 * held in screenState, and present draws the layer that matches it through one SpriteBatcher in a
 * 480 by 320 HUD viewport. During play, each frame's touch events become viewport or
 * playfield-camera points plus a touchKind code. These go with the key events into
 * CricketGame.update, and any score change coming back is shown as a floating "+n" popup. When the
 * game reports state 2, the scene pays coins, saves settings and achievements, submits scores and
 * logs analytics once, then shows results until a tap builds a fresh CricketGameScene. Much of the
 * state is shared through static fields of GameData, CricketGame, MainActivity and Analytics, so
 * values set here outlive this instance, and a back press only sets pendingAction for the end of
 * the next update to act on.
 */
package com.bravevan.cricketblack2;

import android.opengl.GLES10;

import com.game.framework.Game;
import com.game.framework.graphics.Camera2D;
import com.game.framework.graphics.SpriteBatcher;
import com.game.framework.input.TouchEvent;
import com.game.framework.math.OverlapTester;
import com.game.framework.math.Rectangle;
import com.game.framework.math.Vector2;
import com.game.framework.gl.GLScreen;

import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;

public class CricketGameScene extends GLScreen {
    /**
     * Static link to the CricketGame built by the most recent constructor call, so other code can
     * reach the running match; handleExitOrRestart sets it back to null when a game is left.
     */
    public static CricketGame activeGame;
    /**
     * Set to this by the constructor and back to null in handleExitOrRestart when a game is left,
     * so it points at the scene being played, if there is one.
     */
    static CricketGameScene currentInstance;
    static int playCount;
    /**
     * Floating label for the "Play With CPU" title text. While its active is 1, drawStartScreen
     * draws that text at its position with its life as alpha, in place of the "Chase Target"
     * label.
     */
    public Debris cpuButton = new Debris(0, 0);
    public Debris overPopup = new Debris(0, 0);
    /**
     * runsPopup and scorePopup float "+n" text after a change in game.oppScore or game.score. Both
     * start at x 380, at y 50 and 150, and use their life value as alpha.
     */
    public Debris runsPopup = new Debris(0, 0);
    public Debris scorePopup = new Debris(0, 0);
    /**
     * Built with the shared spriteBatch and the game. Its camera turns gameplay touches into
     * playfield coordinates, and updateResults eases that camera back on the results screen.
     */
    HudRenderer playfield;
    /**
     * Particle effect advanced only on the results screen, where a set GameData.inviteBurst fires
     * a single burst from it.
     */
    Spinner effects = new Spinner(0, 0);
    /**
     * Seconds spent in the scene, summed from the clamped delta. The end-of-game block resets it
     * to 0, and updateResults ignores taps until it reaches 0.5.
     */
    float elapsed;
    /**
     * When GameData.mirrored is set the camera has a negative width, so the HUD is mirrored
     * horizontally. Mirrored text is drawn with a negative glyph width, starting from the right
     * end of the string.
     */
    Camera2D viewport = GameData.mirrored ? new Camera2D(glGraphics, -480.0F, 320.0F) : new Camera2D(glGraphics, 480.0F, 320.0F);
    /**
     * Scratch point reused for each touch. It holds HUD viewport coordinates for the title and
     * dialog buttons, and playfield-camera coordinates for gameplay input.
     */
    Vector2 touchPoint = new Vector2();
    Vector2 altPoint = new Vector2();
    Vector2 scratchPoint = new Vector2();
    /**
     * Point handed to CricketGame.update every frame. It keeps the last type 0 gameplay touch in
     * playfield coordinates until another touch replaces it.
     */
    Vector2 tmpPoint = new Vector2();
    /**
     * Reused position for the invite burst. It is set to 160, 300 before each start, so no new
     * Vector2 is made per burst.
     */
    Vector2 effectPos = new Vector2(0, 0);
    Vector2 centerPoint = new Vector2(180, 240);
    /**
     * Loop counter shared by every touch loop and every dot-drawing loop here, and reused as a
     * flag in the end-of-game block. Each user sets it before reading it.
     */
    int touchIndex;
    int touchCount;
    GL10 gl;
    float touchX;
    float touchY;
    float touchDownX;
    float touchDownY;
    float dragDelta;
    /**
     * Vertical offset for touch positions. It grows with game.scoreText.velocity.y while
     * game.scrollMode is 0, and goes back to 0 at each type 0 touch.
     */
    float scrollOffset;
    int swipeDirection;
    /**
     * Code passed to CricketGame.update for this frame: 0 when no touch was classified, 1 for a
     * type 0 gameplay touch, and 3 for such a touch in gameType 4 whose HUD x is past 200.
     */
    int touchKind;
    Boolean restored;
    String bestScoreText;
    String scoreDeltaText;
    String runsDeltaText;
    String runsText;
    /**
     * Selects what update and present run: 0 is tap-to-start, 1 is play, 2 and 5 are the quit
     * dialog, 3 is the score overlay, and 4 and 6 are results. It starts at 0, and the first
     * update call moves it to 1.
     */
    int screenState = 0;
    /**
     * One batcher with room for 2000 sprites serves every layer, including title, dialog and
     * results text. present opens it once per frame on GameAssets.myItemsTexture.
     */
    SpriteBatcher spriteBatch = new SpriteBatcher(glGraphics, 2000);
    AimState aimState = new AimState(0, 0, 0);
    Wobbler position = new Wobbler(0, 0);
    List<TouchEvent> touches;
    TouchEvent touch;
    CricketGame.Listener listener;
    CricketGame game;
    int mode;
    int pendingStart;
    /**
     * Scale used for pulsing sprites. update keeps it between 1.0 and 1.15, with pulseDirection as
     * the sign of each step.
     */
    float pulseScale;
    float pulseDirection;
    /**
     * Angle that update swings between -20 and 20, with wobbleDirection as the sign of each step.
     */
    float wobbleAngle;
    float wobbleDirection;
    Rectangle pauseButton = new Rectangle(288, 448, 32, 32);
    /**
     * The button rectangles below are in HUD viewport units (480 by 320). Each is tested against
     * points from viewport.touchToWorld, and several match sprites drawn at the same spot.
     */
    Rectangle startButton;
    Rectangle retryButton;
    Rectangle batterIcon;
    Rectangle doneButton;
    Rectangle upArrowRight;
    Rectangle upArrowLeft;
    Rectangle downArrowRight;
    Rectangle downArrowLeft;
    Rectangle midArrowRight;
    Rectangle midArrowLeft;
    Rectangle exitButton;
    Rectangle quitButton;
    int frameCounter = 0;
    int inningsCount;
    /**
     * Alpha of the full-screen coin message. It is set to 1 when coins are won and lowered by 0.3
     * per second in update, so a message lasts about 3.3 seconds.
     */
    float messageAlpha;
    String message;
    List<AimState> pendingHits;
    /**
     * Player score last seen from game.score, used to build the "+n" delta. At game end it may be
     * forced to 0, so that saving and submission see no score for that game.
     */
    int lastScore;
    /**
     * Opponent score last seen from game.oppScore, used the same way to build runsPopup text and
     * runsText.
     */
    int lastRuns;
    String scoreText;
    /**
     * 1 until the first updateResults call. That call uses it to show one interstitial per scene
     * before handling anything else.
     */
    int firstFrame;
    int touchedOnce;
    /**
     * screenFlash starts running at construction. While its running is not 0, present covers the
     * screen with the shade sprite, using the tween's value as alpha.
     */
    Tween screenFlash;
    Tween transitionFade;
    Tween shakeEffect;
    /**
     * Set to 1 at game end when the kept score is at least 5 and above GameData.bestScore.
     * drawResults then shows the new-best banner in place of the BEST line.
     */
    int isNewBest = 0;
    int pendingCount = 0;
    int pendingAction = 0; // 1 = back pressed, 2 = quit confirmed
    Boolean multiplayerFlag;
    int pendingHitsCount;
    int gamesPlayed = 0;


    /**
     * Stores mode. A true restored forces GameData.gameType to 0, and multiplayer 1 sets
     * multiplayerFlag. Each call builds a new CricketGame with an empty listener and publishes it
     * in activeGame, and this scene in currentInstance, so the newest scene replaces any earlier
     * one in both.
     */
    public CricketGameScene(Game host, int multiplayer, int mode, Boolean restored) {
        super(host);
        this.mode = mode;
        this.restored = restored;
        if (this.restored) {
            GameData.gameType = 0;
        }
        currentInstance = this;
        isNewBest = 0;
        pendingCount = 0;
        pendingAction = 0;
        frameCounter = 0;
        inningsCount = 0;
        messageAlpha = 0;
        message = "";
        pendingStart = 0;
        // playCount is static, so building any scene clears it for every reader.
        playCount = 0;
        // pulse and wobble animation state
        pulseScale = 1.0f;
        pulseDirection = -1.0f;
        wobbleAngle = 0.0f;
        wobbleDirection = -1.0f;
        scoreDeltaText = " ";
        runsDeltaText = " ";
        runsText = "0";
        pendingHits = new ArrayList<>();
        multiplayerFlag = multiplayer == 1 ? true : false;
        listener = new CricketGame.Listener() {
        };
        game = new CricketGame(listener, this.restored);
        activeGame = game;
        playfield = new HudRenderer(glGraphics, spriteBatch, game);
        // startButton and retryButton are the two quit-dialog buttons. drawQuitDialog draws 160 by
        // 48 shade boxes centered at 144, 136 and 336, 136, covering 64..224 and 256..416 across
        // by 112..160 up.
        startButton = new Rectangle(64, 112, 160, 48);
        retryButton = new Rectangle(256, 112, 160, 48);
        batterIcon = new Rectangle(264, 132, 70, 80);
        doneButton = new Rectangle(35, 278, 250, 44);
        // The arrow rectangles are the results-screen targets. The down pair sits around y
        // 242..276 for the ranked layout, and the mid pair around y 122..156 for the other layout,
        // matching the bat and shop icons drawn there.
        upArrowRight = new Rectangle(325, 65, 36, 28);
        upArrowLeft = new Rectangle(115, 62, 32, 34);
        downArrowRight = new Rectangle(325, 245, 36, 28);
        downArrowLeft = new Rectangle(115, 242, 32, 34);
        midArrowRight = new Rectangle(325, 125, 36, 28);
        midArrowLeft = new Rectangle(115, 122, 32, 34);
        // exitButton covers 220..256 by 4..42, around the ball icon drawn at 237, 24 on the title
        // screen.
        exitButton = new Rectangle(220, 4, 36, 38);
        // quitButton matches the green button drawn at 420, 236 with size 120 by 60, which spans
        // 360..480 by 206..266.
        quitButton = new Rectangle(360, 206, 120, 60);
        lastScore = 0;
        lastRuns = 0;
        scoreText = "0";
        firstFrame = 1;
        touchedOnce = 0;

        screenFlash = new Tween(2.0f, 0.0f);
        screenFlash.start(0.5f, 0);
        transitionFade = new Tween(2.0f, 0.0f);
        shakeEffect = new Tween(2.0f, 0.0f);
        shakeEffect.start(3.0f, 1);
        // The intro flag and the noBalls count are cleared for every new scene.
        GameData.hasSeenIntro = false;
        GameData.noBalls = 0;
        // A finished series is cleared when the scene is built: three games played, or a lead of
        // two. Example: 2-0 gives a difference of 2, and 2-1 gives a sum of 3, so both reset to
        // 0-0, while 1-0 and 1-1 carry over. drawResults uses the same test to show the series
        // result on the old scene, before the next constructor runs this reset.
        if (CricketGame.playerWins + CricketGame.opponentWins >= 3 || CricketGame.playerWins - CricketGame.opponentWins == -2 || CricketGame.playerWins - CricketGame.opponentWins == 2) {
            CricketGame.playerWins = 0;
            CricketGame.opponentWins = 0;
        }
    }

    /**
     * Only moves from tap-to-start to play, so screenState 0 lasts until the first update call.
     */
    private void leaveIntro(float delta) {
        screenState = 1;
    }

    // Reads touches on the title screen and during play, then advances the match.
    private void updateGameplay(float delta) {
        // Events are read once per frame. touchKind and swipeDirection go back to 0, so a frame
        // with no gameplay touch hands CricketGame.update a 0.
        touches = glGame.getInput().getTouchEvents();
        touchCount = touches.size();
        touchKind = 0;
        swipeDirection = 0;
        if (game.scrollMode == 0) {
            scrollOffset += game.scoreText.velocity.y * delta;
        }
        // Music volume follows the match: raised quickly on the title screen, lowered below a
        // score of 10, and from 10 upward set straight from the score. Example: score 60 gives (60
        // - 10) / 100 = 0.5, while score 120 gives 1.1, which is clamped to 1.
        if (game.ballState == -1) {
            GameData.raiseVolumeFast(delta);
        } else if (game.score < 10) {
            GameData.lowerVolume(delta);
        } else {
            GameData.currentVolume = (game.score - 10.0F) / 100;
            if (GameData.currentVolume <= 1.0F) {
                GameAssets.music.setVolume(GameData.currentVolume);
            } else {
                GameData.currentVolume = 1.0F;
                GameAssets.music.setVolume(1.0F);
            }
        }
        touchIndex = 0;
        while (touchIndex < touchCount) {
            touch = touches.get(touchIndex);
            if (touch.type == 0) {
                // ballState -1 means the title screen is showing, so the tap is first tested
                // against the title buttons in HUD viewport coordinates. Any branch that returns
                // drops the remaining events and skips CricketGame.update for this frame.
                if (game.ballState == -1) {
                    // title screen
                    this.touchPoint.set(this.touch.x, this.touch.y);
                    this.viewport.touchToWorld(this.touchPoint);
                    if (OverlapTester.pointInRectangle(this.exitButton, this.touchPoint)) {
                        GameAssets.playSound(GameAssets.arrowHitSound);
                        glGame.setScreen(new MainMenuScene(glGame, 0));
                        return;
                    }
                    // This is the same launchCount test that decides whether drawStartScreen draws
                    // the green button, so this area only reacts while that button is drawn.
                    if (OverlapTester.pointInRectangle(this.quitButton, this.touchPoint) && GameData.launchCount >= 3 && GameData.launchCount != 78) {
                        GameAssets.playSound(GameAssets.arrowHitSound);
                        Analytics.rateGame();
                        return;
                    }
                    // Top-right corner: the shop button drawn at 448, 288 with size 42 by 50
                    // starts at x 427 and y 263.
                    if (this.touchPoint.x > 427.0F && this.touchPoint.y > 263.0F) {
                        GameData.shopVisited = 1;
                        GameAssets.playSound(GameAssets.arrowHitSound);
                        this.glGame.setScreen(new ShopScreen(this.glGame));
                        return;
                    } else if (this.game.bowler.velocity.x == 0.0F) {
                        // The strip with y up to 48 holds the two mode labels. The left half,
                        // under "Chase Target", starts a chase; the right half, under
                        // "Multiplayer", opens ModeSelectScreen.
                        if (this.touchPoint.x < 240.0F && this.touchPoint.y <= 48.0F) {
                            GameData.chaseTried = 1;
                            GameData.gameType = 3;
                            // A nonzero savedChaseTarget means a saved chase. Its target, balls and
                            // score are restored, and all three saved values are cleared so the
                            // save is used only once.
                            if (GameData.savedChaseTarget == 0) {
                                this.game.pickTargetScore();
                            } else {
                                game.targetScore = GameData.savedChaseTarget;
                            }

                            // Starting a chase zeroes the static series win counters, which
                            // drawResults reads for series results.
                            CricketGame.playerWins = 0;
                            CricketGame.opponentWins = 0;
                            GameAssets.playSound(GameAssets.arrowHitSound);

                            // With no saved chase and a nonzero chasesWon + chasesLost, the chase
                            // jumps straight to results (state 2, screenState 4) with soundPending
                            // set, so the result screen shows "YOUR STATS". The rest of the batch
                            // is cleared so it cannot also act as gameplay input.
                            if (GameData.chasesWon + GameData.chasesLost != 0 && GameData.savedChaseTarget == 0) {
                                CricketGame.soundPending = 1;
                                game.ballState = 1;
                                game.state = 2;
                                screenState = 4;
                                // A chaseStep of 7 or more, which drawResults shows as a finished
                                // cup, wraps back to 0 before the stats screen.
                                if (GameData.chaseStep >= 7) {
                                    GameData.chaseStep = 0;
                                }
                                touches.clear();
                                return;
                            }

                            // Starting a new chase costs one field step: chaseStep is floored at
                            // 0, and floorHit records whether the floor was hit. chasesLost also
                            // goes up by one before settings are saved.
                            if (GameData.savedChaseTarget == 0) {
                                GameData.chasesLost += 1;
                                GameData.chaseStep -= 1;
                                if (GameData.chaseStep < 0) {
                                    GameData.floorHit = 1;
                                    GameData.chaseStep = 0;
                                } else {
                                    GameData.floorHit = 0;
                                }
                                GameData.saveSettings(GameAssets.game.getFileIO(), GameData.bestScore);
                            } else {
                                game.ballsLeft = GameData.savedChaseBalls;
                                game.score = GameData.savedChaseScore;
                                GameData.savedChaseTarget = 0;
                                GameData.savedChaseBalls = 0;
                                GameData.savedChaseScore = 0;
                                Analytics.showToast("Game Continued...");
                            }

                        } else if (this.touchPoint.x >= 240.0F && this.touchPoint.y <= 48.0F) {
                            GameAssets.playSound(GameAssets.arrowHitSound);
                            this.glGame.setScreen(new ModeSelectScreen(this.glGame));
                            GameAssets.playSound(GameAssets.pretapSound);
                            this.touches.clear();
                            return;
                        } else {
                            // Any other title tap outside the areas above starts gameType 0 with
                            // ballsLeft 10.
                            GameData.gameType = 0;
                            game.ballsLeft = 10;
                        }

                        // Logs the start event for the chosen type. A chase that jumped to the
                        // stats screen returned earlier and logs nothing here.
                        this.trackGameStart();
                    }
                }
                // After the title checks, the same type 0 touch also becomes gameplay input. The
                // tap that starts a game therefore reaches CricketGame.update as touchKind 1,
                // mapped through the playfield camera instead of the HUD viewport.
                if (this.touch.type == 0) {
                    this.touchKind = 1;
                    this.touchPoint.set(this.touch.x, this.touch.y);
                    this.playfield.camera.touchToWorld(this.touchPoint);
                    // In gameType 4 the HUD x decides the kind, and taps past x 200 become
                    // touchKind 3. tmpPoint is only borrowed for this test and is overwritten with
                    // the playfield point right after.
                    if (GameData.gameType == 4) {
                        this.tmpPoint.set(this.touch.x, this.touch.y);
                        this.viewport.touchToWorld(this.tmpPoint);
                        if (this.tmpPoint.x > 200.0F) {
                            this.touchKind = 3;
                        }
                    }

                    // The press point is kept in tmpPoint for CricketGame.update and in touchDownX
                    // and touchDownY, and scrollOffset restarts from 0 for this press.
                    this.tmpPoint.set(this.touchPoint);
                    this.touchDownX = this.touchPoint.x;
                    this.touchDownY = this.touchPoint.y;
                    this.scrollOffset = 0.0F;
                } else if (this.touch.type == 1) {
                    this.touchPoint.set(this.touch.x, this.touch.y);
                    this.playfield.camera.touchToWorld(this.touchPoint);
                    this.touchX = this.touchPoint.x;
                    this.touchY = this.touchPoint.y - this.scrollOffset;
                    if (this.touchX - this.touchDownX <= 0.5F && this.touchDownX - this.touchX <= 0.5F && this.touchDownY - this.touchY <= 0.5F && this.touchY - this.touchDownY <= 0.5F) {
                        this.touchKind = -1;
                        this.touchPoint.set(this.touchDownX, this.touchDownY);
                    } else {
                        if (this.touchDownY - this.touchY > 0.0F) {
                            this.swipeDirection = 4;
                            this.dragDelta = this.touchDownY - this.touchY;
                        } else {
                            this.swipeDirection = 3;
                            this.dragDelta = this.touchY - this.touchDownY;
                        }

                        if (this.touchDownX - this.touchX > 0.0F) {
                            if (this.touchDownX - this.touchX > this.dragDelta) {
                                this.swipeDirection = 5;
                            }
                        } else if (this.touchX - this.touchDownX > this.dragDelta) {
                            this.swipeDirection = 6;
                        }

                        this.touchKind = this.swipeDirection;
                        this.touchPoint.set(this.touchDownX, this.touchDownY);
                    }
                } else if (this.touch.type == 2) {
                    this.altPoint.set(this.touch.x, this.touch.y);
                    this.playfield.camera.touchToWorld(this.altPoint);
                    this.touchKind = 2;
                }
            }

            ++this.touchIndex;
        }

        // Runs once per frame, after all events. When several type 0 touches arrive together, the
        // last one sets touchKind and tmpPoint.
        this.game.update(delta, this.glGame.getInput().getKeyEvents(), this.touchKind, this.tmpPoint, this.altPoint);
        // The four floating labels advance every play frame, whether or not they are showing.
        this.runsPopup.update(delta);
        this.scorePopup.update(delta);
        this.cpuButton.update(delta);
        this.overPopup.update(delta);
        // A change in the opponent score becomes a floating delta. Example: lastRuns 12 with
        // oppScore 16 gives "+4" at 380, 50, and then lastRuns and runsText move to 16.
        if (this.game.oppScore != this.lastRuns) {
            this.runsDeltaText = "+" + (this.game.oppScore - this.lastRuns);
            this.runsPopup.start(new Vector2(380.0F, 50.0F), 2);
            this.lastRuns = this.game.oppScore;
            this.runsText = "" + this.lastRuns;
        }

        // The player's score works the same way, floating from 380, 150 and refreshing scoreText.
        if (this.game.score != this.lastScore) {
            this.scoreDeltaText = "+" + (this.game.score - this.lastScore);
            this.scorePopup.start(new Vector2(380.0F, 150.0F), 2);
            this.lastScore = this.game.score;
            this.scoreText = "" + this.lastScore;
            // An ad load is scheduled once fewer than 9 balls remain. It never happens in gameType
            // 2, and in gameTypes 0 and 3 it waits until tutorialStage has reached 0. Example:
            // gameType 0 with tutorialStage 1 and 5 balls left schedules nothing.
            if (this.game.ballsLeft < 9 && GameData.gameType != 2 && (GameData.tutorialStage == 0 || GameData.gameType != 0 && GameData.gameType != 3)) {
                MainActivity.adController.scheduleLoad();
            }

            if (this.game.score > 10 && GameData.gamesSinceRankLoad == 3) {
                GameData.gamesSinceRankLoad = 0;
                GameData.achievementsEnabled = true;
                MainActivity.instance.requestLoadRank();
            }
        }

        // game.state 1 shows the score overlay. setIdleState returns to 1 on the next update, and
        // while the game stays in state 1 the following pass through here sets 3 again, so the two
        // alternate.
        if (this.game.state == 1) {
            this.screenState = 3;
        }
        // End of game. The block runs once, because it finishes by setting screenState 4, which
        // sends later updates to updateResults instead of here.
        if (this.game.state == 2) {
            GameData.noBalls = 0;
            // gamesSinceRankLoad counts finished games up to 3. Once a later score passes 10 with the
            // count at 3, it is reset and a rank load is requested, so that request fires at most
            // once per three finished games.
            if (GameData.gamesSinceRankLoad < 3) {
                ++GameData.gamesSinceRankLoad;
            }

            // Both fireworks start at game end, at x 1 and x 11, and differ only in their last
            // argument, 45 and 90.
            this.game.leftFirework.start(new Vector2(1.0F, 1.0F), 5.0F, 12.0F, 30, 45.0F);
            this.game.rightFirework.start(new Vector2(11.0F, 1.0F), 5.0F, 12.0F, 30, 90.0F);
            // touchIndex is reused here as a flag. When it stays 0, lastScore is zeroed, so the
            // best-score check, saveSettings and the score submission below all see 0 for this
            // game.
            this.touchIndex = 0;
            // The score counts for gameTypes 0 and 3. For vsCpu games it counts only in innings 1,
            // when cpuBatsFirst 0 comes with a set firstInningsScore, or cpuBatsFirst 1 with
            // firstInningsScore still -1. Every other game keeps touchIndex at 0.
            if (GameData.gameType == 0 || GameData.gameType == 3 || GameData.vsCpu == 1 && (GameData.innings == 1 && GameData.cpuBatsFirst == 0 && GameData.firstInningsScore != -1 || GameData.innings == 1 && GameData.cpuBatsFirst == 1 && GameData.firstInningsScore == -1)) {
                this.touchIndex = 1;
            }

            if (this.touchIndex == 0) {
                this.lastScore = 0;
            }

            // The outer test also passes for any score above 150, but the inner test still needs
            // at least 5 and a value above bestScore. Example: bestScore 3 with lastScore 4 leaves
            // isNewBest at 0.
            if (this.lastScore > GameData.bestScore || this.lastScore > 150) {
                if (this.lastScore >= 5 && this.lastScore > GameData.bestScore) {
                    this.isNewBest = 1;
                }
            }

            if (GameData.gameType == 0 || GameData.gameType == 4 && GameData.vsCpu == 1) {
                if (GameData.gameType == 0) {
                    // Coins for gameType 0: the score rounded down to a multiple of 50, then
                    // multiplied by twice the number of whole hundreds when there is at least one.
                    // Example: 237 gives 200 × 4 = 800; 120 gives 100 × 2 = 200; 80 gives 50; 45
                    // gives 0 and no message.
                    this.game.ballBonus = this.lastScore / 50 * 50;
                    if (this.lastScore / 100 * 2 > 0) {
                        this.game.ballBonus *= this.lastScore / 100 * 2;
                    }

                    // GameData.coinBalance is the coin total shown next to the coin icon on the
                    // in-game HUD.
                    GameData.coinBalance += this.game.ballBonus;
                    if (this.game.ballBonus > 0) {
                        // present draws this message over a dimmed background until messageAlpha
                        // has faded to 0.
                        this.message = this.game.ballBonus + " COINS WON";
                        this.messageAlpha = 1.0F;
                    }
                } else {
                    // Here 50 coins are given only when matchResult and cpuBatsFirst disagree, as 0
                    // with 1 or 1 with 0. The branch at 403 uses shopPriceC the same way.
                    if (this.game.resultKind == 0 && GameData.cpuBatsFirst == 1 || this.game.resultKind == 1 && GameData.cpuBatsFirst == 0) {
                        this.game.ballBonus = 50;
                        GameData.coinBalance += this.game.ballBonus;
                        this.message = "50 COINS WON";
                        this.messageAlpha = 1.0F;
                    }

                }
            } else if (GameData.gameType == 4 && GameData.betMode == 1) {
                if (this.game.resultKind == 0 && GameData.shopPriceC == 1 || this.game.resultKind == 1 && GameData.shopPriceC == 0) {
                    this.game.ballBonus = 50;
                    GameData.coinBalance += this.game.ballBonus;
                    this.message = "50 COINS WON";
                    this.messageAlpha = 1.0F;
                }
            }

            // Settings are saved with lastScore, which may have been zeroed above.
            GameData.saveSettings(GameAssets.game.getFileIO(), this.lastScore);
            // tutorialStage counts down by one per finished game and stops at 0. The ad check
            // above waits for that 0 in gameTypes 0 and 3.
            --GameData.tutorialStage;
            if (GameData.tutorialStage < 0) {
                GameData.tutorialStage = 0;
            }

            // The score is submitted only when it beats the stored submittedScore, which then takes
            // the new score.
            if (this.lastScore > GameData.submittedScore) {
                GameData.submittedScore = this.lastScore;
                GameData.achievementsEnabled = true;
                MainActivity.instance.requestSubmitScore();
            }

            GameData.saveAchievements(GameAssets.game.getFileIO());
            this.screenState = 4;
            // Restarting elapsed makes updateResults ignore taps for half a second. Each update
            // adds at most 0.017, so at least 29 results updates pass with taps ignored.
            this.elapsed = 0.0F;
            // gamesFinished counts finished games. Each milestone event (1, 2, 3, 5, 7, 10, 20) is
            // sent when the count hits that exact value.
            ++GameData.gamesFinished;
            if (GameData.gamesFinished == 1) {
                Analytics.eventName = "Games1C";
                Analytics.logFbEvent();
            } else if (GameData.gamesFinished == 2) {
                Analytics.eventName = "Games2C";
                Analytics.logFbEvent();
            } else if (GameData.gamesFinished == 3) {
                Analytics.eventName = "Games3C";
                Analytics.logFbEvent();
            } else if (GameData.gamesFinished == 5) {
                Analytics.eventName = "Games5C";
                Analytics.logFbEvent();
            } else if (GameData.gamesFinished == 7) {
                Analytics.eventName = "Games7C";
                Analytics.logFbEvent();
            } else if (GameData.gamesFinished == 10) {
                Analytics.eventName = "Games10C";
                Analytics.logFbEvent();
            } else if (GameData.gamesFinished == 20) {
                Analytics.eventName = "Games20C";
                Analytics.logFbEvent();
            }

            // A second, mode-level event is logged only for gameTypes 0, 3 and 2.
            if (GameData.gameType == 0) {
                Analytics.eventNameAlt = "SoloGameDone";
                Analytics.logFbEventAlt();
            } else if (GameData.gameType == 3) {
                Analytics.eventNameAlt = "ChaseGameDone";
                Analytics.logFbEventAlt();
            } else if (GameData.gameType == 2) {
                Analytics.eventNameAlt = "OnlineGameDone";
                Analytics.logFbEventAlt();
            }
        }

        // game.state 3 goes to screenState 6. That state shares updateResults and drawResults with
        // state 4 but skips the coin, save and submission steps above.
        if (this.game.state == 3) {
            this.screenState = 6;
        }
    }

    // Result screen: eases the camera back and waits for a tap to start the next game.
    private void updateResults(float delta) {
        // timeScale runs down to 0 at one unit per second of clamped time. drawResults uses 1 -
        // timeScale as alpha, so the results fade in as it falls.
        this.game.timeScale -= delta;
        if (this.game.timeScale < 0.0F) {
            this.game.timeScale = 0.0F;
        }

        // The match keeps updating behind the results with touchKind 0, so no tap reaches it here.
        this.game.update(delta, this.glGame.getInput().getKeyEvents(), 0, tmpPoint, altPoint);
        // The playfield camera eases back: zoom rises by 1 per second up to 1, and the camera y
        // falls by 4 per second down to 4. Example: zoom 0.5 with y 6 has both settled after 0.5
        // seconds.
        if (playfield.camera.zoom < 1.0F || playfield.camera.position.y > 4.0F) {
            playfield.camera.zoom += delta;
            if (playfield.camera.zoom > 1.0F) {
                playfield.camera.zoom = 1.0F;
            }
            playfield.camera.position.y -= delta * 4.0F;
            if (playfield.camera.position.y < 4.0F) {
                playfield.camera.position.y = 4.0F;
            }
        }

        // GameData.lastScore acts as a frame counter here. Once nonzero, it counts up on each
        // results update, and the update after it reaches 10 resets it and posts
        // Analytics.positionAdTask to the UI thread. Example: from 1 it takes nine updates to
        // reach 10, and the tenth posts the task.
        if (GameData.lastScore != 0) {
            if (GameData.lastScore == 10) {
                GameData.lastScore = 0;
                GameAssets.game.runOnUiThread(Analytics.positionAdTask);
            } else {
                ++GameData.lastScore;
            }
        }

        // Outside gameType 2, the first results update only shows an interstitial and returns; the
        // interstitial is skipped when soundPending is 1. Effects and taps start on the next
        // update.
        if (firstFrame == 1 && GameData.gameType != 2) {
            firstFrame = 0;
            if (CricketGame.soundPending != 1) {
                MainActivity.adController.showInterstitial(0);
            }

            return;
        }

        effects.update(delta);
        // The inviteBurst flag is one-shot: it is cleared here and fires a single particle burst.
        if (GameData.inviteBurst == 1) {
            GameData.inviteBurst = 0;
            effects.start(effectPos.set(160, 300), 320, 160, 31, 90, 3);
        }

        touches = glGame.getInput().getTouchEvents();
        touchCount = touches.size();
        if (elapsed < 0.5F) {
            return;
        }


        // Only type 0 touches act here, and their coordinates are HUD viewport units.
        for (touchIndex = 0; touchIndex < touchCount; ++touchIndex) {
            touch = touches.get(touchIndex);
            if (touch.type == 0) {
                touchPoint.set(touch.x, touch.y);
                viewport.touchToWorld(touchPoint);
                if (GameData.gameType == 0 && (touch.type == 0 || touch.type == 2)) {
                    // rankState 1 uses the ranked layout, whose bat and shop icons sit near y 260
                    // and match the down rectangles. Otherwise the icons sit near y 140 and match
                    // the mid rectangles. In both layouts the right icon sets serviceAction 7 and
                    // calls requestPendingAction, and the left icon opens the shop.
                    if (MainActivity.instance.rankState == 1) {
                        if (OverlapTester.pointInRectangle(this.downArrowRight, this.touchPoint)) {
                            GameAssets.playSound(GameAssets.pretapSound);
                            GameData.serviceAction = 7;
                            MainActivity.instance.requestPendingAction();
                            return;
                        }

                        if (OverlapTester.pointInRectangle(this.downArrowLeft, this.touchPoint)) {
                            GameAssets.playSound(GameAssets.pretapSound);
                            GameData.shopVisited = 1;
                            this.glGame.setScreen(new ShopScreen(this.glGame));
                            return;
                        }
                    } else {
                        if (OverlapTester.pointInRectangle(this.midArrowRight, this.touchPoint)) {
                            GameAssets.playSound(GameAssets.pretapSound);
                            GameData.serviceAction = 7;
                            MainActivity.instance.requestPendingAction();
                            return;
                        }

                        if (OverlapTester.pointInRectangle(this.midArrowLeft, this.touchPoint)) {
                            GameAssets.playSound(GameAssets.pretapSound);
                            GameData.shopVisited = 1;
                            this.glGame.setScreen(new ShopScreen(this.glGame));
                            return;
                        }

                        try {
                            // When the player is not signed in, the band 105..388 by 50..90 around
                            // "CHECK YOUR GLOBAL RANK" makes the same request and also sets
                            // extraBats to 1. An exception from the sign-in check is ignored, and
                            // the tap falls through to the retry handling below.
                            if ((!MainActivity.instance.isSignedIn() || MainActivity.instance.apiClient == null) && this.touchPoint.x > 105.0F && this.touchPoint.x < 388.0F && this.touchPoint.y > 50.0F && this.touchPoint.y < 90.0F) {
                                GameAssets.playSound(GameAssets.pretapSound);
                                GameData.serviceAction = 7;
                                MainActivity.instance.requestPendingAction();
                                GameData.extraBats = 1;
                                return;
                            }
                        } catch (Exception ignored) {
                        }
                    }
                }

                if (touch.type == 0 || touch.type == 2) {
                    if (touchedOnce == 0) {
                        touchedOnce = 1;
                    }
                    // A nonzero noBalls resumes this same game instead of building a new scene.
                    // Input is marked pending, the bowler is made active, difficulty becomes 2 and
                    // the offsets are cleared before play restarts.
                    if (GameData.noBalls != 0) {
                        game.pendingInput = 1;
                        game.bowler.active = 1;
                        game.difficulty = 2;
                        game.animX = 0.0F;
                        game.shakeOffset = 0.0F;
                        frameCounter = 0;
                        game.state = 0;
                        screenState = 1;
                        GameData.noBalls = 0;
                        return;
                    }

                    // The start of the next game is logged before the new scene replaces this one.
                    trackGameStart();

                    // A new scene replaces this one. Online play after a player left (onlineEndReason
                    // nonzero) clears the onlineEndReason and builds a restored scene, which forces
                    // gameType 0.
                    if (GameData.gameType != 2) {
                        // Innings 1 without a firstInningsScore is reset to innings 0 before the
                        // fresh scene starts.
                        if (GameData.innings == 1 && GameData.firstInningsScore == -1) {
                            GameData.innings = 0;
                        }
                        glGame.setScreen(new CricketGameScene(glGame, 0, 1, false));
                    } else if (GameData.onlineEndReason == 0) {
                        glGame.setScreen(new CricketGameScene(glGame, 0, 1, false));
                    } else {
                        GameData.onlineEndReason = 0;
                        glGame.setScreen(new CricketGameScene(glGame, 0, 1, true));
                    }
                    return;
                }
            }
        }
    }

    // Sends the analytics event for the mode being started, marking a player's first game.
    private void trackGameStart() {
        String eventName;
        // A bestScore of 0 picks the "First" variant of each event name. Types other than 0, 3 and
        // 2 log nothing; gameType 4, for example, returns without an event.
        if (GameData.bestScore == 0) {
            if (GameData.gameType == 0) {
                eventName = "SoloGameStartedFirst";
            } else if (GameData.gameType == 3) {
                eventName = "ChaseGameStartedFirst";
            } else {
                if (GameData.gameType != 2) {
                    return;
                }
                eventName = "OnlineGameStartedFirst";
            }
        } else if (GameData.gameType == 0) {
            eventName = "SoloGameStarted";
        } else if (GameData.gameType == 3) {
            eventName = "ChaseGameStarted";
        } else {
            if (GameData.gameType != 2) {
                return;
            }
            eventName = "OnlineGameStarted";
        }
        Analytics.eventName = eventName;
        Analytics.logFbEvent();
    }

    /**
     * Drawn while screenState is 0: a panel, a shade bar and the "Tap To Start" text.
     */
    private void drawTapToStart(float delta) {
        spriteBatch.drawSprite(240.0F, 250.0F, 140.0F, 80.0F, GameAssets.popupFrame);
        spriteBatch.drawSprite(240.0F, 150.0F, 130.0F, 20.0F, GameAssets.shade);
        GameAssets.smallFont.drawText(spriteBatch, "Tap To Start", 185.0F, 146.0F, 10.0F, 14.0F);
    }

    // Handles the quit dialog: the left button quits, the right one resumes (swapped when mirrored).
    private void handleTouch() {
        // A back press while the dialog shows resumes play: screenState becomes 1, and the music
        // restarts if it is enabled.
        if (pendingAction == 1) {
            pendingStart = 0;
            pendingAction = 0;
            screenState = 1;
            if (GameData.musicEnabled) {
                GameAssets.music.play();
            }
            return;
        }
        // A confirmed quit is acted on one update after the tap. With screenState at 2,
        // handleExitOrRestart skips its dialog branch and leaves the game.
        if (pendingAction == 2) {
            pendingStart = 0;
            pendingAction = 0;
            handleExitOrRestart();
            return;
        }

        touches = glGame.getInput().getTouchEvents();
        touchCount = touches.size();
        touchIndex = 0;
        while (touchIndex < touchCount) {
            touch = touches.get(touchIndex);
            // Dialog buttons react to type 1 touches only.
            if (touch.type == 1) {
                touchPoint.set(touch.x, touch.y);
                viewport.touchToWorld(touchPoint);
                if (screenState == 2) {
                    // Unmirrored, the right box (retryButton) is "NO" and resumes play. Mirrored,
                    // drawQuitDialog puts "NO" on the left, so startButton resumes instead.
                    if (OverlapTester.pointInRectangle(retryButton, touchPoint) && !GameData.mirrored || OverlapTester.pointInRectangle(startButton, touchPoint) && GameData.mirrored) {
                        pendingStart = 0;
                        screenState = 1;
                        if (GameData.musicEnabled) {
                            GameAssets.music.play();
                        }
                        return;
                    }
                    // The "YES" box only records pendingAction 2; the exit happens at the top of
                    // the next call.
                    if (OverlapTester.pointInRectangle(startButton, touchPoint) && !GameData.mirrored || OverlapTester.pointInRectangle(retryButton, touchPoint) && GameData.mirrored) {
                        if (GameData.musicEnabled) {
                            GameAssets.music.play();
                        }
                        pendingAction = 2;
                        return;
                    }
                }
            }
            touchIndex++;
        }
    }


    /**
     * Returns from the score overlay to play; see the game.state 1 check in updateGameplay.
     */
    private void setIdleState() {
        screenState = 1;
    }


    // Draws the title overlay or the in-game HUD.
    private void drawStartScreen() {
        // Title overlay: the panel is scaled by pulseScale and uses it as alpha as well. That
        // value is always at least 1.
        if (game.ballState == -1) {
            spriteBatch.drawSpriteAlpha(238.0F, 244.0F, 175.0F * pulseScale, 100.0F * pulseScale, GameAssets.popupFrame, pulseScale);
            spriteBatch.drawSprite(448.0F, 288.0F, 42.0F, 50.0F, GameAssets.shopButton);
            spriteBatch.drawSprite(240.0F, 130.0F, 148.0F, 2.0F, GameAssets.shade);
            GameAssets.tapFont.drawText(spriteBatch, "TAP TO START", 181.0F, 144.0F, 10.88F, 14.5F);
            spriteBatch.drawSprite(240.0F, 158.0F, 148.0F, 2.0F, GameAssets.shade);
            if (GameData.launchCount >= 3 && GameData.launchCount != 78) {
                spriteBatch.drawSprite(420.0F, 236.0F, 120.0F, 60.0F, GameAssets.buttonGreen);
            }

            spriteBatch.drawSpriteAlpha(237.0F, 24.0F, 25.0F, 28.0F, GameAssets.ballIcon, 0.7F);
            if (cpuButton.active != 1) {
                if (GameData.chaseTried == 0 && !GameData.tutorialActive && game.ballState == -1) {
                    // Labels are centered by starting half their glyph run left of the center.
                    // "Chase Target" has 12 glyphs, so 6 × 13.5 puts the start at 38 for a center
                    // of 119. The larger size is used until a chase has been tried, and only
                    // outside the tutorial.
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, "Chase Target", 119.0F - 6 * 13.5F, 24.0F, 13.5F, 18.0F, 0.8F);
                } else {
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, "Chase Target", 119.0F - 6 * 10.5F, 24.0F, 10.5F, 14.0F, 0.8F);
                }
            } else {
                GameAssets.smallFont.drawTextAlpha(spriteBatch, "Play With CPU", cpuButton.position.x - 6 * 9.0F, cpuButton.position.y, 9.0F, 12.0F, 0.7F * cpuButton.life);
                GameAssets.tapFont.drawTextAlpha(spriteBatch, "Play With CPU", cpuButton.position.x - 6 * 9.0F, cpuButton.position.y, 9.0F, 12.0F, cpuButton.life * 0.7F);
            }

            GameAssets.smallFont.drawTextAlpha(spriteBatch, "Multiplayer", 355.0F - 5 * 10.5F, 24.0F, 10.5F, 14.0F, 0.8F);
            // The best score is centered on 240 at 9 units per glyph, plus a small offset chosen
            // by digit count. Example: bestScore 57 gives 240 - 18 + 7 = 229.
            if (GameData.bestScore >= 0) {
                bestScoreText = "" + GameData.bestScore;
                if (GameData.bestScore > 99) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, bestScoreText, 240 - bestScoreText.length() * 9 + 6.6F, 100.0F, 18.0F, 24.0F, 0.9F);
                } else if (GameData.bestScore > 19) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, bestScoreText, 240 - bestScoreText.length() * 9 + 7, 100.0F, 18.0F, 24.0F, 0.9F);
                } else {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, bestScoreText, 240 - bestScoreText.length() * 9 + 5.17F, 100.0F, 18.0F, 24.0F, 0.9F);
                }

                GameAssets.tapFont.drawTextAlpha(spriteBatch, "Best", 224.85F, 77.0F, 9.0F, 12.0F, 0.9F);
            }
        } else {
            // In a replay the title pieces are drawn at game.alpha while the score below uses 1 -
            // game.alpha, so the two crossfade.
            if (game.inReplay == 1) {
                spriteBatch.drawSpriteAlpha(238.0F, 244.0F, 175.0F, 100.0F, GameAssets.popupFrame, game.alpha);
                spriteBatch.drawSpriteAlpha(448.0F, 288.0F, 42.0F, 50.0F, GameAssets.shopButton, game.alpha);
                spriteBatch.drawSpriteAlpha(240.0F, 130.0F, 148.0F, 2.0F, GameAssets.shade, game.alpha);
                GameAssets.tapFont.drawTextAlpha(spriteBatch, "TAP TO START", 181.0F, 144.0F, 10.88F, 14.5F, game.alpha);
                spriteBatch.drawSpriteAlpha(240.0F, 158.0F, 148.0F, 2.0F, GameAssets.shade, game.alpha);
                if (GameData.launchCount >= 3 && GameData.launchCount != 78) {
                    spriteBatch.drawSpriteAlpha(420.0F, 236.0F, 120.0F, 60.0F, GameAssets.buttonGreen, game.alpha);
                }
            }

            // scoreText is rebuilt every frame from game.score and is reused further down for the
            // TARGET texts.
            scoreText = "" + game.score;
            if (GameData.gameType == 1 || GameData.gameType == 2) {
                // With two sides, the player's score moves 120 left of center and the opponent's
                // runs 120 right. Example: score 45 is 2 glyphs of 20, so x = 244 - 20 - 120 =
                // 104.
                GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + scoreText, 244 - scoreText.length() * 20 / 2 - 120, 284.0F, 20.0F, 28.0F, 1.0F - game.alpha);
                if (game.ballsLeft > 0) {
                    touchIndex = 0;
                    // Ball dots are 12 apart and start ballsLeft × 6 left of the center. Example:
                    // 5 balls left draws dots at x 90, 102, 114, 126 and 138.
                    while (touchIndex < game.ballsLeft) {
                        spriteBatch.drawSpriteAlpha(240 - game.ballsLeft * 6 + touchIndex * 12 - 120, 250.0F, 10.0F, 12.0F, GameAssets.ballDot, 1.0F - game.alpha);
                        ++touchIndex;
                    }
                } else {
                    GameAssets.tapFont.drawText(spriteBatch, "DONE", 96.0F, 250.0F, 12.0F, 16.0F);
                }
            } else {
                if (!GameData.mirrored) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + scoreText, 244 - scoreText.length() * 20 / 2, 284.0F, 20.0F, 28.0F, 1.0F - game.alpha);
                } else {
                    // Mirrored text uses a negative glyph width and starts from its last glyph.
                    // Example: "45" starts at 244 - 20 + 20 = 244 and runs leftward from there.
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + scoreText, 244 - scoreText.length() * 20 / 2 + (scoreText.length() - 1) * 20, 284.0F, -20.0F, 28.0F, 1.0F - game.alpha);
                }

                if (game.ballsLeft > 0) {
                    touchIndex = 0;
                    while (touchIndex < game.ballsLeft) {
                        // Chase games, and gameType 4 in innings 1, raise the dots to y 254, above
                        // the TARGET line drawn at 224.
                        if (GameData.gameType != 3 && (GameData.gameType != 4 || GameData.innings != 1)) {
                            spriteBatch.drawSpriteAlpha(240 - game.ballsLeft * 6 + touchIndex * 12, 250.0F, 10.0F, 12.0F, GameAssets.ballDot, 1.0F - game.alpha);
                        } else {
                            spriteBatch.drawSpriteAlpha(240 - game.ballsLeft * 6 + touchIndex * 12, 254.0F, 10.0F, 12.0F, GameAssets.ballDot, 1.0F - game.alpha);
                        }

                        ++touchIndex;
                    }
                } else if (GameData.gameType != 3 && GameData.mirrored) {
                    GameAssets.tapFont.drawText(spriteBatch, "DONE", 252.0F, 254.0F, -12.0F, 16.0F);
                } else {
                    GameAssets.tapFont.drawText(spriteBatch, "DONE", 216.0F, 254.0F, 12.0F, 16.0F);
                }

                if (GameData.gameType == 4) {
                    if (GameData.innings != 0) {
                        // The target is one more than the first-innings score. It is always drawn
                        // here with a negative glyph width, starting from its last glyph. Example:
                        // firstInningsScore 40 gives "TARGET 41", 9 glyphs, so the shade bar is 9
                        // × 11.42 + 20, about 122.8 wide.
                        scoreText = "TARGET " + (GameData.firstInningsScore + 1);
                        spriteBatch.drawSpriteAlpha(234.0F, 240.0F, scoreText.length() * 11.42F + 20.0F, 2.0F, GameAssets.shade, 1.0F - game.alpha);
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + scoreText, 240.0F - scoreText.length() * 11.42F / 2.0F + (scoreText.length() - 1) * 11.42F, 224.0F, -11.42F, 16.0F, 1.0F - game.alpha);
                    }

                    // With vsCpu and betMode both 0, player labels appear at the bottom: P1 and
                    // P2, or P3 and P4 when teamMode is 1 and orientationToggle is not 1. In any
                    // innings after 0 the pair swaps sides and uses negative glyph width. Their y
                    // drops 40 units for each camera unit above 4, so camera y 4.5 puts them at 4.
                    if (GameData.vsCpu == 0 && GameData.betMode == 0) {
                        if (GameData.teamMode == 1) {
                            if (game.orientationToggle != 1) {
                                if (GameData.innings == 0) {
                                    GameAssets.smallFont.drawTextAlpha(spriteBatch, "P3", 70.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, 12.0F, 16.0F, 0.7F);
                                    GameAssets.smallFont.drawTextAlpha(spriteBatch, "P4", 354.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, 12.0F, 16.0F, 0.7F);
                                } else {
                                    GameAssets.smallFont.drawTextAlpha(spriteBatch, "P4", 70.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, -12.0F, 16.0F, 0.7F);
                                    GameAssets.smallFont.drawTextAlpha(spriteBatch, "P3", 366.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, -12.0F, 16.0F, 0.7F);
                                }
                            } else if (GameData.innings == 0) {
                                GameAssets.smallFont.drawTextAlpha(spriteBatch, "P1", 70.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, 12.0F, 16.0F, 0.7F);
                                GameAssets.smallFont.drawTextAlpha(spriteBatch, "P2", 354.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, 12.0F, 16.0F, 0.7F);
                            } else {
                                GameAssets.smallFont.drawTextAlpha(spriteBatch, "P2", 70.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, -12.0F, 16.0F, 0.7F);
                                GameAssets.smallFont.drawTextAlpha(spriteBatch, "P1", 366.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, -12.0F, 16.0F, 0.7F);
                            }
                        } else if (GameData.innings == 0) {
                            GameAssets.smallFont.drawTextAlpha(spriteBatch, "P1", 70.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, 12.0F, 16.0F, 0.7F);
                            GameAssets.smallFont.drawTextAlpha(spriteBatch, "P2", 354.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, 12.0F, 16.0F, 0.7F);
                        } else {
                            GameAssets.smallFont.drawTextAlpha(spriteBatch, "P2", 70.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, -12.0F, 16.0F, 0.7F);
                            GameAssets.smallFont.drawTextAlpha(spriteBatch, "P1", 366.0F, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, -12.0F, 16.0F, 0.7F);
                        }
                    }
                }

                if (GameData.gameType == 3) {
                    scoreText = "TARGET " + game.targetScore;
                    spriteBatch.drawSpriteAlpha(234.0F, 240.0F, scoreText.length() * 11.42F + 20.0F, 2.0F, GameAssets.shade, 1.0F - game.alpha);
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + scoreText, 240.0F - scoreText.length() * 11.42F / 2.0F, 224.0F, 11.42F, 16.0F, 1.0F - game.alpha);
                }
            }

            if (game.batMode == 0 && game.ballState >= 0 && GameData.windEnabled) {
                if (game.aimOffset > 0.0F) {
                    // Wind speed shows one decimal, truncated: aimOffset 2.37 gives (int) 23.7 =
                    // 23, so 2.3 km/h. A negative offset shows its magnitude, with the arrow drawn
                    // at negative height.
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, "WIND  " + (int) (game.aimOffset * 10.0F) / 10.0F + "km/h", game.windX, 24.0F, 12.0F, 16.0F, game.windAlpha);
                    spriteBatch.drawSpriteAlpha(game.windX + 54.0F, 24.0F, 12.0F, 16.0F, GameAssets.arrowRight, game.windAlpha);
                } else {
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, "WIND  " + (int) (-game.aimOffset * 10.0F) / 10.0F + "km/h", game.windX, 24.0F, 12.0F, 16.0F, game.windAlpha);
                    spriteBatch.drawSpriteAlpha(game.windX + 54.0F, 23.0F, 12.0F, -16.0F, GameAssets.arrowRight, game.windAlpha);
                }
            }

            if (scorePopup.active == 1) {
                if (!GameData.mirrored) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, scoreDeltaText, scorePopup.position.x, scorePopup.position.y, 18.0F, 28.0F, scorePopup.life);
                } else {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, scoreDeltaText, scorePopup.position.x + 18.0F, scorePopup.position.y, -18.0F, 28.0F, scorePopup.life);
                }
            }

            // Turn status for gameTypes 1 and 2, shown when bowlerFigure.mode is 2, a player has
            // left, or batMode is -1. batMode 0 shows "Your Turn", 1 shows the CPU or opponent
            // side, and any other value shows "Wait...".
            if ((GameData.gameType == 1 || GameData.gameType == 2) && (game.bowlerFigure.mode == 2 || GameData.onlineEndReason != 0 || game.batMode == -1)) {
                if (game.batMode == 0) {
                    if (GameData.onlineEndReason == 0) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "Your Turn", 196.0F, 125.0F, 12.0F, 16.0F, 0.7F);
                        // The coin text is centered on 248 at 6 units per glyph, with the icon
                        // drawn at the same x. Example: coinBalance 120 gives "  120", 5 glyphs,
                        // so x = 218.
                        spriteBatch.drawSpriteAlpha(248 - ("  " + GameData.coinBalance).length() * 6, 175.0F, 15.0F, 16.0F, GameAssets.coinIcon, 0.5F);
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "  " + GameData.coinBalance, 248 - ("  " + GameData.coinBalance).length() * 6, 175.0F, 12.0F, 16.0F, 0.3F);
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "Player Left", 174, 175.0F, 12.0F, 16.0F, 0.3F);
                    }

                    if (GameData.gameType == 2) {
                        // In gameType 2, a bar 10 units wide per unit of turnTimeLeft shows the
                        // time left in the turn.
                        spriteBatch.drawSpriteAlpha(241.0F, 148.0F, game.turnTimeLeft * 10.0F, 2.0F, GameAssets.ballDot, 0.2F);
                    }
                } else if (game.batMode == 1) {
                    if (GameData.gameType == 1) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "CPU Turn", 202.0F, 125.0F, 12.0F, 16.0F, 0.5F);
                    } else if (GameData.onlineEndReason != 0) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "Player Left", 174, 175.0F, 12.0F, 16.0F, 0.3F);
                    } else {
                        // Names of up to 17 characters are centered on 240. Longer names use 220
                        // as their center, and their timer bar and score shift left by the same
                        // 20. Example: a 10-character name starts at 180.
                        if (MainActivity.instance.opponentName.length() <= 17) {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, MainActivity.instance.opponentName, 240 - MainActivity.instance.opponentName.length() * 6, 175.0F, 12.0F, 16.0F, 0.3F);
                            spriteBatch.drawSpriteAlpha(235.0F, 148.0F, game.opponentTurnLeft * 10.0F, 2.0F, GameAssets.ballDot, 0.2F);
                            spriteBatch.drawSpriteAlpha(240 - ("  " + game.opponentScore).length() * 6, 121.0F, 15.0F, 16.0F, GameAssets.coinIcon, 0.5F);
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, "  " + game.opponentScore, 240 - ("  " + game.opponentScore).length() * 6, 121.0F, 12.0F, 16.0F, 0.3F);
                        } else {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, MainActivity.instance.opponentName, 220 - MainActivity.instance.opponentName.length() * 6, 175.0F, 12.0F, 16.0F, 0.3F);
                            spriteBatch.drawSpriteAlpha(215.0F, 148.0F, game.opponentTurnLeft * 10.0F, 2.0F, GameAssets.ballDot, 0.2F);
                            spriteBatch.drawSpriteAlpha(220 - ("  " + game.opponentScore).length() * 6, 121.0F, 15.0F, 16.0F, GameAssets.coinIcon, 0.5F);
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, "  " + game.opponentScore, 220 - ("  " + game.opponentScore).length() * 6, 121.0F, 12.0F, 16.0F, 0.3F);
                        }

                        // When game.idleTimer passes 7 seconds, a connection warning appears;
                        // handleExitOrRestart uses the same 7-second limit.
                        if (game.idleTimer > 7.0F) {
                            GameAssets.smallFont.drawTextAlpha(spriteBatch, "Slow/Bad Connection - You may wait or quit", 50, 26.0F, 10.0F, 12.0F, 0.6F);
                        }
                    }
                } else {
                    if (GameData.onlineEndReason != 0) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "Player Left", 174, 175.0F, 12.0F, 16.0F, 0.3F);
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "Wait...", 202.0F, 162.0F, 12.0F, 16.0F, 0.3F);
                        // While waiting, an aimGuide.waitTime above 5 seconds brings up the same
                        // warning.
                        if (game.aimGuide.waitTime > 5.0F) {
                            GameAssets.smallFont.drawTextAlpha(spriteBatch, "Slow/Bad Connection - You may wait or quit", 50, 26.0F, 10.0F, 12.0F, 0.6F);
                        }
                    }
                }
            }

            if (GameData.gameType == 1 || GameData.gameType == 2) {
                // Opponent runs sit 120 right of center at 70% of the score alpha, with dots 12
                // apart as on the left side.
                GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + runsText, 244 - runsText.length() * 20 / 2 + 120, 284.0F, 20.0F, 28.0F, (1.0F - game.alpha) * 0.7F);
                if (game.oppBalls > 0) {
                    touchIndex = 0;
                    while (touchIndex < game.oppBalls) {
                        spriteBatch.drawSpriteAlpha(240 - game.oppBalls * 6 + 120 + touchIndex * 12, 250.0F, 10.0F, 12.0F, GameAssets.ballDot, 1.0F - game.alpha);
                        ++touchIndex;
                    }
                } else {
                    GameAssets.tapFont.drawText(spriteBatch, "DONE", 336.0F, 250.0F, 12.0F, 16.0F);
                }

                if (runsPopup.active == 1) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, runsDeltaText, runsPopup.position.x, runsPopup.position.y, 18.0F, 28.0F, runsPopup.life * 0.7F);
                }
            }

            // Speed labels and arrows at the right edge appear in gameType 4 with vsCpu 0 and
            // betMode 0. They show only while the ball's x velocity is not positive and the bowler
            // figure is at x 21 or less.
            if (GameData.betMode == 0 && game.ball.velocity.x <= 0.0F && game.bowlerFigure.position.x <= 21.0F && GameData.gameType == 4 && GameData.vsCpu == 0) {
                spriteBatch.drawSpriteAlpha(456.0F, 60.0F, 9.6F, -12.0F, GameAssets.arrowLeft, 0.3F);
                spriteBatch.drawSpriteAlpha(456.0F, 300.0F, 9.6F, 12.0F, GameAssets.arrowLeft, 0.3F);
                if (!GameData.mirrored) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "SLOW", 441.0F, 83.0F, 10.0F, 12.0F, 0.6F);
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, " MID", 441.0F, 180.0F, 10.0F, 12.0F, 0.6F);
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "FAST", 441.0F, 277.0F, 10.0F, 12.0F, 0.6F);
                } else {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "SLOW", 471.0F, 83.0F, -10.0F, 12.0F, 0.6F);
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "MID ", 471.0F, 180.0F, -10.0F, 12.0F, 0.6F);
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "FAST", 471.0F, 277.0F, -10.0F, 12.0F, 0.6F);
                }
            }

            // In betMode 1, while messages.state is 0, the batting name is centered on 240 at 7
            // units per glyph. The unmirrored line uses playerNames at playerIndex, and the
            // mirrored line uses playerNames at selectedPlayer.
            if (GameData.betMode == 1 && game.messages.state == 0) {
                if (!GameData.mirrored) {
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, GameData.playerNames.get(GameData.playerIndex) + " BATTING", 240 - (GameData.playerNames.get(GameData.playerIndex) + " BATTING").length() * 7 + 7, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, 14.0F, 18.0F, 0.7F);
                } else {
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, GameData.playerNames.get(GameData.selectedPlayer) + " BATTING", 240 - (GameData.playerNames.get(GameData.selectedPlayer) + " BATTING").length() * 7 + 7 + ((GameData.playerNames.get(GameData.selectedPlayer) + " BATTING").length() - 1) * 14, 24.0F - (playfield.camera.position.y - 4.0F) * 40.0F, -14.0F, 18.0F, 0.6F);
                }
            }
        }
    }


    /**
     * Draws a full background, a bottom bar and two 160 by 48 boxes whose positions match
     * startButton and retryButton. Mirrored drawing swaps the labels and puts "NO" on the left,
     * which handleTouch follows.
     */
    private void drawQuitDialog() {
        spriteBatch.drawSprite(240.0F, 160.0F, 560.0F, 360.0F, GameAssets.background);
        spriteBatch.drawSprite(240.0F, 24.0F, 480.0F, 48.0F, GameAssets.shade);
        spriteBatch.drawSprite(144.0F, 136.0F, 160.0F, 48.0F, GameAssets.shade);
        spriteBatch.drawSprite(336.0F, 136.0F, 160.0F, 48.0F, GameAssets.shade);
        if (!GameData.mirrored) {
            GameAssets.tapFont.drawText(spriteBatch, "QUIT GAME?", 132, 224.0F, 24.0F, 32.0F);
            GameAssets.smallFont.drawTextAlpha(spriteBatch, "YES", 129.6F, 136.0F, 14.4F, 24.0F, 0.9F);
            GameAssets.smallFont.drawTextAlpha(spriteBatch, "NO", 328.80002F, 136.0F, 14.4F, 24.0F, 0.9F);
        } else {
            GameAssets.tapFont.drawText(spriteBatch, "QUIT GAME?", 348, 224.0F, -24.0F, 32.0F);
            GameAssets.smallFont.drawTextAlpha(spriteBatch, "NO", 151.2F, 136.0F, -14.4F, 24.0F, 0.9F);
            GameAssets.smallFont.drawTextAlpha(spriteBatch, "YES", 350.4F, 136.0F, -14.4F, 24.0F, 0.9F);
        }
    }

    /**
     * Draws scoreText at 16, 465 with 14-unit glyphs while screenState is 3. The text is whatever
     * drawStartScreen last built.
     */
    private void drawScoreOverlay() {
        GameAssets.tapFont.drawText(spriteBatch, scoreText, 16.0F, 465.0F, 14.0F, 14.0F);
    }

    // Draws the end-of-game screen for the current mode.
    private void drawResults() {
        // Result layouts: gameType 0 takes the last branch, and gameTypes other than 1, 2 and 4
        // get the cup progress screen. Of the rest, gameType 4 between innings shows the target, a
        // decided series shows the series panel, and anything else shows the single-match result.
        if (GameData.gameType != 0) {
            if (GameData.gameType != 1 && GameData.gameType != 2 && GameData.gameType != 4) {
                // cup progress
                scoreText = "" + game.score;
                GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + scoreText, 244 - scoreText.length() * 20 / 2, 284.0F, 20.0F, 28.0F, 0.4F);
                if (game.ballsLeft > 0) {
                    touchIndex = 0;
                    while (touchIndex < game.ballsLeft) {
                        spriteBatch.drawSpriteAlpha(240 - game.ballsLeft * 6 + touchIndex * 12, 250.0F, 10.0F, 12.0F, GameAssets.ballDot, 0.4F);
                        ++touchIndex;
                    }
                } else {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "DONE", 216.0F, 250.0F, 12.0F, 16.0F, 0.4F);
                }

                spriteBatch.drawSprite(110.0F, 170.0F, 76.0F, 80.0F, GameAssets.scoreCircle);
                // The left circle shows GameData.tier and the right one capLevel. Each is centered
                // at 9 units per digit on 118 and 372, 8 right of the circle centers.
                GameAssets.smallFont.drawTextAlpha(spriteBatch, "" + GameData.tier, 118 - ("" + GameData.tier).length() * 9, 170.0F, 18.0F, 24.0F, 0.9F);
                spriteBatch.drawSprite(364.0F, 170.0F, 76.0F, 80.0F, GameAssets.scoreCircle);
                GameAssets.smallFont.drawTextAlpha(spriteBatch, "" + GameData.capLevel, 372 - ("" + GameData.capLevel).length() * 9, 170.0F, 18.0F, 24.0F, 0.9F);
                spriteBatch.drawSpriteAlpha(110.0F, 233.0F, 25.0F, 30.0F, GameAssets.cupIcon, 1.0F - game.timeScale);
                // Cap colour follows capLevel: 1 or less is basic, 2 is blue and above 2 is gold.
                // The same rule picks the pulsing cap below.
                if (GameData.capLevel <= 1) {
                    spriteBatch.drawSpriteRotatedAlpha(364.0F, 232.0F, 40.0F, 20.0F, 10.0F, GameAssets.capBasic, 1.0F - game.timeScale);
                } else if (GameData.capLevel > 2) {
                    spriteBatch.drawSpriteRotatedAlpha(364.0F, 232.0F, 40.0F, 20.0F, 10.0F, GameAssets.capGold, 1.0F - game.timeScale);
                } else {
                    spriteBatch.drawSpriteRotatedAlpha(364.0F, 232.0F, 40.0F, 20.0F, 10.0F, GameAssets.capBlue, 1.0F - game.timeScale);
                }

                // At chaseStep 7 or more a pulsing prize appears: the cap when tier is a multiple
                // of 3 and capLevel is above 0, otherwise the cup. Example: on a win, tier 6 with
                // capLevel 2 pulses the blue cap and reads "CAP WON", while tier 4 pulses the cup
                // and reads "CUP WON".
                if (GameData.chaseStep >= 7 && GameData.tier % 3 == 0 && GameData.capLevel > 0) {
                    if (GameData.capLevel <= 1) {
                        spriteBatch.drawSpriteRotated(232.0F, 130.0F, pulseScale * 80.0F, pulseScale * 40.0F, 10.0F, GameAssets.capBasic);
                    } else if (GameData.capLevel > 2) {
                        spriteBatch.drawSpriteRotated(232.0F, 130.0F, pulseScale * 80.0F, pulseScale * 40.0F, 10.0F, GameAssets.capGold);
                    } else {
                        spriteBatch.drawSpriteRotated(232.0F, 130.0F, pulseScale * 80.0F, pulseScale * 40.0F, 10.0F, GameAssets.capBlue);
                    }
                } else if (GameData.chaseStep >= 7) {
                    spriteBatch.drawSpriteRotated(232.0F, 120.0F, pulseScale * 36.0F, pulseScale * 44.0F, 10.0F, GameAssets.cupIcon);
                }

                if (GameData.chaseStep < 7) {
                    spriteBatch.drawSprite(468.0F, 71.0F, 20.0F, 32.0F, GameAssets.cupIcon);
                    // The seven progress markers are 68.57 units apart (about 480 / 7). The player
                    // sprite stands on marker chaseStep, and every marker up to and including it
                    // is lit.
                    spriteBatch.drawSpriteAlpha(GameData.chaseStep * 68.57F + 10.0F, 75.5F, 18.75F, 50.0F, GameAssets.playerSprite, 1.0F - game.timeScale);
                    spriteBatch.drawSpriteRotatedAlpha(GameData.chaseStep * 68.57F + 10.0F, 81.5F, 4.6875F, 45.0F, -250.0F, GameAssets.batSprite, 1.0F - game.timeScale);
                } else {
                    spriteBatch.drawSpriteAlpha(468.0F, 75.5F, -18.75F, 50.0F, GameAssets.playerSprite, 1.0F - game.timeScale);
                    spriteBatch.drawSpriteRotatedAlpha(468.0F, 81.5F, -4.6875F, 45.0F, 250.0F, GameAssets.batSprite, 1.0F - game.timeScale);
                    spriteBatch.drawSprite(448.0F, 101.0F, 20.0F, 32.0F, GameAssets.cupIcon);
                }

                spriteBatch.drawSprite(240.0F, 53.0F, 490.0F, 5.0F, GameAssets.shade);
                touchIndex = 0;
                while (touchIndex < 7) {
                    // Example: chaseStep 2 lights the markers at x 0, 68.57 and 137.14 and leaves
                    // the four after them as plain ball dots.
                    if (touchIndex <= GameData.chaseStep) {
                        spriteBatch.drawSprite(touchIndex * 68.57F, 53.0F, 10.76F, 10.0F, GameAssets.dot);
                    } else {
                        spriteBatch.drawSprite(touchIndex * 68.57F, 53.0F, 10.76F, 10.0F, GameAssets.ballDot);
                    }
                    ++touchIndex;
                }

                // resultKind 0 reads "YOU LOST". soundPending 1, set by the shortcut from the
                // title to the stats screen, reads "YOUR STATS". Otherwise the win text depends on
                // chaseStep and the cap rule above.
                if (game.resultKind == 0) {
                    GameAssets.tapFont.drawText(spriteBatch, "YOU LOST", 193.0F, 170.0F, 12.0F, 16.0F);
                } else if (CricketGame.soundPending == 0) {
                    if (GameData.chaseStep >= 7) {
                        if (GameData.tier % 3 == 0 && GameData.capLevel > 0) {
                            GameAssets.tapFont.drawText(spriteBatch, "CAP WON", 198.0F, 180.0F, 12.0F, 16.0F);
                        } else {
                            GameAssets.tapFont.drawText(spriteBatch, "CUP WON", 198.0F, 180.0F, 12.0F, 16.0F);
                        }
                    } else {
                        GameAssets.tapFont.drawText(spriteBatch, "YOU WON", 198.0F, 170.0F, 12.0F, 16.0F);
                    }
                } else {
                    GameAssets.tapFont.drawText(spriteBatch, "YOUR STATS", 182.0F, 170.0F, 12.0F, 16.0F);
                }

                // Below capLevel 3 with a finished cup, the footer names the next cap goal of 3, 6
                // or 9 cups. Before the cup is reached, or at capLevel 3, it shows ">>>" instead.
                if (GameData.chaseStep >= 7 && GameData.capLevel < 3) {
                    if (GameData.capLevel < 1) {
                        GameAssets.smallFont.drawTextAlpha(spriteBatch, "WIN 3 CUPS TO GET A CAP", 31.0F, 24.0F, 19.0F, 24.0F, (1.0F - game.timeScale) * 0.8F);
                    } else if (GameData.capLevel < 2) {
                        GameAssets.smallFont.drawTextAlpha(spriteBatch, "WIN 6 CUPS FOR BLUE CAP", 31.0F, 24.0F, 19.0F, 24.0F, (1.0F - game.timeScale) * 0.8F);
                    } else if (GameData.capLevel < 3) {
                        GameAssets.smallFont.drawTextAlpha(spriteBatch, "WIN 9 CUPS FOR GOLD CAP", 31.0F, 24.0F, 19.0F, 24.0F, (1.0F - game.timeScale) * 0.8F);
                    }
                } else {
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, ">>>", 210.0F, 23.0F, 24.0F, 30.0F, (1.0F - game.timeScale) * 0.8F);
                }
            } else if (GameData.gameType == 4 && GameData.innings == 1 && GameData.firstInningsScore != -1) {
                // Between innings the target is the first score plus one. Example: score 52 gives
                // "TARGET 53", 9 glyphs of 30, so x = 240 - 135 + 15 = 120.
                scoreText = "TARGET " + (game.score + 1);
                spriteBatch.drawSprite(240.0F, 310.0F, 480.0F, 20.0F, GameAssets.shade);
                GameAssets.tapFont.drawText(spriteBatch, "" + scoreText, 240 - scoreText.length() * 30 / 2 + 15, 170.0F, 30.0F, 42.0F);
                GameAssets.smallFont.drawText(spriteBatch, "Second Inning", 168.0F, 24.0F, 12.0F, 16.0F);
            } else if (CricketGame.playerWins + CricketGame.opponentWins >= 3 || CricketGame.playerWins - CricketGame.opponentWins <= -2 || CricketGame.playerWins - CricketGame.opponentWins >= 2) {
                if (CricketGame.opponentWins > CricketGame.playerWins) {
                    spriteBatch.drawSprite(114.0F, 146.0F, 170.0F, 200.0F, GameAssets.resultPanel);
                    if (GameData.gameType == 4) {
                        if (GameData.vsCpu == 0) {
                            if (GameData.betMode != 0) {
                                GameAssets.tapFont.drawTextAlpha(spriteBatch, "  " + GameData.playerNames.get(GameData.playerIndex) + " WON  ", 240.0F, 148.0F, 16.0F, 20.0F, 0.9F);
                            } else if (GameData.teamMode == 0) {
                                GameAssets.tapFont.drawTextAlpha(spriteBatch, "  P1 WON  ", 240.0F, 148.0F, 16.0F, 20.0F, 0.9F);
                            } else {
                                GameAssets.tapFont.drawTextAlpha(spriteBatch, "  P1-P3 WON  ", 240.0F, 148.0F, 16.0F, 20.0F, 0.9F);
                            }
                        } else if (GameData.cpuBatsFirst == 0) {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, " YOU WON  ", 240.0F, 148.0F, 16.0F, 20.0F, 0.9F);
                        } else {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, " CPU WON  ", 240.0F, 148.0F, 16.0F, 20.0F, 0.9F);
                        }
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "SERIES WON", 240.0F, 148.0F, 16.0F, 20.0F, 0.9F);
                    }

                    // A nonzero onlineEndReason replaces the faded "New Series" text with "Player
                    // Left" here, and with "Disconnected" in the last branch.
                    if (GameData.onlineEndReason != 0) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "Player Left", 280.8F, 110.0F, 9.6F, 12.0F, (1.0F - game.timeScale) * 0.4F);
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "New Series", 276.0F, 110.0F, 9.6F, 12.0F, (1.0F - game.timeScale) * 0.4F);
                    }
                } else if (CricketGame.opponentWins >= CricketGame.playerWins) {
                    spriteBatch.drawSpriteRotated(104.0F, 148.0F, 170.0F, 200.0F, -30.0F, GameAssets.resultPanel);
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "SERIES DRAW", 240.0F, 148.0F, 16.0F, 20.0F, 0.9F);
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "New Series", 278.0F, 110.0F, 9.6F, 12.0F, (1.0F - game.timeScale) * 0.4F);
                } else {
                    spriteBatch.drawSpriteRotated(120.0F, 148.0F, 170.0F, 200.0F, 30.0F, GameAssets.resultPanel);
                    if (GameData.gameType == 4) {
                        if (GameData.vsCpu == 0) {
                            if (GameData.betMode != 0) {
                                GameAssets.tapFont.drawTextAlpha(spriteBatch, "  " + GameData.playerNames.get(GameData.selectedPlayer) + " WON  ", 240.0F, 164.0F, 16.0F, 20.0F, 0.9F);
                            } else if (GameData.teamMode != 0) {
                                GameAssets.tapFont.drawTextAlpha(spriteBatch, "  P2-P4 WON  ", 240.0F, 164.0F, 16.0F, 20.0F, 0.9F);
                            } else {
                                GameAssets.tapFont.drawTextAlpha(spriteBatch, "  P2 WON  ", 240.0F, 164.0F, 16.0F, 20.0F, 0.9F);
                            }
                        } else if (GameData.cpuBatsFirst != 0) {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, " YOU WON  ", 240.0F, 164.0F, 16.0F, 20.0F, 0.9F);
                        } else {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, " CPU WON  ", 240.0F, 164.0F, 16.0F, 20.0F, 0.9F);
                        }
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "SERIES LOST", 234.0F, 164.0F, 16.0F, 20.0F, 0.9F);
                    }

                    if (GameData.onlineEndReason != 0) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "Disconnected", 281.6F, 126.0F, 9.6F, 12.0F, (1.0F - game.timeScale) * 0.4F);
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "New Series", 272.0F, 126.0F, 9.6F, 12.0F, (1.0F - game.timeScale) * 0.4F);
                    }
                }
            } else {
                scoreText = "" + game.score;
                // Single match: the player's score and balls are at the top. For gameTypes other
                // than 3 and 4, the opponent's runs and balls sit lower at y 100 and 66, all at
                // 0.4 alpha.
                GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + scoreText, 244 - scoreText.length() * 20 / 2, 284.0F, 20.0F, 28.0F, 0.4F);
                if (GameData.gameType != 4) {
                    if (game.ballsLeft > 0) {
                        touchIndex = 0;
                        while (touchIndex < game.ballsLeft) {
                            spriteBatch.drawSpriteAlpha(240 - game.ballsLeft * 6 + touchIndex * 12, 250.0F, 10.0F, 12.0F, GameAssets.ballDot, 0.4F);
                            ++touchIndex;
                        }
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "DONE", 216.0F, 250.0F, 12.0F, 16.0F, 0.4F);
                    }
                }

                if (GameData.gameType != 3 && GameData.gameType != 4) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "" + runsText, 244 - runsText.length() * 20 / 2, 100.0F, 20.0F, 28.0F, 0.4F);
                    if (game.oppBalls > 0) {
                        touchIndex = 0;
                        while (touchIndex < game.oppBalls) {
                            spriteBatch.drawSpriteAlpha(240 - game.oppBalls * 6 + touchIndex * 12, 66.0F, 10.0F, 12.0F, GameAssets.ballDot, 0.4F);
                            ++touchIndex;
                        }
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "DONE", 216.0F, 66.0F, 12.0F, 16.0F, 0.4F);
                    }
                }

                // resultKind 0, resultKind 1 and any other value give the loss, win and draw
                // texts. In gameType 4 the winner's name depends on vsCpu, cpuBatsFirst, betMode
                // and teamMode, and resultKind 0 names the side that resultKind 1 does not.
                if (game.resultKind == 0) {
                    if (GameData.gameType != 4) {
                        GameAssets.tapFont.drawText(spriteBatch, "YOU LOST", 198.0F, 170.0F, 12.0F, 16.0F);
                    } else if (GameData.vsCpu != 0) {
                        if (GameData.cpuBatsFirst != 0) {
                            GameAssets.tapFont.drawText(spriteBatch, "YOU WON", 210.0F, 170.0F, 12.0F, 16.0F);
                        } else {
                            GameAssets.tapFont.drawText(spriteBatch, "CPU WON", 210.0F, 170.0F, 12.0F, 16.0F);
                        }
                    } else if (GameData.betMode != 0) {
                        GameAssets.tapFont.drawText(spriteBatch, GameData.playerNames.get(GameData.selectedPlayer) + " WON", 240 - (GameData.playerNames.get(GameData.selectedPlayer) + " WON").length() * 6 + 6, 170.0F, 12.0F, 16.0F);
                    } else if (GameData.teamMode != 0) {
                        GameAssets.tapFont.drawText(spriteBatch, "P2-P4 WON", 192.0F, 170.0F, 12.0F, 16.0F);
                    } else {
                        GameAssets.tapFont.drawText(spriteBatch, "P2 WON", 210.0F, 170.0F, 12.0F, 16.0F);
                    }
                } else {
                    if (game.resultKind != 1) {
                        GameAssets.tapFont.drawText(spriteBatch, "MATCH DRAW", 180.0F, 170.0F, 12.0F, 16.0F);
                    } else if (GameData.gameType != 4) {
                        GameAssets.tapFont.drawText(spriteBatch, "YOU WON", 198.0F, 170.0F, 12.0F, 16.0F);
                    } else if (GameData.vsCpu != 0) {
                        if (GameData.cpuBatsFirst != 0) {
                            GameAssets.tapFont.drawText(spriteBatch, "CPU WON", 210.0F, 170.0F, 12.0F, 16.0F);
                        } else {
                            GameAssets.tapFont.drawText(spriteBatch, "YOU WON", 210.0F, 170.0F, 12.0F, 16.0F);
                        }
                    } else if (GameData.betMode != 0) {
                        GameAssets.tapFont.drawText(spriteBatch, GameData.playerNames.get(GameData.playerIndex) + " WON", 240 - (GameData.playerNames.get(GameData.playerIndex) + " WON").length() * 6 + 6, 170.0F, 12.0F, 16.0F);
                    } else if (GameData.teamMode != 0) {
                        GameAssets.tapFont.drawText(spriteBatch, "P1-P3 WON", 192.0F, 170.0F, 12.0F, 16.0F);
                    } else {
                        GameAssets.tapFont.drawText(spriteBatch, "P1 WON", 210.0F, 170.0F, 12.0F, 16.0F);
                    }
                }

                // The left circle holds opponentWins and the right one playerWins, each centered
                // at 7.5 units per digit. The labels above them follow the same mode checks as the
                // winner text.
                spriteBatch.drawSprite(120.0F, 170.0F, 76.0F, 80.0F, GameAssets.scoreCircle);
                GameAssets.smallFont.drawTextAlpha(spriteBatch, "" + CricketGame.opponentWins, 128.0F - ("" + CricketGame.opponentWins).length() * 7.5F, 170.0F, 18.0F, 24.0F, 0.9F);
                spriteBatch.drawSprite(360.0F, 170.0F, 76.0F, 80.0F, GameAssets.scoreCircle);
                GameAssets.smallFont.drawTextAlpha(spriteBatch, "" + CricketGame.playerWins, 368.0F - ("" + CricketGame.playerWins).length() * 7.5F, 170.0F, 18.0F, 24.0F, 0.9F);
                if (GameData.gameType == 3) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "WON", 108.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                } else if (GameData.gameType == 4) {
                    if (GameData.vsCpu == 0) {
                        if (GameData.betMode != 0) {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, GameData.playerNames.get(GameData.playerIndex), 120 - (GameData.playerNames.get(GameData.playerIndex)).length() * 6 + 6, 226.0F, 12.0F, 16.0F, 0.9F);
                        } else if (GameData.teamMode == 0) {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, "P1", 114.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                        } else {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, "P1-P3", 96.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                        }
                    } else if (GameData.cpuBatsFirst != 0) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "CPU", 108.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "YOU", 108.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                    }
                } else {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "YOU", 108.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                }

                if (GameData.gameType == 1) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "CPU", 348.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                } else if (GameData.gameType == 2) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "NET", 348.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                } else if (GameData.gameType == 4) {
                    if (GameData.vsCpu == 0) {
                        if (GameData.betMode != 0) {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, GameData.playerNames.get(GameData.selectedPlayer), 360 - GameData.playerNames.get(GameData.selectedPlayer).length() * 6 + 6, 226.0F, 12.0F, 16.0F, 0.9F);
                        } else if (GameData.teamMode != 0) {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, "P2-P4", 336.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                        } else {
                            GameAssets.tapFont.drawTextAlpha(spriteBatch, "P2", 354.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                        }
                    } else if (GameData.cpuBatsFirst != 0) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "YOU", 348.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "CPU", 348.0F, 226.0F, 12.0F, 16.0F, 0.9F);
                    }
                }
                GameAssets.smallFont.drawTextAlpha(spriteBatch, "SERIES OF 3 GAMES", 142.0F, 24.0F, 12.0F, 15.0F, (1.0F - game.timeScale) * 0.8F);
            }
        } else {
            scoreText = "" + game.score;
            // Solo result: the score in 24.5-wide glyphs, started 14 units left of 240 per glyph
            // and then moved 15 right.
            GameAssets.tapFont.drawText(spriteBatch, "" + scoreText, 240 - scoreText.length() * 28 / 2 + 15, 258.0F, 24.5F, 32.0F);
            if (MainActivity.instance.rankState == 1) {
                spriteBatch.drawSpriteAlpha(344.0F, 260.0F, 34.0F, 26.0F, GameAssets.batIcon, (1.0F - game.timeScale) * 0.7F);
                spriteBatch.drawSpriteAlpha(132.0F, 258.0F, 28.6F, 34.0F, GameAssets.shopButton, (1.0F - game.timeScale) * 0.7F);
                spriteBatch.drawSprite(240.0F, 210.0F, 274.0F, 25.0F, GameAssets.shade);
                // An achievementTier of 1 titles the board weekly; any other value titles it
                // daily.
                if (GameData.achievementTier == 1) {
                    GameAssets.smallFont.drawText(spriteBatch, "Weekly Global Score", 132.0F, 210.0F, 12.0F, 15.0F);
                } else {
                    GameAssets.smallFont.drawText(spriteBatch, "Daily Global Score", 138.0F, 210.0F, 12.0F, 15.0F);
                }

                // The three leaderboard rows sit at y 180, 155 and 130. playerRow puts a highlight
                // at playerRow × 25 + 155, so 1, 0 and -1 mark the top, middle and bottom rows,
                // and -2 marks none. The marked row's name also switches from faded tapFont to
                // smallFont.
                spriteBatch.drawSpriteAlpha(240.0F, 180.0F, 274.0F, 25.0F, GameAssets.shade, 0.4F);
                spriteBatch.drawSpriteAlpha(240.0F, 155.0F, 274.0F, 25.0F, GameAssets.shade, 0.4F);
                spriteBatch.drawSpriteAlpha(240.0F, 130.0F, 274.0F, 25.0F, GameAssets.shade, 0.4F);
                if (MainActivity.instance.playerRow != -2) {
                    spriteBatch.drawSprite(240.0F, MainActivity.instance.playerRow * 25 + 155, 274.0F, 25.0F, GameAssets.shade);
                }

                if (MainActivity.instance.playerRow == 1) {
                    GameAssets.smallFont.drawText(spriteBatch, MainActivity.instance.firstPlace, 114.0F, 180.0F, 12.0F, 16.0F);
                } else {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, MainActivity.instance.firstPlace, 114.0F, 180.0F, 12.0F, 15.0F, 0.7F);
                }

                // score1 of -1 draws the arrow beside the top row. For the middle row, score2 of
                // -1 draws it and -2 draws it flipped vertically; for the bottom row, score3 of -2
                // draws the flipped arrow. Each arrow is at full alpha on the player's row and 0.4
                // elsewhere.
                if (MainActivity.instance.score1 == -1) {
                    if (MainActivity.instance.playerRow == 1) {
                        spriteBatch.drawSprite(340.0F, 180.0F, 12.0F, 15.0F, GameAssets.arrowLeft);
                    } else {
                        spriteBatch.drawSpriteAlpha(340.0F, 180.0F, 12.0F, 15.0F, GameAssets.arrowLeft, 0.4F);
                    }
                }

                if (MainActivity.instance.playerRow == 0) {
                    GameAssets.smallFont.drawText(spriteBatch, MainActivity.instance.secondPlace, 114.0F, 155.0F, 12.0F, 16.0F);
                } else {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, MainActivity.instance.secondPlace, 114.0F, 155.0F, 12.0F, 15.0F, 0.7F);
                }

                if (MainActivity.instance.score2 == -1) {
                    if (MainActivity.instance.playerRow != 0) {
                        spriteBatch.drawSpriteAlpha(340.0F, 155.0F, 12.0F, 15.0F, GameAssets.arrowLeft, 0.4F);
                    } else {
                        spriteBatch.drawSprite(340.0F, 155.0F, 12.0F, 15.0F, GameAssets.arrowLeft);
                    }
                } else if (MainActivity.instance.score2 == -2) {
                    if (MainActivity.instance.playerRow != 0) {
                        spriteBatch.drawSpriteAlpha(340.0F, 155.0F, 12.0F, -15.0F, GameAssets.arrowLeft, 0.4F);
                    } else {
                        spriteBatch.drawSprite(340.0F, 155.0F, 12.0F, -15.0F, GameAssets.arrowLeft);
                    }
                }

                if (MainActivity.instance.playerRow == -1) {
                    GameAssets.smallFont.drawText(spriteBatch, MainActivity.instance.thirdPlace, 114.0F, 130.0F, 12.0F, 16.0F);
                } else {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, MainActivity.instance.thirdPlace, 114.0F, 130.0F, 12.0F, 15.0F, 0.7F);
                }

                if (MainActivity.instance.score3 == -2) {
                    if (MainActivity.instance.playerRow == -1) {
                        spriteBatch.drawSprite(340.0F, 130.0F, 12.0F, -15.0F, GameAssets.arrowLeft);
                    } else {
                        spriteBatch.drawSpriteAlpha(340.0F, 130.0F, 12.0F, -15.0F, GameAssets.arrowLeft, 0.4F);
                    }
                }

                // "RANK " adds 5 glyphs to the name, so the text is centered near 245 at 8 units
                // per glyph. Example: a 2-character name starts at 245 - 56 = 189.
                GameAssets.tapFont.drawTextAlpha(spriteBatch, "RANK " + MainActivity.instance.topPlayerName, 245 - (MainActivity.instance.topPlayerName.length() + 5) * 8, 82.0F, 16.0F, 20.0F, (1.0F - game.timeScale) * 0.8F);
                GameAssets.smallFont.drawTextAlpha(spriteBatch, "Tap To Retry", 184.0F, 26.0F, 9.6F, 12.0F, (1.0F - game.timeScale) * 0.8F);
                if (isNewBest == 0) {
                    // Without a new best, the stored best is shown in a shaded bar 10 units per
                    // glyph plus 16 wide. Example: "BEST 120" has 8 glyphs, so the bar is 96 wide
                    // and the text starts at 204.5.
                    bestScoreText = "BEST " + GameData.bestScore;
                    spriteBatch.drawSpriteAlpha(240.0F, 290.0F, bestScoreText.length() * 10 + 16, 22.0F, GameAssets.shade, 1.0F - game.timeScale);
                    GameAssets.smallFont.drawTextAlpha(spriteBatch, bestScoreText, 244.5F - bestScoreText.length() * 5, 290.0F, 10.0F, 12.0F, (1.0F - game.timeScale) * 0.9F);
                }
            } else {
                spriteBatch.drawSpriteAlpha(240.0F, 225.0F, 270.0F, 10.0F, GameAssets.shade, (1.0F - game.timeScale) * 0.4F);
                spriteBatch.drawSpriteAlpha(347.0F, 140.0F, 34.0F, 26.0F, GameAssets.batIcon, (1.0F - game.timeScale) * 0.7F);
                spriteBatch.drawSpriteAlpha(132.0F, 139.0F, 28.6F, 34.0F, GameAssets.shopButton, (1.0F - game.timeScale) * 0.7F);
                // In the unranked layout the best score appears only once it is above 0.
                if (GameData.bestScore > 0) {
                    bestScoreText = "" + GameData.bestScore;
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, bestScoreText, 240.0F - bestScoreText.length() * 7.5F + 3.4F, 185.0F, 15.0F, 20.0F, (1.0F - game.timeScale) * 0.7F);
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "Best", 222.8F, 162.0F, 10.0F, 10.0F, (1.0F - game.timeScale) * 0.7F);
                }

                spriteBatch.drawSpriteAlpha(240.0F, 105.0F, 270.0F, 10.0F, GameAssets.shade, (1.0F - game.timeScale) * 0.4F);

                try {
                    // Signed-in players see only "Tap To Retry". Others also get the global-rank
                    // prompt, whose band updateResults treats as a sign-in tap. An exception here
                    // falls back to the signed-in text.
                    if (MainActivity.instance.isSignedIn() && MainActivity.instance.apiClient != null) {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "Tap To Retry", 172.0F, 74.0F, 12.0F, 15.0F, (1.0F - game.timeScale) * 0.8F);
                    } else {
                        GameAssets.tapFont.drawTextAlpha(spriteBatch, "CHECK YOUR GLOBAL RANK", 114.0F, 74.0F, 12.0F, 15.0F, (1.0F - game.timeScale) * 0.8F);
                        GameAssets.smallFont.drawTextAlpha(spriteBatch, "Tap To Retry", 184.0F, 26.0F, 9.6F, 12.0F, (1.0F - game.timeScale) * 0.8F);
                    }
                } catch (Exception e) {
                    GameAssets.tapFont.drawTextAlpha(spriteBatch, "Tap To Retry", 172.0F, 74.0F, 12.0F, 15.0F, (1.0F - game.timeScale) * 0.8F);
                }
            }
        }

        // The banner takes the spot the BEST line would use, and it is shown only in gameType 0.
        if (isNewBest == 1 && GameData.gameType == 0) {
            spriteBatch.drawSprite(240.0F, 290.0F, 80.0F, 27.0F, GameAssets.newBestBanner);
        }

    }

    /**
     * Only active play turns into the quit dialog on pause; every other state is left as it is.
     */
    @Override
    public void pause() {
        if (screenState == 1) {
            screenState = 2;
        }
    }

    @Override
    public void update(float delta) {
            if (gamesPlayed == 1) {
                glGame.setScreen(new CricketGameScene(glGame, 0, 1, false));
                return;
            }

            // The tweens, the Wobbler and the pulse, fade and wobble animations all run on the raw
            // delta, before the clamp below.
            screenFlash.update(delta);
            transitionFade.update(delta);
            shakeEffect.update(delta);

            position.update(delta);

            // pulse animation
            pulseScale += 0.15f * delta * pulseDirection;
            // pulseScale moves 0.15 per second between 1.0 and 1.15 and reverses at each end, so
            // one sweep takes about one second.
            if (pulseScale < 1.0f) {
                pulseScale = 1.0f;
                pulseDirection = 1.0f;
            } else if (pulseScale > 1.15f) {
                pulseScale = 1.15f;
                pulseDirection = -1.0f;
            }

            // fade out message
            if (messageAlpha > 0) {
                messageAlpha -= 0.3f * delta;
                if (messageAlpha < 0) {
                    messageAlpha = 0;
                }
            }

            // wobble rotation
            wobbleAngle += 10f * delta * wobbleDirection;
            // wobbleAngle moves 10 per second between -20 and 20, so one sweep takes 4 seconds.
            if (wobbleAngle < -20) {
                wobbleAngle = -20;
                wobbleDirection = 1;
            } else if (wobbleAngle > 20) {
                wobbleAngle = 20;
                wobbleDirection = -1;
            }

            // With music on, the volume is lowered while the score is under 3, settled from 3
            // upward, and raised on the results state 4.
            if (GameData.musicEnabled) {
                if (screenState != 4) {
                    if (game.score < 3) {
                        GameData.lowerVolume(delta);
                    } else {
                        GameData.settleVolume(delta);
                    }
                } else {
                    GameData.raiseVolume(delta);
                }
            }
            // Frames longer than 0.017 seconds are cut to 0.017. A 0.05-second frame therefore
            // advances elapsed and the match by only 0.017, so the game slows down rather than
            // jumping.
            delta = delta > 0.017F ? 0.017F : delta;
            // An exception from a state handler ends this update with nothing reported, and that
            // also skips the back-press check below.
            try {
                elapsed += delta;
                switch (screenState) {
                    case 0:
                        leaveIntro(delta);
                        break;

                    case 1:
                        updateGameplay(delta);
                        break;

                    case 2:
                    case 5:
                        handleTouch();
                        break;

                    case 3:
                        setIdleState();
                        break;

                    case 4:
                    case 6:
                        updateResults(delta);
                    break;
                }
                // A back press outside the dialog is handled after the state step:
                // handleExitOrRestart opens the dialog mid-game, or else leaves. While the dialog
                // shows, handleTouch consumes pendingAction 1 itself.
                if (screenState != 2 && pendingAction == 1) {
                    pendingAction = 0;
                    handleExitOrRestart();
                }
            } catch (Exception ex) {

            }
    }

    /**
     * Coming back puts a paused game, which shows as the quit dialog, straight back into play; a
     * dialog opened by the back button is closed the same way.
     */
    @Override
    public void resume() {
        if (screenState == 2) {
            screenState = 1;
        }
    }

    @Override
    public void present(float delta) {
        try {
            gl = glGraphics.getGL();
            GLES10.glClear(GL10.GL_COLOR_BUFFER_BIT);
            GLES10.glEnable(GL10.GL_TEXTURE_2D);

            // playfield.updateCamera runs before the HUD viewport matrices are set. Everything in
            // the batch below therefore uses the 480 by 320 HUD projection, mirrored when
            // GameData.mirrored was set at construction.
            playfield.updateCamera(delta);
            viewport.setViewportAndMatrices();

            GLES10.glEnable(GL10.GL_BLEND);
            GLES10.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
            // All layers and overlays go into this one batch on GameAssets.myItemsTexture, which
            // endBatch flushes after the overlays.
            spriteBatch.beginBatch(GameAssets.myItemsTexture);
            switch (screenState) {
                case 0:
                    drawTapToStart(delta);
                    break;

                case 1:
                    drawStartScreen();
                    break;

                case 2:
                case 5:
                    drawQuitDialog();
                    break;

                case 3:
                    drawScoreOverlay();
                    break;

                case 4:
                case 6:
                    drawResults();
                    break;

            }
            // overlays drawn over everything
            if (screenFlash.running != 0) {
                spriteBatch.drawSpriteAlpha(240, 160, 490, 326, GameAssets.shade, screenFlash.value);
            }
            if (messageAlpha > 0) {
                spriteBatch.drawSpriteAlpha(240, 160, 490, 326, GameAssets.background, messageAlpha);
                // The message is centered near 250 at 15 units per glyph. Example: "800 COINS WON"
                // has 13 glyphs, so x = 250 - 195 = 55.
                GameAssets.tapFont.drawTextAlpha(spriteBatch, message, 250 - message.length() * 15, 160, 30, 50, messageAlpha);
            }

            if (GameData.darkModeAlpha != 0) {
                spriteBatch.drawSpriteAlpha(240, 160, 490, 330, GameAssets.shade, GameData.darkModeAlpha);
            }
            spriteBatch.endBatch();
            GLES10.glDisable(GL10.GL_BLEND);
        } catch (Exception ex) {

        }
    }

    @Override
    public void dispose() {

    }

    /**
     * Only records the press. update acts on it after its next state step, or handleTouch does if
     * the dialog is showing.
     */
    @Override
    public void onBackPressed() {
        pendingAction = 1;
    }

    // Mid-game this opens the quit dialog; on the title screen it closes the app, otherwise it returns to the title screen.
    public void handleExitOrRestart() {
        // Mid-game, meaning not finished, not on the title and with no dialog yet, the quit dialog
        // opens and pendingStart marks it. Nothing is saved at this point.
        if (game.state != 2 && screenState != 2 && game.ballState != -1) {

            screenState = 2;
            pendingAction = 0;
            pendingStart = 1;
            return;
        }


        // On the title screen the app closes. Before that it disconnects, pauses the music, clears
        // the series counters and saves settings with the unchanged bestScore.
        if (game.ballState == -1) {
            MainActivity.instance.requestDisconnect();

            if (GameData.musicEnabled && GameAssets.music.isPlaying()) {
                GameAssets.music.pause();
            }
            CricketGame.playerWins = 0;
            CricketGame.opponentWins = 0;
            GameData.saveSettings(GameAssets.game.getFileIO(), GameData.bestScore);
            glGame.finish();
        } else {
            // Otherwise the game is left: the music goes back to full volume, and online play
            // leaves its room.
            GameAssets.music.setVolume(1.0F);
            if (GameData.gameType == 2) {
                // An online game left before it finished is recorded with setOutcome(0, 1), marked
                // with onlineEndReason 3, and the room is left. The method returns without building a new
                // scene. This applies only if aimGuide.sent is 0 and idleTimer is at most 7 s.
                if (game.state != 2 && game.aimGuide.sent == 0 && game.idleTimer <= 7.0F) {
                    game.setOutcome(0, 1);
                    GameData.onlineEndReason = 3;
                    MainActivity.instance.requestLeaveRoom();
                    return;
                }
                MainActivity.instance.requestLeaveRoom();
            }

            if (GameData.gameType == 3) {
                if (game.state != 2) {
                    // An unfinished chase is saved with its target, balls left and score. The next
                    // chase start reads them back from savedChaseTarget, savedChaseBalls and savedChaseScore.
                    GameData.saveSavegame(GameAssets.game.getFileIO(), game.targetScore, game.ballsLeft, game.score);
                    Analytics.showToast("Game Saved");
                }
            }

            // Cross-scene state is cleared before the new scene is built, and screenState 5 keeps
            // this scene on the dialog layer until the switch.
            GameData.noBalls = 0;
            currentInstance = null;
            GameData.betMode = 0;
            GameData.shopPriceC = 0;
            screenState = 5;
            // Settings are saved with lastScore in the same cases where the end-of-game block
            // keeps a score. Unfinished vsCpu games are also saved when in innings 0 with
            // cpuBatsFirst 0 or in innings 1 with cpuBatsFirst 1.
            if (GameData.gameType == 0 || GameData.gameType == 3 || game.state != 2 && GameData.vsCpu == 1 && (GameData.innings == 0 && GameData.cpuBatsFirst == 0 || GameData.innings == 1 && GameData.cpuBatsFirst == 1) || game.state == 2 && GameData.vsCpu == 1 && (GameData.innings == 1 && GameData.cpuBatsFirst == 0 && GameData.firstInningsScore != -1 || GameData.innings == 1 && GameData.cpuBatsFirst == 1 && GameData.firstInningsScore == -1)) {
                GameData.saveSettings(GameAssets.game.getFileIO(), lastScore);
            }
            activeGame = null;
            // Mirroring, innings and firstInningsScore go back to their defaults, so the next
            // scene starts unmirrored in innings 0.
            GameData.setMirrored(false);
            GameData.firstInningsScore = -1;
            GameData.innings = 0;
            if (GameData.gameType == 4 && GameData.vsCpu == 0 && GameData.teamMode == 1) {
                // 6 is ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE. It is requested only when
                // leaving the gameType 4 team layout (teamMode 1 with vsCpu 0).
                MainActivity.instance.setRequestedOrientation(6);
            }
            GameData.teamMode = 0;
            GameData.gameType = 0;
            GameData.onlineEndReason = 0;
            // The replacement is built as restored, so its constructor sets gameType 0 again.
            glGame.setScreen(new CricketGameScene(glGame, 0, 1, true));
        }
    }
}
