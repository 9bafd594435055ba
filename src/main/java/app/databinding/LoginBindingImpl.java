package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import callback.ClickHandler;
import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.LoginViewModel;
import com.makeramen.roundedimageview.RoundedImageView;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

/**
 * Binds viewModel.loginStep to loginStepText and viewModel.isHuawei to the checkbox visibility, and
 * sends two clicks to mPresenter.
 */
public class LoginBindingImpl extends LoginBinding implements ClickHandler.Listener {

  public static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.video_login, 5);
    sViewsWithIds.put(R.id.login_logo, 6);
    sViewsWithIds.put(R.id.login_title, 7);
  }

  // views
  public final ConstraintLayout rootLayout;

  public final AppCompatTextView loginStepText;

  // listeners
  public final View.OnClickListener closeClickListener;

  public final View.OnClickListener loginClickListener;

  public LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Eight slots: 0 is the root, 1 is closeButton, 2 is loginStepText, 3 is loginContainer, 4 is
    // agreeCheckBox, and 5 to 7 come from sViewsWithIds.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
  }

  private LoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 2 matches the two observed values in onFieldChange(): 0 is loginStep and 1 is
    // isHuawei.
    super(bindingComponent, root, 2
        , (AppCompatTextView) bindings[7]
        , (RoundedImageView) bindings[6]
        , (CheckBox) bindings[4]
        , (AppCompatImageView) bindings[1]
        , (LinearLayoutCompat) bindings[3]
        , (VideoView) bindings[5]
    );
    this.agreeCheckBox.setTag(null);
    this.closeButton.setTag(null);
    this.loginContainer.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.loginStepText = (AppCompatTextView) bindings[2];
    this.loginStepText.setTag(null);
    root.setTag(R.id.dataBinding, this);
    this.closeClickListener = new ClickHandler(this, 1);
    this.loginClickListener = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.viewModel == variableId) {
      setViewModel((LoginViewModel) variable);
    } else if (BR.presenter == variableId) {
      // Bit 0x8 is in none of the masks in executeBindings(). Clicks read mPresenter when they happen.
      this.mPresenter = (Presenter) variable;
      synchronized (this) {
        mDirtyFlags |= 0x8L;
      }
      notifyPropertyChanged(BR.presenter);
      requestRebind();
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(LoginViewModel viewModel) {
    this.mViewModel = viewModel;
    synchronized (this) {
      // 0x4 lies in both 0x15 and 0x16, so a new view model, including null, rereads both values.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.viewModel);
    super.requestRebind();
  }

  @Override
  public void executeBindings() {
    // Bits are copied and cleared under the lock, then used as a snapshot.
    long dirtyFlags = 0;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // viewModel.loginStep.value
    java.lang.String viewModelLoginStepValue = null;
    // viewModel.isHuawei.value
    java.lang.Boolean viewModelIsHuaweiValue = null;
    // viewModel.loginStep
    androidx.databinding.ObservableField viewModelLoginStep = null;
    // viewModel
    LoginViewModel viewModel = mViewModel;
    // viewModel.isHuawei
    androidx.databinding.ObservableField viewModelIsHuawei = null;
    int agreeCheckBoxVisibility = 0;

    // 0x17 joins loginStep (0x1), isHuawei (0x2), viewModel (0x4) and full rebind (0x10). A
    // presenter change (0x8) alone skips every read.
    if ((dirtyFlags & 0x17L) != 0) {

      // 0x15 = 0x1|0x4|0x10, so a change to isHuawei alone leaves the loginStepText untouched.
      if ((dirtyFlags & 0x15L) != 0) {

        if (viewModel != null) {
          viewModelLoginStep = viewModel.getLoginStep();
        }
        // Index 0 must equal the onFieldChange() case that handles loginStep. This call also runs when the
        // view model is null.
        updateRegistration(0, viewModelLoginStep);

        if (viewModelLoginStep != null) {
          // read viewModel.loginStep.value
          viewModelLoginStepValue = (String) viewModelLoginStep.get();
        }
      }

      // 0x16 = 0x2|0x4|0x10, so a change to loginStep alone leaves the visibility untouched.
      if ((dirtyFlags & 0x16L) != 0) {

        if (viewModel != null) {
          viewModelIsHuawei = viewModel.isHuawei();
        }
        // Index 1 must equal the onFieldChange() case that handles isHuawei.
        updateRegistration(1, viewModelIsHuawei);

        if (viewModelIsHuawei != null) {
          // read viewModel.isHuawei.value
          viewModelIsHuaweiValue = (Boolean) viewModelIsHuawei.get();
        }

        // a missing value counts as false
        boolean isHuawei = viewModelIsHuaweiValue != null && viewModelIsHuaweiValue;
        dirtyFlags |= isHuawei ? 0x40L : 0x20L;

        // For example, true gives VISIBLE, while false or missing gives GONE and removes the
        // checkbox from the layout.
        agreeCheckBoxVisibility = ((isHuawei) ? (View.VISIBLE) : (View.GONE));
      }
    }
    // This is the same mask as the read block above, so the value written was computed in this
    // pass.
    if ((dirtyFlags & 0x16L) != 0) {
      this.agreeCheckBox.setVisibility(agreeCheckBoxVisibility);
    }
    // Only a full rebind (0x10) attaches the two listeners.
    if ((dirtyFlags & 0x10L) != 0) {
      this.closeButton.setOnClickListener(closeClickListener);
      this.loginContainer.setOnClickListener(loginClickListener);
    }
    // The loginStepText is written even when the value is null.
    if ((dirtyFlags & 0x15L) != 0) {
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.loginStepText, viewModelLoginStepValue);
    }
  }
  // Listener Stub Implementations
  @Override
  public final void handleClick(int sourceId, View view) {
    // Source id 1 is closeButton and 2 is loginContainer. Both call onClick with the clicked view,
    // and a null presenter ignores the click.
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
      // 0x10 alone is enough, since it lies in 0x15, 0x16 and the listener mask, so one pass
      // refreshes everything.
      mDirtyFlags = 0x10L;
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
    switch (localFieldId) {
      case 0:
        return onChangeViewModelLoginStep((androidx.databinding.ObservableField) object,
            fieldId);
      case 1:
        return onChangeViewModelIsHuawei((androidx.databinding.ObservableField) object,
            fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoginStep(androidx.databinding.ObservableField viewModelLoginStep,
      int fieldId) {
    // Any field id other than 0 is not treated as a change.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelIsHuawei(androidx.databinding.ObservableField viewModelIsHuawei,
      int fieldId) {
    // Any field id other than 0 is not treated as a change.
    if (fieldId == BR._all) {
      synchronized (this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): viewModel.loginStep
      flag 1 (0x2L): viewModel.isHuawei
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): presenter
      flag 4 (0x10L): null
      flag mapping end*/

}
