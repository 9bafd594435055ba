// Stand-in for the TalkingData analytics SDK (not served by any registry): events are only logged.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static void init(Context context, String appId, String channel) {
        Log.d("TCAgent", "init " + appId + " channel " + channel);
    }

    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onEvent(Context context, String event) {
        Log.d("TCAgent", "event " + event);
    }
}
