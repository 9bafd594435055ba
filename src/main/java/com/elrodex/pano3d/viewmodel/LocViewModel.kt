/*
 * Turns a Baidu location fix into an address through reverse geocoding and publishes the result.
 * getMyAddress attaches a new listener to the current GeoCoder and asks for the address within a
 * radius of 500 of the fix. When a result comes back with no error, the listener clears
 * isLocating, stores the result in myAddress and sets myCity. It then destroys the coder and
 * creates a new one. A null or failed result changes nothing, and onCleared destroys whichever
 * coder is current.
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
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

open class LocViewModel :ViewModel(){
    companion object {
        const val TAG = "LOCVM"
    }

    /**
     * This starts as false, and this class only ever sets it to false, on a successful result.
     */
    var isLocating:MutableLiveData<Boolean> = MutableLiveData(false)
    var myLocation:MutableLiveData<BDLocation> = MutableLiveData()
    var myCity:MutableLiveData<String> = MutableLiveData()
    var geoCoder = GeoCoder.newInstance()
    var myAddress:ObservableField<ReverseGeoCodeResult> = ObservableField()


    //监听MyGeoCoderListener类以获取逆向地址解析检索结果
    fun getMyAddress(location:BDLocation) {
        geoCoder.setOnGetGeoCodeResultListener(MyGeoCoderListener())
        geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(LatLng(location.latitude, location.longitude))
                .newVersion(1)
                .radius(500))
    }

    inner class MyGeoCoderListener : OnGetGeoCoderResultListener{
        override fun onGetGeoCodeResult(result: GeoCodeResult?) {
            //这里不重写对应的函数，暂时用不到，只重写逆向地址解析检索结果即可
            return
        }

        //逆向地址解析检索结果
        //用于获取精确的地址信息
        override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
            result?.takeIf {
                it.error == SearchResult.ERRORNO.NO_ERROR
            }?.run {
                isLocating.value = false

                // Identity check: the same result object is not stored twice. When a new object is
                // stored, notifyChange is also called explicitly after set.
                if(this !== myAddress.get()){
                    myAddress.set(this)
                    myAddress.notifyChange()
                }

                myCity.value = addressDetail.city

                // The coder is released after each successful result is handled; the next
                // getMyAddress gets a fresh one.
                geoCoder.destroy()
                geoCoder = GeoCoder.newInstance()
            }
        }

    }

    override fun onCleared() {
        geoCoder.destroy()
    }
}
