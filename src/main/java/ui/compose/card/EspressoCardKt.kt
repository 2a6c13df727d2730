/*
 * Draws a fixed-width, clickable article card in Compose: an image on top, an optional publication
 * period caption, a title of up to three lines, and a bottom row holding the teaser toolbar.
 * EspressoCard handles layout and taps, and passes the Article to EspressoCardImage, which picks
 * the image source and aspect ratio. It also passes the Article to RenderPublicationPeriod, which
 * prints a one-line caption. A tap on the card calls onClick with the caller's index, while audio
 * and bookmark taps go through their own callbacks into the toolbar. EspressoCardPreview shows a
 * quote-type sample with the default flags.
 */
package ui.compose.card

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import coil3.compose.AsyncImage
import coil3.request.ImageRequest
import coil3.request.crossfade

import com.priraro.lamarr.R

import kotlin.collections.listOf

import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserMetadataState
import app.audio.teaser.TeaserAudioState

import app.content.article.ArticleType
import app.ui.text2.LiskovText
import app.dates.ArticleSelections
import app.dates.AudioPlayerAction
import app.datetime.DateFormatter
import app.compose.content.tintedPainter
import publication.PublicationPeriod
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import tokens.MetadataTextToken as CaptionText
import app.ui.text.type.TitleTextType as TitleText

import app.content.feed.ArticleTeaser
import preview.PodcastPreviewData.article as previewArticle

/**
 * State is hoisted: bookmark status, audio playback state and index all come from the caller, and
 * the card only forwards events, so nothing on screen changes until the caller recomposes with new
 * values.
 */
@Composable
fun EspressoCard(
    teaser: ArticleTeaser,
    index: Int,
    onClick: (Int) -> Unit,
    audioState: Int,
    isWide: Boolean,
    showBookmark: Boolean,
    showAudioButton: Boolean,
    isBookmarked: Boolean,
    onAudioClick: () -> Unit,
    onToggleBookmark: () -> Unit,
    modifier: Modifier = Modifier,
    showPublicationPeriod: Boolean = false,
    isQuote: Boolean = false,
) {
    // The indication is obtained once in the card's composition and captured by the composed block
    // below.
    val indication = ripple()
    Column(
        modifier = modifier
            .composed {
                // remember inside composed keeps one interaction source for this element across
                // recompositions, so the ripple keeps its press state; a tap passes this card's
                // index, not the article, to onClick.
                clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                ) { onClick(index) }
            }
            .semantics { }
            .testTag("TWIB-article-card")
            .width(143.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The image comes first and may draw nothing at all; EspressoCardImage decides when it is
        // skipped.
        EspressoCardImage(
            teaser = teaser,
            isWide = isWide,
            isQuote = isQuote,
        )

        // The period caption appears in only one place: above the title when showPublicationPeriod
        // is false, or in the bottom row when it is true; a teaser with metadata gets neither.
        if (!showPublicationPeriod && !teaser.hasBeenViewed) {
            teaser.publicationPeriod.RenderPublicationPeriod()
        }

        // Titles longer than three lines are cut with an ellipsis, which keeps the card's height
        // bounded.
        LiskovText(
            AnnotatedString(teaser.title),
            TitleText,
            Modifier.testTag("twib-article-title"),
            AppTypography.primarySansLf.regular,
            AppTheme.getColors().palette.textPrimary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 3,
        )

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The bottom-row variant parses the raw publicationDate against the two listed ISO
            // formats instead of reading teaser.publicationPeriod; a null date shows no caption
            // here.
            teaser.datePublished.let { publicationDate ->
                if (showPublicationPeriod && !teaser.hasBeenViewed) {
                    DateFormatter.relativeTimeFirstMatch(publicationDate, listOf(ArticleSelections, AudioPlayerAction), true, true).RenderPublicationPeriod()
                }
            }

            // Metadata state is built only for teasers that report metadata; in every other case
            // null is passed to the toolbar.
            val metadataState = if (teaser.hasBeenViewed) {
                TeaserMetadataState(hasBeenRead = true, playbackDuration = "", readingTime = 0)
            } else {
                null
            }

            // The audio button needs both the caller's flag and a non-empty audio URL, so an
            // article with no audio, or with an audio url of "", gets no button even when
            // showAudioButton is true.
            ArticleTeaserToolbar(
                teaserAudioState = TeaserAudioState(
                    audioState = audioState,
                    onAudioClick = onAudioClick,
                    showAudioButton = teaser.audio?.url?.isNotEmpty() == true && showAudioButton,
                ),
                bookmarkState = if (showBookmark) {
                    // Bookmark state exists only when showBookmark is true; isBookmarked is shown
                    // as given, and taps are forwarded to onToggleBookmark.
                    TeaserBookmarkState(
                        isBookmarked = isBookmarked,
                        onToggleBookmark = { onToggleBookmark() },
                    )
                } else {
                    null
                },
                metadataState = metadataState,
            )
        }
    }
}

@Composable
private fun EspressoCardPreview() {
    LiskovTheme {
        // Copying the sample as a QUOTE while isQuote keeps its default of false makes the image
        // fall back to the bundled square quote artwork.
        val espressoArticle = previewArticle.copy(type = ArticleType.TWIB_ZINGER)
        val isWide: Boolean = false
        EspressoCard(
            teaser = espressoArticle,
            index = 0,
            onClick = {},
            audioState = 0,
            isWide = isWide,
            showBookmark = true,
            showAudioButton = true,
            isBookmarked = false,
            onAudioClick = {},
            onToggleBookmark = {},
        )
    }
}

@Composable
private fun PublicationPeriod.RenderPublicationPeriod() {
    // An empty period text renders nothing, so callers need not check it first.
    if (this.text.isNotEmpty()) {
        LiskovText(
            AnnotatedString(text),
            CaptionText,
            Modifier.semantics { },
            AppTypography.primarySansLf.regular,
            AppTheme.getColors().palette.textSecondary,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
        )
    }
}

@Composable
private fun EspressoCardImage(
    teaser: ArticleTeaser,
    isWide: Boolean,
    isQuote: Boolean,
    modifier: Modifier = Modifier,
) {
    // This ratio is used only for QUOTE teasers: 1.77 for wide cards, square otherwise.
    val aspectRatio = when {
        isWide -> 1.77f
        else -> 1f
    }

    // Other types use the article's own ratio. A missing or non-positive ratio becomes null, which
    // drops both the image and its spacer; for example, an aspectRatio of 0f yields null.
    val finalAspectRatio = when (teaser.type) {
        ArticleType.TWIB_ZINGER -> aspectRatio
        else -> teaser.imageRatio?.takeIf { it > 0f }
    }

    // Quote teasers use the bundled artwork unless they are shown as a quote.
    val imageUrl = when (teaser.type) {
        ArticleType.TWIB_ZINGER -> {
            when {
                // For a QUOTE teaser not shown as a quote, the value is a drawable resource id
                // rather than teaser.image, and its variant matches the wide or square ratio
                // chosen above.
                !isQuote -> {
                    when {
                        isWide -> R.drawable.img_quote_of_the_day_16_9
                        else -> R.drawable.img_quote_of_the_day
                    }
                }
                else -> {
                    teaser.imageUrl
                }
            }
        }
        else -> teaser.imageUrl
    }

    // Both a ratio and an image source are required; if either is null, nothing is drawn, not even
    // the placeholder. Placeholder and error use the same tinted image, and Crop fills the
    // fixed-ratio box.
    finalAspectRatio?.let { ar ->
        imageUrl?.let { url ->
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(url)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                placeholder = tintedPainter(painterResource(id = R.drawable.img_placeholder),
                    ColorFilter.tint(AppTheme.getColors().palette.placeholderTint),
                ),
                error = tintedPainter(painterResource(id = R.drawable.img_placeholder),
                    ColorFilter.tint(AppTheme.getColors().palette.placeholderTint),
                ),
                contentScale = ContentScale.Crop,
                modifier = modifier
                    .testTag("twib-image")
                    .fillMaxWidth()
                    .background(AppTheme.getColors().palette.imageBackground, RectangleShape)
                    .aspectRatio(ar),
            )

            // The spacer sits inside both let blocks, so the gap under the image disappears
            // whenever the image is skipped.
            Spacer(Modifier.height(AppTheme.getDimen().spacing.card.imageBottom))
        }
    }
}
