/*
 * Runs one cricket match, either a single innings or two sides taking turns ball by ball, and is
 * advanced once per frame by update. Each frame, update moves the batter, the bowler figure and
 * the ball. It releases a new delivery when the bowler's run-up ends, judges a swing tap against a
 * timing window around the batter, and launches the hit at once or after a delay. When the bowler
 * figure is back in mode 0 with the ball idle, updateScoring turns the ball's distance into runs
 * and then resolveOutcome decides whether play has ended, setting state 2 and resultKind.
 * Behaviour is switched throughout by static settings in GameData such as gameType, innings,
 * vsCpu, betMode and tutorialActive, and the chase mode 3 also reads and saves its progress there.
 * The static fields playerWins, opponentWins, pendingState and the light values outlive one
 * instance, and setOutcome can end an online match from outside the normal flow.
 */
package com.bravevan.cricketblack2;

import android.content.pm.ActivityInfo;
import android.view.KeyEvent;

import com.game.framework.Sound;
import com.game.framework.math.Rectangle;
import com.game.framework.math.Vector2;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class CricketGame {
    /**
     * Read once by the constructor. A value of 1 is cleared there and plays the start whistle,
     * unless the game is built with instant true.
     */
    static int soundPending;
    public static float speedScale = 8.0f;
    /**
     * Static, so the counts carry over to the next CricketGame. resolveOutcome adds to them and
     * setOutcome overwrites them with 0 and 2.
     */
    public static int playerWins;
    public static int opponentWins;
    /**
     * Static light values chosen by the constructor, each in [0, 0.5) outside the tutorial.
     */
    public static float lightAngle;
    public static float lightMag;
    public static float lightZ;
    public static final Vector2 GRAVITY = new Vector2(0.0f, -4.6f);
    /**
     * Static queue for the batting side. update copies it into batMode only while batMode is -1,
     * and clears it back to -1 on every frame that is not ended.
     */
    public static int pendingState = -1;
    /**
     * Random bowling speed for modes other than 4, computed as (nextFloat + 0.6) * -14, so it lies
     * in (-22.4, -8.4].
     */
    float pitchSpeed;
    /**
     * Runs the player must reach in the chase branch of resolveOutcome, set by pickTargetScore.
     */
    int targetScore;
    float launchLift;
    float launchSpin;
    /**
     * Snapshot of the ball and the score, taken whenever a ball is played, missed or passes, and
     * filled just before MainActivity.instance.syncMatch is called in mode 2.
     */
    float hitX;
    float ballPosX;
    float ballPosY;
    float ballVelX;
    float ballVelY;
    int hitFlag;
    int leftHit;
    int altHitFlag;
    int lateFlag;
    /**
     * The opponent's recorded ball in mode 2. It holds where and how the ball was bowled, the x at
     * which the shot was made, the shot itself, whether it missed, had no swing, was delayed or
     * stepped back, and the opponent score to show. update replays these while batMode is 1.
     */
    float replayBowlX;
    float replayBowlY;
    float replayBowlSpeed;
    float replayBowlLift;
    float replayBowlSpin;
    float replayHitAt;
    float replayShotX;
    float replayShotY;
    float replayShotSpeed;
    float replayShotLift;
    int replayMissed;
    int replayNoSwing;
    int replayDelayed;
    int replayStepBack;
    int replayOppScore;
    int savedScore;
    /**
     * The last delivery chosen outside mode 4. launchX and launchY copy the ball position at
     * release.
     */
    float launchX;
    float launchY;
    float launchSpeed;
    /**
     * Distance of the resting ball as position.x / 10, which updateScoring maps to runs.
     */
    float runsDistance;
    public String[] labels = new String[5];
    float prevX = -1.0f;
    float prevY = -1.0f;
    /**
     * bowler is put at x 25 by the starting tap.
     */
    public final Bowler bowler = new Bowler(1.0f, 4.6f);
    public final Bowler batsmanSprite = new Bowler(1.0f, 4.6f);
    /**
     * The batsman at x 2. Its position.x + 0.5 is the timing point that every swing, computer
     * swing point and delayed shot is measured against.
     */
    public final Batter batter = new Batter(2.0f, 2.63f, 0);
    /**
     * The bowler's figure. It is created at x 9.9, put back at 25 after each ball, and carries the
     * ball while in mode 2. swingFinished marks the moment of release.
     */
    public final Batter bowlerFigure;
    public final Ball ball;
    public final Messages messages;
    Trail leftRocket;
    Trail rightRocket;
    Burst leftFirework;
    Burst rightFirework;
    public final Stump pitch;
    /**
     * Balls left for the player side: 10, or 3 in mode 2. One is spent at each release while
     * batMode is 0. A hit resting at 13 or more adds one ball, and one at 18.5 or more adds
     * another.
     */
    int ballsLeft;
    /**
     * Bounds of the aim marker speed, minSpeed + speedRange * nextFloat. When the player bowls
     * against the computer, minSpeed moves in steps of 10 between 10 and 30.
     */
    float minSpeed;
    float speedRange;
    int heightStage;
    /**
     * Alternates between 0 and 1 so the screen orientation can flip after each ball.
     */
    int orientationToggle;
    /**
     * 0, 1 or 2 from the distance of the player's last hit. oppBonusTier holds the same for the
     * opponent.
     */
    int bonusTier;
    float timeScale;
    /**
     * Time spent in the run-up, reset at each new ball and at each release.
     */
    float idleTimer;
    /**
     * Make the crowd sounds at 110 and at 130 play once per ball. Both are cleared at release.
     */
    int reached110;
    int reached130;
    /**
     * Becomes 1 once the current ball has been played, missed or has passed. It speeds up the rest
     * of the ball and stops later taps from counting as swings.
     */
    int ballDone;
    /**
     * Must be 0 for a new ball to start. The starting tap sets it to 0.
     */
    int frozen;
    int sixes;
    int ballsBowled;
    /**
     * 1 after a miss or an early or late tap. Outside mode 4 it allows an easier straight next
     * ball, and in mode 2 replays it is overwritten by replayMissed.
     */
    int lastOutcome;
    /**
     * Has two roles. While a swing is judged it holds the timing offset, and afterwards it holds
     * the speed of a delayed shot. Any nonzero value means a shot is waiting for the ball to reach
     * the bat.
     */
    float pendingLength;
    /**
     * 1 marks a lofted shot, which scores 6 instead of 4 at boundary distance. It is reset at each
     * release.
     */
    int shotType;
    /**
     * Launch speed for mode 4 deliveries, set as -(value * 1.75 + 8.4), where value is either a
     * random number in [0, 7.6) or touchPos.y.
     */
    float ballSpeed;
    /**
     * Passed as the fourth argument of ball.launch in mode 4 and copied into ball.spin. It is
     * computed as value * 0.1 + 1.
     */
    float speedLimit;
    /**
     * Set to 1 in mode 4 once mirrored is set or the player steers the ball in flight. It ends the
     * freeze at the top of update and selects the random lift at release.
     */
    int autoBowl;
    /**
     * Remembers which footstep played last, and is reset to 1 with each new ball.
     */
    int blinkState;
    /**
     * 1 only until the first new-ball pass, so that pass starts play without scoring a ball.
     */
    int firstBall;
    int scoreFlag;
    public final Blinker aimGuide;
    /**
     * 1 while an opponent's recorded ball waits to be replayed in mode 2. It also lets the bowler
     * figure begin the delivery when the opponent bats.
     */
    int pendingReplay;
    /**
     * 0 for the sync sent on the first mode 2 frame, and 1 for each sync sent after a ball is
     * played.
     */
    int syncKind;
    int opponentShoeLevel;
    int opponentBatLevel;
    int opponentHeadGearLevel;
    int opponentBowlerShoeLevel;
    int opponentBowlerHeadGearLevel;
    int opponentBigBall;
    int scrollMode;
    int pendingInput;
    int spareU;
    int spareV;
    /**
     * Makes the mode 2 start-up sync run once per game.
     */
    int startupDone;
    float turnTimeLeft;
    int spareC;
    float opponentTurnLeft;
    float spareLimitC;
    float shakeOffset;
    public final Effects effects;
    /**
     * Set to 1 by the starting tap and cleared when a ball is played or passes. While it is 1,
     * alpha fades to 0 and updateScoring discards the ball's result.
     */
    int inReplay;
    int callCount;
    int nextAction;
    int phase;
    int phaseCount;
    float animX;
    float animY;
    int maxBalls;
    int round;
    int spareAv;
    int ballBonus;
    int spareAw;
    int spareAx;
    float difficulty;
    int betActive;
    int betChoice;
    int bowlWin;
    float spareSpin;
    float windX;
    float windAlpha;
    int gameMode;
    int spareAf;
    public final Random random;
    /**
     * Chosen in the constructor within (-4, 4) when windEnabled is set and the game is not
     * instant.
     */
    float aimOffset;
    float aimTarget;
    /**
     * Position of the aim marker in [-5, 5]. Its absolute value decides how far from the timing
     * point the computer's swing point lands.
     */
    float curveOffset;
    /**
     * Signed speed of the aim marker. Its sign flips, with a new random size, each time the marker
     * reaches 5 or -5.
     */
    float swingRate;
    /**
     * -1 while an instant game waits for its starting tap, then 0. New balls start only when it is
     * not -1.
     */
    int ballState;
    /**
     * Overlay fade: 1 while waiting for the starting tap, then lowered by dt down to 0 after it.
     */
    float alpha;
    float zoomLow;
    float zoomStep;
    float zoomHigh;
    float zoomBase;
    /**
     * Reused as the start point for both crowd rockets.
     */
    Vector2 aimPoint;
    Rectangle hitBox;
    public final List<Object> overlays;
    public List<Object> extraItems;
    /**
     * The opponent side's balls left and runs. updateScoring changes them while batMode is 1.
     */
    int oppBalls;
    int oppScore;
    int oppBonusTier;
    int opponentScore;
    /**
     * -1 until play ends, then 0, 1 or 2, where 2 is a tie. Which side 0 and 1 favour depends on
     * the branch of resolveOutcome that set them.
     */
    int resultKind;
    public int score;
    /**
     * 0 while the player bats and 1 while the opponent bats. -1 means mode 2 is waiting for
     * pendingState before play starts.
     */
    int batMode;
    int lastRuns;
    float spareScale;
    int spareCounter;
    /**
     * Ball x at which the computer swings, on the first frame the ball is at or below it. The
     * constructor's value in [1, 2) is replaced as play goes on.
     */
    float targetDistance;
    /**
     * 60 trail dots are created up front.
     */
    Dot[] trailDots;
    /**
     * Used as the loop index while trailDots are filled, then as a 0 or 1 flag in the tutorial
     * check of update.
     */
    int slot;
    int spinStep;
    int spinIndex;
    int spinCount;
    float spinRate;
    public final List<Object> fieldersDrawn;
    public final List<Object> ballsDrawn;
    public final Cloud scoreText;
    public final Listener listener;
    public float depth;
    /**
     * 2 once play has ended. resolveOutcome and setOutcome return early when it is already 2, so a
     * result is counted only once.
     */
    public int state;
    int playerSide;
    int spareL;
    int spareCb;
    float spareCc;
    int spareCount;
    /**
     * 1 once the tutorial hint has been shown and the ball snapped to the timing point.
     */
    int tapHintState;
    int spareCe;
    Rectangle batBox;

    /**
     * Builds the starting state from GameData. With instant true the game waits in ballState -1
     * for a starting tap, and the wind offset and the mode 3 attempt count are skipped. Mode 2
     * gives each side 3 balls instead of 10.
     */
    public CricketGame(Listener listener, Boolean instant) {
        batter.swingBat(30.0f);
        bowlerFigure = new Batter(9.9f, 2.63f, 1);
        ball = new Ball(25.0f, 2.63f);
        messages = new Messages();
        leftRocket = new Trail(0.0f, 0.0f, 0, 1.5f, 6.0f, 6.0f);
        rightRocket = new Trail(0.0f, 0.0f, 0, 1.5f, 6.0f, 6.0f);
        leftFirework = new Burst(0.0f, 0.0f);
        rightFirework = new Burst(0.0f, 0.0f);
        pitch = new Stump(11.5f, 4.6f);
        Stump.defaultWidth = 1.0f;
        Stump.defaultHeight = 4.0f;
        ballsLeft = 10;
        minSpeed = 10.0f;
        speedRange = 30.0f;
        if (GameData.gameType == 2) {
            ballsLeft = 3;
        }
        heightStage = 0;
        orientationToggle = 0;
        bonusTier = 0;
        timeScale = 1.0f;
        idleTimer = 0.0f;
        reached110 = 0;
        reached130 = 0;
        ballDone = 0;
        frozen = 0;
        sixes = 0;
        ballsBowled = 0;
        lastOutcome = 0;
        pendingLength = 0.0f;
        shotType = 0;
        ballSpeed = 9.0f;
        speedLimit = 1.0f;
        autoBowl = 0;
        blinkState = 1;
        firstBall = 1;
        scoreFlag = 0;
        aimGuide = new Blinker(0.0f, 0.0f);
        // The guide is set up and then stopped. update restarts it with start(..., 1) whenever it
        // is not running.
        aimGuide.start(4.0f, 3.0f, 3.7f, 1.0f, 1.0f, 0);
        aimGuide.stop();
        pendingReplay = 0;
        syncKind = 0;
        opponentShoeLevel = 0;
        opponentBatLevel = 0;
        opponentHeadGearLevel = 0;
        opponentBowlerShoeLevel = 0;
        opponentBowlerHeadGearLevel = 0;
        opponentBigBall = 0;
        scrollMode = 0;
        pendingInput = 0;
        spareU = 0;
        spareV = 0;
        startupDone = 0;
        turnTimeLeft = 10.0f;
        spareC = 0;
        opponentTurnLeft = 10.0f;
        spareLimitC = 10.0f;
        shakeOffset = 0.0f;
        effects = new Effects(0.0f, 0.0f);
        inReplay = 0;
        callCount = 0;
        nextAction = 0;
        phase = 0;
        phaseCount = 0;
        animX = 0.0f;
        animY = 0.0f;
        maxBalls = 10;
        round = 1;
        spareAv = 0;
        ballBonus = 0;
        spareAw = 0;
        spareAx = 0;
        difficulty = 2.5f;
        betActive = 0;
        betChoice = 0;
        bowlWin = 0;
        spareSpin = 0.0f;
        windX = 0.0f;
        windAlpha = 1.0f;
        gameMode = 0;
        spareAf = 0;
        random = new Random();
        aimOffset = 0.0f;
        aimTarget = -1.0f;
        curveOffset = 0.0f;
        // First aim marker speed, positive and in [10, 40).
        swingRate = minSpeed + speedRange * random.nextFloat();
        // A fresh mode 3 chase, with savedChaseTarget 0, picks its target here, after chaseStep
        // may have wrapped.
        if (GameData.gameType == 3 && GameData.savedChaseTarget == 0) {
            // chaseStep wraps back to 0 once it reaches 7, and is saved before the target is
            // drawn.
            if (GameData.chaseStep >= 7) {
                GameData.chaseStep = 0;
                GameData.saveSettings(GameAssets.game.getFileIO(), GameData.bestScore);
            }
            pickTargetScore();
        }
        if (instant) {
            ballState = -1;
            alpha = 1.0f;
        } else {
            alpha = 0.0f;
            ballState = 0;
            // The offset gets a random sign from a coin flip and a size below 4.
            if (GameData.windEnabled) {
                if (random.nextFloat() > 0.5f) {
                    aimOffset = random.nextFloat() * 4.0f;
                } else {
                    aimOffset = random.nextFloat() * -4.0f;
                }
            }
            if (GameData.gameType == 3 && GameData.savedChaseTarget == 0) {
                // Every non-instant start in mode 3 counts as an attempt. For example, chaseStep 0
                // drops to -1, is clamped to 0 and sets floorHit 1. A later win then restarts
                // chaseStep at 1 instead of adding 2.
                GameData.chasesLost++;
                GameData.chaseStep--;
                if (GameData.chaseStep < 0) {
                    GameData.floorHit = 1;
                    GameData.chaseStep = 0;
                } else {
                    GameData.floorHit = 0;
                }
                GameData.saveSettings(GameAssets.game.getFileIO(), GameData.bestScore);
            }
        }
        zoomLow = 240.0f;
        zoomStep = 24.0f;
        zoomHigh = 300.0f;
        zoomBase = 0.0f;
        aimPoint = new Vector2(0.0f, 0.0f);
        hitBox = new Rectangle(5.2f, 3.2f, 1.6f, 1.6f);
        overlays = new ArrayList<>();
        extraItems = new ArrayList<>();
        // The opponent gets the same ball count as the player: 10, or 3 in mode 2.
        oppBalls = 10;
        if (GameData.gameType == 2) {
            oppBalls = 3;
        }
        oppScore = 0;
        oppBonusTier = 0;
        opponentScore = 0;
        resultKind = -1;
        score = 0;
        bonusTier = 0;
        batMode = 0;
        lastRuns = 0;
        batMode = 0;
        if (GameData.gameType == 2) {
            // wait for the opponent to decide who bats first
            batMode = -1;
        }
        spareScale = 0.0f;
        spareCounter = 0;
        // Initial computer swing point in [1, 2), replaced before the computer bats.
        targetDistance = random.nextFloat() + 1.0f;
        spareSpin = 0.0f;
        float jitter;
        // With tutorialActive the light values are fixed at 0, 0 and 0.2. Otherwise each is
        // random in [0, 0.5).
        if (!GameData.tutorialActive) {
            lightAngle = random.nextFloat() * 0.5f;
            lightMag = random.nextFloat() * 0.5f;
            jitter = random.nextFloat() * 0.5f;
        } else {
            lightAngle = 0.0f;
            lightMag = 0.0f;
            jitter = 0.2f;
        }
        lightZ = jitter;
        trailDots = new Dot[60];
        slot = 0;
        while (slot < 60) {
            trailDots[slot] = new Dot(0.0f, 0.0f);
            slot++;
        }
        spinStep = 1;
        spinIndex = 0;
        spinCount = 0;
        spinRate = 0.5f;
        fieldersDrawn = new ArrayList<>();
        ballsDrawn = new ArrayList<>();
        scoreText = new Cloud(0.0f, 0.0f);
        this.listener = listener;
        depth = 0.0f;
        state = 0;
        playerSide = 1;
        spareL = 0;
        spareCb = 0;
        spareCc = 0.0f;
        spareCount = 0;
        tapHintState = 0;
        spareCe = 0;
        // The whistle is consumed even for an instant game, so a pending sound never carries over
        // to the next game.
        if (soundPending == 1) {
            soundPending = 0;
            if (ballState != -1) {
                GameAssets.playSoundAtVolume(GameAssets.whistleStartSound, 0.3f);
            }
        }
        batBox = new Rectangle(0.5f, 0.5f, 2.4f, 4.0f);
        // A leftover onlineEndReason of 1 to 3 would make update skip play and end a mode 2 match
        // at once, so it is cleared here.
        GameData.onlineEndReason = 0;
        // A new match in innings 0 clears the first-innings score to -1. In innings 1 the stored
        // score is kept as the target.
        if (GameData.innings == 0) {
            GameData.firstInningsScore = -1;
        }
    }

    // Adds the runs of the ball just played to the batting side.
    private void updateScoring() {
        // batMode 0 scores for the player with long bands, and the else branch scores for the
        // opponent with shorter ones.
        if (batMode == 0) {
            // lastRuns is overwritten by the bands below. Only runsDistance decides the result,
            // for example position.x 125 gives 12.5.
            lastRuns = (int) ball.position.x / 10;
            runsDistance = ball.position.x / 10.0f;
            float distance = runsDistance;
            // Distances above 12 earn extra balls. For example, position.x 190 gives 19.0, which
            // adds two balls and sets bonusTier 2.
            if (distance > 12.0f) {
                bonusTier = 0;
                if (distance >= 13.0f) {
                    ballsLeft++;
                    bonusTier++;
                }
                if (runsDistance >= 18.5f) {
                    ballsLeft++;
                    bonusTier = 2;
                }
            } else {
                bonusTier = 0;
            }
            // Under 4.5 scores 0, under 7 scores 1, under 9 scores 2 and under 11 scores 3. From
            // 11 up it scores 4, or 6 for a lofted shot. For example, 9.5 gives 3 runs.
            float reach = runsDistance;
            if (reach < 1.5f || reach < 4.5f) {
                lastRuns = 0;
            } else if (reach < 7.0f) {
                lastRuns = 1;
            } else if (reach < 9.0f) {
                lastRuns = 2;
            } else if (reach < 11.0f) {
                lastRuns = 3;
            } else if (reach >= 11.0f) {
                if (shotType == 1) {
                    lastRuns = 6;
                } else {
                    lastRuns = 4;
                }
            }
            score += lastRuns;
            // Reaching 300 caps the score and ends the innings by emptying ballsLeft.
            if (score >= 300) {
                score = 300;
                ballsLeft = 0;
            }
            ballsBowled++;
            if (lastRuns == 6) {
                sixes++;
            }
            // This runs only in mode 4 with vsCpu 1 and the innings and cpuBatsFirst pair at
            // 0/1 or 1/0.
            if (GameData.gameType == 4
                    && (GameData.innings == 0 && GameData.cpuBatsFirst == 1
                    || GameData.innings == 1 && GameData.cpuBatsFirst == 0)
                    && GameData.vsCpu == 1) {
                // the computer picks its timing point for the next ball
                if (playerWins >= opponentWins) {
                    int opponent = oppScore;
                    int own = score;
                    if (opponent == own) {
                        if (random.nextFloat() <= 0.8f) {
                            targetDistance = batter.position.x + random.nextFloat() * 2.5f;
                        } else {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.7f;
                        }
                    } else if (opponent > own) {
                        if (random.nextFloat() <= 0.9f) {
                            targetDistance = batter.position.x + random.nextFloat() * 2.5f;
                        } else {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.7f;
                        }
                    } else if (opponent < own) {
                        // When the player is ahead by 6 or more runs, the wider range is taken
                        // less often. With the series level or ahead, that chance is 0.5 against
                        // 0.7.
                        if (random.nextFloat() <= (opponent <= own - 6 ? 0.5f : 0.7f)) {
                            targetDistance = batter.position.x + random.nextFloat() * 2.5f;
                        } else {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.7f;
                        }
                    }
                } else {
                    int opponent = oppScore;
                    int own = score;
                    if (opponent == own) {
                        if (random.nextFloat() <= 0.75f) {
                            targetDistance = batter.position.x + random.nextFloat() * 2.5f;
                        } else {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.7f;
                        }
                    } else if (opponent > own) {
                        if (random.nextFloat() <= 0.85f) {
                            targetDistance = batter.position.x + random.nextFloat() * 2.5f;
                        } else {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.7f;
                        }
                    } else if (opponent < own) {
                        if (random.nextFloat() <= (opponent <= own - 6 ? 0.45f : 0.65f)) {
                            targetDistance = batter.position.x + random.nextFloat() * 2.5f;
                        } else {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.7f;
                        }
                    }
                }
            }
        } else {
            // Opponent bands are shorter. Above 6 may add balls, at 7 and again at 8. Under 1
            // scores 0, under 3 scores 1, under 4.5 scores 2, under 6 scores 3, and from 6 up it
            // scores 4 or 6. For example, position.x 50 gives 5.0 and 3 runs.
            lastRuns = (int) ball.position.x / 10;
            runsDistance = ball.position.x / 10.0f;
            float distance = runsDistance;
            if (distance > 6.0f) {
                oppBonusTier = 0;
                if (distance >= 7.0f) {
                    oppBalls++;
                    oppBonusTier = 1;
                }
                if (runsDistance >= 8.0f) {
                    oppBalls++;
                    oppBonusTier = 2;
                }
            } else {
                oppBonusTier = 0;
            }
            float reach = runsDistance;
            if (reach < 1.0f) {
                lastRuns = 0;
            } else if (reach < 3.0f) {
                lastRuns = 1;
            } else if (reach < 4.5f) {
                lastRuns = 2;
            } else if (reach < 6.0f) {
                lastRuns = 3;
            } else if (reach >= 6.0f) {
                if (shotType == 1) {
                    lastRuns = 6;
                } else {
                    lastRuns = 4;
                }
            }
            int runs = lastRuns;
            oppScore = oppScore + runs;
            ballsBowled++;
            if (runs == 6) {
                sixes++;
            }
            // Batting goes back to the player after each opponent ball while the player still has
            // balls, so the sides alternate ball by ball.
            if (ballsLeft != 0) {
                batMode = 0;
            }
        }
        // The result is discarded and batting returns to the player.
        if (inReplay == 1) {
            score = 0;
            bonusTier = 0;
            batMode = 0;
            lastRuns = 0;
        }
    }

    // Checks whether the innings or match is over and records the result.
    private void resolveOutcome() {
        // Returning early when already ended keeps wins and saved progress from being counted
        // twice.
        if (state == 2) {
            return;
        }
        if (GameData.gameType == 4) {
            // The mode 4 innings ends when balls run out, or in the second innings as soon as
            // score passes the first-innings score held in firstInningsScore. The first end stores the
            // target and moves to innings 1. The second picks the winner, and a tie counts for
            // both sides.
            if (ballsLeft > 0 && (GameData.innings != 1 || score <= GameData.firstInningsScore)) {
                return;
            }
            state = 2;
            int target;
            if (GameData.innings == 0) {
                // The first innings ends: sides are mirrored, play moves to innings 1 and the
                // player's score becomes the target.
                GameData.mirrored = true;
                GameData.innings = 1;
                target = score;
            } else {
                GameData.setMirrored(false);
                if (score > GameData.firstInningsScore) {
                    playerWins++;
                    resultKind = 0;
                } else if (score < GameData.firstInningsScore) {
                    opponentWins++;
                    resultKind = 1;
                } else {
                    playerWins++;
                    opponentWins++;
                    resultKind = 2;
                }
                target = -1;
            }
            GameData.firstInningsScore = target;
            // Toggles the music: a volume above 0.7 becomes 0, and anything else becomes 1.
            if (GameData.currentVolume > 0.7f) {
                GameData.currentVolume = 0.0f;
                GameAssets.music.setVolume(0.0f);
            } else {
                GameData.currentVolume = 1.0f;
                GameAssets.music.setVolume(1.0f);
            }
            // After the first innings only a quiet whistle plays, with no cheer.
            if (GameData.innings == 0) {
                GameAssets.playSoundAtVolume(GameAssets.whistleOverSound, 0.2f);
                return;
            }
            GameAssets.playSoundAtVolume(GameAssets.whistleOverSound, 0.3f);
        } else if (GameData.gameType != 0) {
            // Chase branch, used for mode 3 and any mode other than 0, 1, 2 and 4. It ends when
            // the balls run out or score reaches targetScore.
            if (GameData.gameType != 1 && GameData.gameType != 2) {
                if (ballsLeft > 0 && score < targetScore) {
                    return;
                }
                state = 2;
                // Clears the saved game, since this chase is finished.
                GameData.saveSavegame(GameAssets.game.getFileIO(), 0, 0, 0);
                if (GameData.currentVolume > 0.7f) {
                    GameData.currentVolume = 0.0f;
                    GameAssets.music.setVolume(0.0f);
                } else {
                    GameData.currentVolume = 1.0f;
                    GameAssets.music.setVolume(1.0f);
                }
                int target = targetScore;
                int own = score;
                // Falling short cuts targetRuns by 30% with integer division, so 50 becomes 35. It
                // is floored per tier at (chaseStep - 1) * 7 + 20, 25 or 30. When the floor
                // applies it is moved by up to 6 either way, so tier 0 with chaseStep 3 gives 34 ±
                // 6.
                if (target > own) {
                    resultKind = 0;
                    playerWins++;
                    GameData.targetRuns -= GameData.targetRuns * 30 / 100;
                    int adjusted;
                    if (GameData.tier == 0) {
                        if (GameData.targetRuns < (GameData.chaseStep - 1) * 7 + 20) {
                            GameData.targetRuns = (GameData.chaseStep - 1) * 7 + 20;
                            if (random.nextFloat() <= 0.5f) {
                                adjusted = GameData.targetRuns - (int) (random.nextFloat() * 7.0f);
                            } else {
                                adjusted = GameData.targetRuns + (int) (random.nextFloat() * 7.0f);
                            }
                            GameData.targetRuns = adjusted;
                        }
                    } else if (GameData.tier == 1) {
                        if (GameData.targetRuns < (GameData.chaseStep - 1) * 7 + 25) {
                            GameData.targetRuns = (GameData.chaseStep - 1) * 7 + 25;
                            if (random.nextFloat() <= 0.5f) {
                                adjusted = GameData.targetRuns - (int) (random.nextFloat() * 7.0f);
                            } else {
                                adjusted = GameData.targetRuns + (int) (random.nextFloat() * 7.0f);
                            }
                            GameData.targetRuns = adjusted;
                        }
                    } else if (GameData.targetRuns < (GameData.chaseStep - 1) * 7 + 30) {
                        GameData.targetRuns = (GameData.chaseStep - 1) * 7 + 30;
                        if (random.nextFloat() <= 0.5f) {
                            adjusted = GameData.targetRuns - (int) (random.nextFloat() * 7.0f);
                        } else {
                            adjusted = GameData.targetRuns + (int) (random.nextFloat() * 7.0f);
                        }
                        GameData.targetRuns = adjusted;
                    }
                } else if (target <= own) {
                    resultKind = 1;
                    opponentWins++;
                    int base;
                    int bonus;
                    // base is the larger of targetScore and targetRuns. bonus is targetRuns times
                    // 5, 6 or 7 by tier. For example, tier 0, targetRuns 40, targetScore 45 and
                    // ballsLeft 2 give 45 + 200 / 100 + 2 = 49.
                    if (target >= GameData.targetRuns) {
                        if (GameData.tier != 0) {
                            if (GameData.tier == 1) {
                                base = targetScore;
                                bonus = GameData.targetRuns * 6;
                            } else {
                                base = targetScore;
                                bonus = GameData.targetRuns * 7;
                            }
                        } else {
                            base = targetScore;
                            bonus = GameData.targetRuns * 5;
                        }
                    } else if (GameData.tier != 0) {
                        if (GameData.tier == 1) {
                            base = GameData.targetRuns;
                            bonus = GameData.targetRuns * 6;
                        } else {
                            base = GameData.targetRuns;
                            bonus = GameData.targetRuns * 7;
                        }
                    } else {
                        base = GameData.targetRuns;
                        bonus = GameData.targetRuns * 5;
                    }
                    GameData.targetRuns = base + bonus / 100;
                    GameData.targetRuns += ballsLeft;
                    // Takes back the loss counted when this chase started in the constructor.
                    GameData.chasesLost--;
                    GameData.chasesWon++;
                    if (GameData.floorHit == 1) {
                        GameData.chaseStep = 1;
                        GameData.floorHit = 0;
                    } else {
                        GameData.chaseStep += 2;
                    }
                    // Once chaseStep reaches 7 the tier rises, and every third tier also raises
                    // capLevel (the cap won).
                    if (GameData.chaseStep >= 7) {
                        GameData.tier++;
                        if (GameData.tier % 3 == 0) {
                            GameData.capLevel++;
                        }
                    }
                    GameAssets.playSound(GameAssets.crowdCheerSound);
                }
                GameAssets.playSoundAtVolume(GameAssets.whistleOverSound, 0.3f);
                return;
            }
            // Modes 1 and 2 end when both sides are out of balls, or when one side is out and the
            // other already leads. For example, ballsLeft 0, oppBalls 2, oppScore 20 and score 15
            // ends play.
            if ((ballsLeft > 0 || oppBalls > 0) && (ballsLeft > 0 || oppScore <= score)
                    && (oppBalls > 0 || score <= oppScore)) {
                return;
            }
            state = 2;
            if (GameData.currentVolume > 0.7f) {
                GameData.currentVolume = 0.0f;
                GameAssets.music.setVolume(0.0f);
            } else {
                GameData.currentVolume = 1.0f;
                GameAssets.music.setVolume(1.0f);
            }
            int opponent = oppScore;
            int own = score;
            // oppScore higher gives resultKind 0 with playerWins counted. score higher gives 1
            // with opponentWins counted. A tie gives 2 and counts both.
            if (opponent > own) {
                resultKind = 0;
                playerWins++;
            } else if (opponent < own) {
                resultKind = 1;
                opponentWins++;
            } else if (opponent == own) {
                resultKind = 2;
                playerWins++;
                opponentWins++;
            }
            GameAssets.playSoundAtVolume(GameAssets.whistleOverSound, 0.3f);
            int wins = playerWins;
            int losses = opponentWins;
            // The cheer plays only when opponentWins exceeds playerWins and the series is decided,
            // that is, at least 3 results or a margin of 2. Wins 0 against losses 2 cheers.
            if (wins + losses < 3 && wins - losses != -2 && wins - losses != 2 || opponentWins <= playerWins) {
                return;
            }
        } else {
            // Mode 0 is a single innings that ends when the balls run out.
            if (ballsLeft > 0) {
                return;
            }
            state = 2;
            GameData.setMirrored(false);
            if (GameData.currentVolume > 0.7f) {
                GameData.currentVolume = 0.0f;
                GameAssets.music.setVolume(0.0f);
            } else {
                GameData.currentVolume = 1.0f;
                GameAssets.music.setVolume(1.0f);
            }
            // The louder whistle and cheer need a score of at least 30 that beats bestScore.
            if (score <= GameData.bestScore || score < 30) {
                GameAssets.playSoundAtVolume(GameAssets.whistleOverSound, 0.2f);
                return;
            }
            GameAssets.playSoundAtVolume(GameAssets.whistleOverSound, 0.3f);
        }
        GameAssets.playSound(GameAssets.crowdCheerSound);
    }

    /**
     * Picks the chase target around targetRuns, or around a tier base of 20, 25 or 30 when
     * targetRuns is not above it. A coin flip lowers the value by up to a quarter or raises it by
     * up to a third, truncated. For example, targetRuns 40 gives 31 to 40 or 40 to 53.
     */
    void pickTargetScore() {
        int base;
        if (GameData.tier == 0) {
            base = 20;
        } else if (GameData.tier == 1) {
            base = 25;
        } else {
            base = 30;
        }
        int target;
        if (GameData.targetRuns > base) {
            if (random.nextFloat() <= 0.5f) {
                target = GameData.targetRuns - (int) (random.nextFloat() / 4.0f * GameData.targetRuns);
            } else {
                target = GameData.targetRuns + (int) (random.nextFloat() / 3.0f * GameData.targetRuns);
            }
        } else if (random.nextFloat() <= 0.5f) {
            target = base - (int) (random.nextFloat() / 4.0f * base);
        } else {
            target = base + (int) (random.nextFloat() / 3.0f * base);
        }
        targetScore = target;
    }

    /**
     * Advances one frame. hitType 1 is a swing tap, 0 is no tap, and 3 is a bowling action in mode
     * 4. touchPos.y sets the bowling speed and spin. The order of steps matters: time is adjusted
     * first, then actors move, then the end of a ball is scored, then releases and swings are
     * handled.
     */
    public void update(float dt, List<KeyEvent> keyEvents, int hitType, Vector2 touchPos, Vector2 joyDir) {
        // Messages keep animating even on frames that return early or end the match.
        messages.update(dt);
        // In mode 4 with both vsCpu and betMode at 0, time stops (dt 0) while position.x
        // is between 7 and 10 and a swing tap is dropped. Once mirrored is set, autoBowl becomes 1
        // and this freeze no longer applies.
        if (autoBowl == 0 && GameData.gameType == 4 && GameData.vsCpu == 0 && GameData.betMode == 0) {
            if (ball.position.x > 7.0f && ball.position.x < 10.0f && !GameData.mirrored) {
                if (hitType == 1) {
                    hitType = 0;
                }
                dt = 0.0f;
            } else if (GameData.mirrored) {
                autoBowl = 1;
            }
        }
        // After a fully climbed mode 3 chase, both fireworks restart each time they go inactive.
        if (GameData.gameType == 3 && state == 2 && GameData.chaseStep >= 7) {
            if (leftFirework.active == 0) {
                leftFirework.start(new Vector2(1.0f, 0.6f), 5.0f, 12.0f, 30, 45.0f);
            }
            if (rightFirework.active == 0) {
                rightFirework.start(new Vector2(11.0f, 0.6f), 5.0f, 12.0f, 30, 90.0f);
            }
        }
        // Once the ball is played or passed, the rest of the ball runs at 1.9 times speed.
        if (ballDone == 1) {
            dt *= 1.9f;
        }
        // When the opponent bats, player taps are discarded. In mode 1 the computer swings on
        // every frame where position.x is at or below targetDistance.
        if (batMode == 1) {
            if (ball.position.x <= targetDistance && GameData.gameType == 1) {
                hitType = 1;
            } else {
                hitType = 0;
            }
        }
        // tutorial: freeze the ball at the bat until the player taps
        if (ball.position.x <= batter.position.x + 0.5f && GameData.tutorialActive && ballDone == 0 && batMode == 0) {
            slot = 0;
            // slot becomes 1 only when the player is the one batting in this setup.
            if (GameData.gameType != 4 || GameData.vsCpu == 0 || GameData.innings == 0 && GameData.cpuBatsFirst == 0 || GameData.innings == 1 && GameData.cpuBatsFirst == 1) {
                slot = 1;
            }
            if (slot == 1) {
                if (tapHintState == 0) {
                    // Snaps the ball to the timing point once and shows the hint. dt stays 0 until
                    // the tap comes.
                    ball.position.x = batter.position.x + 0.5f;
                    tapHintState = 1;
                    messages.start(3.0f, 3.0f, 0.5f, 0.7f, "tap to hit", 7.0f);
                }
                dt = 0.0f;
            }
        }
        // In mode 2, while onlineEndReason is 1 to 3 and state is 0, the whole frame is skipped and the
        // match is decided by setOutcome below instead.
        if (GameData.onlineEndReason != 1 && GameData.onlineEndReason != 2 && GameData.onlineEndReason != 3 || state != 0 || GameData.gameType != 2) {
            // The first frame of a mode 2 game sends the start-up sync with syncKind 0.
            if (startupDone == 0) {
                if (GameData.gameType == 2) {
                    syncKind = 0;
                    MainActivity.instance.syncMatch();
                }
                startupDone = 1;
            }
            // The guide runs only while batMode is -1. Once a side is chosen it is stopped every
            // frame.
            if (!aimGuide.isRunning()) {
                aimGuide.start(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1);
            }
            aimGuide.update(dt);
            int queued = pendingState;
            if (queued != -1 && batMode == -1) {
                batMode = queued;
                pendingState = -1;
            }
            if (batMode == -1) {
                return;
            }
            aimGuide.stop();
            // When the opponent's recorded ball reaches replayHitAt, its tap is simulated unless
            // replayNoSwing is set, and the recorded opponent score is shown.
            if (pendingReplay == 1 && GameData.gameType == 2 && batMode == 1 && ball.position.x <= replayHitAt) {
                if (replayNoSwing == 0) {
                    hitType = 1;
                }
                oppScore = replayOppScore;
                pendingReplay = 0;
            }
            // Actors move and the end of a ball is checked only while play has not ended.
            if (state != 2) {
                batter.update(dt);
                bowlerFigure.update(dt);
                ball.update(dt);
                // With betMode set in mode 4, taps only show the bet banner. The x position is
                // 6 - length * 0.25 + 0.5, so "bet on " plus a 5-letter name (12 characters) gives
                // 3.5.
                if (GameData.betMode == 1 && GameData.gameType == 4 && hitType != 0) {
                    if (GameData.shopPriceC == 0) {
                        messages.start(6.0f - ("bet on " + GameData.playerNames.get(GameData.playerIndex)).length() * 0.25f + 0.5f,
                                0.6f, 0.5f, 0.7f,
                                "bet on " + GameData.playerNames.get(GameData.playerIndex).toLowerCase(), 2.0f, 1);
                    } else {
                        messages.start(6.0f - ("bet on " + GameData.playerNames.get(GameData.selectedPlayer)).length() * 0.25f + 0.5f,
                                0.6f, 0.5f, 0.7f,
                                "bet on " + GameData.playerNames.get(GameData.selectedPlayer).toLowerCase(), 2.0f, 1);
                    }
                    hitType = 0;
                }
                // While the computer bats in mode 4, taps are ignored during bowlerFigure.mode 1. The aim
                // marker bounces between -5 and 5 with a new random speed at each bounce. The
                // computer swings by itself once the ball is in flight within 4 of the batter,
                // velocity.x is negative, batter.mode is 4 and position.x has reached
                // targetDistance.
                if (GameData.betMode == 1 && GameData.gameType == 4
                        || GameData.gameType == 4
                        && (GameData.innings == 0 && GameData.cpuBatsFirst == 1
                        || GameData.innings == 1 && GameData.cpuBatsFirst == 0)
                        && GameData.vsCpu == 1) {
                    // The aim marker moves only in bowlerFigure.mode 2. For example, at 30 units
                    // per second it goes from 0 to 5 in about 0.17 seconds and then turns back.
                    if (bowlerFigure.mode == 1) {
                        hitType = 0;
                    }
                    if (bowlerFigure.mode == 2) {
                        // the aim marker swings back and forth while the bowler runs in
                        curveOffset += swingRate * dt;
                        if (curveOffset >= 5.0f) {
                            swingRate = -(minSpeed + speedRange * random.nextFloat());
                            curveOffset = 4.99f;
                        }
                        if (curveOffset <= -5.0f) {
                            swingRate = minSpeed + speedRange * random.nextFloat();
                            curveOffset = -4.99f;
                        }
                    }
                    if (ball.state == 1 && Math.abs(ball.position.x - batter.position.x) < 4.0f
                            && ball.velocity.x < 0.0f
                            && batter.mode == 4 && ball.position.x <= targetDistance) {
                        hitType = 1;
                    }
                }
                // A ball has ended: it is scored first, then resolveOutcome runs, so the last ball
                // counts before the end is checked. Then the batter and bowler figure are reset
                // for the next ball.
                if (bowlerFigure.mode == 0 && ball.state == 0 && frozen == 0 && ballState != -1) {
                    if (firstBall == 0) {
                        updateScoring();
                    }
                    firstBall = 0;
                    ballDone = 0;
                    pendingLength = 0.0f;
                    resolveOutcome();
                    batter.moveTo(2.0f, batter.position.y);
                    idleTimer = 0.0f;
                    bowlerFigure.pullBack(-7.0f);
                    bowlerFigure.position.x = 25.0f;
                    blinkState = 1;
                    // With teamMode, a human-bowled mode 4 match flips between landscape and
                    // reverse landscape after every ball.
                    if (GameData.gameType == 4 && GameData.vsCpu == 0 && GameData.teamMode == 1) {
                        if (orientationToggle == 1) {
                            orientationToggle = 0;
                            MainActivity.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                        } else {
                            orientationToggle = 1;
                            MainActivity.instance.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                        }
                    }
                }
                // Any queued side that was not taken earlier in this frame is dropped.
                pendingState = -1;
            }
            // At x 15 in the run-up the bowler starts the delivery. In mode 4, and in mode 2 while
            // the opponent bats without a waiting replay, the figure is pushed back 5 units
            // instead. It then stays in its run-up until the deliver block below or a replay
            // releases it.
            if (bowlerFigure.position.x < 15.0f && bowlerFigure.mode == 2) {
                if (GameData.gameType != 4 && (GameData.gameType != 2 || pendingReplay != 0 || batMode != 1)) {
                    idleTimer = 0.0f;
                    bowlerFigure.swingBat(50.0f);
                    GameAssets.playSound(GameAssets.ballerSound);
                } else {
                    bowlerFigure.position.x += 5.0f;
                }
            }
            // Footstep sounds alternate every 2 units of bowlerFigure.position.x, with blinkState
            // remembering which foot played last.
            if (bowlerFigure.mode == 2) {
                if ((int) (bowlerFigure.position.x / 2.0f) % 2 == 0 && blinkState == 0) {
                    blinkState = 1;
                    GameAssets.playSoundAtVolume(GameAssets.step1Sound, 0.7f);
                } else if ((int) (bowlerFigure.position.x / 2.0f) % 2 == 1 && blinkState == 1) {
                    blinkState = 0;
                    GameAssets.playSound(GameAssets.step2Sound);
                }
                idleTimer += dt;
            }
            // Passing 110 plays claps once and starts the rocket sequence. Passing 130 cheers
            // once.
            if (ball.position.x >= 110.0f && reached110 == 0) {
                reached110 = 1;
                heightStage = 1;
                GameAssets.playSound(GameAssets.clapsSound);
            }
            if (ball.position.x >= 130.0f && reached130 == 0) {
                reached130 = 1;
                GameAssets.playSoundAtVolume(GameAssets.crowdCheerSound, 0.7f);
            }
            // Release of a new ball. It is replayed from the record when the mode 2 opponent bats,
            // and generated otherwise.
            if (bowlerFigure.swingFinished == 1) {
                bowlerFigure.swingFinished = 0;
                reached110 = 0;
                reached130 = 0;
                shotType = 0;
                if (batMode == 1 && GameData.gameType == 2) {
                    ball.position.x = replayBowlX;
                    ball.position.y = replayBowlY;
                    ball.launch(replayBowlSpeed, replayBowlLift, 0, replayBowlSpin);
                } else {
                    // The ball starts 1 higher and 1.5 in front of the bowler's hand.
                    ball.position.y += 1.0f;
                    ball.position.x -= 1.5f;
                    if (GameData.gameType == 4) {
                        if (autoBowl != 1 && GameData.vsCpu != 1) {
                            float speed = ballSpeed;
                            float lift;
                            // Faster balls are launched lower. For example, ballSpeed -16 gives
                            // lift -5, and -19 gives -7.
                            if (speed < -18.0f) {
                                lift = -7.0f;
                            } else if (speed < -15.0f) {
                                lift = -5.0f;
                            } else {
                                lift = -3.0f;
                            }
                            ball.launch(speed, lift, 0, speedLimit);
                        } else {
                            // Against the computer, or after steering, the lift is random in (-5,
                            // -1].
                            ball.launch(ballSpeed, -1.0f - random.nextFloat() * 4.0f, 0, speedLimit);
                        }
                    } else {
                        pitchSpeed = (random.nextFloat() + 0.6f) * -14.0f;
                        // An easier straight ball of about -14 with near-zero lift is possible on
                        // the second or third ball for low bestScores, or half the time after a
                        // miss. It is used only when the random speed is below -10.5.
                        if ((GameData.bestScore < 25 && ballsBowled < 3 && ballsBowled != 0
                                || lastOutcome == 1 && random.nextFloat() > 0.5f) && pitchSpeed < -10.5f) {
                            // an easier, straight ball for beginners or after a miss
                            launchSpeed = -14.0f - random.nextFloat() * 0.5f;
                            launchLift = -random.nextFloat() * 0.8f;
                            launchX = ball.position.x;
                            launchY = ball.position.y;
                            launchSpin = 1.0f;
                        } else {
                            launchSpeed = pitchSpeed;
                            launchLift = -1.0f - random.nextFloat() * 4.0f;
                            launchX = ball.position.x;
                            launchY = ball.position.y;
                            // The chance of a straight ball with spin 1 falls as score rises,
                            // using integer division. For example, with bestScore 50 or more and
                            // score 30 it is 0.9 - 0.2 = 0.7. Otherwise spin is in [1, 1.7). Below
                            // score 50 in mode 2, spin is never forced to 1.
                            if (GameData.bestScore >= 50) {
                                if (score < 50) {
                                    if (random.nextFloat() <= 0.9f - score / 25 * 0.2f && GameData.gameType != 2) {
                                        launchSpin = 1.0f;
                                    } else {
                                        launchSpin = random.nextFloat() * 0.7f + 1.0f;
                                    }
                                } else if (random.nextFloat() <= 0.65f) {
                                    launchSpin = 1.0f;
                                } else {
                                    launchSpin = random.nextFloat() * 0.7f + 1.0f;
                                }
                            } else if (score < 50) {
                                if (random.nextFloat() <= 1.0f - score / 30 * 0.2f && GameData.gameType != 2) {
                                    launchSpin = 1.0f;
                                } else {
                                    launchSpin = random.nextFloat() * 0.7f + 1.0f;
                                }
                            } else if (random.nextFloat() <= 0.65f) {
                                launchSpin = 1.0f;
                            } else {
                                launchSpin = random.nextFloat() * 0.7f + 1.0f;
                            }
                        }
                        ball.launch(launchSpeed, launchLift, 0, launchSpin);
                    }
                }
                // Each release costs the batting side one ball.
                lastOutcome = 0;
                if (batMode == 0) {
                    ballsLeft--;
                } else {
                    oppBalls--;
                }
            }
            // The ball rides with the bowler figure during the run-up.
            if (bowlerFigure.mode == 2) {
                ball.position.set(bowlerFigure.position);
            }
            effects.update(dt);
            leftRocket.update(dt);
            rightRocket.update(dt);
            leftFirework.update(dt);
            rightFirework.update(dt);
            if (inReplay == 1) {
                alpha -= dt;
                if (alpha <= 0.0f) {
                    alpha = 0.0f;
                }
            } else if (ballState == -1) {
                alpha = 1.0f;
            }
            // Stage 1 resets both rockets. The left one starts at (4, 2), and the right one
            // follows at (8, 2) once the left has run more than 0.2. The stage returns to 0 when
            // the right rocket is active with elapsed 0.
            if (heightStage >= 1) {
                if (heightStage == 1) {
                    leftRocket.elapsed = 0.0f;
                    rightRocket.elapsed = 0.0f;
                    leftRocket.active = 0;
                    rightRocket.active = 0;
                    leftRocket.finished = 0;
                    rightRocket.finished = 0;
                    heightStage = 2;
                }
                if (leftRocket.active == 0 && leftRocket.finished == 0) {
                    leftRocket.start(aimPoint.set(4.0f, 2.0f), 10.0f, 0.6f);
                } else if (leftRocket.active != 0) {
                    float elapsed = leftRocket.elapsed;
                }
                if (rightRocket.active == 0 && leftRocket.elapsed > 0.2f && leftRocket.finished == 0) {
                    rightRocket.start(aimPoint.set(8.0f, 2.0f), 10.0f, 0.6f);
                } else if (rightRocket.active != 0 && rightRocket.elapsed == 0.0f) {
                    heightStage = 0;
                }
            }
            // Releases a mode 4 delivery. Each break deliver skips the shared release steps at the
            // end of the block. The first branch is the computer bowling, and the else branch is
            // the player bowling.
            deliver:
            {
                // The else branch is taken only in mode 4 after the starting tap, for a tap of
                // kind 3, or for a swing tap while vsCpu is 1 and the bowler runs in.
                if (hitType != 3 && (GameData.vsCpu != 1 || hitType != 1 || bowlerFigure.mode != 2)
                        || ballState == -1 || GameData.gameType != 4) {
                    if ((GameData.betMode != 1 || GameData.gameType != 4)
                            && (GameData.gameType != 4 || GameData.vsCpu != 1 || ballState == -1
                            || (GameData.innings != 0 || GameData.cpuBatsFirst != 0)
                            && (GameData.innings != 1 || GameData.cpuBatsFirst != 1))
                            || ball.state != 0 || !(bowlerFigure.position.x < 21.0f) || bowlerFigure.mode != 2) {
                        break deliver;
                    }
                    // the computer bowls
                    if (GameData.betMode == 1) {
                        // A marker near 0 makes the computer swing 1.5 to 3 beyond the timing
                        // point, which is early. A marker of 4 to 5 keeps the swing within 0.25 of
                        // the timing point. The marker then jumps to a new random spot in [-5, 5).
                        if (Math.abs(curveOffset) < 1.0f) {
                            targetDistance = batter.position.x + 0.5f + 1.5f + random.nextFloat() * 1.5f;
                        } else if (Math.abs(curveOffset) < 2.0f) {
                            targetDistance = batter.position.x + 0.5f + 0.5f + random.nextFloat() * 1.0f;
                        } else if (Math.abs(curveOffset) < 3.0f) {
                            targetDistance = batter.position.x + 0.5f + 0.5f + random.nextFloat() * 0.75f;
                        } else if (Math.abs(curveOffset) < 4.0f) {
                            targetDistance = batter.position.x + 0.5f + 0.25f + random.nextFloat() * 0.3f;
                        } else if (Math.abs(curveOffset) < 5.0f) {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.25f;
                        }
                        curveOffset = random.nextFloat() * 10.0f + -5.0f;
                    }
                    // Random speed from -8.4 down to about -21.7, and spin in [1, 1.76).
                    ballSpeed = -(random.nextFloat() * 7.6f * 1.75f + 8.4f);
                    // Moving the figure and the ball to x 15 releases the ball on this frame.
                    bowlerFigure.position.x = 15.0f;
                    ball.position.x = 15.0f;
                    speedLimit = random.nextFloat() * 7.6f * 0.1f + 1.0f;
                } else {
                    // The player bowls only when vsCpu is 0, or when the innings and
                    // cpuBatsFirst pair marks an innings in which the computer bats.
                    if (GameData.vsCpu != 0 && (GameData.innings != 0 || GameData.cpuBatsFirst != 1)
                            && (GameData.innings != 1 || GameData.cpuBatsFirst != 0)) {
                        break deliver;
                    }
                    // the player bowls
                    ballSpeed = -(touchPos.y * 1.75f + 8.4f);
                    if (GameData.vsCpu == 1) {
                        ballSpeed = -(random.nextFloat() * 7.6f * 1.75f + 8.4f);
                        speedLimit = random.nextFloat() * 7.6f * 0.1f + 1.0f;
                        ball.spin = speedLimit;
                    }
                    // The marker position when the player bowls sets the computer's swing point.
                    // Stopping it within 2 of the centre counts as a good ball, which speeds later
                    // markers by raising minSpeed. Anything wider lowers it, and only beyond 3
                    // shows "bad ball".
                    if (bowlerFigure.mode == 2 && bowlerFigure.position.x < 21.0f) {
                        if (Math.abs(curveOffset) < 1.0f) {
                            targetDistance = batter.position.x + 0.5f + 1.5f + random.nextFloat() * 1.5f;
                        } else if (Math.abs(curveOffset) < 2.0f) {
                            targetDistance = batter.position.x + 0.5f + 0.6f + random.nextFloat() * 0.9f;
                        } else if (Math.abs(curveOffset) < 3.0f) {
                            targetDistance = batter.position.x + 0.5f + 0.25f + random.nextFloat() * 0.75f;
                        } else if (Math.abs(curveOffset) < 4.0f) {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.3f;
                        } else if (Math.abs(curveOffset) < 5.0f) {
                            targetDistance = batter.position.x + 0.5f + random.nextFloat() * 0.15f;
                        }
                        if (GameData.vsCpu == 1) {
                            if (Math.abs(curveOffset) < 2.0f) {
                                messages.start(3.75f, 0.6f, 0.5f, 0.7f, "good ball", 2.0f, 1);
                            } else if (Math.abs(curveOffset) > 3.0f) {
                                messages.start(4.0f, 0.6f, 0.5f, 0.7f, "bad ball", 2.0f, 1);
                            }
                            if (Math.abs(curveOffset) < 2.0f) {
                                minSpeed += 10.0f;
                                if (minSpeed > 30.0f) {
                                    minSpeed = 30.0f;
                                }
                            } else {
                                minSpeed -= 10.0f;
                                if (minSpeed < 10.0f) {
                                    minSpeed = 10.0f;
                                }
                            }
                        }
                    }
                    // A touch while the ball is in flight re-sets spin, and in a human-only match
                    // also the speed. Setting autoBowl then ends the freeze check.
                    if (ball.state == 1) {
                        speedLimit = touchPos.y * 0.1f + 1.0f;
                        ball.spin = speedLimit;
                        if (GameData.vsCpu == 0 && GameData.betMode == 0) {
                            ball.speed = -(touchPos.y * 1.75f + 8.4f);
                            autoBowl = 1;
                        }
                    }
                    // The release needs the ball idle and the bowler figure in its run-up before x
                    // 21.
                    if (ball.state != 0 || !(bowlerFigure.position.x < 21.0f) || bowlerFigure.mode != 2) {
                        break deliver;
                    }
                    bowlerFigure.position.x = 15.0f;
                    ball.position.x = 15.0f;
                    speedLimit = 1.0f;
                }
                ball.spin = speedLimit;
                idleTimer = 0.0f;
                bowlerFigure.swingBat(50.0f);
                GameAssets.playSound(GameAssets.ballerSound);
            }
            // In an instant game the first tap starts play, fades in the scene and resets both
            // figures.
            if (hitType != 0) {
                int current = ballState;
                if (current == -1) {
                    // first tap starts the game
                    inReplay = 1;
                    ballState = current + 1;
                    batter.moveTo(2.0f, 2.63f);
                    bowlerFigure.moveTo(9.9f, 2.63f);
                    frozen = 0;
                    CricketGameScene.currentInstance.transitionFade.start(0.75f, 0);
                    bowler.position.x = 25.0f;
                    GameAssets.playSoundAtVolume(GameAssets.whistleStartSound, 0.3f);
                }
            }
            // A ball that stopped at x exactly -1 without a counted swing is recorded as a miss.
            // In mode 2 it is synced.
            if (ball.state == 0 && ballDone == 0 && ball.position.x == -1.0f) {
                if (hitType == 1) {
                    messages.start(3.0f, 3.0f, 0.5f, 0.7f, "too late", 2.0f);
                    GameAssets.playSound(GameAssets.ohhCrowdSound);
                }
                lateFlag = 0;
                ballDone = 1;
                lastOutcome = 1;
                inReplay = 0;
                ballPosX = ball.position.x;
                ballPosY = ball.position.y;
                ballVelX = ball.velocity.x;
                ballVelY = ball.velocity.y;
                savedScore = score;
                hitFlag = 1;
                altHitFlag = 0;
                if (hitType == 0) {
                    leftHit = 1;
                } else {
                    leftHit = 0;
                }
                hitX = ball.position.x;
                if (GameData.gameType == 2 && batMode == 0) {
                    syncKind = 1;
                    MainActivity.instance.syncMatch();
                }
            }
            // a delayed shot is played once the ball reaches the bat
            if (pendingLength != 0.0f && ball.position.x <= batter.position.x + 0.5f) {
                if (GameData.gameType == 2 && batMode == 1) {
                    ball.position.x = replayShotX;
                    ball.position.y = replayShotY;
                    ball.launch(replayShotSpeed, replayShotLift, 1, 1.0f);
                } else {
                    float power = pendingLength;
                    float lift;
                    if (power < 27.0f) {
                        lift = random.nextFloat() * 3.0f + 5.0f;
                    } else {
                        lift = random.nextFloat() * 10.0f + 5.0f;
                    }
                    ball.launch(power, lift, 1, 1.0f);
                }
                pendingLength = 0.0f;
                ballPosX = ball.position.x;
                ballPosY = ball.position.y;
                ballVelX = ball.velocity.x;
                ballVelY = ball.velocity.y;
                savedScore = score;
                hitFlag = 0;
                leftHit = 0;
                altHitFlag = 1;
                if (GameData.gameType == 2 && batMode == 0) {
                    syncKind = 1;
                    MainActivity.instance.syncMatch();
                }
                GameAssets.playSound(GameAssets.shot1Sound);
            }
            // A swing counts only while the ball is in flight (state 1) and not yet played. In
            // tutorial mode (tutorialActive) it counts only during the freeze, when dt is 0, or
            // in the mode 4 first-over case with vsCpu and cpuBatsFirst both 1. That is why the
            // freeze at the bat still lets a tap through.
            if ((hitType == 1 || hitType == 3 && GameData.vsCpu == 1) && ball.state == 1 && ballDone == 0
                    && (!GameData.tutorialActive
                    || GameData.gameType == 4 && GameData.vsCpu == 1 && GameData.innings == 0 && GameData.cpuBatsFirst == 1
                    || dt == 0.0f)) {
                lateFlag = 0;
                ballDone = 1;
                inReplay = 0;
                // A counted swing by the batting player ends the tutorial.
                if (GameData.tutorialActive && batMode == 0) {
                    if (GameData.gameType != 4 || GameData.vsCpu == 0 || GameData.innings == 0 && GameData.cpuBatsFirst == 0 || GameData.innings == 1 && GameData.cpuBatsFirst == 1) {
                        GameData.tutorialActive = false;
                    }
                    messages.reset();
                }
                batter.swingBat(30.0f);
                if (GameData.gameType == 2 && batMode == 1) {
                    // replay the opponent's recorded shot
                    lastOutcome = replayMissed;
                    nextAction = 0;
                    pendingLength = 0.0f;
                    Sound sound;
                    if (lastOutcome == 0) {
                        // A delayed recorded shot is re-queued through pendingLength, and fires
                        // once the ball reaches the bat.
                        if (replayDelayed != 0) {
                            ball.position.x = replayHitAt;
                            pendingLength = replayShotSpeed;
                            if (replayStepBack == 1) {
                                batter.moveTo(batter.position.x - 1.0f, batter.position.y);
                            }
                            return;
                        }
                        ball.position.x = replayShotX;
                        ball.position.y = replayShotY;
                        // A perfect shot launches at no less than (1.7 - 0.14) * 26.25 = 40.95. A
                        // flat shot launches at most at (1.7 - 0.23) * 26 = 38.22. This threshold
                        // therefore marks the lofted shot.
                        if (replayShotSpeed >= 39.5125f) {
                            shotType = 1;
                        }
                        ball.launch(replayShotSpeed, replayShotLift, 1, 1.0f);
                        sound = GameAssets.shot1Sound;
                    } else {
                        ball.position.x = replayShotX;
                        ball.position.y = replayShotY;
                        if (ball.position.x > batter.position.x + 0.5f + 1.5f) {
                            messages.start(3.0f, 3.0f, 0.5f, 0.7f, "too early", 2.0f);
                        } else {
                            messages.start(3.0f, 3.0f, 0.5f, 0.7f, "too late", 2.0f);
                        }
                        sound = GameAssets.ohhCrowdSound;
                    }
                    GameAssets.playSound(sound);
                    return;
                }
                // Timing is measured from batter.position.x + 0.5, with a window of ±1.5. Inside
                // the window the absolute offset is first held in pendingLength and then replaced
                // by a shot speed. Up to 0.14 is a perfect lofted shot, 0.14 to 0.3 a flat shot,
                // 0.3 to 0.7 an immediate launch, and above 0.7 a weaker shot delayed until the
                // ball reaches the bat.
                if (!(ball.position.x > batter.position.x + 0.5f + 1.5f)
                        && !(ball.position.x < batter.position.x + 0.5f - 1.5f)) {
                    // within the timing window
                    if (ball.position.x > batter.position.x + 0.5f - 1.5f && ball.position.x < batter.position.x + 0.5f) {
                        pendingLength = batter.position.x + 0.5f - ball.position.x;
                    } else {
                        pendingLength = ball.position.x - (batter.position.x + 0.5f);
                    }
                    float offset = pendingLength;
                    if (!(offset <= 0.7f)) {
                        // off-centre timing: a weaker shot played when the ball reaches the bat
                        if (offset <= 0.7f || offset <= 0.8f) {
                            pendingLength = random.nextFloat() + 27.0f;
                        } else if (offset <= 0.9f) {
                            pendingLength = random.nextFloat() * 2.0f + 25.0f;
                        } else if (offset <= 1.0f) {
                            pendingLength = random.nextFloat() * 1.75f + 25.0f;
                        } else if (offset <= 1.1f) {
                            pendingLength = random.nextFloat() * 1.5f + 25.0f;
                        } else if (offset <= 1.2f) {
                            pendingLength = random.nextFloat() * 2.0f + 23.0f;
                        } else if (offset <= 1.3f) {
                            pendingLength = random.nextFloat() * 1.75f + 23.0f;
                        } else if (!(offset <= 1.4f)) {
                            pendingLength = random.nextFloat() + 22.0f;
                        } else {
                            pendingLength = random.nextFloat() * 1.5f + 23.0f;
                        }
                    } else {
                        if (!(offset <= 0.3f)) {
                            // Immediate launch whose speed drops as the offset grows. For example,
                            // 0.5 gives 1.2 * 27 = 32.4, and 0.35 gives 1.35 * 25.5 = 34.425.
                            if (offset >= 0.6f) {
                                ball.launch((1.7f - offset) * 27.0f, random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
                            } else if (offset >= 0.5f) {
                                ball.launch((1.7f - offset) * 27.0f, random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
                            } else if (offset >= 0.4f) {
                                ball.launch((1.7f - offset) * 27.0f, random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
                            } else {
                                ball.launch((1.7f - offset) * 25.5f, random.nextFloat() * 10.0f + 5.0f, 1, 1.0f);
                            }
                        } else if (!(offset <= 0.14f)) {
                            // Flat shot with low lift in [5, 8). For example, offset 0.2 becomes
                            // 0.29 and gives 1.41 * 26 = 36.66.
                            pendingLength = offset + 0.09f;
                            ball.launch((1.7f - pendingLength) * 26.0f, random.nextFloat() * 3.0f + 5.0f, 1, 1.0f);
                            shotType = 0;
                        } else {
                            // perfect timing: a lofted six
                            ball.launch((1.7f - offset) * 26.25f, random.nextFloat() * 2.5f + 15.5f, 1, 1.0f);
                            shotType = 1;
                        }
                        // Cleared so that the delayed-shot step does not fire again.
                        pendingLength = 0.0f;
                        GameAssets.playSound(GameAssets.shot1Sound);
                    }
                } else if (ball.position.x > batter.position.x + 0.5f + 3.0f
                        || ball.position.x < batter.position.x + 0.5f - 2.5f) {
                    lastOutcome = 1;
                    if (ball.position.x > batter.position.x + 0.5f + 1.5f) {
                        messages.start(3.0f, 3.0f, 0.5f, 0.7f, "too early", 2.0f);
                    } else {
                        messages.start(3.0f, 3.0f, 0.5f, 0.7f, "too late", 2.0f);
                    }
                    GameAssets.playSound(GameAssets.ohhCrowdSound);
                } else if (!(ball.position.x > batter.position.x + 0.5f + 1.5f)) {
                    // On the late side the offset lies in (1.5, 2.5]. Up to 2 gives speed 22 to
                    // 23, and beyond that 21.5 to 22.5.
                    pendingLength = batter.position.x + 0.5f - ball.position.x;
                    float offset = pendingLength;
                    if (offset <= 1.75f || offset <= 2.0f) {
                        pendingLength = random.nextFloat() + 22.0f;
                    } else if (offset <= 2.25f || offset <= 2.5f) {
                        pendingLength = random.nextFloat() + 21.5f;
                    } else if (!(offset <= 2.75f)) {
                        if (offset <= 2.85f) {
                            pendingLength = random.nextFloat() * 3.0f + 17.5f;
                        } else if (offset <= 3.0f) {
                            pendingLength = random.nextFloat() * 1.5f + 16.0f;
                        }
                    } else {
                        pendingLength = random.nextFloat() + 20.5f;
                    }
                    // On the late side the batter steps back one unit. The delayed shot then fires
                    // once position.x is at or below the moved batter.position.x + 0.5.
                    lateFlag = 1;
                    batter.moveTo(batter.position.x - 1.0f, batter.position.y);
                } else {
                    // On the early side the offset lies in (1.5, 3]. Speeds fall by band: 22 to 23
                    // up to 2, 21.5 to 22.5 up to 2.5, 20.5 to 21.5 up to 2.75, 17.5 to 20.5 up to
                    // 2.85, and 16 to 17.5 up to 3.
                    pendingLength = ball.position.x - (batter.position.x + 0.5f);
                    float offset = pendingLength;
                    if (!(offset <= 1.75f) && !(offset <= 2.0f)) {
                        if (offset <= 2.25f || offset <= 2.5f) {
                            pendingLength = random.nextFloat() + 21.5f;
                        } else if (offset <= 2.75f) {
                            pendingLength = random.nextFloat() + 20.5f;
                        } else if (offset <= 2.85f) {
                            pendingLength = random.nextFloat() * 3.0f + 17.5f;
                        } else if (offset <= 3.0f) {
                            pendingLength = random.nextFloat() * 1.5f + 16.0f;
                        }
                    } else {
                        pendingLength = random.nextFloat() + 22.0f;
                    }
                }
                nextAction = 0;
                // In mode 2 an immediate shot or a miss is synced now. A delayed shot only records
                // hitX here, and is synced when it fires.
                if (GameData.gameType == 2 && pendingLength == 0.0f && batMode == 0) {
                    hitX = ball.position.x;
                    ballPosX = ball.position.x;
                    ballPosY = ball.position.y;
                    ballVelX = ball.velocity.x;
                    ballVelY = ball.velocity.y;
                    hitFlag = lastOutcome;
                    altHitFlag = 0;
                    savedScore = score;
                    leftHit = 0;
                    if (GameData.gameType == 2) {
                        syncKind = 1;
                        MainActivity.instance.syncMatch();
                    }
                } else if (GameData.gameType == 2 && pendingLength != 0.0f && batMode == 0) {
                    hitX = ball.position.x;
                }
            }
            // Returning here keeps a normal frame from reaching setOutcome below.
            return;
        }
        // Reached only when mode 2 is still running with onlineEndReason 1 to 3. Network
        // availability picks outcome 1, otherwise 0.
        if (Analytics.isNetworkAvailable()) {
            setOutcome(1, 1);
        } else {
            setOutcome(0, 1);
        }
    }

    /**
     * Ends the match at once, only if it has not already ended. Outcome 1 gives resultKind 1 with
     * wins 0 to 2. Any other value gives resultKind 0 with wins 2 to 0. playSounds 1 plays the
     * whistle, plus a cheer for outcome 1. The music volume is toggled as in resolveOutcome.
     */
    public void setOutcome(int outcome, int playSounds) {
        if (state == 2) {
            return;
        }
        state = 2;
        if (outcome == 1) {
            if (GameData.currentVolume > 0.7f) {
                GameData.currentVolume = 0.0f;
                GameAssets.music.setVolume(0.0f);
            } else {
                GameData.currentVolume = 1.0f;
                GameAssets.music.setVolume(1.0f);
            }
            if (playSounds == 1) {
                GameAssets.playSoundAtVolume(GameAssets.whistleOverSound, 0.3f);
                GameAssets.playSound(GameAssets.crowdCheerSound);
            }
            resultKind = 1;
            playerWins = 0;
            opponentWins = 2;
        } else {
            if (GameData.currentVolume > 0.7f) {
                GameData.currentVolume = 0.0f;
                GameAssets.music.setVolume(0.0f);
            } else {
                GameData.currentVolume = 1.0f;
                GameAssets.music.setVolume(1.0f);
            }
            if (playSounds == 1) {
                GameAssets.playSoundAtVolume(GameAssets.whistleOverSound, 0.3f);
            }
            resultKind = 0;
            playerWins = 2;
            opponentWins = 0;
        }
    }

    /**
     * Type of the object passed to the constructor and kept in listener. It declares no methods.
     */
    public interface Listener {}
}
