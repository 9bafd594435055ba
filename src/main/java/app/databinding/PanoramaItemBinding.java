/*
 * Abstract binding base for an item layout holding a square image view, stored in a final field
 * from the subclass, plus a mutable panorama model field set after construction.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.elrodex.common.model.resp.Panorama;
import com.elrodex.pano3d.view.widgets.SquareImageView;

public abstract class PanoramaItemBinding extends ViewDataBinding {

    public PanoramaItemBinding(Object bindingComponent, View root, int localFieldCount
            , SquareImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.imageView = imageView;
    }


    public final SquareImageView imageView;

    public Panorama panorama;

}
