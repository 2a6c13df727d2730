/*
 * Renders a chapter preview block: a divider, a heading, up to three chapter rows with the last
 * one faded out, and an outlined button. ShowChapterPreview picks paddings from the window width
 * class, trims the chapter list and hands it to ChapterPreviewItem, which stacks the rows in a
 * column. For accessibility, the outer column replaces all child semantics with one click action.
 * Each child also clears its own semantics so nothing is announced twice. The button's pressed
 * state comes from a remembered interaction source that also picks its container colour.
 */
package app.insider.event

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
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Dp

import com.priraro.lamarr.R

import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

import player.composables.ChapterRow

import pp0.ChapterUiModel

import rb0.HeadlineTextStyle
import rb0.TextAlignmentOptions

import app.event.Chapter

import app.ui.text2.LiskovText

/**
 * Rows get index i + 1 and the list size as the total, so three chapters give indices 1, 2, 3 with
 * total 3. An empty list renders an empty column.
 */
@Composable
private fun ChapterPreviewItem(chapters: List<Chapter>, modifier: Modifier = Modifier)
{
    // The gradient goes from fully transparent through 70% to opaque of this colour, so the bottom
    // of the last row blends into the page.
    val backgroundColor = AppTheme.colors.palette.background
    Column(modifier = modifier)
    {
        chapters.forEachIndexed { i, chapter ->

            if(i == chapters.lastIndex)
            {
                // The wrapping Box lets the overlay take the row's size through matchParentSize
                // without changing the Box's own size.
                Box(modifier = Modifier.fillMaxWidth())
                {
                    ChapterRow(chapter, index = i + 1, totalChapters = chapters.size)

                    // Fades the last row out into the background
                    Box(Modifier.matchParentSize().background(brush = Brush.verticalGradient(colors = listOf(backgroundColor.copy(alpha = 0f), backgroundColor.copy(alpha = 0.7f), backgroundColor))))
                }
            } else
            {
                ChapterRow(chapter, index = i + 1, totalChapters = chapters.size)
            }

        }
    }
}

@Composable
fun ShowChapterPreview(chapterUiModel: ChapterUiModel, widthSizeClass: WindowWidthSizeClass, modifier: Modifier = Modifier, showChapterClick: () -> Unit)
{
    // Medium and Expanded widths get the small horizontal spacing and a smaller top gap. Compact
    // and any other class fall to else and get regular top and base horizontal spacing.
    val (topPadding: Dp, horizontalPadding: Dp) = when (widthSizeClass)
    {
        WindowWidthSizeClass.Medium -> (AppTheme.dimen.spacing.standard.xxSmallSpacing to AppTheme.dimen.spacing.standard.smallSpacing)
        WindowWidthSizeClass.Expanded -> (AppTheme.dimen.spacing.standard.xSmallSpacing to AppTheme.dimen.spacing.standard.smallSpacing)
        else -> (AppTheme.dimen.spacing.standard.regularSpacing to AppTheme.dimen.spacing.standard.baseSpacing)
    }
    // The total passed to each row is the trimmed size, not the full count. With five chapters,
    // three rows show with total 3, and the third is faded even though more exist.
    val chapters = chapterUiModel.chapters.take(3)

    // remember keeps one source across recompositions, so the pressed state read below and the
    // button stay in step.
    val interactionSource = remember { MutableInteractionSource() }
    val containerColor = if (interactionSource.collectIsPressedAsState().value)
    {
         AppTheme.colors.palette.pressed
    } else
    {
        Color.Unspecified
    }

    // One string serves as both the accessibility action label and the visible button text, so
    // both say the same thing.
    val chapterClick = stringResource(R.string.text_show_chapters)

    // The whole preview is exposed to accessibility as a single click target
    Column(modifier = modifier.clearAndSetSemantics { onClick(label = chapterClick) { showChapterClick(); true } })
    {
        // This divider is the only place topPadding is used; the heading below always uses
        // containerMargin whatever the width class.
        HorizontalDivider(
            modifier = Modifier.padding(
                start = horizontalPadding,
                top = topPadding,
                end = horizontalPadding
            ).clearAndSetSemantics { }, thickness = AppTheme.dimen.borders.thin, color = AppTheme.colors.palette.divider
        )

        LiskovText(
            modifier =
                Modifier.padding(
                    start = horizontalPadding,
                    top = AppTheme.dimen.spacing.standard.containerMargin,
                    bottom = AppTheme.dimen.spacing.standard.smallSpacing
                ).clearAndSetSemantics { }, text = AnnotatedString(stringResource(R.string.text_chapters)), style = HeadlineTextStyle.Multiline, fontFamily = AppTypography.primarySansOsf.heading.fontFamily, fontWeight = AppTypography.primarySansOsf.heading.fontWeight, color = AppTheme.colors.palette.text
        )

        // Chapter rows are hidden from accessibility here, so only the outer click action
        // describes the block.
        ChapterPreviewItem(modifier = Modifier.clearAndSetSemantics { }, chapters = chapters)

        // Touch clicks still reach showChapterClick through onClick. The cleared semantics only
        // keep the button from appearing as a second accessibility target.
        OutlinedButton(modifier = Modifier.align(Alignment.CenterHorizontally).clearAndSetSemantics { }, colors =
            ButtonDefaults.outlinedButtonColors(containerColor = containerColor), interactionSource = interactionSource, onClick = showChapterClick) {
            LiskovText(modifier = Modifier.clearAndSetSemantics { }, text = AnnotatedString(chapterClick), textStyle = AppTypography.primarySansLf.label, style = TextAlignmentOptions.Centred, color = AppTheme.colors.palette.text)
        }
    }
}
