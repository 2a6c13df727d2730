/*
 * Renders a preview of an event's chapters: a divider, a chapters heading, up to the first three
 * chapter rows and an outlined button that calls showChapterClick. ShowChapterPreview picks its
 * paddings from the cell count, trims the chapter list and hands it to the private
 * ChapterPreviewItem. ChapterPreviewItem draws each row with ChapterRow and lays a gradient over
 * the last row so the list fades into the background. The button's pressed state, tracked through
 * a remembered interaction source, drives its container colour. The whole column also exposes an
 * accessibility click action that calls the same callback as the button.
 */
package insider.event

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString

import com.priraro.lamarr.R

import app.event.Chapter
import app.insider.ui.ChapterUiModel
import app.ui.theme.AppTheme as LiskovTheme
import app.ui.theme.AppTypography
import app.typography.Tier1One
import app.typography.Tier3Three
import app.ui.text2.LiskovText
import player.composables.ChapterRow

@Composable
fun ShowChapterPreview(
    chapterUiModel: ChapterUiModel,
    numberOfCells: Int,
    modifier: Modifier = Modifier,
    showChapterClick: () -> Unit,
) {
    // The cell count picks a pair of spacings: the first becomes the divider's top padding and the
    // second the horizontal padding of the divider and the heading's start padding. Any count
    // other than 1 or 2, including 0 or a negative value, takes the else branch.
    val chapterPreviewWidth = when (numberOfCells) {
        1 -> Pair(LiskovTheme.dimen.spacing.standard.xxSmallSpacing, LiskovTheme.dimen.spacing.standard.smallSpacing)
        2 -> Pair(LiskovTheme.dimen.spacing.standard.xSmallSpacing, LiskovTheme.dimen.spacing.standard.smallSpacing)
        else -> Pair(LiskovTheme.dimen.spacing.standard.regularSpacing, LiskovTheme.dimen.spacing.standard.baseSpacing)
    }
    val minus = chapterPreviewWidth.first
    val chapterPreviewHeight = chapterPreviewWidth.second

    // take(3) yields fewer rows when the model has fewer chapters, and an empty list when it has
    // none, in which case ChapterPreviewItem draws no rows.
    val first3Chapters = chapterUiModel.chapters.take(3)

    // remember keeps one interaction source across recompositions, so the pressed state collected
    // here stays tied to the one the button emits into.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    // The pressed palette colour shows only while the button is held down; otherwise the container
    // is transparent.
    val backgroundColor = if (isPressed) {
        LiskovTheme.colors.palette.pressed
    } else {
        Color.Transparent
    }

    // This string serves both as the label of the column's accessibility click action and as the
    // button's text.
    val showChaptersContentDescription = stringResource(id = R.string.text_show_chapters)
    val chapter = stringResource(id = R.string.text_chapters)
    val chapterText = AnnotatedString(chapter)

    Column(
        modifier = modifier
            .semantics {
                // Returning true reports the action as handled, letting screen reader users open
                // the chapters from the column itself.
                onClick(label = showChaptersContentDescription) {
                    showChapterClick()
                    true
                }
            },
    ) {
        HorizontalDivider(Modifier.padding(start = chapterPreviewHeight, top = minus, end = chapterPreviewHeight)
            .semantics { this.contentDescription = "" },
            LiskovTheme.dimen.borders.thin,
            LiskovTheme.colors.palette.divider)
        LiskovText(
            text = chapterText,
            typeScale = Tier3Three,
            style = AppTypography.primarySansOsf.heading,
            color = LiskovTheme.colors.palette.text,
            fontWeight = AppTypography.primarySansOsf.heading.fontWeight,
            modifier = Modifier
                .padding(start = chapterPreviewHeight, top = LiskovTheme.dimen.spacing.standard.containerMargin, bottom = LiskovTheme.dimen.spacing.standard.smallSpacing)
                .semantics { heading() }
        )
        // Grouping the rows for traversal makes screen readers read them together before moving on
        // to the button.
        ChapterPreviewItem(first3Chapters, Modifier.semantics { isTraversalGroup = true })
        OutlinedButton(
            onClick = showChapterClick,
            colors = ButtonDefaults.outlinedButtonColors(
                containerColor = backgroundColor,
            ),
            modifier = Modifier
                .align(alignment = Alignment.CenterHorizontally)
                .semantics { this.contentDescription = "" },
            interactionSource = interactionSource
        ) {
            // The button text is hidden from accessibility services because the column's click
            // action already announces the same string.
            LiskovText(
                modifier = Modifier.semantics {
                    invisibleToUser()
                },
                text = AnnotatedString(showChaptersContentDescription),
                typeScale = Tier1One,
                style = AppTypography.primarySansLf.label,
                color = LiskovTheme.colors.palette.text
            )
        }
    }
}

@Composable
private fun ChapterPreviewItem(items: List<Chapter>, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // With three chapters, indices 0 and 1 draw plain rows and index 2 gets the fade; a single
        // chapter is also the last one, so it is faded too. currentPosition is one-based and
        // totalChapters counts only the rows in this list.
        items.forEachIndexed { index, item: Chapter ->
            if (index == items.lastIndex) {
                val backgroundColor = LiskovTheme.colors.palette.background
                // The outer Box wraps the row, so matchParentSize makes the gradient cover exactly
                // that row's bounds without changing its size.
                Box(
                    modifier = Modifier.fillMaxWidth(),
                    ) {
                    ChapterRow(
                        chapter = item,
                        currentPosition = index + 1,
                        totalChapters = items.size
                    )

                    // Fades the last preview row out into the background.
                    Box(
                        modifier = Modifier.matchParentSize()
                            .background(brush = Brush.verticalGradient(
                            listOf(
                                backgroundColor.copy(alpha = 0f),
                                backgroundColor.copy(alpha = 0.7f),
                                backgroundColor
                            )
                        ))
                    )
                }
            } else {
                ChapterRow(
                    chapter = item,
                    currentPosition = index + 1,
                    totalChapters = items.size
                )
            }
        }
    }
}
