/*
 * Renders an episode teaser Article as one of three Compose cards: split (text and toolbar beside
 * the image), split-top (text beside the image, toolbar below) and stacked (image above text and
 * toolbar). All three share the same private pieces: EpisodeCardHeader for fly-title and headline,
 * EpisodeCardImage for the themed image slot, and EpisodeCardToolbar, which turns the teaser's
 * audio, bookmark and playback fields into ArticleTeaserToolbar state. Each card makes its whole
 * area clickable, while the toolbar reports audio and bookmark taps through its own callbacks. The
 * Article extension helpers decide the title, the media type and whether an audio asset exists,
 * and every layout reads them the same way.
 */
package ui.compose.card

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.tooling.preview.Preview

import app.content.feed.ArticleTeaser as Article

import color.themeColor

import app.audio.teaser.ArticleTeaserToolbar
import app.audio.teaser.ListenStatusDefaults
import app.audio.teaser.EpisodeTeaserFlyTitle
import app.audio.teaser.EpisodeTeaserHeadline
import app.audio.teaser.EpisodeToolbar
import app.audio.teaser.EpisodeToolbarState
import app.audio.teaser.EpisodeFormat as EpisodeType
import app.audio.teaser.CtaFragment as ImageAspect
import app.audio.teaser.InProgressListenStatus
import app.audio.teaser.ArrowIconContent
import app.audio.teaser.TeaserAudioState
import app.audio.teaser.TeaserBookmarkState
import app.audio.teaser.TeaserImage
import app.audio.teaser.TeaserMetadataState
import app.audio.teaser.ButtonSize as ToolbarSize

import androidx.compose.foundation.clickable

import app.audio.teaser.PlayerState
import app.ui.downloads.ListItemModel

import bookmarkutils.previewArticleTeasers

import app.ui.text2.LiskovText

import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovThemePreview

import app.ui.text.options.HeadlineTextStyle
import app.typography.Tier1Two

/**
 * Episode card layouts: split, split-top and stacked teasers, built from a shared
 * header, image and toolbar.
 */

// ── Sample data ─────────────────────────────────────────────────────────────

val sampleAudioTeaser = previewArticleTeasers().first().copy(
    title = "Brazil rut: Lula v Bolsonaro, again",
    flyTitle = "The Intelligence",
    showName = "The Intelligence",
    mediaType = "AUDIO",
)

/**
 * Copied from the audio sample, so it keeps that flyTitle, but showName "Insider" wins in
 * getTeaserTitle. Its "VIDEO" type forces the landscape image aspect and selects EpisodeToolbar in
 * the stacked card. The in-progress badge appears only if the copied preview episode has a
 * non-empty audio URL.
 */
val sampleVideoTeaser = sampleAudioTeaser.copy(
    title = "Is America heading for a recession?",
    shouldShowRemainingDuration = true,
    playbackRemainingDurationFormatted = "12:04",
    playbackProgressPercentage = 0.4f,
    showName = "Insider",
    mediaType = "VIDEO",
)

// ── Helpers ─────────────────────────────────────────────────────────────────

/** Fly-title — `showName` with a `flyTitle` fallback; null when both are blank. */
fun Article.getTeaserTitle(): String? =
    showName?.takeIf { it.isNotBlank() } ?: flyTitle.takeIf { it.isNotBlank() }

/** Resolve [EpisodeType] from the [mediaType] string. */
fun Article.getMediaType(): EpisodeType = when (mediaType) {
    "VIDEO" -> EpisodeType.VIDEO
    else -> EpisodeType.AUDIO
}

/** Does this teaser have an audio asset? */
fun Article.hasAudio(): Boolean = !audio?.url.isNullOrEmpty()

/**
 * Header used by the split and split-top cards. Both the fly-title and the headline take the
 * teaser text colour from the theme, so they always match.
 */
@Composable
private fun EpisodeCardHeader(
    teaser: Article,
    modifier: Modifier = Modifier,
) {
    val contentColor = AppTheme.colors.teaser.text
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(AppDimens.tiny),
    ) {
        // When getTeaserTitle returns null (for example, showName "  " and flyTitle ""), no
        // fly-title is emitted and the column holds only the headline, with no tiny gap above it.
        teaser.getTeaserTitle()?.let { flyTitle ->
            EpisodeTeaserFlyTitle(
                showName = flyTitle,
                format = teaser.getMediaType(),
                color = contentColor,
                maxLines = 1,
            )
        }

        // The headline is always drawn, even when it is an empty string.
        LiskovText(
            text = AnnotatedString(teaser.title),
            typeScale = HeadlineTextStyle.headline,
            style = AppTypography.primarySansLf.headline,
            color = contentColor,
        )
    }
}

/**
 * Image slot filled with the teaser's theme colour behind the image.
 */
@Composable
private fun EpisodeCardImage(
    teaser: Article,
    imageUrl: String,
    modifier: Modifier = Modifier,
) {
    // Compares the raw string rather than calling getMediaType(). The result is the same because
    // getMediaType maps only "VIDEO" to VIDEO.
    val episodeType = teaser.mediaType
    val backgroundColor = teaser.backgroundColor
    // VIDEO teasers always use LANDSCAPE; others take the aspect from the teaser's image.
    val aspect = when (episodeType) {
        "VIDEO" -> ImageAspect.LANDSCAPE
        else -> if ((teaser.imageRatio ?: 1f) > 1f) ImageAspect.LANDSCAPE else ImageAspect.SQUARE
    }
    // Blank light or dark hex strings are turned into null before the call, and the theme's image
    // placeholder colour is passed as the fallback.
    val themeColor = themeColor(
        hexLight = backgroundColor?.light?.takeIf { it.isNotBlank() },
        hexDark = backgroundColor?.dark?.takeIf { it.isNotBlank() },
        fallback = AppTheme.colors.teaser.imagePlaceholder,
    )
    // The caller's modifier comes first, so its weight or fillMaxWidth sizes the width, and
    // aspectRatio(1.77f) then sets the height at roughly 16:9 whatever aspect is chosen. The
    // aspect value is passed to TeaserImage separately. Clipping rounds the corners of the slot.
    TeaserImage(
        url = imageUrl,
        variant = aspect,
        modifier = modifier.aspectRatio(1.77f).clip(RoundedCornerShape(AppDimens.small)),
        color = themeColor,
    )
}

/**
 * Split card section — header and toolbar on the left, image on the right.
 * The two sides share the row by [headerWeight] and [imageWeight]; the image
 * is shown only when [showImage] is set and the teaser has one.
 */
@Composable
fun EpisodeCardSplit(
    teaser: Article,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: (Article) -> Unit,
    modifier: Modifier = Modifier,
    headerWeight: Float = 2f,
    imageWeight: Float = 1f,
    showImage: Boolean = true,
    showAudioButton: Boolean = false,
    index: Int = 0,
) {
    // The whole row is clickable with a ripple. Audio and bookmark taps go through the toolbar's
    // own callbacks instead.
    Row(
        modifier = modifier.clickable(interactionSource = null, indication = ripple(), onClick = onClick),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.extraLarge),
    ) {
        // With the defaults 2f and 1f, the header column gets two thirds of the width left after
        // the extraLarge gap. If no image is composed, the header is the only weighted child and
        // fills the row.
        Column(modifier = Modifier.weight(headerWeight)) {
            EpisodeCardHeader(teaser = teaser)

            Spacer(Modifier.height(AppDimens.extraSmall))

            EpisodeCardToolbar(
                teaser = teaser,
                showAudioButton = showAudioButton,
                index = index,
                onAudioClick = onAudioClick,
                onToggleBookmark = onToggleBookmark,
            )
        }

        // takeIf turns the URL into null when showImage is false, so a hidden image and a missing
        // URL both leave out the image slot entirely.
        teaser.imageUrl?.takeIf { showImage }?.let { imageUrl ->
            EpisodeCardImage(
                teaser = teaser,
                imageUrl = imageUrl,
                modifier = Modifier.weight(imageWeight),
            )
        }
    }
}

/**
 * Uses the default weights and the audio sample, so the toolbar goes through the
 * ArticleTeaserToolbar path.
 */
@Preview
@Composable
private fun EpisodeCardSplitPreview() {
    LiskovThemePreview {
        EpisodeCardSplit(
            teaser = sampleAudioTeaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
        )
    }
}

/**
 * Split-top card section — header and image side by side, with the toolbar
 * below them. Without a [splitRatio] the header takes the theme's header weight;
 * with one, the header takes the ratio's weight.
 */
@Composable
fun EpisodeCardSplitTop(
    teaser: Article,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: (Article) -> Unit,
    modifier: Modifier = Modifier,
    splitRatio: SplitRatio? = null,
    showAudioButton: Boolean = false,
    index: Int = 0,
) {
    Column(
        modifier = modifier.clickable(interactionSource = null, indication = ripple(), onClick = onClick),
    ) {
        Row(
            horizontalArrangement = if (splitRatio == null) {
                Arrangement.spacedBy(AppDimens.large)
            } else {
                Arrangement.Start
            },
        ) {
            // The end padding is applied only when an image URL exists, so a header without an
            // image has no empty gap on its right. The image always has weight 1f; for example, a
            // header weight of 2f gives the header two thirds of the row.
            val headerModifier = if (splitRatio == null) {
                Modifier.weight(AppTheme.dimen.split.headerWeight)
            } else {
                Modifier
                    .weight(splitRatio.headerWeight)
                    .padding(
                        end = if (teaser.imageUrl != null) AppTheme.dimen.spacing.imageGap else AppDimens.none,
                    )
            }
            EpisodeCardHeader(
                teaser = teaser,
                modifier = headerModifier,
            )

            // No showImage flag exists here: any non-null URL shows the image. The top padding
            // moves the image down relative to the header text.
            teaser.imageUrl?.let { imageUrl ->
                EpisodeCardImage(
                    teaser = teaser,
                    imageUrl = imageUrl,
                    modifier = Modifier.weight(1f).padding(top = AppDimens.small),
                )
            }
        }

        // The toolbar sits below the row and spans the full column width, not just the header's
        // share.
        Spacer(Modifier.height(AppDimens.extraSmall))

        EpisodeCardToolbar(
            teaser = teaser,
            showAudioButton = showAudioButton,
            index = index,
            onAudioClick = onAudioClick,
            onToggleBookmark = onToggleBookmark,
        )
    }
}

@Preview
@Composable
private fun EpisodeCardSplitTopPreview() {
    LiskovThemePreview {
        EpisodeCardSplitTop(
            teaser = sampleAudioTeaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
        )
    }
}

/**
 * Stacked card section — optional image on top, then a single-line fly-title
 * and the headline, then the toolbar. VIDEO teasers get an [EpisodeToolbar];
 * AUDIO teasers get the shared article toolbar.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun EpisodeCardStacked(
    teaser: Article,
    onClick: () -> Unit,
    onAudioClick: () -> Unit,
    onToggleBookmark: (Article) -> Unit,
    modifier: Modifier = Modifier,
    showAudioButton: Boolean = false,
    showImage: Boolean = true,
    index: Int = 0,
    testTag: String = "topic-episode-card",
) {
    // Computed once and used both for the fly-title icon and for choosing the toolbar branch
    // below.
    val episodeType = teaser.getMediaType()
    // testTagsAsResourceId exposes the test tag as a resource id to UI automation tools. The tag
    // defaults to "topic-episode-card".
    Column(
        modifier = modifier
            .semantics { testTagsAsResourceId = true }
            .testTag(testTag)
            .clickable(interactionSource = null, indication = ripple(), onClick = onClick),
    ) {
        // The image and the spacer after it share the let block, so no gap is left when the image
        // is hidden or missing.
        teaser.imageUrl?.takeIf { showImage }?.let { imageUrl ->
            EpisodeCardImage(
                teaser = teaser,
                imageUrl = imageUrl,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(AppDimens.large))
        }

        Column(
            verticalArrangement = Arrangement.spacedBy(AppDimens.small),
        ) {
            // Unlike EpisodeCardHeader, no content colour is passed, so the fly-title uses
            // EpisodeTeaserFlyTitle's own default colour.
            teaser.getTeaserTitle()?.let { flyTitle ->
                EpisodeTeaserFlyTitle(
                    showName = flyTitle,
                    format = episodeType,
                    maxLines = 1,
                )
            }
            EpisodeTeaserHeadline(
                headline = teaser.title,
                typeScale = Tier1Two,
            )
        }

        Spacer(Modifier.height(AppDimens.extraSmall))

        // Exhaustive over EpisodeType. Every teaserType other than "VIDEO" lands in the AUDIO
        // branch.
        when (episodeType) {
            EpisodeType.VIDEO -> {
                // Checked in order. A viewed teaser gets the listened tick. An in-progress teaser
                // with an audio URL gets its remaining time and progress. Anything else gets the
                // plain duration, so an in-progress flag without audio still yields the default.
                val currentDurationLabel = if (teaser.hasBeenViewed) {
                    ArrowIconContent
                } else if (teaser.shouldShowRemainingDuration && teaser.hasAudio()) {
                    InProgressListenStatus(teaser.playbackRemainingDurationFormatted, teaser.playbackProgressPercentage)
                } else {
                    ListenStatusDefaults
                }
                // The teaser's duration string fills the duration slot, and the play state is
                // built from the card's audio state (index).
                val toolbarState = EpisodeToolbarState(
                    duration = teaser.playbackDuration,
                    publishedDate = null,
                    listenStatus = currentDurationLabel,
                    playState = if (index == PlayerState.PLAYING) ListItemModel.PAUSABLE else ListItemModel.PLAYABLE,
                    isBookmarked = showAudioButton,
                )

                // Downloads are turned off: showDownload is false and the download callback does
                // nothing. The bookmark tap passes this teaser to onToggleBookmark.
                EpisodeToolbar(
                    state = toolbarState,
                    onPlayClick = onAudioClick,
                    onDownloadClick = {},
                    onBookmarkClick = { onToggleBookmark(teaser) },
                    buttonSize = ToolbarSize.SMALL,
                    showDownload = false,
                    showPlay = teaser.hasAudio(),
                )
            }

            // Audio episodes use the same toolbar as the split and split-top cards.
            EpisodeType.AUDIO -> {
                EpisodeCardToolbar(
                    teaser = teaser,
                    showAudioButton = showAudioButton,
                    index = index,
                    onAudioClick = onAudioClick,
                    onToggleBookmark = onToggleBookmark,
                )
            }
        }
    }
}

@Preview
@Composable
private fun EpisodeCardStackedPreview() {
    LiskovThemePreview {
        EpisodeCardStacked(
            teaser = sampleVideoTeaser,
            onClick = {},
            onAudioClick = {},
            onToggleBookmark = {},
        )
    }
}

// ── Shared toolbar ──────────────────────────────────────────────────────────

/** Duration and playback metadata shown in the teaser toolbar. */
fun Article.toolbarState(): TeaserMetadataState {
    // hasDuration is true for any non-empty duration string. Remaining time is reported only when
    // an audio URL also exists; shouldShowRemainingDuration true with audio null becomes false.
    val hasDuration = playbackDuration.isNotEmpty()
    return TeaserMetadataState(
        playbackRemainingDurationFormatted = playbackRemainingDurationFormatted,
        playbackProgressPercentage = playbackProgressPercentage,
        showRemainingDuration = shouldShowRemainingDuration && hasAudio(),
        hasBeenRead = hasBeenViewed,
        showPlaybackDuration = hasDuration,
        playbackDuration = playbackDuration,
        readingTime = readingTime,
    )
}

/**
 * Shared toolbar for all three layouts. It wraps audio, bookmark and playback metadata into the
 * state objects that ArticleTeaserToolbar expects.
 */
@Composable
private fun EpisodeCardToolbar(
    teaser: Article,
    showAudioButton: Boolean,
    index: Int,
    onAudioClick: () -> Unit,
    onToggleBookmark: (Article) -> Unit,
) {
    // Whether the teaser has a non-empty audio URL; this shows the audio button.
    val state = teaser.hasAudio()
    val metadata = teaser.toolbarState()
    // The bookmark toggle closes over the teaser, so the caller's onToggleBookmark receives this
    // article. showAudioButton is carried in the bookmark state, not the audio state.
    ArticleTeaserToolbar(
        teaserAudioState = TeaserAudioState(
            audioState = index,
            onAudioClick = onAudioClick,
            showAudioButton = state,
        ),
        bookmarkState = TeaserBookmarkState(
            isBookmarked = showAudioButton,
            onToggleBookmark = { onToggleBookmark(teaser) },
        ),
        metadataState = metadata,
    )
}
