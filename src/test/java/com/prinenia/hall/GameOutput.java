/*
 * A JUnit rule that redirects System.out into a buffer for each test, then restores the stream and
 * replays the buffer once the test ends. sent() picks the buffered lines carrying the game prefix,
 * last() returns the newest of them, and clear() empties the buffer so only later output counts.
 */
package com.prinenia.hall;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.rules.ExternalResource;

/**
 * Captures what the app sent to the game: the engine stand-in prints each call as "[game] NAME DATA".
 */
public class GameOutput extends ExternalResource {

    private PrintStream original;
    private ByteArrayOutputStream buffer;

    @Override
    protected void before() {
        original = System.out;
        buffer = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once, so sent() sees it without an
        // explicit flush.
        System.setOut(new PrintStream(buffer, true));
    }

    @Override
    protected void after() {
        System.setOut(original);
        original.print(buffer);
    }

    /** The data of each line sent to the game, oldest first. */
    public synchronized List<String> sent() {
        List<String> lines = new ArrayList<>();
        // Splits on newline only; trim then removes a trailing carriage return and any spaces
        // around the data.
        for (String line : buffer.toString().split("\n")) {
            if (line.startsWith("[game] ")) {
                lines.add(line.substring("[game] ".length()).trim());
            }
        }
        return lines;
    }

    public String last() {
        List<String> lines = sent();
        // Null when nothing has been sent since the last clear.
        return lines.isEmpty() ? null : lines.get(lines.size() - 1);
    }

    public void clear() {
        buffer.reset();
    }
}
