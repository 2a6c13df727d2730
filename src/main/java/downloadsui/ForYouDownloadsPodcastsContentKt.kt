/*
 * Chooses between a loading spinner, a list of downloaded podcast episodes and an empty state,
 * based on the loading flag and the size of the episode list. Each row is built from one
 * EpisodeUiModel and marked DOWNLOADED, and the delete callback is wired to the row's download
 * action. The row uses a teaser-state mapping or the episode card depending on showArtwork. The
 * private previews drive the same entry point with fixed inputs or a shared helper.
 */
package downloadsui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.podcast.detail.EpisodeItemCard
import app.podcast.ui.EpisodeUiModel
import app.podcasts.mapping.toTeaserState
import app.task2.DownloadState2
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import marker.ContentType
import ui.compose.card.StandardEpisodeTeaser

/**
 * Podcasts content for the For You Downloads screen.
 *
 * Shows a progress indicator while loading, the downloaded podcast episodes in a list,
 * or an empty state when there are none.
 * Supports both EpisodeItemCard (default) and StandardEpisodeTeaser (showArtwork mode).
 */
@Composable
fun ForYouDownloadsPodcastsContent(
  podcasts: List<EpisodeUiModel>,
  isLoading: Boolean,
  isLoggedIn: Boolean,
  onPlayEpisode: (String) -> Unit,
  onEpisodeClick: (String) -> Unit,
  onDeleteEpisodeClick: (String) -> Unit,
  onBrowsePodcastsClick: () -> Unit,
  onGetStartedClick: () -> Unit,
  modifier: Modifier = Modifier,
  showDownloadButton: Boolean = false,
  showArtwork: Boolean = false,
  episodeActions: Set<String> = emptySet(),
  onMoreClick: (String) -> Unit = {},
  keyPrefix: String = "",
  displayMode: Int = 0,
  listState: LazyListState = rememberLazyListState(),
  headerContent: (@Composable () -> Unit)? = null,
) {
  // Loading is checked first, so the spinner shows even when episodes are already present; the
  // empty state appears only when not loading and the list is empty.
  when {
    isLoading -> Box(
      modifier = modifier.fillMaxSize(),
      contentAlignment = Alignment.Center,
    ) {
      CircularProgressIndicator(color = ThemeAccessor.colors.brand.primary)
    }
    podcasts.isNotEmpty() -> {
      LazyColumn(
        modifier = modifier,
        state = listState,
        contentPadding = PaddingValues(
          top = Dimens.listTopPadding,
          bottom = Dimens.listBottomPadding,
        ),
        verticalArrangement = Arrangement.spacedBy(Dimens.listItemSpacing),
      ) {
        // The header, when given, becomes the first lazy item and scrolls with the episodes rather
        // than staying pinned.
        if (headerContent != null) {
          item {
            headerContent()
          }
        }
        // Items are added without keys, so Compose tracks each row by its index in the list.
        podcasts.forEach { episode ->
          item {
            // Only the matching episode keeps the given display mode
            val position = if (keyPrefix == episode.audioId) displayMode else 0
            Box(
              modifier = Modifier.padding(horizontal = ThemeAccessor.dimen.spacing.screenMargin()),
              contentAlignment = Alignment.TopStart,
            ) {
              if (showArtwork) {
                val episodeId = episode.episodeId
                // Position follows the rule above: with keyPrefix "a1" and displayMode 2, the
                // episode whose audioId is "a1" gets 2 and every other episode gets 0. A null
                // audioId never matches. The episode counts as in the library only when it has an
                // episodeId that appears in episodeActions. The progress value passed is 0f.
                val articleItem = toTeaserState(episode, position, DownloadState2.DOWNLOADED, 0f, isInLibrary = episodeId != null && episodeId in episodeActions)
                // Without an episodeId this callback is null, so tapping the bookmark on that
                // teaser does nothing.
                val onMoreClickCallback: (() -> Unit)? = episodeId?.let { id -> { onMoreClick(id) } }
                // A null audioId is passed on as an empty string, and the teaser's download button
                // triggers deletion, since every item here is already downloaded.
                StandardEpisodeTeaser(
                  state = articleItem,
                  onBookmarkClick = { onMoreClickCallback?.invoke() },
                  onClick = { onEpisodeClick(episode.audioId.orEmpty()) },
                  onPlayClick = { onPlayEpisode(episode.audioId.orEmpty()) },
                  onDownloadClick = { onDeleteEpisodeClick(episode.audioId.orEmpty()) },
                )
              } else {
                // The card receives the callbacks directly and gets the computed position as its
                // index; its download action is also the delete callback.
                EpisodeItemCard(
                  episode = episode,
                  onEpisodeClick = onEpisodeClick,
                  onAudioClicked = onPlayEpisode,
                  index = position,
                  downloadState = DownloadState2.DOWNLOADED,
                  onDownloadActionClick = onDeleteEpisodeClick,
                  // onMoreClick = onMoreClick, showDownloadButton = true, showPlayButton = true: the
                  // built card has no more menu and always shows its download and play buttons.
                )
              }
            }
          }
        }
      }
    }
    else -> {
      Box(
        modifier = modifier.fillMaxSize().padding(ThemeAccessor.dimen.spacing.screenMargin()),
        contentAlignment = Alignment.Center,
      ) {
        // The browse action is offered only to logged-in users, and showDownloadButton is reused
        // to select the episodes wording of the empty state.
        ForYouDownloadsEmptyState(
          contentType = ContentType.PODCASTS,
          showBrowse = isLoggedIn,
          onActionClick = onBrowsePodcastsClick,
          onGetStartedClick = onGetStartedClick,
          modifier = Modifier.fillMaxSize(),
          isEpisodes = showDownloadButton,
        )
      }
    }
  }
}

/**
 * Loading state with an empty list, which still shows the spinner.
 */
@Composable
private fun ForYouDownloadsPodcastsContentLoadingPreview() {
  LiskovThemePreview {
    ForYouDownloadsPodcastsContent(
      podcasts = emptyList(),
      isLoading = true,
      isLoggedIn = true,
      onPlayEpisode = {},
      onEpisodeClick = {},
      onDeleteEpisodeClick = {},
      onBrowsePodcastsClick = {},
      onGetStartedClick = {},
    )
  }
}

/**
 * Not loading with no episodes, so the empty state renders with browse enabled.
 */
@Composable
private fun ForYouDownloadsPodcastsContentEmptyPreview() {
  LiskovThemePreview {
    ForYouDownloadsPodcastsContent(
      podcasts = emptyList(),
      isLoading = false,
      isLoggedIn = true,
      onPlayEpisode = {},
      onEpisodeClick = {},
      onDeleteEpisodeClick = {},
      onBrowsePodcastsClick = {},
      onGetStartedClick = {},
    )
  }
}

/**
 * This preview and the two below delegate to the same helper with no arguments, so all three
 * render the same content.
 */
@Composable
private fun ForYouDownloadsPodcastsContentLoadedPreview() {
  LiskovThemePreview {
    ForYouDownloadsPodcastsHiPreview()
  }
}

@Composable
private fun ForYouDownloadsPodcastsContentCompletedPreview() {
  LiskovThemePreview {
    ForYouDownloadsPodcastsHiPreview()
  }
}

@Composable
private fun ForYouDownloadsPodcastsContentInProgressPreview() {
  LiskovThemePreview {
    ForYouDownloadsPodcastsHiPreview()
  }
}
