/*
 * Drives a search page from a view model's searching and keyword-empty flags, and routes two click
 * sources to a presenter. Setters and observable callbacks OR bits into mDirtyFlags (1 searching,
 * 2 keyword empty, 4 view model, 8 presenter, 16 full invalidate) and request a rebind.
 * executeBindings takes and clears the flags under the lock, re-reads and re-registers whichever
 * observed flag its mask covers, and then sets the visibility of two pairs of views. The back
 * button and the cancel view get listeners built around this binding, and handleClick forwards
 * either click to the current presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.view.search.SearchViewModel;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class SearchBindingImpl extends SearchBinding implements callback.ClickHandler.Listener {
    public static final SparseIntArray sViewsWithIds;
    public final View.OnClickListener backClickListener;
    public final View.OnClickListener cancelClickListener;
    public long mDirtyFlags;
    public final LinearLayoutCompat recommendLayout;
    public final ConstraintLayout resultLayout;
    public final LinearLayoutCompat searchingLayout;
    public final ConstraintLayout rootLayout;

    static {
        sViewsWithIds = new SparseIntArray();
        // Id-mapped views fill slots 7 to 10, after the views held in slots 0 to 6.
        sViewsWithIds.put(R.id.search_layout, 7);
        sViewsWithIds.put(R.id.search_input, 8);
        sViewsWithIds.put(R.id.tab_layout, 9);
        sViewsWithIds.put(R.id.view_pager, 10);
    }

    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    public SearchBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // 2 matches the two observed fields, indexes 0 and 1 in onFieldChange().
        super(bindingComponent, view, 2, (AppCompatImageView) bindings[1], (RecyclerView) bindings[5], (AppCompatTextView) bindings[2], (AppCompatEditText) bindings[8], (LinearLayoutCompat) bindings[7], (TabLayout) bindings[9], (ViewPager) bindings[10]);
        // invalidateAll() below overwrites this and leaves only bit 16 set.
        this.mDirtyFlags = -1L;
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recommendLayout = (LinearLayoutCompat) bindings[3];
        this.recommendLayout.setTag(null);
        this.resultLayout = (ConstraintLayout) bindings[4];
        this.resultLayout.setTag(null);
        this.searchingLayout = (LinearLayoutCompat) bindings[6];
        this.searchingLayout.setTag(null);
        this.backButton.setTag(null);
        this.resultList.setTag(null);
        this.cancelView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        // Both listeners are created once here and reused. Ids 1 and 2 are the sourceId values
        // that handleClick tells apart.
        this.backClickListener = new callback.ClickHandler(this, 1);
        this.cancelClickListener = new callback.ClickHandler(this, 2);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than the view model or presenter returns false and leaves the state
        // unchanged.
        if (BR.viewModel == variableId) {
            setViewModel((SearchViewModel) variable);
        } else if (BR.presenter != variableId) {
            return false;
        } else {
            // No branch in executeBindings() tests bit 8. handleClick reads the presenter at click time, so a
            // new presenter takes effect on the next click.
            this.presenter = (Presenter) variable;
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            notifyPropertyChanged(BR.presenter);
            requestRebind();
        }
        return true;
    }

    @Override // app.databinding.SearchBinding
    public void setViewModel(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
        synchronized (this) {
            // Bit 4 is in masks 21 and 22, so a new view model re-reads and re-registers both
            // flags.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        requestRebind();
    }

    @Override // callback.ClickHandler.Listener
    public final void handleClick(int sourceId, View view) {
        boolean hasPresenter = false;
        // sourceId 1 (back button) falls through to the end of the method, and 2 (cancel view) is
        // handled here. Both pass the clicked view to presenter.onClick, and any other id or a
        // null presenter does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                Presenter presenter = this.presenter;
                if (presenter != null) {
                    hasPresenter = true;
                }
                if (hasPresenter) {
                    presenter.onClick(view);
                    return;
                }
                return;
            }
            return;
        }
        Presenter presenter = this.presenter;
        if (presenter != null) {
            hasPresenter = true;
        }
        if (hasPresenter) {
            presenter.onClick(view);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        int searchingVisibility;
        int idleVisibility;
        int emptyKeywordVisibility;
        int keywordVisibility;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SearchViewModel searchViewModel = this.viewModel;
        // Mask 23 is bits 1, 2, 4 and 16. Mask 21 narrows it to the searching flag (1, 4, 16) and
        // mask 22 to the keyword flag (2, 4, 16), so a change to one flag leaves the other pair of
        // views untouched.
        if ((23 & dirtyFlags) != 0) {
            if ((dirtyFlags & 21) != 0) {
                androidx.databinding.ObservableBoolean searching = searchViewModel != null ? searchViewModel.getSearching() : null;
                // Index 0 is the field that onFieldChange() maps to bit 1.
                updateRegistration(0, searching);
                // A null view model or a null field reads as not searching.
                boolean isSearching = searching != null ? searching.get() : false;
                if ((dirtyFlags & 21) != 0) {
                    // These bits above 16 live only in the local copy for this pass and are never
                    // stored back into mDirtyFlags.
                    dirtyFlags = isSearching ? dirtyFlags | 64 | 4096 : dirtyFlags | 32 | 2048;
                }
                // While searching, searchingLayout
                // shows and resultList hides.
                if (isSearching) {
                    searchingVisibility = View.VISIBLE;
                } else {
                    searchingVisibility = View.GONE;
                }
                if (isSearching) {
                    idleVisibility = View.GONE;
                } else {
                    idleVisibility = View.VISIBLE;
                }
            } else {
                // Placeholders. The searching pair is written only under mask 21, which this
                // branch excludes.
                searchingVisibility = 0;
                idleVisibility = 0;
            }
            if ((22 & dirtyFlags) != 0) {
                androidx.databinding.ObservableBoolean keywordEmpty = searchViewModel != null ? searchViewModel.isKeywordEmpty() : null;
                // Index 1 is the field that onFieldChange() maps to bit 2.
                updateRegistration(1, keywordEmpty);
                // Example: with no view model both flags read false, so searchingLayout and
                // recommendLayout end up GONE while resultList and resultLayout are VISIBLE.
                boolean isKeywordEmpty = keywordEmpty != null ? keywordEmpty.get() : false;
                if ((dirtyFlags & 22) != 0) {
                    dirtyFlags = isKeywordEmpty ? dirtyFlags | 256 | 1024 : dirtyFlags | 128 | 512;
                }
                // An empty keyword shows recommendLayout and hides resultLayout. A non-empty keyword
                // does the reverse.
                if (isKeywordEmpty) {
                    keywordVisibility = View.GONE;
                } else {
                    keywordVisibility = View.VISIBLE;
                }
                if (isKeywordEmpty) {
                    emptyKeywordVisibility = View.VISIBLE;
                } else {
                    emptyKeywordVisibility = View.GONE;
                }
            } else {
                // Placeholders, for the same reason, under mask 22.
                keywordVisibility = 0;
                emptyKeywordVisibility = 0;
            }
        } else {
            // None of these reach the views, because both write blocks below sit behind masks
            // contained in 23.
            searchingVisibility = 0;
            idleVisibility = 0;
            keywordVisibility = 0;
            emptyKeywordVisibility = 0;
        }
        if ((22 & dirtyFlags) != 0) {
            this.recommendLayout.setVisibility(emptyKeywordVisibility);
            this.resultLayout.setVisibility(keywordVisibility);
        }
        if ((21 & dirtyFlags) != 0) {
            this.searchingLayout.setVisibility(searchingVisibility);
            // resultList follows only the searching flag, independently of resultLayout, which
            // follows the keyword flag.
            this.resultList.setVisibility(idleVisibility);
        }
        // Only invalidateAll() sets bit 16, so listeners are attached on the initial pass and on full rebinds
        // only.
        if ((dirtyFlags & 16) != 0) {
            this.backButton.setOnClickListener(this.backClickListener);
            this.cancelView.setOnClickListener(this.cancelClickListener);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // 16 is in masks 23, 21 and 22, so the next pass refreshes all four visibilities.
            // Assigning instead of ORing replaces any bits that were already pending.
            this.mDirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            // searching flag changed
            if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            }
            // Any other fieldId is ignored and reported as unhandled.
            return false;
        }
        if (localFieldId == 1) {
            // keyword-empty flag changed
            if (fieldId == BR._all) {
                synchronized (this) {
                    this.mDirtyFlags |= 2;
                }
                return true;
            }
            return false;
        }
        // Only indexes 0 and 1 are registered in executeBindings, so any other id is reported as
        // unhandled.
        return false;
    }
}
