/*
 * Runs GameData.load and saveSettings against the app's own files through a FileIO made fresh for
 * each test. Some tests write the files directly as newline-separated text in the order the
 * settings helper builds, with the shop and savegame files alongside. The tests cover a save and
 * load round trip, a best score dropped for a wrong checksum or a value over 300, the defaults a
 * first launch gets, and how far a shortened settings file is still read. Each load adds one to
 * the launch count stored in the file.
 */
package com.bravevan.cricketblack2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.game.framework.FileIO;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** GameData.load and saveSettings through the app's files: the checksum and the fallbacks. */
public class GameDataFileTest extends Host {
    FileIO io;

    @Before
    public void files() {
        io = new FileIO(RuntimeEnvironment.getApplication());
    }

    /**
     * Closing the stream in the try block flushes the bytes before any later load reads the file.
     */
    void write(String name, String text) throws IOException {
        try (OutputStream out = io.writeFile(name)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** A settings file: the booleans, launchCount, checksum and best, then the rest up to the dark mode alpha. */
    static String settings(int checksum, int best, String tail) {
        // Fixed values fill the first four lines, the fourth being launchCount 4. A load read from
        // this file therefore gives launchCount 5.
        return "false\ntrue\nfalse\n4\n" + checksum + "\n" + best + "\n" + tail;
    }

    /**
     * Holds the thirteen values after the best score. The third, 40, is read as targetRuns and the
     * last, 0.5, is the dark mode alpha.
     */
    static final String REST = "1000\nfalse\n40\n1\n2\n0\n3\n1\n0\n1\n0\n0\n0.5";

    @Test
    public void savedSettingsLoadBack() {
        // With no files yet, this load sets launchCount to 1. saveSettings then stores that count,
        // so the next load gives 2.
        GameData.load(io);
        GameData.sfxEnabled = false;
        GameData.tutorialActive = false;
        GameData.darkModeAlpha = 0.5f;
        GameData.coinBalance = 450;
        // 123 is above the best of 0, so it becomes bestScore along with its checksum.
        GameData.saveSettings(io, 123);
        assertEquals(123, GameData.bestScore);
        // a lower score keeps the best
        GameData.saveSettings(io, 50);

        // These are set opposite to the saved values, so the asserts below can only pass if load
        // reads the file.
        GameData.sfxEnabled = true;
        GameData.tutorialActive = true;
        GameData.load(io);
        assertFalse(GameData.sfxEnabled);
        assertTrue(GameData.musicEnabled);
        assertFalse(GameData.tutorialActive);
        assertEquals(123, GameData.bestScore);
        assertEquals(GameData.checksum(123), GameData.bestScoreChecksum);
        assertEquals(0.5f, GameData.darkModeAlpha, 0);
        assertEquals(450, GameData.coinBalance);
        // the launch count: 1 for the first load, saved, then 2
        assertEquals(2, GameData.launchCount);
    }

    @Test
    public void bestScoreWithABadChecksumOrOver300IsDropped() throws IOException {
        // The checksum belongs to 123 but the best is 150: they do not match, so load zeroes both
        // the best score and its checksum.
        write("settings", settings(GameData.checksum(123), 150, REST));
        GameData.load(io);
        assertEquals(0, GameData.bestScore);
        assertEquals(0, GameData.bestScoreChecksum);
        // the rest of the file still loads
        assertEquals(40, GameData.targetRuns);

        // The checksum matches, but 301 is above the limit, so the best is still dropped. 300,
        // tested next, is kept, so the limit includes 300.
        write("settings", settings(GameData.checksum(301), 301, REST));
        GameData.load(io);
        assertEquals(0, GameData.bestScore);

        write("settings", settings(GameData.checksum(300), 300, REST));
        GameData.load(io);
        assertEquals(300, GameData.bestScore);
    }

    @Test
    public void missingAndShortFilesKeepTheDefaults() throws IOException {
        // no files: a first launch
        GameData.load(io);
        // These are the first-launch defaults that load leaves when no file exists.
        assertEquals(1, GameData.launchCount);
        assertEquals(3, GameData.tutorialStage);
        assertEquals(0, GameData.bestScore);
        assertEquals(300, GameData.coinBalance);
        assertTrue(GameData.autoPlay);
        assertTrue(GameData.tutorialActive);

        // Settings that end before the optional last four: those keep their defaults, and the shop
        // and the saved chase are still read.
        write("shop", "1\n2\n0\n0\n0\n777");
        write("savegame", "30\n4\n12\n0");
        // This tail stops after nine of REST's thirteen values. The last four, which include
        // extraBats and darkModeAlpha, keep their defaults of 0.
        write("settings", settings(GameData.checksum(80), 80, "1000\nfalse\n40\n1\n2\n0\n3\n1\n0"));
        GameData.load(io);
        assertEquals(80, GameData.bestScore);
        assertEquals(0, GameData.extraBats);
        assertEquals(0f, GameData.darkModeAlpha, 0);
        assertEquals(777, GameData.coinBalance);
        assertEquals(30, GameData.savedChaseTarget);
        // a saved chase counts as a chase tried
        assertEquals(1, GameData.chaseTried);

        // Settings cut after the best score: what follows, the shop and the saved chase, are not read.
        write("settings", settings(GameData.checksum(80), 80, ""));
        GameData.load(io);
        assertEquals(80, GameData.bestScore);
        assertEquals(300, GameData.coinBalance);
        assertEquals(0, GameData.savedChaseTarget);
        // The file still says 4 and load adds one, giving 5 whatever earlier loads counted.
        assertEquals(5, GameData.launchCount);
    }
}
