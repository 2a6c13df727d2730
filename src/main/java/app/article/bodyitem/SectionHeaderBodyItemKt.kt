/*
 * Renders a section heading as an article body item: the header sits at the top of a start-aligned
 * column and is followed by a gap scaled to the reader's text size. Its width is either the
 * caller's fixed value or, when unspecified, the full available width.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import app.compose.dispatch.SectionHeader
import app.textscale.TextScale
import app.ui.theme.LiskovTheme
import app.typography.Tier2Two
import app.typography.forTextScale

@Composable
fun SectionHeaderBodyItem(
    text: String,
    textScale: TextScale,
    width: Dp,
    modifier: Modifier = Modifier,
) {
    // Dp.Unspecified means stretch to the available width; any other value, such as 320.dp, pins
    // the header to exactly that width.
    val widthModifier =
        if (width == Dp.Unspecified) {
            Modifier.fillMaxWidth()
        } else {
            Modifier.width(width)
        }
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment =
            Alignment.Start,
    ) {
        // The caller's modifier and the width choice are applied to the header itself, not to the
        // surrounding column.
        SectionHeader(
            modifier = modifier.then(widthModifier),
            text = text,
            textScale = textScale,
        )
        // The gap below is three quarters of the Tier2Two spacing for the current text scale, so
        // larger text gets a proportionally larger gap.
        Spacer(
            modifier =
                Modifier.height(
                    Tier2Two
                        .forTextScale(textScale)
                        .dimensions.spacing * 0.75f,
                ),
        )
    }
}

@Composable
fun SectionHeaderBodyItemPreview() {
    LiskovTheme {
        SectionHeaderBodyItem(
            text = "Lexington",
            textScale = TextScale.Default,
            width = Dp.Unspecified,
        )
    }
}
