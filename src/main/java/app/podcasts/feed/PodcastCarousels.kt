/*
 * Renders episode carousels for the podcasts feed. Two public entry points turn a podcast carousel
 * or a mixed-episode carousel into calls to one shared private rail, which draws an optional
 * header above a horizontally scrolling row of episode teasers. Both entry points draw nothing
 * when the carousel has no episodes. The podcast carousel picks the compact or standard rail from
 * its variant, while the mixed carousel always uses the standard rail and may add a sponsorship
 * item to it. Click, playback, download and retry callbacks pass unchanged to the header and
 * teaser composables.
 */
package app.podcasts.feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.collection.ui.PodcastEpisodeCarouselTeaserItems
import app.collection.ui.PodcastMixedEpisodeCarouselCompactTeaserItems
import app.continuelistening.EpisodeInfo
import app.continuelistening.MixedEpisodeCarousel
import app.continuelistening.PodcastCarousel
import app.continuelistening.PodcastEpisodeItem
import app.foryou.SponsorshipSource
import app.podcast.PodcastVariant
import app.sponsorship.MixedEpisodeRailSponsorship
import app.sponsorship.SponsorshipAdTarget
import app.sponsorship.SponsorshipData
import app.sponsorship.SponsorshipPage
import app.ui.collection.CollectionHeader
import app.ui.modifier.carouselRailPadding
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import sponsorship.compose.podcastsFeedMixedRailSponsorshipItem
import ui.videoautoplay.AutoPlayScrollGate
import ym.f1_2

@Composable
fun PodcastsFeedPodcastCarousel(
    item: PodcastCarousel,
    sectionIndex: Int,
    activeAudioTrackId: String,
    maxItems: Int,
    podcastDownloadStatuses: EpisodeInfo,
    onEpisodeClick: (String) -> Unit,
    onPlayToggleClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
    onRetry: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isStandard: Boolean = true,
) {
    // Returning before any composable call means no header, rail or scroll state is created for an
    // empty carousel.
    if (item.episodes.isEmpty()) return
    // isStandardVariant is only read by the non-compact branch of the rail, so whenever it is read
    // for this carousel it is true.
    EpisodeCarouselRail(
        id = item.id,
        headline = item.headline,
        episodes = item.episodes,
        isCompact = item.variant == PodcastVariant.COMPACT,
        isStandardVariant = !(item.variant == PodcastVariant.COMPACT),
        testTag = "unified_podcasts_podcast_carousel",
        headerTestTag = "unified_podcasts_podcast_carousel_header",
        railTestTag = "unified_podcasts_podcast_carousel_rail",
        sectionIndex = sectionIndex,
        activeAudioTrackId = activeAudioTrackId,
        maxItems = maxItems,
        podcastDownloadStatuses = podcastDownloadStatuses,
        onEpisodeClick = onEpisodeClick,
        onPlayToggleClick = onPlayToggleClick,
        onDownloadActionClick = onDownloadActionClick,
        onRetry = onRetry,
        isStandard = isStandard,
        modifier = modifier,
    )
}

@Composable
fun PodcastsFeedMixedEpisodeCarousel(
    item: MixedEpisodeCarousel,
    sectionIndex: Int,
    activeAudioTrackId: String,
    maxItems: Int,
    podcastDownloadStatuses: EpisodeInfo,
    onEpisodeClick: (String) -> Unit,
    onPlayToggleClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
    onRetry: (() -> Unit)?,
    modifier: Modifier = Modifier,
    isStandard: Boolean = true,
    sponsorship: MixedEpisodeRailSponsorship? = null,
    title: String? = null,
    sponsorshipItemContent: (String, String, SponsorshipSource) -> Unit = { _, _, _ -> },
    onSponsorshipClick: (String, SponsorshipSource) -> Unit = { _, _ -> },
) {
    if (item.episodes.isEmpty()) return
    // The ad target is kept across recompositions and rebuilt only when the sponsorship or the
    // title changes. Without a sponsorship it stays null, which also keeps the sponsorship slot
    // below from being built.
    val adTarget = remember(sponsorship, title) {
        if (sponsorship != null) {
            SponsorshipAdTarget.create(
                page = SponsorshipPage.Shows,
                brand = sponsorship.showBrand,
                showSlug = sponsorship.showSlug,
                episodeSlug = null,
                brandName = title,
            )
        } else {
            null
        }
    }
    // The sponsorship slot is only added when both the sponsorship and its ad target are available.
    val itemContent = if (sponsorship != null && adTarget != null) {
        podcastsFeedMixedRailSponsorshipItem(
            layoutId = item.id,
            idPrefix = "shows-sponsorship-slot",
            onSponsorshipClick = onSponsorshipClick,
            sponsorshipItemContent = sponsorshipItemContent,
            adTarget = adTarget,
            sponsorshipData = SponsorshipData.MixedEpisodesCarouselShows,
            sponsorship = sponsorship.sponsorship,
        )
    } else {
        null
    }
    // Mixed carousels always take the rail's non-compact branch, which is the only branch that
    // receives itemContent, so a sponsorship slot built above can actually appear.
    val isCompact = false
    EpisodeCarouselRail(
        id = item.id,
        headline = item.headline,
        episodes = item.episodes,
        isCompact = isCompact,
        isStandardVariant = false,
        testTag = "unified_podcasts_mixed_episode_carousel",
        headerTestTag = "unified_podcasts_mixed_episode_carousel_header",
        railTestTag = "unified_podcasts_mixed_episode_carousel_rail",
        sectionIndex = sectionIndex,
        activeAudioTrackId = activeAudioTrackId,
        maxItems = maxItems,
        podcastDownloadStatuses = podcastDownloadStatuses,
        onEpisodeClick = onEpisodeClick,
        onPlayToggleClick = onPlayToggleClick,
        onDownloadActionClick = onDownloadActionClick,
        onRetry = onRetry,
        isStandard = isStandard,
        modifier = modifier,
        itemContent = itemContent,
    )
}

/**
 * Lays out one carousel as a full-width column holding an optional header and a rail. The compact
 * branch gets neither the autoplay gate, the section index nor itemContent.
 */
@Composable
private fun EpisodeCarouselRail(
    id: String,
    headline: String?,
    episodes: ImmutableList<PodcastEpisodeItem>,
    isCompact: Boolean,
    isStandardVariant: Boolean,
    testTag: String,
    headerTestTag: String,
    railTestTag: String,
    sectionIndex: Int,
    activeAudioTrackId: String,
    maxItems: Int,
    podcastDownloadStatuses: EpisodeInfo,
    onEpisodeClick: (String) -> Unit,
    onPlayToggleClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
    onRetry: (() -> Unit)?,
    isStandard: Boolean,
    modifier: Modifier = Modifier,
    itemContent: (@Composable (f1_2) -> Unit)? = null,
) {
    // A blank headline hides the header entirely.
    val headerTitle = headline?.takeIf { it.isNotBlank() }
    // The teaser composables receive only episode ids. The list is rebuilt only when the episodes
    // list changes, so recompositions pass the same ImmutableList.
    val episodeIds = remember(episodes) { episodes.map { it.id }.toImmutableList() }
    // The same slot spacing sets both the gap between teasers and the rail padding applied through
    // carouselRailPadding.
    val carouselEpisodeSlotSpacing = AppTheme.dimen.carousel.slotSpacing
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag(testTag),
    ) {
        // onRetry is only handed to the header, so a carousel with a null or blank headline never
        // offers retry.
        if (headerTitle != null) {
            CollectionHeader(
                title = headerTitle,
                showCarouselSectionHeadline = true,
                headlineModifier = Modifier.padding(bottom = AppDimens.collectionHeaderBottomPadding),
                onRetry = onRetry,
                showViewAll = false,
                editable = false,
                testTag = headerTestTag,
            )
        }
        val maxItemsInRail = maxItems
        val railModifier = Modifier
            .carouselRailPadding(carouselEpisodeSlotSpacing)
            .testTag(railTestTag)
        // One scroll state is created before the branch and shared by the autoplay gate and the
        // teaser row, so the gate sees the same scroll position the user drives.
        val scrollState = rememberScrollState()
        if (isCompact) {
            PodcastMixedEpisodeCarouselCompactTeaserItems(
                carouselEpisodeSlotSpacing = carouselEpisodeSlotSpacing,
                carouselEpisodeIds = episodeIds,
                carouselScrollState = scrollState,
                activeAudioTrackId = activeAudioTrackId,
                maxItemsInRail = maxItemsInRail,
                onEpisodeClick = onEpisodeClick,
                onPlayToggleClick = onPlayToggleClick,
                podcastDownloadStatuses = podcastDownloadStatuses,
                onDownloadActionClick = onDownloadActionClick,
                modifier = railModifier,
            )
        } else {
            // The reset key comes from the carousel id, so id "abc" gives "carousel-abc" and each
            // carousel keeps its own key for the gate.
            AutoPlayScrollGate(
                resetKey = "carousel-$id",
                scrollState = scrollState,
            )
            // sectionIndex is passed here as index. The compact branch never uses it.
            PodcastEpisodeCarouselTeaserItems(
                carouselEpisodeSlotSpacing = carouselEpisodeSlotSpacing,
                index = sectionIndex,
                carouselEpisodeIds = episodeIds,
                carouselScrollState = scrollState,
                activeAudioTrackId = activeAudioTrackId,
                maxItemsInRail = maxItemsInRail,
                onEpisodeClick = onEpisodeClick,
                onPlayToggleClick = onPlayToggleClick,
                podcastDownloadStatuses = podcastDownloadStatuses,
                onDownloadActionClick = onDownloadActionClick,
                modifier = railModifier,
                isStandardVariant = isStandardVariant,
                isStandard = isStandard,
                itemContent = itemContent,
            )
        }
    }
}
