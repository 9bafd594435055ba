/*
 * Keep-annotated wrapper around a raw string-to-string map, so shrinking leaves its names intact.
 */
package com.elrodex.common.model.data

import androidx.annotation.Keep

@Keep
data class AliPayResult(
    val rawResult: Map<String, String>
)
