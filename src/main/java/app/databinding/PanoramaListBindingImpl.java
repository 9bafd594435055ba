/*
 * Binds a list layout that has no data expressions. It only locates the root, the refresh layout
 * and the RecyclerView, so callers can reach them through the base fields. setVariable and
 * setViewModel accept the view model but store and bind nothing. As a result, executeBindings just
 * clears the dirty flags that invalidateAll set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.pano3d.viewmodel.PanoramaFragmentViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class PanoramaListBindingImpl extends PanoramaListBinding {

    /**
     * The refresh layout and the RecyclerView are found by id into slots 1 and 2. Slot 0 is the
     * tagged root.
     */
    public static final SparseIntArray sViewsWithIds;
    public final LinearLayoutCompat rootLayout;
    public long dirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.srl, 1);
        sViewsWithIds.put(R.id.rv_panorama, 2);
    }

    public PanoramaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Three slots: the root, the refresh layout and the list.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private PanoramaListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (RecyclerView) bindings[2], (SmartRefreshLayout) bindings[1]);
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for any other variable id, which tells the caller this layout does not
        // declare that variable.
        if (BR.viewModel != variableId) {
            return false;
        }
        // The view model is only type-checked; this layout binds none of its fields.
        PanoramaFragmentViewModel viewModel = (PanoramaFragmentViewModel) variable;
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // Nothing is bound here. Clearing the flags makes hasPendingBindings report false after
        // the first pass.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // app.databinding.PanoramaListBinding
    public void setViewModel(PanoramaFragmentViewModel panoramaFragmentViewModel) {
    }
}
