/*
 * Abstract binding base for a member page with a title text, an included title bar binding, a
 * radio group and two lists. It stores those views as final fields and holds a public presenter.
 * MemberPageBindingImpl passes the views in and forwards the presenter to the title bar.
 */
package app.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;

public abstract class MemberPageBinding extends ViewDataBinding {
  public final AppCompatTextView titleText;

  /**
   * Binding of the included title bar layout, which keeps its own variables and pending-binding
   * state.
   */
  public final ImageTextItemBinding titleBar;

  public final RadioGroup radioGroup;

  public final RecyclerView firstList;

  public final RecyclerView secondList;

  public Presenter mPresenter;

  public MemberPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, ImageTextItemBinding titleBar, RadioButton imagesButton,
      RadioButton videosButton, RadioGroup radioGroup, RecyclerView firstList,
      RecyclerView secondList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.titleBar = titleBar;
    this.radioGroup = radioGroup;
    this.firstList = firstList;
    this.secondList = secondList;
  }
}
