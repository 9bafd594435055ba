/*
 * Declares the base for a binding that shows one VipPkg. It keeps the package and a reference to
 * the price text view, which the subclass fills with the formatted price.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.data.VipPkg;

public abstract class VipPackageBinding extends ViewDataBinding {

    public final AppCompatTextView priceView;
    public VipPkg vipPackage;

    public VipPackageBinding(Object bindingComponent, View view, int localFieldCount, AppCompatTextView priceView) {
        super(bindingComponent, view, localFieldCount);
        this.priceView = priceView;
    }
}
