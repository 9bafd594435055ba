/*
 * Shows one string in a text view inside the root layout. setVariable() takes the string under the
 * letter id and sets dirty bit 0x1, and invalidateAll() sets 0x2. executeBindings() writes the
 * text when either bit is present. The string is a plain value, so onFieldChange() never has
 * anything to report.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class TextItemBindingImpl extends TextItemBinding {

  // views
  public final LinearLayoutCompat mboundView0;

  public final AppCompatTextView textView;

  public TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Two slots: 0 is the root layout and 1 is the text view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
  }

  private TextItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
    );
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    this.textView = (AppCompatTextView) bindings[1];
    this.textView.setTag(null);
    // Tagging the root with this binding under R.id.dataBinding lets it be found from the view.
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.letter == variableId) {
      // Bit 0x1 feeds the 0x3 mask in executeBindings().
      this.mText = (String) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.letter);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock, so a bit set afterwards waits for the
      // next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // text
    java.lang.String text = mText;

    // Null is passed through as is. After invalidateAll() alone (0x2), the view receives null
    // until a string is set.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 makes the first pass write the text even when no string has been set.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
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

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): text
      flag 1 (0x2L): null
      flag mapping end*/

}
