/*
 * Abstract binding base for a layout holding a linear container and two RecyclerViews, stored in
 * final fields from views the subclass locates. The presenter is a mutable field the subclass's
 * setVariable assigns after construction.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;

public abstract class LinearListBinding extends ViewDataBinding {

    public LinearListBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayoutCompat rootList
            , RecyclerView topList
            , RecyclerView bottomList
    ) {
        super(bindingComponent, root, localFieldCount);
        this.rootList = rootList;
        this.topList = topList;
        this.bottomList = bottomList;
    }


    public Presenter presenter;

    public final LinearLayoutCompat rootList;
    public final RecyclerView topList;
    public final RecyclerView bottomList;

}
