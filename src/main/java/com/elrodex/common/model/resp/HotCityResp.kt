/*
 * Wraps a response code, message and list of HotCity entries.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HotCityResp(
    val code: String,
    val message: String,
    val data: List<HotCity>
) : Serializable
