/*
 * Declares the base for a page binding that holds a WebView, an included title bar binding and a
 * presenter. The subclass hands the presenter on to the title bar.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class WebPageBinding3 extends ViewDataBinding {

    public final ImageTextItemBinding titleBar;

    public final WebView webView;
    public Presenter presenter;

    public WebPageBinding3(Object bindingComponent, View view, int localFieldCount, ImageTextItemBinding titleBar, WebView webView) {
        super(bindingComponent, view, localFieldCount);
        this.titleBar = titleBar;
        this.webView = webView;
    }
}
