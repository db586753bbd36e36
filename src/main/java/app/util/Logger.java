/*
 * Writes messages at error level to logcat only when debugEnabled is true; otherwise every call
 * does nothing.
 */
package app.util;

import android.util.Log;

public class Logger {

    public static boolean debugEnabled = false;

    public static void log(String tag, String msg) {
        if (debugEnabled) {
            Log.e(tag, msg);
        }
    }
}
