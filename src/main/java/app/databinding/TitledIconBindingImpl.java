/*
 * Binds a title-and-icon row whose only variable is a presenter. The constructor maps three slots,
 * creates two ClickHandler listeners and invalidates, so the first executeBindings pass attaches
 * them to the title and the icon. Each click returns through handleClick to whatever presenter is
 * set at that time, and a null presenter makes clicks do nothing.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class TitledIconBindingImpl extends TitledIconBinding implements ClickHandler.Listener {
  public final LinearLayoutCompat root;

  public final View.OnClickListener firstClickListener;

  public final View.OnClickListener secondClickListener;

  // 0x1: presenter changed, 0x2: full rebind
  public long mDirtyFlags = -1L;

  public TitledIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Three slots with no includes and no id map: the root in 0, the icon in 1 and the title text
    // in 2.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private TitledIconBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatImageView) bindings[1]);
    this.titleText.setTag(null);
    this.icon.setTag(null);
    this.root = (LinearLayoutCompat) bindings[0];
    this.root.setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    // Ids 1 and 2 come back in handleClick. Both lead to the presenter, so swapping them
    // changes nothing observable.
    this.firstClickListener = new ClickHandler(this, 1);
    this.secondClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Replaces all flags, including the -1 start value, with just the full-rebind bit.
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
        // executeBindings() never reads this bit, because the listeners read mPresenter at click time rather
        // than at bind time.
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
    // Runs only on a full rebind, since invalidateAll sets 0x2; the listeners stay attached across
    // later presenter changes.
    if ((dirtyFlags & 0x2L) != 0) {
      this.titleText.setOnClickListener(this.secondClickListener);
      this.icon.setOnClickListener(this.firstClickListener);
    }
  }

  @Override
  public final void handleClick(int sourceId, View view) {
    // Any id other than the two listener ids is dropped. Copying mPresenter to a local keeps the
    // null check and the call on one reference.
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
      // True from invalidateAll or setVariable until executeBindings clears the flags.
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
