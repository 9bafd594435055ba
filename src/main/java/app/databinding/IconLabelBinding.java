/*
 * Abstract binding base for an icon-and-label row. It keeps the icon and label views as final
 * fields, plus a public presenter that IconLabelBindingImpl fills through setVariable and reads
 * whenever either view is clicked.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class IconLabelBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final AppCompatTextView label;

  public Presenter mPresenter;

  public IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView centerText, AppCompatImageView icon, AppCompatTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }
}
