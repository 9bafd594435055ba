/*
 * Wraps the membership and payment requests of the shared repo: Alipay or WeChat prepay, user info
 * and the VIP package. Each stream subscribes on the io scheduler and delivers on the Android main
 * thread. payByWX and vipPkg are bindable state for the screen.
 */
package com.elrodex.pano3d.viewmodel

import io.reactivex.Observable
import com.elrodex.common.model.data.PrepayEntityAli
import com.elrodex.common.model.data.PrepayEntityWechat
import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.model.data.VipPkg
import com.elrodex.common.model.data.VipPkgResp
import com.elrodex.common.model.resp.BaseResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField

/**
 * Each request method returns null when repo is null, so callers must handle a null
 * stream.
 */
class MemberViewModel : BaseViewModel() {

    // 微信或支付宝
    var payByWX = ObservableField(true)

    /**
     * Nothing in this class writes to vipPkg; getVipPkg only returns the response stream.
     */
    var vipPkg = ObservableArrayList<VipPkg>()

    fun prepayByAli(good: String):
            Observable<BaseResp<PrepayEntityAli>>? {
        return repo?.prepayByAli(good)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun prepayByWechat(good: String):
            Observable<BaseResp<PrepayEntityWechat>>? {
        return repo?.prepayByWechat(good)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Reads repo's userInfo property, so each call takes whatever stream that property returns.
     */
    fun refreshUserInfo(): Observable<BaseResp<UserInfo>>? {
        return repo?.userInfo?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }

    fun getVipPkg(vipPkgId: Int): Observable<BaseResp<VipPkgResp>>? {
        return repo?.getVipPkg(vipPkgId)?.subscribeOn(Schedulers.io())
                ?.observeOn(AndroidSchedulers.mainThread())
    }
}
