package com.elrodex.pano3d

import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.elrodex.pano3d.view.MainActivity
import com.elrodex.pano3d.view.SplashActivity
import com.elrodex.pano3d.view.misc.AnpFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The README's start command (not a test: `mvn -B -q test -Dstart -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false`).
 * As the host does, Robolectric creates PanoApp from the manifest and starts the launcher activity; a user's way
 * through the splash leads to the main screen, whose visible views are printed and, with NATIVE graphics, drawn to
 * start.png in the build directory.
 */
@RunWith(RobolectricTestRunner::class)
class StartApp {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = TestBackend.ensureStarted()
    }

    @Test
    fun start() {
        val main = passSplash(Robolectric.buildActivity(SplashActivity::class.java).setup().get())
        waitUntil(3) { false } // the main screen loads its lists as the user looks at it
        println("Top screen: ${main.javaClass.simpleName}")
        printViews(main.findViewById<View>(android.R.id.content)!!)
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }?.let {
            println("Dialog on top of it:")
            printViews(it.window!!.decorView)
        }
        if (System.getProperty("robolectric.graphicsMode") == "NATIVE") {
            val root = main.window.decorView
            val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
            root.draw(Canvas(bitmap))
            // the build directory, five levels above test-classes/com/elrodex/pano3d/StartApp.class
            val build = generateSequence(File(StartApp::class.java.getResource("StartApp.class")!!.toURI())) { it.parentFile }
            val png = File(build.elementAt(5), "start.png")

            png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: $png")
        }
    }

    private fun printViews(view: View, depth: Int = 0) {
        if (!view.isShown) return
        val id = if (view.id > 0) " #" + view.resources.getResourceEntryName(view.id) else ""
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
        println("  ".repeat(depth) + view.javaClass.simpleName + id + text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printViews(view.getChildAt(i), depth + 1)
    }
}

/** Runs the main looper, its clock moving on as the user waits, until done() holds (seconds of real time at most). */
fun waitUntil(seconds: Long = 10, done: () -> Boolean): Boolean {
    val end = System.nanoTime() + seconds * 1_000_000_000
    while (!done()) {
        if (System.nanoTime() > end) return false
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(5)
    }
    return true
}

/** As a user: agrees on the agreement screen, grants what is asked for and waits for the main screen. */
fun passSplash(splash: SplashActivity): MainActivity {
    waitUntil { splash.supportFragmentManager.findFragmentById(R.id.frame_anp) != null }
    val anp = splash.supportFragmentManager.findFragmentById(R.id.frame_anp) as AnpFragment
    anp.mBinding.checkBox.performClick()
    anp.mBinding.secondText.performClick()
    val request = shadowOf(splash).lastRequestedPermission
    shadowOf(splash.application).grantPermissions(*request.requestedPermissions)
    splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
        IntArray(request.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    var started: Intent? = null
    waitUntil { startedMain(splash)?.also { started = it } != null }
    return Robolectric.buildActivity(MainActivity::class.java, started).setup().get()
}

/** The start of the main screen by the splash, if it has come (other starts, as the permission request's, pass). */
fun startedMain(splash: SplashActivity): Intent? {
    while (true) {
        val started = shadowOf(splash).nextStartedActivity ?: return null
        if (started.component?.className == MainActivity::class.java.name) return started
    }
}

