/*
 * Starts a WeChat login with a code and a sign through UserRepo, which is looked up by package
 * name. The view-model also holds two view-bound fields. The login stream runs on IO, is delayed
 * one second and delivers on the main thread. Unlike the other view models it has no null
 * fallback, so a null getInstance result throws.
 */
package com.elrodex.pano3d.viewmodel

import io.reactivex.schedulers.Schedulers
import com.elrodex.common.model.repo.UserRepo
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import androidx.databinding.ObservableField
import androidx.lifecycle.ViewModel

/**
 * 登陆ViewModel
 */
class LoginViewModel :ViewModel(){
    companion object {
        const val TAG = "LoginVM"
    }

    var isHuawei:ObservableField<Boolean> = ObservableField(false)

    var loginStep:ObservableField<String> = ObservableField()

    fun tryLogIn(code:String, sign:String) =
        UserRepo.getInstance("com.elrodex.pano3d")!!
                .loginByWeChat(code, sign)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{

                }
                .doAfterTerminate{

                }
}
