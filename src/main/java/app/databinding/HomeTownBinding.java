/*
 * Abstract base binding for a home-town card. It holds the HomeTown value that the subclass reads
 * each time it refreshes its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.HomeTown;

public abstract class HomeTownBinding extends ViewDataBinding {

  public HomeTown mHomeTown;

  public HomeTownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
