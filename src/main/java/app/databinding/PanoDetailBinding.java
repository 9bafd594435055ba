/*
 * Abstract binding base for a detail layout with an icon, a label, a WebView and an included title
 * bar that has its own ImageTextItemBinding. The constructor stores the views and the child
 * binding the subclass locates, and the presenter is set later. Subclasses must supply
 * setPanoDetailViewModel.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.PanoDetailViewModel;

public abstract class PanoDetailBinding extends ViewDataBinding {

    public PanoDetailBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , AppCompatTextView labelView
            , ImageTextItemBinding pageBar
            , WebView webBar
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
        this.pageBar = pageBar;
        this.webBar = webBar;
    }


    public Presenter presenter;

    public final AppCompatImageView iconView;
    public final AppCompatTextView labelView;
    /**
     * Held as a child binding rather than a view, so the subclass can forward presenter and
     * lifecycle owner into it.
     */
    public final ImageTextItemBinding pageBar;
    public final WebView webBar;

    public abstract void setPanoDetailViewModel(PanoDetailViewModel panoDetailViewModel);

}
