/*
 * Converts between pixels and density-independent units using a display density factor, rounding
 * every result to the nearest integer.
 */
package com.amplitude.android.engagement.util

import android.content.Context
import android.graphics.Rect
import android.util.Size
import androidx.compose.runtime.Stable
import androidx.core.graphics.Insets
import kotlin.math.roundToInt

interface ContextDensity {
    @Stable
    val density: Float

    /**
     * With density 2.75, 10.toPx() gives 27.5, rounded to 28, and 28.toDp() gives about 10.18,
     * rounded to 10.
     */
    @Stable
    fun Int.toPx() = (density * this).roundToInt()

    fun Int.toDp() = (this / density).roundToInt()

    fun Rect.toDp() = Rect(left.toDp(), top.toDp(), right.toDp(), bottom.toDp())

    fun Size.toDp() = Size(width.toDp(), height.toDp())
    fun Insets.toDp() =
        Insets.of(
            left.toDp(),
            top.toDp(),
            right.toDp(),
            bottom.toDp()
        )

    class ContextDensityImpl(private val context: Context) : ContextDensity {
        // Density is reread from the context's resources on every access rather than cached.
        override val density: Float get() = context.resources.displayMetrics.density
    }
}
