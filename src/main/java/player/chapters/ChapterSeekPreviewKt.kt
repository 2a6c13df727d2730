/*
 * Renders a small single-line label with rounded corners, filled with the panel colours from the
 * theme, that shows whatever text the caller passes. The text is centred and cut off with an
 * ellipsis when it is too long. A fixed content description and a fixed test tag are attached to
 * the box, so the same values are found whatever text is shown.
 */
package player.chapters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.text.options.TextAlignmentOptions
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography

@Composable
fun ChapterSeekPreview(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Both colours come from the panel palette, not the main palette that the chapter panel uses.
    val backgroundColor = AppTheme.colors.panel.panelBackground
    val textColor = AppTheme.colors.panel.panelText

    // Clip comes before background, so the rectangular fill is cut to the large theme shape and
    // its rounded corners show.
    Box(
        modifier = modifier
            .clip(shape = MaterialTheme.shapes.large)
            .background(backgroundColor, RectangleShape)
            .semantics(
                properties = remember {
                    {
                        // The semantics lambda is remembered without keys, so the same instance is
                        // reused on every recomposition; this is safe only because it sets a
                        // constant.
                        contentDescription = CHAPTER_SEEK_PREVIEW_CONTENT_DESCRIPTION
                    }
                },
            )
            .testTag(CHAPTER_SEEK_PREVIEW_TEST_TAG),
        contentAlignment = Alignment.Center,
    ) {
        // With maxLines = 1 and Ellipsis, a long chapter title never makes the label taller; the
        // padding sets the space around the text.
        LiskovText(
            AnnotatedString(text),
            TextAlignmentOptions.center,
            modifier = Modifier
                .padding(
                    horizontal = AppDimens.horizontalGap,
                    vertical = AppTheme.dimen.inset.dp(),
                ),
            typeFace = AppTypography.primarySansLf.regular,
            color = textColor,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

/**
 * Constant content description set on the box, whatever text is shown.
 */
private const val CHAPTER_SEEK_PREVIEW_CONTENT_DESCRIPTION = "Chapter seek preview"
/**
 * Tag by which UI tests locate the label.
 */
private const val CHAPTER_SEEK_PREVIEW_TEST_TAG = "large-player-chapter-preview"
