/*
 * Checks LoginActivity's start-up branch on the overlay permission, the key POST against a local
 * HttpServer or a closed port, and the menu's reaction to loginState. Every static the tests
 * change is restored afterwards.
 */
package com.sollenia.modmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSettings;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    /**
     * The default is captured at construction so restore can put it back after a test points
     * signInUrl elsewhere.
     */
    private final String defaultUrl = LoginActivity.signInUrl;

    @After
    public void restore() {
        LoginActivity.loginState = LoginActivity.LoginState.NONE;
        LoginActivity.signInUrl = defaultUrl;
    }

    /** Types the key into the activity's key field and presses its log-in button. */
    private static EditText logIn(LoginActivity activity, String key) {
        // android.R.id.content's first child is the LinearLayout given to setContentView. Its
        // child 0 is the key field and its child 1 is the button.
        ViewGroup form = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        EditText keyField = (EditText) form.getChildAt(0);
        keyField.setText(key);
        form.getChildAt(1).performClick();
        return keyField;
    }

    private static void awaitAnswer() throws InterruptedException {
        // signIn runs on its own thread, so the test polls until loginState leaves NONE.
        Waits.idleUntil(() -> LoginActivity.loginState != LoginActivity.LoginState.NONE);
    }

    @Test
    public void startsTheMenuWithTheAppLabelWhenOverlaysAreAllowed() {
        ShadowSettings.setCanDrawOverlays(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals(FloatingModMenuService.class.getName(), service.getComponent().getClassName());
        // "Mod Menu" is the label that loadLabel returns for the test app.
        assertEquals("Mod Menu", service.getStringExtra("title"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void asksForTheOverlayPermissionWithoutIt() {
        // The permission is not granted here, so onCreate takes the settings branch.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Intent settings = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
        assertEquals("package:com.sollenia.modmenu", settings.getDataString());
        assertNull(shadowOf(activity).getNextStartedService());
    }

    @Test
    public void keyIsPostedAndARefusalIsKept() throws Exception {
        List<String> bodies = new CopyOnWriteArrayList<>();
        // Port 0 lets the system pick a free port, which is then read back for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/login", exchange -> {
            bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            exchange.sendResponseHeaders(403, -1);
            exchange.close();
        });
        server.start();
        try {
            LoginActivity.signInUrl = "http://localhost:" + server.getAddress().getPort() + "/login";
            LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
            // The empty key only sets an error, so bodies must end up with exactly the one later
            // request.
            assertNotNull(logIn(activity, "").getError());
            logIn(activity, "my key");
            awaitAnswer();
            assertEquals(LoginActivity.LoginState.REFUSED, LoginActivity.loginState);
            // The space in "my key" arrives encoded as "+".
            assertEquals(List.of("key=my+key"), bodies);
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void noServerRefuses() throws Exception {
        // The socket reserves a free port and is closed before the request, so nothing listens
        // there. The connection is refused, and the resulting IOException leads to REFUSED.
        try (ServerSocket socket = new ServerSocket(0)) {
            LoginActivity.signInUrl = "http://localhost:" + socket.getLocalPort() + "/login";
        }
        logIn(Robolectric.buildActivity(LoginActivity.class).setup().get(), "my key");
        awaitAnswer();
        assertEquals(LoginActivity.LoginState.REFUSED, LoginActivity.loginState);
    }

    @Test
    public void menuListShowsOnlyOnceLoggedIn() throws InterruptedException {
        ShadowSettings.setCanDrawOverlays(true);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        FloatingModMenuService service = Robolectric.buildService(FloatingModMenuService.class,
                shadowOf(activity).getNextStartedService()).create().startCommand(0, 1).get();
        // Each state is first set to the opposite of what the next step expects, so that the
        // change being waited for is really made by the app.
        service.topLayout.setVisibility(View.GONE);
        service.listLayout.setVisibility(View.VISIBLE);

        LoginActivity.loginState = LoginActivity.LoginState.REFUSED;
        // REFUSED has to bring the login prompt back and hide the list; the loop idles the looper
        // so the menu's posted changes run.
        Waits.idleUntil(() -> service.topLayout.getVisibility() == View.VISIBLE
                && service.listLayout.getVisibility() == View.GONE);
        assertFalse(FloatingModMenuService.canExpand(service));

        LoginActivity.loginState = LoginActivity.LoginState.LOGGED_IN;
        Waits.idleUntil(() -> service.topLayout.getVisibility() == View.GONE
                && service.listLayout.getVisibility() == View.VISIBLE);
        assertTrue(FloatingModMenuService.canExpand(service));
    }
}
