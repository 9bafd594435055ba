// Stand-in for the status bar util library the app used (not served by any registry): light mode = dark status bar icons.
package statusbar;

import android.app.Activity;
import android.view.View;

public class StatusBarUtil {
    public static void setLightMode(Activity activity, boolean light) {
        View decor = activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
