/*
 * Shows the app's name with its version under the title "about us". Its two links open the user
 * agreement and the privacy policy in InAppBrowserActivity, and the back view finishes the screen.
 */
package com.elrodex.pano3d.view.misc

import android.content.Intent
import android.view.View
import app.databinding.ProfileHeaderBinding
import com.elrodex.common.helper.getVersionName
import com.elrodex.pano3d.R
import com.elrodex.pano3d.view.base.BaseActivity

/**
 * 关于我们: the app's name and version, and the agreement and the privacy policy.
 */
class AboutActivity : BaseActivity<ProfileHeaderBinding>() {

    override fun getLayoutId(): Int = R.layout.act_about

    override fun initView() {
        mBinding.pageTitleBar.labelView.text = "关于我们"
        // The app name and the version are joined by one space.
        mBinding.nameText.text = "${getString(R.string.app_name)} ${getVersionName(this)}"
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.leftText -> openDoc("用户协议", "http://www.docs-host.example/docs/pano3d_100.html")
            mBinding.rightText -> openDoc("隐私政策", "http://www.docs-host.example/docs/pano3d_101.html")
            else -> if (v?.id == R.id.back) finish()
        }
    }

    /**
     * Passes the title and the URL under InAppBrowserActivity's own extra keys, which its initView
     * reads.
     */
    private fun openDoc(title: String, url: String) {
        startActivity(Intent(this, InAppBrowserActivity::class.java)
            .putExtra(InAppBrowserActivity.EXTRA_TITLE, title).putExtra(InAppBrowserActivity.EXTRA_URL, url))
    }
}
