/*
 * Keeps the static settings the menu reads and the store that radio choices are written to.
 */
package com.sollenia.modmenu;

import android.content.SharedPreferences;

/**
 * The menu's settings. FloatingModMenuService hands in the app's SharedPreferences when it is
 * created, and each radio choice is stored there.
 */
public class Preferences {
    /** When set, the menu waits for the game library before it builds its features. */
    public static boolean waitForGameLib = true;

    public static SharedPreferences sharedPreferences;

    /** Stores the chosen button's index under the feature's number and name. */
    public static void saveRadioSelection(String key, int value, int index) {
        // For key "Speed", value 2 and index 2, this stores 2 under "2_Speed". apply writes to
        // disk in the background.
        sharedPreferences.edit().putInt(value + "_" + key, index).apply();
    }
}
