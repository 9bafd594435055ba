/*
 * Holds one scenic spot's listing data and is Serializable, so it can travel whole through Java
 * serialization.
 */
package com.elrodex.common.model.resp

import com.google.gson.Gson
import java.io.Serializable

/**
 * 景点实体类
 */
data class Scenic(
    val id: Int,
    val name: String,
    val picThumb: String,
    val scenicGradeName: String,
    val viewCount: Int,//热度值
    val url: String,
    val distance: Float, // 距离
    val distanceDesc: String,
) : Serializable {
    /**
     * Builds the JSON of all fields with a new Gson on each call.
     */
    override fun toString(): String {
        return Gson().toJson(this)
    }
}
