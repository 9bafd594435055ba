/*
 * Binds a profile header that includes a title bar and has three clickable texts. The constructor
 * maps the views, registers the title bar as a contained binding and creates three click handlers.
 * invalidateAll marks both this binding and the title bar dirty. executeBindings attaches the
 * listeners on a full rebind, passes the presenter to the title bar when needed, and then runs the
 * title bar's own bindings. Each click is routed through handleClick to the current presenter.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;
import com.makeramen.roundedimageview.RoundedImageView;

import callback.ClickHandler;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class ProfileHeaderBindingImpl extends ProfileHeaderBinding implements ClickHandler.Listener {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    // The table is sized for six binding slots. setIncludes records that the root (index 0)
    // contains the page_title_bar layout, whose binding goes to slot 4.
    sIncludes = new ViewDataBinding.IncludedLayouts(6);
    sIncludes.setIncludes(0, new String[] {"page_title_bar"}, new int[] {4}, new int[] {R.layout.page_title_bar});
    sViewsWithIds = new SparseIntArray();
    // The about_logo id maps to slot 5, which becomes the avatar image passed to the base class.
    sViewsWithIds.put(R.id.about_logo, 5);
  }

  // views
  public final ConstraintLayout rootLayout;

  /**
   * Bits are 0x1 title bar changed, 0x2 presenter set and 0x4 full rebind. The value starts as all
   * ones until invalidateAll() narrows it to 0x4.
   */
  public long mDirtyFlags = -1;

  public ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private ProfileHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 makes field 0 the included title bar, which onFieldChange handles.
    super(bindingComponent, root, 1
        , (AppCompatTextView) bindings[2]
        , (RoundedImageView) bindings[5]
        , (ImageTextItemBinding) bindings[4]
        , (AppCompatTextView) bindings[1]
        , (AppCompatTextView) bindings[3]
        );
    this.nameText.setTag(null);
    // the included title bar reports its changes to this binding
    ViewDataBinding titleBar = this.pageTitleBar;
    if (titleBar != null) {
      // Registering the child routes its change notifications back here as local field 0.
      setContainedBinding(titleBar);
    }
    this.leftText.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.rightText.setTag(null);
    // marks the root view as bound to this binding
    root.setTag(R.id.dataBinding, this);
    // listeners
    mCallback2 = new ClickHandler(this, 1);
    mCallback4 = new ClickHandler(this, 3);
    mCallback3 = new ClickHandler(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Only the full-rebind bit is set. The title bar is invalidated too, so both bindings do a
      // complete pass.
      mDirtyFlags = 4;
    }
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
    // The title bar can have pending work even when this binding has none, so both must be clear
    // for a false result.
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
    // Only a whole-binding change (BR._all) sets bit 0x1. A single-property change returns false
    // and leaves the flags alone.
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
    // Forwarded so the included binding observes data with the same lifecycle owner.
    this.pageTitleBar.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    if (BR.presenter == variableId) {
      this.mPresenter = (Presenter) variable;
      synchronized(this) {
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
    // Mask 6 is 0x2|0x4, so the presenter goes into the title bar when it was set or on a full
    // rebind. Flags of 0x1 alone give 0 and skip that step.
    long presenterDirty = dirtyFlags & 6L;

    // Listeners are attached only on a full rebind, since the same instances are reused. nameText
    // gets source 2, leftText source 1 and rightText source 3.
    if ((dirtyFlags & 0x4L) != 0) {
      this.nameText.setOnClickListener(mCallback3);
      this.leftText.setOnClickListener(mCallback2);
      this.rightText.setOnClickListener(mCallback4);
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
    // Every source id does the same thing: it hands the clicked view to the presenter if one is
    // set. The view argument is what separates the three texts.
    switch(sourceId) {
      case 1: {
        // localize variables for thread safety
        // presenter != null
        boolean hasPresenter = false;
        // presenter
        Presenter presenter = mPresenter;

        // A null presenter makes the click a no-op rather than throwing.
        hasPresenter = (presenter) != (null);
        if (hasPresenter) {
          presenter.onClick(view);
        }
        break;
      }
      case 3: {
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean hasPresenter = false;

        hasPresenter = (presenter) != (null);
        if (hasPresenter) {
          presenter.onClick(view);
        }
        break;
      }
      case 2: {
        // localize variables for thread safety
        // presenter
        Presenter presenter = mPresenter;
        // presenter != null
        boolean hasPresenter = false;

        hasPresenter = (presenter) != (null);
        if (hasPresenter) {
          presenter.onClick(view);
        }
        break;
      }
    }
  }
  // Listeners
  public final View.OnClickListener mCallback2;
  public final View.OnClickListener mCallback4;
  public final View.OnClickListener mCallback3;
}
