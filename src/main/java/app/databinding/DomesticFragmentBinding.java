/*
 * Abstract data-binding base for a layout with a title text, two RecyclerViews and a footer text.
 * A concrete subclass finds the views and hands them to the constructor, which keeps them in final
 * fields. The main view model and presenter are plain mutable fields assigned after construction.
 * Subclasses must implement both view-model setters.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.DomesticFragmentViewModel;
import com.elrodex.pano3d.viewmodel.MainViewModel;

public abstract class DomesticFragmentBinding extends ViewDataBinding {

    /**
     * localFieldCount is passed on unchanged and sizes the base class's table of observed fields.
     */
    public DomesticFragmentBinding(Object bindingComponent, View root, int localFieldCount
            , AppCompatTextView titleView
            , RecyclerView topList
            , RecyclerView bottomList
            , AppCompatTextView footerText
    ) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.topList = topList;
        this.bottomList = bottomList;
        this.footerText = footerText;
    }

    public MainViewModel mainViewModel;

    public Presenter presenter;

    public final AppCompatTextView titleView;

    public final RecyclerView topList;

    public final RecyclerView bottomList;

    public final AppCompatTextView footerText;

    public abstract void setMainViewModel(MainViewModel m);

    public abstract void setDomesticFragmentViewModel(DomesticFragmentViewModel m);
}
