/*
 * Holds the description, icon and name views of a permission row and the Perm they show. The
 * constructor only stores the views; PermItemBindingImpl fills them from perm.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.data.Perm;

public abstract class PermItemBinding extends ViewDataBinding {
	public final AppCompatTextView descText;
	public final AppCompatImageView iconView;
	public final AppCompatTextView nameText;
	/**
	 * Null until the perm variable is set. The implementation then passes nulls on to all three
	 * views.
	 */
	public Perm perm;

	public PermItemBinding(Object component, View root, int localFieldCount, AppCompatTextView descText, AppCompatImageView iconView, AppCompatTextView nameText) {
		super(component, root, localFieldCount);
		this.descText = descText;
		this.iconView = iconView;
		this.nameText = nameText;
	}
}
