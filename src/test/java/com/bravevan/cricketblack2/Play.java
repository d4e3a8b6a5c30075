/*
 * Replays a script of steps against the running game and prints status() after start and after
 * each step. Lines are trimmed and split on whitespace. Blank lines and lines starting with # are
 * skipped, and an unknown step or a bad number ends the run with an exception.
 */
package com.bravevan.cricketblack2;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.Test;

/**
 * The start: runs the game under the host and follows a script (mvn test -Dtest=Play
 * -Dplay=FILE): "tap X Y" (screen pixels), "back", "wait SECONDS", "shot FILE.png". After each
 * step it prints the current screen and the game's key figures.
 */
public class Play extends Host {
    @Test
    public void play() throws Exception {
        pixels = true;
        // The whole script is read before start(). Without -Dplay the property is null, and
        // Paths.get throws before the game launches.
        List<String> script = Files.readAllLines(Paths.get(System.getProperty("play")));
        start();
        System.out.println("start: " + status());
        for (String line : script) {
            String[] w = line.trim().split("\\s+");
            if (w[0].isEmpty() || w[0].startsWith("#")) continue;
            switch (w[0]) {
                case "tap": tap(Float.parseFloat(w[1]), Float.parseFloat(w[2])); break;
                case "back": back(); break;
                case "wait": waitSeconds(Float.parseFloat(w[1])); break;
                case "shot": shot(w[1]); break;
                default: throw new IllegalArgumentException("unknown step: " + line);
            }
            System.out.println(line.trim() + ": " + status());
        }
    }
}
