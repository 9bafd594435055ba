package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.Region;

/**
 * Holds the Region for one row. RegionItemBindingImpl fills mRegion when setVariable() receives variable id
 * 12.
 */
public abstract class RegionItemBinding extends ViewDataBinding {
  public Region mRegion;

  public RegionItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
