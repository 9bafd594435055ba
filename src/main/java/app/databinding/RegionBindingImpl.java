/*
 * Binds a Region to a poster image, a count text and a name text. setVariable stores the region
 * and sets bit 0x1, invalidateAll sets bit 0x2, and both request a rebind. executeBindings clears
 * the flags under the lock, reads name, count and poster, formats the count into text, and writes
 * all three views.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.Region;
import com.elrodex.common.view.widgets.DataBindingUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class RegionBindingImpl extends RegionBinding {

  // views
  public final ConstraintLayout rootLayout;
  public final AppCompatTextView countText;
  public final AppCompatTextView nameText;

  /**
   * Bit 0x1 means the region was set and 0x2 means a full rebind. The field starts at -1 until the
   * constructor's invalidateAll assigns 2.
   */
  public long mDirtyFlags = -1;

  public RegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots in layout order: the root at 0, the image at 1, the count text at 2 and the name
    // at 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private RegionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (RoundedImageView) bindings[1]
        );
    this.imageView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.countText = (AppCompatTextView) bindings[2];
    this.countText.setTag(null);
    this.nameText = (AppCompatTextView) bindings[3];
    this.nameText.setTag(null);
    // marks the root view as bound to this binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the region id is stored. Other ids return false and leave the flags untouched.
    if (BR.region == variableId) {
      this.mRegion = (Region) variable;
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.region);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String regionName = null;
    String regionCountText = null;
    Region region = mRegion;
    // Defaults to 0, so a null region still produces a count text built from 0.
    int regionCount = 0;
    String regionPoster = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (region != null) {
          // read region.name
          regionName = region.getName();
          // read region.count
          regionCount = region.getCount();
          // read region.poster
          regionPoster = region.getPoster();
        }

        // read region.count + "个景区"
        regionCountText = String.format("%d个景区", Integer.valueOf(regionCount));
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The poster is loaded with img_region_def as its default drawable, resolved from the image
      // view's context.
      DataBindingUtils.loadImage(this.imageView, regionPoster, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageView.getContext(), R.drawable.img_region_def));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, regionCountText);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, regionName);
    }
  }
}
