/*
 * Holds one VR entry; unlike StreetView it has a panoId and keeps its coordinates as Strings,
 * which must be parsed before any math.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VRCollection(
    val id: Int,
    val title: String,
    val intro: String,
    val url: String,
    val expire: Int,
    val poster: String,
    val hasPano: Boolean,
    val panoId: String,
    val panoType: String,
    val longitude: String,
    val latitude: String,
    val desc: String,
) : Serializable
