/*
 * Runs keyword searches for scenic spots and exposes the results as a bindable list plus a
 * LiveData load state. A TextWatcher copies each edit into keyword, and both search methods read
 * that field. searchScenic does one search and replaces the list. searchMyScenic pages through
 * another repository search, clearing on refresh and appending otherwise. notSearchYet turns false
 * when either search first subscribes and is never set back.
 */
package com.elrodex.pano3d.viewmodel

import android.text.Editable
import android.text.TextWatcher
import io.reactivex.Observer
import com.elrodex.common.helper.log
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.MyScenicSearchResp
import com.elrodex.common.model.resp.ScenicSearch
import com.elrodex.common.model.resp.ScenicSearchResp
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableField
import androidx.databinding.ObservableList
import androidx.lifecycle.MutableLiveData

class ScenicSearchViewModel : BaseViewModel() {

    var keyword = ObservableField<String>()
    var notSearchYet = ObservableField<Boolean>(true)
    var state = MutableLiveData<State>()
    var scenicList: ObservableList<ScenicSearch> = ObservableArrayList<ScenicSearch>()
    var pageCount = 0
    var page = 1

    var keywordTextWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        // Runs on every edit, so keyword holds the whole current text, not only the changed part.
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            log("textwatch")
            keyword.set(s.toString())
        }

        override fun afterTextChanged(s: Editable) {

        }
    }

    /**
     * keyword must be set first: casting a null keyword.get() to String throws before any request
     * is made.
     */
    fun searchScenic() {

        repo?.searchScenic(keyword.get() as String, "YOUR_LVJI_AUTHORIZATION_CODE")
            ?.observeOn(AndroidSchedulers.mainThread())?.subscribeOn(Schedulers.io())?.subscribe(object :
                Observer<ScenicSearchResp> {
                override fun onComplete() {
                    state.value = State.DONE
                }

                override fun onError(e: Throwable) {
                    state.value = State.ERROR
                }

                override fun onSubscribe(d: Disposable) {
                    state.value = State.LOADING
                    notSearchYet.set(false)
                }

                override fun onNext(resp: ScenicSearchResp) {
                    // Cleared on every response, so an empty result leaves the list empty instead
                    // of showing the previous search.
                    scenicList.clear()
                    if (resp.data.isNotEmpty()) {
                        log("search return ${resp.data.size} scenics")
                        scenicList.addAll(resp.data)
                    }
                    state.value = State.DONE
                }

            })


    }

    /**
     * With isRefresh true, page 1 replaces the list; with false, the next page is appended.
     */
    fun searchMyScenic(isRefresh: Boolean) {

        // page changes before the request, and a failed load-more gives its page back. The first
        // call with isRefresh false asks for page 2.
        if (isRefresh) page = 1
        else page++

        repo?.searchScenicOfPage(page, keyword.get() as String)?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribeOn(Schedulers.io())?.subscribe(object :
                Observer<MyScenicSearchResp> {
                override fun onComplete() {
                    state.value = State.DONE
                }

                override fun onError(e: Throwable) {
                    // Gives the page back so a retry asks for it again; for example, page 3 fails,
                    // page returns to 2, and the next load-more requests 3.
                    if (!isRefresh) page--
                    state.value = State.ERROR
                }

                override fun onSubscribe(d: Disposable) {
                    state.value = State.LOADING
                    notSearchYet.set(false)
                }

                override fun onNext(resp: MyScenicSearchResp) {
                    if (isRefresh)
                        scenicList.clear()
                    // A null data body adds nothing but still ends in DONE; on refresh the list is
                    // already cleared.
                    resp.data?.let {
                        it.log("search return ${it.data.size} scenics")
                        scenicList.addAll(it.data)
                    }
                    state.value = State.DONE
                }

            })


    }

}
