// Stand-in for ByteDance AppLog's activity lifecycle callbacks (obfuscated s3.d1_2; not served by any registry):
// each page shown or left goes to AppLog's log.
package s3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class d1_2 implements Application.ActivityLifecycleCallbacks {
    @Override
    public void onActivityResumed(Activity activity) {
        f_2.a("page start " + activity.getClass().getName(), null);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        f_2.a("page end " + activity.getClass().getName(), null);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

    @Override
    public void onActivityStarted(Activity activity) {}

    @Override
    public void onActivityStopped(Activity activity) {}

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
