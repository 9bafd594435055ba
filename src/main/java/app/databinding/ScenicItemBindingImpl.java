/*
 * Binds one Scenic to a tile. setVariable stores it and sets bit 0x1. The next executeBindings
 * pass copies its name and grade into the labels, hides the grade label for some grade values, and
 * hands the thumbnail with a placeholder drawable to DataBindingUtils.loadImage. Bits above 0x2
 * are set only on a local copy of the flags during one pass, to record which branch was taken, and
 * never persist in the field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.Scenic;
import com.elrodex.common.view.widgets.DataBindingUtils;
import com.elrodex.pano3d.view.widgets.SquareImageView;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class ScenicItemBindingImpl extends ScenicItemBinding {
  public final ConstraintLayout root;

  // 0x1: scenic changed, 0x2: full rebind, higher bits: evaluated branches
  public long mDirtyFlags = -1L;

  public ScenicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    // Four slots: root 0, thumbnail 1, grade text 2, name text 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, null));
  }

  private ScenicItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (AppCompatTextView) bindings[2], (AppCompatTextView) bindings[3], (SquareImageView) bindings[1]);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    this.gradeText.setTag(null);
    this.nameText.setTag(null);
    this.thumbnail.setTag(null);
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet;
    // 13: scenic variable
    if (BR.scenic == variableId) {
      this.mScenic = (Scenic) variable;
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(BR.scenic);
      requestRebind();
      variableSet = true;
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Scenic scenic = mScenic;
    // Stays null when the scenic is null, so a null scenic clears the grade label and leaves it
    // visible.
    String scenicGradeName = null;
    // Kept when the grade is not hidden.
    int gradeVisibility = View.VISIBLE;
    long scenicDirty = dirtyFlags & 0x3L;
    String scenicPicThumb;
    String scenicName;
    boolean gradeEmpty;
    if (scenicDirty != 0) {
      if (scenic != null) {
        scenicName = scenic.getName();
        scenicPicThumb = scenic.getPicThumb();
        scenicGradeName = scenic.getScenicGradeName();
      } else {
        scenicName = null;
        scenicPicThumb = null;
      }
      // A null grade does not count as empty here, so it falls through to the later string checks.
      if (scenicGradeName != null) {
        gradeEmpty = scenicGradeName.equals("");
      } else {
        gradeEmpty = false;
      }
      if (scenicDirty != 0) {
        if (gradeEmpty) {
          dirtyFlags |= 0x8L;
        } else {
          dirtyFlags |= 0x4L;
        }
      }
    } else {
      scenicName = null;
      scenicPicThumb = null;
      gradeEmpty = false;
    }
    boolean gradeEmptyOrOverseas;
    // Compares the grade to the first escaped string only when the grade was non-empty; an empty
    // grade sets this same flag at the next step.
    if ((dirtyFlags & 0x4L) != 0 && scenicGradeName != null) {
      gradeEmptyOrOverseas = scenicGradeName.equals("\u5883\u5916");
    } else {
      gradeEmptyOrOverseas = false;
    }
    boolean hideGrade = true;
    long overseasDirty = dirtyFlags & 0x3L;
    if (overseasDirty != 0) {
      if (gradeEmpty) {
        gradeEmptyOrOverseas = true;
      }
      if (overseasDirty != 0) {
        if (gradeEmptyOrOverseas) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }
    } else {
      gradeEmptyOrOverseas = false;
    }
    // Tested only when the grade was neither empty nor equal to the first string.
    boolean gradeHongKongMacauTaiwan = (dirtyFlags & 0x10L) != 0 && scenicGradeName != null ? scenicGradeName.equals("\u6e2f\u6fb3\u53f0") : false;
    long visibilityDirty = dirtyFlags & 0x3L;
    if (visibilityDirty != 0) {
      // Net rule: the grade is hidden when it is empty or equals either escaped string, and shown
      // for any other value, including null. Example: grade "" makes gradeEmpty true, so hideGrade
      // stays true and the label becomes INVISIBLE.
      if (!gradeEmptyOrOverseas) {
        hideGrade = gradeHongKongMacauTaiwan;
      }
      if (visibilityDirty != 0) {
        dirtyFlags |= hideGrade ? 0x80L : 0x40L;
      }
      if (hideGrade) {
        // INVISIBLE keeps the label's space in the layout, unlike GONE.
        gradeVisibility = View.INVISIBLE;
      }
    }
    // Nothing is written to the views on a pass that has neither bit 0x1 nor bit 0x2 set.
    if ((dirtyFlags & 0x3L) != 0) {
      this.gradeText.setVisibility(gradeVisibility);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gradeText, scenicGradeName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, scenicName);
      ImageView thumbnail = this.thumbnail;
      // The placeholder drawable is resolved from the thumbnail's own context on every pass that
      // reaches this point.
      DataBindingUtils.loadImage(thumbnail, scenicPicThumb, androidx.appcompat.content.res.AppCompatResources.getDrawable(thumbnail.getContext(), R.drawable.img_scenic_placeholder));
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
