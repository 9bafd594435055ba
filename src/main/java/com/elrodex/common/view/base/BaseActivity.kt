package com.elrodex.common.view.base

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.elrodex.common.helper.dispatchFailure
import statusbar.StatusBarUtil

/**
 * A screen whose content is the data binding layout getLayoutId(): onCreate binds it, runs initPresenter, initView
 * and a first loadData(true).
 */
abstract class BaseActivity<VB : ViewDataBinding> : AppCompatActivity(), Presenter {

    lateinit var mBinding: VB

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initPresenter() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = DataBindingUtil.setContentView(this, getLayoutId())
        mBinding.lifecycleOwner = this
        initPresenter()
        initView()
        loadData(true)
    }

    override fun onClick(v: View?) {}

    fun toastFailure(exception: Exception) = dispatchFailure(exception)

    /** Light mode gives dark status bar icons. */
    fun setStatusBar(lightMode: Boolean) = StatusBarUtil.setLightMode(this, lightMode)

    fun setStatusBarColor(@ColorRes color: Int, lightMode: Boolean) {
        window.statusBarColor = ContextCompat.getColor(this, color)
        setStatusBar(lightMode)
    }
}
