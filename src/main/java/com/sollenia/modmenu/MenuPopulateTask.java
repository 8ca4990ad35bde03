/*
 * Fills the service's featureLayout once the game library is ready. While the waitForGameLib
 * preference is set and the library is not yet loaded, the first run adds two placeholder text
 * views, and each run re-posts itself on uiHandler 600 ms later. The wait ends when the preference
 * is off, the library has loaded, or the menu was closed. At that point the layout is cleared and
 * filled from getFeatureList through addFeatures. The populated flag carries over from one run to
 * the next because run posts this same object.
 */
package com.sollenia.modmenu;

import android.os.Handler;
import android.view.View;
import android.widget.LinearLayout;

public class MenuPopulateTask implements Runnable {
    /**
     * Holds 46 masked character codes. decode reads one slice of them, and the slices used by run,
     * 0 to 42 and 42 to 46, together cover the whole array.
     */
    private static final short[] encoded = new short[]{5126, -13042, -5415, -11905, 2223, -3292, -5415, 4069, 24829, 5126, -11905, -24637, -24635, -15362, -1529, -12684, -13175, 4236, -1827, -3639, -514, 24829, -13315, -258, 5126, -606, -16143, 7213, -13148, 24829, -11780, -13315, -258, 5126, 4081, -12789, -1827, -3639, -514, -24676, -24674, -24683, -13814, -2215, 11141, -1268};
    // Control-flow guard values.
    private static int[] clearGuard = new int[]{70677481};
    private static int[] addAgainGuard = new int[]{71166095};
    private static int[] runGuards = new int[]{71422924, 95540672, 63610967, 14632157, 50366865};
    private static int[] buildGuard = new int[]{68782554};
    private static int[] addGuard = new int[]{47152672};
    public final FloatingModMenuService menuService;
    /**
     * False from the constructor until the placeholders are added, so later re-posted runs skip
     * adding them again. Nothing in this class sets it back to false.
     */
    public boolean populated;
    /**
     * The handler this task re-posts itself to while waiting; its looper decides which thread each
     * later run executes on.
     */
    public final Handler uiHandler;

    public MenuPopulateTask(FloatingModMenuService service, Handler handler) {
        this.menuService = service;
        this.uiHandler = handler;
        this.populated = false;
    }

    @Override
    public void run() {
        // If waitForGameLib is false the loop body never runs, and the features are built at once
        // on the first run.
        while (Preferences.waitForGameLib && !isGameLibLoaded(serviceForLoop(this))) {
            FloatingModMenuService service = serviceForBreak(this);
            // A closed menu ends the wait through break. That still leads to the clear and build
            // steps below, not to a plain return.
            if (service.menuClosed) {
                break;
            }
            if (!this.populated) {
                // First placeholder: a plain text view built from the 42-character slice of
                // encoded.
                addView(getLayoutToAdd(service), createFeatureView(service, decodeFirst(0, 42, -24591)));
                int i = runGuards[0];
                if (i >= 0 && i % (0x51ff108 ^ i) == 2583424) {
                }
                FloatingModMenuService addService = serviceForAdd(this);
                // Second placeholder: a styled text view built from the 4-character slice, with
                // -100 passed through to createStyledTextView.
                addViewAgain(getLayoutToAddAgain(addService), createFeatureViewAt(addService, -100, decodeSecond(42, 46, -22439)));
                int i1 = runGuards[1];
                if (i1 >= 0) {
                    int i2;
                    do {
                        i2 = i1 & (0x359467 ^ i1);
                        i1 = 92291456;
                    } while (i2 != 92291456);
                }
                this.populated = true;
            }
            // Schedules this same object again in 600 ms, so the wait is a chain of separate runs
            // spaced by the handler rather than one blocked thread.
            getHandler(this).postDelayed(this, 600L);
            int i = runGuards[2];
            if (i < 0 || i % (0x22244d1 ^ i) != 0) {
                return;
            }
        }
        // Removes every child, including both placeholders, before the real features are added, so
        // the placeholders never sit beside the feature list.
        clearViews(getLayoutToClear(serviceForClear(this)));
        int i = runGuards[3];
        if (i >= 0) {
            int i1;
            do {
                i1 = i % (0x5beab21 ^ i);
                i = 14632157;
            } while (i1 != 14632157);
        }
        FloatingModMenuService service = serviceForBuild(this);
        // The feature list is fetched from the service only now, after the wait, and is handed
        // together with featureLayout to addFeatures.
        buildFeatures(service, featureListOf(service), getLayoutToBuild(serviceForCheck(this)));
        int i1 = runGuards[4];
        if (i1 >= 0) {
            int i2;
            do {
                i2 = i1 % (0x3b78594 ^ i1);
                i1 = 2382205;
            } while (i2 != 2382205);
            return;
        }
    }

    /**
     * Builds a string of length i2 - i from encoded[i] up to but not including encoded[i2]. Each
     * entry is XORed with i3 and cast to char, which keeps the low 16 bits. For example,
     * decode(42, 46, k) makes 4 chars from entries 42 to 45. If i2 is below i, the array size is
     * negative and an exception is thrown; if i2 is above 46, the read runs past the table.
     */
    private static String decode(int i, int i2, int i3) {
        char[] cArr = new char[(i2 - i)];
        for (int i4 = 0; i4 < i2 - i; i4++) {
            cArr[i4] = (char) (encoded[i + i4] ^ i3);
        }
        return toStringFromChars(cArr);
    }

    public static String toStringFromChars(char[] cArr) {
        return new String(cArr);
    }

    public static FloatingModMenuService serviceForLoop(MenuPopulateTask menuPopulateTask) {
        return menuPopulateTask.menuService;
    }

    /**
     * The service is asked again on every pass, so each re-posted run sees the current load state.
     */
    public static boolean isGameLibLoaded(FloatingModMenuService service) {
        return service.isGameLibLoaded();
    }

    public static FloatingModMenuService serviceForBreak(MenuPopulateTask menuPopulateTask) {
        return menuPopulateTask.menuService;
    }

    public static LinearLayout getLayoutToAdd(FloatingModMenuService service) {
        return service.featureLayout;
    }

    public static String decodeFirst(int i, int i2, int i3) {
        return decode(i, i2, i3);
    }

    public static View createFeatureView(FloatingModMenuService service, String str) {
        return FloatingModMenuService.createTextView(service, str);
    }

    public static void addView(LinearLayout linearLayout, View view) {
        linearLayout.addView(view);
        int i = addGuard[0];
        if (i >= 0) {
            while ((i & (0x2e7982c ^ i)) <= 0) {
            }
        }
    }

    public static FloatingModMenuService serviceForAdd(MenuPopulateTask menuPopulateTask) {
        return menuPopulateTask.menuService;
    }

    public static LinearLayout getLayoutToAddAgain(FloatingModMenuService service) {
        return service.featureLayout;
    }

    public static String decodeSecond(int i, int i2, int i3) {
        return decode(i, i2, i3);
    }

    public static View createFeatureViewAt(FloatingModMenuService service, int i, String str) {
        return FloatingModMenuService.createStyledTextView(service, i, str);
    }

    public static void addViewAgain(LinearLayout linearLayout, View view) {
        linearLayout.addView(view);
        int i = addAgainGuard[0];
        if (i >= 0 && i % (0x176628a ^ i) == 71166095) {
        }
    }

    public static Handler getHandler(MenuPopulateTask menuPopulateTask) {
        return menuPopulateTask.uiHandler;
    }

    public static FloatingModMenuService serviceForClear(MenuPopulateTask menuPopulateTask) {
        return menuPopulateTask.menuService;
    }

    public static LinearLayout getLayoutToClear(FloatingModMenuService service) {
        return service.featureLayout;
    }

    public static void clearViews(LinearLayout linearLayout) {
        linearLayout.removeAllViews();
        int i = clearGuard[0];
        if (i >= 0) {
            int i1;
            do {
                i1 = i & (0x4bbede1 ^ i);
                i = 266760;
            } while (i1 != 266760);
            return;
        }
    }

    public static FloatingModMenuService serviceForBuild(MenuPopulateTask menuPopulateTask) {
        return menuPopulateTask.menuService;
    }

    public static String[] featureListOf(FloatingModMenuService service) {
        return service.getFeatureList();
    }

    public static FloatingModMenuService serviceForCheck(MenuPopulateTask menuPopulateTask) {
        return menuPopulateTask.menuService;
    }

    public static LinearLayout getLayoutToBuild(FloatingModMenuService service) {
        return service.featureLayout;
    }

    /**
     * Hands the array and layout to the service's static addFeatures, which decides how each entry
     * becomes a view.
     */
    public static void buildFeatures(FloatingModMenuService service, String[] strArr, LinearLayout linearLayout) {
        int i;
        do {
            FloatingModMenuService.addFeatures(service, strArr, linearLayout);
            i = buildGuard[0];
        } while (i >= 0 && i % (0x4648697 ^ i) == 0);
    }
}
