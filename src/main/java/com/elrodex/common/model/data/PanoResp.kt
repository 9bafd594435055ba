/*
 * Immutable value holding coordinates, a pano flag, and type, id and description strings.
 */
package com.elrodex.common.model.data

data class PanoResp(
    val latitude: Double,
    val longitude: Double,
    val hasPano: Boolean,
    val panoType: String,
    val panoId: String,
    val desc: String
)
