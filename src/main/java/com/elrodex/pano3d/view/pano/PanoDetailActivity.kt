/*
 * Shows a panorama page in a WebView and keeps hiding parts of that page by injecting JavaScript.
 * The activity reads a Panorama from the intent and loads its url. The first page start begins a
 * loop that re-injects the hiding scripts every 50 ms. Separately, VIP packages are loaded and
 * sorted. A logged-in non-VIP user gets a membership popup after a delay while the activity stays
 * resumed. One Handler runs both the hiding loop and the popup timer; the popup timer is posted
 * with a token so it can be cancelled on its own.
 */
package com.elrodex.pano3d.view.pano

import android.graphics.Bitmap
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.viewModels
import androidx.core.os.HandlerCompat
import app.databinding.PanoDetailBinding
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.model.Constants
import com.elrodex.common.model.resp.Panorama
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.bindLifeCycle
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.view.misc.JoinMemberListener
import com.elrodex.pano3d.view.misc.JoinMemberPopup
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.viewmodel.MemberViewModel
import com.elrodex.pano3d.viewmodel.PanoDetailViewModel
import io.reactivex.functions.Consumer
import tracking.WebViewTracker
import java.net.URLDecoder

class PanoDetailActivity : BaseActivity<PanoDetailBinding>(), JoinMemberListener {

    lateinit var mPanorama: Panorama
    val mViewModel: PanoDetailViewModel by viewModels()
    val mMemberViewModel: MemberViewModel by viewModels()

    /**
     * Each hide helper uses two javascript: URLs, in this order: the first defines a named
     * function in the page and the second calls it. The definition is sent again on every loop
     * tick.
     */
    private fun hideAd() {
        val jsCode = "javascript:function hideAd() {" +
                "var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');" +
                "if(adDiv != null) {adDiv[0].style.display='none';} else { alert('addiv is null')}" +
                "document.getElementsByClassName('Button_btn_3I1HLL')[0].style.display = 'none'\n" +
                "}"
        mBinding.webBar.loadUrl(jsCode)
        mBinding.webBar.loadUrl("javascript:hideAd();")
    }

    private fun hideRight() {
        mBinding.webBar.loadUrl("javascript:function hideRight() {" +
                "var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');" +
                "btnRight[0].style.display = 'none'" +
                "}")
        mBinding.webBar.loadUrl("javascript:hideRight()")
    }

    private fun hideBottom() {
        mBinding.webBar.loadUrl("javascript:function hideBottom() {" +
                "var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');" +
                "btnRight[0].style.display='none'" +
                "}")
        mBinding.webBar.loadUrl("javascript:hideBottom()")
    }

    /**
     * Unlike the other helpers, which hide only the first element with the class, this one hides
     * every matching element.
     */
    private fun hideTop() {
        mBinding.webBar.loadUrl("javascript:function hideTop() {" +
                "var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');" +
                "for(var index = 0; index < btnRight.length; index++) {" +
                "btnRight[index].style.display = 'none';" +
                "}" +
                "}")
        mBinding.webBar.loadUrl("javascript:hideTop()")
    }

    private fun hideLogo() {
        mBinding.webBar.loadUrl("javascript:function hideLogo() {" +
                "var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');" +
                "btnRight[0].style.display='none'" +
                "}")
        mBinding.webBar.loadUrl("javascript:hideLogo()")
    }

    /**
     * Starts the hiding loop when a page starts loading, so elements are hidden while the page is
     * still rendering. It depends on mHandler, which initView sets up before loading the url.
     */
    inner class MyWebViewClient: WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            WebViewTracker.onPageStarted(this, view, url)
            super.onPageStarted(view, url, favicon)
            mHideOverlaysRunnable.run()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            WebViewTracker.onPageFinished(this, view, url)
            super.onPageFinished(view, url)
        }
    }

    // Keeps hiding the page's ads and overlay elements every 50 ms while the activity is alive
    var mHideOverlaysRunnable: Runnable = object : Runnable {
        override fun run() {
            if (isFinishing) {
                return
            }
            hideAd()
            hideTop()
            hideLogo()
            hideRight()
            hideBottom()
            // Reposts itself without a token, so onPause's token-based removal leaves the loop
            // running. Only the isFinishing check and onDestroy stop it.
            mHandler.postDelayed(this, 50)
        }
    }

    lateinit var mHandler: Handler

    override fun initView() {
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        mHandler = Handler(Looper.getMainLooper())
        // Expects the launching code to put a Serializable Panorama under Constants.KEY_EXTRA.
        mPanorama = intent.getSerializableExtra(Constants.KEY_EXTRA) as Panorama
        mBinding.apply {
            setPanoDetailViewModel(mViewModel)
            labelView.text = mPanorama.title
            with(webBar.settings) {
                javaScriptEnabled = true
                domStorageEnabled = true
                loadsImagesAutomatically = true
                blockNetworkImage = false
                useWideViewPort = false
                loadWithOverviewMode = true
                // LOAD_NO_CACHE makes the page load from the network each time rather than from
                // the WebView cache.
                cacheMode = WebSettings.LOAD_NO_CACHE
            }
            webBar.webViewClient = MyWebViewClient()
        }
        log("Scenic info:${URLDecoder.decode(mPanorama.url, "utf-8")}")
        mBinding.webBar.loadUrl(mPanorama.url)
        toast("正在加载中，请耐心等待5秒")
    }

    override fun getLayoutId(): Int {
        return R.layout.act_pano_detail
    }

    override fun loadData(isRefresh: Boolean) {
        // getVipPkg may return null, and in that case nothing is subscribed. bindLifeCycle ties
        // the request to this activity's lifecycle.
        mMemberViewModel.getVipPkg(0)?.bindLifeCycle(this)?.subscribe(Consumer {
            mMemberViewModel.vipPkg.addAll(it.data.goods)
            if (mMemberViewModel.vipPkg.size > 1) {
                // Sorts by payPercentage in descending order. For example, packages with 30, 50
                // and 10 end up as 50, 30, 10, so the popup offers the 50 package.
                mMemberViewModel.vipPkg.sortWith { a, b ->
                    compareValues(b.payPercentage, a.payPercentage)
                }
            }
        }, Consumer {
            // Any load error is reported with a fixed message rather than the original error.
            toastFailure(Exception("加载失败，请重试"))
        })
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.bt_close_pin -> finish()
        }
    }

    fun showBanPopup() {
        if (isFinishing) {
            return
        }
        // getOrNull(0) passes null to the popup when the packages have not loaded yet or failed to
        // load.
        JoinMemberPopup("vr", this,
            mMemberViewModel.vipPkg.getOrNull(0)).show()
    }

    override fun onDestroy() {
        // Removes the loop before destroying the WebView, so no tick calls loadUrl on a destroyed
        // view.
        mHandler.removeCallbacks(mHideOverlaysRunnable)
        mBinding.webBar.destroy()
        super.onDestroy()
    }

    /**
     * Pausing stops the WebView, but the hiding loop keeps being scheduled because it carries no
     * token.
     */
    override fun onPause() {
        mBinding.webBar.onPause()
        // the popup timer below, which onResume posts again
        mHandler.removeCallbacksAndMessages(this)
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        mBinding.webBar.onResume()
        if (SPUtil.user != null && !SPUtil.user!!.isVIP()) {
            // Posted with this activity as the token, so onPause can cancel it. Each resume starts
            // a fresh delay of Constants.CHECK_VIP_DELAY, so the popup only appears after the
            // activity has stayed resumed for that whole delay.
            HandlerCompat.postDelayed(mHandler, Runnable {
                showBanPopup()
            }, this, Constants.CHECK_VIP_DELAY)
        }
    }

    /**
     * Cancelling and confirming do the same thing: both open MemberActivity and close this screen.
     */
    override fun onJoinCancel() {
        navigateToActivity(MemberActivity::class.java, true)
        finish()
    }

    override fun onJoinConfirm() {
        navigateToActivity(MemberActivity::class.java, true)
        finish()
    }
}
