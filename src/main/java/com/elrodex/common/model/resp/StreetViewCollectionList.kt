/*
 * Wraps one page of StreetView items with its paging counters, and serves as the data of
 * StreetViewCollectionListResp.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class StreetViewCollectionList(
    val pageIdx: Int,
    val pageCount: Int,
    val pageSize: Int,
    val dataSum: Int,
    val dataCount: Int,
    val videos: List<StreetView>
) : Serializable
