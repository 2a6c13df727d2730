package ui.progress

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Whether a progress indicator sits on the normal background or on an inverse (dark) one.
 */
enum class ContentStyle {
    PRIMARY,
    INVERSE,
}

/** The content style that the progress indicators below a provider are drawn for. */
val LocalContentStyle = staticCompositionLocalOf { ContentStyle.PRIMARY }
