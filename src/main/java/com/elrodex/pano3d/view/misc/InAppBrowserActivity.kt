/*
 * Sets the title from the intent, turns on JavaScript, installs a plain WebViewClient and loads
 * the intent's URL. The back view finishes the screen.
 */
package com.elrodex.pano3d.view.misc

import android.view.View
import android.webkit.WebViewClient
import app.databinding.WebPageBinding
import com.elrodex.pano3d.R
import com.elrodex.pano3d.view.base.BaseActivity

/**
 * Shows the page EXTRA_URL under the title EXTRA_TITLE; links open in the same view.
 */
class InAppBrowserActivity : BaseActivity<WebPageBinding>() {

    companion object {
        const val EXTRA_TITLE = "EXTRA_TITLE"
        const val EXTRA_URL = "EXTRA_URL"
    }

    override fun getLayoutId(): Int = R.layout.act_browser

    override fun initView() {
        mBinding.pageTitleBar.labelView.text = intent.getStringExtra(EXTRA_TITLE)
        mBinding.webView.settings.javaScriptEnabled = true
        mBinding.webView.webViewClient = WebViewClient()
        // With no URL extra, initView returns here and the view stays empty.
        mBinding.webView.loadUrl(intent.getStringExtra(EXTRA_URL) ?: return)
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.back) finish()
    }
}
