/*
 * Abstract data-binding base for a layout with a bottom navigation bar. It holds the navigation
 * view as a final field, set once from the views that BottomNavBindingImpl finds when it inflates
 * the layout.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class BottomNavBinding extends ViewDataBinding {
  public final BottomNavigationView navigation;

  public BottomNavBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FragmentContainerView content, BottomNavigationView navigation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigation = navigation;
  }
}
