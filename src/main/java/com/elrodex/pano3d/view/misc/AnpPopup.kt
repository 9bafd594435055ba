package com.elrodex.pano3d.view.misc

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.databinding.HeaderTextBinding
import com.elrodex.common.view.base.Presenter
import com.elrodex.pano3d.R
import dialog.BaseDialog

interface AnpPopupListener {
    fun onAnpConfirm()
    fun onAnpReject()
}

/**
 * Asks the user to agree to the agreement and the privacy policy; the activity, an AnpPopupListener, hears the answer.
 */
class AnpPopup(val activity: Activity) : BaseDialog(activity, R.style.common_dialog), Presenter {

    lateinit var mBinding: HeaderTextBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        mBinding = bind(R.layout.anp_popup, this)
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        val listener = activity as AnpPopupListener
        if (v === mBinding.thirdText) listener.onAnpConfirm() else listener.onAnpReject()
        dismiss()
    }
}
