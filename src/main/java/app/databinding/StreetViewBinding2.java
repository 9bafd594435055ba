/*
 * Holds the StreetView that a street-view row binding displays; the subclass does the view work.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.StreetView;

public abstract class StreetViewBinding2 extends ViewDataBinding {
	public StreetView streetView;

	public StreetViewBinding2(Object component, View root, int localFieldCount) {
		super(component, root, localFieldCount);
	}
}
