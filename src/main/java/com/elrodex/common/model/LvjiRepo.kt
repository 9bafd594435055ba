/*
 * A process-wide singleton that turns the screens' data requests into ApiService calls and hands
 * back the Observables unchanged. Its only own logic is packing region filters into a RegionBody
 * and fixing the panorama page size at PAGE_SIZE. The instance has to come from getInstance, which
 * builds the repo and its api on first use.
 */
package com.elrodex.common.model

import com.elrodex.common.model.data.RegionBody
import com.elrodex.common.model.data.RegionFilter

/**
 * The app's data calls: each one goes to the backend through the one RetrofitService.
 */
class LvjiRepo private constructor(packageName: String) {
    companion object {
        /** Pages of the panorama list hold this many items; the screens page by it too. */
        const val PAGE_SIZE = 20

        @Volatile
        private var instance: LvjiRepo? = null

        /**
         * Double-checked locking on a volatile field. Only the first call's packageName is used:
         * getInstance("a") followed by getInstance("b") both return the repo built for "a".
         */
        fun getInstance(packageName: String): LvjiRepo? {
            if (instance == null) {
                synchronized(LvjiRepo::class.java) {
                    if (instance == null) {
                        instance = LvjiRepo(packageName)
                    }
                }
            }
            return instance
        }
    }

    /**
     * The !! throws NullPointerException during construction if RetrofitService returns null, so
     * getInstance then throws instead of returning null.
     */
    private val api: ApiService = RetrofitService.getInstance(packageName)!!.getApi()

    /**
     * Each read calls the api again and gives a fresh Observable, so nothing is cached.
     */
    val appInfo get() = api.getAppInfo()

    val userInfo get() = api.getUserInfo()

    fun getRegionList(regionType: Int) = api.getRegionList(regionType)

    fun getDomesticHotCity() = api.getDomesticHotCity()

    fun getRegionListByCountry(countryId: Int) = api.getRegionListByCountry(countryId)

    /**
     * RegionBody takes the page index first, then the page size, then the filter.
     */
    fun getScenicByRegion(filter: RegionFilter, pageIndex: Int, pageSize: Int) =
        api.getScenicByRegion(RegionBody(pageIndex, pageSize, filter))

    fun searchScenic(keyword: String, code: String) = api.searchScenic(keyword, code)

    fun searchScenicOfPage(page: Int, keyword: String) = api.searchScenicOfPage(page, keyword)

    /**
     * getPanoramaList(3) asks for page 3 with size 20.
     */
    fun getPanoramaList(page: Int) = api.getPanoramaList(page, PAGE_SIZE)

    fun getStreetViewList() = api.getStreetViewList()

    fun getHometownCollection() = api.getHometownCollection()

    fun searchByBaidu(keyword: String) = api.searchByBaidu(keyword)

    fun searchByGoogle(keyword: String) = api.searchByGoogle(keyword)

    fun hasPanoByBaidu(lat: Double, lng: Double) = api.hasPanoByBaidu(lat, lng)

    fun hasPanoByGoogle(lat: Double, lng: Double) = api.hasPanoByGoogle(lat, lng)

    fun getVipPkg(vipPkgId: Int) = api.getVipPkg(vipPkgId)

    fun prepayByAli(good: String) = api.prepayByAli(good)

    fun prepayByWechat(good: String) = api.prepayByWechat(good)
}
