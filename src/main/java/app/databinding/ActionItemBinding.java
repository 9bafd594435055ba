/*
 * Declares the base for a row binding that keeps a presenter and typed references to an icon view
 * and a title view. The subclass constructor supplies the views once, and its click listeners read
 * the presenter.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class ActionItemBinding extends ViewDataBinding {
    /**
     * Read by the subclass's click listeners when a click happens, so it can be replaced without
     * rebinding the listeners.
     */
    public Presenter presenter;

    public final AppCompatImageView iconView;

    public final AppCompatTextView titleView;

    public ActionItemBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView textView, AppCompatImageView iconView, AppCompatImageView extraIconView, AppCompatTextView titleView) {
        super(bindingComponent, view, localFieldCount);
        this.iconView = iconView;
        this.titleView = titleView;
    }
}
