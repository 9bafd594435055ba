/*
 * Builds the search screen's recommendation streams from the shared repo: street views and
 * hometown collections. Each method returns null without a repo; otherwise it runs the query on IO
 * and delivers results on the main thread.
 */
package com.elrodex.pano3d.view.search

import io.reactivex.schedulers.Schedulers
import com.elrodex.common.model.resp.HomeTown
import com.elrodex.common.model.resp.StreetView
import com.elrodex.pano3d.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import androidx.databinding.ObservableArrayList

/**
 * 搜索界面的推荐ViewModel
 */
class SearchRecommendViewModel : BaseViewModel() {
    val hometownList:ObservableArrayList<HomeTown> = ObservableArrayList()
    val streetViewList:ObservableArrayList<StreetView> = ObservableArrayList()

    //获取推荐街景列表
    fun getRecommendStreetView() = if(repo != null){
        // The delay holds back each item and the completion by one second, but an error passes
        // through without delay.
        repo!!.getStreetViewList()
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                }
                .doAfterTerminate{
                }
    } else null

    //获取故乡合集列表
    fun getHometownList() = if(repo != null){
        // This stream has no delay, so hometown results reach the main thread as soon as the repo
        // emits them.
        repo!!.getHometownCollection()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                }
                .doAfterTerminate {}
    }else null
}
