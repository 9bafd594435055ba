/*
 * A non-cancelable success dialog. Any click closes it and then calls onJoinSuccessConfirm on the
 * host activity.
 */
package com.elrodex.pano3d.view.misc

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.databinding.IconLabelBinding
import com.elrodex.common.view.base.Presenter
import com.elrodex.pano3d.R
import dialog.BaseDialog

interface JoinSuccessListener {
    fun onJoinSuccessConfirm()
}

/**
 * Tells a new member it worked; closing it tells the activity, a JoinSuccessListener.
 */
class JoinMemberSuccessPopup(val activity: Activity) : BaseDialog(activity, R.style.common_dialog), Presenter {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        bind<IconLabelBinding>(R.layout.join_success_popup, this)
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        // The cast throws ClassCastException if the activity is not a JoinSuccessListener.
        dismiss()
        (activity as JoinSuccessListener).onJoinSuccessConfirm()
    }
}
