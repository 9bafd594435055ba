/*
 * Wraps one PanoramaList page with an integer code, a sign and content text.
 */
package com.elrodex.common.model.resp

import java.io.Serializable

data class PanoramaListResp(
    val code: Int,
    val sign: String,
    val content: String,
    val data: PanoramaList
) : Serializable
