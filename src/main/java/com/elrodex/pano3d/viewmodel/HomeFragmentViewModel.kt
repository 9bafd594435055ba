/*
 * Holds the home screen's state: LiveData for the address text, the user info and the app State,
 * plus a street-view list for binding. Its one method returns the recommended street-view stream.
 * That stream is built the same way as in SearchRecommendViewModel: null without a repo, otherwise
 * an IO subscription, a one-second delay and main-thread delivery.
 */
package com.elrodex.pano3d.viewmodel

import io.reactivex.schedulers.Schedulers
import com.elrodex.common.model.State
import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.model.resp.StreetView
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import androidx.databinding.ObservableArrayList
import androidx.lifecycle.MutableLiveData

class HomeFragmentViewModel : BaseViewModel(){
    //当前设备的地址信息
    var myAddress:MutableLiveData<String> = MutableLiveData()
    //当前用户的个人信息
    var mUserInfo:MutableLiveData<UserInfo> = MutableLiveData()
    //当前App的状态
    var state:MutableLiveData<State> = MutableLiveData()

    /**
     * This class never fills the list, and the LiveData fields above also start empty.
     */
    val streetViewList:ObservableArrayList<StreetView> = ObservableArrayList()

    //获取推荐街景列表
    fun getRecommendStreetView() = if(repo != null){
        repo!!.getStreetViewList()
                .subscribeOn(Schedulers.io())
                .delay(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe{
                }
                .doAfterTerminate{
                }
    } else null

}
