/*
 * Abstract base binding for a layout built around a FrameLayout. The subclass passes the frame in
 * through the constructor and this class keeps it as a public field.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class FrameBinding extends ViewDataBinding {

  public final FrameLayout frame;

  /**
   * The subclass passes in the views it has already mapped. Only the frame is stored here, and the
   * component, root and local field count go to ViewDataBinding.
   */
  public FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frame, AppCompatTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frame = frame;
  }
}
