// Stand-in for luizgrp's SectionedRecyclerViewAdapter (the library is not served by the registry): one list made of
// the sections added with addSection(section), in order. View type 2 * section index is that section's header, + 1
// its items.
package io.github.luizgrp.sectionedrecyclerviewadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class SectionedRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<Section> sections = new ArrayList<>();

    public void addSection(Section section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        // Every added section is counted here; the library itself leaves out sections set
        // invisible.
        for (Section section : sections) count += section.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sectionAt(position);
        Section section = sections.get(index);
        // Only header and item view types exist here; the library also has footer, loading, failed
        // and empty-state types for each section.
        return 2 * index + (section.hasHeader() && positionInSection(position, index) == -1 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Section section = sections.get(viewType / 2);
        boolean header = viewType % 2 == 0;
        View view = LayoutInflater.from(parent.getContext()).inflate(
                header ? section.parameters.headerResourceId : section.parameters.itemResourceId, parent, false);
        return header ? section.getHeaderViewHolder(view) : section.getItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = sectionAt(position);
        int item = positionInSection(position, index);
        if (item == -1) sections.get(index).onBindHeaderViewHolder(holder);
        else sections.get(index).onBindItemViewHolder(holder, item);
    }

    private int sectionAt(int position) {
        for (int i = 0; i < sections.size(); i++) {
            position -= sections.get(i).getSectionItemsTotal();
            if (position < 0) return i;
        }
        throw new IndexOutOfBoundsException("position past the last section");
    }

    /** The content item index of position within section index, or -1 for its header. */
    private int positionInSection(int position, int index) {
        for (int i = 0; i < index; i++) position -= sections.get(i).getSectionItemsTotal();
        return sections.get(index).hasHeader() ? position - 1 : position;
    }
}
