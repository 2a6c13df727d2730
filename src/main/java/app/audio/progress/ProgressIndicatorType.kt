/*
 * How an audio progress indicator is drawn: in the primary colours, or inverted for dark
 * backgrounds such as hero cards. Screens provide it through LocalProgressIndicatorType.
 */
package app.audio.progress

import androidx.compose.runtime.staticCompositionLocalOf

enum class ProgressIndicatorType {
    PRIMARY,
    INVERSE
}

val LocalProgressIndicatorType = staticCompositionLocalOf { ProgressIndicatorType.PRIMARY }
