/*
 * Holds a page of Panorama items in videos, plus page and count numbers.
 */
package com.elrodex.common.model.resp

import java.io.Serializable

data class PanoramaList(
    val pageIdx: Int,
    val pageCount: Int,
    val pageSize: Int,
    val dataSum: Int,
    val dataCount: Int,
    val videos: List<Panorama>
) : Serializable
