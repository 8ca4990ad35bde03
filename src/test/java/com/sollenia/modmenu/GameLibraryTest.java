/*
 * Checks that the feature list stays unbuilt while waitForGameLib is set and no library ends in
 * /libil2cpp.so, and that it builds once such a library is mapped into the test's own process.
 */
package com.sollenia.modmenu;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/** Loads a library named as the game's into the test JVM, so it stays in a class of its own. */
@RunWith(RobolectricTestRunner.class)
public class GameLibraryTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void menuWaitsForTheGameLibThenBuildsTheFeatures() throws Exception {
        FloatingModMenuService service = Robolectric.buildService(FloatingModMenuService.class).create().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, service.featureLayout.getChildCount());
        // After 600 ms of looper time, still with no library loaded, the list has not been built.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(2, service.featureLayout.getChildCount());

        File source = folder.newFile("game.c");
        Files.writeString(source.toPath(), "int game;\n");
        File library = new File(folder.getRoot(), "libil2cpp.so");
        // gcc must be on PATH. The library only needs the right file name, so a one-line source is
        // enough.
        Process gcc = new ProcessBuilder("gcc", "-shared", "-fPIC", "-o", library.getPath(), source.getPath())
                .inheritIO().start();
        assertEquals(0, gcc.waitFor());
        // System.load maps the file into this JVM, so /proc/self/maps now has a line ending in
        // /libil2cpp.so.
        System.load(library.getPath());

        // 599 ms then 1 ms shows the next check falls exactly at 1200 ms of looper time, 600 ms
        // after the previous one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(599));
        assertEquals(2, service.featureLayout.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(3, service.featureLayout.getChildCount());
    }
}
