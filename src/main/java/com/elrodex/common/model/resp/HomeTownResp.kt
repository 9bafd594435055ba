/*
 * Serializable list of HomeTown entries whose code is a String, unlike the Int in BaseResp.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HomeTownResp(
    val code: String,
    val sign: String,
    val content: String,
    val data: MutableList<HomeTown>
) : Serializable
