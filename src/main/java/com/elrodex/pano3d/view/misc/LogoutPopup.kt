/*
 * A confirmation dialog that closes on any click. Only a click on label reports the confirmation.
 */
package com.elrodex.pano3d.view.misc

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.databinding.IconLabelHeaderBinding
import com.elrodex.common.view.base.Presenter
import com.elrodex.pano3d.R
import dialog.BaseDialog

interface LogoutListener {
    fun onLogoutConfirm()
}

/**
 * Asks before the account is deleted; confirming tells the activity, a LogoutListener.
 */
class LogoutPopup(val activity: Activity) : BaseDialog(activity, R.style.common_dialog), Presenter {

    lateinit var mBinding: IconLabelHeaderBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = bind(R.layout.logout_popup, this)
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        dismiss()
        // Other clicks only dismiss, and the activity hears nothing.
        if (v === mBinding.label) (activity as LogoutListener).onLogoutConfirm()
    }
}
