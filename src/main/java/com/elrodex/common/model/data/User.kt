/*
 * Immutable record of one account's profile, session token, VIP state and balances. As a data
 * class it gets equals, hashCode, copy and componentN built from all listed fields, and
 * Serializable lets it be passed whole through Java serialization.
 */
package com.elrodex.common.model.data

import java.io.Serializable

/**
 * Every field is non-null with no default, so each must be given at construction.
 */
data class User(val id: Int,
                val nickName: String,
                val sex: Int,
                val headUrl: String,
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
                val updateTime: String) : Serializable
