// Stand-in for ByteDance AppLog's config manager (obfuscated s3.c0_2; not served by any registry): the app and its InitConfig.
package s3;

import android.app.Application;

public class c0_2 {
    final Application app;
    final n3.h_2 config;

    public c0_2(Application app, n3.h_2 config) {
        this.app = app;
        this.config = config;
    }
}
