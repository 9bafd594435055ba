/*
 * Applies a BlendModeCompat to a Paint and reports whether the requested mode took effect. On API
 * 29 and later the value is turned into the platform BlendMode and set directly. Below that it is
 * turned into a PorterDuff.Mode and wrapped in a PorterDuffXfermode, and that table covers only
 * part of the values. Both paths replace whatever blending the paint had before, even when the
 * result is false.
 */
package androidx.core.graphics

import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build

/**
 * Returns true on API 29+ for any input, and true for a null input on older devices. On older
 * devices a non-null mode returns true only if it appears in the PorterDuff table below.
 */
fun Paint.setBlendMode(blendMode: BlendModeCompat?): Boolean {
    var blendSuccess = false
    // The branch depends on the running platform, not on the input, so the same mode can succeed
    // on one device and fail on another.
    if (Build.VERSION.SDK_INT >= 29) {
        // API 29+ maps every BlendModeCompat. A null or unmapped value resets the paint's blend mode
        // and still reports success.
        var `_blendMode` = when (blendMode) {
            BlendModeCompat.CLEAR -> BlendMode.CLEAR
            BlendModeCompat.SRC -> BlendMode.SRC
            BlendModeCompat.DST -> BlendMode.DST
            BlendModeCompat.SRC_OVER -> BlendMode.SRC_OVER
            BlendModeCompat.DST_OVER -> BlendMode.DST_OVER
            BlendModeCompat.SRC_IN -> BlendMode.SRC_IN
            BlendModeCompat.DST_IN -> BlendMode.DST_IN
            BlendModeCompat.SRC_OUT -> BlendMode.SRC_OUT
            BlendModeCompat.DST_OUT -> BlendMode.DST_OUT
            BlendModeCompat.SRC_ATOP -> BlendMode.SRC_ATOP
            BlendModeCompat.DST_ATOP -> BlendMode.DST_ATOP
            BlendModeCompat.XOR -> BlendMode.XOR
            BlendModeCompat.PLUS -> BlendMode.PLUS
            BlendModeCompat.MODULATE -> BlendMode.MODULATE
            BlendModeCompat.SCREEN -> BlendMode.SCREEN
            BlendModeCompat.OVERLAY -> BlendMode.OVERLAY
            BlendModeCompat.DARKEN -> BlendMode.DARKEN
            BlendModeCompat.LIGHTEN -> BlendMode.LIGHTEN
            BlendModeCompat.COLOR_DODGE -> BlendMode.COLOR_DODGE
            BlendModeCompat.COLOR_BURN -> BlendMode.COLOR_BURN
            BlendModeCompat.HARD_LIGHT -> BlendMode.HARD_LIGHT
            BlendModeCompat.SOFT_LIGHT -> BlendMode.SOFT_LIGHT
            BlendModeCompat.DIFFERENCE -> BlendMode.DIFFERENCE
            BlendModeCompat.EXCLUSION -> BlendMode.EXCLUSION
            BlendModeCompat.MULTIPLY -> BlendMode.MULTIPLY
            BlendModeCompat.HUE -> BlendMode.HUE
            BlendModeCompat.SATURATION -> BlendMode.SATURATION
            BlendModeCompat.COLOR -> BlendMode.COLOR
            BlendModeCompat.LUMINOSITY -> BlendMode.LUMINOSITY
            else -> null
        }
        // Setting null here removes any blend mode the paint had, so a null argument resets the
        // paint rather than leaving it unchanged.
        this.blendMode = _blendMode
        blendSuccess = true
    } else if (blendMode != null) {
        val _blendMode = when (blendMode) {
            BlendModeCompat.CLEAR -> PorterDuff.Mode.CLEAR
            BlendModeCompat.SRC -> PorterDuff.Mode.SRC
            BlendModeCompat.DST -> PorterDuff.Mode.DST
            BlendModeCompat.SRC_OVER -> PorterDuff.Mode.SRC_OVER
            BlendModeCompat.DST_OVER -> PorterDuff.Mode.DST_OVER
            BlendModeCompat.SRC_IN -> PorterDuff.Mode.SRC_IN
            BlendModeCompat.DST_IN -> PorterDuff.Mode.DST_IN
            BlendModeCompat.SRC_OUT -> PorterDuff.Mode.SRC_OUT
            BlendModeCompat.DST_OUT -> PorterDuff.Mode.DST_OUT
            BlendModeCompat.SRC_ATOP -> PorterDuff.Mode.SRC_ATOP
            BlendModeCompat.DST_ATOP -> PorterDuff.Mode.DST_ATOP
            BlendModeCompat.XOR -> PorterDuff.Mode.XOR
            // PLUS and MODULATE have no PorterDuff mode of the same name, so they map to ADD and
            // MULTIPLY.
            BlendModeCompat.PLUS -> PorterDuff.Mode.ADD
            BlendModeCompat.MODULATE -> PorterDuff.Mode.MULTIPLY
            BlendModeCompat.SCREEN -> PorterDuff.Mode.SCREEN
            BlendModeCompat.OVERLAY -> PorterDuff.Mode.OVERLAY
            BlendModeCompat.DARKEN -> PorterDuff.Mode.DARKEN
            BlendModeCompat.LIGHTEN -> PorterDuff.Mode.LIGHTEN
            else -> null
        }
        // An unmapped mode still clears the xfermode. On API 28, COLOR_DODGE yields null here, so
        // the paint loses any earlier transfer mode and the next line reports false.
        xfermode = _blendMode?.let { PorterDuffXfermode(_blendMode) }
        // Success here means only that a PorterDuff counterpart was found, not that the drawing
        // result matches the API 29 mode.
        blendSuccess = null != _blendMode
    } else {
        // no mode given: clear the transfer mode
        xfermode = null
        blendSuccess = true
    }
    return blendSuccess
}
