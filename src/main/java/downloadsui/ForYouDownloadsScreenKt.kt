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
import app.downloads.model.DownloadedPodcastUiModel
import app.downloads.tabs.DownloadsTab
import app.scrollstate.ForYouDownloadsUiState
import app.scrollstate.LoadedState
import app.scrollstate.ScrollSource
import app.ui.theme.LiskovThemePreview
import app.ui.bottomsheet.DeleteActionBottomSheet
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.c4_2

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
  // Controls move into the list only once loading has finished and there are items. While loading
  // or empty, the header stays fixed above the content.
  val showControlsInList = !isLoading && uiState.hasItems
  // When the controls are shown in the list, the header is handed to the list content instead of being drawn above it.
  val headerContent =
      remember<(@Composable () -> Unit)?>(
          showControlsInList, selectedTab, uiState.hasItems, uiState.isEditMode, onAction) {
        if (showControlsInList) {
          {
            ForYouDownloadsHeader(
                selectedTab = uiState.selectedTab,
                hasItems = uiState.hasItems,
                onAction = onAction,
                isEditMode = uiState.isEditMode)
          }
        } else {
          null
        }
      }
  Column(
    modifier = modifier.fillMaxSize(),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start) {
    // Exactly one header is drawn: this branch runs precisely when headerContent is null, so the
    // header never appears both above and inside the list.
    if (!showControlsInList) {
      ForYouDownloadsHeader(
        selectedTab = uiState.selectedTab,
        hasItems = uiState.hasItems,
        onAction = onAction,
        isEditMode = uiState.isEditMode)
    }
    when (selectedTab) {
      DownloadsTab.NEWSPAPERS -> {
        ForYouDownloadsEditionsContent(
            editions = uiState.editions,
            isLoading = isLoading,
            isRefreshing = uiState.isRefreshing,
            onDownloadEdition = { edition -> onAction(ScrollSource.DownloadEdition(edition)) },
            onOpenEdition = { onAction(ScrollSource.OpenEdition(it)) },
            onSignIn = { onAction(ScrollSource.SignIn) },
            onRefresh = { onAction(ScrollSource.Refresh) },
            modifier = Modifier.fillMaxSize(),
            listState = editionsListState,
            headerContent = headerContent)
      }
      DownloadsTab.PODCASTS -> {
        ForYouDownloadsPodcastsContent(
            podcasts = uiState.podcasts,
            isLoading = isLoading,
            isRefreshing = uiState.isRefreshing,
            onPlayEpisode = { payload -> onAction(ScrollSource.PlayEpisode(payload)) },
            onPlayLatestEpisode = { seriesId -> onAction(ScrollSource.PlaySeries(seriesId)) },
            onDeleteSeries = { onAction(ScrollSource.DeleteSeries(it)) },
            onSignIn = { onAction(ScrollSource.SignIn) },
            onDeleteEpisodes = { onAction(ScrollSource.DeleteSelected) },
            modifier = Modifier.fillMaxSize(),
            isEditMode = uiState.isEditMode,
            isDeleteMode = uiState.isDeleteMode,
            selectedEpisodeKeys = c4_2.R(uiState.selectedEpisodeKeys),
            onAddEpisodesClicked = { onAction(ScrollSource.AddEpisodes(it)) },
            selectedSeriesId = podcastsScrollMarker,
            selectedSeriesIndex = podcastsScrollIndex,
            listState = podcastsListState,
            headerContent = headerContent)
      }
    }
    // The sheet opens for any non-null pending id, even one that is not a LoadedState or matches
    // no edition. In that case the message falls back to the generic text. Dismiss and confirm
    // only send actions; the sheet stays until the state clears the id.
    if (pendingDeleteEditionId != null) {
      DeleteActionBottomSheet(
          onDismiss = { onAction(ScrollSource.DismissDeleteDialog) },
          message = pendingDeleteEditionMessage(uiState),
          onConfirmButtonClicked = { onAction(ScrollSource.ConfirmDeleteEdition) })
    }
  }
}

@Composable
private fun pendingDeleteEditionMessage(uiState: ForYouDownloadsUiState): String {
  val pendingDeleteEditionId = uiState.pendingDeleteEditionId
  // Picks the delete message from what the matching edition holds: both downloads use the "both"
  // text, print alone the "print" text, and anything else, including neither, the articles-audio
  // text. If the pending id is not a LoadedState, or no edition has that id, the generic
  // delete_download text is used.
  val deleteEditionMessage =
      (if (pendingDeleteEditionId is LoadedState) {
        uiState.editions.firstOrNull { it.editionId == pendingDeleteEditionId.editionId }
      } else {
        null
      })?.let { text -> when {
            text.hasPrintDownload && text.hasArticlesAudioDownload -> {
              R.string.for_you_downloads_delete_edition_both
            }

            text.hasPrintDownload -> {
              R.string.for_you_downloads_delete_edition_print
            }

            else -> {
              R.string.for_you_downloads_delete_edition_articles_audio
            }
          }
        } ?: R.string.delete_download
  return stringResource(deleteEditionMessage)
}

/**
 * The previews pass a no-op onAction, so taps in them change nothing.
 */
@Composable
private fun ForYouDownloadsScreenEditionsLoadingPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState = ForYouDownloadsUiState(selectedTab = DownloadsTab.NEWSPAPERS, isLoading = true),
        onAction = {})
  }
}

@Composable
private fun ForYouDownloadsScreenEditionsEmptyPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState =
            ForYouDownloadsUiState(
                selectedTab = DownloadsTab.NEWSPAPERS, isLoading = false, editions = emptyList()),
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

@Composable
private fun ForYouDownloadsScreenEditionsLoadedPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState =
            ForYouDownloadsUiState(
                selectedTab = DownloadsTab.NEWSPAPERS,
                isLoading = false,
                editions =
                    listOf(
                        DownloadedEditionUiModel(
                            editionId = "preview-edition",
                            hasPrintDownload = true,
                            hasArticlesAudioDownload = true))),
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

@Composable
private fun ForYouDownloadsScreenPodcastsLoadedPreview() {
  LiskovThemePreview {
    ForYouDownloadsScreen(
        uiState =
            ForYouDownloadsUiState(
                selectedTab = DownloadsTab.PODCASTS,
                isLoading = false,
                podcasts = listOf(DownloadedPodcastUiModel(seriesId = "preview-series"))),
        onAction = {})
  }
}
