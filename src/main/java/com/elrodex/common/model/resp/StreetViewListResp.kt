/*
 * Uses the same envelope as the collection response, but its data is a plain, unpaged StreetView
 * list.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class StreetViewListResp(
    val code: Int,
    val sign: String,
    val content: String,
    val data: List<StreetView>
) : Serializable
