/*
 * Sets up process-wide state when the app starts. It initialises preferences storage, the ad SDK,
 * a local HTTP server on port 9999 that serves bundled assets, a map SDK, a lock-guarded
 * event-logging setup and analytics SDKs, then starts two background refreshes. The refreshes
 * fetch user and app info from LvjiRepo on an IO thread and write the results into SPUtil on the
 * main thread, so SPUtil.init has to run before them. The nested server turns each request path
 * into an asset file name and chooses a content type from its extension.
 */
package com.elrodex.pano3d

import android.app.Application
import android.content.Context
import android.content.pm.ApplicationInfo
import android.system.ErrnoException
import android.text.TextUtils
import android.util.Log
import com.baidu.mapapi.SDKInitializer
import com.elrodex.common.BaseApp
import com.elrodex.common.helper.getChannel
import com.elrodex.common.helper.log
import com.elrodex.common.model.LvjiRepo
import com.elrodex.common.model.data.UserInfo
import com.elrodex.common.model.resp.BaseResp
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.helper.TTAdManagerHolder
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import fi.iki.elonen.NanoHTTPD
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.FileNotFoundException
import java.io.IOException
import kotlin.text.removePrefix
import kotlin.text.substringAfterLast

class PanoApp : BaseApp() {
    public override fun onCreate() {
        super.onCreate()
        // Must come first, since the refresh calls at the end of onCreate read and write SPUtil
        // fields.
        SPUtil.init(this)
        m7.a.g(this)
        TTAdManagerHolder.init(this)
        try {
            // start() binds port 9999; if binding throws (for example because the port is already
            // held), the error is logged and startup carries on.
            MyServer(9999).start()
        } catch (e: ErrnoException) {
            log("MARS server with port:9999 is running")
            e.printStackTrace()
        } catch (e: IOException) {
            log("MARS server with port:9999 is running")
            e.printStackTrace()
        }

        SDKInitializer.initialize(applicationContext);
        val appId = "YOUR_APPLOG_APP_ID"
        // A missing channel becomes an empty string for this config only; the later SDK calls get
        // getChannel(this) directly.
        val channel = getChannel(this) ?: ""
        val config = n3.h_2(appId, channel)
        config.f = r3.a.a
        config.h = true
        config.c = n3.d_2 { message, _ -> Log.d("AppLog------->: ", "" + message) }
        config.d = p3.a()
        config.a = false
        // One-time setup of the event SDK with the config above
        synchronized(n3.a::class.java) {
            // The null check under the class lock lets this block run at most once per process,
            // even if it is reached again.
            if (n3.a.e == null) {
                val logger = config.c
                try {
                    // Debug logging follows the manifest's debuggable bit; if reading the flags
                    // throws, debug is assumed on.
                    s3.f_2.c = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                } catch (e: Throwable) {
                    s3.f_2.c = true
                }
                s3.f_2.a = logger
                s3.f_2.b = true
                s3.f_2.a("Inited Begin", null)
                val application = applicationContext as Application
                n3.a.e = application
                n3.a.a = s3.c0_2(application, config)
                n3.a.b = s3.h0_2(n3.a.e, n3.a.a)
                n3.a.g = s3.b2_2(n3.a.e, n3.a.a, n3.a.b)
                n3.a.d = s3.d1_2()
                n3.a.e.registerActivityLifecycleCallbacks(n3.a.d)
                try {
                    // Reflection means there is no direct compile-time dependency on this class,
                    // so the app still runs when it isn't present.
                    val declaredMethod = Class.forName("com.bytedance.applog.metasec.AppLogSecHelper")
                        .getDeclaredMethod("init", Context::class.java)
                    declaredMethod.isAccessible = true
                    declaredMethod.invoke(null, this)
                } catch (e: Exception) {
                    // the helper is optional; failures are ignored
                }
                n3.a.c = 1
                n3.a.f = config.a
                s3.f_2.a("Inited End", null)
            }
        }
        com.tendcloud.tenddata.TCAgent.init(this, "YOUR_TALKINGDATA_APP_ID", getChannel(this));
        com.tendcloud.tenddata.TCAgent.setReportUncaughtExceptions(true);
        UMConfigure.init(this, "YOUR_UMENG_APP_KEY", getChannel(this), UMConfigure.DEVICE_TYPE_PHONE, "")
        UMConfigure.setLogEnabled(true)
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
        // Both refreshes are asynchronous, so onCreate returns before their results arrive.
        refreshUserInfo()
        refreshAppInfo()
    }


    fun refreshAppInfo(){
        // If getInstance or appInfo is null, the safe-call chain makes no request. On error,
        // SPUtil.inAudit keeps its previous value.
        LvjiRepo.getInstance("com.elrodex.pano3d")?.appInfo?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
            ?.subscribe(
                { resp ->
                    log("app info load with ${resp.data.audit}")
                    SPUtil.inAudit = resp.data.audit
                    log("app info load with ${SPUtil.inAudit}")
                }
            ) { _ ->
                log("app info load failure")
            }
    }

    fun refreshUserInfo() {
        // Only a stored, logged-in user is refreshed; without one, no request is made.
        if (SPUtil.user != null) {
            LvjiRepo.getInstance("com.elrodex.pano3d")?.userInfo?.subscribeOn(Schedulers.io())?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe(
                    { user -> getUserInfoSuccess(user) }
                ) { _ ->
                    log("user refreshed info failure")
                }
        }
    }

    fun getUserInfoSuccess(user: BaseResp<UserInfo>?) {
        log("user refreshed with $user")
        // A null response leaves the stored user unchanged; otherwise it is replaced by the
        // response's data field.
        if (user != null) {
            SPUtil.user = user.data
        }
    }

    // Serves files from the app's assets over HTTP
    inner class MyServer(port: Int) : NanoHTTPD(port) {
        override fun serve(session : IHTTPSession): Response {
            // Assumes every session is an HTTPSession. This cast is outside the try, so another type throws
            // instead of getting an error page.
            val request = session as HTTPSession
            // Example: "/" becomes "" and is served as index.html, while "/js/app.js" becomes
            // "js/app.js".
            var uri = request.uri.removePrefix("/")
            if (uri.isEmpty())
                uri = "index.html"
            log("Loading $uri")
            try {
                // Splitting on both slash kinds catches a parent-directory segment in forms like
                // "a/../b" or "a\..\b". Such a request takes the same not-found path as a missing
                // asset.
                if (uri.split("/", "\\").any { it == ".." })
                    throw FileNotFoundException(uri)
                // This is the text after the last dot; with no dot the whole path comes back and
                // falls to the default type. So "data.json" or "fonts/a.woff" is also sent as
                // application/javascript.
                val extension = uri.substringAfterLast(".")
                val contentType = when (extension) {
                    "css" -> "text/css"
                    "htm", "html" -> "text/html"
                    "ico" -> "image/x-icon"
                    else -> "application/javascript"
                }
                // The open asset stream is handed to NanoHTTPD, which sends it in chunks, so the
                // file length need not be known.
                return newChunkedResponse(Response.Status.OK, contentType,
                    app.assets.open(uri))
            } catch (ex: Exception) {
                val text = "Failed to load asset $uri because $ex"
                log(text);
                ex.printStackTrace()
                // Any failure, whether a refused path, a missing asset or another exception,
                // becomes a 404 whose body is the HTML-escaped message.
                return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_HTML, TextUtils.htmlEncode(text))
            }

        }

        /**
         * Builds a minimal HTML page around the escaped text; the request argument is not read.
         */
        private fun response404(request : IHTTPSession, text : String) : Response {
            return newFixedLengthResponse(
                "<!DOCTYPE html>" +
                        "<html>" +
                        "<body>" +
                        "Sorry, We Can't Find ${TextUtils.htmlEncode(text)} !" +
                        "</body>" +
                        "</html>\n"
            )
        }
    }

}
