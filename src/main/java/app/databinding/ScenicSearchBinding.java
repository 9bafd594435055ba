/*
 * Abstract binding base for a scenic search page. It holds the keyword input, the result list, the
 * refresh layout and the included title bar binding as final fields set once by the constructor,
 * plus the presenter and view model variables. setViewModel is left to the subclass so that it can
 * mark its own dirty bit and request a rebind.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.ScenicSearchViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public abstract class ScenicSearchBinding extends ViewDataBinding {
    public final AppCompatEditText keywordInput;
    public Presenter presenter;
    public final RecyclerView resultList;
    public final SmartRefreshLayout refreshLayout;
    public final ImageTextItemBinding titleBar;
    public ScenicSearchViewModel viewModel;

    /**
     * Implemented by the subclass, which stores the model, marks it dirty and requests a rebind.
     */
    public abstract void setViewModel(ScenicSearchViewModel scenicSearchViewModel);

    public ScenicSearchBinding(Object bindingComponent, View view, int localFieldCount, AppCompatEditText keywordInput, RecyclerView resultList, LinearLayoutCompat searchBar, ImageTextItemBinding titleBar, SmartRefreshLayout refreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.keywordInput = keywordInput;
        this.resultList = resultList;
        this.titleBar = titleBar;
        this.refreshLayout = refreshLayout;
    }
}
