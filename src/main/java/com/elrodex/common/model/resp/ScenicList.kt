/*
 * One page of scenic results with the page count, the total count and the items.
 */
package com.elrodex.common.model.resp

data class ScenicList(val pages: Int, val total: Int, val list: List<Scenic>)
