package app.compose.dispatch

import androidx.compose.runtime.Composable

/**
 * Shared composable content for SectionHeader previews.
 */
@Composable
internal fun SectionHeaderContent() {
    // Only the text is set, so the divider, style, spacing and scale all take their defaults.
    SectionHeader(text = "Section header")
}
