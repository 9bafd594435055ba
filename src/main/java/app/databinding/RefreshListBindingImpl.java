package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.pano3d.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import t0.e_2;

public class RefreshListBindingImpl extends RefreshListBinding  {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Slot 1 becomes refreshLayout and slot 2 itemList; slot 0 is the outer layout.
        viewIdMap.put(R.id.refresh_list, 1);
        viewIdMap.put(R.id.item_list, 2);
    }

    public RefreshListBindingImpl(e_2 bindingComponent, View root) {
        // Slot count 3 covers indices 0 to 2, which are read from bindings below.
        this(bindingComponent, root, x(bindingComponent, root, 3, null, viewIdMap));
    }

    private RefreshListBindingImpl(e_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (SmartRefreshLayout) bindings[1]
                , (RecyclerView) bindings[2]
        );

        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        root.setTag(R.id.data_bind, this);
        u();
    }

    public final ConstraintLayout rootLayout;

    @Override
    public boolean D(int variableId, Object variable) {
        return true;
    }

    @Override
    public void p() {
        // No views take bound values, so a pass only clears the flags.
        synchronized (this) {
            this.dirtyFlags = 0l;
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
            // A single bit is enough to make t() report pending until the next p().
            dirtyFlags = 0x1L;
        }
        B();
    }

    public long dirtyFlags = -1L;
    @Override
    public boolean y(int i, Object o, int j) {return false;}
}
