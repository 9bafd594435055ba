/*
 * Declares the base for a list layout binding. It exposes a RecyclerView and the refresh layout
 * around it, both taken from the subclass constructor, and leaves setViewModel for the subclass to
 * define.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.pano3d.viewmodel.PanoramaFragmentViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class PanoramaListBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final SmartRefreshLayout refreshLayout;

    public PanoramaListBinding(Object bindingComponent, View view, int localFieldCount, RecyclerView recyclerView, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public abstract void setViewModel(PanoramaFragmentViewModel panoramaFragmentViewModel);
}
