/*
 * Builds suspend blocks that do nothing until a caller runs them in a coroutine: starting teaser
 * controllers, publishing the playlist map on the home view model, adding or removing scroll
 * active keys and build-queue selections, and a billing-state handler that resets a shared retry
 * counter. Each function only captures its arguments, so any work or state change happens when the
 * returned block is invoked, not when the function is called.
 */
package app.feed.list

import androidx.lifecycle.viewModelScope
import app.billing3.BillingState
import app.buildqueue.BuildQueueViewModel
import app.collection.teaser.CollectionTeaserInfo
import app.collection.teaser.PagerTeaserController
import app.collection.teaser.TeaserController
import app.compose.motion.ScrollStateBase
import app.content.feed.ArticleTeaser
import app.content.feed.PlaylistState
import app.coroutine.toStateFlow
import app.errors.NetworkError
import app.home3.HomeViewModel
import app.video.home.PlaylistRefreshParam
import sdk.error.ErrorCodeException as NetworkFailure
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.map

internal fun startTeasers(
    enabled: Boolean,
    controllers: List<TeaserController>,
    scope: CoroutineScope
): suspend CoroutineScope.() -> Unit = {
    if (enabled) {
        for (controller in controllers) {
            // Each controller starts in the passed scope, not the receiver scope of the block, and
            // pager controllers also get pagerAction.onStart after start.
            controller.start(scope)
            if (controller is PagerTeaserController) {
                controller.pagerAction.onStart()
            }
        }
    }
}

internal fun buildPlaylistMap(
    collections: ArrayList<CollectionTeaserInfo>,
    viewModel: HomeViewModel,
    forceRefresh: Boolean
): suspend CoroutineScope.() -> Unit = {
    val playlists = collections.mapNotNull { collection ->
        // Only spotlight and vertical carousel collections are backed by a playlist
        if (collection.type == "spotlight" || collection.type == "vertical-carousel") {
            // The playlist request bypasses cached data when forceRefresh is true, and the
            // resulting StateFlow lives in the view model scope, so it outlives the coroutine that
            // ran this block.
            val items = viewModel.homeUseCases.getPlaylist(PlaylistRefreshParam(collection.id, forceRefresh))
                .map { playlist -> playlist.itemsFor(collection) }
                .toStateFlow(viewModel.viewModelScope)
            // The list passed here is empty; the collection's entries arrive through the items
            // flow. Collections sharing an id collapse in associateBy, and the last one wins.
            PlaylistState(collection.title, collection.type, collection.id, emptyList(), items)
        } else {
            null
        }
    }.associateBy { it.id }
    viewModel.playlistMap.value = playlists
}

internal fun updateActiveKey(
    active: Boolean,
    state: ScrollStateBase,
    key: Any?
): suspend CoroutineScope.() -> Unit = {
    if (active) {
        state.activeKeys.add(key)
    } else {
        state.activeKeys.remove(key)
    }
}

internal fun updateSelection(
    selected: Boolean,
    viewModel: BuildQueueViewModel,
    item: ArticleTeaser
): suspend CoroutineScope.() -> Unit = {
    val selection = viewModel.selectedItems
    if (selected) {
        selection.add(item)
    } else {
        selection.remove(item)
    }
}

internal fun resetRetryCount(
    failOnNetworkError: Boolean,
    retryCount: Ref.IntRef
): suspend (BillingState) -> Unit = { state ->
    if (failOnNetworkError) {
        // When failOnNetworkError is set, a NetworkError state throws before the counter is
        // touched; every other state resets the retry count to zero.
        val error = state.error
        if (error != null && error is NetworkError) {
            throw NetworkFailure
        }
    }
    retryCount.element = 0
}
