// Stand-in for SectionedRecyclerViewAdapter's Section (luizgrp; the library is not served by the registry): a header,
// when its parameters name one, followed by its content items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

public abstract class Section {
    public final SectionParameters parameters;

    public Section(SectionParameters parameters) {
        this.parameters = parameters;
    }

    public boolean hasHeader() {
        return parameters.headerResourceId != null;
    }

    /** Rows this section takes in the list: the header, if any, and the content items. */
    public int getSectionItemsTotal() {
        return getContentItemsTotal() + (hasHeader() ? 1 : 0);
    }

    public abstract int getContentItemsTotal();

    public abstract RecyclerView.ViewHolder getHeaderViewHolder(View view);

    public abstract RecyclerView.ViewHolder getItemViewHolder(View view);

    public abstract void onBindHeaderViewHolder(RecyclerView.ViewHolder holder);

    public abstract void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position);
}
