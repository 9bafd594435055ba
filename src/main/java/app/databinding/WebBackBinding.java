/*
 * Abstract base binding for a web view page with a back button. It holds the AppCompatImageView,
 * the WebView and a Presenter field for subclasses to use.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class WebBackBinding extends ViewDataBinding {

  public final AppCompatImageView backButton;

  public final WebView webView;

  public Presenter mPresenter;

  public WebBackBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView backButton, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.webView = webView;
  }
}
