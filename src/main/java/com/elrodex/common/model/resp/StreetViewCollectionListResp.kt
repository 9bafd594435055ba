/*
 * Pairs a code, sign and content string with one paged StreetViewCollectionList as its data.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class StreetViewCollectionListResp(
    val code: Int,
    val sign: String,
    val content: String,
    val data: StreetViewCollectionList
) : Serializable
