/*
 * Envelope whose code is a String, unlike the Int code of the collection envelopes.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VerifyCodeResp(
    val code: String,
    val sign: String,
    val content: String,
    val data: VerifyCodeResult
) : Serializable
