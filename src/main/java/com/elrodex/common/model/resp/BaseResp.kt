/*
 * Generic response with an Int code, content text and typed data, printed as JSON through Gson.
 */
package com.elrodex.common.model.resp

import com.google.gson.Gson
import java.io.Serializable

open class BaseResp<T>(
    val code: Int,
    val content: String,
    val data: T
): Serializable {

    override fun toString(): String {
        return Gson().toJson(this)
    }
}
