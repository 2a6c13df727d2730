/*
 * Renders the large player's text block: a one-line section label over a one-line scrolling title,
 * plus a separate publish-date line that draws nothing when its input is blank. Colors and text
 * styles come from the theme accessors. toTitleStyle picks the title's style from the content type
 * string and the variant. Three private preview composables wrap PlayerMetadata in
 * LiskovThemePreview with the insider, non-insider and default inputs.
 */
package player.unified.component

import androidx.compose.foundation.MarqueeSpacing
import androidx.compose.foundation.basicMarquee
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.typography.Tier3Five
import app.ui.text2.LiskovText

/**
 * The opt-in covers testTagsAsResourceId, which is used in the title's semantics.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PlayerMetadata(
    sectionTitle: String,
    title: String,
    modifier: Modifier = Modifier,
    variant: Int = 0,
    type: String? = null
) {
    val colors = ThemeAccessor.colors
    val typography = TypographyTheme
    // Example: a null type with variant 0 gets the primary serif headline. Variant 2 gets the sans
    // label unless the type is "INSIDER", which is checked first.
    val titleStyle = type.toTitleStyle(variant)

    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The section title is marked as a heading for accessibility and kept to one line.
        LiskovText(
            AnnotatedString(sectionTitle),
            Tier3Five,
            Modifier.semantics { heading() },
            typography.primarySansLf.label,
            colors.accent.primary,
            maxLines = 1
        )
        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.fixed.small))
        // The title scrolls sideways when it is too wide, waiting 5000 ms before the first pass
        // and between repeats, with the large fixed spacing between copies. Its test tag is
        // exposed as a resource id.
        LiskovText(
            AnnotatedString(title),
            Tier1One,
            Modifier
                .testTag("large-player-headline")
                .semantics { testTagsAsResourceId = true }
                .basicMarquee(
                    repeatDelayMillis = 5000,
                    initialDelayMillis = 5000,
                    spacing = MarqueeSpacing(ThemeAccessor.dimen.spacing.fixed.large)
                ),
            titleStyle,
            colors.text.primary,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun PublishDateText(
    publishDate: String,
    modifier: Modifier = Modifier
) {
    // Blank means empty or whitespace only, so such input produces no text and callers need no
    // check of their own.
    if (publishDate.isBlank()) return
    val colors = ThemeAccessor.colors
    val typography = TypographyTheme

    // Unlike the title, the caller's modifier carries the resource-id flag, and the tag is passed
    // through LiskovText's testTag parameter.
    LiskovText(
        AnnotatedString(publishDate),
        Tier3Five,
        modifier.semantics { testTagsAsResourceId = true },
        typography.primarySansLf.body,
        colors.text.primary,
        textAlign = TextAlign.Center,
        maxLines = 1,
        testTag = "large-player-publish-date"
    )
}

// Insider content uses the display serif; non-insider content and variant 2 use the sans label style.
@Composable
private fun String?.toTitleStyle(variant: Int): TextStyle =
    when {
        // The match is exact and case-sensitive, so null or any other string falls through to the
        // later branches.
        this == "INSIDER" -> TypographyTheme.secondarySerifDisplayLf.body
        // Because this check comes after the insider one, an insider title keeps the serif style
        // even with variant 2.
        this == "NON_INSIDER" || variant == 2 -> TypographyTheme.primarySansLf.label
        else -> TypographyTheme.primarySerifLf.headline
    }

@Composable
private fun PlayerMetadataArticlePreview() {
    LiskovThemePreview {
        PlayerMetadata(
            sectionTitle = "Section",
            title = "Headline of the article",
            type = "NON_INSIDER"
        )
    }
}

@Composable
private fun PlayerMetadataInsiderPreview() {
    LiskovThemePreview {
        PlayerMetadata(
            sectionTitle = "Section",
            title = "Headline of the episode",
            type = "INSIDER"
        )
    }
}

/**
 * Type stays null and variant stays 0, so this preview shows the fallback headline style.
 */
@Composable
private fun PlayerMetadataPreview() {
    LiskovThemePreview {
        PlayerMetadata(
            sectionTitle = "Section",
            title = "Headline"
        )
    }
}
