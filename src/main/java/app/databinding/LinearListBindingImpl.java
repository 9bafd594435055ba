/*
 * Binds a layout whose inner linear container forwards clicks to a presenter, with two
 * RecyclerViews found by id. The constructor maps four views, registers itself on the root and
 * calls invalidateAll(); the next executeBindings() attaches the shared listener to rootList.
 * Clicks reach handleClick, which uses the presenter current at that moment, so setting a
 * presenter only marks bit 0x1 and schedules a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

import callback.ClickHandler;
import androidx.databinding.DataBindingComponent;

public class LinearListBindingImpl extends LinearListBinding implements ClickHandler.Listener {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The two lists fill slots 2 and 3 by id; slot 0 is the root and slot 1 the container.
        viewIdMap.put(R.id.top_list, 2);
        viewIdMap.put(R.id.bottom_list, 3);
    }

    public LinearListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: root, container, top list and bottom list, with no included layouts.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    private LinearListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayoutCompat) bindings[1]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[3]

        );

        // rootList was already assigned by the super constructor, so its tag can be cleared before
        // rootLayout is read.
        rootList.setTag(null);
        // rootLayout is the outermost view from slot 0, separate from rootList in slot 1.
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this binding from the view alone.
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public final LinearLayoutCompat rootLayout;
    public final View.OnClickListener clickListener;


    @Override
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {
            case BR.presenter:
                // Bit 0x1 is not tested in executeBindings(). handleClick reads the presenter at click time, so
                // a new one needs no view update.
                presenter = (Presenter) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR.presenter);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // The presenter is read into a local once, so a concurrent setVariable cannot swap it
        // between the null check and the call; without one the click is dropped.
        Presenter presenter = this.presenter;
        boolean hasPresenter = presenter != null;
        if (hasPresenter) {
            presenter.onClick(view);
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0l;
        }
        // Bit 0x2 is set only by invalidateAll(), so the listener goes on rootList once per full rebind, never
        // on presenter changes.
        if ((flags & 0x2L) != 0) {
            this.rootList.setOnClickListener(clickListener);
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
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The -1 start value is overwritten with 0x2 by the constructor's invalidateAll().
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
