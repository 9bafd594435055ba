/*
 * Declares the base for a binding that shows one profile action, holding the action its subclass
 * displays.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.data.ProfileAction;

public abstract class ProfileActionBinding extends ViewDataBinding {
    public ProfileAction action;

    public ProfileActionBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
