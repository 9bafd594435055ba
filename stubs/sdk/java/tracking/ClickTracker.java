// Stand-in for ByteDance AppLog's click auto-track hook (also reached as q3.a.d; not served by any registry):
// each click is recorded as an AppLog event.
package tracking;

import events.EventSender;
import android.view.View;
import java.util.Map;
import org.json.JSONObject;

public class ClickTracker {
    public static void onViewClicked(View view) {
        EventSender.sendEvent("bav2b_click", new JSONObject(Map.of("element_type", view.getClass().getName(),
                "element_id", view.getId(), "page", view.getContext().getClass().getName())), 0);
    }
}
