/*
 * Abstract binding base for one privilege list item, holding the Privilege that
 * PrivilegeItemBindingImpl renders into its views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.data.Privilege;

public abstract class PrivilegeItemBinding extends ViewDataBinding {
    public Privilege privilege;

    public PrivilegeItemBinding(Object bindingComponent, View view, int localFieldCount) {
        super(bindingComponent, view, localFieldCount);
    }
}
