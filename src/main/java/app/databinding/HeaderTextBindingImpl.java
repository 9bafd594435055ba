/*
 * Binds a layout whose root holds three text views, and sends clicks on the first and third to the
 * presenter. The constructor maps the views into four slots, tags the root with this binding and
 * calls invalidateAll(). That call sets dirty bit 0x2, so the next executeBindings() attaches both
 * ClickHandler listeners. setVariable() only stores the presenter, and handleClick() reads it on
 * each click, so the presenter can be set before or after the first binding pass. No observable
 * fields are tracked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import callback.ClickHandler;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class HeaderTextBindingImpl extends HeaderTextBinding implements ClickHandler.Listener {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // mapBindings() places the view with this id in slot 3, and the constructor passes it on as
    // secondText.
    sViewsWithIds.put(R.id.anp_content, 3);
  }

  // views
  public final LinearLayoutCompat mboundView0;

  // listeners
  public final View.OnClickListener mCallback1;

  public final View.OnClickListener mCallback2;

  public HeaderTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: 0 is the root layout, 1 is firstText, 2 is thirdText and 3 is the id-mapped
    // view. mapBindings() fills them before the private constructor runs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private HeaderTextBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 matches onFieldChange(), which never reports a change.
    super(bindingComponent, root, 0
        , (TextView) bindings[1]
        , (AppCompatTextView) bindings[3]
        , (TextView) bindings[2]
    );
    this.firstText.setTag(null);
    this.thirdText.setTag(null);
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    // Storing this binding under R.id.dataBinding on the root lets the binding be found again from
    // the view.
    root.setTag(R.id.dataBinding, this);
    // Source ids 1 and 2 select the cases in handleClick(). executeBindings() attaches id 1 to
    // firstText and id 2 to thirdText.
    this.mCallback1 = new ClickHandler(this, 1);
    this.mCallback2 = new ClickHandler(this, 2);
    // This call must come after both callbacks exist, because the rebind it schedules attaches
    // them.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.presenter == variableId) {
      // Bit 0x1 is never tested in executeBindings(). Clicks read mPresenter at the moment they happen.
      this.mPresenter = (Presenter) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.presenter);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared together under the lock, so a bit set by another thread after
    // this swap is kept for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Only the full-rebind bit attaches the listeners. After setVariable() alone the dirty value
    // is 0x1, and nothing is rewritten.
    if ((dirtyFlags & 0x2L) != 0) {
      this.firstText.setOnClickListener(mCallback1);
      this.thirdText.setOnClickListener(mCallback2);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void handleClick(int sourceId, View view) {
    // Both cases forward the clicked view to the presenter held at click time. If no presenter is
    // set, the click is dropped, and an unknown source id does nothing.
    switch (sourceId) {
      case 1: {
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean hasPresenter = false;


        hasPresenter = (presenter) != (null);
        if (hasPresenter) {


          presenter.onClick(view);
        }
        break;
      }

      case 2: {
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean hasPresenter = false;


        hasPresenter = (presenter) != (null);
        if (hasPresenter) {


          presenter.onClick(view);
        }
        break;
      }
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // 0x2 alone is enough for executeBindings() to attach both listeners.
      mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      // Any set bit counts, including the presenter bit 0x1 that executeBindings() never acts on.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable is registered, so no change can be reported here.
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
      flag mapping end*/

}
