// Stand-in for Umeng's analytics (not on Maven Central): events go to Umeng's log; nothing is sent.
package com.umeng.analytics;

import android.content.Context;
import com.umeng.commonsdk.UMConfigure;
import java.util.Map;

public class MobclickAgent {
    public enum PageMode { AUTO }

    public static void setPageCollectionMode(PageMode mode) {
        UMConfigure.log("page collection " + mode);
    }

    public static void onEvent(Context context, String event, Map<String, String> values) {
        UMConfigure.log("event " + event + " " + values);
    }
}
