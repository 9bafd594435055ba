/*
 * Gathers extension helpers for screens and for app-wide queries. Activity and Fragment get toasts
 * and dimension-resource lookups. Rx Observable, Single and Flowable streams get a binding that
 * ends their subscription when the owner reaches ON_DESTROY. dispatchFailure turns a network or
 * other error into an Activity toast. The remaining helpers check phone-number format, read
 * package version, install state, distribution channel and device details from the Context,
 * PackageManager and Build, or send an analytics event.
 */
package com.elrodex.common.helper

import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast
import androidx.annotation.DimenRes
import androidx.fragment.app.Fragment
import com.elrodex.common.model.exception.EmptyException
import com.tendcloud.tenddata.TCAgent
import d8.ChannelUtil
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.regex.Pattern
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.FlowableSubscribeProxy
import com.uber.autodispose.ObservableSubscribeProxy
import com.uber.autodispose.SingleSubscribeProxy
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single

fun Activity.toast(msg: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, msg, duration).show()
}

/**
 * dp to px
 * @param resID dimen res id
 * @return pixels value
 */
fun Activity.dpToPx(@DimenRes resID: Int) = resources.getDimensionPixelOffset(resID)

/**
 * Routes the stream through AutoDispose scoped to the owner's lifecycle, so a subscription made on
 * the returned proxy is disposed at ON_DESTROY. Subscribing to the original Observable instead
 * bypasses this binding.
 */
fun <T> Observable<T>.bindLifeCycle(owner: LifecycleOwner): ObservableSubscribeProxy<T> {
    return this.`as`(
            AutoDispose.autoDisposable<T>(
                    AndroidLifecycleScopeProvider.from(owner.lifecycle, Lifecycle.Event.ON_DESTROY)
            )
    )
}

/**
 * Same lifecycle binding as the Observable version, applied to a Single.
 */
fun <T> Single<T>.bindLifeCycle(owner: LifecycleOwner): SingleSubscribeProxy<T> {
    return this.`as`(
            AutoDispose.autoDisposable<T>(
                    AndroidLifecycleScopeProvider.from(owner.lifecycle, Lifecycle.Event.ON_DESTROY)
            )
    )
}

/**
 * Same lifecycle binding again, applied to a Flowable.
 */
fun <T> Flowable<T>.bindLifeCycle(owner: LifecycleOwner): FlowableSubscribeProxy<T> {
    return this.`as`(
            AutoDispose.autoDisposable<T>(
                    AndroidLifecycleScopeProvider.from(owner.lifecycle, Lifecycle.Event.ON_DESTROY)
            )
    )
}

/**
 * A null error or an EmptyException shows nothing. Every other branch toasts only when the
 * exception's message is non-null, so a timeout without a message stays silent even though its
 * toast text is fixed.
 */
fun Activity.dispatchFailure(error: Throwable?) {
    error?.apply {
        if (this is EmptyException) return
        when (this) {
            is SocketTimeoutException -> {
                // 连接超时
                message?.run { toast("网络连接超时", -2) }
            }
            is UnknownHostException, is ConnectException -> {
                // 网络未连接
                message?.run { toast("网络未连接", -2) }
            }
            else -> {
                // Shows the exception's own message text, so what the user reads depends entirely
                // on where the error came from.
                message?.run { toast(this, -2) }
            }
        }
    }
}

fun Fragment.toast(msg: CharSequence, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this.context, msg, duration).show()
}

/**
 * dp to px
 * @param resID dimen res id
 * @return pixels value
 */
fun Fragment.dpToPx(@DimenRes resID: Int) = resources.getDimensionPixelOffset(resID)

fun isPhoneNum(phone: String): Boolean {
    // matches() must cover the whole string: eleven digits, where a leading 1 is followed by 3 to
    // 9 and then nine more digits. A prefix such as 12, or a twelfth digit, fails.
    val pattern = Pattern.compile("^(13|14|15|16|17|18|19)\\d{9}\$")
    val match = pattern.matcher(phone)
    return match.matches()
}

fun Any.log(msg: String?) {
}

/**
 * Tags the log entry with the receiver's runtime class simple name and drops null messages.
 */
inline fun Any.logR(msg: String?) {
    if (msg != null) {
        Log.d(this::class.java.simpleName, msg)
    }
}

/**
 * If the lookup throws or versionName is null, the result is still the prefix with nothing after
 * it.
 */
fun Any.getVersionName(context: Context): String {
    val versionName: String = try {
        val manager = context.packageManager
        val info = manager.getPackageInfo(context.packageName, 0)
        info.versionName.orEmpty()
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
    return "版本 V$versionName"
}

/**
 * Unlike getVersionName, a failed lookup yields an empty string here, while a null versionName is
 * returned as null.
 */
fun Any.getPackageVersion(context: Context): String? {
    return try {
        context.packageManager.getPackageInfo(context.packageName, 0).versionName
    } catch (e: Exception) {
        e.printStackTrace()
        ""
    }
}

/**
 * Copies every package name that getInstalledPackages returns into a list and then checks
 * membership, so the cost grows with the number of packages returned.
 */
fun Any.isAppInstalled(context: Context, pkg: String): Boolean {
    val pm = context.packageManager
    val packs = pm.getInstalledPackages(0)
    val appsList = ArrayList<String>()
    for (pack in packs) {
        val appName = pack.packageName
        log("installed app: $appName")
        appsList.add(appName)
    }
    return appsList.contains(pkg)
}

fun Any.getChannel(context: Context): String? {
    // Calls ChannelUtil.channel up to twice. A null first result gives the fallback "toutiaoh5",
    // otherwise the second call's value is returned.
    return if (ChannelUtil.channel(context) == null) "toutiaoh5" else ChannelUtil.channel(context)
}

fun Any.track(
        context: Context,
        event: String
) {
    TCAgent.onEvent(context, event)
}

/**
 * The device helpers return the Build fields as the platform reports them, and getDeviceOS always
 * returns the same fixed text.
 */
fun Any.getDeviceModel(): String = Build.MODEL

fun Any.getDeviceBrand(): String = Build.BRAND

fun Any.getDeviceOSVersion(): String = Build.VERSION.RELEASE

fun Any.getDeviceOS() = "Android"
