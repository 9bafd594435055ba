/*
 * Renders one VipPkg into four text views: description, actual price, purchase share and price.
 * setVariable stores the package and sets bit 1, and invalidateAll sets bit 2. executeBindings
 * formats and writes all four texts whenever either bit is set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.elrodex.common.model.data.VipPkg;
import com.elrodex.pano3d.BR;
import com.elrodex.pano3d.R;

public class VipPackageBindingImpl extends VipPackageBinding {

    public final AppCompatTextView actualPriceView;
    public final AppCompatTextView descView;
    public final LinearLayoutCompat layoutRoot;
    public final AppCompatTextView payPercentView;
    public long dirtyFlags;

    public VipPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // Five slots, all taken from binding tags: root 0, description 1, actual price 2, price 3
        // and purchase share 4.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, null, null));
    }

    private VipPackageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (AppCompatTextView) bindings[3]);
        this.dirtyFlags = -1L;
        this.layoutRoot = (LinearLayoutCompat) bindings[0];
        this.layoutRoot.setTag(null);
        this.descView = (AppCompatTextView) bindings[1];
        this.descView.setTag(null);
        this.actualPriceView = (AppCompatTextView) bindings[2];
        this.actualPriceView.setTag(null);
        this.payPercentView = (AppCompatTextView) bindings[4];
        this.payPercentView.setTag(null);
        this.priceView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (BR.vipPackage != variableId) {
            return false;
        }
        this.vipPackage = (VipPkg) variable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.vipPackage);
        requestRebind();
        return true;
    }

    @Override
    public void executeBindings() {
        long flags;
        String percentText;
        String actualPriceText;
        String desc;
        String priceText;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        VipPkg vipPkg = this.vipPackage;
        // Mask 3 covers a new package (bit 1) and a full invalidation (bit 2).
        if ((flags & 3) != 0) {
            int price;
            int payPercentage;
            int actualPrice;
            if (vipPkg != null) {
                price = vipPkg.getPrice();
                payPercentage = vipPkg.getPayPercentage();
                actualPrice = vipPkg.getActualPrice();
                desc = vipPkg.getDesc();
            } else {
                // A null package shows no description and zero for all three numbers, so both
                // price texts show 0 after the currency sign.
                desc = null;
                price = 0;
                payPercentage = 0;
                actualPrice = 0;
            }
            // The %% emits a literal percent sign, so a share of 35 gives text that starts with
            // 35%.
            percentText = String.format("%d%%用户购买", Integer.valueOf(payPercentage));
            // Stored prices are divided by 100 with integer division, which drops the remainder. A
            // price of 1999 prints as 19 and a price of 50 prints as 0.
            priceText = String.format("¥%d元", Integer.valueOf(price / 100));
            actualPriceText = String.format("¥%d", Integer.valueOf(actualPrice / 100));
        } else {
            percentText = null;
            actualPriceText = null;
            desc = null;
            priceText = null;
        }
        if ((flags & 3) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descView, desc);
            // The adapter calls skip the update when the text is unchanged. The two direct setText
            // calls reset the text on every pass.
            this.actualPriceView.setText(actualPriceText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.payPercentView, percentText);
            this.priceView.setText(priceText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
