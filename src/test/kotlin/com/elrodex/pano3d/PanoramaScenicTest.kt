/*
 * Walks the panorama tab, the domestic and global region fragments, the region picker, and the
 * scenic list, search and detail screens, against a local backend started once for the class.
 * Helpers build activities with Serializable extras, tap rows once they are laid out, pull
 * SmartRefreshLayout lists only after the last pull has settled, and read the next started screen
 * together with one extra. The list counts show pages of twenty: 20, 40, then 45 when the last
 * page holds five. The member popup is checked against Constants.CHECK_VIP_DELAY by holding the
 * looper clock, with the VIP packages either loaded or kept away through TestBackend.down.
 */
package com.elrodex.pano3d

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.RecyclerView
import com.elrodex.common.model.Constants
import com.elrodex.common.model.State
import com.elrodex.common.model.repo.UserRepo
import com.elrodex.common.model.resp.Region
import com.elrodex.common.model.resp.Scenic
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.helper.switchFragment
import com.elrodex.pano3d.view.MainActivity
import com.elrodex.pano3d.view.home.DomesticFragment
import com.elrodex.pano3d.view.home.GlobalFragment
import com.elrodex.pano3d.view.home.PanoramaFragment
import com.elrodex.pano3d.view.misc.JoinMemberPopup
import com.elrodex.pano3d.view.pano.PanoDetailActivity
import com.elrodex.pano3d.view.scenic.GlobalRegionScenicFragment
import com.elrodex.pano3d.view.scenic.GlobalScenicListActivity
import com.elrodex.pano3d.view.scenic.RegionPickupActivity
import com.elrodex.pano3d.view.scenic.RegionScenicListActivity
import com.elrodex.pano3d.view.scenic.ScenicDetailActivity
import com.elrodex.pano3d.view.scenic.ScenicSearchActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import java.io.Serializable
import java.time.Duration

/** The panorama tab, the region and scenic screens, as a user drives them. */
@RunWith(RobolectricTestRunner::class)
class PanoramaScenicTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = TestBackend.ensureStarted()
    }

    /**
     * A getter, so each use reads the application of the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    private fun main(): MainActivity {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun login() {
        // One fixed openid, so every test here that logs in uses the same user.
        SPUtil.user = UserRepo.getInstance("com.elrodex.pano3d")!!.loginByWeChat("wx_f.n1", "").blockingFirst().data
    }

    /**
     * Each pair is put as a Serializable extra on an intent for c, then the activity is set up and
     * returned.
     */
    private fun <A : Activity> start(c: Class<A>, vararg extras: Pair<String, Serializable>): A =
        Robolectric.buildActivity(c, Intent(app, c).apply { extras.forEach { putExtra(it.first, it.second) } }).setup().get()

    private fun RecyclerView.tap(position: Int) {
        // Waits until the row at position has a view holder, that is, its data has arrived and
        // been laid out.
        assertTrue(waitUntil { findViewHolderForAdapterPosition(position) != null })
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** As a user pulls, once the last pull's spinner has gone: up for more (or down to refresh). */
    private fun SmartRefreshLayout.pull(more: Boolean = true) {
        // A new pull starts only once the last one is back to None, and autoLoadMore or
        // autoRefresh must report that it started.
        assertTrue(waitUntil { state == RefreshState.None })
        assertTrue(if (more) autoLoadMore() else autoRefresh())
    }

    /** The screen the activity started last, and its extra under key. */
    private fun Activity.started(key: String = Constants.KEY_EXTRA): Pair<String, Any?> =
        shadowOf(this).nextStartedActivity.let { it.component!!.className to it.extras?.get(key) }

    @Test
    fun panoramaTabPagesAndOpensTheDetail() {
        login()
        val main = main()
        main.findViewById<View>(R.id.navigation_panorama)!!.performClick()
        shadowOf(main.mainLooper).idle()
        val tab = main.supportFragmentManager.fragments.single { it.isVisible } as PanoramaFragment
        val list = tab.mViewModel.panoList
        // Pages of twenty: 20 after the first load, 40 after one pull up, 45 after the second, as
        // the last page has five.
        assertTrue(waitUntil { list.size == 20 })
        tab.mBinding.refreshLayout.pull()
        assertTrue(waitUntil { list.size == 40 })
        tab.mBinding.refreshLayout.pull()
        assertTrue(waitUntil { list.size == 45 })
        tab.mBinding.refreshLayout.pull() // past the last page: nothing more
        // A pull past the last page settles back to None with the list still at 45.
        assertTrue(waitUntil { tab.mBinding.refreshLayout.state == RefreshState.None })
        assertEquals(45, list.size)
        tab.mBinding.refreshLayout.pull(false)
        // A pull down reloads from the first page, so the list drops back to 20 rather than
        // keeping 45.
        assertTrue(waitUntil { list.size == 20 })
        tab.mBinding.recyclerView.tap(1)
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PanoDetailActivity::class.java.name, opened.component!!.className)
        TestBackend.down { // the popup comes without a package when the packages do not come
            // Built from the same intent the panorama tab started, while the backend gives no
            // packages.
            val early = Robolectric.buildActivity(PanoDetailActivity::class.java, opened).setup().get()
            shadowOf(early.mainLooper).idleFor(Duration.ofMillis(Constants.CHECK_VIP_DELAY))
            assertTrue(ShadowDialog.getLatestDialog() is JoinMemberPopup)
        }
        // The dialogs of the screen built while the backend was down are cleared, so the checks
        // below see only the new screen's.
        ShadowDialog.reset()
        val controller = Robolectric.buildActivity(PanoDetailActivity::class.java, opened).setup()
        val detail = controller.get()
        // The detail shows the tapped row's title and loads its url in webBar.
        assertEquals(list[1].title, detail.mBinding.labelView.text)
        assertEquals(list[1].url, shadowOf(detail.mBinding.webBar).lastLoadedUrl)
        repeat(2000) { if (detail.mMemberViewModel.vipPkg.isEmpty()) Thread.sleep(5).also { shadowOf(detail.mainLooper).idle() } } // packages, clock held
        controller.pause().resume() // the delay starts again, and one popup comes
        // Just short of the delay no popup shows; the last 100 ms bring exactly one, so pausing
        // and resuming did not leave a second timer running.
        shadowOf(detail.mainLooper).idleFor(Duration.ofMillis(Constants.CHECK_VIP_DELAY - 100))
        assertFalse(ShadowDialog.getLatestDialog() is JoinMemberPopup)
        shadowOf(detail.mainLooper).idleFor(Duration.ofMillis(100))
        assertTrue(ShadowDialog.getLatestDialog() is JoinMemberPopup && ShadowDialog.getLatestDialog().isShowing)
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is JoinMemberPopup })
        detail.mBinding.iconView.performClick()
        // The icon finishes the detail screen.
        assertTrue(detail.isFinishing)
    }

    @Test
    fun domesticFragmentShowsRegionsAndOpensTheirScreens() {
        login()
        val main = main()
        val f = DomesticFragment.newInstance()
        // The domestic fragment is swapped in from the active fragment with switchFragment, and
        // the looper is idled so the change is applied.
        main.switchFragment(main.activeFragment, f)
        shadowOf(main.mainLooper).idle()
        // The backend gives 8 hot regions and 12 in the full list, and the full list must arrive
        // sorted by count, highest first.
        assertTrue(waitUntil { f.mViewModel.hotRegion.size == 8 && f.mViewModel.allRegion.size == 12 })
        val all = f.mViewModel.allRegion
        assertEquals(all.sortedByDescending { it.count }, all)
        f.mBinding.topList.tap(0)
        // The first hot row opens the region list with Region(1, "北京", "", 0) as its extra.
        assertEquals(RegionScenicListActivity::class.java.name to Region(1, "北京", "", 0), main.started())
        f.mBinding.bottomList.tap(0)
        assertEquals(RegionScenicListActivity::class.java.name to all[0], main.started())
        f.mBinding.titleView.performClick()
        // The title opens the picker with EXTRA_TYPE domestic, and the footer opens the scenic
        // search.
        assertEquals(RegionPickupActivity::class.java.name to "domestic", main.started("EXTRA_TYPE"))
        f.mBinding.footerText.performClick()
        assertEquals(ScenicSearchActivity::class.java.name, main.started().first)
    }

    @Test
    fun globalFragmentShowsCountriesAndOpensTheirScreens() {
        login()
        val main = main()
        val f = GlobalFragment.newInstance()
        main.switchFragment(main.activeFragment, f)
        shadowOf(main.mainLooper).idle()
        assertTrue(waitUntil { f.mViewModel.allRegion.size == 9 })
        // Six hot countries in this order, and nine in the full list sorted by count.
        assertEquals(listOf("日本", "韩国", "法国", "意大利", "英国", "美国"), f.mViewModel.hotRegion.map { it.name })
        val all = f.mViewModel.allRegion
        assertEquals(all.sortedByDescending { it.count }, all)
        var changes = 0
        // The observer counts onChanged calls, so the reload below can be seen to notify the top
        // list's adapter.
        f.mBinding.topList.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onChanged() { changes++ }
        })
        f.loadData(true) // loaded again, the lists are replaced
        assertTrue(waitUntil { changes > 0 })
        // Reloading does not append: the lists still hold nine and six regions.
        assertEquals(9 to 6, all.size to f.mViewModel.hotRegion.size)
        f.mBinding.topList.tap(0)
        // A hot country opens GlobalScenicListActivity with that region as its extra, as does a
        // row of the full list.
        assertEquals(GlobalScenicListActivity::class.java.name to f.mViewModel.hotRegion[0], main.started())
        f.mBinding.bottomList.tap(0)
        assertEquals(GlobalScenicListActivity::class.java.name to all[0], main.started())
        f.mBinding.rootList.performClick()
        // The root list opens the picker with EXTRA_TYPE abroad.
        assertEquals(RegionPickupActivity::class.java.name to "abroad", main.started("EXTRA_TYPE"))
    }

    @Test
    fun regionPickupShowsSectionsAndHotRegions() {
        login()
        // type, rows (regions and their letters), the first region (letter B, or A), the hot regions' ids
        for ((type, rows, first, hotIds) in listOf(listOf("domestic", 12 + 7, Region(1, "北京", "", 0), 1..12),
            listOf("abroad", 22 + 13, Region(2016, "爱丁堡", "", 0), 1001..1009))) {
            // Each type starts the picker with EXTRA_MY_REGION 未知; domestic has 12 regions under 7
            // letters, so 19 rows, and row 0 is a letter, which is why row 1 is the first region.
            val pickup = start(RegionPickupActivity::class.java, "EXTRA_TYPE" to type as String, "EXTRA_MY_REGION" to "未知")
            val hot = pickup.mBinding.secondList
            assertTrue(waitUntil { hot.adapter!!.itemCount == 8 })
            assertEquals(rows, pickup.mBinding.firstList.adapter!!.itemCount)
            pickup.mBinding.firstList.tap(1)
            assertEquals(RegionScenicListActivity::class.java.name to first, pickup.started())
            // The eighth hot row opens a region whose id lies in the hot id range given for the
            // type.
            hot.tap(7)
            val (screen, region) = pickup.started()
            assertEquals(RegionScenicListActivity::class.java.name, screen)
            assertTrue((region as Region).id in hotIds as IntRange)
            // The filter row opens the scenic search.
            pickup.mBinding.filterRow.performClick()
            assertEquals(ScenicSearchActivity::class.java.name, pickup.started().first)
        }
    }

    @Test
    fun regionScenicListPagesToTheLastPage() {
        // Region 1 pages like the panorama tab: 20, then 40, then 45.
        val list = start(RegionScenicListActivity::class.java, Constants.KEY_EXTRA to Region(1, "北京", "", 0))
        val scenics = list.mViewModel.scenicList
        assertTrue(waitUntil { scenics.size == 20 })
        list.mBinding.refreshLayout.pull()
        assertTrue(waitUntil { scenics.size == 40 })
        list.mBinding.refreshLayout.pull()
        assertTrue(waitUntil { scenics.size == 45 })
        list.mBinding.listView.tap(2)
        // The third row opens ScenicDetailActivity with that same scenic under EXTRA_SCENIC.
        assertEquals(ScenicDetailActivity::class.java.name to scenics[2], list.started("EXTRA_SCENIC"))
    }

    @Test
    fun globalScenicListHasATabPerRegion() {
        // No stored position, which the pull-down check below relies on.
        SPUtil.myPosition = null
        val controller = Robolectric.buildActivity(GlobalScenicListActivity::class.java,
            Intent(app, GlobalScenicListActivity::class.java).putExtra(Constants.KEY_EXTRA, Region(1001, "日本", "", 0))).setup()
        val list = controller.get()
        // Region 1001 yields three tabs, named 东京, 京都 and 大阪; clicking tab 1 moves the pager to
        // page 1.
        assertTrue(waitUntil { list.mBinding.tabLayout.tabCount == 3 })
        assertEquals(listOf("东京", "京都", "大阪"), (0 until 3).map { list.mBinding.tabLayout.getTabAt(it)!!.text })
        list.mBinding.tabLayout.getTabAt(1)!!.view.performClick()
        assertEquals(1, list.mBinding.viewPager.currentItem)
        // each region's page lists its own spots (a spot's id is its region's id * 100 + n)
        for ((tab, city) in listOf(0 to 2001, 1 to 2002)) {
            val spots = (list.regionFragments[tab].frag as GlobalRegionScenicFragment).mViewModel.scenicList
            assertTrue(waitUntil { spots.isNotEmpty() })
            // id / 100 is integer division, so a spot with id 200103 belongs to 2001, the first
            // tab's region.
            assertTrue(spots.all { it.id / 100 == city })
        }
        // with no stored position, a pull down loads the first page again
        val first = list.regionFragments[1].frag as GlobalRegionScenicFragment
        // A copy of the list before the pull, to compare against afterwards.
        val spots = first.mViewModel.scenicList.toList()
        val states = mutableListOf<State>()
        // Records every state the pull passes through, so the LOADING step can be checked after it
        // has passed.
        first.mViewModel.state.observeForever { states += it }
        first.mBinding.refreshLayout.pull(false)
        assertTrue(waitUntil { first.mBinding.refreshLayout.state == RefreshState.None })
        assertTrue(State.LOADING in states)
        // Reloading the first page must leave the same spots, not a longer list.
        assertEquals(spots, first.mViewModel.scenicList)
        // turned, the screen comes back with its pages
        controller.recreate()
        // controller.get() returns the new instance after recreate, which must build its three
        // tabs again.
        assertTrue(waitUntil { controller.get().mBinding.tabLayout.tabCount == 3 })
    }

    @Test
    fun scenicSearchFindsPagesAndOpensTheDetail() {
        val search = start(ScenicSearchActivity::class.java)
        // An empty keyword only toasts and does not search.
        search.mBinding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        assertEquals("请输入要搜索的关键字", ShadowToast.getTextOfLatestToast())
        search.mBinding.keywordInput.setText("公园")
        search.mBinding.keywordInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val found = search.mViewModel.scenicList
        assertTrue(waitUntil { found.size == 20 })
        search.mBinding.refreshLayout.pull()
        // 20, then 39: the second page holds the last 19 matches.
        assertTrue(waitUntil { found.size == 39 })
        search.mBinding.resultList.tap(0)
        val (screen, scenic) = search.started("EXTRA_SCENIC")
        assertEquals(ScenicDetailActivity::class.java.name, screen)
        // The detail receives the first result; its url is compared with the list's first entry.
        assertEquals(found[0].url, (scenic as Scenic).url)
    }

    @Test
    fun scenicDetailLoadsThePageWithTheUsersCode() {
        // Built by hand with the test server's page for scenic 103.
        val scenic = Scenic(103, "颐和园", "", "", 0, "http://localhost:9999/web/scenic/scenic.html?id=103", 0F, "")
        val anonymous = start(ScenicDetailActivity::class.java, "EXTRA_SCENIC" to scenic)
        // With no user logged in, the page URL gains the c parameter
        // AUTHORIZATION_CODE_PLACEHOLDER, and no popup comes after the delay.
        assertEquals(scenic.url + "&c=AUTHORIZATION_CODE_PLACEHOLDER", shadowOf(anonymous.mBinding.webView).lastLoadedUrl)
        shadowOf(anonymous.mainLooper).idleFor(Duration.ofMillis(Constants.CHECK_VIP_DELAY))
        assertNull(ShadowDialog.getLatestDialog())
        login()
        TestBackend.down { // the popup comes without a package when the packages do not come
            val early = start(ScenicDetailActivity::class.java, "EXTRA_SCENIC" to scenic)
            shadowOf(early.mainLooper).idleFor(Duration.ofMillis(Constants.CHECK_VIP_DELAY))
            assertTrue(ShadowDialog.getLatestDialog() is JoinMemberPopup)
        }
        // The dialogs of the screen built while the backend was down are cleared, so the count
        // below sees only the new screen's.
        ShadowDialog.reset()
        val controller = Robolectric.buildActivity(ScenicDetailActivity::class.java,
            Intent(app, ScenicDetailActivity::class.java).putExtra("EXTRA_SCENIC", scenic)).setup()
        val detail = controller.get()
        // Logged in, the c parameter carries the user's authorizationCode.
        assertEquals(scenic.url + "&c=" + SPUtil.user!!.authorizationCode, shadowOf(detail.mBinding.webView).lastLoadedUrl)
        assertTrue(waitUntil { detail.mViewModel.vipPkg.isNotEmpty() }) // the packages arrive long before the delay
        controller.pause().resume().pause().resume() // the delay starts again, and one popup comes
        shadowOf(detail.mainLooper).idleFor(Duration.ofMillis(Constants.CHECK_VIP_DELAY))
        assertTrue(ShadowDialog.getLatestDialog() is JoinMemberPopup && ShadowDialog.getLatestDialog().isShowing)
        // After two pause and resume rounds and one full delay, exactly one popup has been shown.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is JoinMemberPopup })
    }
}
