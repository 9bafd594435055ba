/*
 * Each test reaches the running app over HTTP or calls its refresh methods directly. It then waits
 * until shared preferences or SPUtil reflect the asynchronous result. The backend is started once
 * for the class.
 */
package com.elrodex.pano3d

import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.model.repo.UserRepo
import com.elrodex.common.utils.SPUtil
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.HttpURLConnection
import java.net.URL

/** What PanoApp does at the start: the asset server, the app info, the stored user. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun backend() = TestBackend.ensureStarted()
    }

    private val app get() = RuntimeEnvironment.getApplication() as PanoApp

    /**
     * Returns the content type and body. Failed responses are read from the error stream so their
     * message can be checked as text.
     */
    private fun get(path: String) = (URL("http://localhost:9999$path").openConnection() as HttpURLConnection)
        .run { contentType to (errorStream ?: inputStream).bufferedReader().readText() }

    @Test
    fun assetServerServesTheAssetsOnly() {
        val (type, page) = get("/web/mars3d/example/main.html")
        assertEquals("text/html", type)
        assertTrue(page.contains("function flyToPosition("))
        // A path that climbs out of web with .. and a missing file both answer with the loader's
        // failure text rather than a file.
        assertTrue(get("/web/../web/baidu/baidu.html").second.startsWith("Failed to load asset web/../web/baidu"))
        assertTrue(get("/web/none.html").second.startsWith("Failed to load asset web/none.html because"))
    }

    @Test
    fun theAuditFlagOfTheAppInfoIsStored() {
        // the start's own request stores the backend's default first
        waitUntil { app.getSharedPreferences("pano3d", 0).contains("in_audit") }
        // Switches the backend's audit answer on for the refresh below, and is cleared in finally
        // so later tests get the default.
        System.setProperty("pano3d.server.audit", "true")
        try {
            app.refreshAppInfo()
            assertTrue(waitUntil { SPUtil.inAudit })
        } finally {
            System.clearProperty("pano3d.server.audit")
        }
    }

    @Test
    fun aStoredUserIsRefreshed() {
        val user = UserRepo.getInstance("com.elrodex.pano3d")!!.loginByWeChat("wx_start.n1", "").blockingFirst().data
        // Round-trips the fresh user through Gson with only the nickname changed, so the refresh
        // has exactly one field to restore.
        val stale = Gson().toJsonTree(user).asJsonObject.apply { addProperty("nickName", "旧昵称") }
        SPUtil.user = Gson().fromJson(stale, UserInfo::class.java)
        app.refreshUserInfo()
        assertTrue(waitUntil { SPUtil.user?.nickName == user.nickName })
    }
}
