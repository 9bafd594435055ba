package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.elrodex.common.view.base.Presenter;

import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

/**
 * Binds a page made of an included title bar, a clickable title text and a RecyclerView. The
 * constructor maps four slots, registers the title bar as a contained binding and creates one
 * click handler. invalidateAll marks this binding and the title bar dirty. executeBindings
 * attaches the click listener on a full rebind, passes the presenter to the title bar when it was
 * set or everything was invalidated, and then runs the title bar's own bindings.
 */
public class RecyclerPageBindingImpl extends RecyclerPageBinding implements ClickHandler.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The root (index 0) includes the page_title_bar layout, whose binding is placed in slot 2.
    sIncludes.setIncludes(0, new String[] {"page_title_bar"}, new int[] {2}, new int[] {R.layout.page_title_bar});
    sViewsWithIds = new SparseIntArray();
    // The rv_setting id maps to slot 3, which becomes the RecyclerView passed to the base class.
    sViewsWithIds.put(R.id.rv_setting, 3);
  }

  // views
  public final ConstraintLayout rootLayout;

  /**
   * Bits are 0x1 title bar changed, 0x2 presenter set and 0x4 full rebind. The value starts as all
   * ones until invalidateAll() sets 0x4.
   */
  public long mDirtyFlags = -1;

  public RecyclerPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private RecyclerPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field 0 is the included title bar. Slot 1 is the title text, slot 2 the title bar
    // binding and slot 3 the list.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[1]
        , (RecyclerView) bindings[3]
        , (ImageTextItemBinding) bindings[2]
        );
    this.titleText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // the included title bar reports its changes to this binding
    ViewDataBinding titleBar = this.pageTitleBar;
    if (titleBar != null) {
      // Registering the child makes its changes arrive in onFieldChange as local field 0.
      setContainedBinding(titleBar);
    }
    // marks the root view as bound to this binding
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback2 = new ClickHandler(this, 1);
    // Runs after the handler exists, so the first pass can attach it to the title text.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4;
    }
    // Invalidating the child too ensures the included bar does a complete pass alongside this one.
    pageTitleBar.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the title bar counts as pending for the whole page.
    if (pageTitleBar.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePageTitleBar((ImageTextItemBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangePageTitleBar(ImageTextItemBinding pageTitleBar, int fieldId) {
    // Only BR._all marks bit 0x1. Any other field id is ignored and reported as unhandled.
    if (fieldId == BR._all) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Keeps the included binding on the same lifecycle owner as the page.
    this.pageTitleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.presenter == variableId) {
      this.mPresenter = (Presenter) variable;
      synchronized(this) {
        // The OR keeps a pending full rebind. For example, flags of 0x4 become 0x6.
        mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(BR.presenter);
      requestRebind();
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Presenter presenter = mPresenter;
    // Mask 6 catches a presenter change (0x2) or a full rebind (0x4), but not a title bar change
    // (0x1) alone.
    long presenterDirty = dirtyFlags & 6L;

    if ((dirtyFlags & 0x4L) != 0) {
      // The listener never changes, so it is attached only on a full rebind.
      this.titleText.setOnClickListener(mCallback2);
    }
    if (presenterDirty != 0) {
      this.pageTitleBar.setPresenter(presenter);
    }
    // let the title bar run its own pending bindings
    executeBindingsOn(pageTitleBar);
  }
  // Listener Stub Implementations
  @Override
  public final void handleClick(int sourceId, View view) {
    // localize variables for thread safety
    // presenter
    Presenter presenter = mPresenter;
    // presenter != null
    boolean hasPresenter = false;

    hasPresenter = (presenter) != (null);
    if (hasPresenter) {
      presenter.onClick(view);
    }
  }
  // Listeners
  public final View.OnClickListener mCallback2;
}
