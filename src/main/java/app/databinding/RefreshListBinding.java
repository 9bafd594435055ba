/*
 * Abstract binding base for a layout with a refresh layout and a RecyclerView; the subclass
 * locates both views and the constructor stores them in final fields. It declares no variables or
 * setters.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class RefreshListBinding extends ViewDataBinding {

    public RefreshListBinding(Object bindingComponent, View root, int localFieldCount
            , SmartRefreshLayout refreshLayout
            , RecyclerView itemList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
        this.itemList = itemList;
    }


    public final SmartRefreshLayout refreshLayout;
    public final RecyclerView itemList;
}
