/*
 * Abstract binding base for a web page layout with a WebView and an included title bar; the
 * constructor keeps the title bar's child binding, and the presenter is set later.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class WebPageBinding2 extends ViewDataBinding {

    public WebPageBinding2(Object bindingComponent, View root, int localFieldCount
            , WebView webBar
            , ImageTextItemBinding pageBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pageBar = pageBar;
    }


    public Presenter presenter;

    public final ImageTextItemBinding pageBar;

}
