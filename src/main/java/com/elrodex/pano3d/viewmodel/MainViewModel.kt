/*
 * Turns a Baidu location fix into an address and city, and exposes the shared user LiveData.
 * getMyAddress starts a reverse geocode on geoCoder. The inner listener publishes a successful
 * result to myAddress and myCity, clears isLocating and swaps in a new GeoCoder, which onCleared
 * later destroys.
 */
package com.elrodex.pano3d.viewmodel

import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.utils.SPUtil
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class MainViewModel : ViewModel() {

    companion object {
        const val TAG = "MainVM"
    }

    /**
     * This is the same LiveData object as SPUtil.userLive, so updates posted there show up here.
     */
    val user: MutableLiveData<UserInfo> = SPUtil.userLive

    /**
     * 我的定位 start
     */
    var isLocating = MutableLiveData(false)

    var myLocation = MutableLiveData<BDLocation>()

    var myCity = MutableLiveData<String>()
    /**
     * 我的定位 end
     */

    /**
     * 获取我的地址 start
     */
    var geoCoder = GeoCoder.newInstance()

    var myAddress = ObservableField<ReverseGeoCodeResult>()

    /**
     * Replaces the listener on every call, then requests the address within radius 500 of the
     * given fix.
     */
    fun getMyAddress(location: BDLocation) {
        geoCoder.setOnGetGeoCodeResultListener(MyGeoCoderListener())
        geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(LatLng(location.latitude, location.longitude))
                .newVersion(1).radius(500))
    }

    inner class MyGeoCoderListener : OnGetGeoCoderResultListener {
        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            // A null or failed result changes nothing: isLocating stays as it was and the same
            // coder is reused.
            if (result != null && result.error == SearchResult.ERRORNO.NO_ERROR) {
                isLocating.value = false
                myAddress.apply {
                    // Identity check: if the same result object comes back, notifyChange() is not called
                    // again.
                    if (result !== get()) {
                        set(result)
                        // set already notifies when the reference differs, so this sends one more
                        // change notification to observers.
                        notifyChange()
                    }
                }
                //获取dz
                myCity.value = result.addressDetail.city
                geoCoder.destroy()
                // a fresh coder for the next getMyAddress
                geoCoder = GeoCoder.newInstance()
            }
        }

        override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            // donothing
        }

    }
    /**
     * 获取我的地址 end
     */

    override fun onCleared() {
        geoCoder.destroy()
    }
}
