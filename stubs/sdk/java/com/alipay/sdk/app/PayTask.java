// Stand-in for the Alipay SDK's PayTask (the SDK only relays to the Alipay app, which no machine here has): it answers
// "6001" (cancelled) unless a test sets pay.PayStandIn.paid; then the order string's out_trade_no is paid through the
// backend's order-paid notice and the answer is "9000".
package com.alipay.sdk.app;

import android.app.Activity;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import pay.PayStandIn;

public class PayTask {
    private static final Pattern TRADE_NO = Pattern.compile("(?:out_trade_no|tradeNo)\"?\\s*[=:]\\s*\"?([\\w-]+)");

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        Matcher m = TRADE_NO.matcher(URLDecoder.decode(orderInfo, StandardCharsets.UTF_8));
        if (!PayStandIn.paid) {
            answer(result, "6001", "用户中途取消", "");
        } else if (m.find() && PayStandIn.notifyPaid("tradeNo", m.group(1), "channel", "alipay")) {
            answer(result, "9000", "", "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\",\"out_trade_no\":\""
                    + m.group(1) + "\"}}");
        } else {
            answer(result, "4000", "订单支付失败", "");
        }
        return result;
    }

    private static void answer(Map<String, String> result, String status, String memo, String text) {
        result.put("resultStatus", status);
        result.put("memo", memo);
        result.put("result", text);
    }
}
