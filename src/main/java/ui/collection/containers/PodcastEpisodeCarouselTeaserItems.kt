/*
 * Shows podcast episodes as a teaser. A list of exactly one episode becomes a single card sized by
 * `variant`. Any other list, including an empty one, becomes a horizontally scrolling row measured
 * and placed by a SubcomposeLayout. Both paths copy each card model with download data looked up
 * by episodeId and with a playback state chosen from activeTrackId, then hand it to
 * PodcastEpisodeCard wrapped in AutoPlayItem. An optional sponsorship slot sits under the only
 * card or the first card, and cardShape and SponsorshipSlotContainer split one corner radius so
 * the card keeps its top corners and the slot takes the bottom ones.
 */
package ui.collection.containers

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.carousel.carouselItemWidth
import audio.isSameTrack
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList as toEpisodeList
import app.content.feed.PodcastEpisodeCardUiModel
import app.task2.DownloadRequestStatus
import app.task2.toEpisodeDownloadState
import app.ui.theme.AppDimens
import app.ui.theme.LiskovTheme
import app.ui.theme.LiskovThemePreview
import autoplay.AutoPlayItem
import ui.compose.card.PodcastEpisodeCard

val CardSpacing = 105f

@Composable
private fun MultiPodcastEpisodeCarousel(
    itemWidth: Dp,
    variant: Int,
    episodes: ImmutableList<PodcastEpisodeCardUiModel>,
    scrollState: ScrollState,
    activeTrackId: String,
    index: Int,
    onItemClick: (itemId: String) -> Unit,
    onPlayToggleClick: (itemId: String) -> Unit,
    podcastDownloadStatuses: Map<String, DownloadRequestStatus>,
    onDownloadActionClick: (itemId: String, enabled: Boolean) -> Unit,
    showBookmarks: Boolean,
    isEnabled: Boolean,
    sponsorshipSlot: (@Composable (Shape) -> Unit)?,
    modifier: Modifier = Modifier
) {
    // Every card in the row, and every column holding one, uses this width, derived by
    // carouselItemWidth from the screen width in dp, itemWidth and variant.
    val cardWidth = carouselItemWidth(LocalConfiguration.current.screenWidthDp.dp, itemWidth, variant)
    val density = LocalDensity.current
    // This gap goes between neighbouring items only, not before the first or after the last; it is
    // turned into pixels before placement.
    val space = LiskovTheme.getDimen().layout.itemSpacing
    // Padding comes after horizontalScroll, so itemWidth insets the start and end of the scrolled
    // content and scrolls away with it rather than framing the viewport.
    Box(
        modifier = modifier
            .horizontalScroll(scrollState)
            .padding(horizontal = itemWidth)
    ) {
        // Both slots are composed in the same measure pass: "cards" is only measured to find a
        // common height, "items" is what gets placed. Each child is measured with min width and
        // height reset to 0 so it takes its own size rather than being stretched to the incoming
        // minimum.
        SubcomposeLayout { constraints ->
            // The plain cards are measured first so that every carousel item gets the height of the tallest one
            val cardHeightPx = subcompose("cards") {
                // This block repeats the model copy and width used in the "items" pass; keep the
                // two in step, or the height measured here will not match the cards it is applied
                // to.
                episodes.forEach { supportingItem ->
                    val currentDownloadStatus = supportingItem.episodeId?.let {
                        // An episode without an episodeId skips the lookup, so its download fields
                        // fall back as if no status existed.
                        podcastDownloadStatuses[it]
                    }
                    val itemId = supportingItem.audioId
                    // A card counts as playing on an exact id match or when isSameTrack
                    // accepts the pair.
                    val isPlaying = itemId == activeTrackId || isSameTrack(itemId, activeTrackId)

                    // Only the active track keeps the given playback state
                    val currentCard = supportingItem.copy(
                        playbackState = if (isPlaying) index else 2,
                        downloadState = if (currentDownloadStatus != null) currentDownloadStatus.status.toEpisodeDownloadState() else supportingItem.downloadState,
                        downloadProgress = (currentDownloadStatus?.progress ?: 0) / 100.toFloat()
                    )

                    // This card is measured but never placed; only its height leaves this pass. It
                    // gets no shape and no isAutoPlaying flag, so the fixed height applied later
                    // assumes those do not change a card's height.
                    PodcastEpisodeCard(
                        uiModel = currentCard,
                        onClick = {
                            onItemClick(supportingItem.articleId ?: "")
                        },
                        onPlayToggleClick = {
                            onPlayToggleClick(supportingItem.episodeId ?: "")
                        },
                        modifier = Modifier.width(cardWidth),
                        isInsider = showBookmarks,
                        onLongClick = {
                            onDownloadActionClick(
                                supportingItem.episodeId ?: "",
                                supportingItem.isPremiumPodcast
                            )
                        },
                        showBadge = isEnabled
                    )
                }
            }.maxOfOrNull { it.measure(constraints.copy(minWidth = 0, minHeight = 0)).height } ?: 0
            // The tallest measured card sets one height for all, e.g. card heights 410, 452 and
            // 398 px give 452 px; an empty list gives 0. It is converted to dp because
            // Modifier.height takes Dp.
            val cardHeight = with(density) { cardHeightPx.toDp() }

            // The slot id must differ from "cards", since each subcompose call in one pass needs
            // its own key; these columns are the ones laid out below.
            val placeables = subcompose("items") {
                episodes.forEachIndexed { position, supportingItem ->
                    val currentDownloadStatus = supportingItem.episodeId?.let {
                        podcastDownloadStatuses[it]
                    }
                    val itemId = supportingItem.audioId
                    val isPlaying = itemId == activeTrackId || isSameTrack(itemId, activeTrackId)

                    // downloadProgress is the status progress divided by 100, so 45 becomes 0.45.
                    // Without a status entry it is set to 0 even if the model carried a value,
                    // while downloadState keeps the model's own.
                    val currentCard = supportingItem.copy(
                        playbackState = if (isPlaying) index else 2,
                        downloadState = if (currentDownloadStatus != null) currentDownloadStatus.status.toEpisodeDownloadState() else supportingItem.downloadState,
                        downloadProgress = (currentDownloadStatus?.progress ?: 0) / 100.toFloat()
                    )

                    // The sponsorship slot is only shown below the first item
                    val itemSponsorshipSlot = if (position == 0) sponsorshipSlot else null
                    // Auto-play is requested only when the model asks for it and the media type
                    // equals "VIDEO" exactly, compared case-sensitively.
                    val waitForLoad = supportingItem.isAutoPlay && supportingItem.episodeMediaType == "VIDEO"
                    // The column stacks the card and, for the first item, the sponsorship slot, so
                    // that column is taller than the shared card height by the slot's height.
                    Column(modifier = Modifier.width(cardWidth)) {
                        // A missing episodeId becomes an empty key here. AutoPlayItem supplies the
                        // modifier and the isAutoPlaying flag that the card receives.
                        AutoPlayItem(supportingItem.episodeId ?: "", enableAutoPlay = waitForLoad) { itemModifier, isAutoPlaying ->
                            PodcastEpisodeCard(
                                uiModel = currentCard,
                                onClick = { onItemClick(supportingItem.articleId ?: "") },
                                onPlayToggleClick = { onPlayToggleClick(supportingItem.episodeId ?: "") },
                                modifier = itemModifier
                                    .fillMaxWidth()
                                    .height(cardHeight),
                                isInsider = showBookmarks,
                                onLongClick = {
                                    onDownloadActionClick(supportingItem.episodeId ?: "", supportingItem.isPremiumPodcast)
                                },
                                showBadge = isEnabled,
                                shape = cardShape(isSponsorSlot = itemSponsorshipSlot != null),
                                isAutoPlaying = isAutoPlaying
                            )
                        }
                        // The card above picks its shape from the same non-null check, so a
                        // top-rounded card always sits on a bottom-rounded slot and never on a
                        // fully rounded one.
                        if (itemSponsorshipSlot != null) {
                            SponsorshipSlotContainer(itemSponsorshipSlot, Modifier.fillMaxWidth(1f))
                        }
                    }
                }
            }.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }

            val spacePx = with(density) { space.roundToPx() }
            // The row is as wide as its items plus one gap between each pair, e.g. three 300 px
            // items with a 16 px gap give 900 + 32 = 932 px. An empty list gives 0, because the
            // gap count is clamped at zero before it is multiplied.
            val width = placeables.sumOf { it.width } + spacePx * (placeables.size - 1).coerceAtLeast(0)
            // The row takes the tallest column, so a sponsorship slot under the first item adds to
            // the height of the whole row.
            val height = placeables.maxOfOrNull { it.height } ?: 0
            layout(width, height) {
                var x = 0
                // placeRelative mirrors x in right-to-left layouts, so there the first episode
                // starts at the right edge.
                placeables.forEach { placeable ->
                    placeable.placeRelative(x, 0)
                    x += placeable.width + spacePx
                }
            }
        }
    }
}

@Composable
private fun cardShape(isSponsorSlot: Boolean): Shape {
    // The same theme radius is used by SponsorshipSlotContainer, which keeps the seam between card
    // and slot aligned.
    val cornerRadius = LiskovTheme.getDimen().layout.dimens.cornerRadius
    return if (isSponsorSlot) {
        // Only the top corners are rounded; the slot's clipped bottom corners complete one rounded
        // outline around card and slot.
        RoundedCornerShape(cornerRadius, cornerRadius, 0.dp, 0.dp)
    } else {
        RoundedCornerShape(cornerRadius)
    }
}

@Composable
private fun PodcastEpisodeCarouselPreviewContent(
    episodes: ImmutableList<PodcastEpisodeCardUiModel>,
    sponsorshipSlot: (@Composable (Shape) -> Unit)?
) {
    // This scroll state belongs to the preview column only; the carousel receives a separate
    // remembered state.
    val scrollState = rememberScrollState()
    Column(modifier = Modifier.verticalScroll(scrollState)) {
        // The standard padding serves both as itemWidth for the carousel and as its vertical
        // padding in the preview.
        val itemWidth = AppDimens.standardPadding

        // The preview passes no download statuses and empty callbacks, so the cards show only the
        // data in the sample models.
        PodcastEpisodeCarouselTeaserItems(
            modifier = Modifier.padding(vertical = itemWidth),
            itemWidth = itemWidth,
            variant = 0,
            items = episodes,
            scrollState = rememberScrollState(),
            activeTrackId = "",
            index = 0,
            onItemClick = {},
            onPlayToggleClick = {},
            onDownloadActionClick = { _, _ -> },
            podcastDownloadStatuses = emptyMap(),
            showBookmarks = true,
            sponsorshipSlot = sponsorshipSlot
        )
    }
}

@Composable
fun PodcastEpisodeCarouselTeaserItems(
    itemWidth: Dp,
    variant: Int,
    items: ImmutableList<PodcastEpisodeCardUiModel>,
    scrollState: ScrollState,
    activeTrackId: String,
    index: Int,
    onItemClick: (itemId: String) -> Unit,
    onPlayToggleClick: (itemId: String) -> Unit,
    podcastDownloadStatuses: Map<String, DownloadRequestStatus>,
    onDownloadActionClick: (
        itemId: String,
        enabled: Boolean
    ) -> Unit,
    modifier: Modifier = Modifier,
    showBookmarks: Boolean = false,
    isEnabled: Boolean = true,
    sponsorshipSlot: (@Composable (Shape) -> Unit)? = null
) {
    // Only a list of exactly one takes the single-card path. Zero or two and more items go to the
    // carousel, which is the only path that uses scrollState.
    if (items.size == 1) {
        SinglePodcastEpisodeCard(
            modifier = modifier,
            itemWidth = itemWidth,
            variant = variant,
            episode = items.first(),
            activeTrackId = activeTrackId,
            index = index,
            onItemClick = onItemClick,
            onPlayToggleClick = onPlayToggleClick,
            onDownloadActionClick = onDownloadActionClick,
            podcastDownloadStatuses = podcastDownloadStatuses,
            showBookmarks = showBookmarks,
            isEnabled = isEnabled,
            sponsorshipSlot = sponsorshipSlot
        )
    } else {
        // An empty list reaches the carousel and lays out as a zero-size row inside its horizontal
        // padding.
        MultiPodcastEpisodeCarousel(
            itemWidth = itemWidth,
            variant = variant,
            episodes = items,
            scrollState = scrollState,
            activeTrackId = activeTrackId,
            index = index, modifier = modifier,
            onItemClick = onItemClick,
            onPlayToggleClick = onPlayToggleClick,
            onDownloadActionClick = onDownloadActionClick,
            podcastDownloadStatuses = podcastDownloadStatuses,
            showBookmarks = showBookmarks,
            isEnabled = isEnabled,
            sponsorshipSlot = sponsorshipSlot
        )
    }
}

@Preview
@Composable
private fun PodcastEpisodeCarouselWithBorderedSponsorshipSlotPreview() {
    // Filtering drops entries whose showBrand is set, and take(3) keeps the first three that
    // remain, so the preview runs through the carousel path. The sequence is evaluated lazily and
    // turned into an ImmutableList through the aliased import.
    val episodes = sequenceOf(
        PodcastEpisodeCardUiModel(episodeTitle = "The view from the Kremlin",
            episodeImageUrl = "https://example.invalid/images/kremlin.jpg",
            playbackDuration = "24:15",
            episodePublishedDate = "Apr 17th 2024",
            showName = "Next Year in Moscow",
            showTopic = "Russia",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333"),
        PodcastEpisodeCardUiModel(episodeTitle = "Sample Video Episode",
            episodeImageUrl = "https://example.invalid/images/sample-video.jpg",
            playbackDuration = "16:17",
            episodeMediaType = "VIDEO",
            episodePublishedDate = "Apr 17th 2024",
            showName = "The Intelligence",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333"),
        PodcastEpisodeCardUiModel(episodeTitle = "Insider episode",
            episodeImageUrl = "https://example.invalid/images/insider.jpg",
            playbackDuration = "45:00",
            episodeMediaType = "VIDEO",
            episodePublishedDate = "Apr 17th 2024",
            showName = "The Insider",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showBrand = "INSIDER"),
        PodcastEpisodeCardUiModel(episodeTitle = "A special episode",
            episodeImageUrl = "https://example.invalid/images/special.jpg",
            playbackDuration = "18:40",
            showName = null,
            showTopic = null,
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333"),
        PodcastEpisodeCardUiModel(episodeTitle = "What next for the ceasefire?",
            episodeImageUrl = "https://example.invalid/images/ceasefire.jpg",
            playbackDuration = "22:05",
            episodePublishedDate = "Apr 16th 2024",
            showName = "The Intelligence",
            showTopic = "Global news",
            lightBackgroundColor = "#EBEDFA",
            darkBackgroundColor = "#121421",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true),
        PodcastEpisodeCardUiModel(episodeTitle = "Beijing's new export push",
            episodeImageUrl = "https://example.invalid/images/export-push.jpg",
            playbackDuration = "31:52",
            episodePublishedDate = "Apr 15th 2024",
            showName = "Drum Tower",
            showTopic = "China",
            lightBackgroundColor = "#FEF0E6",
            darkBackgroundColor = "#211812",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true),
        PodcastEpisodeCardUiModel(episodeTitle = "How AI is changing science",
            episodeImageUrl = "https://example.invalid/images/ai-science.jpg",
            playbackDuration = "45:30",
            episodePublishedDate = "Apr 14th 2024",
            showName = "Babbage",
            showTopic = "Artificial intelligence",
            lightBackgroundColor = "#FEF8E6",
            darkBackgroundColor = "#211D12",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true),
        PodcastEpisodeCardUiModel(episodeTitle = "The fight over the budget",
            episodeImageUrl = "https://example.invalid/images/budget.jpg",
            playbackDuration = "27:18",
            episodePublishedDate = "Apr 13th 2024",
            showName = "Check & balance",
            showTopic = "United States",
            lightBackgroundColor = "#FEE7E7",
            darkBackgroundColor = "#211215",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true),
        PodcastEpisodeCardUiModel(episodeTitle = "Are interest rates peaking?",
            episodeImageUrl = "https://example.invalid/images/interest-rates.jpg",
            playbackDuration = "38:47",
            episodePublishedDate = "Apr 12th 2024",
            showName = "Money talks",
            showTopic = "Business",
            lightBackgroundColor = "#E9FCF8",
            darkBackgroundColor = "#12211E",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true)


    ).filter { it.showBrand == null }.take(3).toEpisodeList()
    // The slot draws a 1 dp light grey border in the shape that SponsorshipSlotContainer passes
    // in, so the border follows its rounded bottom corners.
    LiskovThemePreview {
        PodcastEpisodeCarouselPreviewContent(episodes) { shape ->
            Box(modifier = Modifier.fillMaxWidth().border(1.dp, Color.LightGray, shape))
        }
    }
}

@Preview
@Composable
private fun PodcastEpisodeCarouselWithInsiderSponsorshipSlotPreview() {
    // This list is not filtered: the first three entries are taken and each is copied with
    // showBrand set to "INSIDER".
    val episodes = sequenceOf(
        PodcastEpisodeCardUiModel(episodeTitle = "The view from the Kremlin",
            episodeImageUrl = "https://example.invalid/images/kremlin.jpg",
            playbackDuration = "24:15",
            episodePublishedDate = "Apr 17th 2024",
            showName = "Next Year in Moscow",
            showTopic = "Russia",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333"),
        PodcastEpisodeCardUiModel(episodeTitle = "Sample Video Episode",
            episodeImageUrl = "https://example.invalid/images/sample-video.jpg",
            playbackDuration = "16:17",
            episodeMediaType = "VIDEO",
            episodePublishedDate = "Apr 17th 2024",
            showName = "The Intelligence",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333"),
        PodcastEpisodeCardUiModel(episodeTitle = "Insider episode",
            episodeImageUrl = "https://example.invalid/images/insider.jpg",
            playbackDuration = "45:00",
            episodeMediaType = "VIDEO",
            episodePublishedDate = "Apr 17th 2024",
            showName = "The Insider",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showBrand = "INSIDER"),
        PodcastEpisodeCardUiModel(episodeTitle = "A special episode",
            episodeImageUrl = "https://example.invalid/images/special.jpg",
            playbackDuration = "18:40",
            showName = null,
            showTopic = null,
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333"),
        PodcastEpisodeCardUiModel(episodeTitle = "What next for the ceasefire?",
            episodeImageUrl = "https://example.invalid/images/ceasefire.jpg",
            playbackDuration = "22:05",
            episodePublishedDate = "Apr 16th 2024",
            showName = "The Intelligence",
            showTopic = "Global news",
            lightBackgroundColor = "#EBEDFA",
            darkBackgroundColor = "#121421",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true),
        PodcastEpisodeCardUiModel(episodeTitle = "Beijing's new export push",
            episodeImageUrl = "https://example.invalid/images/export-push.jpg",
            playbackDuration = "31:52",
            episodePublishedDate = "Apr 15th 2024",
            showName = "Drum Tower",
            showTopic = "China",
            lightBackgroundColor = "#FEF0E6",
            darkBackgroundColor = "#211812",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true),
        PodcastEpisodeCardUiModel(episodeTitle = "How AI is changing science",
            episodeImageUrl = "https://example.invalid/images/ai-science.jpg",
            playbackDuration = "45:30",
            episodePublishedDate = "Apr 14th 2024",
            showName = "Babbage",
            showTopic = "Artificial intelligence",
            lightBackgroundColor = "#FEF8E6",
            darkBackgroundColor = "#211D12",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true),
        PodcastEpisodeCardUiModel(episodeTitle = "The fight over the budget",
            episodeImageUrl = "https://example.invalid/images/budget.jpg",
            playbackDuration = "27:18",
            episodePublishedDate = "Apr 13th 2024",
            showName = "Check & balance",
            showTopic = "United States",
            lightBackgroundColor = "#FEE7E7",
            darkBackgroundColor = "#211215",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true),
        PodcastEpisodeCardUiModel(episodeTitle = "Are interest rates peaking?",
            episodeImageUrl = "https://example.invalid/images/interest-rates.jpg",
            playbackDuration = "38:47",
            episodePublishedDate = "Apr 12th 2024",
            showName = "Money talks",
            showTopic = "Business",
            lightBackgroundColor = "#E9FCF8",
            darkBackgroundColor = "#12211E",
            artworkLightBackgroundColor = "#EBE9E0",
            artworkDarkBackgroundColor = "#333333",
            showTagAndCollectionTitle = true)
    ).take(3).map { it.copy(showBrand = "INSIDER") }.toEpisodeList()
    LiskovThemePreview {
        // The slot fills a black background in the slot's shape, which the container also clips
        // to.
        PodcastEpisodeCarouselPreviewContent(episodes) { shape ->
            Box(modifier = Modifier.fillMaxWidth().background(Color.Black, shape))
        }
    }
}

@Composable
private fun SinglePodcastEpisodeCard(
    itemWidth: Dp,
    variant: Int,
    episode: PodcastEpisodeCardUiModel,
    activeTrackId: String,
    index: Int,
    onItemClick: (String) -> Unit,
    onPlayToggleClick: (String) -> Unit,
    podcastDownloadStatuses: Map<String, DownloadRequestStatus>,
    onDownloadActionClick: (String, Boolean) -> Unit,
    showBookmarks: Boolean,
    isEnabled: Boolean,
    sponsorshipSlot: (@Composable (Shape) -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Variants 1 and 2 get the wide padding; every other variant value gets the standard padding.
    val horizontalPadding = if (variant == 1 || variant == 2) AppDimens.widePadding else AppDimens.standardPadding
    val screenWidth = LocalConfiguration.current.screenWidthDp.dp
    // The status lookup happens once, outside AutoPlayItem; the card model itself is built inside
    // the AutoPlayItem content below.
    val currentDownloadStatus = episode.episodeId?.let {
        podcastDownloadStatuses[it]
    }

    Column(
        modifier = modifier
            .padding(horizontal = horizontalPadding)
    ) {
        // Variant 2 gives the lone card the same width carouselItemWidth gives cards in the row.
        // Any other variant stretches it across the padded width.
        val cardModifier = if (variant == 2) {
            Modifier.width(carouselItemWidth(screenWidth, itemWidth, variant))
        } else {
            Modifier.fillMaxWidth(1f)
        }
        // Uses the same auto-play condition as the carousel: the model's flag together with an
        // exact "VIDEO" media type.
        val waitForLoad = episode.isAutoPlay && episode.episodeMediaType == "VIDEO"
        AutoPlayItem(episode.episodeId ?: "", enableAutoPlay = waitForLoad) { itemModifier, isAutoPlaying ->
            val itemId = episode.audioId
            val isPlaying = itemId == activeTrackId || isSameTrack(itemId, activeTrackId)
            val currentCard = episode.copy(
                playbackState = if (isPlaying) index else 2,
                downloadState = if (currentDownloadStatus != null) currentDownloadStatus.status.toEpisodeDownloadState() else episode.downloadState,
                downloadProgress = (currentDownloadStatus?.progress ?: 0) / 100.toFloat()
            )
            // The modifier from AutoPlayItem is applied first and the width modifier after it. A
            // long press forwards isPremiumPodcast as the enabled argument of
            // onDownloadActionClick.
            PodcastEpisodeCard(
                uiModel = currentCard,
                onClick = { onItemClick(episode.articleId ?: "") },
                onPlayToggleClick = { onPlayToggleClick(episode.episodeId ?: "") },
                modifier = itemModifier.then(cardModifier),
                isInsider = showBookmarks,
                onLongClick = { onDownloadActionClick(episode.episodeId ?: "", episode.isPremiumPodcast) },
                showBadge = isEnabled,
                shape = cardShape(isSponsorSlot = sponsorshipSlot != null),
                isAutoPlaying = isAutoPlaying
            )
        }
        if (sponsorshipSlot != null) {
            // The slot gets the card's own width modifier, so it lines up with the card in both
            // the fixed-width and the full-width case.
            SponsorshipSlotContainer(sponsorshipSlot, cardModifier)
        }
    }
}

@Composable
private fun SponsorshipSlotContainer(
    content: @Composable (Shape) -> Unit,
    modifier: Modifier = Modifier
) {
    // This value is the theme corner radius, the same one cardShape uses for the card's top
    // corners.
    val spaceDp = LiskovTheme.getDimen().layout.dimens.cornerRadius
    val shape = RoundedCornerShape(
        bottomStart = spaceDp,
        bottomEnd = spaceDp
    )
    // Clipping cuts the slot content to rounded bottom corners. The same shape is passed to the
    // content so that borders or backgrounds it draws follow the clipped outline.
    Box(
        modifier = modifier.clip(shape)
    ) {
        content(shape)
    }
}
