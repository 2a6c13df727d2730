/*
 * Composes the header shown above each home feed collection. At position 0 it first draws a top
 * spacer, and it stops there unless the collection needs extra spacing. Otherwise it may pull a
 * TWIB header audio item and picks one click handler, audio first and then CTA. It passes the
 * title, a subtitle text from getHeaderDescription and an optional play/pause icon to
 * CollectionHeader.
 */
package app.feed.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.paging.compose.collectAsLazyPagingItems
import audio.isSameTrack as matchesTrackId
import app.home.collection.HomeType
import app.collection.teaser.CarouselVariantTeaser
import app.collection.teaser.CollectionTeaser
import app.collection.teaser.ContinueListeningCollectionTeaser
import app.collection.teaser.FeaturedInsiderEventCollectionTeaser
import app.collection.teaser.HomeVideoCarouselCollectionTeaser
import app.collection.teaser.TwibCollectionTeaser
import app.content.feed.ArticleTeaser
import app.content.feed.VideoCollectionTeaser
import app.home.toHeaderAlignment
import app.ui.theme.AppTheme as DefaultTheme
import app.ui.collection.CollectionHeader
import app.ui.downloads.PlayPauseSecondaryIcon
import app.ui.downloads.playPauseStateOf as playPauseIconState
import com.priraro.lamarr.R

@Composable
fun HomeCollectionHeader(
    collection: CollectionTeaser,
    position: Int,
    featureFlags: HomeFeatureFlags,
    homeType: HomeType,
    horizontalPadding: Dp,
    videoCollections: Map<String, VideoCollectionTeaser>,
    activeAudioTrackId: String,
    onAudioClick: (ArticleTeaser) -> Unit,
    onCollectionCtaClick: (CollectionTeaser) -> Unit,
    playbackState: Int,
    modifier: Modifier = Modifier,
) {
    // add extra top spacing for TWIB audio headers, CTAs and carousel variants
    val hasVideoCarousel = collection is HomeVideoCarouselCollectionTeaser
    // Either TWIB flag counts here, but the audio itself is only extracted below when
    // showTwibHeaderAudio is set.
    val hasTwibHeaderWithAudio = (collection is TwibCollectionTeaser)
        .and(featureFlags.showTwibHeaderAudio || featureFlags.twib2CollectionTitleEnabled)
    val hasCta = collection.cta != null
    val hasCarouselVariant =
        collection is CarouselVariantTeaser
    val hasExtraSpacing = hasTwibHeaderWithAudio || hasCta || hasCarouselVariant
    // Only the first collection gets a top spacer, larger when it has a TWIB header, CTA or
    // carousel variant.
    if (position == 0) {
        val topSpacerSize = if (hasExtraSpacing) {
            DefaultTheme.dimen.spacing.paddingStart
        } else {
            DefaultTheme.dimen.spacing.paddingTop
        }
        Spacer(modifier = Modifier.height(topSpacerSize))
        // Returning here means a first collection without extra spacing renders only the spacer
        // and no header.
        if (!hasExtraSpacing) {
            return
        }
    }
    // if feature flag is enabled and header is a twib -> clear tags and extract TWIB audio
    val twibHeaderAudio = if (featureFlags.showTwibHeaderAudio) {
        (collection as? TwibCollectionTeaser)?.defaultCollectionTeaser?.itemIds?.firstNotNullOfOrNull {
            it.takeIf { tag ->
                tag.audio != null
            }?.copy(
                tags = emptyList(),
            )
        }
    } else {
        null
    }

    // If there is a header audio, make entire header clickable
    // or if collection has a cta, make entire header clickable
    val onButtonClick: (() -> Unit)? =
        when {
            // Audio wins over a CTA, so a TWIB header with both only triggers audio playback on
            // click.
            twibHeaderAudio != null -> {
                { onAudioClick(twibHeaderAudio) }
            }

            hasCta -> {
                { onCollectionCtaClick(collection) }
            }

            else -> {
                null
            }
        }

    CollectionHeader(
        title = collection.title,
        showTopDivider = position > MAIN_FEED_NON_AMBIENT_ITEMS_START_OFFSET,
        modifier = modifier
            .padding(
                start = horizontalPadding,
                end = horizontalPadding,
            )

            .then(if (hasVideoCarousel) Modifier.semantics(mergeDescendants = false) {}.testTag("video-carousel-section-header") else Modifier),
        subtitle = getHeaderDescription(
            title = collection.title,
            collection = collection,
            videoCollections = videoCollections,
            hasCta = onButtonClick != null,
        ),
        onClick = onButtonClick,
        style = homeType.toHeaderAlignment(),
        content = if (featureFlags.showTwibHeaderAudio && twibHeaderAudio != null) {
            val audioId = twibHeaderAudio.audio?.id
            val isAudioTrackPlayingInHeader =
                audioId == activeAudioTrackId || matchesTrackId(audioId, activeAudioTrackId)
            val state = if (isAudioTrackPlayingInHeader) {
                playbackState
            } else {
                // Headers whose audio is not the active track pass state 0 to the icon state
                // mapping.
                0
            };
            {
                PlayPauseSecondaryIcon(state = playPauseIconState(state))
            }
        } else {
            null
        },
        testTag = "twib-collection-header",
    )
}

/**
 * Composable because it collects paging items and reads plural string resources.
 */
@Composable
private fun getHeaderDescription(
    title: String,
    collection: CollectionTeaser,
    videoCollections: Map<String, VideoCollectionTeaser>,
    hasCta: Boolean = false,
) = when (collection) {
    is HomeVideoCarouselCollectionTeaser -> {
        // For example, 5 loaded videos give "Title \n header \n 5 items", while a zero count or a
        // missing collection or state falls back to "Title \n header".
        videoCollections[collection.id]?.videosState?.collectAsLazyPagingItems()?.itemCount?.let {
            if (it > 0) {
                val suffix = " \n header \n $it items"
                "$title$suffix"
            } else {
                null
            }
        } ?: "$title \n header"
    }
    is ContinueListeningCollectionTeaser -> {
        // The episode count serves as both the plural selector and the format argument.
        pluralStringResource(
            id = R.plurals.podcast_continue_listening_a11y_count,
            count = collection.podcastEpisodes.size,
            collection.podcastEpisodes.size,
        )
    }
    is FeaturedInsiderEventCollectionTeaser -> if (hasCta) "$title\nView more" else title
    else -> {
        // For example, title "News" with 3 item ids gives "News: header. 3 items.", plus "\nView
        // more" when the header is clickable.
        var desc = "$title: header. ${collection.itemIds.size} items."
        if (hasCta) desc = "$desc\nView more"
        desc
    }
}

private const val MAIN_FEED_NON_AMBIENT_ITEMS_START_OFFSET = 0
