/*
 * Draws a full-screen chapter panel: a themed background holds a row with a one-dp divider on the
 * left edge and, beside it, a column with a header above the chapter list. The header pairs a bold
 * title with a close button. The panel keeps no state of its own. A chapter tap and a close tap go
 * straight out through the two callbacks, and the list receives the chapter tap callback
 * unchanged. Two previews, one with content and one empty, wrap ChapterPanelPreviews content in
 * the preview theme.
 */
package player.chapters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.event.Chapter
import app.compose.lambdas.ChaptersList
import app.compose.lambdas.ChaptersListColors
import app.ui.text.options.HeadlineTextStyle
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import kotlinx.collections.immutable.ImmutableList
import ui.compose.button.CloseIconButtonInverse

/**
 * The caller's modifier comes first in the chain, so any padding or size it sets limits the area
 * that fillMaxSize and the background then cover.
 */
@Composable
@Suppress("LongMethod")
fun ChapterPanel(
    chapters: ImmutableList<Chapter>,
    onChapterClick: (Chapter) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) = Box(
    modifier = modifier
        .fillMaxSize()
        .background(AppTheme.colors.palette.background, RectangleShape),
    contentAlignment = Alignment.TopStart,
) {
    Row(
        modifier = Modifier.fillMaxSize(1f),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // With fillMaxHeight in the row, this one-dp box in the surface colour forms a full-height
        // vertical divider along the panel's leading edge.
        Box(
            modifier = Modifier
                .fillMaxHeight(1f)
                .width(1.dp)
                .background(AppTheme.colors.palette.surface, RectangleShape),
        )
        // Placed after the divider in the row, fillMaxSize takes only the width the divider
        // leaves.
        Column(
            modifier = Modifier.fillMaxSize(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Padding is applied to the top, bottom and start but not the end, so the close button
            // sits against the trailing edge.
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(vertical = AppDimens.verticalGap)
                    .padding(start = AppTheme.dimen.edge),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all width the close button does not use, which pushes
                // the button to the end of the row.
                LiskovText(
                    AnnotatedString(stringResource(R.string.chapters)),
                    HeadlineTextStyle.headline,
                    style = AppTypography.primarySansLf.bold,
                    color = AppTheme.colors.palette.text,
                    modifier = Modifier.weight(1f),
                )
                CloseIconButtonInverse(
                    onClick = onCloseClick,
                    contentDescription = stringResource(R.string.close_chapter_accessibility_label),
                )
            }
            // The list uses the fullscreen player colour set rather than its default colours.
            ChaptersList(
                chapters = chapters,
                onChapterClick = onChapterClick,
                modifier = Modifier.fillMaxWidth(),
                colors = ChaptersListColors.Companion.fullscreenPlayer(),
            )
        }
    }
}

/**
 * Preview of the panel with sample chapters.
 */
@Preview
@Composable
private fun ChapterPanelPreview() = LiskovThemePreview {
    ChapterPanelPreviews.previewContent()
}

/**
 * Preview of the panel with no chapters.
 */
@Preview
@Composable
private fun ChapterPanelEmptyPreview() = LiskovThemePreview {
    ChapterPanelPreviews.emptyPreviewContent()
}
