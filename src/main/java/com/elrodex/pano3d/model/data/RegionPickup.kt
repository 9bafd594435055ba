package com.elrodex.pano3d.model.data

import java.io.Serializable

/**
 * A region of the picker: the id of the backend's region (as text) and its name.
 */
data class RegionPickup(val id: String, val name: String) : Serializable

/**
 * The regions whose names start with one letter (of the pinyin): one section of the picker.
 */
data class RegionPickupWithFirstLetter(val firstLetter: String, val region: List<RegionPickup>)
