/*
 * Binds a region picker screen: the title shows the region string from a RegionPickupViewModel, an
 * included title bar receives the Presenter, and clicks on the filter row go to the same
 * presenter. The observable region is watched as local field 0, and the included title bar is
 * reported as local field 1. Bit 1 marks a region change, 8 a new view model, 16 a new presenter
 * and 32 a full refresh. invalidateAll, hasPendingBindings and executeBindings each also reach
 * into the included binding, so the two refresh as one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.MainViewModel;
import com.elrodex.pano3d.viewmodel.RegionPickupViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import callback.ClickHandler;
import androidx.lifecycle.LifecycleOwner;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class RegionPickupBinding2 extends RegionPickupBinding implements ClickHandler.Listener {
	public static final IncludedLayouts sIncludes;
	/**
	 * Views that are only looked up: the two recycler views, at slots 4 and 5.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		// Sized 6 to match the count passed to mapBindings in the constructor. The title bar sits at index 3
		// under the root at index 0.
		sIncludes = new IncludedLayouts(6);
		sIncludes.setIncludes(0, new String[]{"page_title_bar"}, new int[]{3}, new int[]{R.layout.page_title_bar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.rv_pickup_second, 4);
		sViewsWithIds.put(R.id.rv_pickup_first, 5);
	}

	/**
	 * Replaced by 32 by the constructor's invalidateAll. Guarded by synchronized(this).
	 */
	public long dirtyFlags = -1L;
	public final ConstraintLayout rootLayout;
	public final AppCompatTextView titleView;
	public final View.OnClickListener clickListener;

	public RegionPickupBinding2(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
	}

	private RegionPickupBinding2(DataBindingComponent component, View root, Object[] objects) {
		// Local field count 2 covers the region field (0) and the title bar (1). Slot 3 holds the
		// included binding, not a view, because sIncludes marks it.
		super(component, root, 2, (ImageTextItemBinding) objects[3], (LinearLayoutCompat) objects[1], (RecyclerView) objects[5], (RecyclerView) objects[4]);
		this.rootLayout = (ConstraintLayout) objects[0];
		this.rootLayout.setTag(null);
		this.titleView = (AppCompatTextView) objects[2];
		this.titleView.setTag(null);
		// link the included title bar back to this binding
		ViewDataBinding pageBar = this.pageBar;
		if (pageBar != null) {
			setContainedBinding(pageBar);
		}
		this.filterRow.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Source id 1 is the only one, and handleClick does not check it.
		this.clickListener = new ClickHandler(this, 1);
		// Sets bit 32 and invalidates the title bar, so the first pass sets text, presenter and
		// listener.
		this.invalidateAll();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		// Passes the owner on so the included title bar follows the same lifecycle.
		this.pageBar.setLifecycleOwner(owner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Dispatches on the variable id and returns false for ids this layout does not declare. A
		// presenter marks bit 16, which executeBindings' mask of 48 picks up to push it into the
		// title bar.
		boolean result = true;

		if (BR.model == variableId) {
			this.setMainViewModel((MainViewModel) variable);
		} else if (BR.viewModel == variableId) {
			this.setRegionPickupViewModel((RegionPickupViewModel) variable);
		} else if (BR.presenter == variableId) {
			this.presenter = (Presenter) variable;
			synchronized (this) {
				dirtyFlags |= 16L;
			}
			this.notifyPropertyChanged(BR.presenter);
			this.requestRebind();
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		RegionPickupViewModel viewModel = this.regionPickupViewModel;
		Presenter presenter = this.presenter;

		// 41 is 32, 8 and 1: a full refresh, a new view model or a region change. After
		// setRegionPickupViewModel, flags is 8: 8 & 41 is nonzero, so the title is redone, while 8
		// & 48 is 0, so the presenter push is skipped.
		long viewModelFlags = flags & 41L;
		String region = null;
		if (viewModelFlags != 0L) {
			ObservableField myRegion = null;
			if (viewModel != null) {
				myRegion = viewModel.getMyRegion();
			}
			// Watches the region field as local observable 0. A null view model passes null, which
			// drops any earlier registration.
			updateRegistration(0, myRegion);
			if (myRegion != null) {
				region = (String) myRegion.get();
			}
		}

		// 48 is 32 and 16: a full refresh or a new presenter.
		long presenterFlags = flags & 48L;

		if (viewModelFlags != 0L) {
			TextViewBindingAdapter.setText(this.titleView, region);
		}

		if (presenterFlags != 0L) {
			this.pageBar.setPresenter(presenter);
		}

		// The listener is attached only on a full refresh; presenter changes are handled at click
		// time.
		if ((32L & flags) != 0L) {
			this.filterRow.setOnClickListener(this.clickListener);
		}

		// Runs the title bar's own pending bindings last, after it has received the presenter in
		// this same pass.
		executeBindingsOn(this.pageBar);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// The screen counts as pending while the included title bar still has work, even if this
		// binding's bits are clear.
		if (this.pageBar.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 32L;
		}
		// Cascades the refresh so the title bar rebinds from scratch too.
		this.pageBar.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean result = true;

		switch (localFieldId) {
			case 0:
				// Field 0 is the region observable and field 1 the title bar. Any other id returns
				// false.
				return onChangeRegionPickupViewModelMyRegion((ObservableField) object, fieldId);
			case 1:
				return onChangePageBar((ImageTextItemBinding) object, fieldId);
			default:
				result = false;
		}

		return result;
	}

	private boolean onChangeRegionPickupViewModelMyRegion(ObservableField observable, int fieldId) {
		// Only a whole-object change marks bit 1, which the mask of 41 turns into a title update.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangePageBar(ImageTextItemBinding itemBinding, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				// Marks bit 2 and returns true so the base class schedules a rebind.
				dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	@Override
	public void setMainViewModel(MainViewModel viewModel) {
	}

	@Override
	public void setRegionPickupViewModel(RegionPickupViewModel viewModel) {
		// Marks bit 8. The next pass re-reads the region and moves the observable registration to
		// this view model.
		this.regionPickupViewModel = viewModel;
		synchronized (this) {
			this.dirtyFlags |= 8L;
		}
		this.notifyPropertyChanged(BR.viewModel);
		this.requestRebind();
	}

	@Override
	public final void handleClick(int sourceId, View view) {
		// Forwards the click to the presenter current at click time. Nothing happens while it is
		// null.
		Presenter presenter = this.presenter;
		if (presenter != null) {
			presenter.onClick(view);
		}
	}
}
