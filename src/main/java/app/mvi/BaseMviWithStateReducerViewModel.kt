/*
 * Bookmark-specific version of the action, event and state loop. Actions and events are cast to
 * their bookmark types and emitted into shared flows, and collected actions reach handleAction.
 * applyChange works as a reducer: each BookmarkChange maps to a copy of BookmarkUiState with only
 * its listed fields changed, and the result is published to the StateFlow.
 */
package app.mvi

import androidx.lifecycle.ViewModel

import androidx.lifecycle.viewModelScope

import bookmarks.ArticleIdCleared

import bookmarks.BookmarkAction

import bookmarks.BookmarkEvent

import app.bookmarks.BookmarkUiState

import bookmarks.BookmarksAppended

import bookmarks.BookmarksLoaded

import bookmarks.FetchCompleted

import bookmarks.FetchRequested

import bookmarks.FetchingStarted

import bookmarks.LoadFailed

import bookmarks.LoadStarted

import app.bookmarks.ReadingState

import bookmarks.SyncFlagChanged

import bookmarks.SyncReset

import changes.BookmarkChange

import kotlinx.coroutines.flow.MutableSharedFlow

import kotlinx.coroutines.flow.MutableStateFlow

import kotlinx.coroutines.flow.StateFlow

import kotlinx.coroutines.flow.asSharedFlow

import kotlinx.coroutines.flow.asStateFlow

import kotlinx.coroutines.launch

abstract class BaseMviWithStateReducerViewModel : ViewModel() {
    abstract fun createInitialState(): BookmarkUiState
    abstract fun handleAction(action : UiAction)

    private val stateHolder = lazy { MutableStateFlow(createInitialState()) }

    val state: StateFlow<BookmarkUiState> get() = stateHolder.value.asStateFlow()

    private val actionChannel = MutableSharedFlow<BookmarkAction>()

    private val eventChannel = MutableSharedFlow<BookmarkEvent>()

    val eventFlow = eventChannel.asSharedFlow()

    init {
        viewModelScope.launch {
            actionChannel.collect { handleAction(it) }
        }
    }

    fun dispatchAction(action: UiAction) {
        // The cast runs in the caller, before launching, so a non-bookmark action throws
        // ClassCastException there.
        val bookmarkAction = action as BookmarkAction
        viewModelScope.launch {
            actionChannel.emit(bookmarkAction)
        }
    }

    fun dispatchEvent(event : UiEvent) {
        val bookmarkEvent = event as BookmarkEvent
        viewModelScope.launch {
            eventChannel.emit(bookmarkEvent)
        }
    }


    // Reduces the current state with the given change and publishes the result.
    fun applyChange(change: BookmarkChange) {
        // Reading the lazy holder creates the state flow, with its initial state, if nothing has
        // touched it yet.
        val state = stateHolder.value
        val current = stateHolder.value.value
        // The when must cover every BookmarkChange. For example, BookmarksAppended with 2 items on
        // a state holding 3 bookmarks yields 5, clears both busy flags and turns syncing on.
        val outState = when (change) {
            is FetchRequested -> current.copy(isFetching = true, articlePayload = null)
            // FetchRequested and FetchCompleted both drop the article payload; only the fetching
            // flag differs.
            FetchCompleted -> current.copy(isFetching = false, articlePayload = null)
            is BookmarksAppended -> {
                current.copy(
                    bookmarks = current.bookmarks + change.items,
                    isLoading = false,
                    isFetching = false,
                    shouldSyncBookmarks = true
                )
            }
            is SyncFlagChanged -> current.copy(shouldSyncBookmarks = change.enabled)
            // Clears the sync flag together with both the article and content IDs.
            SyncReset -> current.copy(shouldSyncBookmarks = false, articleId = null, contentId = null)
            FetchingStarted -> current.copy(isFetching = true)
            ArticleIdCleared -> current.copy(articleId = null)
            // LoadStarted and LoadFailed both set isFetching along with isLoading. The failure
            // sets the generic reading error, and a new start resets it to None.
            LoadFailed -> current.copy(isLoading = false, isFetching = false, readingStateError = ReadingState.Generic)
            LoadStarted -> current.copy(isLoading = true, isFetching = true, readingStateError = ReadingState.None)
            is BookmarksLoaded -> current.copy(
                bookmarks = change.items,
                isLoading = false,
                isFetching = false,
                readingStateError = ReadingState.None
            )
        }
        // An unchanged copy emits nothing. For example, ArticleIdCleared when articleId is already
        // null.
        state.value = outState
    }

    fun updateState(reducer: (BookmarkUiState) -> BookmarkUiState) {
        val newState = reducer(state.value)
        stateHolder.value.value = newState
    }
}
