/*
 * Routes error logging to the app's handler when a delegate is set. Otherwise it goes to Logcat,
 * but only when both flags are on.
 */
package app.device;

import android.util.Log;

import com.elrodex.pano3d.PanoApp;

import trackerapi.LogSettings;

public class Logger {

    public static LogSettings delegate;
    public static boolean logEnabled;
    public static boolean debugEnabled;
    /**
     * The first digit of 6050090 is '6', which is not below '4', so buildCode is always 16049689.
     */
    public static final int buildCode = String.valueOf(6050090).charAt(0) >= '4' ? 16049689 : 6050090;

    public static void logError(String msg, Throwable t) {
        if (delegate != null)
            PanoApp.logError(msg, t);
        else if (logEnabled && debugEnabled)
            Log.d("AppLog", msg, t);
    }

}
