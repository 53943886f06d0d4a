/*
 * Builds an explicit Intent for the target class from the given activity, copies any extras, and
 * starts it; the two-argument form passes null extras.
 */
package com.example.ylxt.tools;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts another activity, optionally with extras, which are put as strings.
 */
public class StartActivityUtil {

    public static void skipAnotherActivity(Activity activity, Class<? extends Activity> cls) {
        skipAnotherActivity(activity, cls, null);
    }

    public static void skipAnotherActivity(Activity activity, Class<? extends Activity> cls,
                                           HashMap<String, ? extends Object> extras) {
        Intent intent = new Intent(activity, cls);
        if (extras != null) {
            for (Map.Entry<String, ? extends Object> entry : extras.entrySet()) {
                // String.valueOf turns each value into text, and null into "null", so receivers
                // read these extras with getStringExtra.
                intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        activity.startActivity(intent);
    }
}
