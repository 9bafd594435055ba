/*
 * Shows a non-cancelable guide dialog from a data-bound layout and records in Once that the guide
 * was seen when the user taps its action. onCreate inflates the layout and registers the dialog
 * itself as the binding's presenter, so taps reach onClick. It then resizes the window.
 */
package com.elrodex.pano3d.view.misc

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.view.WindowManager
import app.databinding.TextActionItemBinding
import com.elrodex.common.model.Constants
import com.elrodex.common.view.base.Presenter
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import androidx.databinding.DataBindingUtil
import dialog.BaseDialog
import jonathanfinerty.once.Once

/**
 * 街景引导弹窗
 */
class StreetViewGuidePopup(context: Context) : BaseDialog(context, R.style.common_dialog), Presenter {

    lateinit var mBinding: TextActionItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView; requesting a window feature after content is set
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Back presses and outside taps are ignored, so onClick is the only way the dialog closes
        // and the tag gets marked.
        setCancelable(false)
        mBinding = DataBindingUtil.inflate<TextActionItemBinding>(
            LayoutInflater.from(context),
            R.layout.street_view_guide_popup, null, false
        )
        setContentView(mBinding.root)

        mBinding.setVariable(BR.presenter, this)

        //set dialog size
        val lp = WindowManager.LayoutParams()
        val window = window!!
        lp.copyFrom(window.attributes)
        // Width is 90% of the screen width; for example, a 1080 px wide screen gives 972 px.
        // copyFrom keeps every other window attribute unchanged.
        lp.width = (context.resources.displayMetrics.widthPixels * 0.9).toInt()
        lp.gravity = Gravity.CENTER
        window.attributes = lp
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        // Records the tag as done in Once, so any later Once check for this tag reports the guide
        // as already seen.
        Once.markDone(Constants.TAG_FRESHER_GUIDE)
        dismiss()
    }

}
