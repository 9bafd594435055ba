/*
 * Binds one Panorama to a list row, showing its title in a text view and loading its poster into a
 * square image view with a placeholder. Setting the pano variable marks bit 1, and invalidateAll
 * sets bit 2. executeBindings clears both and redoes the title and image whenever either bit was
 * set. Nothing inside the Panorama is observed, so changes to it appear only after the variable is
 * set again or the binding is invalidated.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.Panorama;
import com.elrodex.common.view.widgets.DataBindingUtils;
import com.elrodex.pano3d.view.widgets.SquareImageView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.appcompat.content.res.AppCompatResources;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class PanoramaItemBinding2 extends PanoramaItemBinding {
	/**
	 * Replaced by 2 when the constructor calls invalidateAll. Guarded by synchronized(this).
	 */
	public long dirtyFlags = -1L;
	public final ConstraintLayout rootLayout;
	public final AppCompatTextView titleView;

	public PanoramaItemBinding2(DataBindingComponent component, View root) {
		// Three slots: 0 root layout, 1 square image view, 2 title text. No include or id table is
		// needed.
		this(component, root, mapBindings(component, root, 3, null, null));
	}

	private PanoramaItemBinding2(DataBindingComponent component, View root, Object[] objects) {
		// Local field count 0, because this binding never registers an observable; imageView is
		// stored by PanoramaItemBinding.
		super(component, root, 0, (SquareImageView) objects[1]);
		this.rootLayout = (ConstraintLayout) objects[0];
		this.rootLayout.setTag(null);
		this.titleView = (AppCompatTextView) objects[2];
		this.titleView.setTag(null);
		this.imageView.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean result = false;

		// Any other variable id returns false and leaves the state untouched.
		if (BR.pano == variableId) {
			this.panorama = (Panorama) variable;
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			this.notifyPropertyChanged(BR.pano);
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
		Panorama panorama = this.panorama;
		String title = null;
		String image = null;

		// 3 covers bit 1 (new pano) and bit 2 (full refresh). For example, flags of 1 gives 1 & 3
		// = 1, so the row is rebuilt.
		long variableFlag = flags & 3L;
		if (variableFlag != 0) {
			// With a null panorama both values stay null and are passed on to the views as they
			// are.
			if (panorama != null) {
				title = panorama.getTitle();
				image = panorama.getPoster();
			}
		}

		if (variableFlag != 0) {
			TextViewBindingAdapter.setText(this.titleView, title);
			ImageView imageView = this.imageView;
			// The placeholder drawable is fetched again on each pass that reaches this line and
			// handed to loadImage along with the poster value.
			DataBindingUtils.loadImage(imageView, image, AppCompatResources.getDrawable(imageView.getContext(), R.drawable.img_scenic_placeholder));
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
			// Assigns bit 2 alone, which the mask of 3 picks up as a full refresh.
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are registered, so no field change is ever handled.
		return false;
	}
}
