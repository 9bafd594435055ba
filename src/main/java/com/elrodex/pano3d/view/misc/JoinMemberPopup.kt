/*
 * A dialog that offers a membership package, with a headline chosen by page type. Any click closes
 * it and tells the host activity whether to join or cancel.
 */
package com.elrodex.pano3d.view.misc

import android.app.Activity
import android.os.Bundle
import android.view.View
import app.databinding.VideoCardBinding
import com.elrodex.common.model.data.VipPkg
import com.elrodex.common.view.base.Presenter
import com.elrodex.pano3d.R
import dialog.BaseDialog

interface JoinMemberListener {
    fun onJoinConfirm()
    fun onJoinCancel()
}

/**
 * Offers the membership package pkg to a non-member on a page of the given type ("vr", "scenic"); the activity, a
 * JoinMemberListener, hears the answer.
 */
class JoinMemberPopup(val type: String, val activity: Activity, val pkg: VipPkg?) :
    BaseDialog(activity, R.style.common_dialog), Presenter {

    lateinit var mBinding: VideoCardBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The back key cannot dismiss the dialog, so only a click ends it.
        setCancelable(false)
        mBinding = bind(R.layout.join_member_popup, this)
        // Any type other than the two named ones gets the generic "unlock all content" line.
        mBinding.textTwo.text = when (type) {
            "vr" -> "开通会员，观看全部VR全景"
            "scenic" -> "开通会员，畅游全部景区"
            else -> "开通会员，解锁全部内容"
        }
        // With no package, the layout's own texts stay as they are.
        pkg?.let {
            // Both amounts are divided by 100 before they are shown.
            mBinding.textThree.text = "${it.desc} ¥${it.actualPrice / 100}"
            mBinding.textFour.text = "原价 ¥${it.price / 100}"
        }
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        val listener = activity as JoinMemberListener
        // Any click other than textOne counts as cancel.
        if (v === mBinding.textOne) listener.onJoinConfirm() else listener.onJoinCancel()
        dismiss()
    }
}
