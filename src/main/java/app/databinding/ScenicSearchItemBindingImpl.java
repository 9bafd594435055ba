package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrodex.common.model.resp.ScenicSearch;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class ScenicSearchItemBindingImpl extends ScenicSearchItemBinding {

    public ScenicSearchItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);

        nameText = (AppCompatTextView) bindings[1];
        nameText.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView nameText;

    @Override
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {
            case BR.scenicSearch:
                // Bit 0x1 marks the item as changed; executeBindings() reads it through the 0x3 mask.
                scenicSearch = (ScenicSearch) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR.scenicSearch);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        String scenicSearchName = null;
        // Flags are read and cleared under the lock, so a set arriving during executeBindings() leaves bits for
        // the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0l;
        }
        ScenicSearch scenicSearch = this.scenicSearch;

        // 0x3 is 0x1 (item set) or 0x2 (full rebind from invalidateAll()). A null item leaves the name null.
        if ((flags & 0x3L) != 0) {
            if (scenicSearch != null) {
                scenicSearchName = scenicSearch.getName();
            }
        }
        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, scenicSearchName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit tested by the 0x3 mask in executeBindings().
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
