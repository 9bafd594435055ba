package com.elrodex.pano3d.viewmodel

import io.reactivex.Observable
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.Panorama
import com.elrodex.common.model.resp.PanoramaListResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

class PanoramaFragmentViewModel : BaseViewModel() {
    // 最新作品
    var panoList = ObservableArrayList<Panorama>()

    var state = MutableLiveData<State>()

    /**
     * Assumes 20 items per page. With 40 items loaded, the page is 3; with 45, page 3 is already in
     * and the page is 4. An empty list gives page 1.
     */
    private fun getPage(isRefresh: Boolean): Int {
        return if (isRefresh) {
            1
        } else 1 + (panoList.size + 19) / 20
    }

    fun loadPanoramaList(isRefresh: Boolean): Observable<PanoramaListResp>? {
        return repo?.getPanoramaList(getPage(isRefresh))
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribeOn(Schedulers.io())
                ?.doOnSubscribe {
                    // 在下次启动观察者时，立刻执行
                }
    }
}
