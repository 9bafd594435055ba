/*
 * Abstract base binding for a web page with an included title bar and a WebView. It holds the
 * Presenter that the subclass passes to the title bar.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class WebPageBinding extends ViewDataBinding {

  public final ImageTextItemBinding pageTitleBar;

  public final WebView webView;

  public Presenter mPresenter;

  public WebPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextItemBinding pageTitleBar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageTitleBar = pageTitleBar;
    this.webView = webView;
  }
}
