// Stand-in for the payment services behind the Alipay and WeChat Pay SDKs (those only relay to the Alipay and
// WeChat apps, which no machine here has): payments stay unpaid unless a test sets paid; then the stand-ins pay
// and the service's order-paid notice goes to the backend at <pano3d.api.url>pay/notify.
package pay;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public final class PayStandIn {
    /** Set only by tests: payments then succeed. */
    public static volatile boolean paid;

    /** POSTs the notice as a form (name, value, ...); true when the backend answers code 200. Blocks: not on the main thread. */
    public static boolean notifyPaid(String... form) {
        StringBuilder body = new StringBuilder();
        for (int i = 0; i < form.length; i += 2)
            body.append(i == 0 ? "" : "&").append(form[i]).append('=').append(URLEncoder.encode(form[i + 1], StandardCharsets.UTF_8));
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(
                    System.getProperty("pano3d.api.url", "http://127.0.0.1:8088/api/") + "pay/notify").openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = http.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = http.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8).matches("(?s).*\"code\"\\s*:\\s*\"?200\\b.*");
            }
        } catch (IOException e) {
            return false;
        }
    }
}
