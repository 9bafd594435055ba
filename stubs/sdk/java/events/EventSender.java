// Stand-in for ByteDance AppLog's public face (AppLog; not served by any registry): events are logged, nothing is sent.
// started is AppLog.start()'s flag; its engine is n3.a.g.
package events;

import android.util.Log;
import org.json.JSONObject;

public class EventSender {
    public static boolean started;

    public static void sendEvent(String event, JSONObject params, int eventType) {
        Log.i("AppLog", "event " + event + " (type " + eventType + "): " + params);
    }
}
