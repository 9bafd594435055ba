package com.elrodex.pano3d.viewmodel

import android.text.Editable
import android.text.TextWatcher
import cc.v_2
import com.elrodex.common.helper.log
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.MyScenicSearchResp
import com.elrodex.common.model.resp.ScenicSearch
import com.elrodex.common.model.resp.ScenicSearchResp
import ec.a
import fc.b
import t0.i_2
import t0.k_2
import t0.l_2
import z0.p_2

class ScenicSearchViewModel : BaseViewModel() {

    var keyword = k_2<String>()
    var notSearchYet = k_2<Boolean>(true)
    var state = p_2<State>()
    var scenicList: l_2<ScenicSearch> = i_2<ScenicSearch>()
    var pageCount = 0
    var page = 1

    var keywordTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            log("textwatch")
            // Every keystroke overwrites keyword, and both searches read keyword at call time.
            keyword.o(s.toString())
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    fun searchScenic() {

        // keyword must have been set before searching, because a null value fails the String cast.
        repo?.searchScenic(keyword.b as String, "YOUR_LVJI_AUTHORIZATION_CODE")
            ?.observeOn(a.a())?.subscribeOn(ad.a.c)?.subscribe(object :
                v_2<ScenicSearchResp> {
                override fun onComplete() {
                    state.h(State.DONE)
                }

                override fun onError(e: Throwable) {
                    state.h(State.ERROR)
                }

                override fun onSubscribe(d: b) {
                    state.h(State.LOADING)
                    // Set false once the first search starts and never reset here. This separates
                    // "not searched yet" from "no results".
                    notSearchYet.o(false)
                }

                override fun onNext(t: ScenicSearchResp) {
                    // The list is cleared even when the result is empty, so a search with no hits
                    // shows an empty list.
                    scenicList.clear()
                    if (t.data.isNotEmpty()) {
                        log("search return ${t.data.size} scenics")
                        scenicList.addAll(t.data)
                    }
                    state.h(State.DONE)
                }

            })


    }

    fun searchMyScenic(isRefresh: Boolean) {

        // page changes before the request. The first call with isRefresh false asks for page 2.
        if (isRefresh) page = 1
        else page++

        repo?.searchScenicOfPage(page, keyword.b as String)?.observeOn(a.a())
            ?.subscribeOn(ad.a.c)?.subscribe(object :
                v_2<MyScenicSearchResp> {
                override fun onComplete() {
                    state.h(State.DONE)
                }

                override fun onError(e: Throwable) {
                    state.h(State.ERROR)
                }

                override fun onSubscribe(d: b) {
                    state.h(State.LOADING)
                    notSearchYet.o(false)
                }

                override fun onNext(t: MyScenicSearchResp) {
                    // Only a refresh clears the list, and later pages are appended.
                    if (isRefresh)
                        scenicList.clear()
                    // Null data leaves the list as it was, but state still becomes DONE.
                    t.data?.let {
                        it.log("search return ${it.data.size} scenics")
                        scenicList.addAll(it.data)
                    }
                    state.h(State.DONE)
                }

            })


    }

}
