/*
 * Serializable pair of a city's numeric id and its name.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class HotCity(
    val id: Int,
    val name: String
): Serializable
