/*
 * Abstract binding base for a layout with an icon and a label, both stored in final fields from
 * views the subclass locates. The presenter is a mutable field that subclasses update through
 * setPresenter, which parent bindings also call to push their presenter into this one.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    public ImageTextItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , AppCompatTextView labelView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public Presenter presenter;

    public final AppCompatImageView iconView;

    public final AppCompatTextView labelView;

    public abstract void setPresenter(Presenter p);
}
