/*
 * Shows a scenic spot's web page in a WebView and, for users who are not VIP, offers membership
 * after a delay. initView reads the Scenic from the intent, sets up the WebView and loads the
 * spot's URL with an authorization code appended. One Handler is shared by two runnables. The
 * first re-runs a page script every 50 ms from the first page start until onDestroy. The second is
 * posted on each resume and removed on pause, and it opens the membership popup with the packages
 * that loadData stored in the view model.
 */
package com.elrodex.pano3d.view.scenic

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Handler
import android.view.View
import android.webkit.GeolocationPermissions
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import app.databinding.WebPageBinding3
import com.elrodex.common.helper.log
import com.elrodex.common.model.Constants
import com.elrodex.common.model.resp.Scenic
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.view.misc.JoinMemberListener
import com.elrodex.pano3d.view.misc.JoinMemberPopup
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.viewmodel.MemberViewModel
import java.net.URLDecoder

class ScenicDetailActivity: BaseActivity<WebPageBinding3>(), JoinMemberListener {

    val mViewModel: MemberViewModel by viewModels()

    lateinit var mScenic: Scenic

    override fun getLayoutId(): Int {
        return R.layout.act_scenic_detail
    }

    override fun initView() {
        // The handler must exist before onResume posts mBanRunnable and before any page start runs
        // the hide loop, because both use this lateinit field.
        mStartVideoHandler = Handler(mainLooper)
        // If the extra is missing, getSerializableExtra returns null and the cast to the non-null
        // Scenic throws, so initView fails.
        mScenic = intent.getSerializableExtra("EXTRA_SCENIC") as Scenic
        mBinding.titleBar.labelView.text = mScenic.name
        val webSettings: WebSettings = mBinding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.setGeolocationEnabled(true)
        webSettings.databaseEnabled = true
        webSettings.domStorageEnabled = true
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false
        webSettings.useWideViewPort = false
        webSettings.loadWithOverviewMode = true
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        mBinding.webView.webViewClient = MyWebViewClient()
        mBinding.webView.webChromeClient = object : WebChromeClient() {
            override fun onGeolocationPermissionsShowPrompt(
                origin: String?,
                callback: GeolocationPermissions.Callback?
            ) {
                // Grants location only to the scenic page's own host, and the grant is not kept
                // (last argument false).
                callback?.invoke(origin, Uri.parse(origin ?: "").host == Uri.parse(mScenic.url).host, false)
                super.onGeolocationPermissionsHidePrompt()
            }
        }
        log("Scenic info:${URLDecoder.decode(mScenic.url, "utf-8")}")
        log("scenic info ${mScenic}")

        // The code is added with "&c=", so the scenic URL is expected to already carry a query:
        // "...?id=5" with code "abc" gives "...?id=5&c=abc". A null user, a null code and an empty
        // code all fall back to the default code.
        val target = SPUtil.user?.authorizationCode?.let {
            if (it.isNotEmpty()) "${mScenic.url}&c=${it}" else {
                //没获得授权码之前使用默认授权码
                "${mScenic.url}&c=AUTHORIZATION_CODE_PLACEHOLDER"
            }
        } ?: kotlin.run {
            //没获得授权码之前使用默认授权码
            "${mScenic.url}&c=AUTHORIZATION_CODE_PLACEHOLDER"
        }
        log("authorized target url is:${target}")
        mBinding.webView.loadUrl(target)
    }

    override fun onClick(v: View?) {
        if (v != null && v.id == R.id.back) {
            finish()
        }
    }

    override fun onPause() {
        mBinding.webView.onPause()
        // onResume posts it again
        mStartVideoHandler.removeCallbacks(mBanRunnable)
        super.onPause()
    }

    override fun onResume() {
        mBinding.webView.onResume()
        super.onResume()
        // With no stored user nothing is posted, so the popup never appears.
        SPUtil.user?.apply {
            if (!isVIP()) {
                //非会员用户停留超过限定时间后弹出会员提示
                mStartVideoHandler.postDelayed(
                    mBanRunnable,
                    Constants.CHECK_VIP_DELAY
                )
            }
        }
    }

    override fun onDestroy() {
        // Both callbacks are removed before the WebView is destroyed, because the hide loop posts
        // itself again every 50 ms and would otherwise keep calling loadUrl on the destroyed view.
        mStartVideoHandler.removeCallbacks(mHideFeedbackRunnable)
        mStartVideoHandler.removeCallbacks(mBanRunnable)
        mBinding.webView.destroy()
        super.onDestroy()
    }

    override fun loadData(isRefresh: Boolean) {
        // A null observable from getVipPkg skips the request. On success the goods are added and
        // sorted from highest to lowest payPercentage, so 30, 80, 50 becomes 80, 50, 30.
        mViewModel.getVipPkg(
            0
        )?.bindLifeCycle(this)?.subscribe({
            mViewModel.vipPkg.addAll(it.data.goods)
            mViewModel.vipPkg.sortByDescending { pkg -> pkg.payPercentage }
        }) { _ ->
            toastFailure(Exception("加载失败"))
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    inner class MyWebViewClient: WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Calls run() directly, which hides the element now and then posts itself, starting
            // the 50 ms loop.
            mHideFeedbackRunnable.run()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            runOnUiThread {
                log("page load finished")
            }
        }
    }

    lateinit var mStartVideoHandler : Handler
    /**
     * Posts itself again after each run, so it keeps going until a callback removal stops it.
     */
    var mHideFeedbackRunnable: Runnable = object: Runnable {
        override fun run() {
            hideFeedback()
            mStartVideoHandler.postDelayed(this, 50)
        }

    }
    var mBanRunnable: Runnable = object: Runnable {
        override fun run() {
            this@ScenicDetailActivity.showBanPopup()
        }

    }

    fun showBanPopup() {
        // Skips the popup when the activity is already closing.
        if (isFinishing) {
            //is finishing
        } else {
            // After the sort in loadData, index 0 holds the package with the highest
            // payPercentage; before the packages arrive the popup shows none.
            JoinMemberPopup("scenic", this, mViewModel.vipPkg.getOrNull(0)).show()
        }

    }

    /**
     * Cancel and confirm do the same thing: open MemberActivity and close this page.
     */
    override fun onJoinCancel() {
        navigateToActivity(MemberActivity::class.java, true)
        finish()
    }

    override fun onJoinConfirm() {
        navigateToActivity(MemberActivity::class.java, true)
        finish()
    }

    private fun hideFeedback(){
        // The first call defines a page function that hides the first element with class
        // 'error-correction', and the second call runs it. If the page has no such element, the
        // script fails inside the page and nothing is hidden.
        mBinding.webView.loadUrl("javascript:function hideFeedback() {" +
                "var btnRight = document.getElementsByClassName('error-correction');"+
                "btnRight[0].style.display='none'"+
                "}")
        mBinding.webView.loadUrl("javascript:hideFeedback()")
    }

}
