/*
 * Abstract binding base for a layout with an icon image and a text view; the subclass passes in
 * the located views, and its setVariable fills the presenter field afterwards.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class ImageItemBinding extends ViewDataBinding {

    public ImageItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatImageView iconView
            , AppCompatTextView tipText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
    }


    public Presenter presenter;

    public final AppCompatImageView iconView;

}
