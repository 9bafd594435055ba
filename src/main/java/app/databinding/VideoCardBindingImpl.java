/*
 * Binds a card layout with an icon, four text views and a video view, sending clicks on iconImage
 * and textOne to the presenter. mapBindings() fills seven slots. The constructor passes six of
 * them to the abstract parent, keeps the root, registers this binding on it and calls
 * invalidateAll(). The full-rebind bit 0x2 set there makes executeBindings() attach both
 * ClickHandler listeners. The presenter is only stored, and handleClick() reads it on each click.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import callback.ClickHandler;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class VideoCardBindingImpl extends VideoCardBinding implements ClickHandler.Listener {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 6 come from these ids. Slots 1 and 2, the clickable icon and first text, are not
    // in this table.
    sViewsWithIds.put(R.id.join_text_3, 3);
    sViewsWithIds.put(R.id.join_text_1, 4);
    sViewsWithIds.put(R.id.video_member, 5);
    sViewsWithIds.put(R.id.join_text_2, 6);
  }

  // views
  public final LinearLayoutCompat mboundView0;

  // listeners
  public final View.OnClickListener mCallback1;

  public final View.OnClickListener mCallback2;

  public VideoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Seven slots: 0 is the root layout, 1 and 2 are the clickable views, and 3 to 6 come from
    // sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private VideoCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The parent's parameter order decides which field gets which view: slot 4 becomes textTwo,
    // slot 6 becomes textThree and slot 3 becomes textFour.
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[1]
        , (AppCompatTextView) bindings[2]
        , (AppCompatTextView) bindings[4]
        , (AppCompatTextView) bindings[6]
        , (AppCompatTextView) bindings[3]
        , (VideoView) bindings[5]
    );
    this.iconImage.setTag(null);
    this.textOne.setTag(null);
    this.mboundView0 = (LinearLayoutCompat) bindings[0];
    this.mboundView0.setTag(null);
    root.setTag(R.id.dataBinding, this);
    // executeBindings() attaches id 1 to iconImage and id 2 to textOne, and handleClick() switches
    // on these ids.
    this.mCallback1 = new ClickHandler(this, 1);
    this.mCallback2 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.presenter == variableId) {
      // Bit 0x1 is never tested in executeBindings(). Clicks read mPresenter when they happen.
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
    // Reading and clearing under one lock keeps any bit set after the swap for the next pass.
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The listeners are attached only on full rebinds. Setting the presenter alone (0x1) leaves
    // them untouched.
    if ((dirtyFlags & 0x2L) != 0) {
      this.iconImage.setOnClickListener(mCallback1);
      this.textOne.setOnClickListener(mCallback2);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void handleClick(int sourceId, View view) {
    // Both cases pass the clicked view to the presenter held at click time. A null presenter or an
    // unknown id does nothing.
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
      // This is also true after setVariable(), because bit 0x1 stays set until the next
      // executeBindings() clears it.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 no observable is registered, so this always reports no change.
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): presenter
      flag 1 (0x2L): null
      flag mapping end*/

}
