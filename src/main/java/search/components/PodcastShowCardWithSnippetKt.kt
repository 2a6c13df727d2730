/*
 * Renders a podcast show search result as one clickable card: a header with a podcast label and
 * the show name, then a row with the result's snippet and, when the teaser has an image URL, a
 * square cropped image beside it. PodcastShowCardWithSnippet splits the PodcastShowResult into its
 * teaser and snippet. It builds a single modifier that adds click handling with a ripple, an
 * accessibility description and a test tag, and puts it on the outer column, so the whole card is
 * the tap target.
 */
package search.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics

import app.model.article.ArticleCardType
import app.model.article.PodcastShowResult
import app.model.article.PodcastShowTeaser
import app.audio.teaser.ArticleCardFlyTitle
import app.audio.teaser.ArticleCardImage
import app.audio.teaser.ArticleCardTitle
import app.content.feed.ArticleTheme
import ratio.ImageRatio
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme

import com.priraro.lamarr.R

/**
 * Stacks the label above the show name with s8 between them and s16 below, so the snippet row
 * always starts after the same gap.
 */
@Composable
private fun PodcastShowCardHeader(teaser: PodcastShowTeaser) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The label text comes from a string resource rather than the teaser, so every show card
        // carries the same label; the PODCAST card type selects its styling.
        ArticleCardFlyTitle(
            flyTitle = stringResource(id = R.string.masthead_podcast),
            "",
            ArticleTheme.PODCAST,
            modifier = Modifier
                .testTag("podcast-show-search-label"),
        )
        Spacer(
            modifier = Modifier.height(AppTheme.dimen.layout.spacing.s8),
        )
        ArticleCardTitle(
            title = teaser.name,
            "",
            ArticleTheme.STANDARD,
            modifier = Modifier
                .testTag("podcast-show-search-title"),
        )
        Spacer(Modifier.height(AppTheme.dimen.layout.spacing.s16))
    }
}

@Composable
fun PodcastShowCardWithSnippet(
    teaserWithSnippet: PodcastShowResult,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    testTag: String = "podcast-show-search-card",
) {
    val teaser = teaserWithSnippet.teaser

    val imageUrl: String? = teaser.imageUrl
    val snippet: String = teaserWithSnippet.snippet
    // ripple() is read here in the composable body and captured by the composed block below.
    val indication = ripple()
    val dynamicModifier = modifier
        .composed {
            // The interaction source is remembered inside composed, so each element using this
            // modifier keeps its own source across recompositions.
            clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = indication,
                onClick = onClick,
            )
        }
        .semantics { contentDescription = "Link to podcast article card" }
        .testTag(testTag)

    Column(
        modifier = dynamicModifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        PodcastShowCardHeader(teaser)
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            val endPadding =
                if (imageUrl != null) {
                    AppTheme.dimen.layout.ratio1_1_s56
                } else {
                    AppTheme.dimen.layout.spacing.s0
                }
            // Weights 2 and 1 give the snippet two thirds of the row and the image one third; for
            // a 300dp row that is 200dp and 100dp, with the snippet's end padding taken from its
            // own 200dp. Without an image this is the only weighted child, so it fills the row and
            // its padding is s0.
            Column(
                modifier = Modifier
                    .weight(2f, true)
                    .padding(end = endPadding),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                SearchCardSnippet(
                    text = snippet,
                    theme = ArticleCardType.STANDARD,
                    maxLines = 3,
                )
            }

            if (imageUrl != null) {
                Column(
                    modifier = Modifier
                        .weight(1f, true)
                        .padding(top = AppTheme.dimen.layout.spacing.s8),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // aspectRatio(1f) makes the image as tall as its column is wide, matching the
                    // RATIO_1_1 type below, and Crop fills that square by trimming the overflow.
                    val aspectRatio2_1Modifier = Modifier
                        .aspectRatio(1f)
                        .testTag("podcast-show-search-image")
                    ArticleCardImage(
                        imageUrl = imageUrl,
                        placeholderAspectRatio = ImageRatio.RATIO_1_1,
                        modifier = aspectRatio2_1Modifier,
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        }
    }
}

/**
 * The sample teaser has an image URL, so the preview draws the image branch.
 */
@Composable
private fun PodcastShowCardWithSnippetPreview() {
    val mockPodcastShowTeaser = PodcastShowResult(
        teaser = PodcastShowTeaser(
            id = "e9907d4b-4936-4d22-b24a-77c08b4728f4",
            name = "Babbage",
            slug = "babbage",
            imageUrl = "https://image.com",
        ),
        snippet = "Babbage is Northwind Review's weekly podcast on science and technology",
    )

    LiskovTheme {
        PodcastShowCardWithSnippet(
            teaserWithSnippet = mockPodcastShowTeaser,
            onClick = { },
        )
    }
}
