/*
 * Abstract binding base for a scenic item tile with a grade label, a name label and a square
 * thumbnail. It holds a public Scenic that ScenicItemBindingImpl reads to fill all three views
 * when the bindings run.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.Scenic;
import com.elrodex.pano3d.view.widgets.SquareImageView;

public abstract class ScenicItemBinding extends ViewDataBinding {
  public final AppCompatTextView gradeText;

  public final AppCompatTextView nameText;

  public final SquareImageView thumbnail;

  public Scenic mScenic;

  public ScenicItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView gradeText, AppCompatTextView nameText, SquareImageView thumbnail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gradeText = gradeText;
    this.nameText = nameText;
    this.thumbnail = thumbnail;
  }
}
