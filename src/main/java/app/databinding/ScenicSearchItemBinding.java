/*
 * Abstract binding base for a search item whose only state is a mutable ScenicSearch field; it
 * receives no views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.ScenicSearch;

public abstract class ScenicSearchItemBinding extends ViewDataBinding {

    public ScenicSearchItemBinding(Object bindingComponent, View root, int localFieldCount
    ) {
        super(bindingComponent, root, localFieldCount);
    }


    public ScenicSearch scenicSearch;
}
