/*
 * Calls the page's TEAWebviewInfo function in the given WebView and passes the result to a
 * JsCallback built with the owner's handler.
 */
package app.device;

import android.webkit.WebView;

public class JsInfoRunner implements Runnable {

    public final WebViewOwner owner;
    public final WebView webView;

    @Override
    public void run() {
        String js = "javascript:TEAWebviewInfo();";
        webView.evaluateJavascript(js, new JsCallback(owner.handler, webView));
    }

    public JsInfoRunner(WebViewOwner owner, WebView view) {
        this.owner = owner;
        webView = view;
    }
}
