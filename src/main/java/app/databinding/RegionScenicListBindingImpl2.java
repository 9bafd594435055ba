/*
 * Binds the region scenery list screen: the Presenter is pushed into an included title bar, and
 * clicks on the more text go to that presenter. Bit 1 marks a title bar change, 4 a new presenter
 * and 8 a full refresh. executeBindings takes and clears the bits, updates what they select, then
 * runs the title bar's own pending bindings. invalidateAll and hasPendingBindings also cover the
 * title bar, so the two refresh together.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.RegionScenicListViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import androidx.databinding.DataBindingComponent;
import callback.ClickHandler;
import androidx.lifecycle.LifecycleOwner;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

/**
 * 地区风景列表
 */
public class RegionScenicListBindingImpl2 extends RegionScenicListBinding2 implements ClickHandler.Listener {
	public static final IncludedLayouts sIncludes;
	/**
	 * Views that are only looked up, at slots 3 to 5: the title text, the refresh layout and the
	 * recycler view.
	 */
	public static final SparseIntArray sViewsWithIds;

	static {
		// Sized 6 to match the count passed to mapBindings. The title bar is at index 2 under the root at
		// index 0.
		sIncludes = new IncludedLayouts(6);
		sIncludes.setIncludes(0, new String[]{"page_title_bar"}, new int[]{2}, new int[]{R.layout.page_title_bar});
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(R.id.title_text, 3);
		sViewsWithIds.put(R.id.srl2, 4);
		sViewsWithIds.put(R.id.rv_scenic_list, 5);
	}

	/**
	 * Replaced by 8 by the constructor's invalidateAll. Guarded by synchronized(this).
	 */
	public long dirtyFlags = -1L;
	public final LinearLayoutCompat rootLayout;
	public final View.OnClickListener clickListener;

	public RegionScenicListBindingImpl2(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 6, sIncludes, sViewsWithIds));
	}

	private RegionScenicListBindingImpl2(DataBindingComponent component, View root, Object[] objects) {
		// Slot 2 holds the included title bar binding, not a view; local field count 1 covers it
		// as field 0.
		super(component, root, 1, (AppCompatTextView) objects[3], (ImageTextItemBinding) objects[2], (RecyclerView) objects[5], (AppCompatTextView) objects[1], (SmartRefreshLayout) objects[4]);
		this.rootLayout = (LinearLayoutCompat) objects[0];
		this.rootLayout.setTag(null);
		// link the included title bar back to this binding
		ViewDataBinding titleItem = this.titleItem;
		if (titleItem != null) {
			setContainedBinding(titleItem);
		}
		this.moreText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		// Source id 1 is the only one, so handleClick ignores it.
		this.clickListener = new ClickHandler(this, 1);
		this.invalidateAll();
	}

	@Override
	public void setLifecycleOwner(LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		// Gives the included title bar the same lifecycle owner.
		this.titleItem.setLifecycleOwner(owner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean result = true;

		// Other variable ids return false. A presenter marks bit 4, which the mask of 12 picks up.
		if (BR.viewModel == variableId) {
			this.setModel((RegionScenicListViewModel) variable);
		} else if (BR.presenter == variableId) {
			this.presenter = (Presenter) variable;
			synchronized (this) {
				dirtyFlags |= 4L;
			}
			this.notifyPropertyChanged(BR.presenter);
			this.requestRebind();
		} else {
			result = false;
		}

		return result;
	}

	@Override
	public void setModel(RegionScenicListViewModel viewModel) {
	}

	@Override
	public final void handleClick(int sourceId, View view) {
		// Reads the presenter when clicked. Null means the click is ignored.
		Presenter presenter = this.presenter;
		if (presenter != null) {
			presenter.onClick(view);
		}
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		Presenter presenter = this.presenter;

		// 12 is 8 and 4. After a presenter is set, flags is 4 and 4 & 12 is nonzero, so the title
		// bar gets it.
		long presenterFlags = flags & 12L;
		if (presenterFlags != 0L) {
			this.titleItem.setPresenter(presenter);
		}

		// The listener is attached only on a full refresh.
		if ((flags & 8L) != 0L) {
			this.moreText.setOnClickListener(this.clickListener);
		}

		// Runs after the presenter push so the title bar binds with the new value in this pass.
		executeBindingsOn(this.titleItem);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// Pending also while the title bar has unrun work.
		if (this.titleItem.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			this.dirtyFlags = 8L;
		}
		// Cascades the full refresh into the title bar.
		this.titleItem.invalidateAll();
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean result = true;

		// Only field 0, the title bar, is handled; other ids return false.
		if (localFieldId == 0) {
			return this.onChangeTitleItem((ImageTextItemBinding) object, fieldId);
		} else {
			result = false;
		}

		return result;
	}

	private boolean onChangeTitleItem(ImageTextItemBinding itemBinding, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				// Marks bit 1 on a whole-object change and returns true so the base class
				// schedules a rebind.
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}
}
