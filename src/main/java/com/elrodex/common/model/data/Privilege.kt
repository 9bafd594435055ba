/*
 * Value pairing a name with a non-null Drawable icon.
 */
package com.elrodex.common.model.data

import android.graphics.drawable.Drawable

data class Privilege(
    val name: String,
    val icon: Drawable
)
