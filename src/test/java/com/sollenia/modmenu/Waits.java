/*
 * Holds one helper that waits for an app thread's change to reach the main-looper views.
 */
package com.sollenia.modmenu;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.function.BooleanSupplier;

/** Runs the main looper until what the app's threads send to it makes the condition true. */
final class Waits {
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 10 ms so the app's threads can post, then idles to run what they
        // posted. It gives up after 500 rounds, about 5 s.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // If time runs out, this fails the test instead of returning quietly.
        assertTrue(condition.getAsBoolean());
    }
}
