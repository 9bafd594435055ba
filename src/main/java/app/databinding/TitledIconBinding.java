/*
 * Abstract binding base for a title with an icon. It holds both views as final fields, plus a
 * public presenter that TitledIconBindingImpl sets through setVariable and calls when either view
 * is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class TitledIconBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  public final AppCompatImageView icon;

  public Presenter mPresenter;

  public TitledIconBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, AppCompatImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.icon = icon;
  }
}
