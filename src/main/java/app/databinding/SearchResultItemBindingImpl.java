/*
 * Binds a search result item, writing the result's title to nameText and its country to
 * countryText. Setting the result or invalidating marks a dirty bit and schedules a rebind.
 * executeBindings() then reads both strings once and writes them to the two views; a null result
 * writes null to both.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrodex.common.model.resp.SearchResult;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

public class SearchResultItemBindingImpl extends SearchResultItemBinding {

    public SearchResultItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        // Three tagged slots with no id map: root, name text and country text. The lookup runs
        // after super() because the parent constructor takes no views.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, null);
        rootLayout = (LinearLayoutCompat) bindings[0];
        rootLayout.setTag(null);

        nameText = (AppCompatTextView) bindings[1];
        nameText.setTag(null);
        countryText = (AppCompatTextView) bindings[2];
        countryText.setTag(null);

        // Lets DataBindingUtil.getBinding(root) return this binding from the view alone.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public final LinearLayoutCompat rootLayout;
    public final AppCompatTextView nameText;
    public final AppCompatTextView countryText;

    @Override
    public boolean setVariable(int variableId, Object variable) {

        switch (variableId) {
            case BR.searchResult:
                searchResult = (SearchResult) variable;
                synchronized (this) {
                    // Bit 0x1 marks the result as changed; executeBindings() reads it through the 0x3 mask.
                    dirtyFlags |= 0x1L;
                }
                notifyPropertyChanged(BR.searchResult);
                requestRebind();
                return true;
            default:
                return false;
        }
    }

    @Override
    public void executeBindings() {
        long flags = 0L;
        String searchResultCountry = null;
        String searchResultTitle = null;
        // Flags are read and cleared under the lock, so a set arriving during executeBindings() leaves bits for
        // the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0l;
        }
        SearchResult searchResult = this.searchResult;

        // Example: right after construction the flags are 0x2, so both texts are written even
        // before any result has been set.
        if ((flags & 0x3L) != 0) {
            if (searchResult != null) {
                searchResultCountry = searchResult.getCountry();
                searchResultTitle = searchResult.getTitle();
            }
        }
        if ((flags & 0x3L) != 0) {
            // TextViewBindingAdapter.setText compares against the current text and leaves the view
            // untouched when they match.
            TextViewBindingAdapter.setText(this.nameText, searchResultTitle);
            TextViewBindingAdapter.setText(this.countryText, searchResultCountry);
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
            // 0x2 is the full-rebind bit; the 0x3 mask in executeBindings() covers it together
            // with the result bit 0x1.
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
