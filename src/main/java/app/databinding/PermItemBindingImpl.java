/*
 * Shows a Perm's icon, name and description in a row. Setting the perm variable marks bit 1, and
 * invalidateAll sets bit 2. executeBindings takes and clears the bits and, if either was set,
 * reads all three values and writes them to the views. Nothing is observed, so later changes
 * inside the Perm need the variable set again.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.elrodex.common.model.data.Perm;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class PermItemBindingImpl extends PermItemBinding {

	/**
	 * Replaced by 2 when the constructor calls invalidateAll. Guarded by synchronized(this).
	 */
	public long dirtyFlags = -1L;
	public final ConstraintLayout rootLayout;

	public PermItemBindingImpl(DataBindingComponent component, View root) {
		// Four slots: 0 root, 1 icon, 2 name, 3 description, matching the casts in the next
		// constructor.
		this(component, root, mapBindings(component, root, 4, null, null));
	}

	private PermItemBindingImpl(DataBindingComponent component, View root, Object[] objects) {
		super(component, root, 0, (AppCompatTextView) objects[3], (AppCompatImageView) objects[1], (AppCompatTextView) objects[2]);
		this.rootLayout = (ConstraintLayout) objects[0];
		this.rootLayout.setTag(null);
		this.descText.setTag(null);
		this.iconView.setTag(null);
		this.nameText.setTag(null);
		root.setTag(R.id.dataBinding, this);
		this.invalidateAll();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean result = false;

		// Other variable ids return false and change nothing.
		if (BR.perm == variableId) {
			this.perm = (Perm) variable;
			synchronized (this) {
				dirtyFlags |= 1L;
			}
			this.notifyPropertyChanged(BR.perm);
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
		Perm perm = this.perm;

		Drawable icon = null;
		String desc = null;
		String name = null;

		// 3 covers a new perm (bit 1) and a full refresh (bit 2). After setVariable alone, flags
		// is 1 and 1 & 3 is nonzero.
		long variableFlag = flags & 3L;
		if (variableFlag != 0) {
			if (perm != null) {
				icon = perm.getIcon();
				desc = perm.getDesc();
				name = perm.getName();
			}
		}

		if (variableFlag != 0) {
			TextViewBindingAdapter.setText(this.descText, desc);
			// A null perm or icon passes null here, which clears the image.
			this.iconView.setImageDrawable(icon);
			TextViewBindingAdapter.setText(this.nameText, name);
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
			this.dirtyFlags = 2L;
		}
		this.requestRebind();
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// No observables are registered, so this always reports that nothing changed.
		return false;
	}
}
