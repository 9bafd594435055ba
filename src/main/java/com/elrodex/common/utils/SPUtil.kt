package com.elrodex.common.utils

import android.content.Context
import android.content.SharedPreferences
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.baidu.mapapi.model.LatLng
import com.elrodex.common.model.data.UserInfo
import com.google.gson.Gson

/**
 * The signed-in user and the app's flags, kept in SharedPreferences across restarts.
 */
object SPUtil {
    private const val KEY_USER = "user"
    private const val KEY_AUDIT = "in_audit"
    private lateinit var prefs: SharedPreferences

    /** The current user for observers; null when logged out. */
    val userLive = MutableLiveData<UserInfo>()

    var user: UserInfo? = null
        set(value) {
            field = value
            prefs.edit().putString(KEY_USER, value?.let { Gson().toJson(it) }).apply()
            if (Looper.myLooper() == Looper.getMainLooper()) userLive.value = value else userLive.postValue(value)
        }

    var inAudit: Boolean
        get() = prefs.getBoolean(KEY_AUDIT, false)
        set(value) = prefs.edit().putBoolean(KEY_AUDIT, value).apply()

    /** The last position the location service gave, for this run only. */
    var myPosition: LatLng? = null

    fun init(ctx: Context) {
        prefs = ctx.getSharedPreferences("pano3d", Context.MODE_PRIVATE)
        user = prefs.getString(KEY_USER, null)?.let { Gson().fromJson(it, UserInfo::class.java) }
    }

    fun logout() {
        user = null
    }
}
