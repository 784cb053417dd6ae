/*
 * Sends a throwable to the error log with its stack trace, and a place-and-message note to the
 * debug log, under one shared tag.
 */
package unnamed;

import android.util.Log;

public class ErrorLogger {
    private static final String TAG = "VideoPlayer";

    public static void log(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void log(String where, String message) {
        Log.d(TAG, where + ": " + message);
    }
}
