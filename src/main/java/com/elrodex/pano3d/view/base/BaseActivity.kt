package com.elrodex.pano3d.view.base

import androidx.databinding.ViewDataBinding
import com.elrodex.pano3d.BR

abstract class BaseActivity<VB : ViewDataBinding> : com.elrodex.common.view.base.BaseActivity<VB>() {

    /**
     * Runs as the presenter hook, so every subclass screen is bound automatically.
     */
    override fun initPresenter() {
        // Binds this screen to the layout's presenter variable
        mBinding.setVariable(BR.presenter, this)
    }
}
