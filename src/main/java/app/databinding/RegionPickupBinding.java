/*
 * Abstract binding base for a layout with an included title bar binding, a filter row and two
 * RecyclerViews. The subclass supplies the located views and the child ImageTextItemBinding, which
 * the constructor keeps in final fields. The presenter and region-pickup view model are mutable
 * fields, and subclasses must implement setters for the main and the region-pickup view models.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.MainViewModel;
import com.elrodex.pano3d.viewmodel.RegionPickupViewModel;

public abstract class RegionPickupBinding extends ViewDataBinding {

    public RegionPickupBinding(Object bindingComponent, View root, int localFieldCount
            , ImageTextItemBinding pageBar
            , LinearLayoutCompat filterRow
            , RecyclerView firstList
            , RecyclerView secondList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pageBar = pageBar;
        this.filterRow = filterRow;
        this.firstList = firstList;
        this.secondList = secondList;
    }


    public Presenter presenter;

    public RegionPickupViewModel regionPickupViewModel;

    public final ImageTextItemBinding pageBar;
    public final LinearLayoutCompat filterRow;
    public final RecyclerView firstList;
    public final RecyclerView secondList;

    public abstract void setMainViewModel(MainViewModel m);

    public abstract void setRegionPickupViewModel(RegionPickupViewModel regionPickupViewModel);
}
