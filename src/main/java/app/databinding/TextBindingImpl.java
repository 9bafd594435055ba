/*
 * Binds a single text view that is itself the layout root. setVariable stores a String and sets
 * bit 0x1, and invalidateAll sets 0x2. executeBindings copies mText into the view when either bit
 * is set. hasPendingBindings reports whether such a pass is still due.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class TextBindingImpl extends TextBinding {
  public final AppCompatTextView label;

  // 0x1: text changed, 0x2: full rebind
  public long mDirtyFlags = -1L;

  public TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
  }

  private TextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    // Slot 0 is the root, so the label and the root are the same view, and one slot is enough.
    this.label = (AppCompatTextView) bindings[0];
    this.label.setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // 6: text variable
    if (BR.text == variableId) {
      // A value that is not a String throws ClassCastException here, before any flag is set.
      this.mText = (String) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.text);
      requestRebind();
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Read after the flags are cleared, so text from a later setVariable marks the flags again and
    // gets its own pass.
    String text = mText;

    // Either bit reapplies the text: 0x1 after setVariable sets new text, 0x2 on a full rebind.
    if ((dirtyFlags & 0x3L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, text);
    }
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
}
