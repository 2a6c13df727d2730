/*
 * Keeps two composable lambdas as fields of a singleton object, so each is built once and reused.
 * The first renders TopicScreen with an empty paging flow, empty sets, zero numbers, an empty
 * string and no-op callbacks, giving a preview with no loaded content. The second draws one
 * snackbar from the SnackbarData a host passes in.
 */
package feature.topic.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.SnackbarData
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.emptyFlow
import snackbar.LiskovSnackbar
import teasers.Teaser
import app.ui.theme.LiskovTheme
import app.snackbar.LiskovSnackBarState
import viewmodel.DefaultTopicState

internal object TopicScreenSingletons {
    // Preview content: an empty topic screen with no-op callbacks.
    val topicScreenPreview =
        @Composable {
            val emptySet = emptySet<String>()
            val emptySet1 = emptySet<String>()
            // Collecting an empty flow yields paging items that never hold a teaser, so the
            // preview shows an empty list.
            val lazyPagingItems = emptyFlow<PagingData<Teaser>>().collectAsLazyPagingItems()
            val rememberLazyListState = rememberLazyListState()
            val topicFollowUiState = TopicFollowUiState()

            TopicScreen(
                0,
                DefaultTopicState,
                lazyPagingItems,
                emptySet,
                emptySet1,
                "",
                0,
                { _, _, _ -> },
                { _ -> },
                { _, _ -> },
                {},
                {},
                { _, _ -> },
                { _ -> },
                rememberLazyListState,
                false,
                followUiState = topicFollowUiState,
            )
        }
    /**
     * The visuals are cast to LiskovSnackBarState, so a snackbar shown with any other visuals
     * throws ClassCastException here.
     */
    val snackbarContent =
        @Composable { snackbarData: SnackbarData ->
            val snackBarState = snackbarData.visuals as LiskovSnackBarState
            val bottomPadding = LiskovTheme.dimen.spacing.bottomPadding
            LiskovSnackbar(
                snackBarState,
                modifier = Modifier.padding(bottom = bottomPadding),
            )
        }
}
