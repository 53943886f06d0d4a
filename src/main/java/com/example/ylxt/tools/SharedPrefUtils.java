/*
 * Wraps one private preferences file named by NAME, opened from the application context on each
 * call; putPublic and getPublic choose the typed method through the same instanceof chain.
 */
package com.example.ylxt.tools;

import android.content.Context;
import android.content.SharedPreferences;

import com.example.ylxt.App;

/**
 * The app's one shared preferences store. The type of the value (or of the default) picks the
 * typed put or get; a null value removes the key.
 */
public class SharedPrefUtils {

    private static final String NAME = "public";

    private static SharedPreferences prefs() {
        return App.getContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putPublic(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        if (value == null) {
            editor.remove(key);
        } else if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else {
            // Any other type, such as Float or Double, is stored as its toString() text:
            // putPublic("k", 1.5f) stores "1.5".
            editor.putString(key, value.toString());
        }
        // apply() updates the in-memory values at once and writes to disk in the background.
        editor.apply();
    }

    public static Object getPublic(String key, Object defaultValue) {
        SharedPreferences sp = prefs();
        if (defaultValue instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultValue);
        } else if (defaultValue instanceof Long) {
            return sp.getLong(key, (Long) defaultValue);
        } else if (defaultValue instanceof Integer) {
            return sp.getInt(key, (Integer) defaultValue);
        }
        // A value must be read with a default of the type it was stored with; otherwise
        // SharedPreferences throws ClassCastException.
        return sp.getString(key, defaultValue == null ? null : defaultValue.toString());
    }
}
