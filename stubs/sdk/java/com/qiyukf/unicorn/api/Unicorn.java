// Stand-in for the Qiyu customer service SDK (not served by any registry): there is no Qiyu service or activity here,
// so opening the service shows its title in a Toast and records the session for tests to read.
package com.qiyukf.unicorn.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class Unicorn {
    /** The user info last set, and the title and source of the last session opened. */
    public static volatile YSFUserInfo userInfo;
    public static volatile String lastTitle;
    public static volatile ConsultSource lastSource;

    public static boolean setUserInfo(YSFUserInfo info) {
        userInfo = info;
        return true;
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(null));
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        lastTitle = title;
        lastSource = source;
        Toast.makeText(context, title, Toast.LENGTH_SHORT).show();
    }
}
