/*
 * Binds a detail layout that embeds the title bar as a child ImageTextItemBinding and forwards one
 * presenter both to its own clicks and to that child. Construction maps five slots, adopts the
 * child through setContainedBinding and calls invalidateAll(), which invalidates the child too.
 * Each executeBindings() pass takes the dirty bits under the lock, attaches the icon's click
 * listener on a full rebind, pushes the presenter into pageBar when bit 0x4 or 0x8 is set, and
 * then runs the child's pending bindings. Lifecycle owner and pending-state queries are forwarded
 * to the child as well.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;
import com.elrodex.pano3d.viewmodel.PanoDetailViewModel;

import callback.ClickHandler;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class PanoDetailBindingImpl extends PanoDetailBinding implements ClickHandler.Listener {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new IncludedLayouts(5);
        // The root in slot 0 contains the page_title_bar include, whose binding is placed in slot
        // 2.
        includedLayouts.setIncludes(0, new String[]{"page_title_bar"}, new int[]{2}, new int[]{R.layout.page_title_bar});
        viewIdMap = new SparseIntArray();
        // The WebView fills slot 3 and the label slot 4 by id; slot 1 is the icon.
        viewIdMap.put(R.id.web_bar, 3);
        viewIdMap.put(R.id.image_text_id, 4);
    }

    public PanoDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots, one of them holding the included child binding rather than a view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIdMap));
    }

    private PanoDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single include, which onFieldChange() handles as case 0.
        super(
                bindingComponent, root, 1, (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[4], (ImageTextItemBinding) bindings[2], (WebView) bindings[3]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);

        iconView.setTag(null);
        // setContainedBinding routes the child's rebind requests through this binding, so the
        // child's updates run inside this binding's executeBindings() via executeBindingsOn().
        ViewDataBinding childPageBarBinding = pageBar;
        if (childPageBarBinding != null) {
            setContainedBinding(childPageBarBinding);
        }

        // Lets DataBindingUtil.getBinding(root) return this binding from the view alone.
        root.setTag(R.id.dataBinding, this);
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    public final ConstraintLayout rootLayout;


    public final View.OnClickListener clickListener;

    @Override
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {
            case BR.viewModel:
                PanoDetailViewModel panoDetailViewModel = (PanoDetailViewModel) variable;
                return true;
            case BR.presenter:
                presenter = (Presenter) variable;
                synchronized (this) {
                    // Bit 0x4 marks the presenter. executeBindings() forwards it to pageBar through the 0xc
                    // mask, while clicks read the field directly.
                    dirtyFlags |= 0x4L;
                }
                notifyPropertyChanged(BR.presenter);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void setPanoDetailViewModel(PanoDetailViewModel panoDetailViewModel) {
        // the view model is not bound in this layout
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
        final Presenter presenter = this.presenter;
        // Bit 0x8 comes only from invalidateAll(), so the listener is attached once per full rebind.
        if ((flags & 0x8L) != 0) {
            this.iconView.setOnClickListener(clickListener);
        }
        // Example: after invalidateAll() the flags are 0x8, and 0x8 & 0xc is non-zero, so the
        // presenter is pushed even when it is null; a presenter change leaves 0x4, which passes
        // this test but not the listener test above.
        if ((flags & 0xcL) != 0) {
            this.pageBar.setPresenter(presenter);
        }
        // Runs after the presenter push, so the child's newly dirtied state is applied in this
        // same pass.
        executeBindingsOn(this.pageBar);
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending if this binding's bits or the child's are set; the child is queried after the
        // lock is released.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (pageBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        // Invalidating the child as well means a full rebind here also refreshes everything in
        // pageBar.
        pageBar.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the child observes with the same lifecycle owner as this binding.
        pageBar.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bits: 0x1 included binding changed, 0x4 presenter, 0x8 full rebind; the -1 start value is
     * overwritten with 0x8 by the constructor.
     */
    public long dirtyFlags = -1L;

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // include data bind
            case 0:
                ImageTextItemBinding pageBarBinding = (ImageTextItemBinding) object;
                // field id 0: the whole included binding changed
                if (fieldId == BR._all) {
                    // Bit 0x1 lies outside both masks in executeBindings(), so this only makes hasPendingBindings() report
                    // pending.
                    synchronized (this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

}
