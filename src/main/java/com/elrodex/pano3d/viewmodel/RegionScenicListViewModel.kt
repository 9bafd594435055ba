package com.elrodex.pano3d.viewmodel

import android.util.Log
import cc.o_2
import cc.v_2
import com.baidu.mapapi.model.LatLng
import com.elrodex.common.model.State
import com.elrodex.common.model.data.RegionFilter
import com.elrodex.common.model.resp.HotCityResp
import com.elrodex.common.model.resp.Region
import com.elrodex.common.model.resp.Scenic
import com.elrodex.common.model.resp.ScenicListResp
import com.elrodex.common.utils.SPUtil
import ec.a
import fc.b
import java.util.concurrent.TimeUnit
import t0.i_2
import t0.k_2
import z0.p_2

class RegionScenicListViewModel : BaseViewModel() {

    var region = k_2<Region>()
    var state = p_2<State>()
    var scenicList = i_2<Scenic>()
    var pageTitle = k_2<String>()
    var pageIndex = 1
    var pageSize = 20
    var pageCount = 0


    /**
     * Returns the stream without subscribing, so nothing is fetched until the caller subscribes.
     * Each result arrives one second after the repository emits it.
     */
    fun getAllRegionByCountry(id: Int): o_2<HotCityResp>? {
        return repo?.getRegionListByCountry(id)
            ?.subscribeOn(ad.a.c)
            ?.delay(1, TimeUnit.SECONDS)
            ?.observeOn(a.a())
            ?.doOnSubscribe {
            }
            ?.doAfterTerminate {
            }
    }

    fun getScenicListByRegion(page: Int, location: LatLng) {
        // With no region set, regionFilter is null, no request is made and state is left
        // unchanged.
        val regionFilter =
            region.b?.let {
                RegionFilter(
                    it.id,
                    "YOUR_LVJI_AUTHORIZATION_CODE", 1,
                    lat = location.latitude, lng = location.longitude
                )
            }
        // Results are only logged here; the list and state are not updated.
        regionFilter?.let { repo?.getScenicByRegion(it, pageIndex, pageSize) }?.observeOn(a.a())
            ?.subscribeOn(ad.a.c)
            ?.subscribe(object : v_2<ScenicListResp> {
                override fun onComplete() {
                    Log.i(TAG, "onComplete")
                }

                override fun onError(e: Throwable) {
                    Log.i(TAG, "onError" + e.localizedMessage)
                }

                override fun onSubscribe(d: b) {
                    Log.i(TAG, "onSubscribe")
                }

                override fun onNext(t: ScenicListResp) {
                    Log.i(TAG, "${t.code}${t.msg}${t.data.list.size}")
                }
            })

    }

    fun loadMoreScenicList(location: LatLng) {

        // Advances only while below pageCount. pageCount is 0 until a response arrives, so page 1
        // is requested again. At the last page (pageIndex 3, pageCount 3) page 3 is fetched again
        // and its items are appended.
        pageIndex += if (pageIndex < pageCount) 1 else 0

        val regionFilter =
            region.b?.let {
                RegionFilter(
                    it.id,
                    "YOUR_LVJI_AUTHORIZATION_CODE", 1,
                    lat = location.latitude, lng = location.longitude
                )
            }
        regionFilter?.let { repo?.getScenicByRegion(it, pageIndex, pageSize) }?.observeOn(a.a())
            ?.subscribeOn(ad.a.c)
            ?.subscribe(object : v_2<ScenicListResp> {
                override fun onComplete() {
                    state.h(State.DONE)
                }

                override fun onError(e: Throwable) {
                    state.h(State.ERROR)
                }

                override fun onSubscribe(d: b) {
                    // LOADING is posted on subscribe, so the screen shows progress before any data
                    // arrives.
                    state.h(State.LOADING)
                }

                override fun onNext(t: ScenicListResp) {
                    Log.i(TAG, "${t.code}${t.msg}${t.data.list.size}")

                    // The server's page total sets the upper bound for the next loadMoreScenicList
                    // call.
                    pageCount = t.data.pages
                    scenicList.addAll(t.data.list)

                    state.h(State.DONE)

                }
            })
    }

    fun refreshScenicList(location: LatLng) {
        // Refresh always restarts from the first page, whatever was loaded before.
        pageIndex = 1

        val regionFilter =
            region.b?.let {
                RegionFilter(
                    it.id,
                    // Fall back to the default code when the user has none
                    SPUtil.user?.authorizationCode?.run {
                        // An empty stored code is treated like a missing user and also falls back
                        // to the default.
                        if (isNotEmpty()) this
                        else "YOUR_LVJI_AUTHORIZATION_CODE"
                    } ?: "YOUR_LVJI_AUTHORIZATION_CODE", 1,
                    lat = location.latitude, lng = location.longitude
                )
            }
        regionFilter?.let { repo?.getScenicByRegion(it, pageIndex, pageSize) }?.observeOn(a.a())
            ?.subscribeOn(ad.a.c)
            ?.subscribe(object : v_2<ScenicListResp> {
                override fun onComplete() {
                    state.h(State.DONE)
                }

                override fun onError(e: Throwable) {
                    state.h(State.ERROR)
                }

                override fun onSubscribe(d: b) {
                    state.h(State.LOADING)
                }

                override fun onNext(t: ScenicListResp) {
                    Log.i(TAG, "${t.code}${t.msg}${t.data.list.size}")
                    pageCount = t.data.pages
                    // Clearing before adding makes a refresh replace the list instead of appending
                    // to it.
                    scenicList.clear()
                    scenicList.addAll(t.data.list)
                    state.h(State.DONE)

                }
            })
    }

    companion object{
        const val TAG = "RegionScenicListVM"
    }

}
