package com.elrodex.pano3d.viewmodel

import cc.o_2
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.Panorama
import com.elrodex.common.model.resp.PanoramaListResp
import ec.a
import t0.i_2
import z0.p_2

class PanoramaFragmentViewModel : BaseViewModel() {
    // 最新作品
    var panoList = i_2<Panorama>()

    var state = p_2<State>()

    /**
     * Assumes 20 items per page. With 45 items loaded, the page is 1 + 45/20 = 3. An empty list
     * gives page 1.
     */
    private fun getPage(isRefresh: Boolean): Int {
        return if (isRefresh) {
            1
        } else 1 + panoList.size / 20
    }

    fun loadPanoramaList(isRefresh: Boolean): o_2<PanoramaListResp>? {
        return getRepo()?.getPanoramaList(getPage(isRefresh))
                ?.observeOn(a.a())
                ?.subscribeOn(ad.a.c)
                ?.doOnSubscribe {
                    // 在下次启动观察者时，立刻执行
                }
    }
}
