/*
 * Binds a web page layout made of an included title bar and a WebView. The constructor maps three
 * slots and registers the title bar as a contained binding, and invalidateAll marks both bindings
 * dirty. executeBindings passes the presenter to the title bar when the presenter was set or
 * everything was invalidated, and then always runs the title bar's own bindings. The WebView
 * itself is mapped but receives no bound values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.view.base.Presenter;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class WebPageBindingImpl extends WebPageBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;

  public static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // The root (index 0) includes the page_title_bar layout, whose binding is placed in slot 1.
    sIncludes.setIncludes(0, new String[] {"page_title_bar"}, new int[] {1}, new int[] {R.layout.page_title_bar});
    sViewsWithIds = new SparseIntArray();
    // The browser_web_view id maps to slot 2, which becomes the WebView passed to the base class.
    sViewsWithIds.put(R.id.browser_web_view, 2);
  }

  // views
  public final ConstraintLayout rootLayout;

  /**
   * Bits are 0x1 title bar changed, 0x2 presenter set and 0x4 full rebind. The value starts as all
   * ones until invalidateAll() sets 0x4.
   */
  public long mDirtyFlags = -1;

  public WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private WebPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Local field 0 is the included title bar, which onFieldChange handles.
    super(bindingComponent, root, 1
        , (ImageTextItemBinding) bindings[1]
        , (WebView) bindings[2]
        );
    // the included title bar reports its changes to this binding
    ViewDataBinding titleBar = this.pageTitleBar;
    if (titleBar != null) {
      // Registering the child routes its change notifications here as local field 0.
      setContainedBinding(titleBar);
    }
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // marks the root view as bound to this binding
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 4;
    }
    // The child is invalidated too, so the included bar does its own full pass.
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
    // Only BR._all sets bit 0x1. Any other field id is reported as unhandled.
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
    // Keeps the included binding on the same lifecycle owner as this page.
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
    // Mask 6 is 0x2|0x4. Flags of 0x1 alone give 0, so a title bar change does not resend the
    // presenter.
    long presenterDirty = dirtyFlags & 6L;

    if (presenterDirty != 0) {
      // When no presenter has been set, a full rebind passes null to the title bar.
      this.pageTitleBar.setPresenter(presenter);
    }
    // let the title bar run its own pending bindings
    executeBindingsOn(pageTitleBar);
  }
}
