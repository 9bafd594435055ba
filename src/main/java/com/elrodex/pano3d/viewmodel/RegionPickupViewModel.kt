package com.elrodex.pano3d.viewmodel

import cc.v_2
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.HotCity
import com.elrodex.common.model.resp.HotCityResp
import com.elrodex.common.model.resp.Region
import com.elrodex.common.model.resp.RegionListResp
import com.elrodex.pano3d.model.data.RegionPickupUtils
import com.elrodex.pano3d.model.data.RegionPickupWithFirstLetter
import ec.a
import fc.b
import t0.i_2
import t0.k_2
import t0.l_2
import z0.p_2

/**
 * The two full region lists are built once, at construction. The hot lists grow only by appending.
 */
class RegionPickupViewModel : BaseViewModel() {
    // 我的地区
    var myRegion = k_2("定位中...")

    // 热门国内
    var hotRegion: l_2<HotCity> = i_2()

    // 热门海外
    var hotRegionAbroad: l_2<Region> = i_2()

    // 国内地区
    var allRegion: l_2<RegionPickupWithFirstLetter> = i_2<RegionPickupWithFirstLetter>().apply {
        addAll(RegionPickupUtils().getDomesticRegionList())
    }

    // 海外地区
    var allRegionAbroad: l_2<RegionPickupWithFirstLetter> = i_2<RegionPickupWithFirstLetter>().apply {
        addAll(RegionPickupUtils().getAbroadRegionList())
    }

    // 状态
    var state = p_2<State>()


    /**
     * Shares state with loadHotRegionAbroad, so when both run, the last callback decides it.
     * Nothing happens if getRepo() is null.
     */
    fun loadHotRegion() {
        getRepo()?.domesticHotCity
                ?.observeOn(a.a())
                ?.subscribeOn(ad.a.c)
                ?.subscribe(object : v_2<HotCityResp> {
                    override fun onNext(t: HotCityResp) {
                        hotRegion.addAll(t.data)
                        // DONE is set here and again in onComplete, so a normal finish ends at
                        // DONE either way.
                        state.h(State.DONE)
                    }

                    override fun onError(e: Throwable) {
                        state.h(State.ERROR)
                    }

                    override fun onSubscribe(d: b) {
                        state.h(State.LOADING)
                    }

                    override fun onComplete() {
                        state.h(State.DONE)
                    }
                })
    }

    fun loadHotRegionAbroad() {
        // Like loadHotRegion, this moves state through LOADING to DONE or ERROR.
        getRepo()?.getRegionList(regionType = 2)
                ?.observeOn(a.a())
                ?.subscribeOn(ad.a.c)
                ?.subscribe(object : v_2<RegionListResp> {
                    override fun onNext(t: RegionListResp) {
                        // With more than eight results, eight are picked at random, so each load
                        // can show a different set.
                        if (t.data.size > 8) {
                            // 随机取八个海外地区
                            val mutableList = t.data.shuffled().take(8)
                            hotRegionAbroad.addAll(mutableList)
                        }
                        state.h(State.DONE)
                    }

                    override fun onError(e: Throwable) {
                        state.h(State.ERROR)
                    }

                    override fun onSubscribe(d: b) {
                        state.h(State.LOADING)
                    }

                    override fun onComplete() {
                        state.h(State.DONE)
                    }
                })
    }
}
