/*
 * Holds a region id, c, a type and a coordinate pair.
 */
package com.elrodex.common.model.data

import com.google.gson.Gson

data class RegionFilter(val regionId: Int,val c: String,val type: Int,val latitude: Double,val longitude: Double){
  override fun toString(): String {
    // The text is Gson's JSON of the fields, not the usual data-class form.
    val gson = Gson()
    return gson.toJson(this)
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is RegionFilter) {
      // Coordinates use compareTo, so NaN equals NaN, but 0.0 and -0.0 differ.
      return regionId == other.regionId && c == other.c && type == other.type && latitude.compareTo(other.latitude) == 0 && longitude.compareTo(other.longitude) == 0
    }
    return false
  }
}
