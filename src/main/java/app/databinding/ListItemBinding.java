/*
 * Abstract binding base for a list item with a header, three text views, a check box, a nested
 * RecyclerView and a footer text. It keeps six of these views as final fields, plus a public
 * presenter. ListItemBindingImpl passes the views in from their slots and sets the presenter
 * through setVariable.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;

public abstract class ListItemBinding extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final CheckBox checkBox;

  public final RecyclerView recyclerView;

  public final AppCompatTextView footerText;

  /**
   * ListItemBindingImpl reads this on each click of the first or second text, so a null value
   * means those clicks are ignored.
   */
  public Presenter mPresenter;

  public ListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout headerRoot, TextView firstText, TextView secondText, TextView thirdText,
      LinearLayoutCompat itemRoot, CheckBox checkBox, RecyclerView recyclerView,
      AppCompatTextView footerText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.checkBox = checkBox;
    this.recyclerView = recyclerView;
    this.footerText = footerText;
  }
}
