package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.HotCity;

/**
 * Holds the HotCity for one row. HotCityItemBindingImpl fills mHotCity when setVariable() receives variable
 * id 2.
 */
public abstract class HotCityItemBinding extends ViewDataBinding {
  public HotCity mHotCity;

  public HotCityItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
