// Stand-in for ByteDance AppLog's engine (obfuscated s3.b2_2; not served by any registry): AppLog.start() marks it
// ready and sends its handler message 1; starting logs the app and channel, as nothing is sent anywhere.
package s3;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

public class b2_2 {
    public boolean ready;
    public final Handler handler;

    public b2_2(Application app, c0_2 config, h0_2 device) {
        handler = new Handler(Looper.getMainLooper(), msg -> {
            if (msg.what != 1) return false;
            f_2.a("AppLog started for " + config.config.appId + " on channel " + config.config.channel, null);
            return true;
        });
    }
}
