/*
 * Holds one category entry with paired titles and descriptions, image fields and a view count.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VRCollectionCat(
    val id: Int,
    val zhTitle: String,
    val enTitle: String,
    val enDesc: String,
    val zhDesc: String,
    val image: String,
    val imageOrigin: String,
    val images: List<String>,
    val viewCount: Int,
) : Serializable
