/*
 * Drives FloatingModMenuService under Robolectric, running its posted tasks by idling or advancing
 * the main looper. It checks opening and closing, the feature list, radio saving, header priority
 * and the refresh of the overlay window until destroy.
 */
package com.sollenia.modmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class FloatingModMenuServiceTest {
    @After
    public void restore() {
        // waitForGameLib is static, so a test that clears it would otherwise change every later
        // test.
        Preferences.waitForGameLib = true;
    }

    private static FloatingModMenuService start(String... extras) {
        Intent intent = new Intent();
        // Extras are given as key, value pairs. An odd count throws on extras[i + 1].
        for (int i = 0; i < extras.length; i += 2) intent.putExtra(extras[i], extras[i + 1]);
        return Robolectric.buildService(FloatingModMenuService.class, intent).create().startCommand(0, 1).get();
    }

    private static FloatingModMenuService builtMenu() {
        // With waitForGameLib cleared, the features build as soon as the looper runs the posted
        // populate task.
        Preferences.waitForGameLib = false;
        FloatingModMenuService service = start();
        shadowOf(Looper.getMainLooper()).idle();
        return service;
    }

    private static void idleFor(long millis) {
        // idleFor moves the looper's clock forward, which runs tasks posted with a delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Moves the overlay in its own layout params; the window takes the move only when refreshed. */
    private static View moveOverlay(FloatingModMenuService service, int x) {
        View root = service.collapsedLayout.getRootView();
        ((WindowManager.LayoutParams) root.getLayoutParams()).x = x;
        return root;
    }

    private static TextView header(FloatingModMenuService service) {
        return (TextView) service.expandedLayout.getChildAt(0);
    }

    @Test
    public void collapsedViewOpensTheMenuAndCloseEndsTheWaitForTheGameLib() {
        FloatingModMenuService service = start();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(service.collapsedLayout.isShown());
        assertFalse(service.expandedLayout.isShown());
        // The game library is absent and waitForGameLib is set, so the test expects two children
        // here, not the three that getFeatureList produces.
        assertEquals(2, service.featureLayout.getChildCount());

        service.collapsedLayout.performClick();
        assertFalse(service.collapsedLayout.isShown());
        assertTrue(service.expandedLayout.isShown());

        service.expandedLayout.getChildAt(service.expandedLayout.getChildCount() - 1).performClick();
        assertTrue(service.collapsedLayout.isShown());
        assertFalse(service.expandedLayout.isShown());
        assertTrue(service.menuClosed);
        // Once the menu is closed, the next check within 600 ms builds the list: the "Floating
        // menu" text, the section header and the body.
        idleFor(600);
        assertEquals("Floating menu", ((TextView) service.featureLayout.getChildAt(0)).getText().toString());
        assertEquals(3, service.featureLayout.getChildCount());
    }

    @Test
    public void sectionHeaderOpensAndClosesItsBody() {
        LinearLayout features = builtMenu().featureLayout;
        assertEquals(3, features.getChildCount());
        TextView header = (TextView) features.getChildAt(1);
        View body = features.getChildAt(2);
        assertEquals(View.GONE, body.getVisibility());

        header.performClick();
        String opened = header.getText().toString();
        assertEquals(View.VISIBLE, body.getVisibility());
        assertTrue(opened.contains("Game"));
        // When opened, the header's text still holds the name but is no longer just "Game"; it
        // changes again on close.
        assertNotEquals("Game", opened);

        header.performClick();
        String closed = header.getText().toString();
        assertEquals(View.GONE, body.getVisibility());
        assertTrue(closed.contains("Game"));
        assertNotEquals(opened, closed);
    }

    @Test
    public void radioOptionShowsInTheLabelAndIsSaved() {
        FloatingModMenuService service = builtMenu();
        LinearLayout body = (LinearLayout) service.featureLayout.getChildAt(2);
        TextView label = (TextView) body.getChildAt(0);
        ((RadioGroup) body.getChildAt(1)).getChildAt(2).performClick();

        Spanned text = (Spanned) label.getText();
        assertTrue(text.toString().startsWith("Speed"));
        assertTrue(text.toString().endsWith("Fast"));
        ForegroundColorSpan[] spans = text.getSpans(0, text.length(), ForegroundColorSpan.class);
        assertEquals(Color.parseColor(service.optionMarkup), spans[0].getForegroundColor());
        // The key "2_Speed" is the feature's array index, 2, plus its name, and the stored value
        // is the option index, 2.
        assertEquals(2, service.getSharedPreferences(service.getPackageName(), Context.MODE_PRIVATE)
                .getInt("2_Speed", -1));
    }

    @Test
    public void headerShowsPageOverTitleOverSubtitleThenRefreshes() throws InterruptedException {
        FloatingModMenuService service = start("page", "P", "title", "T", "subtitle", "S");
        // Page beats title and subtitle. The header is set by the app's threads, so the test waits
        // instead of idling once.
        Waits.idleUntil(() -> header(service).getText().toString().equals("P"));
        assertEquals(View.VISIBLE, header(service).getVisibility());
        View root = moveOverlay(service, 42);
        idleFor(500);
        assertEquals(42, root.getViewRootImpl().mWindowAttributes.x);

        FloatingModMenuService titled = start("title", "T", "subtitle", "S");
        Waits.idleUntil(() -> header(titled).getText().toString().equals("T"));
        FloatingModMenuService subtitled = start("subtitle", "S");
        Waits.idleUntil(() -> header(subtitled).getText().toString().equals("S"));

        FloatingModMenuService plain = start();
        // The sleep gives the background threads time to post before idle runs their messages.
        // With no extras the header stays empty.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", header(plain).getText().toString());
    }

    @Test
    public void overlayRefreshesEverySecondUntilDestroyed() throws InterruptedException {
        ServiceController<FloatingModMenuService> controller =
                Robolectric.buildService(FloatingModMenuService.class).create();
        FloatingModMenuService service = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
        View root = moveOverlay(service, 42);
        idleFor(1000);
        assertEquals(42, root.getViewRootImpl().mWindowAttributes.x);

        Thread poll = Thread.getAllStackTraces().keySet().stream()
                .filter(t -> t instanceof ConnectionPollThread && ((ConnectionPollThread) t).service == service)
                .findFirst().get();
        controller.destroy();
        // onDestroy does not interrupt this thread, so it has 2 s to notice the stop flag and end.
        poll.join(2000);
        assertFalse(poll.isAlive());
        idleFor(2000);
        assertFalse(root.isAttachedToWindow());
    }
}
