/*
 * Offers four search streams: two check whether a panorama exists at a latitude and longitude, and
 * two search by keyword, each through Baidu or Google. All four share one shape: null when repo is
 * null, otherwise the repo call is subscribed on IO, each emission is delayed one second, and
 * results arrive on the main thread. The three fields are there for the view to bind, and this
 * class never writes them.
 */
package com.elrodex.pano3d.view.search

import io.reactivex.schedulers.Schedulers
import com.elrodex.common.model.resp.SearchResult
import com.elrodex.pano3d.viewmodel.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean

class SearchViewModel : BaseViewModel(){
    val searchList:ObservableArrayList<SearchResult> = ObservableArrayList()
    /**
     * This starts as true and searching starts as false; nothing here changes either value.
     */
    val isKeywordEmpty:ObservableBoolean = ObservableBoolean(true)
    val searching:ObservableBoolean = ObservableBoolean(false)

    /**
     * The return type is nullable, so callers must use a safe call; with a null repo no request is
     * made.
     */
    fun hasPanoByBaidu(lat:Double, lng:Double) = if(repo!= null){
        repo!!.hasPanoByBaidu(lat, lng)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                }
                .doAfterTerminate{
                }
    }else null
    fun hasPanoByGoogle(lat:Double, lng:Double) = if(repo!=null){
        repo!!.hasPanoByGoogle(lat, lng)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                }
                .doAfterTerminate{
                }
    }else null

    /**
     * The keyword goes to the repo unchanged, with no trimming or empty check, so an empty keyword
     * still sends a request.
     */
    fun searchByBaidu(keyword:String) = if(repo != null){
        repo!!.searchByBaidu(keyword)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                }
                .doAfterTerminate{
                }
    }else null
    fun searchByGoogle(keyword:String) = if(repo != null){
        repo!!.searchByGoogle(keyword)
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                }
                .doAfterTerminate{
                }
    }else null

}
