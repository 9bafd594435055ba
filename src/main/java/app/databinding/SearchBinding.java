/*
 * Declares the base for a binding that exposes a back image view, a result RecyclerView, a cancel
 * text, an edit text, tabs and a ViewPager. It also has slots for a SearchViewModel and a
 * Presenter. The constructor only assigns the view references, and setting the view model is left
 * to the subclass through the abstract setViewModel.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.view.search.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public final AppCompatImageView backButton;

    public final RecyclerView resultList;

    public final AppCompatTextView cancelView;

    public final AppCompatEditText searchInput;

    public final TabLayout tabLayout;

    public final ViewPager viewPager;
    /**
     * These hold the values the layout binds from. This class gives presenter no setter and leaves
     * setViewModel to subclasses.
     */
    public SearchViewModel viewModel;
    public Presenter presenter;

    public SearchBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backButton, RecyclerView resultList, AppCompatTextView cancelView, AppCompatEditText searchInput, LinearLayoutCompat searchLayout, TabLayout tabLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.backButton = backButton;
        this.resultList = resultList;
        this.cancelView = cancelView;
        this.searchInput = searchInput;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    public abstract void setViewModel(SearchViewModel searchViewModel);
}
