/*
 * A dialog that closes on any click. A click on its title view opens this app's page in a market
 * app, or toasts when none can handle it.
 */
package com.elrodex.pano3d.view.misc

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.databinding.ActionItemBinding
import com.elrodex.common.view.base.Presenter
import com.elrodex.pano3d.R
import dialog.BaseDialog

/**
 * 给个好评: opens the app's page in the app market.
 */
class PraisePopup(context: Context) : BaseDialog(context, R.style.common_dialog), Presenter {

    lateinit var mBinding: ActionItemBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = bind(R.layout.praise_popup, this)
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        dismiss()
        // Only the title view opens the market.
        if (v !== mBinding.titleView) return
        try {
            context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}")))
        } catch (e: ActivityNotFoundException) {
            // Shown when no installed app handles market links.
            Toast.makeText(context, "未找到应用市场", Toast.LENGTH_SHORT).show()
        }
    }
}
