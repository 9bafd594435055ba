/*
 * Holds one street-view entry: text fields, a link, an expiry number, Double coordinates and
 * panorama flags.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class StreetView(
    val id: Int,
    val title: String,
    val desc: String,
    val intro: String,
    val url: String,
    val expire: Int,
    val poster: String = "",
    val longitude: Double,
    val latitude: Double,
    val hasPano: Boolean,
    val panoType: String
) : Serializable
