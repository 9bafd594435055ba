// Stand-in for ByteDance AppLog's static state (AppLog, obfuscated n3.a; not served by any registry), which
// PanoApp's inlined AppLog.init fills: a config, b device, c init state, d lifecycle callbacks, e app,
// f auto start, g engine.
package n3;

import android.app.Application;

public class a {
    public static s3.c0_2 a;
    public static s3.h0_2 b;
    public static int c;
    public static s3.d1_2 d;
    public static Application e;
    public static boolean f;
    public static s3.b2_2 g;
}
