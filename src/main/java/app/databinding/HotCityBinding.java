/*
 * Abstract base binding for a hot-city item. It holds the HotCity value that the subclass shows as
 * text.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.HotCity;

public abstract class HotCityBinding extends ViewDataBinding {

  public HotCity mHotCity;

  public HotCityBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
