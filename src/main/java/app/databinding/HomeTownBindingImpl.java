/*
 * Binds one HomeTown to a card made of a cover image, title, intro, three poster images and an
 * address. setVariable stores the town and sets bit 0x1, invalidateAll sets bit 0x2, and both
 * request a rebind. executeBindings takes and clears the flags under the lock, then reads the
 * town's fields and pushes them into the views. Images go through DataBindingUtils.loadImage with
 * a default drawable, and text goes through TextViewBindingAdapter.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.HomeTown;
import com.elrodex.common.view.widgets.DataBindingUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.List;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class HomeTownBindingImpl extends HomeTownBinding {

  /**
   * Bits are 0x1 home town set and 0x2 full rebind. The value starts as all ones until invalidateAll() sets
   * 0x2.
   */
  public long mDirtyFlags = -1;

  // views
  public final LinearLayoutCompat cardLayout;
  public final RoundedImageView coverImage;
  public final AppCompatTextView title;
  public final AppCompatTextView introText;
  public final RoundedImageView posterImage1;
  public final RoundedImageView posterImage2;
  public final RoundedImageView posterImage3;
  public final AppCompatTextView addressText;

  public HomeTownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // mapBindings fills an eight-slot array in layout order, with the card at slot 0 and the
    // address text at slot 7. No include table or id map is needed, because every mapped view
    // takes part in binding.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
  }

  private HomeTownBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.cardLayout = (LinearLayoutCompat) bindings[0];
    // Clears the binding tag that mapBindings used to find this view, so the tag is free for other
    // uses.
    this.cardLayout.setTag(null);
    this.coverImage = (RoundedImageView) bindings[1];
    this.coverImage.setTag(null);
    this.title = (AppCompatTextView) bindings[2];
    this.title.setTag(null);
    this.introText = (AppCompatTextView) bindings[3];
    this.introText.setTag(null);
    this.posterImage1 = (RoundedImageView) bindings[4];
    this.posterImage1.setTag(null);
    this.posterImage2 = (RoundedImageView) bindings[5];
    this.posterImage2.setTag(null);
    this.posterImage3 = (RoundedImageView) bindings[6];
    this.posterImage3.setTag(null);
    this.addressText = (AppCompatTextView) bindings[7];
    this.addressText.setTag(null);
    // marks the root view as bound to this binding
    root.setTag(R.id.dataBinding, this);
    // Sets the full-rebind bit and schedules the first pass, so the views are filled even before
    // any town is set. In that case every bound value is null.
    invalidateAll();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // Only the town variable id is accepted. Any other id leaves state untouched and returns
    // false.
    if (BR.town == variableId) {
      this.mHomeTown = (HomeTown) variable;
      synchronized(this) {
        // The OR keeps a pending full-rebind bit. For example, flags of 0x2 become 0x3.
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.town);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    // The flags are copied and cleared under the lock, so a setVariable call made during this pass
    // sets a fresh bit and triggers another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The town is read once into a local, so the whole pass uses the same object even if
    // setVariable swaps it meanwhile.
    HomeTown homeTown = mHomeTown;
    String posterImage1HomeTownPosterIndex0 = null;
    List<String> homeTownPosters = null;
    String posterImage3HomeTownPosterIndex2 = null;
    String posterImage2HomeTownPosterIndex1 = null;
    String homeTownTitle = null;
    String homeTownAvatar = null;
    String homeTownAddress = null;
    String homeTownIntro = null;
    // Either bit triggers the reads. With a null town every string stays null, and the views are
    // set from those nulls.
    if ((dirtyFlags & 0x3L) != 0) {
      if (homeTown != null) {
        // read homeTown.posters
        homeTownPosters = homeTown.getPosters();
        // read homeTown.title
        homeTownTitle = homeTown.getTitle();
        // read homeTown.avatar
        homeTownAvatar = homeTown.getAvatar();
        // read homeTown.address
        homeTownAddress = homeTown.getAddress();
        // read homeTown.intro
        homeTownIntro = homeTown.getIntro();
      }

      // getFromList is the ViewDataBinding helper that returns null for an index outside the list.
      // A list of two posters therefore leaves the third poster URL null.
      if (homeTownPosters != null) {
        // read homeTown.posters.get(0)
        posterImage1HomeTownPosterIndex0 = getFromList(homeTownPosters, 0);
        // read homeTown.posters.get(1)
        posterImage2HomeTownPosterIndex1 = getFromList(homeTownPosters, 1);
        // read homeTown.posters.get(2)
        posterImage3HomeTownPosterIndex2 = getFromList(homeTownPosters, 2);
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Each image resolves its default drawable from its own context. The cover uses
      // img_avatar_def and the three posters use img_region_def.
      DataBindingUtils.loadImage(this.coverImage, homeTownAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.coverImage.getContext(), R.drawable.img_avatar_def));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, homeTownTitle);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.introText, homeTownIntro);
      DataBindingUtils.loadImage(this.posterImage1, posterImage1HomeTownPosterIndex0, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.posterImage1.getContext(), R.drawable.img_region_def));
      DataBindingUtils.loadImage(this.posterImage2, posterImage2HomeTownPosterIndex1, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.posterImage2.getContext(), R.drawable.img_region_def));
      DataBindingUtils.loadImage(this.posterImage3, posterImage3HomeTownPosterIndex2, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.posterImage3.getContext(), R.drawable.img_region_def));
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.addressText, homeTownAddress);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // The initial -1 also counts as pending, because only an exact zero means nothing is left to
      // bind.
      if (mDirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any pending 0x1. The full-rebind bit alone already makes
      // executeBindings read every field.
      mDirtyFlags = 2;
    }
    requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // With a local field count of 0 nothing is observed, so a field change never marks this
    // binding dirty.
    return false;
  }
}
