/*
 * Drives the home tab, the search screen and the street view screen under Robolectric, against a
 * local backend that the class setup starts once before any test. Each test builds MainActivity or
 * a single activity with an intent extra, clicks views, then checks the URL last loaded in a
 * WebView, the next started activity or the latest toast. Login and VIP state live in SPUtil.user,
 * which the helpers fill from real repository calls, so the order of steps inside a test matters:
 * the same click acts differently before login, after login and after buying. Each openid carries
 * a nanoTime suffix taken when the test instance is made, so each test meets a fresh user.
 */
package com.elrodex.pano3d

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.webkit.WebView
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.common.model.Constants
import com.elrodex.common.model.LvjiRepo
import com.elrodex.common.model.repo.UserRepo
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.view.LoginActivity
import com.elrodex.pano3d.view.MainActivity
import com.elrodex.pano3d.view.home.HomeFragment
import com.elrodex.pano3d.view.misc.JoinMemberPopup
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.view.misc.StreetViewGuidePopup
import com.elrodex.pano3d.view.pano.StreetViewActivity
import com.elrodex.pano3d.view.search.RecommendAbroadFragment
import com.elrodex.pano3d.view.search.RecommendHometownFragment
import com.elrodex.pano3d.view.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import pay.PayStandIn
import java.time.Duration

/** [D]: the home tab's globe, its street views, the search screen and the street view screen. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = TestBackend.ensureStarted()
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use calls getInstance again; the !! fails the test at once if no instance
     * comes back.
     */
    private val repo get() = LvjiRepo.getInstance("com.elrodex.pano3d")!!

    /** A new user each run: the backend replacement may outlive one. */
    private val run = System.nanoTime()

    private fun login(openId: String) {
        // Logs in with an empty second argument and stores the returned user in SPUtil.user, which
        // the screens read to choose their login-only paths; for example "wx_d_home" is sent as
        // "wx_d_home" + run + ".n1".
        SPUtil.user = UserRepo.getInstance("com.elrodex.pano3d")!!.loginByWeChat("$openId$run.n1", "").blockingFirst().data
    }

    /** Logs in and buys the first package: the payment service's notice for an Alipay prepay, then the user refreshed. */
    private fun vip(openId: String) {
        login(openId)
        // Prepays by Alipay the first goods of package 0; the tradeNo it returns is what the
        // payment notice below must name.
        val pay = repo.prepayByAli(repo.getVipPkg(0).blockingFirst().data.goods[0].id.toString()).blockingFirst().data
        // PayStandIn.notifyPaid must return true for the trade to count as paid over the alipay
        // channel.
        assertTrue(PayStandIn.notifyPaid("tradeNo", pay.tradeNo, "channel", "alipay"))
        // The stored user was fetched before paying, so it is fetched again before isVIP is
        // checked.
        SPUtil.user = repo.userInfo.blockingFirst().data
        assertTrue(SPUtil.user!!.isVIP())
    }

    private fun main(): MainActivity {
        // Granted before the activity is built, so MainActivity already holds the permissions when
        // it starts.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)
        // setup() takes the activity through create, start, post-create, resume and visible before
        // it is returned.
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * single() fails the test if MainActivity holds no HomeFragment, or more than one.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    /**
     * The shadow keeps the last URL given to loadUrl, javascript: calls included, so calls into
     * the page can be checked as strings.
     */
    private fun WebView.url() = shadowOf(this).lastLoadedUrl

    private fun RecyclerView.click(position: Int) {
        // The rows come from a backend answer, so this waits until the adapter has an item at
        // position; a null adapter counts as zero items.
        assertTrue(waitUntil { (adapter?.itemCount ?: 0) > position })
        scrollToPosition(position)
        // Idling the main looper lets the scroll lay out the row, otherwise
        // findViewHolderForAdapterPosition can return null.
        shadowOf(context.mainLooper).idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    @Test
    fun theGlobeIsToldMyLocationThenFliesThere() {
        val home = home(main())
        val web = home.mBinding.webView
        assertEquals("http://localhost:9999/web/mars3d/example/main.html", web.url())
        // Waits until both the city and the address texts are filled; the page-finished callback
        // is then fired by hand, since no real page loads.
        assertTrue(waitUntil { home.mBinding.cityText.text.isNotEmpty() && home.mBinding.addressText.text.isNotEmpty() })
        shadowOf(web).webViewClient.onPageFinished(web, web.url())
        assertTrue(web.url().startsWith("javascript:setMyLocation('{\"latitude\":39.9042, \"longitude\":116.4074"))
        // Two seconds of looper time pass before the globe is told to fly to the same coordinates,
        // without opening a pano.
        shadowOf(web.context.mainLooper).idleFor(Duration.ofMillis(2000))
        assertTrue(web.url().startsWith("javascript:flyToPositionNotOpenPano('{\"latitude\":39.9042, \"longitude\":116.4074"))
    }

    @Test
    fun aRecommendedStreetViewIsFlownToWhenLoggedInElseLoginOpens() {
        val main = main()
        val home = home(main)
        val list = home.mBinding.recyclerView
        list.click(0)
        // With no user logged in, tapping a recommended row starts LoginActivity instead of
        // flying.
        assertEquals(LoginActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        login("wx_d_home")
        list.click(1)
        // The expected flyToPosition call is built from the tapped row's own coordinates, with
        // hasPano true, panoType google and altitude 1000.
        val view = home.mViewModel.streetViewList[1]
        assertEquals("javascript:flyToPosition('{\"latitude\":${view.latitude},\"longitude\":${view.longitude}, \"hasPano\": true, " +
                "\"panoType\":\"google\", \"altitude\": 1000}')", home.mBinding.webView.url())
        assertEquals("街景加载中，请稍候...", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun thePagesStreetViewCallOpensGoogleForAllBaiduForAVipAndToastsWithoutAPano() {
        val main = main()
        // The bridge object registered under "nativeinject" is called directly, as the page's
        // script would call it.
        val bridge = shadowOf(home(main).mBinding.webView).getJavascriptInterface("nativeinject") as HomeFragment.JSBridge
        fun call(type: String, hasPano: Boolean = true): Intent? {
            bridge.gotoStreetView("{\"latitude\":31.1165,\"longitude\":120.8497,\"hasPano\":$hasPano,\"panoType\":\"$type\",\"panoId\":\"p1\",\"altitude\":1000}")
            // One second of looper time lets any posted navigation run before the next started
            // activity is read; null means nothing was started.
            shadowOf(main.mainLooper).idleFor(Duration.ofMillis(1000))
            return shadowOf(app).nextStartedActivity
        }
        // The calls run in order: logged out, google opens LoginActivity with a toast; logged in,
        // google opens the panorama page (longitude before latitude), baidu opens MemberActivity,
        // and hasPano false starts nothing but toasts; after buying, baidu opens
        // StreetViewActivity with panoId p1 in its URL.
        assertEquals(LoginActivity::class.java.name, call("google")!!.component!!.className)
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        login("wx_d_bridge")
        assertEquals("http://localhost:9999/web/panorama/google.html?longitude=120.8497&latitude=31.1165",
            call("google")!!.getStringExtra("KEY_EXTRA"))
        assertEquals(MemberActivity::class.java.name, call("baidu")!!.component!!.className)
        assertNull(call("google", false))
        assertEquals("请点击蓝色街景覆盖区域", ShadowToast.getTextOfLatestToast())
        vip("wx_d_bridge")
        val baidu = call("baidu")!!
        assertEquals(StreetViewActivity::class.java.name, baidu.component!!.className)
        assertEquals("http://localhost:9999/web/baidu/baidu.html?longitude=120.8497&latitude=31.1165&panoId=p1", baidu.getStringExtra("KEY_EXTRA"))
    }

    @Test
    fun theGuideShowsOnTheFirstRunOnlyAndAVipSeesNoVipEntry() {
        val first = main()
        // The guide popup shows on the first MainActivity; tapping its title closes it and leaves
        // the home tab's gif shown.
        val guide = ShadowDialog.getLatestDialog() as StreetViewGuidePopup
        assertTrue(guide.isShowing)
        guide.mBinding.titleText.performClick()
        assertTrue(!guide.isShowing)
        assertTrue(home(first).mBinding.gifView.isShown)
        vip("wx_d_guide")
        val second = main()
        // The latest dialog is still the first guide, so the second MainActivity showed none, and
        // for a VIP the gif entry is GONE.
        assertTrue(ShadowDialog.getLatestDialog() === guide)
        assertEquals(View.GONE, home(second).mBinding.gifView.visibility)
    }

    @Test
    fun aPlaceSearchedByTheImeActionIsFlownToOnTheHomeTab() {
        login("wx_d_search")
        val main = main()
        val home = home(main)
        home.mBinding.searchText.performClick()
        // The search text starts SearchActivity for a result; SearchActivity is then built from
        // that same request intent.
        val request = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchActivity::class.java, request.intent).setup().get()
        search.mBinding.searchInput.setText("广场")
        search.mBinding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        // The expected list is the Baidu results followed by the Google results for the same
        // keyword, fetched straight from the repository, so the screen must show both in that
        // order.
        val expected = repo.searchByBaidu("广场").blockingFirst().locations + repo.searchByGoogle("广场").blockingFirst().locations
        assertTrue(waitUntil { search.mViewModel.searchList.size == expected.size })
        assertEquals(expected.map { it.title }, search.mViewModel.searchList.map { it.title })
        search.mBinding.resultList.click(0)
        assertTrue(search.isFinishing)
        // Activities built separately do not pass results to each other here, so the search's
        // result code and intent are handed to main by hand; the home tab then flies to the first
        // result at altitude 300.
        shadowOf(main).receiveResult(request.intent, shadowOf(search).resultCode, shadowOf(search).resultIntent)
        assertEquals("javascript:flyToPositionNotOpenPano('{\"latitude\":${expected[0].latitude}, \"longitude\":${expected[0].longitude}, " +
                "\"altitude\": 300}')", home.mBinding.webView.url())
    }

    private fun search() = Robolectric.buildActivity(SearchActivity::class.java,
        Intent(app, SearchActivity::class.java).putExtra(Constants.KEY_EXTRA, 0)).setup().get()

    @Test
    fun theSearchButtonAsksForAKeywordThenSearches() {
        val search = search()
        search.findViewById<View>(R.id.searchBtn)!!.performClick()
        // With an empty input the button only toasts and does not search.
        assertEquals("请输入搜索地点", ShadowToast.getTextOfLatestToast())
        search.mBinding.searchInput.setText("广场")
        search.findViewById<View>(R.id.searchBtn)!!.performClick()
        assertTrue(waitUntil { search.mViewModel.searchList.size > 1 })
        // More than one result must arrive, and the first must have 中国 as its country.
        assertEquals("中国", search.mViewModel.searchList[0].country)
    }

    @Test
    fun theRecommendTabsOpenStreetViewsForThoseAllowed() {
        login("wx_d_tabs")
        val search = search()
        assertEquals(listOf("网友老家街景", "全球街景推荐"), (0..1).map { search.mBinding.tabLayout.getTabAt(it)!!.text })
        // recommendFragments holds each tab's fragment in frag: index 0 the hometown list, index 1
        // the abroad list.
        val hometown = (search.recommendFragments[0].frag as RecommendHometownFragment).mBinding.recyclerView
        hometown.click(0)
        // A logged-in user who is not a VIP is sent to MemberActivity by a hometown row.
        assertEquals(MemberActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        search.mBinding.tabLayout.getTabAt(1)!!.select()
        val abroad = search.recommendFragments[1].frag as RecommendAbroadFragment
        abroad.mBinding.recyclerView.click(0)
        // The expected URL is built from the tapped abroad row's coordinates, longitude first.
        val first = abroad.mViewModel.streetViewList[0]
        assertEquals("http://localhost:9999/web/panorama/google.html?longitude=${first.longitude}&latitude=${first.latitude}",
            shadowOf(app).nextStartedActivity.getStringExtra("KEY_EXTRA"))
        // The first abroad row without a pano; indexOfFirst gives -1 if every row has one, and the
        // click then fails.
        val none = abroad.mViewModel.streetViewList.indexOfFirst { !it.hasPano }
        abroad.mBinding.recyclerView.click(none)
        assertEquals("此处无街景", ShadowToast.getTextOfLatestToast())
        vip("wx_d_tabs")
        hometown.click(0)
        val town = (search.recommendFragments[0].frag as RecommendHometownFragment).mViewModel.hometownList[0]
        // After buying, the same hometown row opens the Baidu page with its panoId and crs=gcj02.
        assertEquals("http://localhost:9999/web/baidu/baidu.html?longitude=${town.longitude}&latitude=${town.latitude}&panoId=${town.panoId}&crs=gcj02",
            shadowOf(app).nextStartedActivity.getStringExtra("KEY_EXTRA"))
    }

    /**
     * Builds StreetViewActivity with the page URL under KEY_EXTRA.
     */
    private fun streetView(url: String) = Robolectric.buildActivity(StreetViewActivity::class.java,
        Intent(app, StreetViewActivity::class.java).putExtra("KEY_EXTRA", url)).setup().get()

    @Test
    fun theStreetViewLoadsItsPageOffersMembershipToANonVipAndGoesBack() {
        val url = "http://localhost:9999/web/panorama/google.html?longitude=2.2945&latitude=48.8584"
        val back = streetView(url)
        // The URL from the extra is loaded unchanged, and the back button finishes the screen.
        assertEquals(url, back.mBinding.webView.url())
        back.mBinding.backButton.performClick()
        assertTrue(back.isFinishing)
        login("wx_d_street")
        val street = streetView(url)
        // Once the logged-in user's packages have arrived, five seconds of looper time bring up
        // the join-member popup.
        assertTrue(waitUntil { street.mViewModel.vipPkg.isNotEmpty() })
        shadowOf(street.mainLooper).idleFor(Duration.ofMillis(5000))
        val popup = ShadowDialog.getLatestDialog() as JoinMemberPopup
        // Tapping the popup's first text opens MemberActivity and finishes the street view.
        popup.mBinding.textOne.performClick()
        assertEquals(MemberActivity::class.java.name, shadowOf(street).nextStartedActivity.component!!.className)
        assertTrue(street.isFinishing)
    }
}
