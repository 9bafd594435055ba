/*
 * Pairs an integer code and content text with one MyScenicSearchPaged page.
 */
package com.elrodex.common.model.resp

import java.io.Serializable

data class MyScenicSearchResp(
    val code: Int,
    val content: String,
    val data:MyScenicSearchPaged
):Serializable
