/*
 * Thin wrapper over the app's default SharedPreferences for boolean, string and int values. Writes
 * go through apply(), so reads see them at once while saving to disk happens in the background.
 * Ints can only be read here.
 */
package com.norrolin.englishdistionary.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class SharedPref {
    private final SharedPreferences pref;

    public SharedPref(Context context) {
        pref = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return pref.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        pref.edit().putBoolean(key, value).apply();
    }

    public String getString(String key, String defValue) {
        return pref.getString(key, defValue);
    }

    public void putString(String key, String value) {
        pref.edit().putString(key, value).apply();
    }

    public int getInt(String key, int defValue) {
        return pref.getInt(key, defValue);
    }
}
