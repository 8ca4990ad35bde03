/*
 * Shows a key field and a log-in button. In onCreate it either starts FloatingModMenuService with
 * the app label as its title or, without the overlay permission, opens the system page to grant
 * it. A pressed button POSTs the key from a new thread, and the answer lands in the static
 * loginState.
 */
package com.sollenia.modmenu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * The app's start. It starts the floating menu, or asks for the overlay permission first, and
 * signs the user in with a key. LoginStatusThread follows loginState.
 */
public class LoginActivity extends Activity {
    /** Ordinals: 0 not yet, 1 logged in, 2 refused. */
    public enum LoginState { NONE, LOGGED_IN, REFUSED }

    /**
     * This is written by the sign-in thread and read by the menu's threads; volatile makes the new
     * value visible to them.
     */
    public static volatile LoginState loginState = LoginState.NONE;

    /** The sign-in server's address; by default on this machine. */
    public static String signInUrl = "http://localhost:8080/login";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Settings.canDrawOverlays(this)) {
            Intent intent = new Intent(this, FloatingModMenuService.class);
            intent.putExtra("title", getApplicationInfo().loadLabel(getPackageManager()).toString());
            startService(intent);
        } else {
            // In this branch the menu is not started at all. Granting the permission alone does
            // not start it; onCreate has to run again.
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + getPackageName())));
        }

        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        EditText keyField = new EditText(this);
        keyField.setHint("Key");
        Button loginButton = new Button(this);
        loginButton.setText("Log in");
        loginButton.setOnClickListener(v -> {
            String key = keyField.getText().toString();
            // An empty key shows an error on the field and sends no request.
            if (key.isEmpty()) {
                keyField.setError("Enter your key");
                return;
            }
            // The request runs off the main thread, where Android throws
            // NetworkOnMainThreadException for network calls.
            new Thread(() -> signIn(key)).start();
        });
        layout.addView(keyField);
        layout.addView(loginButton);
        setContentView(layout);
    }

    /** POSTs the key to the sign-in server: HTTP 200 logs in, any other answer or failure refuses. */
    static void signIn(String key) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(signInUrl).openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = connection.getOutputStream()) {
                // URLEncoder turns a space into "+", so the key "my key" is sent as "key=my+key".
                out.write(("key=" + URLEncoder.encode(key, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            // A 403, a redirect or any code other than 200 leaves the user refused. A refused
            // connection throws IOException from getOutputStream and is caught below.
            loginState = connection.getResponseCode() == 200 ? LoginState.LOGGED_IN : LoginState.REFUSED;
            connection.disconnect();
        } catch (IOException e) {
            loginState = LoginState.REFUSED;
        }
    }
}
