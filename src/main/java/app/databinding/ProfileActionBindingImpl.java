/*
 * Shows a single action as a text row: the action's name becomes the text and its icon becomes the
 * left compound drawable. setVariable stores the action and sets bit 1, and invalidateAll sets bit
 * 2. executeBindings redraws both the text and the icon whenever either bit is present.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrodex.common.model.data.ProfileAction;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class ProfileActionBindingImpl extends ProfileActionBinding {

    public final AppCompatTextView nameView;

    public final LinearLayoutCompat rootLayout;
    public long dirtyFlags;

    public ProfileActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Two slots, both taken from binding tags: the root layout at 0 and the name text at 1.
        // There are no id-only views, so the id map is null.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 2, null, null));
    }

    private ProfileActionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (AppCompatTextView) bindings[1];
        this.nameView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.action != variableId) {
            return false;
        }
        this.action = (ProfileAction) variable;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.action);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        String name;
        Drawable drawable;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ProfileAction profileAction = this.action;
        // Mask 3 covers bit 1 (a new action) and bit 2 (a full invalidation). A null action yields
        // a null icon and name, which clears both.
        if ((flags & 3) != 0) {
            if (profileAction != null) {
                drawable = profileAction.getIcon();
                name = profileAction.getName();
            } else {
                drawable = null;
                name = null;
            }
        } else {
            drawable = null;
            name = null;
        }
        if ((flags & 3) != 0) {
            AppCompatTextView textView = this.nameView;
            if (drawable != null) {
                // setCompoundDrawables draws a drawable at its own bounds, so the intrinsic size
                // is applied first. Without this step a fresh drawable would have empty bounds and
                // would not show.
                drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            }
            // Reads the current compound drawables so that only the left one is replaced and the
            // top, right and bottom ones stay as they were.
            Drawable[] compoundDrawables = textView.getCompoundDrawables();
            textView.setCompoundDrawables(drawable, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, name);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
