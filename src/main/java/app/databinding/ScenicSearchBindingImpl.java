/*
 * Drives a scenic search page. An empty-state text and the result list are shown or hidden from
 * the view model's result list and its not-searched-yet flag, and the presenter is passed to the
 * included title bar. Setters and observable callbacks OR bits into mDirtyFlags (1 list, 2
 * not-searched-yet, 4 title bar, 8 view model, 16 presenter, 32 full invalidate) and request a
 * rebind. executeBindings takes and clears the flags under the lock, re-registers the observed
 * fields and updates only the views whose masks match. Invalidation, pending checks, the lifecycle
 * owner and execution are all forwarded to the contained title bar binding.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.model.resp.ScenicSearch;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.ScenicSearchViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class ScenicSearchBindingImpl extends ScenicSearchBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    public final ConstraintLayout rootLayout;
    public final AppCompatTextView emptyText;

    static {
        // Seven binding slots in total. Only the root, slot 0, contains an include.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        // The title bar binding lands in slot 3, which the constructor casts to
        // ImageTextItemBinding.
        sIncludes.setIncludes(0, new String[]{"page_title_bar"}, new int[]{3}, new int[]{R.layout.page_title_bar});
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views take slots 4 to 6, after the root, the empty text and the result list in
        // 0 to 2 and the include in 3.
        sViewsWithIds.put(R.id.scenic_search_bar, 4);
        sViewsWithIds.put(R.id.keyword_input, 5);
        sViewsWithIds.put(R.id.srl, 6);
    }

    public ScenicSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public ScenicSearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 3 matches the observed field indexes 0 to 2 in onFieldChange().
        super(bindingComponent, view, 3, (AppCompatEditText) bindings[5], (RecyclerView) bindings[2], (LinearLayoutCompat) bindings[4], (ImageTextItemBinding) bindings[3], (SmartRefreshLayout) bindings[6]);
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyText = (AppCompatTextView) bindings[1];
        this.emptyText.setTag(null);
        this.resultList.setTag(null);
        // the included title bar is contained in this binding
        ViewDataBinding included = this.titleBar;
        if (included != null) {
            setContainedBinding(included);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so that the included binding uses the same owner as this one.
        this.titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Only the view model and presenter ids are accepted. Any other id returns false and
        // changes nothing.
        if (BR.viewModel == variableId) {
            setViewModel((ScenicSearchViewModel) variable);
        } else if (BR.presenter != variableId) {
            return false;
        } else {
            this.presenter = (Presenter) variable;
            synchronized (this) {
                // Bit 16 is tested only by mask 48, so a new presenter just refreshes the title
                // bar's presenter.
                this.mDirtyFlags |= 16;
            }
            notifyPropertyChanged(BR.presenter);
            requestRebind();
        }
        return true;
    }

    @Override // app.databinding.ScenicSearchBinding
    public void setViewModel(ScenicSearchViewModel scenicSearchViewModel) {
        this.viewModel = scenicSearchViewModel;
        synchronized (this) {
            // Bit 8 is in masks 43 and 41, so a new view model re-reads both observed fields and
            // refreshes both views.
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        ScenicSearchViewModel scenicSearchViewModel = this.viewModel;
        Presenter presenter = this.presenter;
        Boolean notSearchYetValue = null;
        androidx.databinding.ObservableList<ScenicSearch> scenicList = null;
        int emptyVisibility = 0;
        int size;
        boolean notSearchYet;
        int listVisibility;
        // Mask 43 is bits 1, 2, 8 and 32, everything that affects the empty text. Mask 41 drops
        // bit 2 because the list visibility does not depend on the not-searched-yet flag. Mask 48
        // is bits 16 and 32, for the presenter.
        if ((43 & dirtyFlags) != 0) {
            if ((41 & dirtyFlags) != 0) {
                // A null view model leaves scenicList null, which counts as size 0, so the list is
                // hidden.
                scenicList = scenicSearchViewModel != null ? scenicSearchViewModel.getScenicList() : null;
                // Index 0 is the field that onFieldChange() maps to bit 1.
                updateRegistration(0, scenicList);
                if (scenicList != null) {
                    size = scenicList.size();
                } else {
                    size = 0;
                }
                boolean hasResults = size > 0;
                if ((64 & dirtyFlags) != 0) {
                    if (hasResults) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                if ((41 & dirtyFlags) != 0) {
                    if (hasResults) {
                        dirtyFlags |= 2048;
                    } else {
                        dirtyFlags |= 1024;
                    }
                }
                // Example: 3 results give VISIBLE (0), while 0 results or no list give GONE (8).
                if (hasResults) {
                    listVisibility = View.VISIBLE;
                } else {
                    listVisibility = View.GONE;
                }
            } else {
                // Placeholder values. resultList is written only when mask 41 matches, and this
                // branch excludes that case.
                size = 0;
                listVisibility = 0;
            }
            androidx.databinding.ObservableField notSearchYetField = scenicSearchViewModel != null ? scenicSearchViewModel.getNotSearchYet() : null;
            // Index 1 is the field that onFieldChange() maps to bit 2. A null field or value reads as false.
            updateRegistration(1, notSearchYetField);
            if (notSearchYetField != null) {
                notSearchYetValue = (Boolean) notSearchYetField.get();
            }
            if (notSearchYetValue == null) {
                notSearchYet = false;
            } else {
                notSearchYet = notSearchYetValue.booleanValue();
            }
            // Bit 64 means the empty-state check below must run. Bit 128 means nothing has been
            // searched yet, so that check is skipped.
            if ((43 & dirtyFlags) != 0) {
                if (notSearchYet) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
        } else {
            // Nothing relevant changed. These defaults never reach the views, because every
            // visibility write sits behind mask 43 or 41, and both failed here.
            listVisibility = 0;
            size = 0;
            notSearchYet = false;
        }
        int noResultVisibility;
        if ((64 & dirtyFlags) != 0) {
            // The list is fetched again because, when only bit 2 is dirty, the earlier block
            // skipped it and scenicList is still null. With a null view model it falls back to
            // scenicList and size.
            androidx.databinding.ObservableList list = scenicSearchViewModel != null ? scenicSearchViewModel.getScenicList() : scenicList;
            // Registering index 0 again keeps the list observed in that case too.
            updateRegistration(0, list);
            boolean hasResults = (list != null ? list.size() : size) > 0;
            if ((64 & dirtyFlags) != 0) {
                if (hasResults) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if ((41 & dirtyFlags) != 0) {
                if (hasResults) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            if (hasResults) {
                noResultVisibility = View.GONE;
            } else {
                noResultVisibility = View.VISIBLE;
            }
        } else {
            // Read only when notSearchYet is false, which is exactly when bit 64 was set.
            noResultVisibility = 0;
        }
        if ((43 & dirtyFlags) != 0) {
            // Example: before any search this is 8, so emptyText is gone. After a search with 0
            // results it is 0, so emptyText is visible while resultList is 8, gone.
            emptyVisibility = notSearchYet ? View.GONE : noResultVisibility;
        }
        if ((43 & dirtyFlags) != 0) {
            this.emptyText.setVisibility(emptyVisibility);
        }
        if ((dirtyFlags & 41) != 0) {
            this.resultList.setVisibility(listVisibility);
        }
        if ((48 & dirtyFlags) != 0) {
            this.titleBar.setPresenter(presenter);
        }
        // Executes the title bar's pending bindings in this same pass, whether or not this binding
        // had dirty bits.
        executeBindingsOn(this.titleBar);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title bar counts as pending here, since this binding executes it.
        if (this.titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 32 is in masks 43, 41 and 48, so the next pass recomputes every view. Assigning
            // instead of ORing also drops any bits that were already pending.
            this.mDirtyFlags = 32;
        }
        this.titleBar.invalidateAll();
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // scenic list changed
            if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            // Any other fieldId for the list is ignored and reported as unhandled.
            return false;
        }
        if (localFieldId == 1) {
            // not-searched-yet value changed
            if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        // Ids other than 0, 1 and 2 are not observed by this binding.
        if (localFieldId != 2) {
            return false;
        }
        // included title bar changed
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }
}
