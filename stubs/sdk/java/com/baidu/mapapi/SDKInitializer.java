// Stand-in for the Baidu map SDK's initialiser (not served by any registry): the stand-in map classes need no set-up,
// so it only logs the app it was given.
package com.baidu.mapapi;

import android.content.Context;
import android.util.Log;

public class SDKInitializer {
    public static void initialize(Context context) {
        Log.d("SDKInitializer", "initialize " + context.getPackageName());
    }
}
