/*
 * Binds a list item whose only variable is a presenter. The constructor maps nine slots, creates
 * two ClickHandler listeners with ids 1 and 2, and invalidates, so the next executeBindings pass
 * attaches them to the first and second text views. A click on either view returns through
 * handleClick, which calls the presenter held at that moment, so setting a new presenter needs no
 * rebinding of listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;

import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class ListItemBindingImpl extends ListItemBinding implements ClickHandler.Listener {
  /**
   * Slots 3 to 8 are found by id; slot 0 is the root and slots 1 and 2 are the two clickable text
   * views.
   */
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.anp_items, 3);
    sViewsWithIds.put(R.id.anp_content, 4);
    sViewsWithIds.put(R.id.rv_anp, 5);
    sViewsWithIds.put(R.id.anp_header, 6);
    sViewsWithIds.put(R.id.tv_footer, 7);
    sViewsWithIds.put(R.id.anp_check, 8);
  }

  public final ConstraintLayout root;

  public final View.OnClickListener firstClickListener;

  public final View.OnClickListener secondClickListener;

  // 0x1: presenter changed, 0x2: full rebind
  public long mDirtyFlags = -1L;

  public ListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
  }

  private ListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slot order differs from parameter order: the header is slot 6, the item container slot 3,
    // the third text slot 4 (mapped from anp_content), the check box slot 8, the list slot 5 and
    // the footer slot 7.
    super(bindingComponent, root, 0, (LinearLayout) bindings[6], (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[4], (LinearLayoutCompat) bindings[3], (CheckBox) bindings[8], (RecyclerView) bindings[5], (AppCompatTextView) bindings[7]);
    // Only the views bound here have their tags cleared; the views found by id are not touched.
    this.firstText.setTag(null);
    this.secondText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    this.firstClickListener = new ClickHandler(this, 1);
    this.secondClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 2 is the full-rebind bit, the only bit executeBindings acts on.
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // 10: presenter variable
    if (BR.presenter == variableId) {
      this.mPresenter = (Presenter) variable;
      synchronized (this) {
        // executeBindings() never reads this bit, because the listeners read mPresenter at click time.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.presenter);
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
    // Example: after construction the flags are 0x2, so the first pass attaches both listeners; a
    // later setVariable leaves only 0x1, and that pass attaches nothing.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstText.setOnClickListener(this.firstClickListener);
      this.secondText.setOnClickListener(this.secondClickListener);
    }
  }

  @Override
  public final void handleClick(int sourceId, View view) {
    if (sourceId == 1 || sourceId == 2) {
      Presenter presenter = mPresenter;
      if (presenter != null) {
        presenter.onClick(view);
      }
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
