/*
 * Wraps the app's default SharedPreferences in static helpers that store every value as a string
 * and read it back as a string, int or boolean. The preferences instance is cached in a static
 * field by whichever method runs first, and later calls reuse it whatever Context they pass.
 * Writes and clearing use apply(), which changes the in-memory values at once and saves them to
 * disk in the background.
 */
package com.norlerio.infinityenergybutton.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Helper class for shared preferences.
 */
public final class SharedPrefHelper {


    private static SharedPreferences preferences;


    private SharedPrefHelper() {
        //empty on purpose
    }

    //get existing shared preference
    private static SharedPreferences getSharedPreferences(Context context) {
        if(preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        return preferences;
    }

    //set a shared preference by key
    public static void setSharedPreference(String pref, String value, Context context) {
        if(preferences == null) {
            preferences = getSharedPreferences(context);
        }
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(pref, value);
        editor.apply();

    }

    public static String getStringPreference(Context context, String preference, String pDefValue) {

        if(preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        String temp = preferences.getString(preference, pDefValue);
        if(temp == null) {
            // A missing key with a null default gives an empty string, so callers never get null.
            temp = "";
        }
        return temp;
    }

    public static int getIntPreference(Context context, String preference, String pDefValue) {
        if(preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        String temp = preferences.getString(preference, pDefValue);
        // A null result, from a missing key with a null default, leaves this at 0.
        int number = 0;
        if (temp != null) {
            // Non-numeric text makes Integer.parseInt throw NumberFormatException, which is not
            // caught here.
            number = Integer.parseInt(temp);
        }
        return number;
    }

    public static boolean getBooleanPreference(Context context, String preference, String pDefValue) {
        if(preferences == null) {
            preferences = PreferenceManager.getDefaultSharedPreferences(context);
        }
        String temp = preferences.getString(preference, pDefValue);
        if (temp != null) {
            // Only a value that parses to exactly 1 gives true; "0" or "2" give false, and
            // non-numeric text throws NumberFormatException.
            return Integer.parseInt(temp) == 1;
        }
        return false;
    }

    //deleteAll shared Preference
    public static void deleteAllSharedPreference(Context context) {
        if(preferences == null) {
            preferences = getSharedPreferences(context);
        }
        SharedPreferences.Editor editor = preferences.edit();
        // clear() removes every key in the default preferences file, not only the ones named in
        // PrefKeys.
        editor.clear();
        editor.apply();
    }
}
