/*
 * Abstract base binding for a region item. It holds the RoundedImageView for the poster and the
 * Region value that the subclass renders.
 */
package app.databinding;

import android.view.View;

import com.elrodex.common.model.resp.Region;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.databinding.ViewDataBinding;

public abstract class RegionBinding extends ViewDataBinding {

  public final RoundedImageView imageView;

  public Region mRegion;

  public RegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
