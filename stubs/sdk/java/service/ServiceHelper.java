// Stand-in for the app's Qiyu customer service set-up (Unicorn.init; the SDK is not served by any registry): there is
// no Qiyu service to connect to, so preparing only logs it.
package service;

import android.content.Context;
import android.util.Log;

public class ServiceHelper {
    public static void prepare(Context context) {
        Log.i("KFUtils", "customer service prepared for " + context.getPackageName());
    }
}
