/*
 * Runs the home screen: a WebView showing a local 3D map page, a horizontal list of recommended
 * street views, and entry points for search, membership and login. A fix from the Baidu
 * LocationClient reaches MyLocationListener, which stores it in MainViewModel and SPUtil. Once the
 * page finishes loading, setMyLocation pushes that fix into the page and, two seconds later, moves
 * the camera there. The page calls back through JSBridge.gotoStreetView with pano data as JSON,
 * which is checked against login and VIP status before StreetViewActivity starts. List clicks and
 * search results go the other way, as javascript: URLs loaded into the same WebView.
 */
package com.elrodex.pano3d.view.home

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import app.databinding.HomeFragmentBinding
import app.databinding.StreetViewBinding2
import decoration.SpaceItemDecoration
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.model.LatLng
import com.google.gson.Gson
import com.elrodex.common.BaseApp
import com.elrodex.common.helper.bindLifeCycle
import com.elrodex.common.helper.dpToPx
import com.elrodex.common.helper.log
import com.elrodex.common.helper.toast
import com.elrodex.common.model.Constants
import com.elrodex.common.model.State
import com.elrodex.common.model.data.PanoResp
import com.elrodex.common.model.data.VipPkg
import com.elrodex.common.utils.SPUtil
import jonathanfinerty.once.Once
import com.elrodex.pano3d.BR
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.navigateToActivity
import com.elrodex.pano3d.view.LoginActivity
import com.elrodex.pano3d.view.base.BaseFragment
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.view.misc.StreetViewGuidePopup
import com.elrodex.pano3d.view.pano.StreetViewActivity
import com.elrodex.pano3d.view.search.SearchActivity
import com.elrodex.pano3d.viewmodel.HomeFragmentViewModel
import com.elrodex.pano3d.viewmodel.MainViewModel
import com.elrodex.pano3d.viewmodel.MemberViewModel

class HomeFragment : BaseFragment<HomeFragmentBinding>() {

    companion object {
        @JvmStatic
        fun newInstance() = HomeFragment()
    }

    /**
     * mViewModel and mMemberViewModel belong to this fragment alone, while mMainViewModel is
     * shared with the host activity, so the stored location and address are visible beyond this
     * fragment.
     */
    val mViewModel: HomeFragmentViewModel by viewModels()
    val mMainViewModel: MainViewModel by activityViewModels()
    val mMemberViewModel: MemberViewModel by viewModels()
    /*** 自定义的定位监听器 */
    lateinit var locListener: MyLocationListener
    /*** 百度地图定位类 */
    lateinit var locClient: LocationClient

    /**
     * Bound to the main looper in initView, which must run before any postDelayed call from
     * JSBridge or setMyLocation.
     */
    lateinit var mHandler : Handler

    var parent: Activity? = null
    /**
     * Position of the last clicked list row; -1 means no row is marked selected until the first
     * click.
     */
    var selectedIndex = -1

    /**
     *
     * 自定义的定位监听器
     */
    inner class MyLocationListener : BDAbstractLocationListener() {
        override fun onReceiveLocation(location: BDLocation?) {
            // A locType of 0 or TypeCriteriaException counts as a failed fix and clears the cached
            // position instead of keeping an older one.
            if (location?.locType == 0
                || location?.locType == BDLocation.TypeCriteriaException){
                SPUtil.myPosition = null
            } else {
                // onPageFinished reads this value to decide whether the page gets a location.
                mMainViewModel.myLocation.value = location
                SPUtil.myPosition = LatLng(location!!.latitude, location.longitude)
                // 当前位置对应的POI
                mMainViewModel.getMyAddress(location)
            }
            // Stopping after every callback, success or failure, means the 1000 ms scanSpan yields
            // one fix per startPositioning call.
            stopPositioning()
        }
    }

    override fun getLayoutId(): Int = R.layout.frag_home

    override fun initView() {
        mHandler = Handler(Looper.getMainLooper())

        mBinding.setHomeModel(mViewModel)
        mBinding.setModel(mMainViewModel)

        val webSettings = mBinding.webView.settings
        webSettings.javaScriptEnabled = true
        webSettings.domStorageEnabled = true
        //自动加载网站图片
        webSettings.loadsImagesAutomatically = true
        webSettings.blockNetworkImage = false

        webSettings.useWideViewPort = true
        // 缩放至屏幕的大小
        webSettings.loadWithOverviewMode = true

        // Cached page resources are used when present, even if stale; the network is used only on
        // a cache miss.
        webSettings.cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK

        mBinding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {

                // If positioning has not reported yet, the page gets no location and only a log
                // line is written.
                if(mMainViewModel.myLocation.value != null){
                    val latitude = (mMainViewModel.myLocation.value as BDLocation).latitude
                    val longitude = mMainViewModel.myLocation.value?.longitude!!
                    setMyLocation(latitude, longitude)
                } else {
                    log("location is null in onPageFinished")
                }
                super.onPageFinished(view, url)
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
            }

        }

        // Exposes JSBridge to page scripts under the name nativeinject; only its
        // @JavascriptInterface methods are callable from the page.
        mBinding.webView.addJavascriptInterface(JSBridge(), "nativeinject")
        mBinding.recyclerView.adapter = StreetViewAdapter()

        var spaceBuilder = SpaceItemDecoration.Builder(context)
        spaceBuilder.verticalEdgeSpacing = 0
        spaceBuilder.horizontalEdgeSpacing = 0
        spaceBuilder.includeVerticalEdge = false
        spaceBuilder.includeHorizontalEdge = false
        // Only the horizontal gap between items is set; both edges get no spacing.
        spaceBuilder.horizontalSpacing = dpToPx(R.dimen.item_decoration_space)


        var decoration = SpaceItemDecoration(spaceBuilder)

        mBinding.recyclerView.addItemDecoration(decoration)

        // Comes after the client and bridge setup above, so onPageFinished and nativeinject are in
        // place for this load.
        mBinding.webView.loadUrl("http://localhost:9999/web/mars3d/example/main.html")

        // On DONE the list is redrawn from mViewModel.streetViewList; LOADING and ERROR are only
        // logged.
        mViewModel.state.observe(this){
            when(it){
                State.LOADING -> log("loading")
                State.DONE -> {
                    log("done")
                    mBinding.recyclerView.adapter?.notifyDataSetChanged()
                }
                State.ERROR -> log("error")
                else -> {}
            }
        }

        initPositioning()

        // show the Street View guide for the first time
        if(!Once.beenDone(Once.THIS_APP_INSTALL, Constants.TAG_FRESHER_GUIDE)){
            // Shown only while Once has no record of Constants.TAG_FRESHER_GUIDE for this install;
            // with no context the guide is skipped.
            var dialog = context?.let { StreetViewGuidePopup(it) }
            dialog?.show()
        }

    }

    /**
     * Builds a client, registers a new listener and starts it; the result arrives in
     * MyLocationListener.onReceiveLocation.
     */
    fun initPositioning() {
        // 定位初始化
        locClient = LocationClient(context)
        // 通过LocationClientOption设置LocationClient相关参数
        val option = LocationClientOption()
        // 可选，设置是否使用gps，默认false
        option.isOpenGps = true
        option.scanSpan = 1000
        locClient.locOption = option

        // 初始化自己的定位回调接口
        locListener = MyLocationListener()

        // 注册定位监听器
        locClient.registerLocationListener(locListener)
        // 启动定位
        startPositioning()
    }

    private fun jumpToPosition(latitude: Double, longitude: Double){
            log("flyToPosition " + latitude.toString() + " - " + longitude.toString())
            // For latitude 39.9 and longitude 116.4 this loads
            // javascript:flyToPositionNotOpenPano('{"latitude":39.9, "longitude":116.4,
            // "altitude": 300}'), passing the page function a JSON string with a fixed altitude of
            // 300.
            mBinding.webView.loadUrl("javascript:flyToPositionNotOpenPano('{\"latitude\":" + latitude.toString() + ", \"longitude\":" + longitude.toString() + ", \"altitude\": 300}')")
        }

    private fun setMyLocation(latitude: Double, longitude: Double){
        log("setMyLocation " + latitude.toString() + " - " + longitude.toString())
        mBinding.webView.loadUrl("javascript:setMyLocation('{\"latitude\":" + latitude.toString() + ", \"longitude\":" + longitude.toString() + ", \"altitude\": 300}')")
        // The camera move waits 2000 ms on the main looper after the marker call has been sent to
        // the page.
        mHandler.postDelayed(Runnable{
            jumpToPosition(latitude, longitude)
        }, 2000)

    }

    fun stopPositioning() {
        locClient.stop()
    }

    fun startPositioning() {
        locClient.start()
    }

    @SuppressLint("JavascriptInterface")
    inner class JSBridge{

        /**
         * Invoked from page scripts with a JSON string shaped like PanoResp; without a logged-in
         * user nothing is parsed and login opens instead.
         */
        @JavascriptInterface
        fun gotoStreetView(message: String){
            if (SPUtil.user == null){
                toast("请先登录")
                activity?.navigateToActivity(LoginActivity::class.java, true)
                return
            }
            log(message)
            val gson = Gson()
            // Gson fills PanoResp fields by name; malformed JSON makes fromJson throw.
            val panoData : PanoResp = gson.fromJson(message, PanoResp::class.java)
            log("pos: "+panoData.latitude.toString()+" - "+panoData.longitude.toString())
            // Built from the application context, which is why FLAG_ACTIVITY_NEW_TASK is added
            // before each launch below.
            val intent = Intent(BaseApp.app, StreetViewActivity::class.java)

            if (panoData.hasPano){
                var panoUrl = ""
                // The URL is chosen by panoType; a type matching no branch leaves it empty. The
                // baidu URL also carries panoId, the google one only coordinates.
                when(panoData.panoType){
                    "baidu" -> { panoUrl = "http://localhost:9999/web/baidu/baidu.html?longitude=" + panoData.longitude + "&latitude=" + panoData.latitude + "&panoId=" + panoData.panoId}
                    "google" -> { panoUrl = "http://localhost:9999/web/panorama/google.html?longitude=" + panoData.longitude + "&latitude=" + panoData.latitude }
                    "qq" -> { panoUrl = "https://jiejing.qq.com/#pano=" + panoData.panoId + "&heading=180&pitch=-7&zoom=1&isappinstalled=-1&poi=0" }
                }
                log("baidu url: $panoUrl")
                // Only the google and baidu types start StreetViewActivity, passing the URL under
                // the KEY_EXTRA extra after a 1000 ms delay; other panoType values start nothing
                // here.
                if(panoData.panoType == "google") {
                    toast("街景加载中，请稍候...")
                    intent.putExtra("KEY_EXTRA", panoUrl)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mHandler.postDelayed( Runnable {
                        BaseApp.app.startActivity(intent)
                    }, 1000) //延迟1S执行
                }
                else if(panoData.panoType == "baidu"){
                    // The baidu type also needs VIP: a logged-in user without it is sent to
                    // MemberActivity instead.
                    if (SPUtil.user != null && SPUtil.user?.isVIP() == false){
                        activity?.navigateToActivity(MemberActivity::class.java, true)
                        return
                    }
                    toast("街景加载中，请稍候...")
                    intent.putExtra("KEY_EXTRA", panoUrl)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    mHandler.postDelayed( Runnable {
                        BaseApp.app.startActivity(intent)
                    }, 1000) //延迟1S执行
                }
            } else {
                // hasPano false means the tap landed outside covered ground, so only a toast is
                // shown.
                toast("请点击蓝色街景覆盖区域")
            }
        }
    }


    inner class StreetViewAdapter : RecyclerView.Adapter<StreetViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StreetViewHolder {
            val binding = DataBindingUtil.inflate<StreetViewBinding2>(
                LayoutInflater.from(context),
                R.layout.street_view_item,
                parent,
                false
            )
            return StreetViewHolder(binding)
        }

        /**
         * The count follows mViewModel.streetViewList, which loadData replaces on each load.
         */
        override fun getItemCount(): Int {
            return mViewModel.streetViewList.size
        }

        override fun onBindViewHolder(holder: StreetViewHolder, position: Int) {
            val streetView = mViewModel.streetViewList[position]
            holder.binding.setVariable(BR.street, streetView)
            // Applies the new street variable now, so the row shows its data before it is drawn
            // rather than a frame later.
            if (holder.binding.hasPendingBindings()) {
                holder.binding.executePendingBindings()
            }
            // Because each click calls notifyDataSetChanged, every row is rebound and only the
            // clicked one stays selected; clicking row 2 after row 0 sets selectedIndex to 2 and
            // clears row 0.
            holder.itemView.rootView.isSelected = position == selectedIndex
            holder.itemView.setOnClickListener {
                selectedIndex = position
                log("Hot Region Clicked: " + streetView.title)
                val intent = Intent(context, StreetViewActivity::class.java)
                // Rows without a pano only change selection. With a pano and no user, login opens;
                // otherwise the page is moved to the spot at altitude 1000 with panoType google.
                if (streetView.hasPano){
                    if(SPUtil.user == null) {this@HomeFragment.navigateToActivity(LoginActivity::class.java, true)} else {
                        val script = "javascript:flyToPosition('{\"latitude\":" + streetView.latitude + ",\"longitude\":" + streetView.longitude + ", \"hasPano\": true, \"panoType\":\"google\", \"altitude\": 1000}')"
                        log("flyToPosition ---- $script")
                        mBinding.webView.loadUrl(script)
                        toast("街景加载中，请稍候...")
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    class StreetViewHolder(var binding: StreetViewBinding2) :
        RecyclerView.ViewHolder(binding.root)

    override fun onResume() {
        super.onResume()

        // 回到homeFragment时，检查是否已经开通会员
        if (SPUtil.user != null && SPUtil.user?.isVIP() == true) {
            // Rechecked on every resume, so returning from MemberActivity after becoming VIP hides
            // gifView.
            mBinding.gifView.visibility = View.GONE
        } else {
            mBinding.gifView.visibility = View.VISIBLE
        }
    }

    /**
     * Runs two separate requests, so a failure in one does not stop the other; each failure shows
     * the same toast.
     */
    override fun loadData(isRefresh: Boolean) {
        mMemberViewModel.getVipPkg(0)?.bindLifeCycle(this)?.subscribe(
            {
                // Without a refresh, the new packages are appended to the ones already held.
                if (isRefresh) mMemberViewModel.vipPkg.clear()
                mMemberViewModel.vipPkg.addAll(it.data.goods)
                    with(mMemberViewModel.vipPkg){
                        // Highest payPercentage first: packages at 0.3 and 0.8 end up ordered 0.8,
                        // then 0.3.
                        if (size > 1) sortByDescending { vipPkg: VipPkg -> vipPkg.payPercentage }
                    }
            }, {toastFailure(Exception("加载失败"))}
        )

        // Unlike the VIP packages, the recommended list is always replaced, whatever isRefresh is,
        // and then redrawn.
        mViewModel.getRecommendStreetView()?.bindLifeCycle(viewLifecycleOwner)?.subscribe(
            {
                mViewModel.streetViewList.clear()
                mViewModel.streetViewList.addAll(it.data)
                mBinding.recyclerView.adapter?.notifyDataSetChanged()
            }, {toastFailure(Exception("加载失败"))}
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 100 matches the request code of the search launch in onClick; any other result is
        // ignored.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // A missing extra falls back to 0.0.
            val latitude = data?.getDoubleExtra("latitude", 0.0)!!
            val longitude = data.getDoubleExtra("longitude", 0.0)
            jumpToPosition(latitude, longitude)
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.taking_photos -> startActivity(Intent(context, StreetViewActivity::class.java))
            R.id.search -> {
                // Search needs login; KEY_EXTRA is passed as the Serializable value 0 and the
                // result comes back in onActivityResult.
                if (SPUtil.user == null) navigateToActivity(LoginActivity::class.java, true)
                else {
                    val intent = Intent(context, SearchActivity::class.java)
                    val bundle = Bundle()
                    bundle.putSerializable(Constants.KEY_EXTRA, 0)
                    intent.putExtras(bundle)
                    startActivityForResult(intent, 100)
                }
            }
            R.id.vipEntry -> {
                // 检查是否已经开通会员
                if (SPUtil.user != null && SPUtil.user?.isVIP() == true) {
                    // For a VIP the entry only hides gifView; anyone else is sent to
                    // MemberActivity.
                    mBinding.gifView.visibility = View.GONE
                } else {
                    activity?.navigateToActivity(MemberActivity::class.java, true)
                }
            }
        }
    }

}
