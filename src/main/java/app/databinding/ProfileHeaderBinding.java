/*
 * Abstract base binding for a profile header. It holds the name text, the left and right texts,
 * and the binding of an included title bar. The Presenter field is what the subclass forwards
 * clicks to and hands to the title bar.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {

  public final AppCompatTextView nameText;

  /**
   * Binding of the included title bar layout. The subclass registers it as a contained binding and
   * passes the presenter into it.
   */
  public final ImageTextItemBinding pageTitleBar;

  public final AppCompatTextView rightText;

  public final AppCompatTextView leftText;

  /**
   * Set through setVariable. It is read on every click and on each pass that pushes it into the
   * title bar.
   */
  public Presenter mPresenter;

  public ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView nameText, RoundedImageView userAvatar, ImageTextItemBinding pageTitleBar,
      AppCompatTextView leftText, AppCompatTextView rightText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.pageTitleBar = pageTitleBar;
    this.leftText = leftText;
    this.rightText = rightText;
  }
}
