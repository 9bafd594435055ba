/*
 * Binds a bottom-navigation layout that has no variables. The constructor maps the inflated views
 * into slots, and the single dirty bit only tracks whether a binding pass is still due.
 * invalidateAll sets the bit and schedules a pass, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.elrodex.pano3d.R;

public class BottomNavBindingImpl extends BottomNavBinding {
  /**
   * Maps view ids to binding slots: the container goes to slot 1 and the navigation view to slot
   * 2, with slot 0 kept for the root.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.main_container, 1);
    sViewsWithIds.put(R.id.navigation, 2);
  }

  public final ConstraintLayout root;

  /**
   * Starts with all bits set, but the constructor's invalidateAll replaces this with 1 before any
   * pass runs.
   */
  public long mDirtyFlags = -1L;

  public BottomNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // 3 is the slot count: one slot for the root plus the two ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private BottomNavBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (FragmentContainerView) bindings[1], (BottomNavigationView) bindings[2]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns true for any id without storing the value or marking anything dirty.
    return true;
  }

  @Override
  public void executeBindings() {
    // Nothing to apply. Clearing the flag is what makes hasPendingBindings() report no pending work afterwards.
    synchronized (this) {
      mDirtyFlags = 0;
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
