/*
 * Renders a clickable search-result card for an insider event, showing a masthead label, the event
 * title, a text snippet and, if the teaser has an image URL, a 16:9 image beside the text. The
 * public card chooses between two private layouts from the window width class: in the compact
 * layout the header sits above the snippet-and-image row, and in the wider layout the header and
 * snippet share the left column beside the image. Both layouts reuse the same header composable
 * and read their spacing, colours and type styles from ThemeAccessor and TypographyTheme.
 */
package app.explore.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.priraro.lamarr.R
import app.audio.teaser.ArticleCardImage
import ratio.ImageRatio
import app.model.article.ArticleCardType as ArticleTheme
import app.model.article.InsiderEventResult as InsiderEvent
import search.components.SearchCardSnippet
import app.content.feed.InsiderEventTeaser
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1One
import app.typography.Tier1Two
import app.ui.text2.LiskovText

/**
 * Stacks the masthead string in the accent text colour over the teaser title, with a small gap
 * between them and a large gap after the title, so anything placed below starts spaced off the
 * header.
 */
@Composable
private fun InsiderEventCardHeader(teaser: InsiderEventTeaser) {
    Column {
        LiskovText(
            AnnotatedString(stringResource(R.string.masthead_insider)),
            Tier1One,
            style = TypographyTheme.primarySansOsf.caption,
            color = ThemeAccessor.colors.accent.text,
        )
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.scale.small))
        LiskovText(
            AnnotatedString(teaser.title),
            Tier1Two,
            style = TypographyTheme.primarySerifOsf.title,
            color = ThemeAccessor.colors.content.headline,
        )
        Spacer(Modifier.height(ThemeAccessor.dimen.spacing.scale.large))
    }
}

@Composable
private fun InsiderEventCardWithSnippetContent(teaserWithSnippet: InsiderEvent, index: Int) {
    // component1 and component2 give the teaser and the snippet text carried by the result.
    val teaser = teaserWithSnippet.component1()
    val snippet = teaserWithSnippet.component2()
    Column {
        Row {
            // With weights 2 and 1, the text column takes two thirds of the row and the image one
            // third; with no image URL, this is the only weighted child and fills the whole row,
            // so the gutter padding is dropped too.
            Column(
                modifier = Modifier
                    .weight(2.0f)
                    .padding(end = if (teaser.imageUrl != null) ThemeAccessor.dimen.spacing.gutter else 0.dp)
            ) {
                InsiderEventCardHeader(teaser)
                SearchCardSnippet(snippet, ArticleTheme.STANDARD, index)
            }
            // The image column is added only when imageUrl is non-null, and its small top padding
            // offsets it from the top of the text.
            teaser.imageUrl?.let { url ->
                Column(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(top = ThemeAccessor.dimen.spacing.scale.small)
                ) {
                    ArticleCardImage(url, ImageRatio.RATIO_16_9)
                }
            }
        }
    }
}

@Composable
private fun InsiderEventCardWithSnippetContentCompact(teaserWithSnippet: InsiderEvent, index: Int) {
    // Same split of the result as the wider layout; only where the header is placed differs.
    val teaser = teaserWithSnippet.component1()
    val snippet = teaserWithSnippet.component2()
    // The header spans the full width above the snippet and image.
    Column {
        InsiderEventCardHeader(teaser)
        Row {
            Column(
                modifier = Modifier
                    .weight(2.0f)
                    .padding(end = if (teaser.imageUrl != null) ThemeAccessor.dimen.spacing.gutter else 0.dp)
            ) {
                SearchCardSnippet(snippet, ArticleTheme.STANDARD, index)
            }
            teaser.imageUrl?.let { url ->
                Column(
                    modifier = Modifier
                        .weight(1.0f)
                        .padding(top = ThemeAccessor.dimen.spacing.scale.small)
                ) {
                    ArticleCardImage(url, ImageRatio.RATIO_16_9)
                }
            }
        }
    }
}

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun InsiderEventCardWithSnippet(
    teaserWithSnippet: InsiderEvent,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    index: WindowWidthSizeClass = WindowWidthSizeClass.Compact,
    testTag: String = "article-card-topical-list-collection",
) {
    // The ripple is created in this composable's scope and captured by the composed block below.
    val indication = ripple()
    // The composed block gives each element that uses this modifier its own remembered interaction
    // source for the click and ripple.
    val modifierK = modifier.composed {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = indication,
            onClick = onClick,
        )
    }
    // testTagsAsResourceId exposes the test tag as a view resource id, so the card can be found by
    // that tag.
    Column(
        modifier = modifierK
            .semantics(mergeDescendants = false) { testTagsAsResourceId = true }
            .testTag(testTag)
    ) {
        // Despite its name, index holds the window width class; Compact passes 3 to the snippet,
        // and every other class passes 2 and uses the side-by-side header layout.
        if (index == WindowWidthSizeClass.Compact) {
            InsiderEventCardWithSnippetContentCompact(teaserWithSnippet, 3)
        } else {
            InsiderEventCardWithSnippetContent(teaserWithSnippet, 2)
        }
    }
}

@Composable
private fun InsiderEventCardWithSnippetPreview() {
    // Sample data: a teaser built from six strings, ending with an image URL so the image column
    // is shown, plus snippet text.
    val teaserWithSnippet = InsiderEvent(
        InsiderEventTeaser(
            "test",
            "insider_event_test",
            "This is an insider event",
            "https://url.com/test",
            "/test",
            "https://image.com",
        ),
        "This is some text for the snippet in the teaser card",
    )
    // Renders inside LiskovTheme with the default compact width class and a no-op click.
    LiskovTheme {
        InsiderEventCardWithSnippet(teaserWithSnippet, onClick = {})
    }
}
