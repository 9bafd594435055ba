/*
 * Holds one user's profile, account, VIP and balance data as a serializable value. Its helpers
 * report VIP status, render the whole object as JSON and format the VIP expiry as text.
 */
package com.elrodex.common.model.resp

import java.io.Serializable
import java.text.SimpleDateFormat

import com.google.gson.Gson

data class UserInfo(
    val userId: Int,
    val nickName: String,
    val sex: Int,
    var headUrl: String,
    val country: String,
    val province: String,
    val city: String,
    val phoneNum: String,
    val token: String,
    val userType: Int,
    val status: Int,
    val vipGrade: Int,
    val vipExpireDate: Long,
    val rank: Int,
    val balanceId: String,
    val cashBalance: Int,
    val pointBalance: Int,
    val signSerialDay: Int,
    val appId: String,
    val openId: String,
    val unionId: String,
    val createTime: String,
    val updateTime: String,
    val authorizationCode: String
) : Serializable {
    fun isVIP(): Boolean {
        // A grade of 1 or above counts as VIP, and 0 or below does not.
        return vipGrade >= 1
    }

    override fun toString(): String {
        // A new Gson instance is built on each call and writes every field into the string.
        return Gson().toJson(this)
    }

    // vipExpireDate is in seconds
    fun vipValidDate(): String {
        // DateFormat takes a Number as epoch milliseconds, so the seconds are scaled first (86400
        // becomes 86400000). The non-ASCII prefix holds no pattern letters, so it prints as-is
        // before the default-time-zone date.
        return SimpleDateFormat("\u4f1a\u5458\u6709\u6548\u671f\u81f3yyyy-MM-dd").format((vipExpireDate * 1000))
    }
}
