/*
 * Binds one Privilege to a row made of a root LinearLayoutCompat, an icon image and a name text.
 * setVariable stores the privilege and marks bit 1, invalidateAll marks bit 2, and both request a
 * rebind. executeBindings then takes and clears the flags under the lock and, if either bit was
 * set, pushes the icon and name into the views. No observable fields are registered, so later
 * changes inside the same Privilege object show only after setVariable or invalidateAll runs
 * again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrodex.common.model.data.Privilege;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class PrivilegeItemBindingImpl extends PrivilegeItemBinding {
    public long mDirtyFlags;
    public final AppCompatImageView mboundView1;
    public final AppCompatTextView mboundView2;
    public final LinearLayoutCompat mboundView0;

    public PrivilegeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three slots with no includes and no id map: slot 0 is the root, 1 the image and 2 the
        // text, as the next constructor casts them.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, null));
    }

    public PrivilegeItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0);
        // invalidateAll() at the end replaces this with 2, so the first pass refreshes both views.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (AppCompatImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (AppCompatTextView) bindings[2];
        this.mboundView2.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any other variable id returns false and leaves the state unchanged.
        if (BR.privilege != variableId) {
            return false;
        }
        this.privilege = (Privilege) variable;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.privilege);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        String name;
        Drawable drawable;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        Privilege privilege = this.privilege;
        long privilegeDirty = dirtyFlags & 3;
        // A null privilege yields a null name and drawable, so the icon and text are cleared
        // rather than left stale.
        if (privilegeDirty != 0 && privilege != null) {
            name = privilege.getName();
            drawable = privilege.getIcon();
        } else {
            name = null;
            drawable = null;
        }
        if (privilegeDirty != 0) {
            this.mboundView1.setImageDrawable(drawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, name);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
