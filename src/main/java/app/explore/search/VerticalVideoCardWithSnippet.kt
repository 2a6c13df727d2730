/*
 * Renders a search result card for a vertical video: a clickable outer column around a row of text
 * and an optional poster. The public entry point picks the snippet line limit from the window
 * width class and installs click handling, then hands layout to the private content function. That
 * function derives two flags from the data. The snippet flag becomes the header's divider switch.
 * The poster flag sets the left column's end padding and decides whether the right column is
 * emitted at all.
 */
package app.explore.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardTitle
import app.components.AppendUtil
import app.content.feed.ArticleTheme
import app.content.feed.VerticalVideoEvent
import app.content.feed.VerticalVideoSearchTeaser
import app.image.ImageRatio
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import com.priraro.lamarr.R

/**
 * Both the fly title and the title get the same localized video string as kicker and the VIDEO
 * theme; only the teaser's title comes from the data, so its flyTitle is not shown here.
 */
@Composable
private fun VerticalVideoCardHeader(
    teaser: VerticalVideoSearchTeaser,
    showDivider: Boolean
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        ArticleCardFlyTitle(
            kicker = stringResource(R.string.video),
            brand = "",
            theme = ArticleTheme.VIDEO
        )
        // Separates the fly title from the title with itemSpacing, the same value the poster
        // column uses as its top padding.
        Spacer(Modifier.height(ThemeAccessor.dimen.layout.spacing.itemSpacing))
        ArticleCardTitle(
            headline = teaser.title,
            kicker = stringResource(R.string.video),
            theme = ArticleTheme.VIDEO
        )
        // The caller passes whether a snippet exists, so the divider only appears when something
        // follows it under the header.
        if (showDivider) {
            AppendUtil.appendDivider(Modifier, ThemeAccessor.dimen.layout.spacing.sectionSpacing)
        }
    }
}

/**
 * Search result card for a vertical video with a text snippet. The inner content is a [Row] with
 * two weighted [Column]s — 2/3 left (header + snippet), 1/3 right (poster image). Title + kicker
 * stack vertically in the left column, followed by a divider when a snippet follows. The snippet
 * sits below the header. The snippet shows 3 lines on compact width and 2 lines otherwise.
 *
 * When the poster URL is missing/blank the right column drops out and the left column expands
 * to fill the row.
 */
@Composable
fun VerticalVideoCardWithSnippet(
    teaserWithSnippet: VerticalVideoEvent,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    widthSizeClass: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
    testTag: String = "search-vertical-video-result-card"
) {
    // For example, Compact gives 3 lines, while Medium or Expanded gives 2.
    val snippetMaxLines = if (widthSizeClass == WindowWidthSizeClass.Compact) 3 else 2
    // Created here and captured by the clickable below, so the composed block only has to remember
    // the interaction source.
    val indication = ripple()
    Column(
        modifier = modifier
            .composed {
                // Inside composed, remember keeps one interaction source per use of this modifier,
                // so press state survives recomposition.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = onClick
                )
            }
            .semantics(mergeDescendants = false) {}
            .testTag(testTag),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The outer column only carries the click, semantics and test tag; all layout happens in
        // the content function.
        VerticalVideoCardWithSnippetContent(teaserWithSnippet, snippetMaxLines)
    }
}

@Composable
private fun VerticalVideoCardWithSnippetContent(
    teaser: VerticalVideoEvent,
    snippetMaxLines: Int
) {
    // posterUrl is nullable while snippet is read directly, so only the poster needs a null check.
    val posterUrl = teaser.teaser.posterUrl
    val snippet = teaser.snippet
    // Null, empty and whitespace-only URLs all count as no poster, e.g. "  " gives false.
    val hasPoster = posterUrl?.isNotBlank() == true
    val hasSnippet = snippet.isNotBlank()
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // The end padding depends on the poster: horizontalGap separates the text from the image,
        // and gutter applies when the text column stands alone.
        val spacerPadding = if (hasPoster) {
            ThemeAccessor.dimen.layout.horizontalGap()
        } else {
            ThemeAccessor.dimen.layout.spacing.gutter
        }
        // With fill set to true the column takes its whole weighted share even when its text is
        // narrower, so with a poster a 300dp row splits into 200dp and 100dp.
        Column(
            modifier = Modifier.weight(2f, true).padding(end = spacerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // hasSnippet doubles as showDivider, tying the divider to the snippet below it.
            VerticalVideoCardHeader(teaser.teaser, hasSnippet)
            if (hasSnippet) {
                SearchCardSnippet(
                    snippet,
                    ArticleTheme.STANDARD,
                    snippetMaxLines
                )
            }
        }
        // Leaving the column out entirely makes the text column the only weighted child, which is
        // how it takes the whole row.
        if (hasPoster) {
            Column(
                modifier = Modifier
                    .weight(1f, true)
                    .padding(top = ThemeAccessor.dimen.layout.spacing.itemSpacing),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Only reached when hasPoster is true, so the URL is non-null here; the elvis
                // operator is there because the check lives in a separate boolean and gives no
                // smart cast.
                ArticleCardImage(
                    imageUrl = posterUrl ?: "",
                    ratio = ImageRatio.RATIO_9_16
                )
            }
        }
    }
}

/**
 * Leaves posterUrl and posterIsVertical at the constructor's defaults and uses the default Compact
 * width, so the snippet gets 3 lines.
 */
@Preview(showBackground = true)
@Composable
private fun VerticalVideoCardWithSnippetPreview() {
    LiskovTheme {
        // Of this data the card reads only the teaser's title and posterUrl and the event's
        // snippet; headline, flyTitle and byline on the event are not displayed.
        VerticalVideoCardWithSnippet(
            teaserWithSnippet = VerticalVideoEvent(
                teaser = VerticalVideoSearchTeaser(
                    title = "Upbeat extravaganza below The Line",
                    flyTitle = "Noland reminds bosses what job they are hired for",
                    subtitle = "Sir Andrew Strauss and Phil Jackson are all that stand between Ben Stokes and England's test captaincy."
                ),
                headline = "Upbeat extravaganza below The Line",
                shortenedHeadline = null,
                flyTitle = "Noland reminds bosses what job they are hired for",
                snippet = "Sir Andrew Strauss and Phil Jackson are all that stand between Ben Stokes and England's test captaincy.",
                date = null,
                byline = "The American business press is abuzz with questions…"
            ),
            onClick = {}
        )
    }
}

/**
 * Passes a null posterUrl explicitly to show the single-column layout with gutter end padding.
 */
@Preview(showBackground = true)
@Composable
private fun VerticalVideoCardWithSnippetNoPosterPreview() {
    LiskovTheme {
        VerticalVideoCardWithSnippet(
            teaserWithSnippet = VerticalVideoEvent(
                teaser = VerticalVideoSearchTeaser(
                    title = "Upbeat extravaganza below The Line",
                    flyTitle = "Noland reminds bosses what job they are hired for",
                    subtitle = "Sir Andrew Strauss and Phil Jackson are all that stand between Ben Stokes and England's test captaincy.",
                    posterUrl = null,
                    posterIsVertical = null
                ),
                headline = "Upbeat extravaganza below The Line",
                shortenedHeadline = null,
                flyTitle = "Noland reminds bosses what job they are hired for",
                snippet = "Sir Andrew Strauss and Phil Jackson are all that stand between Ben Stokes and England's test captaincy.",
                date = null,
                byline = "The American business press is abuzz with questions…"
            ),
            onClick = {}
        )
    }
}
