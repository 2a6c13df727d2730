/*
 * Renders the downloads screen for either podcasts or editions, choosing the list from
 * uiState.contentType and turning every user gesture into a ForYouDownloadsAction passed to
 * onAction. The header is placed either above the list or inside it, depending on whether
 * downloads are showing. When uiState carries a delete request, a confirmation bottom sheet is
 * layered on top, with a title chosen from the matching edition's formats. The preview composables
 * feed it fixed states for the loading, empty and loaded cases.
 */
package app.callbacks4

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.bottomsheet.DeleteActionBottomSheet
import app.ui.theme.LiskovThemePreview
import com.priraro.lamarr.R
import downloads.ForYouDownloadsContentType
import kotlinx.collections.immutable.toPersistentHashSet
import navigation.ConfirmDeleteRequested
import navigation.DismissDeleteBottomSheet
import navigation.EditionDeleteRequest
import navigation.ForYouDownloadsAction
import navigation.ForYouDownloadsUiState
import navigation.OpenEditionItem
import navigation.OpenEditionSortSheet
import navigation.OpenEditionTypeFilterSheet
import navigation.OpenPodcastItem
import navigation.OpenPodcastShow
import navigation.OpenPodcastSortSheet
import navigation.OpenPodcastTypeFilterSheet
import navigation.PodcastSelectionToggled
import navigation.PodcastTypeFilterChanged
import navigation.ToggleEditionExpansion

@Composable
public fun ForYouDownloadsScreen(
    uiState: ForYouDownloadsUiState,
    onAction: (ForYouDownloadsAction) -> Unit,
    modifier: Modifier = Modifier,
    emptyLabel: String = "",
    selectedCount: Int = 0,
    podcastsListState: LazyListState = rememberLazyListState(),
    editionsListState: LazyListState = rememberLazyListState(),
) {
    // This is false while loading even if items exist, so a loading screen always takes the
    // fixed-header path below.
    val hasDownloads = !uiState.isLoading && uiState.hasDownloads()
    // With downloads present the header is handed to the list so it scrolls with the items.
    val headerContent: (@Composable () -> Unit)? = remember(
        hasDownloads,
        uiState.contentType,
        uiState.hasDownloads(),
        uiState.isSelectionActive,
        onAction,
    ) {
        // The remember keys cover every value the header reads, so a change to content type,
        // download presence, selection mode or onAction rebuilds this lambda instead of showing
        // stale values.
        if (hasDownloads) {
            @Composable {
                ForYouDownloadsHeader(
                    contentType = uiState.contentType,
                    hasDownloads = uiState.hasDownloads(),
                    onAction = onAction,
                    isSelectionActive = uiState.isSelectionActive,
                )
            }
        } else {
            // A null header tells the list content not to draw one, because the Column already
            // shows it.
            null
        }
    }

    Column(
        modifier = modifier.fillMaxSize(),
    ) {
        // Exactly one header is drawn. For example, with isLoading true and downloads present,
        // hasDownloads is false, headerContent is null, and the header sits fixed here.
        if (!hasDownloads) {
            ForYouDownloadsHeader(
                contentType = uiState.contentType,
                hasDownloads = uiState.hasDownloads(),
                onAction = onAction,
                isSelectionActive = uiState.isSelectionActive,
            )
        }

        // Each content type gets its own LazyListState, so switching between podcasts and editions
        // keeps each list's scroll position for as long as this composable stays in composition.
        when (uiState.contentType) {
            // Podcast clicks, filter and sort taps and selection toggles are each wrapped into
            // their own action type here. The selected ids are converted into a persistent hash
            // set for the list.
            ForYouDownloadsContentType.Podcasts -> ForYouDownloadsPodcastsContent(
                allPodcastItems = uiState.podcasts,
                isLoading = uiState.isLoading,
                hasMorePodcasts = uiState.hasMore,
                onPodcastItemClick = { id -> onAction(OpenPodcastItem(id)) },
                onPodcastShowClick = { id -> onAction(OpenPodcastShow(id)) },
                onPodcastTypeFilterChange = { value -> onAction(PodcastTypeFilterChanged(value)) },
                onPodcastSortClick = { onAction(OpenPodcastSortSheet) },
                onPodcastTypeFilterClick = { onAction(OpenPodcastTypeFilterSheet) },
                modifier = Modifier.fillMaxSize(),
                isSelectionActive = uiState.isSelectionActive,
                isReadOnly = uiState.isReadOnly,
                selectedIds = uiState.selectedPodcasts.toPersistentHashSet(),
                onPodcastToggleSelection = { id -> onAction(PodcastSelectionToggled(id)) },
                emptyLabel = emptyLabel,
                selectedCount = selectedCount,
                listState = podcastsListState,
                headerContent = headerContent,
            )

            // The editions list receives only click, expand, sort and filter callbacks. It gets
            // none of the selection, read-only or empty-label parameters that the podcast list
            // receives.
            ForYouDownloadsContentType.Editions -> ForYouDownloadsEditionsContent(
                allItems = uiState.editions,
                isLoading = uiState.isLoading,
                hasMoreEditions = uiState.hasMore,
                onEditionItemClick = { id -> onAction(OpenEditionItem(id)) },
                onEditionToggle = { id -> onAction(ToggleEditionExpansion(id)) },
                onEditionSortClick = { onAction(OpenEditionSortSheet) },
                onEditionTypeFilterClick = { onAction(OpenEditionTypeFilterSheet) },
                modifier = Modifier.fillMaxSize(),
                listState = editionsListState,
                headerContent = headerContent,
            )
        }

        // The sheet stays on screen for as long as deleteRequest is non-null. Dismiss and confirm
        // only send actions, so the sheet disappears only once the state clears the request.
        uiState.deleteRequest?.let { request ->
            val editionDeleteRequest = request as? EditionDeleteRequest
            // The result is null for any request that is not an edition request. If the edition id
            // is not found in uiState.editions, it falls back to the generic delete string.
            val editionLabelRes = editionDeleteRequest?.let { deleteRequest ->
                uiState.editions.firstOrNull { it.id == deleteRequest.id }?.let { item ->
                    when {
                        // An edition with both print and articles audio gets the combined label.
                        // Print alone gets the print label, and every other case, including
                        // neither format, gets the articles-audio label.
                        item.hasPrint && item.hasArticlesAudio -> R.string.for_you_downloads_delete_edition_both
                        item.hasPrint -> R.string.for_you_downloads_delete_edition_print
                        else -> R.string.for_you_downloads_delete_edition_articles_audio
                    }
                } ?: R.string.delete_download
            }
            // The generic delete string also covers non-edition requests, whose label resource is
            // null.
            val stubTitle = stringResource(editionLabelRes ?: R.string.delete_download)
            DeleteActionBottomSheet(
                onDismiss = { onAction(DismissDeleteBottomSheet) },
                title = stubTitle,
                onConfirm = { onAction(ConfirmDeleteRequested) },
            )
        }
    }
}

/**
 * Shows the loading state with the default content type.
 */
@Composable
private fun ForYouDownloadsScreenPodcastsLoadingPreview() {
    LiskovThemePreview {
        ForYouDownloadsScreen(
            uiState = ForYouDownloadsUiState(isLoading = true),
            onAction = {},
        )
    }
}

/**
 * With no items and no loading flag set, this preview shows the podcast empty state.
 */
@Composable
private fun ForYouDownloadsScreenPodcastsEmptyPreview() {
    LiskovThemePreview {
        ForYouDownloadsScreen(
            uiState = ForYouDownloadsUiState(
                contentType = ForYouDownloadsContentType.Podcasts,
            ),
            onAction = {},
        )
    }
}

/**
 * Supplies sample podcast items so the header is passed into the scrolling list.
 */
@Composable
private fun ForYouDownloadsScreenPodcastsLoadedPreview() {
    LiskovThemePreview {
        ForYouDownloadsScreen(
            uiState = ForYouDownloadsUiState(
                contentType = ForYouDownloadsContentType.Podcasts,
                podcasts = previewDownloadedPodcastItems(),
            ),
            onAction = {},
        )
    }
}

/**
 * Shows the editions list while loading, with the header fixed above it.
 */
@Composable
private fun ForYouDownloadsScreenEditionsLoadingPreview() {
    LiskovThemePreview {
        ForYouDownloadsScreen(
            uiState = ForYouDownloadsUiState(
                contentType = ForYouDownloadsContentType.Editions,
                isLoading = true,
            ),
            onAction = {},
        )
    }
}

/**
 * Supplies sample editions so the editions list renders with its scrolling header.
 */
@Composable
private fun ForYouDownloadsScreenEditionsLoadedPreview() {
    LiskovThemePreview {
        ForYouDownloadsScreen(
            uiState = ForYouDownloadsUiState(
                contentType = ForYouDownloadsContentType.Editions,
                editions = previewDownloadedEditionItems(),
            ),
            onAction = {},
        )
    }
}

/**
 * Shows the editions tab with no items.
 */
@Composable
private fun ForYouDownloadsScreenEditionsEmptyPreview() {
    LiskovThemePreview {
        ForYouDownloadsScreen(
            uiState = ForYouDownloadsUiState(
                contentType = ForYouDownloadsContentType.Editions,
            ),
            onAction = {},
        )
    }
}
