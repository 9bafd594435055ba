/*
 * Binds an item layout whose icon forwards clicks to a presenter. The constructor locates the
 * views, registers itself on the root view and calls invalidateAll(), which marks a full rebind
 * and schedules executeBindings(). That pass attaches the shared click listener to the icon. Each
 * later click goes through handleClick to whatever presenter is current. A long of dirty bits,
 * guarded by synchronizing on the binding, records what changed between passes.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

import callback.ClickHandler;
import androidx.databinding.DataBindingComponent;

public class ImageItemBindingImpl extends ImageItemBinding implements ClickHandler.Listener {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // The view with this id fills slot 2 of the array built by mapBindings; slot 0 is the root
        // and slot 1 the icon.
        viewIdMap.put(R.id.image_text_id, 2);
    }

    public ImageItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots match the root, the icon and the text view, and no included layouts are
        // passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private ImageItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (AppCompatTextView) bindings[2]

        );

        rootLayout = (ConstraintLayout) bindings[0];
        // Clears the layout-time tag once the view has been mapped into the array.
        rootLayout.setTag(null);

        iconView.setTag(null);

        // Storing the binding under this key lets code holding only the root view get it back, for
        // example through DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public final ConstraintLayout rootLayout;


    public final View.OnClickListener clickListener;


    @Override
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {
            case BR.presenter:
                // Only bit 0x1 is set, and executeBindings() ignores it because handleClick reads the presenter
                // at click time.
                presenter = (Presenter) variable;
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR.presenter);
                requestRebind();
                return true;
            case BR.labelText:
                String labelText = (String) variable;
                return true;

            default:
                return false;
        }
    }

    @Override
    public final void handleClick(int sourceId, View view) {
        // The presenter is copied into a local once, so a concurrent setVariable cannot replace it
        // between the null check and the call; with no presenter the click is dropped.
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
        // Bit 0x4 comes only from invalidateAll(), so the listener is attached on a full rebind, not on
        // presenter changes.
        if ((flags & 0x4L) != 0) {
            this.iconView.setOnClickListener(clickListener);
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
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The -1 start value does not last, because the constructor's invalidateAll() overwrites it
     * with 0x4.
     */
    public long dirtyFlags = -1L;

    /**
     * The local field count passed to the parent is 0, so no observable field is registered to
     * report a change here.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
