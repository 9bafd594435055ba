/*
 * Binding for a fragment layout with two RecyclerViews and two text views. The constructor fills
 * the view fields from mapBindings, tags the root with this binding and marks everything dirty.
 * The first executeBindings then puts one shared ClickHandler on the title and the footer. At
 * click time, handleClick forwards to whatever presenter setVariable stored last. dirtyFlags is
 * the state the setters and executeBindings share, and each access to it locks on this.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.AppCompatTextView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;
import com.elrodex.pano3d.viewmodel.DomesticFragmentViewModel;
import com.elrodex.pano3d.viewmodel.MainViewModel;

import callback.ClickHandler;

/**
 * frag_domestic: the title (binding_1) and the footer (binding_2) send their clicks to the presenter; the two lists
 * are found by id. dirtyFlags bits: 1 presenter set, 2 full invalidate.
 */
public class FragDomesticBinding extends DomesticFragmentBinding implements ClickHandler.Listener {
	/**
	 * Maps view ids to the slots of the array that mapBindings fills, so top_list lands in slot 3
	 * and bottom_list in slot 4, where the constructor reads them.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	static {
		sViewsWithIds.put(R.id.top_list, 3);
		sViewsWithIds.put(R.id.bottom_list, 4);
	}

	/**
	 * The constructor's invalidateAll overwrites this starting value with 2.
	 */
	public long dirtyFlags = -1L;
	public final View.OnClickListener clickListener;

	public FragDomesticBinding(DataBindingComponent component, View root) {
		// There are five slots: 0 is the root, 1 the title, 2 the footer, and 3 and 4 the lists.
		this(component, root, mapBindings(component, root, 5, null, sViewsWithIds));
	}

	private FragDomesticBinding(DataBindingComponent component, View root, Object[] objects) {
		// The 0 tells the base class that no observable fields are watched. The views follow in
		// the order the base constructor takes them: title, top list, bottom list, footer.
		super(component, root, 0, (AppCompatTextView) objects[1], (RecyclerView) objects[3], (RecyclerView) objects[4], (AppCompatTextView) objects[2]);
		((View) objects[0]).setTag(null);
		// Clears the tags the layout used to mark bound views, once the views are mapped.
		this.titleView.setTag(null);
		this.footerText.setTag(null);
		// Lets DataBindingUtil.getBinding(root) find this binding.
		root.setTag(R.id.dataBinding, this);
		// handleClick ignores the source id, so both views can share this one listener.
		this.clickListener = new ClickHandler(this, 1);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// 5 is the main view model, 18 this fragment's (nothing in the layout reads either), 10 the presenter
		if (BR.model == variableId) {
			this.setMainViewModel((MainViewModel) variable);
		} else if (BR.viewModel == variableId) {
			this.setDomesticFragmentViewModel((DomesticFragmentViewModel) variable);
		} else if (BR.presenter == variableId) {
			// Setting a presenter after the first bind leaves flags at 1. executeBindings then
			// clears it without touching the listeners, and the next click reaches the new
			// presenter through handleClick.
			this.presenter = (Presenter) variable;
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			this.notifyPropertyChanged(BR.presenter);
			this.requestRebind();
		} else {
			// Tells the caller that this layout has no variable with this id.
			return false;
		}
		return true;
	}

	@Override
	public void setMainViewModel(MainViewModel viewModel) {
		this.mainViewModel = viewModel;
	}

	@Override
	public void setDomesticFragmentViewModel(DomesticFragmentViewModel viewModel) {
	}

	@Override
	public void executeBindings() {
		long flags;
		// Reading and clearing under one lock means a setter that runs during the bind raises bits
		// for the next pass instead of losing them.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// The listeners go on once; onClick reads this.presenter at click time.
		if ((2L & flags) != 0L) {
			this.titleView.setOnClickListener(this.clickListener);
			this.footerText.setOnClickListener(this.clickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// This is true from a presenter change until the next executeBindings.
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 2 rather than OR-ing it drops a pending bit 1; executeBindings reacts only
			// to bit 2.
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No fields are observed, so no change needs a rebind.
		return false;
	}

	@Override
	public final void handleClick(int sourceId, View view) {
		// The presenter is read once into a local. With no presenter, the click is ignored.
		Presenter presenter = this.presenter;
		if (presenter != null) {
			presenter.onClick(view);
		}
	}
}
