/*
 * Describes one location match as a title, a country and latitude/longitude doubles.
 */
package com.elrodex.common.model.resp

import androidx.annotation.Keep
import java.io.Serializable

/**
 * Kept from code shrinking so these names stay intact for reflective mapping.
 */
@Keep
class SearchResult(
    val title: String,
    val country: String,
    val latitude: Double,
    val longitude: Double,
) : Serializable
