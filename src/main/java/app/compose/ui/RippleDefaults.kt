/*
 * Shares ready-made ripple indications and alpha sets, and builds ripple indications through two
 * ripple overloads. The first returns enabledRipple or disabledRipple when radius and color are
 * unspecified, and a new RippleIndication otherwise. The second always builds a new one from a
 * ColorSource.
 */
@file:JvmName("RippleDefaults")

package app.compose.ui

import androidx.compose.foundation.c2
import androidx.compose.runtime.Stable
import androidx.compose.runtime.compositionLocalOf
import app.paywall.upgrade.SwitchSupplier
import app.loader2.RippleAlpha
import androidx.compose.ui.unit.Dp
import ym.Color2
import ym.ColorSource

@JvmField
val LocalRipple =
    compositionLocalOf(
        defaultFactory = SwitchSupplier(14),
    )

/**
 * Radius NaN and color Color2.unspecified mark both values as unspecified; the first ripple
 * overload returns this instance for such calls when enabled is true.
 */
@JvmField
val enabledRipple =
    RippleIndication(
        enabled = true,
        radius = Float.NaN,
        color = null,
        colorArgb = Color2.unspecified,
    )

@JvmField
val disabledRipple =
    RippleIndication(
        enabled = false,
        radius = Float.NaN,
        color = null,
        colorArgb = Color2.unspecified,
    )

@JvmField
val activeAlphas =
    RippleAlpha(
        draggedAlpha = 0.16f,
        focusedAlpha = 0.24f,
        hoveredAlpha = 0.08f,
        pressedAlpha = 0.24f,
    )

/**
 * Each value is half of the matching one in activeAlphas, for example pressed 0.12 against 0.24.
 */
@JvmField
val inactiveAlphas =
    RippleAlpha(
        draggedAlpha = 0.08f,
        focusedAlpha = 0.12f,
        hoveredAlpha = 0.04f,
        pressedAlpha = 0.12f,
    )

/**
 * Matches inactiveAlphas except for the pressed value, which is 0.1 instead of 0.12.
 */
@JvmField
val disabledAlphas =
    RippleAlpha(
        draggedAlpha = 0.08f,
        focusedAlpha = 0.12f,
        hoveredAlpha = 0.04f,
        pressedAlpha = 0.1f,
    )

// An unspecified radius (NaN) together with an unspecified color reuses the shared instances.
@Stable
fun ripple(
    enabled: Boolean = true,
    radius: Float = Float.NaN,
    color: Long = Color2.unspecified,
): c2 =
    if (Dp.areEqual(
            radius,
            Float.NaN,
        ) && Color2.areEqual(color, Color2.unspecified)
    ) {
        if (enabled) enabledRipple else disabledRipple
    } else {
        RippleIndication(
            enabled = enabled,
            radius = radius,
            color = null,
            colorArgb = color,
        )
    }

/**
 * Passes the ColorSource as color and leaves colorArgb unspecified, the reverse of the other
 * overload, which passes color null and the ARGB value.
 */
@Stable
fun ripple(
    source: ColorSource,
    enabled: Boolean,
    radius: Float,
): c2 =
    RippleIndication(
        enabled = enabled,
        radius = radius,
        color = source,
        colorArgb = Color2.unspecified,
    )
