/*
 * Declares the view fields and the presenter and view model slots for a login layout.
 * LoginBindingImpl maps views into them and binds the view model's observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.LoginViewModel;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * mViewModel supplies the step text and the checkbox visibility. mPresenter receives clicks on
 * the closeButton and the login container.
 */
public abstract class LoginBinding extends ViewDataBinding {
  /**
   * Its visibility follows a Boolean observable of the view model: VISIBLE when that value is
   * true, and GONE when it is false or null.
   */
  public final CheckBox agreeCheckBox;

  /**
   * Clicks here reach the presenter under source id 1.
   */
  public final AppCompatImageView closeButton;

  /**
   * Clicks here reach the presenter under source id 2.
   */
  public final LinearLayoutCompat loginContainer;

  public final VideoView loginVideo;

  public final AppCompatTextView titleText;

  public Presenter mPresenter;

  public LoginViewModel mViewModel;

  /**
   * The parameter order differs from the field order. LoginBindingImpl passes binding slots 7, 6,
   * 4, 1, 3 and 5 in this order.
   */
  public LoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, RoundedImageView logoImage, CheckBox agreeCheckBox,
      AppCompatImageView closeButton, LinearLayoutCompat loginContainer, VideoView loginVideo) {
    super(_bindingComponent, _root, _localFieldCount);
    this.agreeCheckBox = agreeCheckBox;
    this.closeButton = closeButton;
    this.loginContainer = loginContainer;
    this.loginVideo = loginVideo;
    this.titleText = titleText;
  }

  /**
   * LoginBindingImpl stores the model, sets dirty bit 0x4 and requests a rebind. setVariable()
   * routes the viewModel id here.
   */
  public abstract void setViewModel(LoginViewModel viewModel);
}
