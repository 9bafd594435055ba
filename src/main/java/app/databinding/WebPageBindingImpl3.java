/*
 * Binds a web page layout that includes the title bar as a child ImageTextItemBinding and passes
 * its presenter down to that child. Construction maps three slots, adopts the child through
 * setContainedBinding and calls invalidateAll(), which invalidates the child as well. Each
 * executeBindings() pass takes the dirty bits under the lock, pushes the presenter into pageBar
 * when the presenter or full-rebind bit is set, and then runs the child's pending bindings. This
 * binding attaches no click listener of its own.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

public class WebPageBindingImpl3 extends WebPageBinding2 {

    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new IncludedLayouts(3);
        // The root in slot 0 contains the page_title_bar include, whose binding is placed in slot
        // 1.
        includedLayouts.setIncludes(0, new String[]{"page_title_bar"}, new int[]{1}, new int[]{R.layout.page_title_bar});
        viewIdMap = new SparseIntArray();
        // The view with this id fills slot 2 and is handed to the parent constructor as the
        // WebView.
        viewIdMap.put(R.id.path_text, 2);
    }

    public WebPageBindingImpl3(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, included child binding and the view found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIdMap));
    }

    private WebPageBindingImpl3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 matches the single include, which onFieldChange() handles as case 0.
        super(
                bindingComponent, root, 1, (WebView) bindings[2],
                (ImageTextItemBinding) bindings[1]);
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        // setContainedBinding routes the child's rebind requests through this binding, so the
        // child's updates run inside this binding's executeBindings() via executeBindingsOn().
        ViewDataBinding childPageBarBinding = pageBar;
        if (childPageBarBinding != null) {
            setContainedBinding(childPageBarBinding);
        }
        // Lets DataBindingUtil.getBinding(root) return this binding from the view alone.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final ConstraintLayout rootLayout;


    @Override
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {
            case BR.presenter:
                presenter = (Presenter) variable;
                synchronized (this) {
                    // Bit 0x2 marks the presenter; executeBindings() forwards it to pageBar through the 0x6
                    // mask.
                    dirtyFlags |= 0x2L;
                }
                notifyPropertyChanged(BR.presenter);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0l;
        }
        // Read once after the flags are taken, so the value pushed below matches the state of this
        // pass.
        final Presenter presenter = this.presenter;
        // Example: invalidateAll() leaves 0x4 and a presenter change leaves 0x2; either passes the
        // 0x6 test, so the child receives the current presenter, null included.
        if ((flags & 0x6L) != 0) {
            this.pageBar.setPresenter(presenter);
        }
        // Runs after the presenter push, so the child's newly dirtied state is applied in this
        // same pass.
        executeBindingsOn(this.pageBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if this binding's bits or the child's are set; the child is queried after the
        // lock is released.
        if (pageBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        // Invalidating the child too means a full rebind here also refreshes everything in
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
     * Bits: 0x1 included binding changed, 0x2 presenter, 0x4 full rebind; the -1 start value is
     * overwritten with 0x4 by the constructor.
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
                    // Bit 0x1 is outside the 0x6 mask, so this only makes hasPendingBindings() report pending; it
                    // does not re-push the presenter.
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
