/*
 * Holds the scenic-spot list for one region and fetches it page by page through the repository,
 * exposing a LiveData load state and observable fields for data binding. The region field must be
 * set before any fetch, because each request builds its RegionFilter from that region's id plus
 * the caller's location; with no region, nothing is requested. refreshScenicList resets to page 1
 * and replaces the list. loadMoreScenicList then appends later pages until pageIndex reaches the
 * page count stored from the last response. getAllRegionByCountry returns a delayed stream that
 * the caller subscribes to itself.
 */
package com.elrodex.pano3d.viewmodel

import android.util.Log
import io.reactivex.Observable
import io.reactivex.Observer
import com.baidu.mapapi.model.LatLng
import com.elrodex.common.model.State
import com.elrodex.common.model.data.RegionFilter
import com.elrodex.common.model.resp.HotCityResp
import com.elrodex.common.model.resp.Region
import com.elrodex.common.model.resp.Scenic
import com.elrodex.common.model.resp.ScenicListResp
import com.elrodex.common.utils.SPUtil
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData

class RegionScenicListViewModel : BaseViewModel() {

    var region = ObservableField<Region>()
    var state = MutableLiveData<State>()
    var scenicList = ObservableArrayList<Scenic>()
    var pageTitle = ObservableField<String>()
    /**
     * pageIndex is 1-based and is the page sent with each request; pageCount holds the total pages
     * reported by the latest response.
     */
    var pageIndex = 1
    var pageSize = 20
    var pageCount = 0


    /**
     * Returns the repository's stream without subscribing, or null when repo is null. The request
     * runs on the io scheduler, and items and completion reach the caller on the main thread one
     * second late, while an error is passed on without that delay.
     */
    fun getAllRegionByCountry(id: Int): Observable<HotCityResp>? {
        return repo?.getRegionListByCountry(id)
            ?.subscribeOn(Schedulers.io())
            ?.delay(1, TimeUnit.SECONDS)
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.doOnSubscribe {
            }
            ?.doAfterTerminate {
            }
    }

    /**
     * Builds the same filter as the other fetches but always with the default code, and requests
     * the page held in pageIndex.
     */
    fun getScenicListByRegion(page: Int, location: LatLng) {
        val regionFilter =
            region.get()?.let {
                RegionFilter(
                    it.id,
                    "YOUR_LVJI_AUTHORIZATION_CODE", 1,
                    latitude = location.latitude, longitude = location.longitude
                )
            }
        // Results are only logged here; the list and state are not updated.
        regionFilter?.let { repo?.getScenicByRegion(it, pageIndex, pageSize) }?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : Observer<ScenicListResp> {
                override fun onComplete() {
                    Log.i(TAG, "onComplete")
                }

                override fun onError(e: Throwable) {
                    Log.i(TAG, "onError" + e.localizedMessage)
                }

                override fun onSubscribe(d: Disposable) {
                    Log.i(TAG, "onSubscribe")
                }

                override fun onNext(resp: ScenicListResp) {
                    Log.i(TAG, "${resp.code}${resp.msg}${resp.data.list.size}")
                }
            })

    }

    /**
     * Appends the next page for the current region. onSubscribe sets LOADING as soon as the call
     * subscribes; onNext stores the page count, appends the items and sets DONE.
     */
    fun loadMoreScenicList(location: LatLng) {

        // Advances only while below pageCount. pageCount is 0 until a response arrives; then, as
        // at the last page (pageIndex 3, pageCount 3), nothing is fetched and the state is DONE.
        if (pageIndex >= pageCount) {
            state.value = State.DONE
            return
        }
        // Past the guard above, this always adds 1; for example, pageIndex 1 with pageCount 3
        // becomes 2 before the request.
        pageIndex += if (pageIndex < pageCount) 1 else 0

        val regionFilter =
            region.get()?.let {
                RegionFilter(
                    it.id,
                    // the user's code, as refreshScenicList sends it
                    SPUtil.user?.authorizationCode?.takeIf { it.isNotEmpty() } ?: "YOUR_LVJI_AUTHORIZATION_CODE", 1,
                    latitude = location.latitude, longitude = location.longitude
                )
            }
        // subscribeOn takes effect wherever it sits in the chain, so the request runs on the io
        // scheduler while onNext, onError and onComplete run on the main thread.
        regionFilter?.let { repo?.getScenicByRegion(it, pageIndex, pageSize) }?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : Observer<ScenicListResp> {
                override fun onComplete() {
                    state.value = State.DONE
                }

                override fun onError(e: Throwable) {
                    state.value = State.ERROR
                }

                override fun onSubscribe(d: Disposable) {
                    state.value = State.LOADING
                }

                override fun onNext(resp: ScenicListResp) {
                    Log.i(TAG, "${resp.code}${resp.msg}${resp.data.list.size}")

                    // Refreshed from every page, so the guard at the top of this method uses the
                    // latest total.
                    pageCount = resp.data.pages
                    // Appends rather than replaces, so earlier pages stay in place.
                    scenicList.addAll(resp.data.list)

                    state.value = State.DONE

                }
            })
    }

    /**
     * Starts over from page 1 for the current region. A successful response replaces the list and
     * sets the pageCount that loadMoreScenicList checks.
     */
    fun refreshScenicList(location: LatLng) {
        // Reset before building the request, so page 1 is fetched and later load-more calls count
        // on from here.
        pageIndex = 1

        val regionFilter =
            region.get()?.let {
                RegionFilter(
                    it.id,
                    // Fall back to the default code when the user has none
                    SPUtil.user?.authorizationCode?.run {
                        if (isNotEmpty()) this
                        else "YOUR_LVJI_AUTHORIZATION_CODE"
                    } ?: "YOUR_LVJI_AUTHORIZATION_CODE", 1,
                    latitude = location.latitude, longitude = location.longitude
                )
            }
        regionFilter?.let { repo?.getScenicByRegion(it, pageIndex, pageSize) }?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())
            ?.subscribe(object : Observer<ScenicListResp> {
                override fun onComplete() {
                    state.value = State.DONE
                }

                override fun onError(e: Throwable) {
                    state.value = State.ERROR
                }

                override fun onSubscribe(d: Disposable) {
                    state.value = State.LOADING
                }

                override fun onNext(resp: ScenicListResp) {
                    Log.i(TAG, "${resp.code}${resp.msg}${resp.data.list.size}")
                    pageCount = resp.data.pages
                    // Clearing inside onNext keeps the old list visible until new data arrives,
                    // and leaves it unchanged on error.
                    scenicList.clear()
                    scenicList.addAll(resp.data.list)
                    state.value = State.DONE

                }
            })
    }

    companion object{
        const val TAG = "RegionScenicListVM"
    }

}
