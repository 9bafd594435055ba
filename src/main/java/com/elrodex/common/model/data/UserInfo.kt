/*
 * Holds the same account fields as User, but names the id userId, lets headUrl change (empty by
 * default) and adds a mutable authorizationCode. It is a plain class, so equality is by identity.
 * @Keep keeps its field names intact under shrinking, which the Gson output of toString depends
 * on.
 */
package com.elrodex.common.model.data

import androidx.annotation.Keep
import com.google.gson.Gson
import java.io.Serializable
import java.text.SimpleDateFormat

@Keep
class UserInfo(val userId: Int,
               val nickName: String,
               val sex: Int,
               var headUrl: String = "",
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
               var authorizationCode: String) : Serializable {

    /**
     * A grade of 1 or higher counts as VIP, while 0 or a negative grade does not.
     */
    fun isVIP() = vipGrade >= 1

    /**
     * Gson writes every non-transient field, token and authorizationCode included, using a new
     * Gson instance on each call.
     */
    override fun toString(): String = Gson().toJson(this)

    // vipExpireDate is in seconds
    fun vipValidDate(): String  = SimpleDateFormat("会员有效期至yyyy-MM-dd").format(vipExpireDate * 1000)

}
