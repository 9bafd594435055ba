/*
 * Binds a single text row whose clicks go to a Presenter. The click listener is attached only on a
 * full refresh (bit 2, from invalidateAll). Setting the presenter marks bit 1, which
 * executeBindings does not act on. That is enough because handleClick reads the presenter at click
 * time.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

import androidx.databinding.DataBindingComponent;
import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class PresenterTextBinding extends TextActionItemBinding implements ClickHandler.Listener {

	/**
	 * Replaced by 2 by the constructor's invalidateAll. Guarded by synchronized(this).
	 */
	public long dirtyFlags = -1L;
	public final LinearLayoutCompat rootLayout;
	/**
	 * A ClickHandler with source id 1. It is the only source, so handleClick ignores the id.
	 */
	public final View.OnClickListener clickListener;

	public PresenterTextBinding(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 2, null, null));
	}

	private PresenterTextBinding(DataBindingComponent component, View root, Object[] objects) {
		// Two slots: 0 root layout, 1 title text; titleText is stored by TextActionItemBinding.
		super(component, root, 0, (AppCompatTextView) objects[1]);
		this.titleText.setTag(null);
		this.rootLayout = (LinearLayoutCompat) objects[0];
		this.rootLayout.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.clickListener = new ClickHandler(this, 1);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean result = false;

		// Any other variable id returns false.
		if (BR.presenter == variableId) {
			this.presenter = (Presenter) variable;
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			this.notifyPropertyChanged(BR.presenter);
			this.requestRebind();
			result = true;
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

		// Only bit 2 attaches the listener. A presenter change (bit 1) is picked up at click time
		// instead.
		if ((flags & 2L) != 0L) {
			this.titleText.setOnClickListener(this.clickListener);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns bit 2 so the next pass attaches the click listener.
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public final void handleClick(int sourceId, View view) {
		// Reads the current presenter on each click. A null presenter ignores the click.
		Presenter presenter = this.presenter;
		if (presenter != null) {
			presenter.onClick(view);
		}
	}
}
