/*
 * Binds a layout that only exposes its views: the refresh layout and item list are found by id,
 * and no data is written into them. The dirty-bit handling still runs, so hasPendingBindings()
 * reports pending from construction until the first executeBindings() clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.pano3d.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.DataBindingComponent;

public class RefreshListBindingImpl extends RefreshListBinding  {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // These ids fill slots 1 and 2; slot 0 is the root.
        viewIdMap.put(R.id.refresh_list, 1);
        viewIdMap.put(R.id.item_list, 2);
    }

    public RefreshListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots for root, refresh layout and list, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private RefreshListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SmartRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this binding from the view alone.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final ConstraintLayout rootLayout;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Reports every variable id as handled and stores nothing, so setting any variable on this
        // binding returns true.
        return true;
    }

    @Override
    public void executeBindings() {
        // No view depends on data here, so a pass only resets the flags.
        synchronized (this) {
            this.dirtyFlags = 0l;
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
            // A single bit is enough to make hasPendingBindings() report pending until the next executeBindings().
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * The -1 start value is overwritten with 0x1 by the constructor's invalidateAll().
     */
    public long dirtyFlags = -1L;
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {return false;}
}
