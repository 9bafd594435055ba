/*
 * Abstract base binding for a street-view card. It holds the StreetView value that the subclass
 * shows as a cover image and a name.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.StreetView;

public abstract class StreetViewBinding extends ViewDataBinding {

  public StreetView mStreetView;

  public StreetViewBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
