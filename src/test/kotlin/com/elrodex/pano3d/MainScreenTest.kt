/*
 * Checks MainActivity's bottom tabs and its double back press, building the activity with storage,
 * location and phone-state permissions already granted and the local backend started once for the
 * class. Each tab click is followed by idling the main looper, so the fragment change has been
 * applied before the visible fragment is read.
 */
package com.elrodex.pano3d

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.view.View
import com.elrodex.pano3d.view.MainActivity
import com.elrodex.pano3d.view.home.HomeFragment
import com.elrodex.pano3d.view.home.PanoramaFragment
import com.elrodex.pano3d.view.home.ProfileFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast


/** The main screen: its tabs and its back key. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = TestBackend.ensureStarted()
    }

    private fun main(): MainActivity {
        // Granted before the activity is built, so it starts with the permissions already held.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun theTabsSwitchTheFragmentShown() {
        val main = main()
        // Clicks the tab view by id and returns the class of the only visible fragment.
        fun show(tab: Int): Class<*> {
            main.findViewById<View>(tab)!!.performClick()
            shadowOf(main.mainLooper).idle()
            // single { it.isVisible } demands exactly one visible fragment, so a switch that
            // leaves two fragments shown fails here.
            return main.supportFragmentManager.fragments.single { it.isVisible }.javaClass
        }
        // The tabs are visited panorama, profile, then back to home, so each switch leaves a
        // different fragment behind.
        assertEquals(PanoramaFragment::class.java, show(R.id.navigation_panorama))
        assertEquals(ProfileFragment::class.java, show(R.id.navigation_profile))
        assertEquals(HomeFragment::class.java, show(R.id.navigation_home))
    }

    @Test
    fun backOnceWarnsAndTwiceWithinTwoSecondsFinishes() {
        val main = main()
        // The first back press only shows the exit_tip toast and leaves the activity running.
        main.onBackPressed()
        assertEquals(main.getString(R.string.exit_tip), ShadowToast.getTextOfLatestToast())
        assertFalse(main.isFinishing)
        // No looper time is advanced between the two presses, so the second press falls inside the
        // window and finishes the activity.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
