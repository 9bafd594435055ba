/*
 * Keeps the home screen's city and address labels in step with the address lookup result held by a
 * MainViewModel, and routes clicks on four views to a Presenter. Setters and field-change
 * callbacks only OR a bit into dirtyFlags and ask for a rebind. executeBindings later takes and
 * clears those bits and applies just the work they select. Bit 1 marks a change inside the watched
 * address field, 2 a new model, 8 a new presenter and 16 a full refresh from invalidateAll. Each
 * click listener is a ClickHandler carrying a source id, and every id ends at the same presenter
 * call.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.HomeFragmentViewModel;
import com.elrodex.pano3d.viewmodel.MainViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import callback.ClickHandler;
import pl.droidsonroids.gif.GifImageView;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

/**
 * 首页
 */
public class HomeFragmentBindingImpl extends HomeFragmentBinding implements ClickHandler.Listener {
	/**
	 * Maps layout ids of views that are only looked up, not bound, to their slots 7 to 10 in the
	 * array mapBindings returns.
	 */
	public static final SparseIntArray sViewsWithIds = new SparseIntArray();

	/**
	 * Starts with every bit set, but the constructor's closing invalidateAll replaces it with 16
	 * before any binding pass. All reads and writes are guarded by synchronized(this).
	 */
	public long dirtyFlags = -1L;
	public final ConstraintLayout rootLayout;
	/**
	 * The four listeners are built once in the constructor and attached to their views only when
	 * bit 16 is set in executeBindings.
	 */
	public final View.OnClickListener backClickListener;
	public final View.OnClickListener searchClickListener;
	public final View.OnClickListener locationClickListener;
	public final View.OnClickListener gifClickListener;
	static {
		sViewsWithIds.put(R.id.mars3d, 7);
		sViewsWithIds.put(R.id.layout_web, 8);
		sViewsWithIds.put(R.id.close_button, 9);
		sViewsWithIds.put(R.id.rv_home, 10);
	}
	public HomeFragmentBindingImpl(DataBindingComponent component, View root) {
		// mapBindings fills an 11-slot array: slot 0 is the root layout, slots 1 to 6 are the
		// views bound by expressions, and slots 7 to 10 come from sViewsWithIds.
		this(component, root, mapBindings(component, root, 11, null, sViewsWithIds));
	}

	private HomeFragmentBindingImpl(DataBindingComponent component, View root, Object[] objects) {

		super(component, root, 1, (AppCompatTextView) objects[6], (GifImageView) objects[2], (ConstraintLayout) objects[8], (WebView) objects[7], (AppCompatTextView) objects[4], (AppCompatTextView) objects[5], (AppCompatImageView) objects[9], (AppCompatImageView) objects[3], (RecyclerView) objects[10], (LinearLayoutCompat) objects[1]);
		// Clears the lookup tags on the mapped views now that each one has been assigned to its
		// field.
		this.searchText.setTag(null);
		this.gifView.setTag(null);
		this.rootLayout = (ConstraintLayout) objects[0];
		this.rootLayout.setTag(null);
		this.cityText.setTag(null);
		this.addressText.setTag(null);
		this.backButton.setTag(null);
		this.locationRow.setTag(null);
		// Tags the root view with this binding so the binding can be found from the view later.
		root.setTag(R.id.dataBinding, this);
		// The second argument is the source id handleClick switches on: 1 location row, 2 gif
		// view, 3 back button, 4 search text.
		this.backClickListener = new ClickHandler(this, 3);
		this.searchClickListener = new ClickHandler(this, 4);
		this.locationClickListener = new ClickHandler(this, 1);
		this.gifClickListener = new ClickHandler(this, 2);
		// Must run last, after every field is set: it sets dirtyFlags to 16, which the first
		// executeBindings treats as a full refresh.
		this.invalidateAll();
	}

	/**
	 * Dispatches on the variable id and returns false for any id this layout does not declare. A
	 * presenter is stored directly and marks bit 8. Because the listeners read the field when
	 * clicked, a new presenter takes effect without re-attaching them.
	 */
	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean result = true;

		if (BR.model == variableId) {
			this.setModel((MainViewModel) variable);
		} else if (BR.viewModel == variableId) {
			this.setHomeModel((HomeFragmentViewModel) variable);
		} else if (BR.presenter == variableId) {
			this.presenter = (Presenter) variable;
			synchronized (this) {
				dirtyFlags |= 8L;
			}
			this.notifyPropertyChanged(BR.presenter);
			this.requestRebind();
		} else {
			result = false;
		}

		return result;
	}

	/**
	 * Stores the model and marks bit 2. That bit is inside executeBindings' mask of 19, so the
	 * next pass re-reads the address and moves the field registration to the new model's
	 * observable.
	 */
	@Override
	public void setModel(MainViewModel viewModel) {
		this.model = viewModel;
		synchronized (this) {
			dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(BR.model);
		this.requestRebind();
	}

	@Override
	public void setHomeModel(HomeFragmentViewModel viewModel) {
	}

	/**
	 * Every source id forwards the clicked view to presenter.onClick, reading the presenter at
	 * click time. A null presenter or an unknown id does nothing.
	 */
	@Override
	public final void handleClick(int sourceId, View view) {
		Presenter presenter;

		switch (sourceId) {
			case 4: {
				presenter = this.presenter;
				if (presenter != null) {
					presenter.onClick(view);
				}
				return;
			}
			case 3: {
				presenter = this.presenter;
				if (presenter != null) {
					presenter.onClick(view);
				}
				return;
			}
			case 2: {
				presenter = this.presenter;
				if (presenter != null) {
					presenter.onClick(view);
				}
				return;
			}
			case 1: {
				presenter = this.presenter;
				if (presenter != null) {
					presenter.onClick(view);
				}
				return;
			}
			default: return;
		}
	}

	@Override
	public void executeBindings() {
		long flags;
		synchronized (this) {
			// Take and clear the bits under the lock, so a change arriving during this pass sets
			// fresh bits and schedules another pass instead of being lost.
			flags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}

		MainViewModel viewModel = this.model;
		String city = null;
		String address = null;

		// 19 is 16, 2 and 1, so a full refresh, a new model or a change inside the address field
		// all redo the labels. After setModel alone, flags is 2: 2 & 19 is nonzero, so the labels
		// update, while 2 & 16 is 0, so the listeners are left alone.
		long viewModelFlags = flags & 19L;
		long presenterFlags = flags & 16L;

		if (viewModelFlags != 0L) {
			ObservableField observable = null;
			if (viewModel != null) {
				observable = viewModel.getMyAddress();
			}
			// Registers the field as local observable 0 so its changes reach onFieldChange. With a
			// null model this passes null, which drops any earlier registration.
			this.updateRegistration(0, observable);
			ReverseGeoCodeResult result = null;
			if (observable != null) {
				result = (ReverseGeoCodeResult) observable.get();
			}
			ReverseGeoCodeResult.AddressComponent addressComponent = null;
			// A null at any step (model, field value, result or address detail) leaves city or
			// address null, and those nulls are handed to the labels as they are.
			if (result != null) {
				address = result.getAddress();
				addressComponent = result.getAddressDetail();
			}
			if (addressComponent != null) {
				city = addressComponent.city;
			}
		}

		if (presenterFlags != 0L) {
			this.searchText.setOnClickListener(this.searchClickListener);
			this.gifView.setOnClickListener(this.gifClickListener);
			this.backButton.setOnClickListener(this.backClickListener);
			this.locationRow.setOnClickListener(this.locationClickListener);
		}

		if (viewModelFlags != 0L) {
			// TextViewBindingAdapter.setText skips the view update when the new text has the same
			// contents as the current text.
			TextViewBindingAdapter.setText(this.cityText, city);
			TextViewBindingAdapter.setText(this.addressText, address);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			// True while any bit is set. Each executeBindings pass zeroes all of them.
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs, because 16 alone already selects both the text and the
			// listener steps.
			this.dirtyFlags = 16L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		boolean result = true;

		if (localFieldId == 0) {
			// Local field 0 is the address field registered in executeBindings. No other id is
			// registered, so anything else returns false.
			return this.onChangeModelMyAddress((ObservableField) object, fieldId);
		} else {
			result = false;
		}

		return result;
	}

	private boolean onChangeModelMyAddress(ObservableField observable, int fieldId) {
		// Only a whole-object change marks bit 1. Returning true tells the base class the change
		// needs a rebind.
		if (fieldId == BR._all) {
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}


}
