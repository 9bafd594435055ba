package com.elrodex.pano3d.viewmodel

import cc.o_2
import com.elrodex.common.model.data.PrepayEntityAli
import com.elrodex.common.model.data.PrepayEntityWechat
import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.model.data.VipPkg
import com.elrodex.common.model.data.VipPkgResp
import com.elrodex.common.model.resp.BaseResp
import ec.a
import t0.i_2
import t0.k_2

/**
 * Each request method returns null when getRepo() gives null, so callers must handle a null
 * stream.
 */
class MemberViewModel : BaseViewModel() {

    // 微信或支付宝
    var payByWX = k_2(true)

    var vipPkg = i_2<VipPkg>()

    fun prepayByAli(good: String):
            o_2<BaseResp<PrepayEntityAli>>? {
        return getRepo()?.prepayByAli(good)?.subscribeOn(ad.a.c)
                ?.observeOn(a.a())
    }

    fun prepayByWechat(good: String):
            o_2<BaseResp<PrepayEntityWechat>>? {
        return getRepo()?.prepayByWechat(good)?.subscribeOn(ad.a.c)
                ?.observeOn(a.a())
    }

    fun refreshUserInfo(): o_2<BaseResp<UserInfo>>? {
        return getRepo()?.userInfo?.subscribeOn(ad.a.c)
                ?.observeOn(a.a())
    }

    fun getVipPkg(vipPkgId: Int): o_2<BaseResp<VipPkgResp>>? {
        return getRepo()?.getVipPkg(vipPkgId)?.subscribeOn(ad.a.c)
                ?.observeOn(a.a())
    }
}
