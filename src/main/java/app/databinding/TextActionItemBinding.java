/*
 * Abstract binding base for an item with one title text view, stored in a final field from the
 * subclass, and a mutable presenter field set after construction.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class TextActionItemBinding extends ViewDataBinding {

    public TextActionItemBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView titleText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
    }

    public final AppCompatTextView titleText;

    public Presenter presenter;

}
