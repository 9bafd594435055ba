/*
 * Binds a row layout whose icon and title views both pass clicks to the current presenter. The
 * constructor maps the inflated views into a five-slot array and clears their binding tags. It
 * then creates two click listeners and calls invalidateAll, which sets bit 2 of dirtyFlags and
 * schedules a rebind. executeBindings attaches the listeners once it sees that bit. setVariable
 * only stores the presenter and sets bit 1, because each listener reads the presenter field at
 * click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrodex.common.view.base.Presenter;
import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class ActionItemBindingImpl extends ActionItemBinding implements ClickHandler.Listener {

    /**
     * Maps view ids that carry no binding tag to their slot in the mapped array: the text view
     * goes to slot 3 and the image view to slot 4. Slots 0 to 2 come from tagged views.
     */
    public static final SparseIntArray sViews;

    public final ConstraintLayout rootLayout;
    /**
     * Bit 1 marks a new presenter and bit 2 a full invalidation. The constructor starts it at -1,
     * and invalidateAll then narrows it to 2.
     */
    public long dirtyFlags;
    public final View.OnClickListener firstClickListener;
    public final View.OnClickListener secondClickListener;

    static {
        sViews = new SparseIntArray();
        sViews.put(R.id.praise_text, 3);
        sViews.put(R.id.praise_image, 4);
    }

    public ActionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViews));
    }

    private ActionItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (AppCompatTextView) bindings[3],
                (AppCompatImageView) bindings[1],
                (AppCompatImageView) bindings[4],
                (AppCompatTextView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root view so the data binding library can find it again from
        // that view.
        root.setTag(R.id.dataBinding, this);
        // Click ids 1 and 2 route back into handleClick(int, View) together with the view that was
        // clicked.
        this.firstClickListener = new ClickHandler(this, 1);
        this.secondClickListener = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        if (BR.presenter != variableId) {
            return false;
        }
        this.presenter = (Presenter) variable;
        // The flag update is synchronized because executeBindings reads and clears the same field
        // under this lock.
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.presenter);
        requestRebind();
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // A presenter change alone sets only bit 1, so the method returns early. The listeners
        // need setting just once after invalidateAll, since they look up the presenter on each
        // click.
        if ((flags & 2) == 0) {
            return;
        }
        this.iconView.setOnClickListener(this.firstClickListener);
        this.titleView.setOnClickListener(this.secondClickListener);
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

    @Override // callback.ClickHandler.Listener
    public final void handleClick(int sourceId, View view) {
        // Ids 1 and 2 behave the same. A null presenter makes the click a no-op, and any other id
        // is ignored.
        switch (sourceId) {
            case 1:
                Presenter presenter = this.presenter;
                if (presenter != null) {
                    presenter.onClick(view);
                    return;
                }
                return;
            case 2:
                Presenter presenter2 = this.presenter;
                if (presenter2 != null) {
                    presenter2.onClick(view);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
