/*
 * Renders a featured podcast series card: an optional section header, then an accent-coloured
 * panel holding the show header, season tabs, the selected season's episode rows and a footer.
 * PodcastsFeedFeaturedSeries holds no selection state of its own. Tab taps only report a season
 * id, and the panel changes once the caller passes an item whose selectedSeason is the new one.
 * TallestSeasonHeight composes and measures every season but places only the selected one, so the
 * panel keeps one height across tabs. Playback position and download status flow down to each
 * episode row: the position is matched by audio id and the status is looked up by episode id.
 */
package app.podcasts.components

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
import androidx.compose.ui.graphics.RectangleShape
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
import app.audio.isSameAudioTrack
import app.audio.teaser.AudioTeaserToolbar
import app.task2.DownloadRequestStatus
import app.task2.DownloadState2 as DownloadState
import app.podcasts.feed.FeaturedSeries
import app.podcasts.feed.SeriesEpisodeUiModel
import app.podcasts.feed.SeriesSeasonUiModel
import app.podcasts.feed.SeriesShowUiModel
import app.podcasts.feed.SeriesSummaryUiModel
import app.theme.Dimens
import app.theme.LiskovThemeTokens
import app.theme.TypographyTheme
import app.theme.color.themeColor
import app.typography.Tier1One
import app.typography.Tier1Two
import app.typography.Tier3Three
import app.ui.button.MoreSecondaryIconButton
import app.ui.button.PlayPauseSecondaryIconButton
import app.ui.button.PlayPauseState
import app.ui.collection.CollectionHeader
import tabs.LiskovSeasonTabRow
import app.ui.text2.LiskovText
import coil.compose.AsyncImage
import com.priraro.lamarr.R
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableMap

/**
 * Side length of each episode thumbnail in SeriesEpisodeRow; it is declared public at package
 * level, so other code in the package can see it.
 */
val spacing = 50.dp

/**
 * All interaction leaves through the callbacks. onSeasonSelected gets the tapped season's id, and
 * onShowClick serves both the show header and the see-all button.
 */
@Composable
fun PodcastsFeedFeaturedSeries(
    item: FeaturedSeries,
    activeAudioTrackId: String,
    playbackPosition: Int,
    podcastDownloadStatuses: ImmutableMap<String, DownloadRequestStatus>,
    onSeasonSelected: (seasonId: String) -> Unit,
    onEpisodePlayToggle: (link: String) -> Unit,
    onEpisodeClick: (episodeId: String) -> Unit,
    onDownloadActionClick: (episodeId: String, isDownComplete: Boolean) -> Unit,
    onPlayAllClick: () -> Unit,
    onShowClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val seasons = item.seasons
    val selectedSeason = item.selectedSeason
    val show = item.show
    // A show without a slug, or no show at all, disables navigation: the header gets no click
    // handler and no arrow, and see-all is hidden even when the season has more episodes.
    val canNavigateToShow = show?.slug != null
    // The show's light and dark background colours are passed through as null when there is no
    // show, and the palette accent is supplied as the fallback. The result tints both the panel
    // and the season tabs.
    val accentColor = themeColor(
        lightColor = show?.lightBackgroundColor,
        darkColor = show?.darkBackgroundColor,
        fallbackColor = LiskovThemeTokens.colors.palette.backgroundAccent,
    )

    Column(
        modifier = modifier
            .fillMaxWidth()
            .testTag("unified_podcasts_featured_series"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header appears only for a non-null title; an empty title still produces a header.
        item.title?.let { title ->
            CollectionHeader(
                text = title,
                showDecorativeElement = true,
                modifier = Modifier.padding(bottom = Dimens.xLarge),
                showTopDivider = false,
                showBottomDivider = false,
                testTag = "unified_podcasts_featured_series_header",
            )
        }
        // The clip comes before the background, so the rectangular fill is cut to the rounded
        // corners. The padding comes after it, so the inset lies inside the coloured area. The
        // test tag carries the selected season's id, so tests can check which season is showing.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(Dimens.small))
                .background(accentColor, RectangleShape)
                .padding(start = Dimens.large, top = Dimens.large, end = Dimens.large, bottom = Dimens.medium)
                .testTag("unified_podcasts_featured_series_selected_season_${selectedSeason.id}"),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            if (show != null) {
                // Passing null instead of onShowClick is what removes both the header's click
                // target and its trailing arrow.
                SeriesShowHeader(
                    show = show,
                    onClick = if (canNavigateToShow) onShowClick else null,
                )
            }

            // With zero or one season there is no tab row, and the content area shows that season
            // or nothing.
            if (seasons.size > 1) {
                // If the selected id is not among the seasons, indexOfFirst gives -1 and the tab
                // row falls back to index 0. For example, with seasons [a, b] and selected "x",
                // tab a is highlighted. TallestSeasonHeight applies the same fallback, so the
                // highlighted tab and the placed content agree.
                val selectedIndex = seasons.indexOfFirst { it.id == selectedSeason.id }
                // A season without a headline is labelled from its seasonNumber through the season
                // tab string resource. The tap handler indexes item.seasons, which is the same
                // list the labels were built from, so tab positions map onto season ids.
                LiskovSeasonTabRow(
                    tabs = seasons.map { season ->
                        season.headline ?: stringResource(
                            R.string.podcast_season_tab_label,
                            season.seasonNumber,
                        )
                    },
                    onTabSelected = { index -> onSeasonSelected(item.seasons[index].id) },
                    modifier = Modifier.padding(top = Dimens.small),
                    selectedTabIndex = selectedIndex.takeIf { it >= 0 } ?: 0,
                    accentColor = accentColor,
                    testTag = "unified_podcasts_featured_series_season_tabs",
                )
            }

            // Each season's content includes its own footer, so the footer's height counts toward
            // the tallest measurement as well.
            TallestSeasonHeight(
                seasons = seasons,
                selectedSeasonId = selectedSeason.id,
                content = { season ->
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        SeriesSeasonRows(
                            season = season,
                            activeAudioTrackId = activeAudioTrackId,
                            playbackPosition = playbackPosition,
                            podcastDownloadStatuses = podcastDownloadStatuses,
                            onEpisodePlayToggle = onEpisodePlayToggle,
                            onEpisodeClick = onEpisodeClick,
                            onDownloadActionClick = onDownloadActionClick,
                        )
                        // The title falls back from the show's title to the item title to an empty
                        // string, and it is used only in the play-all content description.
                        // Play-all shows when any episode in this season is playable. See-all
                        // needs both more episodes and a navigable show.
                        SeriesFooter(
                            title = item.show?.title ?: item.title ?: "",
                            summary = item.summary,
                            hasPlayAll = season.episodes.any { it.isPlayable },
                            hasSeeAll = season.hasMoreEpisodes && canNavigateToShow,
                            onPlayAll = onPlayAllClick,
                            onSeeAll = onShowClick,
                        )
                    }
                },
            )
        }
    }
}

/**
 * Keeps the area as tall as the tallest season, so switching tabs does not make the panel jump in
 * height. Every season is composed, and only the selected one is visible and exposed to
 * accessibility.
 */
@Composable
private fun TallestSeasonHeight(
    seasons: ImmutableList<SeriesSeasonUiModel>,
    selectedSeasonId: String,
    content: @Composable (SeriesSeasonUiModel) -> Unit,
) {
    // Falls back to index 0 when the id is missing, matching the tab row's fallback. For an empty
    // list it is also 0; the lookup below is only evaluated inside the lambdas, and there are none
    // then.
    val selectedIndex = seasons.indexOfFirst { it.id == selectedSeasonId }.takeIf { it >= 0 } ?: 0
    // One composable lambda per season gives the multi-content Layout one measurable group per
    // season, in the same order as seasons, so group index equals season index.
    val contents: List<@Composable () -> Unit> = seasons.map { season ->
        @Composable {
            Box(
                // Seasons that are not shown are kept out of the semantics tree.
                modifier = if (season.id == seasons[selectedIndex].id) Modifier else Modifier.clearAndSetSemantics {},
            ) {
                content(season)
            }
        }
    }
    // The policy captures selectedIndex, so it is rebuilt whenever the index changes; with a stale
    // policy the previously selected season would stay placed. For example, seasons measuring 300,
    // 450 and 200 px tall give a 450 px area even while the third is selected.
    val measurePolicy = remember(selectedIndex) {
        // Every season is measured so the height is that of the tallest one; only the selected one is placed.
        MultiContentMeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { group -> group.map { it.measure(constraints) } }
            // Width and height fall back to the minimum constraints only when no season produced a
            // placeable, as with an empty season list.
            val width = placeables.flatten().maxOfOrNull { it.width } ?: constraints.minWidth
            val height = placeables.flatten().maxOfOrNull { it.height } ?: constraints.minHeight
            layout(width, height) {
                // getOrNull keeps an empty list, or an index past its end, from throwing; nothing
                // is placed in that case.
                placeables.getOrNull(selectedIndex)?.forEach { it.placeRelative(0, 0) }
            }
        }
    }
    // fillMaxWidth passes the full available width down, so every season is measured at the
    // panel's width.
    Layout(
        contents = contents,
        modifier = Modifier.fillMaxWidth(),
        measurePolicy = measurePolicy,
    )
}

@Composable
private fun SeriesSeasonRows(
    season: SeriesSeasonUiModel,
    activeAudioTrackId: String,
    playbackPosition: Int,
    podcastDownloadStatuses: ImmutableMap<String, DownloadRequestStatus>,
    onEpisodePlayToggle: (link: String) -> Unit,
    onEpisodeClick: (episodeId: String) -> Unit,
    onDownloadActionClick: (episodeId: String, isDownComplete: Boolean) -> Unit,
) {
    // The early return skips the rows only. The caller still composes the footer, which can show a
    // summary or see-all for an empty season.
    if (season.episodes.isEmpty()) {
        LiskovText(
            text = AnnotatedString(stringResource(R.string.no_episodes_are_not_available)),
            textTokens = Tier1Two,
            modifier = Modifier
                .padding(top = Dimens.large)
                .testTag("unified_podcasts_featured_series_empty_season"),
            fontStyle = TypographyTheme.primarySansOsf.small,
            color = LiskovThemeTokens.colors.palette.textPrimary,
        )
        return
    }

    // The displayed number is the list position plus one, not a value from the data: the third
    // episode shows "3.". A missing download entry gives a null status.
    season.episodes.forEachIndexed { index, episode ->
        SeriesEpisodeRow(
            episodeNumber = index + 1,
            episode = episode,
            activeAudioTrackId = activeAudioTrackId,
            playbackPosition = playbackPosition,
            downloadStatus = podcastDownloadStatuses[episode.row.episodeId],
            onEpisodePlayToggle = onEpisodePlayToggle,
            onEpisodeClick = onEpisodeClick,
            onDownloadActionClick = onDownloadActionClick,
            modifier = Modifier.padding(top = if (index == 0) Dimens.large else Dimens.small),
        )
    }
}

@Composable
private fun SeriesEpisodeRow(
    episodeNumber: Int,
    episode: SeriesEpisodeUiModel,
    activeAudioTrackId: String,
    playbackPosition: Int,
    downloadStatus: DownloadRequestStatus?,
    onEpisodePlayToggle: (link: String) -> Unit,
    onEpisodeClick: (episodeId: String) -> Unit,
    onDownloadActionClick: (episodeId: String, isDownComplete: Boolean) -> Unit,
    modifier: Modifier = Modifier,
) {
    val row = episode.row
    // The click modifier is rebuilt only when the callback or link changes. A row whose link is
    // null gets no click target at all. composed gives each use its own remembered interaction
    // source, while the ripple indication is created once per remembered value.
    val clickModifier = remember(onEpisodeClick, row.link) {
        row.link?.let { link ->
            val indication = ripple()
            Modifier.composed {
                Modifier.clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = indication,
                    onClick = { onEpisodeClick(link) },
                )
            }
        } ?: Modifier
    }
    Row(
        modifier = modifier.fillMaxWidth().then(clickModifier)
            .testTag("unified_podcasts_featured_series_episode_${row.episodeId}"),
        horizontalArrangement = Arrangement.spacedBy(Dimens.medium),
        verticalAlignment = Alignment.Top,
    ) {
        // The same placeholder image covers loading, a failed load and a null imageUrl.
        AsyncImage(
            model = row.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(spacing)
                .clip(RoundedCornerShape(Dimens.xSmall)),
            placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
            error = painterResource(R.drawable.image_placeholder_1_1_ratio),
            fallback = painterResource(R.drawable.image_placeholder_1_1_ratio),
            contentScale = ContentScale.Crop,
        )
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The visible text is "number. title", while the accessibility description is set to
            // the bare title, so screen readers do not announce the list number.
            LiskovText(
                text = AnnotatedString("$episodeNumber. ${row.title}"),
                textTokens = Tier1One,
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("episode-title")
                    .semantics(mergeDescendants = false) { contentDescription = row.title },
                fontStyle = TypographyTheme.primarySansLf.medium,
                color = LiskovThemeTokens.colors.palette.textPrimary,
            )
            // A missing download status means NOT_DOWNLOADED with progress 0. A reported progress
            // of 45 becomes 0.45, because the toolbar takes a 0 to 1 fraction.
            AudioTeaserToolbar(
                dateText = row.dateFormatted,
                durationText = row.audioDurationFormatted,
                showAudioButton = row.showAudioButton,
                isCompleted = row.completed,
                onPlayClick = { onEpisodePlayToggle(row.episodeId) },
                isCurrentEpisode = true,
                modifier = Modifier.fillMaxWidth(),
                downloadState = downloadStatus?.state ?: DownloadState.NOT_DOWNLOADED,
                downloadProgress = (downloadStatus?.progress ?: 0) / 100.0f,
                onDownloadActionClick = { onDownloadActionClick(row.episodeId, row.completed) },
                isRemainingDuration = row.shouldShowRemainingDuration,
                remainingDurationFormatted = row.audioRemainingDurationFormatted,
                progressPercentage = row.playbackProgressPercentage,
                playbackPosition = if (row.audioId == activeAudioTrackId ||
                    isSameAudioTrack(row.audioId, activeAudioTrackId)
                ) {
                    playbackPosition
                } else {
                    0
                },
            )
        }
    }
}

@Composable
private fun SeriesShowHeader(
    show: SeriesShowUiModel,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
) {
    // Same pattern as the episode row: with a null onClick the row gets a plain Modifier and is
    // not clickable.
    val clickModifier = remember(onClick) {
        onClick?.let { click ->
            val indication = ripple()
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
        modifier = modifier.fillMaxWidth()
            .then(clickModifier)
            .testTag("unified_podcasts_featured_series_show"),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The artwork uses the theme's large image size, unlike the fixed spacing value used for
        // episode thumbnails.
        AsyncImage(
            model = show.imageUrl,
            contentDescription = null,
            modifier = Modifier
                .size(LiskovThemeTokens.dimen.sizes.imageLarge)
                .clip(RoundedCornerShape(Dimens.xSmall)),
            placeholder = painterResource(R.drawable.image_placeholder_1_1_ratio),
            error = painterResource(R.drawable.image_placeholder_1_1_ratio),
            fallback = painterResource(R.drawable.image_placeholder_1_1_ratio),
            contentScale = ContentScale.Crop,
        )
        Spacer(modifier = Modifier.width(Dimens.large))
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The eyebrow line is omitted when null, and the title then starts the column with
            // only its own small top padding.
            show.eyebrow?.let { eyebrow ->
                LiskovText(
                    AnnotatedString(eyebrow),
                    Tier1One,
                    fontStyle = TypographyTheme.primarySansLf.medium,
                    color = LiskovThemeTokens.colors.palette.textAccent,
                )
            }
            LiskovText(
                text = AnnotatedString(show.title),
                textTokens = Tier3Three,
                modifier = Modifier.padding(top = Dimens.xxSmall),
                fontStyle = TypographyTheme.primarySansLf.large,
                color = LiskovThemeTokens.colors.palette.textPrimary,
            )
            // The description is cut to two lines with an ellipsis, so a long blurb cannot stretch
            // the header.
            show.description?.let { description ->
                LiskovText(
                    text = AnnotatedString(description),
                    textTokens = Tier1One,
                    modifier = Modifier.padding(top = Dimens.xxSmall),
                    fontStyle = TypographyTheme.primarySansLf.medium,
                    color = LiskovThemeTokens.colors.palette.textPrimary,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }
        // The arrow is decorative. clearAndSetSemantics hides it from accessibility, leaving the
        // clickable row as the announced target.
        if (onClick != null) {
            Box(
                modifier = Modifier
                    .padding(start = Dimens.medium)
                    .size(LiskovThemeTokens.dimen.sizes.iconMedium)
                    .clearAndSetSemantics {},
                contentAlignment = Alignment.Center,
            ) {
                LiskovText(
                    text = AnnotatedString("→"),
                    textTokens = Tier3Three,
                    fontStyle = TypographyTheme.primarySansLf.small,
                    color = LiskovThemeTokens.colors.palette.textSecondary,
                )
            }
        }
    }
}

@Composable
private fun SeriesFooter(
    title: String,
    summary: SeriesSummaryUiModel?,
    hasPlayAll: Boolean,
    hasSeeAll: Boolean,
    onPlayAll: () -> Unit,
    onSeeAll: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val summaryLabel = summary?.label()
    // When there is nothing to show, the function returns before the Row, so no top padding is
    // added either. An example is a season with no playable episodes, no summary label and no
    // further episodes.
    if (!hasPlayAll && summaryLabel == null && !hasSeeAll) return

    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(top = Dimens.large),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (hasPlayAll) {
            PlayPauseSecondaryIconButton(
                playPauseState = PlayPauseState.DEFAULT,
                onClick = onPlayAll,
                modifier = Modifier.padding(end = Dimens.small),
                contentDescription = stringResource(
                    R.string.podcasts_featured_series_play_all_content_description,
                    title,
                ),
                testTag = "unified_podcasts_featured_series_play_all",
            )
        }
        // The summary takes all the space left between the buttons. Without a summary, a weighted
        // Spacer takes its place, so see-all still sits at the trailing edge.
        if (summaryLabel != null) {
            LiskovText(
                text = AnnotatedString(summaryLabel),
                textTokens = Tier1One,
                modifier = Modifier
                    .weight(1f)
                    .testTag("unified_podcasts_featured_series_summary"),
                fontStyle = TypographyTheme.primarySansLf.small,
                color = LiskovThemeTokens.colors.palette.textSecondary,
            )
        } else {
            Spacer(modifier = Modifier.weight(1f))
        }
        if (hasSeeAll) {
            MoreSecondaryIconButton(
                onClick = onSeeAll,
                modifier = Modifier.testTag("unified_podcasts_featured_series_see_all"),
                contentDescription = stringResource(R.string.podcasts_featured_series_see_all),
            )
        }
    }
}

@Composable
private fun SeriesSummaryUiModel.label(): String? {
    // Only a positive count gets a plural label. A count of 0 or null leaves this null, so it
    // cannot produce text such as "0 episodes".
    val episodeCountLabel = episodeCount?.takeIf { it > 0 }?.let { count ->
        pluralStringResource(
            R.plurals.podcasts_featured_series_episode_count,
            count,
            count,
        )
    }

    // With both parts the combined summary string is used, for example a duration label together
    // with the label for 5 episodes. With only a duration, the duration alone is used. Otherwise
    // the count label, or null, is returned.
    return when {
        totalDurationLabel != null && episodeCountLabel != null -> {
            stringResource(
                R.string.podcasts_featured_series_summary,
                totalDurationLabel,
                episodeCountLabel,
            )
        }

        totalDurationLabel != null -> totalDurationLabel
        else -> episodeCountLabel
    }
}
