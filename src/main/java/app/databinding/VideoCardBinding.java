/*
 * Declares the view fields and presenter slot for a card with an icon, four text views and a video
 * view. VideoCardBindingImpl maps the views and sends clicks to mPresenter.
 */
package app.databinding;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;

public abstract class VideoCardBinding extends ViewDataBinding {
  public final AppCompatTextView textFour;

  public final AppCompatImageView iconImage;

  public final AppCompatTextView textOne;

  public final AppCompatTextView textThree;

  public final AppCompatTextView textTwo;

  public final VideoView videoView;

  /**
   * Set by setVariable() in the subclass and read at the moment of each click, so it may still be
   * null when a click arrives.
   */
  public Presenter mPresenter;

  /**
   * The parameters follow the subclass's slot order (1, 2, 4, 6, 3, 5), not the field order.
   */
  public VideoCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView iconImage, AppCompatTextView textOne, AppCompatTextView textTwo,
      AppCompatTextView textThree, AppCompatTextView textFour, VideoView videoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textFour = textFour;
    this.iconImage = iconImage;
    this.textOne = textOne;
    this.textThree = textThree;
    this.textTwo = textTwo;
    this.videoView = videoView;
  }
}
