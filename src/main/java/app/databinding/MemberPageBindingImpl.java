/*
 * Binds a member page that includes a title bar layout. The constructor maps eight slots,
 * registers the title bar binding as contained, and invalidates it together with the page.
 * executeBindings then attaches the title text's click listener, pushes the presenter into the
 * title bar and runs the title bar's pending bindings. Pending state covers both bindings, and
 * title bar changes arrive through onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.viewmodel.MemberViewModel;

import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class MemberPageBindingImpl extends MemberPageBinding implements ClickHandler.Listener {
  public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(8);

  public static final SparseIntArray sViewsWithIds;
  static {
    // The root, at index 0, holds one include of page_title_bar whose binding lands in slot 2.
    sIncludes.setIncludes(0, new String[] {"page_title_bar"}, new int[] {2}, new int[] {R.layout.page_title_bar});
    sViewsWithIds = new SparseIntArray();
    // The two lists take slots 3 and 4, the radio group 5 and its buttons 6 and 7; slot 1 is the
    // title text and slot 0 the root.
    sViewsWithIds.put(R.id.rv_member_second, 3);
    sViewsWithIds.put(R.id.rv_member_first, 4);
    sViewsWithIds.put(R.id.radio_group, 5);
    sViewsWithIds.put(R.id.radio_wx, 6);
    sViewsWithIds.put(R.id.radio_ali, 7);
  }

  public final ConstraintLayout root;

  public final View.OnClickListener clickListener;

  // 0x1: title bar changed, 0x4: presenter changed, 0x8: full rebind
  public long mDirtyFlags = -1L;

  public MemberPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private MemberPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 1 is the local field count: one observed field, the title bar, whose changes arrive in
    // onFieldChange() as source 0.
    super(bindingComponent, root, 1, (AppCompatTextView) bindings[1], (ImageTextItemBinding) bindings[2], (RadioButton) bindings[7], (RadioButton) bindings[6], (RadioGroup) bindings[5], (RecyclerView) bindings[4], (RecyclerView) bindings[3]);
    this.titleText.setTag(null);
    this.root = (ConstraintLayout) bindings[0];
    this.root.setTag(null);
    // the included title bar reports to this binding
    ViewDataBinding containedBinding = this.titleBar;
    if (containedBinding != null) {
      setContainedBinding(containedBinding);
    }
    // tags the root view with this binding
    root.setTag(R.id.dataBinding, this);
    this.clickListener = new ClickHandler(this, 1);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      this.mDirtyFlags = 8L;
    }
    // A full rebind of the page thereby also reaches the included layout.
    this.titleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Forwarded so the included binding gets the same lifecycle owner as the page.
    this.titleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // 18: view model variable, 10: presenter variable
    if (BR.viewModel == variableId) {
      // The view model id is accepted and returns true, but no field or dirty bit changes.
      MemberViewModel viewModel = (MemberViewModel) variable;
    } else {
      if (BR.presenter != variableId) {
        return false;
      }
      this.mPresenter = (Presenter) variable;
      synchronized (this) {
        mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(BR.presenter);
      requestRebind();
    }
    return true;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Presenter presenter = mPresenter;
    // 0xc covers 0x4 (presenter set) and 0x8 (full rebind), so the presenter reaches the title bar
    // in both cases. For example, flags 0x8 after construction push the still-null presenter.
    long presenterDirty = dirtyFlags & 0xcL;
    if ((dirtyFlags & 0x8L) != 0) {
      this.titleText.setOnClickListener(this.clickListener);
    }
    if (presenterDirty != 0) {
      this.titleBar.setPresenter(presenter);
    }
    // Runs the title bar's pending bindings within this same pass, after its presenter has been
    // set.
    executeBindingsOn(this.titleBar);
  }

  @Override
  public final void handleClick(int sourceId, View view) {
    // Only one listener exists, so the source id is not checked.
    Presenter presenter = mPresenter;
    if (presenter != null) {
      presenter.onClick(view);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // The title bar's pending work counts too, since executeBindings runs it through
    // executeBindingsOn.
    if (titleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    boolean changed = false;
    if (localFieldId != 0) {
      return false;
    }
    ImageTextItemBinding includedTitleBar = (ImageTextItemBinding) object;
    // Only a whole-object change (BR._all) on source 0 sets bit 0x1 and returns true; other field
    // ids return false. executeBindings tests only 0x4 and 0x8, so this bit just keeps
    // hasPendingBindings true until the next pass clears it.
    if (fieldId == BR._all) {
      synchronized (this) {
        this.mDirtyFlags |= 0x1L;
        changed = true;
      }
    }
    return changed;
  }
}
