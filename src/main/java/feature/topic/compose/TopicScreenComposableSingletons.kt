/*
 * Holds two composables for the topic screen. topicScreenContent renders TopicScreen with fixed
 * values and never reads outside state: default topic UI state, paging items from an empty flow,
 * empty sets, an empty string, zero counters, a new list state and a default follow state.
 * snackbarContent draws a snackbar for a SnackbarEvent, padded at the bottom by the theme's
 * padding. Both are plain functions with no shared state, and neither is called from the other.
 */
package feature.topic.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.paging.compose.collectAsLazyPagingItems
import app.article.previews.PreviewDispatcher
import app.compose.dispatch.LiskovSnackbar
import app.dialog.ButtonClickLambda
import app.foryou2.ForYouTopicsReducers
import app.lambdas2.SnackbarEvent
import app.lambdas.SnackbarStateEvent
import app.paging.EmptyPagingFlow
import app.podcast.detail.ComposableSlotFactory
import app.snackbar.LiskovSnackBarState
import app.theme.ThemeAccessor
import app.topic.DefaultTopicUiState

object TopicScreenComposableSingletons {

    @Composable
    fun topicScreenContent() {
        // Each callback is wrapped in remember, so the same instance is kept across recompositions
        // and TopicScreen does not get new lambdas on every redraw.
        TopicScreen(0,
            DefaultTopicUiState,
            EmptyPagingFlow.collectAsLazyPagingItems(),
            emptySet<String>(),
            emptySet<String>(),
            "",
            0,
            remember { ComposableSlotFactory(9) },
            remember { ForYouTopicsReducers(14) },
            remember { PreviewDispatcher(13) },
            remember { ButtonClickLambda(5) },
            remember { ButtonClickLambda(6) },
            remember { PreviewDispatcher(14) },
            remember { ForYouTopicsReducers(15) },
            rememberLazyListState(),
            false,
            topicFollowUiState = TopicFollowUiState()
        )
    }

    @Composable
    fun snackbarContent(it: SnackbarEvent) {
        // The event must be a SnackbarStateEvent whose state is a LiskovSnackBarState; any other
        // type makes these casts throw ClassCastException.
        LiskovSnackbar(
            (it as SnackbarStateEvent).state as LiskovSnackBarState,
            Modifier.padding(
                bottom = ThemeAccessor.dimen.padding.bottom
            )
        )
    }
}
