/*
 * Renders one sample of MarkdownText, with bold text, a link and two paragraphs, styled entirely
 * from the current NudgeTheme.
 */
package com.amplitude.android.engagement.ui.formfactors

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.amplitude.android.engagement.ui.theme.NudgeTheme

@Composable
fun MarkdownTextViewPreview() {
    // The padding comes after the full-width fill, so the 16dp inset sits inside the full width.
    val modifier = Modifier.fillMaxWidth(1f).padding(16.dp)
    val theme = NudgeTheme.theme
    // The text is capped at five lines, and the empty onLinkClick makes link taps do nothing.
    MarkdownText(
        text = "Preview **bold text**, [links](https://links.example), and\n\nmultiple paragraphs.",
        modifier = modifier,
        color = theme.contentSecondaryColor,
        linkColor = theme.linkColor,
        maxLines = 5,
        fontSize = theme.contentFont().fontSize,
        fontWeight = FontWeight(theme.fontWeightMedium),
        typeface = theme.typeface,
        onLinkClick = {},
    )
}
