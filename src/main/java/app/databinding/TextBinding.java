package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBinding extends ViewDataBinding {
  /**
   * Text for the label, set through setVariable with variable index 6.
   */
  public String mText;

  public TextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
