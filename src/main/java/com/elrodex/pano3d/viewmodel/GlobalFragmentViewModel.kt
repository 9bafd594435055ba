/*
 * Wraps the repo's region query: the caller picks the type, the query runs on IO and results
 * arrive on the main thread. A null repo gives null instead of a stream.
 */
package com.elrodex.pano3d.viewmodel

import io.reactivex.schedulers.Schedulers
import com.elrodex.common.model.resp.Region
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.databinding.ObservableArrayList

/**
 * 国外视角界面的ViewModel
 */
class GlobalFragmentViewModel :BaseViewModel(){
    var hotRegion:ObservableArrayList<Region> = ObservableArrayList()
    var allRegion:ObservableArrayList<Region> = ObservableArrayList()

    /**
     * 获取所有地区
     * @return 地区列表Observable
     */
    fun getRegionList(type:Int) = if(repo != null){
        repo!!.getRegionList(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    } else null
}
