/*
 * Wraps the single Int status carried in the data field of VerifyCodeResp.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class VerifyCodeResult(
    val status: Int
) : Serializable
