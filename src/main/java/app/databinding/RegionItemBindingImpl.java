/*
 * Shows the name of a single Region in the root text view. setVariable() marks bit 0x1 and
 * invalidateAll() marks bit 0x2. executeBindings() reads the name and writes it whenever either
 * bit is set. The Region is not observed, so edits to it show only after it is set again or the
 * binding is invalidated.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.elrodex.common.model.resp.Region;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class RegionItemBindingImpl extends RegionItemBinding {

    // views
    public final AppCompatTextView mboundView0;

    public RegionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The root text view is the only slot, at index 0, and there is no include or id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private RegionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (AppCompatTextView) bindings[0];
        this.mboundView0.setTag(null);
        // Registering this binding on the root under R.id.dataBinding lets it be looked up from
        // the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The full-rebind bit makes the first pass write the text even with no region set, so
            // the view then gets a null name.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is registered, so this never reports a change.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.region == variableId) {
            // Setting the region marks bit 0x1, which executeBindings() reads through the 0x3 mask.
            this.mRegion = (Region) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.region);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The swap under the lock means a bit set after it survives until the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // region.name
        java.lang.String regionName = null;
        // region
        Region region = mRegion;

        if ((dirtyFlags & 0x3L) != 0) {



                // With no region the name stays null, and that null is still passed to TextViewBindingAdapter.setText
                // below.
                if (region != null) {
                    // read region.name
                    regionName = region.getName();
                }
        }
        // For example, after invalidateAll() the dirty value is 0x2, and 0x2 & 0x3 = 2, which is
        // not zero, so the text is written even when region is null.
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, regionName);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): region
        flag 1 (0x2L): null
    flag mapping end*/
}
