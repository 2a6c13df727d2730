package app.consent.compose

import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass

/**
 * How closely GroupedBottomButtons stacks its two buttons: the gap under the primary button and
 * the column's width follow it.
 */
enum class BottomButtonGrouping {
    TIGHT,
    AVERAGE,
    LOOSE;

    companion object {
        /** Compact windows group tightly, medium ones on average, wider ones loosely. */
        fun of(widthSizeClass: WindowWidthSizeClass): BottomButtonGrouping =
            when (widthSizeClass) {
                WindowWidthSizeClass.Compact -> TIGHT
                WindowWidthSizeClass.Medium -> AVERAGE
                else -> LOOSE
            }
    }
}
