// Stand-in for Umeng's common SDK set-up (not on Maven Central): it keeps the app key and channel for the log; nothing is sent.
package com.umeng.commonsdk;

import android.content.Context;
import android.util.Log;

public class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;
    public static volatile boolean logEnabled;

    public static void init(Context context, String appKey, String channel, int deviceType, String pushSecret) {
        log("init " + appKey + " channel " + channel + " device type " + deviceType);
    }

    public static void setLogEnabled(boolean enabled) {
        logEnabled = enabled;
    }

    public static void log(String message) {
        if (logEnabled) Log.i("UMConfigure", message);
    }
}
