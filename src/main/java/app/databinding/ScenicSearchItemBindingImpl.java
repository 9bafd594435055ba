package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrodex.common.model.resp.ScenicSearch;
import com.elrodex.pano3d.R;

import d0.f_2;
import t0.e_2;

public class ScenicSearchItemBindingImpl extends ScenicSearchItemBinding {

    public ScenicSearchItemBindingImpl(e_2 bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = x(bindingComponent, root, 2, null, null);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);

        nameText = (AppCompatTextView) bindings[1];
        nameText.setTag(null);

        root.setTag(R.id.data_bind, this);
        u();
    }

    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView nameText;

    @Override
    public boolean D(int variableId, Object variable) {

        switch (variableId) {
            case 14:
                // Bit 0x1 marks the item as changed; p() reads it through the 0x3 mask.
                scenicSearch = (ScenicSearch) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                n(14);
                B();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void p() {
        long dirtyFlags2 = 0L;
        String scenicSearchName = null;
        // Flags are read and cleared under the lock, so a set arriving during p() leaves bits for
        // the next pass.
        synchronized (this) {
            dirtyFlags2 = this.dirtyFlags;
            this.dirtyFlags = 0l;
        }
        ScenicSearch scenicSearch = this.scenicSearch;

        // 0x3 is 0x1 (item set) or 0x2 (full rebind from u()). A null item leaves the name null.
        if ((dirtyFlags2 & 0x3L) != 0) {
            if (scenicSearch != null) {
                scenicSearchName = scenicSearch.getName();
            }
        }
        if ((dirtyFlags2 & 0x3L) != 0) {
            f_2.N(this.nameText, scenicSearchName);
        }
    }

    @Override
    public boolean t() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void u() {
        synchronized (this) {
            // Bit 0x2 is the full-rebind bit tested by the 0x3 mask in p().
            dirtyFlags = 0x2L;
        }
        B();
    }

    public long dirtyFlags = -1L;

    @Override
    public boolean y(int i, Object o, int j) {
        return false;
    }
}
