/*
 * Carries one page of VRCollectionCat entries in data, with index, count, size and total paging
 * counters.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VRCollectionCatList(
    val pageIdx: Int,
    val pageCount: Int,
    val pageSize: Int,
    val dataSum: Int,
    val dataCount: Int,
    val data: List<VRCollectionCat>,
) : Serializable
