/*
 * Value pairing a name and description with a nullable Drawable icon.
 */
package com.elrodex.common.model.data

import android.graphics.drawable.Drawable

data class Perm(
    val name: String,
    val icon: Drawable?,
    val desc: String
) {
}
