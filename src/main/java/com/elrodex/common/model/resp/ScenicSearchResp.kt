/*
 * Search response whose code is an Int, unlike the String codes in the other envelopes.
 */
package com.elrodex.common.model.resp

import java.io.Serializable

data class ScenicSearchResp(
    val code: Int,
    val message: String,
    val data: List<ScenicSearch>
) : Serializable
