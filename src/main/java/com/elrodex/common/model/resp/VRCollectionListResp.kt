/*
 * Envelope pairing an Int code, sign and content with a VRCollection page.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VRCollectionListResp(
    val code: Int,
    val sign: String,
    val content: String,
    val data: VRCollectionList
) : Serializable
