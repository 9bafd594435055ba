/*
 * Shows a street-view web page in a full-screen WebView, repeatedly hides parts of that page, and
 * offers a membership popup to non-VIP users. initView loads the URL passed in the "KEY_EXTRA"
 * extra. The WebView client then starts a 50 ms loop on the main-thread handler that injects
 * JavaScript to hide elements by CSS class, and it swaps three logo images for a bundled asset.
 * loadData fills the view model's package list, which onResume reads after a delay to show the
 * popup.
 */
package com.elrodex.pano3d.view.pano

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.view.View
import android.view.WindowManager
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.os.HandlerCompat
import app.databinding.WebBackBinding
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.model.Constants
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.view.misc.JoinMemberListener
import com.elrodex.pano3d.view.misc.JoinMemberPopup
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.viewmodel.MemberViewModel
import java.io.IOException
import tracking.WebViewTracker

class StreetViewActivity : BaseActivity<WebBackBinding>(), JoinMemberListener {
    companion object {
        /**
         * hideGoogleTop interpolates this as the class name whose first matching element it hides.
         */
        val blockTop = "gm-iv-address"
        val blockBottom = "gmnoprint"
        val blockZoom = "gm-control-active"
        val blockSearch = "search"
    }

    lateinit var mTargetUrl: String
    lateinit var mHandler: Handler

    val mViewModel: MemberViewModel by viewModels()

    override fun getLayoutId() = R.layout.act_streetview

    override fun initView() {
        // 设置透明状态栏
        this.window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        mTargetUrl = "${intent.getStringExtra("KEY_EXTRA")}"
        // This main-looper handler is shared by the hiding loop and the popup timer. The popup is
        // posted with the activity as its token, so onPause can cancel it without touching the
        // loop.
        mHandler = Handler(mainLooper)

        if (mTargetUrl.isNullOrBlank()) {
            finish()
        }

        mBinding.apply {
            webView.settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true

                loadsImagesAutomatically = true
                blockNetworkImage = false
                useWideViewPort = false
                loadWithOverviewMode = true

                // Cached copies are served, even stale ones, before going to the network, so a
                // repeat visit can render from cache.
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
            }

            webView.webViewClient = MyWebViewClient()
        }

        mBinding.webView.loadUrl(mTargetUrl)

        this.toast("高清街景加载中，请耐心等待～3秒")
    }

    override fun loadData(isRefresh: Boolean) {
        // Goods are appended and then sorted by payPercentage, highest first, so index 0 (which
        // onResume shows) is the highest. For example, 30, 80, 50 becomes 80, 50, 30, and the
        // popup offers the 80 package.
        mViewModel.getVipPkg(0)
            ?.bindLifeCycle(this)
            ?.subscribe({ resp ->
                mViewModel.vipPkg.addAll(resp.data.goods)

                mViewModel.vipPkg.let{vipPkgList ->
                    if (vipPkgList.size > 1) {
                        vipPkgList.sortByDescending {it.payPercentage }
                    }
                }

            }, {
                this.toastFailure(Exception("加载失败，请重试"))
            })
    }


    override fun onClick(v: View?) {
        v?.let {
            when (it.id) {
                R.id.tv_common_back -> finish()
            }
        }
    }

    /**
     * Runs all four hiders and then reposts itself every 50 ms, so elements the page adds or
     * redraws later are hidden again. Only onDestroy removes it, so it keeps running while the
     * activity is paused.
     */
    var adBlockRunnable: Runnable = object : Runnable {
        override fun run() {
            hideGoogleTop()
            hideGoogleBottom()
            hideGoogleZoom()
            hideQQSearch()
            mHandler.postDelayed(this, 50)
        }
    }

    /**
     * Each hider loads two javascript: URLs: the first defines a named function in the page and
     * the second calls it. This one hides only the first matching element. If none exists yet, the
     * page script throws, and the next 50 ms pass tries again.
     */
    private fun hideGoogleTop() {
        mBinding.webView.loadUrl("javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('${blockTop}');btnRight[0].style.display='none'}")
        mBinding.webView.loadUrl("javascript:hideGoogleTop()")
    }

    private fun hideGoogleBottom() {
        mBinding.webView.loadUrl("javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}")
        mBinding.webView.loadUrl("javascript:hideGoogleBottom()")
    }

    /**
     * Uses visibility hidden instead of display none, so the controls keep their layout space
     * while invisible.
     */
    private fun hideGoogleZoom() {
        mBinding.webView.loadUrl("javascript:function hideGoogleZoom() {var btnRight = document.getElementsByClassName('gm-bundled-control');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.visibility='hidden'}}")
        mBinding.webView.loadUrl("javascript:hideGoogleZoom()")
    }

    /**
     * This logs on every pass, which is about twenty lines a second while the page is open.
     */
    private fun hideQQSearch() {
        log("hideQQSearch running again")
        mBinding.webView.loadUrl("javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}")
        mBinding.webView.loadUrl("javascript:hideQQSearch()")
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onPause() {
        mBinding.webView.onPause()
        // the popup timer below, which onResume posts again
        mHandler.removeCallbacksAndMessages(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()
        // Only a logged-in user who is not VIP gets the popup. It is scheduled CHECK_VIP_DELAY
        // after every resume, so coming back to the screen schedules it again.
        if (SPUtil.user != null) {
            if (!SPUtil.user!!.isVIP()) {
                HandlerCompat.postDelayed(mHandler, {
                    // the package list stays empty when loading failed
                    if (!this.isFinishing && mViewModel.vipPkg.isNotEmpty()) {
                        val goodsInfo = mViewModel.vipPkg[0]
                        val dialog = JoinMemberPopup("vr", this, goodsInfo)
                        dialog.show()
                    }
                }, this, Constants.CHECK_VIP_DELAY)
            }
        }
    }

    override fun onDestroy() {
        // The loop was posted without a token, so the token-based removal in onPause leaves it
        // running. This is where it stops, before the WebView is destroyed.
        mHandler.removeCallbacks(adBlockRunnable)
        mBinding.webView.destroy()
        super.onDestroy()
    }

    override fun onJoinCancel() {
        navigateToActivity(MemberActivity::class.java, true)
        finish()
    }

    /**
     * Confirm and cancel end the same way: MemberActivity opens and this screen closes.
     */
    override fun onJoinConfirm() {
        navigateToActivity(MemberActivity::class.java, true)
        finish()
    }


    inner class MyWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            WebViewTracker.onPageStarted(this, view, url)
            super.onPageStarted(view, url, favicon)
            // Calling run directly hides elements at once and starts the repeating chain without
            // waiting for the first 50 ms delay.
            adBlockRunnable.run()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            WebViewTracker.onPageFinished(this, view, url)
            super.onPageFinished(view, url)
            runOnUiThread {
            }
        }

        /**
         * WebView calls this off the main thread for each resource request. Returning null lets
         * the request load normally.
         */
        override fun shouldInterceptRequest(
            view: WebView?,
            request: WebResourceRequest?
        ): WebResourceResponse? {
            val imageUrl = request?.url?.path
            log("Image url $imageUrl")
            // Only the URL path is matched, so a file with one of these names from any host is
            // replaced by logo_def.png. If the asset cannot be opened, the request proceeds
            // unchanged.
            if (imageUrl != null
                &&(imageUrl.contains("mapLogo3.png")
                        ||imageUrl.contains("copyright_logo_hd.png")
                        ||imageUrl.contains("copyright_logo.png"))) {
                try {
                    val inputStream = assets.open("logo_def.png")
                    return WebResourceResponse("image/png", "UTF-8", inputStream)
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return null
        }
    }
}
