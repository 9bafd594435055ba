/*
 * Envelope pairing an Int code, sign and content with a page of categories.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Unlike the other envelopes this is not a data class, so equality is by reference.
 */
@Keep
class VRCollectionCatListResp(
    val code: Int,
    val sign: String,
    val content: String,
    val data: VRCollectionCatList
) : Serializable
