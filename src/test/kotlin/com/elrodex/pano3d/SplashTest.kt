/*
 * Drives SplashActivity through its agreement fragment, the permission request and the hand-off to
 * the main screen, with the local backend started once for the class. The agreement appears in
 * frame_anp once it has been added, which the helper waits for. Ticking the box and tapping the
 * second text requests permissions, and the tests feed the answer back by hand. Backgrounding,
 * disagreeing, a storage permission denied for good and the in_audit flag each lead to their own
 * outcome.
 */
package com.elrodex.pano3d

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.PackageManager.PERMISSION_GRANTED
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.view.SplashActivity
import com.elrodex.pano3d.view.misc.AnpFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The splash: agreement, permissions, then the main screen. */
@RunWith(RobolectricTestRunner::class)
class SplashTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = TestBackend.ensureStarted()
    }

    private fun splash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    private fun agreement(splash: SplashActivity): AnpFragment {
        // Waits for a fragment in frame_anp, then casts it; any other fragment there fails the
        // cast.
        assertTrue(waitUntil { splash.supportFragmentManager.findFragmentById(R.id.frame_anp) != null })
        return splash.supportFragmentManager.findFragmentById(R.id.frame_anp) as AnpFragment
    }

    @Test
    fun withoutPermissionsTheAgreementShows() {
        // With no permission granted, the agreement shows and its secondText is visible.
        assertTrue(agreement(splash()).mBinding.secondText.isShown)
    }

    @Test
    fun sentToTheBackgroundBeforeTheAgreementShowsItShowsOnReturn() {
        // Paused and stopped right after setup, then one second passes in the background; once
        // started and resumed again, the agreement must still appear.
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().pause().stop()
        shadowOf(splash.get().mainLooper).idleFor(Duration.ofMillis(1000))
        assertTrue(agreement(splash.start().resume().get()).mBinding.secondText.isShown)
    }

    @Test
    fun storageDeniedForGoodStillLeadsToTheMainScreen() {
        val splash = splash()
        val anp = agreement(splash)
        anp.mBinding.checkBox.performClick()
        anp.mBinding.secondText.performClick()
        val request = shadowOf(splash).lastRequestedPermission
        // Location and phone state are granted, and only storage is denied.
        shadowOf(splash.application).grantPermissions(ACCESS_FINE_LOCATION, READ_PHONE_STATE)
        // no rationale to show: the user has ticked "don't ask again"
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(3) {
            // The result array is built for three requested permissions in request order: denied
            // for storage, granted for every other one.
            if (request.requestedPermissions[it] == WRITE_EXTERNAL_STORAGE) PERMISSION_DENIED else PERMISSION_GRANTED })
        assertTrue(waitUntil { startedMain(splash) != null })
    }

    @Test
    fun disagreeingClosesTheApp() {
        val splash = splash()
        // firstText finishes the splash, so disagreeing closes the app.
        agreement(splash).mBinding.firstText.performClick()
        assertTrue(splash.isFinishing)
    }

    @Test
    fun agreeingAndGrantingLeadToTheMainScreen() {
        val splash = splash()
        passSplash(splash)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun inAuditTheMainScreenComesWithoutTheAd() {
        val app = RuntimeEnvironment.getApplication()
        // the start's own request for the app info has been answered
        waitUntil { app.getSharedPreferences("pano3d", 0).contains("in_audit") }
        // Set only after the app's own in_audit value has been written, so that write cannot
        // replace it.
        SPUtil.inAudit = true
        // All three permissions are granted up front, so the splash has nothing to ask for.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)
        val splash = splash()
        // 1 s before the splash goes on, 1 s of it in audit (an ad would take 5 s to fail)
        shadowOf(splash.mainLooper).idleFor(Duration.ofMillis(2100))
        assertNotNull(startedMain(splash))
    }
}
