/*
 * Collects static helpers for logging under a shared tag, for long-duration toasts and for lenient
 * float parsing.
 */
package com.norlerio.infinityenergybutton.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

public class Utils {

    // Log Message
    public static void showLogMessage(String message) {
        // logs only when debug output is enabled
        if (Const.IS_DEBUG_ENABLE) {
            Log.d(Const.LOG_TAG, message);
        }
    }

    // Log Enable Message
    public static void showLogEnableMessage(String message) {
        // Logs even when Const.IS_DEBUG_ENABLE is false.
        Log.d(Const.LOG_TAG, message);
    }

    // Toast Message
    public static void showToastMessage(Context context, String message) {
        Toast toast = Toast.makeText(context, message, Toast.LENGTH_LONG);
        toast.show();
    }

    public static Toast getToastMessageReturn(Context context, String message) {
        // The toast is returned unshown, so the caller must call show() or can cancel it first.
        return Toast.makeText(context, message, Toast.LENGTH_LONG);
    }

    // String to Float
    public static float getValueFloat(String value) {
        float result;
        try {
            result = Float.parseFloat(value);
        } catch (Exception e1) {
            try {
                // Retries with commas replaced by dots, so "3,5" parses as 3.5.
                result = Float.parseFloat(value.replace(",", "."));
            } catch (Exception e2) {
                try {
                    result = Float.parseFloat(value.replace(".", ","));
                } catch (Exception e3) {
                    e3.printStackTrace();
                    // This is the result when no attempt parses. A null value also ends here,
                    // because each try throws NullPointerException and the catches absorb it.
                    result = 0f;
                }
            }
        }
        return result;
    }
}
