/*
 * Binds one StreetView to a row, loading its poster into a rounded image with a default drawable
 * and showing its title. Setting the street variable marks bit 1, and invalidateAll sets bit 2.
 * executeBindings clears both and redoes the image and title when either was set. Nothing inside
 * the StreetView is observed, so changes there need the variable set again.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrodex.common.model.resp.StreetView;
import com.elrodex.common.view.widgets.DataBindingUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class StreetViewItemBindingImpl extends StreetViewBinding2 {

	/**
	 * Replaced by 2 by the constructor's invalidateAll. Guarded by synchronized(this).
	 */
	public long dirtyFlags = -1L;
	public final ConstraintLayout rootLayout;
	public final RoundedImageView imageView;
	public final AppCompatTextView titleView;

	public StreetViewItemBindingImpl(DataBindingComponent component, View root) {
		// Three slots: 0 root, 1 rounded image, 2 title text.
		this(component, root, mapBindings(component, root, 3, null, null));
	}

	private StreetViewItemBindingImpl(DataBindingComponent component, View root, Object[] objects) {

		// Local field count 0: no observables are ever registered.
		super(component, root, 0);
		this.rootLayout = (ConstraintLayout) objects[0];
		this.rootLayout.setTag(null);
		this.imageView = (RoundedImageView) objects[1];
		this.imageView.setTag(null);
		this.titleView = (AppCompatTextView) objects[2];
		this.titleView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean result = false;

		// Any other variable id returns false.
		if (BR.street == variableId) {
			this.streetView = (StreetView) variable;
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			this.notifyPropertyChanged(BR.street);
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
		StreetView streetView = this.streetView;
		String title = null;
		String image = null;

		// 3 covers a new street value (bit 1) and a full refresh (bit 2). For example, 2 & 3 is
		// nonzero after invalidateAll.
		long variableFlag = flags & 3L;
		if (variableFlag != 0) {
			// A null streetView leaves title and image null, and both are still handed to the
			// views.
			if (streetView != null) {
				title = streetView.getTitle();
				image = streetView.getPoster();
			}
		}

		if (variableFlag != 0) {
			// The default drawable is fetched on each pass that reaches here and passed to
			// loadImage with the poster value.
			DataBindingUtils.loadImage(this.imageView, image, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.img_home_scenic_def));
			TextViewBindingAdapter.setText(this.titleView, title);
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
			// Assigns bit 2 alone, which the mask of 3 treats as a full refresh.
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Nothing is registered, so this never handles a field change.
		return false;
	}
}
