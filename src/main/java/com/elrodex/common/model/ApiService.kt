/*
 * Describes the backend's HTTP routes to Retrofit, which builds the implementation from the
 * annotations and resolves each path against baseUrl. Each method returns an RxJava Observable
 * that carries the parsed response. GET routes put their arguments in the URL query. Routes marked
 * FormUrlEncoded send their arguments as form fields of a POST body. getScenicByRegion instead
 * sends a whole RegionBody through whatever converter the Retrofit instance uses. LvjiRepo is the
 * caller of these methods and passes its arguments through.
 */
package com.elrodex.common.model

import com.elrodex.common.model.data.PrepayEntityAli
import com.elrodex.common.model.data.PrepayEntityWechat
import com.elrodex.common.model.data.RegionBody
import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.model.data.VipPkgResp
import com.elrodex.common.model.resp.AppInfo
import com.elrodex.common.model.resp.BaseResp
import com.elrodex.common.model.resp.HasPanoResp
import com.elrodex.common.model.resp.HomeTownResp
import com.elrodex.common.model.resp.HotCityResp
import com.elrodex.common.model.resp.MyScenicSearchResp
import com.elrodex.common.model.resp.PanoramaListResp
import com.elrodex.common.model.resp.RegionListResp
import com.elrodex.common.model.resp.ScenicListResp
import com.elrodex.common.model.resp.ScenicSearchResp
import com.elrodex.common.model.resp.SearchResultResp
import com.elrodex.common.model.resp.StreetViewListResp
import com.elrodex.common.model.resp.VerifyCodeResp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The backend's routes. The user is identified by the userId header that RetrofitService adds.
 */
interface ApiService {
    /**
     * The system property is read once, when this companion is first loaded, so changing it
     * afterwards has no effect.
     */
    companion object {
        /** The backend's address: the setting pano3d.api.url, by default the backend on this machine. */
        val baseUrl: String = System.getProperty("pano3d.api.url", "http://127.0.0.1:8088/api/")
    }

    @GET("app/info")
    fun getAppInfo(): Observable<BaseResp<AppInfo>>

    @GET("user/info")
    fun getUserInfo(): Observable<BaseResp<UserInfo>>

    /**
     * The answer type here is VerifyCodeResp itself, not one wrapped in BaseResp.
     */
    @FormUrlEncoded
    @POST("user/verifyCode")
    fun getVerifyCode(@Field("phone") phone: String): Observable<VerifyCodeResp>

    @FormUrlEncoded
    @POST("user/login/phone")
    fun loginWithPhone(@Field("phone") phone: String, @Field("code") code: String): Observable<BaseResp<UserInfo>>

    /**
     * Sends both the code and the sign field, even when sign is empty.
     */
    @FormUrlEncoded
    @POST("user/login/wechat")
    fun loginWithWeChat(@Field("code") code: String, @Field("sign") sign: String): Observable<BaseResp<UserInfo>>

    @FormUrlEncoded
    @POST("user/bindPhone")
    fun bindPhone(@Field("phone") phone: String, @Field("code") code: String): Observable<BaseResp<UserInfo>>

    @GET("vip/goods")
    fun getVipPkg(@Query("id") id: Int): Observable<BaseResp<VipPkgResp>>

    @FormUrlEncoded
    @POST("pay/alipay/prepay")
    fun prepayByAli(@Field("goodsId") goodsId: String): Observable<BaseResp<PrepayEntityAli>>

    @FormUrlEncoded
    @POST("pay/wechat/prepay")
    fun prepayByWechat(@Field("goodsId") goodsId: String): Observable<BaseResp<PrepayEntityWechat>>

    /**
     * With page 2 and size 20, the query becomes page=2&size=20.
     */
    @GET("pano/list")
    fun getPanoramaList(@Query("page") page: Int, @Query("size") size: Int): Observable<PanoramaListResp>

    @GET("streetview/recommend")
    fun getStreetViewList(): Observable<StreetViewListResp>

    @GET("hometown/list")
    fun getHometownCollection(): Observable<HomeTownResp>

    @GET("scenic/search")
    fun searchScenicOfPage(@Query("page") page: Int, @Query("keyword") keyword: String): Observable<MyScenicSearchResp>

    @GET("geo/search/baidu")
    fun searchByBaidu(@Query("keyword") keyword: String): Observable<SearchResultResp>

    @GET("geo/search/google")
    fun searchByGoogle(@Query("keyword") keyword: String): Observable<SearchResultResp>

    /**
     * The coordinates travel as decimal query parameters, such as latitude=39.9.
     */
    @GET("pano/check/baidu")
    fun hasPanoByBaidu(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Observable<HasPanoResp>

    @GET("pano/check/google")
    fun hasPanoByGoogle(@Query("latitude") latitude: Double, @Query("longitude") longitude: Double): Observable<HasPanoResp>

    @GET("lvji/region/list")
    fun getRegionList(@Query("regionType") regionType: Int): Observable<RegionListResp>

    @GET("lvji/region/hot")
    fun getDomesticHotCity(): Observable<HotCityResp>

    @GET("lvji/region/byCountry")
    fun getRegionListByCountry(@Query("countryId") countryId: Int): Observable<HotCityResp>

    /**
     * There is no FormUrlEncoded here, so the body is the serialized RegionBody and not form
     * fields.
     */
    @POST("lvji/scenic/byRegion")
    fun getScenicByRegion(@Body body: RegionBody): Observable<ScenicListResp>

    /**
     * The code argument goes out under the query name c.
     */
    @GET("lvji/scenic/search")
    fun searchScenic(@Query("keyword") keyword: String, @Query("c") code: String): Observable<ScenicSearchResp>
}
