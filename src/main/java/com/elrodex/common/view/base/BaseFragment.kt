/*
 * Inflates getLayoutId() with data binding in onCreateView and runs initPresenter there. In
 * onViewCreated it ties the binding to the view lifecycle, then runs initView and loadData(true).
 */
package com.elrodex.common.view.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.elrodex.common.helper.dispatchFailure

/**
 * A fragment whose view is the data binding layout getLayoutId(); once the view exists it runs initView and a first
 * loadData(true).
 */
abstract class BaseFragment<VB : ViewDataBinding> : Fragment(), Presenter {

    lateinit var mBinding: VB

    abstract fun getLayoutId(): Int

    abstract fun initView()

    open fun initPresenter() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The view is not attached to the container here, because the fragment manager adds it
        // itself.
        mBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false)
        initPresenter()
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Using the view's lifecycle rather than the fragment's stops the bound observers when the
        // view is destroyed, even while the fragment lives on.
        mBinding.lifecycleOwner = viewLifecycleOwner
        initView()
        loadData(true)
    }

    override fun onClick(v: View?) {}

    fun toastFailure(exception: Exception) {
        // If the fragment is detached, activity is null and the failure is dropped.
        activity?.dispatchFailure(exception)
    }
}
