/*
 * Serializable location result that holds coordinates as doubles, along with panorama presence,
 * type, id and description.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
class HasPanoResp(
    val latitude: Double,
    val longitude: Double,
    val hasPano: Boolean,
    val panoType: String,
    val panoId: String,
    val desc: String) : Serializable
