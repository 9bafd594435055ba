/*
 * Checks four view models against the backend replacement, taking each expected value straight
 * from LvjiRepo calls that block on the first answer, so a list is compared with the same backend
 * data the view model fetched. Answers reach the view models on the main looper, so the tests
 * drive that looper themselves. The run helper checks that each action moves the state to LOADING
 * at once and then to DONE. TestBackend.down stands in for a dropped network so that a failing
 * request can be tested.
 */
package com.elrodex.pano3d

import android.os.Looper
import com.baidu.location.BDLocation
import com.baidu.mapapi.model.LatLng
import com.elrodex.common.BaseApp
import com.elrodex.common.model.LvjiRepo
import com.elrodex.common.model.State
import com.elrodex.common.model.resp.Region
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.model.data.RegionPickupUtils
import com.elrodex.pano3d.viewmodel.MainViewModel
import com.elrodex.pano3d.viewmodel.RegionPickupViewModel
import com.elrodex.pano3d.viewmodel.RegionScenicListViewModel
import com.elrodex.pano3d.viewmodel.ScenicSearchViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The view models' own rules, against the backend replacement. */
@RunWith(RobolectricTestRunner::class)
class ViewModelsTest {
    private val repo get() = LvjiRepo.getInstance("com.elrodex.pano3d")!!

    @Before
    fun setUp() {
        TestBackend.ensureStarted()
        // BaseApp.app has to be set before SPUtil.init is handed it, and both before any view
        // model is built.
        BaseApp.app = RuntimeEnvironment.getApplication()
        SPUtil.init(BaseApp.app)
    }

    /** Runs the main looper until the view model's state is DONE again. */
    private fun awaitDone(state: () -> State?) {
        // This is a wall-clock limit. The do-while idles at least once even when the state is
        // already DONE, and the final assert fails the test if ten seconds pass first.
        val end = System.currentTimeMillis() + 10000
        do {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        } while (state() != State.DONE && System.currentTimeMillis() < end)
        assertEquals(State.DONE, state())
    }

    /**
     * The action has to set LOADING synchronously. A call that fetches nothing, such as a load
     * past the last page, would fail this check, so such calls are made directly instead.
     */
    private fun <T> run(vm: T, state: T.() -> State?, act: T.() -> Unit) {
        vm.act()
        assertEquals(State.LOADING, vm.state())
        awaitDone { vm.state() }
    }

    @Test
    fun regionScenicListRefreshesAndPagesToTheLastPage() {
        val vm = RegionScenicListViewModel()
        val beijing = repo.getRegionList(1).blockingFirst().data.first { it.name == "北京" }
        vm.region.set(beijing)
        val here = LatLng(39.9, 116.4)
        run(vm, { state.value }) { refreshScenicList(here) }
        // This is ceiling division with 20 per page. For example, a count of 45 gives (45+19)/20 =
        // 3 pages, and the later sizes are then 40 and 45.
        assertEquals((beijing.count + 19) / 20, vm.pageCount)
        assertEquals(20, vm.scenicList.size)
        val sizes = (2..vm.pageCount).map {
            run(vm, { state.value }) { loadMoreScenicList(here) }
            vm.scenicList.size
        }
        // This list has two entries only if Beijing has exactly three pages, so the assertion also
        // pins down the backend's count.
        assertEquals(listOf(40, beijing.count), sizes)
        // past the last page nothing is fetched
        vm.loadMoreScenicList(here)
        assertEquals(State.DONE, vm.state.value)
        assertEquals(beijing.count, vm.scenicList.size)
        assertEquals(vm.pageCount, vm.pageIndex)
        run(vm, { state.value }) { refreshScenicList(here) }
        assertEquals(20, vm.scenicList.size)
    }

    @Test
    fun scenicSearchClearsOnRefreshAndAppendsMore() {
        val vm = ScenicSearchViewModel()
        vm.keyword.set("园")
        val all = repo.searchScenic("园", "code").blockingFirst().data
        run(vm, { state.value }) { searchScenic() }
        assertEquals(all.map { it.id }, vm.scenicList.map { it.id })
        assertEquals(false, vm.notSearchYet.get())
        run(vm, { state.value }) { searchMyScenic(true) }
        assertEquals(20, vm.scenicList.size)
        // a failed load-more leaves its page to the next one
        TestBackend.down {
            vm.searchMyScenic(false)
            assertTrue(waitUntil { vm.state.value == State.ERROR })
        }
        val sizes = (1..3).map {
            run(vm, { state.value }) { searchMyScenic(false) }
            vm.scenicList.size
        }
        // page 4 is past the end: nothing is added
        assertEquals(listOf(40, all.size, all.size), sizes)
        assertTrue(vm.scenicList.all { it.name.contains("园") })
        run(vm, { state.value }) { searchMyScenic(true) }
        assertEquals(20, vm.scenicList.size)
        vm.keyword.set("没有这个景区")
        run(vm, { state.value }) { searchMyScenic(true) }
        // A keyword that matches nothing still ends in DONE, with the list emptied by the refresh.
        assertEquals(0, vm.scenicList.size)
    }

    @Test
    fun regionPickupListsTheBackendsRegionsAndHotOnes() {
        val vm = RegionPickupViewModel()
        val domestic = repo.getRegionList(1).blockingFirst().data
        // The "id name" strings are compared sorted, so grouping and order don't matter. The order
        // of the groups by first letter is checked separately below.
        assertEquals(domestic.map { "${it.id} ${it.name}" }.sorted(),
            vm.allRegion.flatMap { it.region }.map { "${it.id} ${it.name}" }.sorted())
        // Abroad regions are gathered country by country from the second list and then flattened.
        val abroad = repo.getRegionList(2).blockingFirst().data.flatMap { repo.getRegionListByCountry(it.id).blockingFirst().data }
        assertEquals(abroad.map { "${it.id} ${it.name}" }.sorted(),
            RegionPickupUtils().getAbroadRegionList().flatMap { it.region }.map { "${it.id} ${it.name}" }.sorted())
        assertEquals(vm.allRegion.map { it.firstLetter }.sorted(), vm.allRegion.map { it.firstLetter })
        run(vm, { state.value }) { loadHotRegion() }
        assertEquals(repo.getDomesticHotCity().blockingFirst().data, vm.hotRegion.toList())
        run(vm, { state.value }) { loadHotRegionAbroad() }
        val countries = repo.getRegionList(2).blockingFirst().data
        // More than eight countries are needed, so that picking eight is a real choice.
        assertTrue(countries.size > 8) // eight of them, picked at random
        assertEquals(8, vm.hotRegionAbroad.size)
        assertTrue(countries.containsAll(vm.hotRegionAbroad))
    }

    @Test
    fun mainViewModelReverseGeocodesTheLocation() {
        val vm = MainViewModel()
        vm.isLocating.value = true
        vm.getMyAddress(BDLocation(31.22, 121.48, BDLocation.TypeGpsLocation))
        val end = System.currentTimeMillis() + 5000
        while (vm.myCity.value == null && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertEquals("上海", vm.myCity.value)
        assertEquals("上海市", vm.myAddress.get()!!.address)
        assertEquals(false, vm.isLocating.value)
        // a second lookup gets an answer too
        vm.getMyAddress(BDLocation(39.91, 116.40, BDLocation.TypeGpsLocation))
        // At 39.91, 116.40 the nearest entry is Beijing (39.9042, 116.4074).
        assertTrue(waitUntil { vm.myCity.value == "北京" })
    }
}
