/*
 * Keep-annotated value holding pay URL and trade number strings.
 */
package com.elrodex.common.model.data

import androidx.annotation.Keep

@Keep
data class PrepayEntityAli(
    val payUrl: String,
    val tradeNo: String,
)
