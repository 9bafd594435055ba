/*
 * Declares the view fields and presenter slot for a layout with two texts, tabs, a pager and an
 * included title bar. RegionScenicListBindingImpl fills them and forwards the presenter into the
 * title bar.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.RegionScenicListViewModel;

public abstract class RegionScenicListBinding extends ViewDataBinding {
  public final AppCompatTextView subtitleText;

  public final AppCompatTextView titleText;

  public final TabLayout tabLayout;

  /**
   * This is a nested binding, not a view. The subclass links it with setContainedBinding() and
   * passes invalidation, the lifecycle owner and the presenter on to it.
   */
  public final ImageTextItemBinding titleToolbarLayout;

  public final ViewPager viewPager;

  public Presenter mPresenter;

  /**
   * The subclass passes slots 3, 2, 1, 4 and 5 in this parameter order.
   */
  public RegionScenicListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageTextItemBinding titleToolbarLayout,
      AppCompatTextView subtitleText, TabLayout tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.tabLayout = tabLayout;
    this.titleToolbarLayout = titleToolbarLayout;
    this.viewPager = viewPager;
  }

  /**
   * The subclass accepts the model but binds nothing from it.
   */
  public abstract void setViewModel(RegionScenicListViewModel viewModel);
}
