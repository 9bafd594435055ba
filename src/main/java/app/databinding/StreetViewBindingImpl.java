/*
 * Binds a StreetView's poster and title into a square cover image and a text view. setVariable
 * stores the item and sets bit 0x1, invalidateAll sets bit 0x2, and each requests a rebind.
 * executeBindings takes and clears the flags under the lock, reads both fields, and writes them.
 * When no item is set, both values are null.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.StreetView;
import com.elrodex.common.view.widgets.DataBindingUtils;
import com.elrodex.pano3d.view.widgets.SquareImageView;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class StreetViewBindingImpl extends StreetViewBinding {

  /**
   * Bit 0x1 means the street view was set and 0x2 means a full rebind. The field starts at -1 and
   * the constructor's invalidateAll narrows it to 2.
   */
  public long mDirtyFlags = -1;

  // views
  public final LinearLayoutCompat cardLayout;
  public final SquareImageView coverImage;
  public final AppCompatTextView name;

  public StreetViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots in layout order: the card at 0, the cover image at 1 and the name at 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private StreetViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cardLayout = (LinearLayoutCompat) bindings[0];
    this.cardLayout.setTag(null);
    this.coverImage = (SquareImageView) bindings[1];
    this.coverImage.setTag(null);
    this.name = (AppCompatTextView) bindings[2];
    this.name.setTag(null);
    // marks the root view as bound to this binding
    root.setTag(R.id.dataBinding, this);
    // Schedules the first pass, so the views are bound even before any street view is set.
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
    // Only the street id is stored. Other ids return false and change nothing.
    if (BR.street == variableId) {
      this.mStreetView = (StreetView) variable;
      synchronized(this) {
        // The OR keeps a pending full rebind. For example, flags of 0x2 become 0x3.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.street);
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
      // Copying and clearing under the lock means a change made during the pass sets a new bit and
      // schedules another pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String streetViewTitle = null;
    // Read once into a local, so the title and poster come from the same object within one pass.
    StreetView streetView = mStreetView;
    String streetViewPoster = null;

    if ((dirtyFlags & 0x3L) != 0) {
        if (streetView != null) {
          // read streetView.title
          streetViewTitle = streetView.getTitle();
          // read streetView.poster
          streetViewPoster = streetView.getPoster();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The cover is loaded with img_region_def as its default drawable, resolved from the cover
      // view's context.
      DataBindingUtils.loadImage(this.coverImage, streetViewPoster, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.img_region_def));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, streetViewTitle);
    }
  }
}
