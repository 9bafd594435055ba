package androidx.core.graphics

import android.graphics.BlendMode
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.os.Build
import g0.BlendModeType
import g0.PaintDefaults

/**
 * Returns true when the mode was applied or cleared. It returns false only below API 29, when the
 * requested mode has no PorterDuff equivalent.
 */
fun Paint.setBlendMode(blendMode: BlendModeType?): Boolean {
    var blendSuccess = false
    val DEFAULT_FLAGS = PaintDefaults.DEFAULT_FLAGS
    if (Build.VERSION.SDK_INT >= 29) {
        // API 29+ maps every BlendModeType. A null or unmapped value resets the paint's blend mode
        // and still reports success.
        var `_blendMode` = when (blendMode) {
            BlendModeType.CLEAR -> BlendMode.CLEAR
            BlendModeType.SRC -> BlendMode.SRC
            BlendModeType.DST -> BlendMode.DST
            BlendModeType.SRC_OVER -> BlendMode.SRC_OVER
            BlendModeType.DST_OVER -> BlendMode.DST_OVER
            BlendModeType.SRC_IN -> BlendMode.SRC_IN
            BlendModeType.DST_IN -> BlendMode.DST_IN
            BlendModeType.SRC_OUT -> BlendMode.SRC_OUT
            BlendModeType.DST_OUT -> BlendMode.DST_OUT
            BlendModeType.SRC_ATOP -> BlendMode.SRC_ATOP
            BlendModeType.DST_ATOP -> BlendMode.DST_ATOP
            BlendModeType.XOR -> BlendMode.XOR
            BlendModeType.PLUS -> BlendMode.PLUS
            BlendModeType.MODULATE -> BlendMode.MODULATE
            BlendModeType.SCREEN -> BlendMode.SCREEN
            BlendModeType.OVERLAY -> BlendMode.OVERLAY
            BlendModeType.DARKEN -> BlendMode.DARKEN
            BlendModeType.LIGHTEN -> BlendMode.LIGHTEN
            BlendModeType.COLOR_DODGE -> BlendMode.COLOR_DODGE
            BlendModeType.COLOR_BURN -> BlendMode.COLOR_BURN
            BlendModeType.HARD_LIGHT -> BlendMode.HARD_LIGHT
            BlendModeType.SOFT_LIGHT -> BlendMode.SOFT_LIGHT
            BlendModeType.DIFFERENCE -> BlendMode.DIFFERENCE
            BlendModeType.EXCLUSION -> BlendMode.EXCLUSION
            BlendModeType.MULTIPLY -> BlendMode.MULTIPLY
            BlendModeType.HUE -> BlendMode.HUE
            BlendModeType.SATURATION -> BlendMode.SATURATION
            BlendModeType.COLOR -> BlendMode.COLOR
            BlendModeType.LUMINOSITY -> BlendMode.LUMINOSITY
            else -> null
        }
        this.blendMode = _blendMode
        blendSuccess = true
    } else if (blendMode != null) {
        // Older platforms only offer PorterDuff modes, so COLOR_DODGE and every mode after it fall
        // through to null.
        val _blendMode = when (blendMode) {
            BlendModeType.CLEAR -> PorterDuff.Mode.CLEAR
            BlendModeType.SRC -> PorterDuff.Mode.SRC
            BlendModeType.DST -> PorterDuff.Mode.DST
            BlendModeType.SRC_OVER -> PorterDuff.Mode.SRC_OVER
            BlendModeType.DST_OVER -> PorterDuff.Mode.DST_OVER
            BlendModeType.SRC_IN -> PorterDuff.Mode.SRC_IN
            BlendModeType.DST_IN -> PorterDuff.Mode.DST_IN
            BlendModeType.SRC_OUT -> PorterDuff.Mode.SRC_OUT
            BlendModeType.DST_OUT -> PorterDuff.Mode.DST_OUT
            BlendModeType.SRC_ATOP -> PorterDuff.Mode.SRC_ATOP
            BlendModeType.DST_ATOP -> PorterDuff.Mode.DST_ATOP
            BlendModeType.XOR -> PorterDuff.Mode.XOR
            // PLUS and MODULATE go by other PorterDuff names: ADD and MULTIPLY.
            BlendModeType.PLUS -> PorterDuff.Mode.ADD
            BlendModeType.MODULATE -> PorterDuff.Mode.MULTIPLY
            BlendModeType.SCREEN -> PorterDuff.Mode.SCREEN
            BlendModeType.OVERLAY -> PorterDuff.Mode.OVERLAY
            BlendModeType.DARKEN -> PorterDuff.Mode.DARKEN
            BlendModeType.LIGHTEN -> PorterDuff.Mode.LIGHTEN
            else -> null
        }
        // An unsupported mode still clears any previous xfermode before false is returned.
        xfermode = _blendMode?.let { PorterDuffXfermode(_blendMode) }
        blendSuccess = null != _blendMode
    } else {
        // no mode given: clear the transfer mode
        xfermode = null
        blendSuccess = true
    }
    return blendSuccess
}
