/*
 * Declares the region scenery list screen's views, including an included title bar binding, and
 * its Presenter. Setting the view model is left to RegionScenicListBindingImpl2.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.RegionScenicListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * 地区风景列表
 */
public abstract class RegionScenicListBinding2 extends ViewDataBinding {
	public final AppCompatTextView countText;
	/**
	 * An included layout binding rather than a view. The subclass registers it as a child binding
	 * so it rebinds together with this one.
	 */
	public final ImageTextItemBinding titleItem;
	public final RecyclerView listView;
	public final AppCompatTextView moreText;
	public final SmartRefreshLayout refreshLayout;
	/**
	 * Read at click time by the subclass's handleClick and pushed into the title bar on rebinds.
	 */
	public Presenter presenter;

	public RegionScenicListBinding2(Object component, View root, int localFieldCount, AppCompatTextView countText, ImageTextItemBinding titleItem, RecyclerView listView, AppCompatTextView moreText, SmartRefreshLayout refreshLayout) {
		super(component, root, localFieldCount);
		this.countText = countText;
		this.titleItem = titleItem;
		this.listView = listView;
		this.moreText = moreText;
		this.refreshLayout = refreshLayout;
	}

	public abstract void setModel(RegionScenicListViewModel viewModel);
}
