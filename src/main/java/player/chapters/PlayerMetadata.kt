/*
 * Renders the player's metadata block: a one-line section heading above a centered headline, plus
 * a separate publish-date line. PlayerMetadata asks toTitleStyle for the headline style, based on
 * articleKind and index, and takes colors, spacing and typography from the theme. PublishDateText
 * stands on its own and draws nothing for a blank date. The previews call PlayerMetadata once with
 * each article kind.
 */
package player.chapters

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.text2.LiskovText
import app.ui.textstyle.DenseMode
import app.ui.textstyle.TextAlignmentOptions
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview

@Composable
fun PlayerMetadata(
    sectionTitle: String,
    title: String,
    modifier: Modifier = Modifier,
    index: Int = 0,
    articleKind: String? = null,
) {
    // The style is resolved before layout so both article kinds and the index fallback share one
    // decision point in toTitleStyle.
    val titleStyle = articleKind.toTitleStyle(index)
    val colors = AppTheme.colors
    val dimensions = AppTheme.dimen
    val typography = AppTypography

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Marked as a heading for accessibility and cut to one line, so long section titles do not
        // push the headline down.
        LiskovText(
            AnnotatedString(sectionTitle),
            TextAlignmentOptions,
            Modifier.semantics { heading() },
            typography.primarySansLf.large,
            colors.accent.primary,
            maxLines = 1,
        )

        // Keeps a fixed extra-small gap between the two headings whatever their styles.
        Spacer(modifier = Modifier.height(dimensions.spacing.base.extraSmall))

        // With maxLines 1, basicMarquee waits 5000 ms before the first scroll and again between
        // repeats, and separates the repeated copies by the theme's large spacing.
        LiskovText(
            AnnotatedString(title),
            DenseMode,
            Modifier
                .testTag("large-player-headline")
                .semantics { heading() }
                // Scrolls long headlines horizontally instead of wrapping them
                .basicMarquee(
                    repeatDelayMillis = 5000,
                    initialDelayMillis = 5000,
                    spacing = MarqueeSpacing(dimensions.spacing.base.large),
                ),
            titleStyle,
            colors.text.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
fun PublishDateText(
    publishDate: String,
    modifier: Modifier = Modifier,
) {
    // isBlank also catches whitespace-only strings, so nothing is emitted, not even the test tag.
    if (publishDate.isBlank()) return
    val colors = AppTheme.colors
    val typography = AppTypography

    LiskovText(
        AnnotatedString(publishDate),
        TextAlignmentOptions,
        modifier.semantics { },
        typography.primarySansLf.small,
        colors.text.primary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        testTag = "large-player-publish-date",
    )
}

@Composable
private fun String?.toTitleStyle(
    index: Int,
): TextStyle {
    val typography = AppTypography
    return when {
        // Matching is exact and case-sensitive, so "insider" falls through. With null articleKind,
        // index 2 gives primarySansLf.large and index 0 gives primarySerifLf.medium.
        this == "INSIDER" -> typography.secondarySerifDisplayLf.small
        this == "NON_INSIDER" -> typography.primarySansLf.large
        index == 2 -> typography.primarySansLf.large
        else -> typography.primarySerifLf.medium
    }
}

/**
 * Uses the defaults: index 0 and null articleKind, so the serif medium headline style.
 */
@Composable private fun PlayerMetadataPreview() = LiskovThemePreview { PlayerMetadata(sectionTitle = "Series - 2024 - 3", title = "A Title") }
@Composable private fun PlayerMetadataArticlePreview() = LiskovThemePreview { PlayerMetadata(sectionTitle = "Quick Explainer - 2024", title = "A Title", articleKind = "NON_INSIDER") }
@Composable private fun PlayerMetadataInsiderPreview() = LiskovThemePreview { PlayerMetadata(sectionTitle = "Newsletter - 2024 - Part 3", title = "A Title", articleKind = "INSIDER") }
