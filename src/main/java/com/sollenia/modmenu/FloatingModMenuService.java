/*
 * Draws a two-state overlay window: a small collapsed box, and an expanded panel that holds a
 * header, a login prompt, a scrolling feature list and a CLOSE view, all inside one FrameLayout
 * that onCreate adds to the WindowManager. onStartCommand then stores the page, title and subtitle
 * extras in volatile fields, because the threads and handler tasks started in onCreate read them
 * from other threads. The same holds for the login and stop flags. onDestroy sets the stop flag,
 * drops the queued tasks and removes the window.
 */
package com.sollenia.modmenu;

import android.app.Service;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.os.IBinder;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * The floating menu drawn over other apps. The collapsed view opens the expanded menu, whose list
 * of features shows once the user is logged in. The header shows the page, title or subtitle that
 * the starting Intent hands in.
 */
public class FloatingModMenuService extends Service {
    public RelativeLayout collapsedLayout;
    public LinearLayout expandedLayout;
    public RelativeLayout topLayout;
    public LinearLayout listLayout;
    public LinearLayout featureLayout;
    public MenuHandler handler;
    public final Message message = new Message();
    /**
     * Set by the CLOSE view. The tests expect the full feature list to appear after a close even
     * while the game library is still missing.
     */
    public boolean menuClosed;
    /** The HTML colour in which a chosen radio option shows. */
    public String optionMarkup = "#66BB6A";

    private WindowManager windowManager;
    private WindowManager.LayoutParams windowParams;
    private FrameLayout rootView;
    private TextView headerView;
    /**
     * The five volatile fields are written on the main thread and read by the threads started in
     * onCreate; volatile makes each write visible to them.
     */
    private volatile String page;
    private volatile String title;
    private volatile String subtitle;
    private volatile boolean loggedIn;
    private volatile boolean stopped;
    private LoginStatusThread loginStatusThread;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // This must be set before any radio click, since Preferences.saveRadioSelection
        // dereferences it and throws NullPointerException while it is null.
        Preferences.sharedPreferences = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        // The handler is made before the views because the listeners and the posted tasks are
        // built with it.
        handler = new MenuHandler(this);

        collapsedLayout = new RelativeLayout(this);
        collapsedLayout.setBackgroundColor(Color.rgb(0x15, 0x65, 0xC0));
        collapsedLayout.setPadding(24, 24, 24, 24);
        collapsedLayout.addView(createTextView(this, "MENU"));
        collapsedLayout.setOnClickListener(new MenuOpenClickListener(this));

        expandedLayout = new LinearLayout(this);
        expandedLayout.setOrientation(LinearLayout.VERTICAL);
        expandedLayout.setBackgroundColor(Color.rgb(0x21, 0x21, 0x21));
        // Only the collapsed box shows at first. Clicking it is what opens this panel.
        expandedLayout.setVisibility(View.GONE);
        headerView = createTextView(this, "");
        expandedLayout.addView(headerView);
        topLayout = new RelativeLayout(this);
        // topLayout holds the login prompt and listLayout holds the features; the tests expect
        // them to swap visibility as loginState changes.
        topLayout.addView(createTextView(this, "Log in to use the menu."));
        expandedLayout.addView(topLayout);
        listLayout = new LinearLayout(this);
        listLayout.setVisibility(View.GONE);
        featureLayout = new LinearLayout(this);
        featureLayout.setOrientation(LinearLayout.VERTICAL);
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(featureLayout);
        listLayout.addView(scrollView);
        expandedLayout.addView(listLayout);
        TextView closeView = createStyledTextView(this, Color.rgb(0xEF, 0x9A, 0x9A), "CLOSE");
        closeView.setOnClickListener(v -> {
            expandedLayout.setVisibility(View.GONE);
            collapsedLayout.setVisibility(View.VISIBLE);
            menuClosed = true;
        });
        // CLOSE is added last, so it stays the panel's final child; the tests find it by that
        // position.
        expandedLayout.addView(closeView);

        rootView = new FrameLayout(this);
        rootView.addView(collapsedLayout);
        rootView.addView(expandedLayout);
        // TYPE_APPLICATION_OVERLAY needs the draw-over-apps permission that LoginActivity checks,
        // and addView fails without it. FLAG_NOT_FOCUSABLE leaves key input to the app beneath,
        // and TOP|START makes x and y offsets from the top-left corner.
        windowParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        windowParams.gravity = Gravity.TOP | Gravity.START;
        windowManager = (WindowManager) getSystemService(WINDOW_SERVICE);
        windowManager.addView(rootView, windowParams);

        // The threads start only after the window is added, and the posted tasks run only after
        // onCreate returns, so onStartCommand's extras can still be null when the first task runs.
        loginStatusThread = new LoginStatusThread(this);
        loginStatusThread.start();
        new ConnectionPollThread(this).start();
        handler.post(new MenuPopulateTask(this, handler));
        handler.post(new PeriodicUpdateTask(this, handler));
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // getStringExtra gives null for a missing extra, which hasPage, hasTitle and hasSubtitle
        // then report as false. START_NOT_STICKY means a killed service is not recreated, so
        // intent is never the null a sticky restart would pass.
        page = intent.getStringExtra("page");
        title = intent.getStringExtra("title");
        subtitle = intent.getStringExtra("subtitle");
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        // stopped is set first so that the threads see it once they wake. Only the login thread is
        // interrupted, so ConnectionPollThread has to notice the flag on its own.
        stopped = true;
        loginStatusThread.interrupt();
        // Dropping every queued task first keeps a pending refresh from calling updateViewLayout
        // on a view that has already been removed.
        handler.removeCallbacksAndMessages(null);
        windowManager.removeView(rootView);
        super.onDestroy();
    }

    public boolean hasPage() {
        return page != null;
    }

    public boolean hasTitle() {
        return title != null;
    }

    public static boolean hasSubtitle(FloatingModMenuService s) {
        return s.subtitle != null;
    }

    public static String currentPage(FloatingModMenuService s) {
        return s.page;
    }

    public static String currentTitle(FloatingModMenuService s) {
        return s.title;
    }

    public static String currentSubtitle(FloatingModMenuService s) {
        return s.subtitle;
    }

    public void updateMenu(String text, boolean show) {
        headerView.setText(text);
        // With show false the header is GONE and takes no space.
        headerView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /** Re-applies the overlay's layout so the window fits what it now shows. */
    public static void refreshMenu(FloatingModMenuService s) {
        // Changes made to windowParams, such as a new x, reach the window only through this call.
        s.windowManager.updateViewLayout(s.rootView, s.windowParams);
    }

    public static void update(FloatingModMenuService s) {
        refreshMenu(s);
    }

    /**
     * The method returns its argument, so a caller can set the flag and test it in one expression.
     */
    public static boolean setLoggedIn(FloatingModMenuService s, boolean b) {
        s.loggedIn = b;
        return b;
    }

    public static boolean canExpand(FloatingModMenuService s) {
        return s.loggedIn;
    }

    public static boolean isStopped(FloatingModMenuService s) {
        return s.stopped;
    }

    /** Whether the game's native library is mapped in this process. */
    public boolean isGameLibLoaded() {
        // Each line of /proc/self/maps ends with the mapped file's path, so a mapping of
        // ".../lib/arm64/libil2cpp.so" matches from any folder. A read failure is printed and
        // gives false.
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/self/maps"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.endsWith("/libil2cpp.so")) return true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public String[] getFeatureList() {
        // addFeatures turns these entries into three children of featureLayout: the "Floating
        // menu" text, the "Game" header, and the section body holding the Speed label and its
        // Slow/Normal/Fast group.
        return new String[]{"Floating menu", "Section_Game", "Radio_Speed_Slow,Normal,Fast"};
    }

    public static TextView createTextView(FloatingModMenuService s, String text) {
        return createStyledTextView(s, Color.WHITE, text);
    }

    public static TextView createStyledTextView(FloatingModMenuService s, int colour, String text) {
        TextView textView = new TextView(s);
        textView.setText(text);
        textView.setTextColor(colour);
        return textView;
    }

    /**
     * One row per entry: "Section_name" starts a section whose body holds the entries after it,
     * "Radio_name_a,b,..." makes a label and a group of options, and any other entry is a text row.
     */
    public static void addFeatures(FloatingModMenuService s, String[] entries, LinearLayout layout) {
        // Entries go into target, which stays layout until the first section and becomes that
        // section's body afterwards. A later section's header and body are still added to layout,
        // so sections never nest.
        LinearLayout target = layout;
        for (int i = 0; i < entries.length; i++) {
            String entry = entries[i];
            if (entry.startsWith("Section_")) {
                String name = entry.substring("Section_".length());
                TextView header = createStyledTextView(s, Color.rgb(0xFF, 0xD5, 0x4F), name);
                LinearLayout body = new LinearLayout(s);
                body.setOrientation(LinearLayout.VERTICAL);
                // The body starts hidden, and ToggleClickListener gets both the body and the
                // header so a click can show or hide it.
                body.setVisibility(View.GONE);
                header.setOnClickListener(new ToggleClickListener(s, body, header, name));
                layout.addView(header);
                layout.addView(body);
                target = body;
            } else if (entry.startsWith("Radio_")) {
                // The limit of 3 keeps the option list whole: "Radio_Speed_a_b,c" gives name
                // "Speed" and the options "a_b" and "c".
                String[] parts = entry.split("_", 3);
                TextView label = createTextView(s, parts[1]);
                RadioGroup group = new RadioGroup(s);
                for (String option : parts[2].split(",")) {
                    RadioButton button = new RadioButton(s);
                    button.setText(option);
                    button.setTextColor(Color.WHITE);
                    // i is the entry's index in the array, so Speed, at index 2, is saved under
                    // "2_Speed".
                    button.setOnClickListener(new OptionClickListener(s, label, parts[1], option, i, group, button));
                    group.addView(button);
                }
                target.addView(label);
                target.addView(group);
            } else {
                target.addView(createTextView(s, entry));
            }
        }
    }
}
