/*
 * Renders the downloads screen for the selected tab, editions or podcasts, from one immutable ui
 * state, and passes user interactions out as action values through onAction. The header with the
 * tab and delete-all controls is drawn above the list while loading or when there are no items.
 * Otherwise it is handed to the list content as headerContent, so it scrolls with the items. A
 * delete confirmation sheet appears whenever the state holds a pending edition id, and its title
 * depends on which parts of that edition are downloaded. Private functions at the end render the
 * screen in loading, empty and loaded states for each tab.
 */
package downloadsui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.downloads.model.DownloadedEditionUiModel
import app.podcast.ui.EpisodeUiModel as DownloadedPodcastUiModel
import app.task2.DownloadState2
import marker.ContentType as DownloadsTab
import app.scrollstate.ForYouDownloadsUiState
import app.scrollstate.LoadedState
import downloads.ForYouDownloadsAction as ScrollSource
import app.ui.theme.LiskovThemePreview
import app.ui.bottomsheet.DeleteActionBottomSheet
import com.priraro.lamarr.R

/**
 * The two list states default to ones remembered in this composition, and passing them in lets the
 * caller hold the scroll positions. podcastsScrollMarker and podcastsScrollIndex are passed
 * unchanged to the podcasts content as keyPrefix and displayMode.
 */
@Composable
public fun ForYouDownloadsScreen(
    uiState: ForYouDownloadsUiState,
    onAction: (ScrollSource) -> Unit,
    modifier: Modifier = Modifier,
    podcastsScrollMarker: String = "",
    podcastsScrollIndex: Int = 0,
    podcastsListState: LazyListState = rememberLazyListState(),
    editionsListState: LazyListState = rememberLazyListState(),
) {
  val isLoading = uiState.isLoading
  val pendingDeleteEditionId = uiState.pendingDeleteEditionId
  val selectedTab = uiState.selectedTab
  // With isLoading false and hasItems true this is true, and the header goes into the list. With
  // isLoading true it is false whatever the items are, and the header is drawn in the column
  // above.
  val showControlsInList = !isLoading && uiState.hasItems
  // When the controls are shown in the list, the header is handed to the list content instead of being drawn above it.
  val headerContent =
      remember<(@Composable () -> Unit)?>(
          showControlsInList, selectedTab, uiState.hasItems, uiState.isEditMode, uiState.useEpisodeLabels, onAction) {
        // The remember keys include every state value the lambda reads, so the lambda is rebuilt
        // when the tab, item presence or label choice changes. A null result tells the list
        // content to draw no header of its own.
        if (showControlsInList) {
          {
            ForYouDownloadsHeader(
                contentType = uiState.selectedTab,
                showDeleteAll = uiState.hasItems,
                onAction = onAction,
                showEpisodes = uiState.useEpisodeLabels)
          }
        } else {
          null
        }
      }
  Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start) {
    // This is the negation of the condition that builds headerContent, so the header appears in
    // exactly one place.
    if (!showControlsInList) {
      ForYouDownloadsHeader(
        contentType = uiState.selectedTab,
        showDeleteAll = uiState.hasItems,
        onAction = onAction,
        showEpisodes = uiState.useEpisodeLabels)
    }
    when (selectedTab) {
      DownloadsTab.EDITIONS -> {
        ForYouDownloadsEditionsContent(
            editions = uiState.editions,
            isLoading = isLoading,
            isLoggedOut = !uiState.isLoggedIn,
            onDeleteEditionClick = { edition -> onAction(ScrollSource.DownloadEdition(edition)) },
            onEditionClick = { onAction(ScrollSource.OpenEdition(it)) },
            onGetStartedClick = { onAction(ScrollSource.SignIn) },
            onBrowseEditionsClick = { onAction(ScrollSource.Refresh) },
            modifier = Modifier.fillMaxSize(),
            listState = editionsListState,
            headerContent = headerContent)
      }
      DownloadsTab.PODCASTS -> {
        // The state's edit and delete modes become showDownloadButton and showArtwork, and the
        // selected episode keys are passed as episodeActions.
        ForYouDownloadsPodcastsContent(
            podcasts = uiState.podcasts,
            isLoading = isLoading,
            isLoggedIn = uiState.isLoggedIn,
            onPlayEpisode = { payload -> onAction(ScrollSource.PlayEpisode(payload)) },
            onEpisodeClick = { seriesId -> onAction(ScrollSource.PlaySeries(seriesId)) },
            onDeleteEpisodeClick = { onAction(ScrollSource.DeleteSeries(it)) },
            onGetStartedClick = { onAction(ScrollSource.SignIn) },
            onBrowsePodcastsClick = { onAction(ScrollSource.Refresh) },
            modifier = Modifier.fillMaxSize(),
            showDownloadButton = uiState.isEditMode,
            showArtwork = uiState.isDeleteMode,
            episodeActions = uiState.selectedEpisodeKeys,
            onMoreClick = { onAction(ScrollSource.AddEpisodes(it)) },
            keyPrefix = podcastsScrollMarker,
            displayMode = podcastsScrollIndex,
            listState = podcastsListState,
            headerContent = headerContent)
      }
    }
    // Dismiss and confirm only emit actions. The sheet stays until a new state clears
    // pendingDeleteEditionId.
    if (pendingDeleteEditionId != null) {
      DeleteActionBottomSheet(
          onDismiss = { onAction(ScrollSource.DismissDeleteDialog) },
          title = pendingDeleteEditionMessage(uiState),
          onDelete = { onAction(ScrollSource.ConfirmDeleteEdition) })
    }
  }
}

/**
 * Picks the sheet title for the pending deletion. An edition is looked up only when the pending id
 * is a LoadedState, matching its editionId against each edition's tegId. If there is no match, or
 * the id is not a LoadedState, the generic delete_download string is used. For example,
 * hasPrintDownload true and hasArticlesAudioDownload false gives the print-only string. The
 * function is composable because stringResource needs a composition.
 */
@Composable
private fun pendingDeleteEditionMessage(uiState: ForYouDownloadsUiState): String {
  val pendingDeleteEditionId = uiState.pendingDeleteEditionId
  val deleteEditionMessage =
      (if (pendingDeleteEditionId is LoadedState) {
        uiState.editions.firstOrNull { it.tegId == pendingDeleteEditionId.editionId }
      } else {
        null
      })?.let { text -> when {
            // This check must come before the print-only branch, or an edition with both downloads
            // would get the print-only text.
            text.hasPrintDownload && text.hasArticlesAudioDownload -> {
              R.string.for_you_downloads_delete_edition_both
            }

            text.hasPrintDownload -> {
              R.string.for_you_downloads_delete_edition_print
            }

            else -> {
              // This branch is also taken by an edition that has neither flag set.
              R.string.for_you_downloads_delete_edition_articles_audio
            }
          }
        } ?: R.string.delete_download
  return stringResource(deleteEditionMessage)
}

/**
 * isLoading true makes showControlsInList false, so this preview shows the header above the
 * editions content.
 */
@Composable
private fun ForYouDownloadsScreenEditionsLoadingPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState = ForYouDownloadsUiState(selectedTab = DownloadsTab.EDITIONS, isLoading = true),
        onAction = {})
  }
}

@Composable
private fun ForYouDownloadsScreenEditionsEmptyPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState =
            ForYouDownloadsUiState(
                selectedTab = DownloadsTab.EDITIONS, isLoading = false, editions = emptyList()),
        onAction = {})
  }
}

@Composable
private fun ForYouDownloadsScreenPodcastsEmptyPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState =
            ForYouDownloadsUiState(
                selectedTab = DownloadsTab.PODCASTS, isLoading = false, podcasts = emptyList()),
        onAction = {})
  }
}

/**
 * One edition with both download flags set and empty text fields. If it is deleted, the sheet
 * title would be the "both" string.
 */
@Composable
private fun ForYouDownloadsScreenEditionsLoadedPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState =
            ForYouDownloadsUiState(
                selectedTab = DownloadsTab.EDITIONS,
                isLoading = false,
                editions =
                    listOf(
                        DownloadedEditionUiModel(
                            id = "preview-edition",
                            tegId = "preview-edition",
                            headline = "",
                            imageUrl = "",
                            datePublished = "",
                            datePublishedRaw = "",
                            hasPrintDownload = true,
                            hasArticlesAudioDownload = true,
                            pdfContentId = null))),
        onAction = {})
  }
}

@Composable
private fun ForYouDownloadsScreenPodcastsLoadingPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState = ForYouDownloadsUiState(selectedTab = DownloadsTab.PODCASTS, isLoading = true),
        onAction = {})
  }
}

/**
 * One episode in the DOWNLOADED state with progress 1f, that is, fully downloaded.
 */
@Composable
private fun ForYouDownloadsScreenPodcastsLoadedPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState =
            ForYouDownloadsUiState(
                selectedTab = DownloadsTab.PODCASTS,
                isLoading = false,
                podcasts = listOf(DownloadedPodcastUiModel(episodeId = "preview-series", episodeTegId = "", title = "", audioId = null, audioDurationFormatted = "", publishedDateFormatted = "", showAudioButton = false, completed = false, downloadStatus = DownloadState2.DOWNLOADED, downloadProgress = 1f))),
        onAction = {})
  }
}
