/*
 * Binds a page made of an included title bar layout and a WebView, passing the presenter down to
 * the title bar binding. The title bar is a child binding. Lifecycle owner, invalidation,
 * pending-binding checks and execution are all forwarded to it so the two stay in step. dirtyFlags
 * uses bit 1 for a change reported by the title bar, bit 2 for a new presenter and bit 4 for
 * invalidateAll.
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

public class WebPageBindingImpl4 extends WebPageBinding3 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViews;

    public final ConstraintLayout rootLayout;
    public long dirtyFlags;

    static {
        // Three slots: the root at 0 includes the title bar layout at slot 1, and the WebView is
        // found by id into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"page_title_bar"}, new int[]{1}, new int[]{R.layout.page_title_bar});
        sViews = new SparseIntArray();
        sViews.put(R.id.scenic_web_view, 2);
    }

    public WebPageBindingImpl4(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 3, sIncludes, sViews));
    }

    private WebPageBindingImpl4(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // One local field, slot 0, tracks the included title bar so that its changes reach
        // onFieldChange.
        super(bindingComponent, view, 1, (ImageTextItemBinding) bindings[1], (WebView) bindings[2]);
        this.dirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        ImageTextItemBinding imageTextItemBinding = this.titleBar;
        if (imageTextItemBinding != null) {
            // Registers the title bar as a child binding of this one.
            setContainedBinding(imageTextItemBinding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The title bar gets the same owner, so anything it observes follows the same lifecycle.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.presenter != variableId) {
            return false;
        }
        this.presenter = (Presenter) variable;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(BR.presenter);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Presenter presenter = this.presenter;
        // Mask 6 is bits 2 and 4: a new presenter or a full invalidation. Bit 1 alone, set when
        // the title bar reports a change, does not re-send the presenter.
        if ((flags & 6) != 0) {
            this.titleBar.setPresenter(presenter);
        }
        // Runs after the presenter is handed over, so the title bar binds the new value in the
        // same pass.
        executeBindingsOn(this.titleBar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar also counts, so a pass is not skipped while only the child
        // is dirty.
        return this.titleBar.hasPendingBindings();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        // The title bar is invalidated at the same time, so it recomputes along with this binding.
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeTitleBar((ImageTextItemBinding) object, fieldId);
    }

    private boolean onChangeTitleBar(ImageTextItemBinding imageTextItemBinding, int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }
}
