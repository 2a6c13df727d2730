/*
 * Renders the downloaded-editions view in one of three states, chosen in this order: a centred
 * spinner while loading, an empty state when there are no editions, or a scrolling list that
 * groups the editions into pairs. Loading is checked first, so a non-empty list stays hidden while
 * isLoading is true. The click callbacks pass straight down to the row and empty-state
 * composables. The only state held here is the remembered pairing and the list state. Three
 * previews show each state.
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.downloads.model.DownloadedEditionUiModel
import app.theme.Dimens
import app.ui.theme.LiskovThemePreview
import app.theme.ThemeAccessor
import marker.ContentType

/**
 * The caller's modifier goes on the outer Box or LazyColumn of whichever state shows. A caller can
 * pass listState to keep or watch the scroll position. headerContent appears only in the list
 * state.
 */
@Composable
fun ForYouDownloadsEditionsContent(
    editions: List<DownloadedEditionUiModel>,
    isLoading: Boolean,
    isLoggedOut: Boolean,
    onEditionClick: (String) -> Unit,
    onDeleteEditionClick: (String) -> Unit,
    onBrowseEditionsClick: () -> Unit,
    onGetStartedClick: () -> Unit,
    modifier: Modifier = Modifier,
    listState: LazyListState = rememberLazyListState(),
    headerContent: (@Composable () -> Unit)? = null,
) {
    when {
        // This branch takes priority over the other two, so any editions passed in are ignored
        // while loading.
        isLoading -> {
            Box(
                modifier = modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                CircularProgressIndicator(color = ThemeAccessor.colors.accent.indicator)
            }
        }

        // Reached only when not loading. The Box adds theme content padding around the empty
        // state, and the empty state fills what remains inside it.
        editions.isEmpty() -> {
            Box(
                modifier =
                    modifier
                        .fillMaxSize()
                        .padding(ThemeAccessor.dimen.spacing.contentPadding()),
                contentAlignment = Alignment.Center,
            ) {
                // showBrowse is the negation of isLoggedOut, so a logged-out user gets showBrowse
                // = false. Both callbacks are handed on, and the empty state decides which action
                // it offers.
                ForYouDownloadsEmptyState(
                    contentType = ContentType.EDITIONS,
                    showBrowse = !isLoggedOut,
                    onActionClick = onBrowseEditionsClick,
                    onGetStartedClick = onGetStartedClick,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        else -> {
            // Editions are shown two per row
            val rows = remember(editions) { editions.chunked(2) }
            // Top and bottom padding frame the list. The same listSpacing gap also separates every
            // item, including the optional header.
            LazyColumn(
                modifier = modifier,
                state = listState,
                contentPadding = PaddingValues(top = Dimens.listTopPadding, bottom = Dimens.listSpacing),
                verticalArrangement = Arrangement.spacedBy(Dimens.listSpacing),
            ) {
                // When a header is given, it is emitted before the rows, so it scrolls with them
                // as the first item. When it is null, no item is added.
                headerContent?.let { header ->
                    item { header() }
                }
                // Each pair becomes one lazy item. For example, five editions give [e1,e2],
                // [e3,e4] and [e5], so the last row may hold a single edition.
                rows.forEach { rowItems ->
                    item {
                        // The horizontal gap inside a row reuses listSpacing, so horizontal and
                        // vertical gaps match.
                        ForYouDownloadsEditionRow(
                            editions = rowItems,
                            horizontalSpacing = Dimens.listSpacing,
                            actionsAlignEnd = false,
                            onEditionClick = onEditionClick,
                            onDeleteEditionClick = onDeleteEditionClick,
                        )
                    }
                }
            }
        }
    }
}

/**
 * Empty list, not loading and logged in, which shows the empty state with the browse action
 * enabled.
 */
@Composable
private fun ForYouDownloadsEditionsContentEmptyPreview() {
    LiskovThemePreview {
        ForYouDownloadsEditionsContent(
            editions = emptyList(),
            isLoading = false,
            isLoggedOut = false,
            onEditionClick = {},
            onDeleteEditionClick = {},
            onBrowseEditionsClick = {},
            onGetStartedClick = {},
        )
    }
}

/**
 * The editions list is empty here, but the spinner still shows because isLoading is checked before
 * emptiness.
 */
@Composable
private fun ForYouDownloadsEditionsContentLoadingPreview() {
    LiskovThemePreview {
        ForYouDownloadsEditionsContent(
            editions = emptyList(),
            isLoading = true,
            isLoggedOut = false,
            onEditionClick = {},
            onDeleteEditionClick = {},
            onBrowseEditionsClick = {},
            onGetStartedClick = {},
        )
    }
}

/**
 * Two editions chunk into exactly one row, with no header.
 */
@Composable
private fun ForYouDownloadsEditionsContentLoadedPreview() {
    LiskovThemePreview {
        ForYouDownloadsEditionsContent(
            editions =
                listOf(
                    DownloadedEditionUiModel(
                        id = "e1",
                        tegId = "e1",
                        headline = "The Daily Brief",
                        imageUrl = "",
                        datePublished = "April · 2026",
                        datePublishedRaw = "",
                        hasArticlesAudioDownload = true,
                        hasPrintDownload = false,
                        pdfContentId = null,
                    ),
                    DownloadedEditionUiModel(
                        id = "e2",
                        tegId = "e2",
                        headline = "Tech Weekly Review",
                        imageUrl = "",
                        datePublished = "April · 2026",
                        datePublishedRaw = "",
                        hasArticlesAudioDownload = true,
                        hasPrintDownload = false,
                        pdfContentId = null,
                    ),
                ),
            isLoading = false,
            isLoggedOut = false,
            onEditionClick = {},
            onDeleteEditionClick = {},
            onBrowseEditionsClick = {},
            onGetStartedClick = {},
        )
    }
}
