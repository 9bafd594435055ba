/*
 * Binds a layout with an included title bar, a subtitle text, tabs and a pager. The constructor
 * maps six slots, links the title bar as a contained binding and calls invalidateAll(), which sets
 * bit 0x8 and also invalidates the title bar. executeBindings() attaches the subtitle click
 * listener on a full rebind and pushes the presenter into the title bar when the presenter bit or
 * the full-rebind bit is set. It then always runs the title bar's own pending bindings. Subtitle
 * clicks go to whichever presenter is held at click time.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import callback.ClickHandler;
import com.google.android.material.tabs.TabLayout;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.RegionScenicListViewModel;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class RegionScenicListBindingImpl extends RegionScenicListBinding implements ClickHandler.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // There are six slots. The include record places the page_title_bar layout's binding for a
        // child of slot 0 into slot 2, so slot 2 holds a binding rather than a plain view.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"page_title_bar"}, new int[] {2}, new int[] {R.layout.page_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 5 come from these ids. Slot 1, the subtitle, is not in this table.
        sViewsWithIds.put(R.id.title_text, 3);
        sViewsWithIds.put(R.id.tab_layout_region, 4);
        sViewsWithIds.put(R.id.view_pager_region, 5);
    }
    // views
    public final LinearLayoutCompat mboundView0;
    // listeners
    public final View.OnClickListener mCallback4;

    public RegionScenicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RegionScenicListBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 matches onFieldChange(), where the title bar is local field 0. Arguments
        // follow the abstract constructor's parameter order.
        super(bindingComponent, root, 1
            , (AppCompatTextView) bindings[3]
            , (ImageTextItemBinding) bindings[2]
            , (AppCompatTextView) bindings[1]
            , (TabLayout) bindings[4]
            , (ViewPager) bindings[5]
            );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // link the included title bar to this binding
        if (titleToolbarLayout != null) {
            setContainedBinding(titleToolbarLayout);
        }
        this.subtitleText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // This is the only ClickHandler, so handleClick() does not need to check the source id.
        this.mCallback4 = new ClickHandler(this, 1);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 is the full-rebind bit. Together with 0x4 it forms the 0xc mask, so the next
            // pass also pushes the presenter into the title bar.
            mDirtyFlags = 0x8L;
        }
        // The included binding is invalidated alongside this one. executeBindings() ends with
        // executeBindingsOn() on it, so both update in the same pass.
        titleToolbarLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included title bar also counts, because executeBindings() runs it.
        if (titleToolbarLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the title bar binding. A change it reports marks bit 0x1.
                return onChangeTitleToolbarLayout((ImageTextItemBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTitleToolbarLayout(ImageTextItemBinding titleToolbarLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                // Bit 0x1 is in none of the masks in executeBindings(). It still makes
                // hasPendingBindings() true, and any pass still runs the title bar's bindings.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // Passing the owner on lets the included title bar follow the same lifecycle as this
        // binding.
        titleToolbarLayout.setLifecycleOwner(owner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // The model goes to setViewModel(), which ignores it, but the id still counts as
            // handled and true is returned.
            setViewModel((RegionScenicListViewModel) variable);
        }
        else if (BR.presenter == variableId) {
            this.mPresenter = (Presenter) variable;
            synchronized(this) {
                // Bit 0x4 feeds the 0xc mask in executeBindings(), which pushes the presenter into the title
                // bar.
                mDirtyFlags |= 0x4L;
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
    public void setViewModel(RegionScenicListViewModel viewModel) {
        // the layout binds nothing from the view model
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // presenter
        Presenter presenter = mPresenter;

        // The listener object never changes, so it is attached only on full rebinds.
        if ((dirtyFlags & 0x8L) != 0) {
            this.subtitleText.setOnClickListener(mCallback4);
        }
        // 0xc = 0x4|0x8. For example, after setVariable(presenter) the dirty value 0x4 passes this
        // mask and the title bar receives the new presenter, even if it is null.
        if ((dirtyFlags & 0xcL) != 0) {
            this.titleToolbarLayout.setPresenter(presenter);
        }
        // This runs even when this binding's own flags were zero, so changes in the title bar are
        // applied here too.
        executeBindingsOn(titleToolbarLayout);
    }
    // Listener Stub Implementations
    @Override
    public final void handleClick(int sourceId , View view) {
        // Presenter
        Presenter presenter = mPresenter;
        // Presenter != null
        boolean hasPresenter = false;



        // sourceId is not checked because mCallback4 is the only handler. A null presenter means
        // the click is dropped.
        hasPresenter = (presenter) != (null);
        if (hasPresenter) {




            presenter.onClick(view);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleToolbarLayout
        flag 2 (0x4L): presenter
        flag 3 (0x8L): null
    flag mapping end*/
}
