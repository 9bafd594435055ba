// Part of the WeChat stand-in (WechatHelper; the WeChat SDK only relays to the WeChat app, which no machine here has):
// how a WeChat payment ended.
package com.elrodex.common.utils;

public interface WeChatPayListener {
    void onPaySuccess();

    void onPayFailure();
}
