/*
 * Declares the view fields and presenter slot for a layout with three text views.
 * HeaderTextBindingImpl passes the mapped views into this constructor and writes mPresenter from
 * setVariable().
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class HeaderTextBinding extends ViewDataBinding {
  public final TextView firstText;

  public final AppCompatTextView secondText;

  public final TextView thirdText;

  /**
   * Stays null until setVariable() receives the presenter id. The subclass's click handler reads
   * it at the moment of each click.
   */
  public Presenter mPresenter;

  public HeaderTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, AppCompatTextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }
}
