// Stand-in for luizgrp's SectionedRecyclerViewAdapter (obfuscated bc.a; not on Maven Central): one list made of the
// sections added with a(section), in order. View type 2 * section index is that section's header, + 1 its items.
package bc;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public class a extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<ac.a> sections = new ArrayList<>();

    /** addSection */
    public void a(ac.a section) {
        sections.add(section);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (ac.a section : sections) count += section.getSectionItemsTotal();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int index = sectionAt(position);
        ac.a section = sections.get(index);
        return 2 * index + (section.hasHeader() && positionInSection(position, index) == -1 ? 0 : 1);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ac.a section = sections.get(viewType / 2);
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
