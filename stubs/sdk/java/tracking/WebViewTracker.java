// Stand-in for ByteDance AppLog's web page auto-track hooks (also reached as q3.a.i / q3.a.h; not served by any
// registry): each page load start and end is recorded as an AppLog event.
package tracking;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import events.EventSender;
import java.util.Map;
import org.json.JSONObject;

public class WebViewTracker {
    public static void onPageStarted(WebViewClient client, WebView view, String url) {
        EventSender.sendEvent("web_page_start", new JSONObject(Map.of("url", String.valueOf(url))), 0);
    }

    public static void onPageFinished(WebViewClient client, WebView view, String url) {
        EventSender.sendEvent("web_page_end", new JSONObject(Map.of("url", String.valueOf(url))), 0);
    }
}
