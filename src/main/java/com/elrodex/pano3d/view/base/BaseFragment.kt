package com.elrodex.pano3d.view.base

import androidx.databinding.ViewDataBinding

abstract class BaseFragment<VB : ViewDataBinding> : com.elrodex.common.view.base.BaseFragment<VB>() {

    /**
     * Runs as the presenter hook, so every subclass screen is bound automatically.
     */
    override fun initPresenter() {
        // Binds this screen to the layout's variable with id 10
        mBinding.setVariable(10, this)
    }
}
