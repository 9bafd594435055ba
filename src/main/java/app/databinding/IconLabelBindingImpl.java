/*
 * Binds an icon-and-label row whose only variable is a presenter. The constructor maps the views,
 * wraps itself in two ClickHandler listeners with ids 2 and 1, and invalidates, so the first
 * executeBindings pass attaches them to the label and the icon. Each click comes back through
 * handleClick, which forwards it to whatever presenter is set at that moment, so changing the
 * presenter needs no listener update.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class IconLabelBindingImpl extends IconLabelBinding implements ClickHandler.Listener {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only the extra text view is found by id, in slot 3; the icon and label, in slots 1 and 2,
    // are not in this map.
    sViewsWithIds.put(R.id.join_text_3, 3);
  }

  public final LinearLayoutCompat root;

  public final View.OnClickListener firstClickListener;

  public final View.OnClickListener secondClickListener;

  // 0x1: presenter changed, 0x2: full rebind
  public long mDirtyFlags = -1L;

  public IconLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private IconLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[1], (AppCompatTextView) bindings[2]);
    this.icon.setTag(null);
    this.label.setTag(null);
    this.root = (LinearLayoutCompat) bindings[0];
    this.root.setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    this.firstClickListener = new ClickHandler(this, 2);
    this.secondClickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Bit 0x2 is the only bit executeBindings tests, so setting it here is what gets the click
      // listeners attached.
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
    // Listeners are attached only on a full rebind; a pass caused by setVariable alone carries
    // just 0x1 and skips this step.
    if ((dirtyFlags & 0x2L) != 0) {
      this.icon.setOnClickListener(this.secondClickListener);
      this.label.setOnClickListener(this.firstClickListener);
    }
  }

  @Override
  public final void handleClick(int sourceId, View view) {
    // Ids 1 and 2 belong to the two listeners made in the constructor, and any other id is
    // ignored. Reading mPresenter into a local keeps the null check and the call on the same
    // reference.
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
