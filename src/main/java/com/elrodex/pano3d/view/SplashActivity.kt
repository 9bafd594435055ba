/*
 * Decides how the app opens. After a one-second delay, it either loads a full-screen splash ad or
 * shows an agreement fragment, depending on whether the needed permissions are already held. On
 * the huawei channel only storage and location count; on other channels phone state is also
 * required. Agreeing leads to a permission request, and the granted callback removes the agreement
 * and then either loads the ad or asks again. Audit mode, an ad error, a timeout, a skip and the
 * end of the ad countdown each lead to startEnterHome, which opens MainActivity after a delay and
 * finishes this screen.
 */
package com.elrodex.pano3d.view

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.Manifest.permission.READ_PHONE_STATE
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.annotation.TargetApi
import android.content.Intent
import android.os.Build
import android.os.Handler
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.elrodex.common.helper.getChannel
import com.elrodex.common.helper.log
import com.elrodex.common.utils.SPUtil
import com.elrodex.pano3d.R
import com.elrodex.pano3d.helper.TTAdManagerHolder
import com.elrodex.pano3d.view.base.BaseActivity
import com.elrodex.pano3d.view.misc.AnpFragment
import com.elrodex.pano3d.view.misc.AnpListener
import com.vmadalin.easypermissions.EasyPermissions
import com.vmadalin.easypermissions.helpers.base.PermissionsHelper
import app.databinding.FrameBinding
import events.EventSender
import statusbar.StatusBarUtil

class SplashActivity :
    BaseActivity<FrameBinding>(), EasyPermissions.PermissionCallbacks, AnpListener {

    companion object {
        /**
         * MainActivity also uses this request code, so results from both screens are reported
         * under 100.
         */
        const val REQUEST_PERM = 100
    }

    lateinit var mTTAdNative: TTAdNative
    /**
     * Created on the main looper in initView. startEnterHome and the delayed steps post to it, so
     * they must not run before initView.
     */
    lateinit var mHandler: Handler // 显示闪屏
    /**
     * Assigned only in the branches where permissions are missing.
     */
    lateinit var anpFrag: AnpFragment // 用户协议

    @TargetApi(Build.VERSION_CODES.M)
    private fun checkAndRequestPermission() {
        // Like startEnterHome, this finishes the splash after starting MainActivity.
        if (EasyPermissions.hasPermissions(this, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)) {
            val intent = Intent(baseContext, MainActivity::class.java)
            startActivity(intent)
            finish()
        } else {
            val perms = arrayOf(WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)
            PermissionsHelper.newInstance(this).directRequestPermissions(REQUEST_PERM, perms)
        }
    }

    fun startEnterHome(delay: Long) {
        // The delay is in milliseconds, and 0 runs on the next pass of the main loop. For example,
        // onError passes 5000, so MainActivity opens five seconds after a failed ad load.
        mHandler.postDelayed({
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
        }, delay)
    }

    override fun initView() {

        mHandler = Handler(mainLooper)

        StatusBarUtil.setLightMode(this, false)

        val color = getColor(R.color.light_sky_blue)
        window.statusBarColor = color

        mTTAdNative = TTAdManagerHolder.get().createAdNative(this)

        // The huawei branch does not require READ_PHONE_STATE before the ad is loaded.
        if ("huawei" == getChannel(this)) {
            if (EasyPermissions.hasPermissions(this, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION)) {
                log("load tt splash with channel huawei")
                mHandler.postDelayed({ loadTTSplash() }, 1000)
            } else {
                anpFrag = AnpFragment()
                mHandler.postDelayed({
                    val transaction = supportFragmentManager.beginTransaction()
                    // This runs one second after initView, when the activity state may already be
                    // saved. A plain commit would throw at that point, while
                    // commitAllowingStateLoss does not.
                    transaction.add(R.id.frame_anp, anpFrag).commitAllowingStateLoss()
                }, 1000)
            }
        } else {
            if (EasyPermissions.hasPermissions(this, WRITE_EXTERNAL_STORAGE, ACCESS_FINE_LOCATION, READ_PHONE_STATE)) {
                log("show ad and enter main activity")
                mHandler.postDelayed({ loadTTSplash() }, 1000)
            } else {
                anpFrag = AnpFragment()
                mHandler.postDelayed({
                    val transaction = supportFragmentManager.beginTransaction()
                    transaction.add(R.id.frame_anp, anpFrag).commitAllowingStateLoss()
                }, 1000)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    fun loadTTSplash() {
        // The flag is set before the work runs, so this block runs only once while it stays set,
        // even though loadTTSplash can be reached again through the permission callback.
        if (!EventSender.started) {
            EventSender.started = true
            val task = n3.a.g
            if (!task.ready) {
                task.ready = true
                task.handler.sendEmptyMessage(1)
            }
        }

        // In audit mode no ad is requested, and MainActivity opens after one second.
        if (SPUtil.inAudit) {
            startEnterHome(1000)
            return
        }

        // Requests a portrait 1080 by 1920 image and allows deep links.
        val slot = AdSlot.Builder()
                .setCodeId("YOUR_SPLASH_AD_CODE_ID")
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build()

        // The final 5000 is the load timeout in milliseconds; when it passes, onTimeout sends the
        // user home after two more seconds.
        mTTAdNative.loadSplashAd(slot, object : TTAdNative.SplashAdListener {

            override fun onError(code: Int, message: String) {
                log("TT-onError-$code-$message")
                startEnterHome(5000)
            }

            override fun onTimeout() {
                startEnterHome(2000)
            }

            override fun onSplashAdLoad(ad: TTSplashAd) {

                // The frame is emptied first, so the ad view is its only child.
                val view: View = ad.splashView
                mBinding.frame.apply {
                    removeAllViews()
                    addView(view)
                }

                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View?, type: Int) {
                        log("TT-onAdClicked")
                    }

                    override fun onAdShow(view: View?, type: Int) {
                    }

                    override fun onAdSkip() {
                        // A skip waits one second, while the end of the countdown opens
                        // MainActivity at once.
                        startEnterHome(1000)
                    }

                    override fun onAdTimeOver() {
                        startEnterHome(0)
                    }
                })
            }
        }, 5000)
    }

    override fun getLayoutId(): Int = R.layout.act_splash

    override fun loadData(isRefresh: Boolean) {
    }

    override fun onAgree() {
        // Accepting the agreement leads straight to the permission check, which may skip the
        // request and open MainActivity if everything is already granted.
        checkAndRequestPermission()
    }

    override fun onDisagree() {
        finish()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        log("Permission $perms granted")

        if (anpFrag != null) {
            // Removes the agreement fragment once any permission is granted, before deciding
            // between the ad and another request.
            supportFragmentManager.beginTransaction().remove(anpFrag).commit()
        }

        // Only storage decides whether the ad loads now. Otherwise the request is made again,
        // unless storage is denied for good, when asking again would only return here.
        if (EasyPermissions.hasPermissions(this, WRITE_EXTERNAL_STORAGE) ||
            EasyPermissions.permissionPermanentlyDenied(this, WRITE_EXTERNAL_STORAGE)) {
            loadTTSplash()
        } else {
            checkAndRequestPermission()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        log("Permission $perms denied")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the raw result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }
}
