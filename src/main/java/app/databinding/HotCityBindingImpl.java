/*
 * Binds a HotCity's name into a single text view. setVariable stores the city and sets bit 0x1,
 * invalidateAll sets bit 0x2, and each then requests a rebind. executeBindings clears the flags
 * under the lock and writes the name, or null when no city is set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.HotCity;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class HotCityBindingImpl extends HotCityBinding {

  // views
  public final AppCompatTextView nameText;

  /**
   * Bit 0x1 means the city was set and 0x2 means a full rebind. The field starts at -1 until the
   * constructor's invalidateAll assigns 2.
   */
  public long mDirtyFlags = -1;

  public HotCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The root itself is the only bound view, so the array has one slot and the text view is slot
    // 0.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private HotCityBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.nameText = (AppCompatTextView) bindings[0];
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
    // Only the hotCity id is stored. Other ids return false and change nothing.
    if (BR.hotCity == variableId) {
      this.mHotCity = (HotCity) variable;
      synchronized(this) {
        // The OR keeps a pending full rebind. For example, flags of 0x2 become 0x3.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.hotCity);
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
      // Copying and clearing under the lock means a setVariable call that lands mid-pass schedules
      // a new pass rather than being dropped.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String hotCityName = null;
    HotCity hotCity = mHotCity;

    // Mask 0x3 covers both bits, so setting the city or invalidating everything rewrites the name.
    if ((dirtyFlags & 0x3L) != 0) {
        if (hotCity != null) {
          // read hotCity.name
          hotCityName = hotCity.getName();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, hotCityName);
    }
  }
}
