/*
 * Gson fills poster from the JSON key picPath and count from scenicCount.
 */
package com.elrodex.common.model.resp

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Region(
    val id: Int,
    val name: String,
    @SerializedName("picPath") val poster: String,
    @SerializedName("scenicCount") val count: Int
) : Serializable
