/*
 * Performs a one-time initialisation of the ad SDK. init builds the config and starts the SDK on
 * the first call only, recording this in sInit. get returns the SDK's ad manager and throws if
 * init has not run. PanoApp.onCreate calls init at startup, so get is meant to be used after that.
 */
package com.elrodex.pano3d.helper

import android.content.Context
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdManager
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.elrodex.pano3d.R

object TTAdManagerHolder {
    /**
     * Set only after TTAdSdk.init returns, so if init throws the flag stays false and a later call
     * tries again.
     */
    private var sInit = false

    fun init(context: Context) {
        doInit(context)
    }

    private fun doInit(context: Context) {
        if (!sInit) {
            TTAdSdk.init(context, buildConfig(context))
            sInit = true
        }
    }

    /**
     * Direct downloads are allowed only on Wi-Fi and 4G; the app name shown by the SDK comes from
     * string resources.
     */
    private fun buildConfig(context: Context): TTAdConfig {
        return TTAdConfig.Builder()
            .appId("YOUR_TT_APP_ID")
            .useTextureView(false) //使用TextureView控件播放视频,默认为SurfaceView,当有SurfaceView冲突的场景，可以使用TextureView
            .appName(context.getString(R.string.app_name))
            .titleBarTheme(TTAdConstant.TITLE_BAR_THEME_DARK)
            .allowShowNotify(true) //是否允许sdk展示通知栏提示
            .allowShowPageWhenScreenLock(true) //是否在锁屏场景支持展示广告落地页
            .debug(true) //测试阶段打开，可以通过日志排查问题，上线时去除该调用
            .directDownloadNetworkType(
                TTAdConstant.NETWORK_STATE_WIFI,
                TTAdConstant.NETWORK_STATE_4G
            ) //允许直接下载的网络状态集合
            .supportMultiProcess(false) //是否支持多进程
            .build()
    }

    fun get(): TTAdManager {
        // Guards against handing out a manager before the SDK has been started.
        if (!sInit) {
            throw RuntimeException("TTAdSdk is not init, please check.")
        }
        return TTAdSdk.getAdManager()
    }
}
