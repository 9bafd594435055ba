/*
 * Backs a region picker. The domestic and overseas region lists are built locally when the
 * ViewModel is created, while the two hot-region lists come from repo on demand. Each loader runs
 * its request on the io scheduler, handles results on the main thread and appends to its list.
 * Both loaders report progress through the single state LiveData: LOADING on subscribe, then DONE
 * or ERROR.
 */
package com.elrodex.pano3d.viewmodel

import io.reactivex.Observer
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.HotCity
import com.elrodex.common.model.resp.HotCityResp
import com.elrodex.common.model.resp.Region
import com.elrodex.common.model.resp.RegionListResp
import com.elrodex.pano3d.model.data.RegionPickupUtils
import com.elrodex.pano3d.model.data.RegionPickupWithFirstLetter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData

class RegionPickupViewModel : BaseViewModel() {
    // 我的地区
    var myRegion = ObservableField("定位中...")

    // 热门国内
    var hotRegion: ObservableList<HotCity> = ObservableArrayList()

    // 热门海外
    var hotRegionAbroad: ObservableList<Region> = ObservableArrayList()

    // 国内地区
    var allRegion: ObservableList<RegionPickupWithFirstLetter> = ObservableArrayList<RegionPickupWithFirstLetter>().apply {
        // Built once at construction from RegionPickupUtils, with no request involved.
        addAll(RegionPickupUtils().getDomesticRegionList())
    }

    // 海外地区
    var allRegionAbroad: ObservableList<RegionPickupWithFirstLetter> = ObservableArrayList<RegionPickupWithFirstLetter>().apply {
        addAll(RegionPickupUtils().getAbroadRegionList())
    }

    // 状态
    var state = MutableLiveData<State>()


    /**
     * Shares state with loadHotRegionAbroad, so when both run, the last callback decides it.
     * Nothing happens if repo is null.
     */
    fun loadHotRegion() {
        // Call this on the main thread. onSubscribe runs on the calling thread and sets
        // state.value, which LiveData only allows on the main thread; subscribeOn still moves the
        // request itself to io.
        repo?.getDomesticHotCity()
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(object : Observer<HotCityResp> {
                    // Appends to what hotRegion already holds; nothing here clears it first.
                    override fun onNext(resp: HotCityResp) {
                        hotRegion.addAll(resp.data)
                        state.value = State.DONE
                    }

                    override fun onError(e: Throwable) {
                        state.value = State.ERROR
                    }

                    override fun onSubscribe(d: Disposable) {
                        state.value = State.LOADING
                    }

                    override fun onComplete() {
                        // DONE is set again after onNext, so a completed stream ends as DONE, even
                        // one that emitted nothing.
                        state.value = State.DONE
                    }
                })
    }

    fun loadHotRegionAbroad() {
        repo?.getRegionList(regionType = 2)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.subscribe(object : Observer<RegionListResp> {
                    override fun onNext(resp: RegionListResp) {
                        // With more than eight results, eight are picked at random, so each load
                        // can show a different set; eight or fewer are all shown.
                        if (resp.data.size > 8) {
                            // 随机取八个海外地区
                            val randomRegions = resp.data.shuffled().take(8)
                            hotRegionAbroad.addAll(randomRegions)
                        } else hotRegionAbroad.addAll(resp.data)
                        state.value = State.DONE
                    }

                    override fun onError(e: Throwable) {
                        state.value = State.ERROR
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Overwrites any state left by loadHotRegion, even one still loading.
                        state.value = State.LOADING
                    }

                    override fun onComplete() {
                        state.value = State.DONE
                    }
                })
    }
}
