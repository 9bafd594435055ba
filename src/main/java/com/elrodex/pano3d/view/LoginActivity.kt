/*
 * Binds LoginViewModel to the screen. A tap on the login container asks WechatHelper for an
 * authorisation code and passes it to the view model's tryLogIn. When the answer succeeds, the
 * user goes into SPUtil, whose setter saves it and notifies userLive observers, and the screen
 * closes. loginStep carries the status text from stage to stage.
 */
package com.elrodex.pano3d.view

import android.view.View
import androidx.activity.viewModels
import app.databinding.LoginBinding
import com.elrodex.common.helper.bindLifeCycle
import com.elrodex.common.helper.getChannel
import com.elrodex.common.helper.toast
import com.elrodex.common.utils.SPUtil
import com.elrodex.common.utils.WechatHelper
import com.elrodex.pano3d.R
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.viewmodel.LoginViewModel

/**
 * 微信登录: WeChat grants an authorisation code, the backend signs the user in with it, and the user is stored.
 */
class LoginActivity : BaseActivity<LoginBinding>() {

    val mViewModel: LoginViewModel by viewModels()

    override fun getLayoutId(): Int = R.layout.act_login

    override fun initView() {
        mBinding.setViewModel(mViewModel)
        // Only the huawei channel shows the agreement box, and then it must be ticked.
        mViewModel.isHuawei.set("huawei" == getChannel(this))
    }

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onClick(v: View?) {
        when (v) {
            mBinding.closeButton -> finish()
            mBinding.loginContainer -> {
                // With the box unticked on that channel, the user gets a toast asking them to read
                // and agree to the user agreement and the privacy policy first, and nothing else
                // happens.
                if (mViewModel.isHuawei.get() == true && !mBinding.agreeCheckBox.isChecked) {
                    toast("请先阅读并同意《用户协议》和《隐私政策》")
                    return
                }
                // The status reads "authorising" until the code arrives, then switches to "logging
                // in".
                mViewModel.loginStep.set("正在授权...")
                WechatHelper.getInstance(this, "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET")?.login { code ->
                    mViewModel.loginStep.set("正在登录...")
                    mViewModel.tryLogIn(code, "").bindLifeCycle(this).subscribe({
                        // Both conditions must hold: a code of 200 with null data goes to the else
                        // branch and shows the answer's content text.
                        if (it.code == 200 && it.data != null) {
                            SPUtil.user = it.data
                            toast("登录成功")
                            finish()
                        } else {
                            mViewModel.loginStep.set(it.content)
                        }
                    }, {
                        // An error clears the status text and toasts a generic "login failed,
                        // please retry".
                        mViewModel.loginStep.set("")
                        toastFailure(Exception("登录失败，请重试"))
                    })
                }
            }
        }
    }
}
