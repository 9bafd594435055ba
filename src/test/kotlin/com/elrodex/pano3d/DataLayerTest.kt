/*
 * Calls the repositories directly against the test backend, blocking on the first emission of each
 * observable, and checks how their replies relate. It covers regions and cities, paged scenic
 * spots and search, panoramas and street views, place search, WeChat login and user info, VIP
 * packages with unpaid prepay, and SPUtil persistence. setUp runs before every test. It makes sure
 * the backend is up, points BaseApp.app and SPUtil at this test's application, and logs out, so no
 * stored user carries over from another test.
 */
package com.elrodex.pano3d

import android.app.Application
import org.robolectric.RuntimeEnvironment
import com.elrodex.common.BaseApp
import com.elrodex.common.model.LvjiRepo
import com.elrodex.common.model.data.RegionFilter
import com.elrodex.common.model.repo.UserRepo
import com.elrodex.common.utils.SPUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val app: Application = RuntimeEnvironment.getApplication()
    private val repo get() = LvjiRepo.getInstance("com.elrodex.pano3d")!!

    @Before
    fun setUp() {
        TestBackend.ensureStarted()
        BaseApp.app = app
        SPUtil.init(app)
        SPUtil.logout()
    }

    /**
     * The backend returns the same user for the same openId, which the login test checks.
     */
    private fun login(openId: String) =
        UserRepo.getInstance("com.elrodex.pano3d")!!.loginByWeChat("$openId.n1", "sign").blockingFirst().data

    @Test
    fun regionsAndCities() {
        val domestic = repo.getRegionList(regionType = 1).blockingFirst().data
        val abroad = repo.getRegionList(2).blockingFirst().data
        assertTrue(domestic.isNotEmpty() && abroad.isNotEmpty())
        // The domestic and foreign lists share no region id. Every hot city must be a domestic
        // region with the same id and name.
        assertTrue(domestic.none { d -> abroad.any { it.id == d.id } })
        val hot = repo.getDomesticHotCity().blockingFirst().data
        assertTrue(hot.isNotEmpty() && hot.all { h -> domestic.any { it.id == h.id && it.name == h.name } })
        // Takes the first foreign region that has sub-regions; first throws if none has any.
        val country = abroad.first { repo.getRegionListByCountry(it.id).blockingFirst().data.isNotEmpty() }
        val city = repo.getRegionListByCountry(country.id).blockingFirst().data.first()
        assertTrue(abroad.none { it.id == city.id })
    }

    @Test
    fun scenicSpotsPageByRegionAndKeyword() {
        // The domestic region with the most scenic spots, so that there are several pages of 20.
        val region = repo.getRegionList(1).blockingFirst().data.maxByOrNull { it.count }!!
        val filter = RegionFilter(region.id, "code", 1, 39.9, 116.4)
        val first = repo.getScenicByRegion(filter, 1, 20).blockingFirst().data
        // Pages round up. For example, 45 spots give (45 + 19) / 20 = 3 pages, and the last page
        // holds 45 - 20 * 2 = 5.
        assertEquals((region.count + 19) / 20, first.pages)
        assertTrue(first.pages > 1 && first.list.size == 20 && first.list.all { it.url.isNotEmpty() })
        // Spots are ordered by distance, nearest first.
        assertTrue(first.list.zipWithNext().all { (a, b) -> a.distance <= b.distance })
        val last = repo.getScenicByRegion(filter, first.pages, 20).blockingFirst().data.list
        assertEquals(region.count - 20 * (first.pages - 1), last.size)

        // A one-character keyword taken from a known name is sure to match at least that spot.
        val keyword = first.list.first().name.take(1)
        val page1 = repo.searchScenicOfPage(1, keyword).blockingFirst().data.data
        assertTrue(page1.isNotEmpty() && page1.all { it.name.contains(keyword) })
        assertTrue(repo.searchScenic(keyword, "code").blockingFirst().data.all { it.name.contains(keyword) })
    }

    @Test
    fun panoramasPageByTwentyAndStreetViews() {
        val first = repo.getPanoramaList(1).blockingFirst().data
        assertEquals(20, first.videos.size)
        val second = repo.getPanoramaList(2).blockingFirst().data.videos
        // Page 2 repeats no panorama of page 1.
        assertTrue(second.none { s -> first.videos.any { it.id == s.id } })
        assertTrue(repo.getStreetViewList().blockingFirst().data.isNotEmpty())
        assertTrue(repo.getHometownCollection().blockingFirst().data.isNotEmpty())
    }

    @Test
    fun placeSearchGivesCoordinates() {
        val home = repo.getHometownCollection().blockingFirst().data.first()
        val found = repo.searchByBaidu(home.title.take(2)).blockingFirst().locations
        val abroad = repo.getStreetViewList().blockingFirst().data.first()
        val foundAbroad = repo.searchByGoogle(abroad.title.take(3)).blockingFirst().locations
        // Either search may come back empty, but every location found has non-zero coordinates. A
        // made-up name finds nothing.
        assertTrue(found.isNotEmpty() || foundAbroad.isNotEmpty())
        assertTrue((found + foundAbroad).all { it.latitude != 0.0 && it.longitude != 0.0 })
        assertTrue(repo.searchByGoogle("no-such-place-xyz").blockingFirst().locations.isEmpty())
    }

    @Test
    fun weChatLoginUserInfoAndHeaders() {
        assertEquals(401, repo.userInfo.blockingFirst().code) // logged out: the userId header is "null"
        val user = login("wx_alice")
        // Logging in twice with one openId yields the same userId.
        assertEquals(user.userId, login("wx_alice").userId)
        // userInfo answers for whichever user SPUtil holds, so switching the stored user switches
        // the reply.
        SPUtil.user = user
        assertEquals(user.userId, repo.userInfo.blockingFirst().data.userId)
        SPUtil.user = login("wx_bob")
        assertTrue(repo.userInfo.blockingFirst().data.userId != user.userId)
    }

    @Test
    fun vipPackagesAndUnpaidPrepay() {
        SPUtil.user = login("wx_carol")
        val goods = repo.getVipPkg(0).blockingFirst().data.goods
        assertTrue(goods.isNotEmpty())
        val ali = repo.prepayByAli(goods[0].id.toString()).blockingFirst()
        // The Alipay pay URL contains its trade number, and the WeChat signature repeats the
        // prepay id.
        assertTrue(ali.data.payUrl.contains(ali.data.tradeNo))
        val wx = repo.prepayByWechat(goods[0].id.toString()).blockingFirst()
        assertEquals(200, wx.code)
        assertEquals(wx.data.prepayId, wx.data.signature.prepayid)
        // A prepay that is never paid leaves the user without VIP.
        assertTrue(!repo.userInfo.blockingFirst().data.isVIP())
    }

    @Test
    fun spUtilKeepsTheUserAcrossARestartUntilLogout() {
        val user = login("wx_dave")
        SPUtil.user = user
        SPUtil.init(app) // as a new process would
        assertEquals(user.userId, SPUtil.user!!.userId)
        // The restored user is also published through userLive.
        assertEquals(user.userId, SPUtil.userLive.value!!.userId)
        SPUtil.logout()
        // After logout a fresh init finds no stored user.
        SPUtil.init(app)
        assertNull(SPUtil.user)
    }
}
