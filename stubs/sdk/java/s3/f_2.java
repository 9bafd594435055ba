// Stand-in for ByteDance AppLog's internal log (TLog, obfuscated s3.f_2; not served by any registry):
// a = the app's logger, b = log to it, c = debug output to logcat.
package s3;

import android.util.Log;

public class f_2 {
    public static n3.d_2 a;
    public static boolean b;
    public static boolean c;

    public static void a(String message, Throwable t) {
        if (c) Log.d("AppLog", message, t);
        if (b && a != null) a.log(message, t);
    }
}
