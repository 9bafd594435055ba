/*
 * Holds one profile action as an id, a name and a drawable icon, and the companion object defines
 * the id values.
 */
package com.elrodex.common.model.data

import android.graphics.drawable.Drawable

data class ProfileAction(val id: Int,val name: String,val icon: Drawable){
  override fun toString(): String = "ProfileAction(id=$id, name=$name, icon=$icon)"
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other is ProfileAction) {
      return id == other.id && name == other.name && icon == other.icon
    }
    return false
  }

  companion object{
    /**
     * Each id is a power of two plus a small offset, so (1 shl 8) + 2 gives 258; these are
     * distinct plain values, not bit flags meant to be combined.
     */
    const val ACTION_VIP = 1 shl 0
    const val ACTION_SHARE = (1 shl 4) + 1
    const val ACTION_CUSTOMER_SERVICE = (1 shl 4) + 2
    const val ACTION_BIND_WX = (1 shl 8) + 2
    const val ACTION_SETTINGS = (1 shl 8) + 1
    const val ACTION_PRAISE = 1 shl 8
    const val ACTION_CLEAR_CACHE = (1 shl 9) + 4
    const val ACTION_ABOUT_US = 1 shl 9
    const val ACTION_AGREEMENT = (1 shl 9) + 1
    const val ACTION_PRIVACY = (1 shl 9) + 2
    const val ACTION_LOGOUT = (1 shl 9) + 3
  }
}
