/*
 * Serializable search hit that carries only id, name and url.
 */
package com.elrodex.common.model.resp

import java.io.Serializable

data class ScenicSearch(
    val id: Int,
    val name: String,
    val url: String
) : Serializable
