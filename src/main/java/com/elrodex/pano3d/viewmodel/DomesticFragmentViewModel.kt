/*
 * Supplies two repo streams: the full region list, requested with type 1, and the domestic
 * hot-city list. Both return null when repo is null and deliver on the main thread; only the
 * hot-city stream is delayed by one second.
 */
package com.elrodex.pano3d.viewmodel

import io.reactivex.schedulers.Schedulers
import com.elrodex.common.model.resp.HotCity
import com.elrodex.common.model.resp.Region
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import androidx.databinding.ObservableArrayList

class DomesticFragmentViewModel : BaseViewModel(){
    var hotRegion:ObservableArrayList<HotCity> = ObservableArrayList()
    var allRegion:ObservableArrayList<Region> = ObservableArrayList()

    //获取所有地区
    fun getAllRegion() = if(repo!=null){
        // The type is fixed at 1 here, while GlobalFragmentViewModel takes the type from its
        // caller.
        repo!!.getRegionList(1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {

                }
    }else null

    //获取所有热门地区
    fun getHotRegion() = if(repo!=null){
        repo!!.getDomesticHotCity()
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doAfterTerminate {
                }
    }else null
}
