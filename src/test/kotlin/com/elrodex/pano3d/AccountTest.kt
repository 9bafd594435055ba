/*
 * Drives the real account activities under Robolectric against a backend started once for the
 * class. Helpers click views, then idle the main looper, so that posted work, dialogs and started
 * activities are visible before each assertion. Signed-in state lives in SPUtil.user, which
 * loggedIn() fills with a fresh backend user and several tests clear or check. Steps that wait on
 * network replies are asserted through waitUntil. PayStandIn.paid is switched on for one test and
 * reset in finally, so the other tests see unpaid orders.
 */
package com.elrodex.pano3d

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.IconLabelBinding
import com.elrodex.common.model.Constants
import com.elrodex.common.model.data.VipPkg
import com.elrodex.common.model.repo.UserRepo
import com.elrodex.common.model.resp.Panorama
import com.elrodex.common.model.resp.Scenic
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.view.LoginActivity
import com.elrodex.pano3d.view.MainActivity
import com.elrodex.pano3d.view.home.ProfileFragment
import com.elrodex.pano3d.view.misc.AboutActivity
import com.elrodex.pano3d.view.misc.InAppBrowserActivity
import com.elrodex.pano3d.view.misc.JoinMemberPopup
import com.elrodex.pano3d.view.misc.JoinMemberSuccessPopup
import com.elrodex.pano3d.view.misc.LogoutPopup
import com.elrodex.pano3d.view.misc.MemberActivity
import com.elrodex.pano3d.view.misc.PraisePopup
import com.elrodex.pano3d.view.misc.SettingActivity
import com.elrodex.pano3d.view.pano.PanoDetailActivity
import com.elrodex.pano3d.view.pano.StreetViewActivity
import com.elrodex.pano3d.view.scenic.ScenicDetailActivity
import com.qiyukf.unicorn.api.Unicorn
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
import pay.PayStandIn
import java.time.Duration

/** Login, the profile tab, the settings and the membership, as a user drives them. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = TestBackend.ensureStarted()
    }

    /**
     * A getter rather than a stored value, so each access returns the application Robolectric set
     * up for the test being run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** A new WeChat user (the backend makes one per openId), signed in and stored. */
    private fun loggedIn() = UserRepo.getInstance("com.elrodex.pano3d")!!
        .loginByWeChat("wx_e${System.nanoTime()}.n1", "").blockingFirst().data.also { SPUtil.user = it }

    /**
     * Grants the permissions before MainActivity is built, so it starts with them already held. It
     * then taps the profile tab and idles the looper so the fragment transaction commits. single
     * throws unless exactly one ProfileFragment is attached.
     */
    private fun profile(): ProfileFragment {
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.navigation_profile)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return main.supportFragmentManager.fragments.single { it is ProfileFragment } as ProfileFragment
    }

    /**
     * Idles before the click so the list has laid out its view holders; otherwise
     * findViewHolderForAdapterPosition gives null and the !! throws. Idles after it so the click's
     * posted work runs.
     */
    private fun RecyclerView.click(position: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Reads the selection state the adapter set on that row's view; the row must already be laid
     * out.
     */
    private fun RecyclerView.selected(position: Int) = findViewHolderForAdapterPosition(position)!!.itemView.isSelected

    /** The class of the screen that action starts, if any. */
    private fun started(action: () -> Unit): String? {
        // Clearing first keeps an activity started by earlier steps from being reported as this
        // action's.
        shadowOf(app).clearNextStartedActivities()
        action()
        shadowOf(Looper.getMainLooper()).idle()
        // Null when nothing was started, which callers assert for clicks that only show a toast or
        // dialog.
        return shadowOf(app).nextStartedActivity?.component?.className
    }

    @Test
    fun weChatLoginStoresTheUserAndTheProfileShowsIt() {
        val profile = profile()
        // Logged out, the nickname shows the placeholder text.
        assertEquals("未登录", profile.mBinding.nicknameView.text)
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        // On the default channel the agreement box is hidden, so a tap on the login container goes
        // straight to login.
        assertFalse(login.mBinding.agreeCheckBox.isShown)
        login.mBinding.loginContainer.performClick()
        // The login screen finishes once the backend has answered and the user is stored.
        assertTrue(waitUntil { login.isFinishing })
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast())
        val user = SPUtil.user!!
        assertTrue(user.openId.isNotEmpty())
        // The profile fragment created before login shows the new user without being rebuilt.
        assertEquals(user.nickName, profile.mBinding.nicknameView.text)
        assertEquals("您的出行私人导游", profile.mBinding.vipTextView.text)
        assertTrue(profile.mBinding.avatarView.drawable != null)
    }

    @Test
    fun onTheHuaweiChannelTheAgreementMustBeTicked() {
        // Rewriting the package's metadata before the activity is built makes it read huawei as
        // its CHANNEL.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).applicationInfo!!.metaData =
            Bundle().apply { putString("CHANNEL", "huawei") }
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        assertTrue(login.mBinding.agreeCheckBox.isShown)
        // Unticked, the first tap only shows the agreement toast and logs nobody in.
        login.mBinding.loginContainer.performClick()
        assertEquals("请先阅读并同意《用户协议》和《隐私政策》", ShadowToast.getTextOfLatestToast())
        login.mBinding.agreeCheckBox.performClick()
        login.mBinding.loginContainer.performClick()
        assertTrue(waitUntil { SPUtil.user != null })
    }

    @Test
    fun theProfileRowsLeadWhereTheySay() {
        val rows = profile().mBinding.listView
        // logged out, the member centre and the service lead to the login first
        assertEquals(LoginActivity::class.java.name, started { rows.click(0) })
        assertEquals(LoginActivity::class.java.name, started { rows.click(1) })
        // After login the same rows, in the same fragment, lead to different places.
        val user = loggedIn()
        assertEquals(MemberActivity::class.java.name, started { rows.click(0) })
        // Cleared so the title checked below can only come from this click.
        Unicorn.lastTitle = null
        // The customer-service row opens no activity; instead it hands the user's id, token and
        // nickname to Unicorn.
        assertNull(started { rows.click(1) })
        assertEquals("专属人工客服", Unicorn.lastTitle)
        assertEquals(user.userId.toString(), Unicorn.userInfo.userId)
        assertEquals(user.token, Unicorn.userInfo.authToken)
        assertTrue(Unicorn.userInfo.data.contains(user.nickName))
        // Row 2 starts nothing but shows the praise dialog.
        rows.click(2)
        assertTrue((ShadowDialog.getLatestDialog() as PraisePopup).isShowing)
        assertEquals(SettingActivity::class.java.name, started { rows.click(3) })
    }

    @Test
    fun theSettingsOpenTheDocsAndLogOut() {
        loggedIn()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        val rows = settings.mBinding.recyclerView
        // Rows 0 and 1 start the in-app browser. The browser is built from the captured intent so
        // its title and the URL its web view loaded can be read; the page name carries the row
        // number.
        for ((row, title) in listOf(0 to "用户协议", 1 to "隐私政策")) {
            shadowOf(app).clearNextStartedActivities()
            rows.click(row)
            val intent = shadowOf(app).nextStartedActivity
            val browser = Robolectric.buildActivity(InAppBrowserActivity::class.java, intent).setup().get()
            assertEquals(title, browser.mBinding.pageTitleBar.labelView.text)
            assertEquals("http://www.docs-host.example/docs/pano3d_10$row.html", shadowOf(browser.mBinding.webView).lastLoadedUrl)
        }
        shadowOf(app).clearNextStartedActivities()
        rows.click(2)
        val about = Robolectric.buildActivity(AboutActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        assertEquals("关于我们", about.mBinding.pageTitleBar.labelView.text)
        // Row 3 while logged in shows the logout popup. Tapping its label clears the user and
        // finishes the settings screen.
        rows.click(3)
        (ShadowDialog.getLatestDialog() as LogoutPopup).mBinding.label.performClick()
        assertNull(SPUtil.user)
        assertEquals("账号已注销", ShadowToast.getTextOfLatestToast())
        assertTrue(settings.isFinishing)

        // Built again while logged out, the title text is hidden and row 3 only shows a toast.
        val loggedOut = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        assertFalse(loggedOut.mBinding.titleText.isShown)
        loggedOut.mBinding.recyclerView.click(3)
        assertEquals("您未登录，无法注销账号", ShadowToast.getTextOfLatestToast())

        loggedIn()
        // Logged in again, the title text logs out directly, with no popup.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        again.mBinding.titleText.performClick()
        assertNull(SPUtil.user)
        assertEquals("已退出登录", ShadowToast.getTextOfLatestToast())
    }

    /**
     * Waits until the view model holds the packages, because the activity fetches them from the
     * backend after setup.
     */
    private fun member(): Pair<MemberActivity, List<VipPkg>> {
        val member = Robolectric.buildActivity(MemberActivity::class.java).setup().get()
        assertTrue(waitUntil { member.mViewModel.vipPkg.isNotEmpty() })
        return member to member.mViewModel.vipPkg
    }

    /**
     * Selects the payment method by its radio id, then taps join.
     */
    private fun MemberActivity.pay(radio: Int) {
        findViewById<View>(radio)!!.performClick()
        findViewById<View>(R.id.join)!!.performClick()
    }

    @Test
    fun theMemberScreenSelectsAPackageAndAnUnpaidOrderChangesNothing() {
        val user = loggedIn()
        val (member, pkgs) = member()
        // The packages arrive sorted by price, and the preselected one has the largest
        // payPercentage.
        assertEquals(pkgs.sortedBy { it.price }, pkgs)
        assertEquals(pkgs.maxByOrNull { it.payPercentage }, pkgs[member.currentIndex])
        // The packages are split over two lists, and row 0 of the second list is the last package.
        // For example, with four packages, clicking it makes currentIndex 3.
        val first = member.mBinding.firstList
        val second = member.mBinding.secondList
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(first.selected(member.currentIndex))
        first.click(0)
        assertTrue(first.selected(0) && !second.selected(0))
        second.click(0)
        assertEquals(pkgs.size - 1, member.currentIndex)
        assertTrue(second.selected(0) && !first.selected(0))
        // Without PayStandIn.paid, each payment method fails with its own toast. ShadowToast.reset
        // drops the previous toast so the wait cannot match a stale one.
        for ((radio, failure) in listOf(R.id.radio_ali to "支付失败，请重新支付", R.id.radio_wx to "未支付成功，请重新支付")) {
            ShadowToast.reset()
            member.pay(radio)
            assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == failure })
        }
        // The stored user is unchanged, compared by its string form, and the screen stays open.
        assertEquals(user.toString(), SPUtil.user.toString())
        assertFalse(member.isFinishing)
    }

    @Test
    fun aFailedPrepayIsToldAndAnEarlyJoinWaitsForThePackages() {
        loggedIn()
        TestBackend.down { // the packages do not come
            val early = Robolectric.buildActivity(MemberActivity::class.java).setup().get()
            assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "加载失败，请重试" })
            // A join tapped before any package has loaded leaves the screen open.
            early.pay(R.id.radio_ali)
            assertFalse(early.isFinishing)
        }
        // A new user once the backend is back, so the packages load this time.
        loggedIn()
        val (member, _) = member()
        // the backend no longer knows the user: an error code and no order
        SPUtil.user = null
        member.pay(R.id.radio_ali)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "支付失败，请重新支付" })
        // With the backend down, the WeChat prepay ends in the network-error toast instead.
        TestBackend.down {
            member.pay(R.id.radio_wx)
            assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == "网络错误，请重试" })
        }
    }

    @Test
    fun aPaidPackageMakesTheUserVip() {
        // Makes payments succeed until the finally resets it, so a failure mid-loop cannot leave a
        // paid state for other tests.
        PayStandIn.paid = true
        try {
            for (radio in listOf(R.id.radio_wx, R.id.radio_ali)) {
                // Each payment method gets its own fresh user, who is not yet VIP.
                loggedIn()
                val (member, _) = member()
                member.pay(radio)
                assertTrue(waitUntil { (ShadowDialog.getLatestDialog() as? JoinMemberSuccessPopup)?.isShowing == true })
                assertTrue(SPUtil.user!!.isVIP())
                // The success popup's binding is reached through its window's content frame. Its
                // label closes the popup and finishes the member screen.
                val content = ShadowDialog.getLatestDialog().findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
                DataBindingUtil.getBinding<IconLabelBinding>(content)!!.label.performClick()
                assertTrue(member.isFinishing)
            }
        } finally {
            PayStandIn.paid = false
        }
        // Once VIP, the profile shows the expiry text, and the member-centre row shows a toast
        // instead of opening MemberActivity.
        val profile = profile()
        assertEquals(SPUtil.user!!.vipValidDate(), profile.mBinding.vipTextView.text)
        assertNull(started { profile.mBinding.listView.click(0) })
        assertEquals("您已经是我们的会员，尊享所有服务", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theJoinMemberPopupsLeadToTheMemberScreen() {
        loggedIn()
        // Each screen is paired with a getter for its view model's packages, so one loop can wait
        // on them whatever the activity's type.
        val screens = listOf<Pair<Intent, (Activity) -> List<VipPkg>>>(
            Intent(app, StreetViewActivity::class.java).putExtra("KEY_EXTRA", "http://localhost:9999/web/panorama/google.html")
                to { (it as StreetViewActivity).mViewModel.vipPkg },
            Intent(app, PanoDetailActivity::class.java).putExtra(Constants.KEY_EXTRA,
                Panorama(1, "全景", "", "", "http://localhost:9999/web/panorama/pano.html?id=1", 0, 0))
                to { (it as PanoDetailActivity).mMemberViewModel.vipPkg },
            Intent(app, ScenicDetailActivity::class.java).putExtra("EXTRA_SCENIC",
                Scenic(1, "景区", "", "", 0, "http://localhost:9999/web/scenic/scenic.html?id=1", 0f, ""))
                to { (it as ScenicDetailActivity).mViewModel.vipPkg })
        for ((intent, pkgs) in screens) {
            @Suppress("UNCHECKED_CAST")
            val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
            assertTrue(waitUntil { pkgs(screen).isNotEmpty() })
            // Advancing the looper by CHECK_VIP_DELAY lets the delayed check run; for a user who
            // is not VIP it shows the join popup.
            shadowOf(screen.mainLooper).idleFor(Duration.ofMillis(Constants.CHECK_VIP_DELAY))
            val popup = ShadowDialog.getLatestDialog() as JoinMemberPopup
            // The popup's first text leads to MemberActivity.
            assertEquals(MemberActivity::class.java.name, started { popup.mBinding.textOne.performClick() })
        }
    }
}
