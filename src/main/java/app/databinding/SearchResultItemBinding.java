/*
 * Abstract binding base for a search result item whose only state is a mutable SearchResult field;
 * it receives no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.SearchResult;

public abstract class SearchResultItemBinding extends ViewDataBinding {

    public SearchResultItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


    public SearchResult searchResult;
}
