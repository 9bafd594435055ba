package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickHandler;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

/**
 * Attaches one click listener to backButton and forwards its clicks to mPresenter. No other
 * variable is read.
 */
public class WebPageBindingImpl2 extends WebBackBinding implements ClickHandler.Listener {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.street_view, 2);
    }
    // views
    public final ConstraintLayout mboundView0;
    // listeners
    public final View.OnClickListener mCallback1;

    public WebPageBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, backButton at 1, and the view listed in sViewsWithIds at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private WebPageBindingImpl2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange(), which never reports a change.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (WebView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.backButton.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit 0x2 is set, so the next executeBindings() attaches the listener. The
            // presenter bit stays clear.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // A new presenter needs no view update, because handleClick reads mPresenter at click
        // time.
        if (BR.presenter == variableId) {
            this.mPresenter = (Presenter) variable;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BR.presenter);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void executeBindings() {
        // Takes and clears the dirty bits under the lock, then works on that snapshot. Bits set
        // meanwhile wait for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind attaches the listener. A presenter change (0x1) skips this.
        if ((dirtyFlags & 0x2L) != 0) {
            this.backButton.setOnClickListener(mCallback1);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , View view) {
        // Presenter
        Presenter presenter = mPresenter;
        // Presenter != null
        boolean hasPresenter = false;



        // A null presenter makes the click a no-op. The local copy keeps the check and the call on
        // the same object.
        hasPresenter = (presenter) != (null);
        if (hasPresenter) {




            presenter.onClick(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): presenter
        flag 1 (0x2L): null
    flag mapping end*/
}
