/*
 * Draws a one-line, centered chapter label on the overlay surface, clipped to the theme's large
 * shape. It uses the label typography and carries a fixed test tag. Long text is cut short with an
 * ellipsis instead of wrapping.
 */
package player.unified.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.text2.LiskovText
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One as LabelText

@Composable
fun ChapterSeekPreview(
    text: String,
    modifier: Modifier = Modifier,
) {
    val shapes = MaterialTheme.shapes
    val colors = ThemeAccessor.colors
    // clip comes before background, so the rectangular overlay fill is cut to the large shape. The
    // empty semantics block with mergeDescendants false adds no merging, and the test tag lets
    // tests find this box.
    Box(
        modifier = modifier.clip(shapes.large)
            .background(colors.overlay.surface, RectangleShape)
            .semantics(mergeDescendants = false) {}
            .testTag("large-player-chapter-preview"),
        contentAlignment = Alignment.Center,
    ) {
        // Horizontal and vertical padding come from two different dimension groups. maxLines 1
        // with Ellipsis truncates a long chapter title at the end.
        LiskovText(
            text = AnnotatedString(text),
            typeScale = LabelText,
            modifier = Modifier.padding(
                horizontal = ThemeAccessor.dimen.spacing.dimens.previewHorizontalPadding,
                vertical = ThemeAccessor.dimen.preview.verticalPadding,
            ),
            style = TypographyTheme.primarySansLf.label,
            color = colors.overlay.onSurface,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}
