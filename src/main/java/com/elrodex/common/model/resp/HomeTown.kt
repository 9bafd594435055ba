/*
 * Serializable hometown entry that carries both a single poster and a posters list.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Unlike HasPanoResp, latitude and longitude arrive here as strings, so callers must parse them
 * before use.
 */
@Keep
data class HomeTown(
    val id: Int,
    val title: String,
    val intro: String,
    val desc: String,
    val avatar: String,
    val posters: MutableList<String>,
    val address: String,
    val poster: String,
    val hasPano: Boolean,
    val latitude: String,
    val longitude: String,
    val panoId: String,
    val isHometown: Boolean,
    val panoType: String
): Serializable
