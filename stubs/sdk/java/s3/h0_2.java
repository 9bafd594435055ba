// Stand-in for ByteDance AppLog's device manager (obfuscated s3.h0_2; not served by any registry): nothing is
// registered with a server here, so it only keeps the config it was made for.
package s3;

import android.app.Application;

public class h0_2 {
    final c0_2 config;

    public h0_2(Application app, c0_2 config) {
        this.config = config;
    }
}
