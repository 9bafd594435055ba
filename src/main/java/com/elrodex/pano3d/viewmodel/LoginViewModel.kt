package com.elrodex.pano3d.viewmodel

import ad.Schedulers
import com.elrodex.common.model.repo.UserRepo
import ec.AndroidSchedulers
import java.util.concurrent.TimeUnit
import t0.ObservableField
import z0.ViewModel

/**
 * 登陆ViewModel
 */
class LoginViewModel :ViewModel(){
    companion object {
        const val TAG = "LoginVM"
    }

    /**
     * Starts false until set elsewhere.
     */
    var isHuawei:ObservableField<Boolean> = ObservableField(false)

    var loginStep:ObservableField<String> = ObservableField()

    /**
     * getInstance is asserted non-null, so a null repo throws here. The result arrives one second
     * later, on the main thread.
     */
    fun tryLogIn(code:String, sign:String) =
        UserRepo.getInstance("com.elrodex.pano3d")!!
                .loginByWeChat(code, sign)
                .subscribeOn(Schedulers.IO)
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{

                }
                .doAfterTerminate{

                }
}
