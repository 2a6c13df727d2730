/*
 * Renders the featured-series card of the podcasts feed: an optional headline, then a themed,
 * rounded card with the show header, season tabs when there are several seasons, the selected
 * season's episode rows and a footer. PodcastsFeedFeaturedSeries reads the FeaturedSeries model
 * and passes pieces of it, plus playback and download state, down to the private composables
 * below. Every user action travels back up through the callback lambdas; nothing here holds state
 * of its own. TallestSeasonHeight composes every season but places only the selected one, so the
 * card's height follows the tallest season.
 */
package app.podcasts.feed

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MultiContentMeasurePolicy
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.continuelistening.FeaturedSeries
import app.continuelistening.SeriesEpisode
import app.continuelistening.SeriesSeason
import app.continuelistening.SeriesShow
import app.continuelistening.SeriesSummary
import app.files2.DownloadInfo
import app.downloads.DownloadState
import app.playback.isSameAudioTrack
import app.teaser.AudioTeaserToolbar
import app.ui.collection.CollectionHeader
import app.ui.color.themeColor
import app.ui.text2.LiskovText
import app.ui.textrole.BodyText
import app.ui.textrole.LabelText
import app.ui.textrole.TitleText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import coil3.compose.AsyncImage
import com.priraro.lamarr.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap
import ui.compose.button.MoreSecondaryIconButton
import ui.compose.button.PlayPauseConfig
import ui.compose.button.PlayPauseSecondaryIconButton
import ui.tabs.LiskovSeasonTabRow

/** Episode artwork size. */
private val EpisodeImageSize = 50.dp

/**
 * Season ids, episode ids and episode URLs go out through the callbacks. The caller owns the
 * selection and must recompose with a new item for a tab change to show. The show-click callback
 * serves both the header tap and the footer's see-all button.
 */
@Composable
fun PodcastsFeedFeaturedSeries(
    item: FeaturedSeries,
    activeAudioTrackId: String,
    playbackPosition: Int,
    podcastDownloadStatuses: ImmutableMap<String, DownloadInfo>,
    onSeasonSelected: (String) -> Unit,
    onEpisodePlayToggle: (String) -> Unit,
    onEpisodeClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
    onPlayAllClick: () -> Unit,
    onShowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The selected season's id tags the card and tells TallestSeasonHeight which season to place.
    val shown = item.getSelectedSeason()
    val show = item.show
    val seasons = item.seasons
    // False when show is null or has no slug; it then turns off both the header tap target and the
    // see-all button.
    val showNavigable = show?.slug != null
    // Takes the show's light and dark theme colors, with the primary surface color as the last
    // argument; the result colors both the card background and the tab row.
    val themeColor = themeColor(show?.themeColorLight, show?.themeColorDark, AppTheme.colors.primary.surface)
    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("unified_podcasts_featured_series"),
    ) {
        item.headline?.let { headline ->
            CollectionHeader(
                headline,
                true,
                Modifier.padding(bottom = AppDimens.xLarge),
                hasViewAll = false,
                showDivider = false,
                testTag = "unified_podcasts_featured_series_header",
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(AppDimens.small))
                .background(themeColor)
                .padding(
                    start = AppDimens.large,
                    top = AppDimens.large,
                    end = AppDimens.large,
                    bottom = AppDimens.medium,
                )
                .testTag("unified_podcasts_featured_series_selected_season_${shown.id}"),
        ) {
            // With no show there is no header, and the footer title falls back to the headline.
            if (show != null) {
                SeriesShowHeader(
                    show = show,
                    onClick = if (showNavigable) onShowClick else null,
                )
            }
            // A single season gets no tab row. An empty list gets none either, and the layout
            // below is then zero height.
            if (seasons.size > 1) {
                // An id missing from the list falls back to the first tab, the same rule
                // TallestSeasonHeight uses, so the highlighted tab and the placed season agree.
                val selectedIndex = seasons.indexOfFirst { it.id == shown.id }
                    .takeIf { it >= 0 } ?: 0
                val tabs = seasons.map {
                    // A season without a headline gets a numbered label built from its
                    // seasonNumber.
                    it.headline ?: stringResource(R.string.podcast_season_tab_label, it.seasonNumber)
                }
                // The tab row reports an index, which is mapped back to a season id through
                // item.seasons, so the callback always receives an id.
                LiskovSeasonTabRow(
                    tabs,
                    { seasonIndex: Int -> onSeasonSelected(item.seasons[seasonIndex].id) },
                    Modifier.padding(top = AppDimens.small),
                    selectedIndex,
                    themeColor = themeColor,
                    testTag = "unified_podcasts_featured_series_season_tabs",
                )
            }
            // The lambda runs once for every season, not only the selected one, so its rows and
            // footer are built per season.
            TallestSeasonHeight(seasons, shown.id) { season ->
                Column(modifier = Modifier.fillMaxWidth()) {
                    SeriesSeasonRows(
                        shown = season,
                        activeAudioTrackId = activeAudioTrackId,
                        playbackPosition = playbackPosition,
                        podcastDownloadStatuses = podcastDownloadStatuses,
                        onEpisodePlayToggle = onEpisodePlayToggle,
                        onEpisodeClick = onEpisodeClick,
                        onDownloadActionClick = onDownloadActionClick,
                    )
                    // When both the show title and the headline are null, the play-all button's
                    // content description is built with an empty name.
                    val title = item.show?.title ?: item.headline ?: ""
                    // The play-all button appears only if at least one episode in this season is
                    // playable audio.
                    val hasPlayable = season.episodes.any { it.isPlayableAudio }
                    SeriesFooter(
                        showName = title,
                        summary = item.summary,
                        hasPlayable = hasPlayable,
                        hasMore = season.hasMoreEpisodes && showNavigable,
                        onPlayAllClick = onPlayAllClick,
                        onSeeAllClick = onShowClick,
                    )
                }
            }
        }
    }
}

/**
 * The episode rows of a season, or an empty-state message when the season has no episodes.
 */
@Composable
private fun SeriesSeasonRows(
    shown: SeriesSeason,
    activeAudioTrackId: String,
    playbackPosition: Int,
    podcastDownloadStatuses: ImmutableMap<String, DownloadInfo>,
    onEpisodePlayToggle: (String) -> Unit,
    onEpisodeClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
) {
    // An empty season shows the no-episodes message in place of rows, so the card never collapses
    // to just a header.
    if (shown.episodes.isEmpty()) {
        LiskovText(
            AnnotatedString(stringResource(R.string.no_episodes_are_not_available)),
            BodyText,
            Modifier
                .padding(top = AppDimens.large)
                .testTag("unified_podcasts_featured_series_empty_season"),
            AppTypography.primarySansOsf.small,
            AppTheme.colors.primary.onSurface,
        )
    } else {
        // Rows are numbered from 1 for display. Only the first row gets the large top gap, which
        // separates the list from the tabs or header above.
        shown.episodes.forEachIndexed { index, episode ->
            SeriesEpisodeRow(
                index = index + 1,
                episode = episode,
                activeAudioTrackId = activeAudioTrackId,
                playbackPosition = playbackPosition,
                downloadInfo = podcastDownloadStatuses[episode.episode.id],
                onEpisodePlayToggle = onEpisodePlayToggle,
                onEpisodeClick = onEpisodeClick,
                onDownloadActionClick = onDownloadActionClick,
                modifier = Modifier.padding(top = if (index == 0) AppDimens.large else AppDimens.small),
            )
        }
    }
}

/**
 * The show header: artwork, an optional eyebrow, the show title and an optional description,
 * followed by an arrow when the header is clickable.
 */
@Composable
private fun SeriesShowHeader(
    show: SeriesShow,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Keyed on onClick so a new lambda rebuilds the modifier; a null onClick leaves the plain
    // Modifier, so the row has no click or ripple.
    val clickModifier = remember(onClick) {
        onClick?.let { click ->
            val indication = ripple()
            // composed gives each element that uses this modifier its own remembered interaction
            // source.
            Modifier.composed {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = click,
                )
            }
        } ?: Modifier
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(clickModifier)
            .testTag("unified_podcasts_featured_series_show"),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // One square placeholder drawable covers loading, error and null-URL states. Cropping
        // fills the avatar square whatever the image's aspect ratio.
        AsyncImage(
            model = show.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(AppTheme.dimen.sizes.avatar)
                .clip(RoundedCornerShape(AppDimens.xSmall)),
            placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
            error = painterResource(R.drawable.image_placeholder_1_1_ratio),
            fallback = painterResource(R.drawable.image_placeholder_1_1_ratio),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(AppDimens.large))
        // The weighted text column takes the width left after the artwork and the optional arrow.
        Column(modifier = Modifier.weight(1f)) {
            show.eyebrow?.let { eyebrow ->
                LiskovText(
                    AnnotatedString(eyebrow),
                    LabelText,
                    style = AppTypography.primarySansLf.medium,
                    color = AppTheme.colors.primary.accent,
                )
            }
            LiskovText(
                AnnotatedString(show.title),
                TitleText,
                Modifier.padding(top = AppDimens.xxSmall),
                AppTypography.primarySansLf.large,
                AppTheme.colors.primary.onSurface,
            )
            // The description is capped at two lines with an ellipsis, so long text cannot push
            // the header taller.
            show.description?.let { description ->
                LiskovText(
                    AnnotatedString(description),
                    LabelText,
                    Modifier.padding(top = AppDimens.xxSmall),
                    AppTypography.primarySansLf.medium,
                    AppTheme.colors.primary.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        // The arrow appears exactly when the header is tappable.
        if (onClick != null) {
            // Decorative arrow, hidden from accessibility services.
            Box(
                modifier = Modifier
                    .padding(start = AppDimens.medium)
                    .size(AppTheme.dimen.sizes.icon)
                    .clearAndSetSemantics {},
                contentAlignment = Alignment.Center,
            ) {
                LiskovText(
                    AnnotatedString("→"),
                    TitleText,
                    style = AppTypography.primarySansLf.small,
                    color = AppTheme.colors.primary.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Composes the content of every season so the container can take the height of the tallest one;
 * only the selected season keeps its semantics and is shown.
 */
@Composable
private fun TallestSeasonHeight(
    seasons: ImmutableList<SeriesSeason>,
    selectedSeasonId: String,
    content: @Composable (SeriesSeason) -> Unit,
) {
    // An unknown selected id falls back to index 0; with an empty list the index is still 0 and
    // nothing is placed.
    val selectedIndex = seasons.indexOfFirst { it.id == selectedSeasonId }
        .takeIf { it >= 0 } ?: 0
    // Each season is wrapped in a Box so its content measures as one unit. Non-selected seasons
    // have their semantics cleared so accessibility services do not read content that is never
    // placed.
    val seasonContents = seasons.mapIndexed { index, season ->
        @Composable {
            Box(
                modifier = if (index == selectedIndex) {
                    Modifier
                } else {
                    Modifier.clearAndSetSemantics {}
                },
            ) { content(season) }
        }
    }
    // Rebuilt only when the selected index changes. The placeables are recomputed on every measure
    // pass anyway.
    val measurePolicy = remember(selectedIndex) {
        MultiContentMeasurePolicy { measurables, constraints ->
            val looseConstraints = constraints.copy(minHeight = 0)
            val placeables = measurables.map { seasonMeasurables ->
                seasonMeasurables.map { it.measure(looseConstraints) }
            }
            // Heights of 300, 420 and 380 for three seasons give 420, whichever season is
            // selected. Switching tabs therefore does not resize the card, and a shorter season
            // leaves empty space below it.
            val height = placeables.maxOfOrNull { seasonPlaceables ->
                seasonPlaceables.maxOfOrNull { it.height } ?: 0
            } ?: 0
            // Width is the incoming maximum, which the fillMaxWidth below makes bounded. Height is
            // kept within the parent's limits.
            layout(constraints.maxWidth, height.coerceIn(constraints.minHeight, constraints.maxHeight)) {
                // Only the selected season is placed, at the top left; the other seasons are
                // measured but never placed, so they are not drawn.
                placeables.getOrNull(selectedIndex)?.forEach { it.place(0, 0) }
            }
        }
    }
    Layout(
        contents = seasonContents,
        modifier = Modifier.fillMaxWidth(),
        measurePolicy = measurePolicy,
    )
}

/**
 * Draws one episode row: artwork, a numbered title and an AudioTeaserToolbar with play, download
 * and progress controls. Play and download callbacks receive the episode id, while a row tap
 * passes the episode URL. Each callback closes over the row's episode.
 */
@Composable
private fun SeriesEpisodeRow(
    index: Int,
    episode: SeriesEpisode,
    activeAudioTrackId: String,
    playbackPosition: Int,
    downloadInfo: DownloadInfo?,
    onEpisodePlayToggle: (String) -> Unit,
    onEpisodeClick: (String) -> Unit,
    onDownloadActionClick: (String, Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val shared = episode.episode
    // Rows without a URL get no click handler at all. Keying on the URL and callback rebuilds the
    // modifier when either changes.
    val clickModifier = remember(onEpisodeClick, shared.url) {
        shared.url?.let { url ->
            val indication = ripple()
            Modifier.composed {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = { onEpisodeClick(url) },
                )
            }
        } ?: Modifier
    }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .then(clickModifier)
            .testTag("unified_podcasts_featured_series_episode_${shared.id}"),
        horizontalArrangement = Arrangement.spacedBy(AppDimens.medium),
    ) {
        AsyncImage(
            model = shared.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(EpisodeImageSize)
                .clip(RoundedCornerShape(AppDimens.xSmall)),
            placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
            error = painterResource(R.drawable.image_placeholder_1_1_ratio),
            fallback = painterResource(R.drawable.image_placeholder_1_1_ratio),
            contentScale = ContentScale.Crop,
        )
        Column(modifier = Modifier.weight(1f)) {
            // The visible text carries the number prefix, for example "3. Title". The content
            // description holds only the title, so screen readers skip the number.
            LiskovText(
                AnnotatedString("$index. ${shared.title}"),
                LabelText,
                Modifier
                    .fillMaxWidth()
                    .testTag("episode-title")
                    .semantics { contentDescription = shared.title },
                AppTypography.primarySansLf.medium,
                AppTheme.colors.primary.onSurface,
            )
            // Only the currently playing track shows the playback position.
            val isActiveTrack = shared.audioTrackId == activeAudioTrackId ||
                isSameAudioTrack(shared.audioTrackId, activeAudioTrackId)
            // Arguments are positional, so their order must match the toolbar's parameter list.
            AudioTeaserToolbar(
                shared.duration,
                shared.durationContentDescription,
                shared.isPlayed,
                shared.isLocked,
                { onEpisodePlayToggle(shared.id) },
                true,
                Modifier.fillMaxWidth(),
                downloadInfo?.state ?: DownloadState.NOT_DOWNLOADED,
                (downloadInfo?.progress ?: 0) / 100f,
                { onDownloadActionClick(shared.id, true) },
                shared.isDownloadable,
                shared.progressLabel,
                shared.progress,
                if (isActiveTrack) playbackPosition else 0,
            )
        }
    }
}

/**
 * Footer: an optional play-all button, the optional summary text and an optional see-all button.
 */
@Composable
private fun SeriesFooter(
    showName: String,
    summary: SeriesSummary?,
    hasPlayable: Boolean,
    hasMore: Boolean,
    onPlayAllClick: () -> Unit,
    onSeeAllClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The label is computed before the early return; its null result is one of the three
    // conditions for drawing nothing.
    val summaryText = summary?.label()
    // Nothing to show without a play-all button, a summary or a see-all button.
    if (!hasPlayable && summaryText == null && !hasMore) return
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = AppDimens.large),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (hasPlayable) {
            PlayPauseSecondaryIconButton(
                PlayPauseConfig.DEFAULT,
                onPlayAllClick,
                Modifier.padding(end = AppDimens.small),
                contentDescription = stringResource(
                    R.string.podcasts_featured_series_play_all_content_description,
                    showName,
                ),
                testTag = "unified_podcasts_featured_series_play_all",
            )
        }
        // When there is no summary, a weighted Spacer takes its place. The see-all button then
        // still sits at the far end of the row.
        if (summaryText != null) {
            LiskovText(
                AnnotatedString(summaryText),
                LabelText,
                Modifier.weight(1f).testTag("unified_podcasts_featured_series_summary"),
                AppTypography.primarySansLf.small,
                AppTheme.colors.primary.onSurfaceVariant,
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        if (hasMore) {
            MoreSecondaryIconButton(
                onSeeAllClick,
                Modifier.testTag("unified_podcasts_featured_series_see_all"),
                contentDescription = stringResource(R.string.podcasts_featured_series_see_all),
            )
        }
    }
}

/** The summary text, the episode count, or both combined; null when neither is present. */
@Composable
private fun SeriesSummary.label(): String? {
    // A count of zero or less counts as absent, so "0 episodes" is never shown.
    val count = episodeCount?.takeIf { it > 0 }
    val countText = count?.let {
        pluralStringResource(R.plurals.podcasts_featured_series_episode_count, it, it)
    }
    val summaryText = text
    // Text "Limited series" with count 6 uses the combined string with both parts. Text alone is
    // returned as is, a count alone gives the plural string, and neither gives null.
    return when {
        summaryText != null && countText != null ->
            stringResource(R.string.podcasts_featured_series_summary, summaryText, countText)
        summaryText != null -> summaryText
        else -> countText
    }
}
