// Stand-in for the app's WeChat helper over the WeChat SDK (which only relays to the WeChat app, which no machine here
// has). Sign-in grants the code "<openId>.<nonce>", openId from the setting pano3d.wechat.openid; pay answers
// onPayFailure unless a test sets pay.PayStandIn.paid, then the prepay id is paid through the backend's order-paid
// notice. Answers come later on the main thread.
package com.elrodex.common.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import com.elrodex.common.model.data.Signature;
import java.util.UUID;
import pay.PayStandIn;

public class WechatHelper {
    private final Handler main = new Handler(Looper.getMainLooper());

    public static WechatHelper getInstance(Activity activity, String appId, String secret) {
        return new WechatHelper();
    }

    public void login(LoginCallback callback) {
        String code = System.getProperty("pano3d.wechat.openid", "wx_local_user") + "."
                + UUID.randomUUID().toString().replace("-", "");
        main.post(() -> callback.onCode(code));
    }

    public void payGeneral(Signature signature, WeChatPayListener listener) {
        if (!PayStandIn.paid) {
            main.post(listener::onPayFailure);
            return;
        }
        new Thread(() -> {
            boolean ok = PayStandIn.notifyPaid("prepayId", signature.getPrepayid(), "channel", "wechat");
            main.post(ok ? listener::onPaySuccess : listener::onPayFailure);
        }).start();
    }

    public interface LoginCallback {
        void onCode(String code);
    }
}
