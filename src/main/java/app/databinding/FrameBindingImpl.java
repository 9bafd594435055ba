/*
 * Binds a layout that has no variables, so the only thing tracked is one dirty bit. The
 * constructor maps the inflated views into an array and hands the frame to the base class. It then
 * tags the root with this binding and calls invalidateAll, which schedules a first pass. That
 * pass, executeBindings, only clears the bit.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import com.elrodex.pano3d.R;

public class FrameBindingImpl extends FrameBinding {

  /**
   * Maps layout view ids to slots in the array that mapBindings builds. The splash text lands in
   * slot 1 and the frame in slot 2, while slot 0 holds the root layout.
   */
  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.splash_text, 1);
    sViewsWithIds.put(R.id.frame_anp, 2);
  }

  // views
  public final ConstraintLayout rootLayout;

  /**
   * A nonzero value means a pass is pending. The field starts at -1, and the constructor's
   * invalidateAll sets it to 1.
   */
  public long mDirtyFlags = -1;

  public FrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // The three slots are the root plus the two id-mapped views. No included layouts are passed.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FrameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[2]
        , (AppCompatTextView) bindings[1]
        );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // marks the root view as bound to this binding
    root.setTag(R.id.dataBinding, this);
    // Marks the binding dirty and requests a rebind, so hasPendingBindings reports true until the
    // first executeBindings runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 1;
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
    // The layout declares no variables, so every id is reported as accepted and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // There is nothing to bind. Clearing the flag stops hasPendingBindings() from reporting pending work.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
