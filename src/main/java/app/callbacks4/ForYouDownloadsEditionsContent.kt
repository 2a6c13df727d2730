/*
 * Renders the editions part of a downloads screen as one of three states: a centered spinner while
 * loading, an empty state when there are no editions, or a scrolling list. The list groups
 * editions two per row and can start with an optional header item. The click and delete callbacks
 * are passed unchanged to each row. The three previews cover each state at a fixed height.
 */
package app.callbacks4

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import app.compose.ComponentProvider
import app.compose.ContentType
import app.compose.DownloadItem
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview

/**
 * The caller can pass its own lazyListState to keep or control the scroll position. Otherwise one
 * is remembered here. showGetStarted, onBrowseEditionsClick and onGetStartedClick are used only by
 * the empty state.
 */
@Composable
fun ForYouDownloadsEditionsContent(
    editions: List<DownloadItem>,
    isLoading: Boolean,
    showGetStarted: Boolean,
    onEditionClick: (String) -> Unit,
    onDeleteEditionClick: (String) -> Unit,
    onBrowseEditionsClick: () -> Unit,
    onGetStartedClick: () -> Unit,
    modifier: Modifier = Modifier,
    lazyListState: LazyListState = rememberLazyListState(),
    headerContent: (@Composable () -> Unit)? = null,
) {
    // Loading is checked first, so the spinner hides the editions even when the list is not empty.
    when {
        isLoading -> {
            Box(modifier = modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CircularProgressIndicator(color = AppTheme.colors.accent.regular)
            }
        }

        // The caller's modifier gets the padding here. The inner empty state starts from a new
        // Modifier, so the caller's modifier is not applied twice.
        editions.isEmpty() -> {
            Box(modifier = modifier.fillMaxSize().padding(AppTheme.spacing.lg), contentAlignment = Alignment.Center) {
                ForYouDownloadsEmptyState(
                    contentType = ContentType.EDITIONS,
                    showGetStarted = showGetStarted,
                    onBrowseClick = onBrowseEditionsClick,
                    onGetStartedClick = onGetStartedClick,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }

        else -> {
            // Editions are shown two per row
            val rows = remember(editions) { editions.chunked(2) }
            // chunked(2) leaves a shorter last row when the count is odd. For example, 5 editions
            // give rows of sizes 2, 2 and 1. remember keyed on editions rebuilds the rows only
            // when the list changes.
            LazyColumn(
                modifier = modifier,
                state = lazyListState,
                contentPadding = PaddingValues(top = AppDimens.topPadding, bottom = AppDimens.itemGap),
                verticalArrangement = Arrangement.spacedBy(AppDimens.itemGap),
            ) {
                // The header is the first list item, so it scrolls with the rows and gets the same
                // itemGap spacing before the first row.
                headerContent?.let { header ->
                    item { header() }
                }
                // Rows are keyed by position only.
                items(rows) { row ->
                    DownloadEditionRow(
                        row = row,
                        onDeleteClick = onDeleteEditionClick,
                        onEditionClick = onEditionClick,
                    )
                }
            }
        }
    }
}

/**
 * Passes an empty list to show that isLoading alone selects the spinner.
 */
@Preview(name = "Loading", showBackground = true)
@Composable
private fun ForYouDownloadsEditionsContentLoadingPreview() {
    LiskovThemePreview {
        ForYouDownloadsEditionsContent(
            editions = emptyList(),
            isLoading = true,
            showGetStarted = false,
            onEditionClick = {},
            onDeleteEditionClick = {},
            onBrowseEditionsClick = {},
            onGetStartedClick = {},
            modifier = Modifier.height(300.dp),
        )
    }
}

/**
 * With showGetStarted false, this shows the empty state without the get-started option.
 */
@Preview(name = "Empty", showBackground = true)
@Composable
private fun ForYouDownloadsEditionsContentEmptyPreview() {
    LiskovThemePreview {
        ForYouDownloadsEditionsContent(
            editions = emptyList(),
            isLoading = false,
            showGetStarted = false,
            onEditionClick = {},
            onDeleteEditionClick = {},
            onBrowseEditionsClick = {},
            onGetStartedClick = {},
            modifier = Modifier.height(300.dp),
        )
    }
}

/**
 * Uses the sample editions from ComponentProvider to show the paired-row list.
 */
@Preview(name = "Loaded", showBackground = true)
@Composable
private fun ForYouDownloadsEditionsContentLoadedPreview() {
    LiskovThemePreview {
        ForYouDownloadsEditionsContent(
            editions = ComponentProvider.getForYouDownloadsEditions(),
            isLoading = false,
            showGetStarted = true,
            onEditionClick = {},
            onDeleteEditionClick = {},
            onBrowseEditionsClick = {},
            onGetStartedClick = {},
            modifier = Modifier.height(600.dp),
        )
    }
}
