// Stand-in for an SDK initialiser PanoApp calls first (obfuscated m7.a.g, not identified; not served by any
// registry): it has nothing to set up here, so it logs the app it was given.
package m7;

import android.content.Context;
import android.util.Log;

public class a {
    public static void g(Context context) {
        Log.d("m7", "init " + context.getPackageName());
    }
}
