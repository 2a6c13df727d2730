/*
 * Draws the horizontal episode carousels of a podcasts feed. Two public entry points each drop
 * carousels with no episodes, then hand off to one private rail composable with their own test
 * tags and layout flags. The rail shows an optional header, then one of two teaser-row composables
 * that scroll with a single remembered scroll state. Only the non-compact path also passes that
 * scroll state to the autoplay gate. Mixed carousels are always non-compact and non-standard,
 * while podcast carousels take compact from their variant and set standard to its inverse.
 */
package app.podcasts.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.collections2.DownloadStatuses
import app.collections2.EpisodeList
import app.liskov.htmltext.removeParentHorizontalPadding
import app.podcasts.feed.MixedEpisodeCarousel
import app.podcasts.feed.PodcastCarousel
import app.theme.Dimens
import app.theme.ThemeAccessor
import app.ui.collection.CollectionHeader
import autoplay.AutoPlayScrollGate
import com.google.android.gms.internal.measurement.c4_2
import podcast.CarouselVariant
import ui.collection.containers.PodcastEpisodeCarouselTeaserItems
import ui.collection.containers.PodcastMixedEpisodeCarouselCompactTeaserItems

/**
 * position, standard and showCta reach only the non-compact row; the compact row ignores them. The
 * caller's modifier comes first, so fillMaxWidth and the rail test tag are added after it.
 */
@Composable
private fun EpisodeCarouselRail(
    id: String,
    headline: String?,
    episodes: EpisodeList,
    compact: Boolean,
    standard: Boolean,
    railTestTag: String,
    headerTestTag: String,
    railViewportTestTag: String,
    position: Int,
    activeAudioTrackId: String,
    index: Int,
    podcastDownloadStatuses: DownloadStatuses,
    onEpisodeClick: (String) -> Unit,
    onPlayToggleClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
    onCtaClick: (() -> Unit)?,
    showCta: Boolean,
    modifier: Modifier = Modifier,
) {
    // A null, empty or whitespace-only headline (for example "  ") becomes null, and then no
    // header is drawn.
    val title = headline?.takeIf { it.isNotBlank() }
    // Episode cards collected into the list type the teaser rows take
    val flat = remember(episodes) { c4_2.O(episodes.map { it.card }) }
    // The same gutter is both the rows' padding and the value given to
    // removeParentHorizontalPadding, so changing it changes both.
    val gutter = ThemeAccessor.dimen.x1_2_5.dp
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag(railTestTag),
        horizontalAlignment = Alignment.Start,
    ) {
        // onCtaClick is only wired to the header's button, so a carousel with no usable headline
        // never offers that callback here.
        if (title != null) {
            CollectionHeader(
                headline = title,
                alternate = true,
                modifier = Modifier.padding(bottom = Dimens.x2),
                onButtonClick = onCtaClick,
                uppercase = false,
                showDivider = false,
                testTag = headerTestTag,
            )
        }
        // Built once and shared by both branches, so either row carries the viewport test tag.
        val railModifier = Modifier.removeParentHorizontalPadding(gutter).testTag(railViewportTestTag)
        // Remembered across recompositions. In the non-compact branch the gate and the rows get
        // this same instance.
        val scrollState = rememberScrollState()
        // compact decides which teaser-row composable is used. It does not change the header or
        // the outer column.
        if (compact) {
            PodcastMixedEpisodeCarouselCompactTeaserItems(
                padding = gutter,
                flat = flat,
                scrollState = scrollState,
                activeAudioTrackId = activeAudioTrackId,
                stableKey = index,
                onEpisodeClick = onEpisodeClick,
                onPlayToggleClick = onPlayToggleClick,
                podcastDownloadStatuses = podcastDownloadStatuses,
                onDownloadActionClick = onDownloadActionClick,
                modifier = railModifier,
            )
        } else {
            // The key is "carousel-" plus the item id; for example, id "abc" gives "carousel-abc".
            // Compact rails never reach this call.
            AutoPlayScrollGate("carousel-$id", scrollState)
            PodcastEpisodeCarouselTeaserItems(
                padding = gutter,
                position = position,
                flat = flat,
                scrollState = scrollState,
                activeAudioTrackId = activeAudioTrackId,
                stableKey = index,
                onEpisodeClick = onEpisodeClick,
                onPlayToggleClick = onPlayToggleClick,
                podcastDownloadStatuses = podcastDownloadStatuses,
                onDownloadActionClick = onDownloadActionClick,
                modifier = railModifier,
                standard = standard,
                showCta = showCta,
            )
        }
    }
}

/**
 * Entry point for mixed-episode carousels. It always uses the non-compact row with standard off
 * and passes the mixed-carousel test tags.
 */
@Composable
fun PodcastsFeedMixedEpisodeCarousel(
    item: MixedEpisodeCarousel,
    position: Int,
    activeAudioTrackId: String,
    index: Int,
    podcastDownloadStatuses: DownloadStatuses,
    onEpisodeClick: (String) -> Unit,
    onPlayToggleClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
    onCtaClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    showCta: Boolean = true,
) {
    // Returning before any composition means an empty carousel emits no header, column or test
    // tags.
    if (item.episodes.isEmpty()) return
    EpisodeCarouselRail(
        id = item.id,
        headline = item.headline,
        episodes = item.episodes,
        compact = false,
        standard = false,
        railTestTag = "unified_podcasts_mixed_episode_carousel",
        headerTestTag = "unified_podcasts_mixed_episode_carousel_header",
        railViewportTestTag = "unified_podcasts_mixed_episode_carousel_rail",
        position = position,
        activeAudioTrackId = activeAudioTrackId,
        index = index,
        podcastDownloadStatuses = podcastDownloadStatuses,
        onEpisodeClick = onEpisodeClick,
        onPlayToggleClick = onPlayToggleClick,
        onDownloadActionClick = onDownloadActionClick,
        onCtaClick = onCtaClick,
        showCta = showCta,
        modifier = modifier,
    )
}

/**
 * Entry point for podcast carousels. The item's variant chooses between the compact and the
 * standard non-compact row.
 */
@Composable
fun PodcastsFeedPodcastCarousel(
    item: PodcastCarousel,
    position: Int,
    activeAudioTrackId: String,
    index: Int,
    podcastDownloadStatuses: DownloadStatuses,
    onEpisodeClick: (String) -> Unit,
    onPlayToggleClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
    onCtaClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    showCta: Boolean = true,
) {
    // Same early exit as the mixed carousel: no episodes means nothing is composed.
    if (item.episodes.isEmpty()) return
    // Any variant other than COMPACT gives compact false and standard true, so standard is never
    // true for a compact rail.
    val compact = item.variant == CarouselVariant.COMPACT
    EpisodeCarouselRail(
        id = item.id,
        headline = item.headline,
        episodes = item.episodes,
        compact = compact,
        standard = !compact,
        railTestTag = "unified_podcasts_podcast_carousel",
        headerTestTag = "unified_podcasts_podcast_carousel_header",
        railViewportTestTag = "unified_podcasts_podcast_carousel_rail",
        position = position,
        activeAudioTrackId = activeAudioTrackId,
        index = index,
        podcastDownloadStatuses = podcastDownloadStatuses,
        onEpisodeClick = onEpisodeClick,
        onPlayToggleClick = onPlayToggleClick,
        onDownloadActionClick = onDownloadActionClick,
        onCtaClick = onCtaClick,
        showCta = showCta,
        modifier = modifier,
    )
}
