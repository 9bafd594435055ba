/*
 * Holds one page of ScenicSearch results, with the paging counts alongside the list.
 */
package com.elrodex.common.model.resp

import java.io.Serializable

data class MyScenicSearchPaged(
    val pageIdx: Int,
    val pageCount: Int,
    val pageSize: Int,
    val dataSum: Int,
    val dataCount: Int,
    val data: List<ScenicSearch>
):Serializable
