/*
 * Serializable, Keep-annotated value holding ids and a Signature; toString renders the whole
 * object as JSON through Gson.
 */
package com.elrodex.common.model.data

import androidx.annotation.Keep
import com.google.gson.Gson

@Keep
data class PrepayEntityWechat(
    // 微信
    val prepayId: String,
    val tradeNo: String,
    val partnerId: String,
    val signature: Signature
):java.io.Serializable {
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
