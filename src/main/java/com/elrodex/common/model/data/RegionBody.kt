/*
 * Groups current, page and a RegionFilter into one body; equality checks all three, the filter
 * through RegionFilter's own equals.
 */
package com.elrodex.common.model.data

data class RegionBody(val current: Int, val page: Int, val filter: RegionFilter){
  override fun toString(): String = "RegionBody(current=$current, page=$page, filter=$filter)"

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is RegionBody) {
      return current == other.current && page == other.page && filter == other.filter
    }
    return false
  }
}
