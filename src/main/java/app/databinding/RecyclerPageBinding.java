/*
 * Abstract base binding for a page with a title text, a RecyclerView and an included title bar. It
 * holds the Presenter that the subclass passes to the title bar and calls on clicks.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;

public abstract class RecyclerPageBinding extends ViewDataBinding {

  public final AppCompatTextView titleText;

  public final RecyclerView recyclerView;

  public final ImageTextItemBinding pageTitleBar;

  public Presenter mPresenter;

  /**
   * The subclass passes in views taken from its mapped array. This constructor keeps the three
   * references the page exposes publicly.
   */
  public RecyclerPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView titleText, RecyclerView recyclerView, ImageTextItemBinding pageTitleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.pageTitleBar = pageTitleBar;
  }
}
