/*
 * Lays out a full-size chapter panel on the inverse background: a 1 dp divider on the leading
 * edge, then a column with a header row above the chapter list. The header pairs the localized
 * "chapters" title with an inverse close button. The panel keeps no state of its own. Chapter
 * clicks go straight to ChaptersList, and close clicks go straight to the button. Two previews
 * render the panel inside the preview theme, one with a sample list and one with an empty
 * EpisodeList.
 */
package player.unified.component

import androidx.compose.foundation.background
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
import app.collections2.EpisodeList
import app.event.Chapter
import app.ui.text2.LiskovText
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.HeadingText
import app.videoplayer.chapters.ChaptersList
import app.videoplayer.chapters.ChaptersListColors
import com.priraro.lamarr.R
import ui.compose.button.CloseIconButtonInverse

@Composable
fun ChapterPanel(
    chapters: EpisodeList,
    onChapterClick: (Chapter) -> Unit,
    onCloseClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Read once so the background, divider and title all take their colors from the same inverse
    // palette.
    val colors = ThemeAccessor.colors
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(color = colors.inverse.background, shape = RectangleShape),
    ) {
        // The Row puts the divider and the content side by side, so the divider spans the panel's
        // full height.
        Row(modifier = Modifier.fillMaxSize()) {
            // Vertical divider along the panel's leading edge
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .width(1.dp)
                    .background(color = colors.inverse.divider, shape = RectangleShape),
            )
            // Filling the rest of the row gives the header and list all the width after the 1 dp
            // divider.
            Column(modifier = Modifier.fillMaxSize()) {
                // The two padding calls stack: vertical spacing comes from the panel header
                // dimension, and the leading inset comes from the header start padding.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = ThemeAccessor.dimen.spacing.dimens.panelHeaderPadding)
                        .padding(start = ThemeAccessor.dimen.header.startPadding),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // weight(1f) lets the title take all leftover width, which pushes the close
                    // button to the row's end.
                    LiskovText(
                        text = AnnotatedString(stringResource(R.string.chapters)),
                        variant = HeadingText,
                        modifier = Modifier.weight(1f),
                        style = TypographyTheme.primarySansLf.title,
                        color = colors.inverse.onBackground,
                    )
                    // The content description comes from its own string resource, separate from
                    // the title text.
                    CloseIconButtonInverse(
                        onCloseClick = onCloseClick,
                        contentDescription = stringResource(
                            R.string.close_chapter_accessibility_label,
                        ),
                    )
                }
                // Selections pass through unchanged to onChapterClick, and the list uses the
                // fullscreenPlayer color preset instead of any default.
                ChaptersList(
                    chapters = chapters,
                    onChapterSelected = onChapterClick,
                    modifier = Modifier.fillMaxWidth(),
                    colors = ChaptersListColors.fullscreenPlayer(),
                )
            }
        }
    }
}

@Preview
@Composable
private fun ChapterPanelPreview() {
    LiskovThemePreview {
        ChapterPanel(
            chapters = previewChapters,
            onChapterClick = {},
            onCloseClick = {},
        )
    }
}

@Preview
@Composable
private fun ChapterPanelEmptyPreview() {
    LiskovThemePreview {
        // Shows the header and divider with no chapters in the list.
        ChapterPanel(
            chapters = EpisodeList(emptyList()),
            onChapterClick = {},
            onCloseClick = {},
        )
    }
}
