/*
 * Extension functions on FeedViewModel drive feed loading, refreshing and observation, and each
 * writes into UI state by copying the previous state in updateUiState. The load paths call
 * loadFeed.loadFeedWithSubscription and turn a Failure into a network exception and then a
 * full-screen FEED error. They differ in which loading flags they raise and in when an error
 * reaches the screen. The observe functions keep their caller suspended while their flows emit.
 */
package app.feed

import androidx.lifecycle.viewModelScope
import app.entitlement.ui.Failure
import app.entitlement.ui.Success
import app.error.ContentType as ErrorSource
import app.flow.collect.DataStoreKeys
import app.userdata.ContentUserDataCollection
import data.fetch.FetchParams
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

suspend fun FeedViewModel.collectDispatcher() {
    // Raises the initial-loading flag before the dispatcher runs, and this function never clears
    // it.
    updateUiState { old ->
        old.copy(isRefreshing = false, isInitialLoading = true)
    }

    loadFeedUseCases.dispatcher.run()
}

suspend fun FeedViewModel.loadFeedWithUpdates() {
    // Only an error screen switches to initial loading, so existing content stays visible during
    // the load. The cast assumes the state value is a FeedUiState.
    if ((getUiState().value as FeedUiState).collectionsState is CollectionsState.Error) {
        updateUiState { old ->
            old.copy(
                isRefreshing = false,
                isInitialLoading = true
            )
        }
    }
    // Set before the load starts, so the flag is already true for any collections update the load
    // produces.
    needsScrollResetOnNextCollectionsUpdate = true
    val result = loadFeedUseCases.loadFeed.loadFeedWithSubscription(FetchParams(false))

    when (result) {
        is Success -> updateUiState { old -> old.copy(isInitialLoading = false) }
        is Failure -> {
            val networkException = result.exception.toNetworkException()
            val displayError = networkException.toDisplayError(ErrorSource.FEED)
            updateUiState { old ->
                old.copy(
                    isInitialLoading = false,
                    errorState = FeedErrorState.FullScreen(
                        displayError = displayError
                    ),
                )
            }
        }
    }
}

suspend fun FeedViewModel.observeBookmarks() {
    loadFeedUseCases.bookmarks.observe()
        .collect { ids ->
            updateUiState { old -> old.copy(bookmarkedIds = ids) }
        }
}

suspend fun FeedViewModel.observeAccountInfo() {
    // The first distinct token is the one current at subscription and is dropped, so only later
    // changes raise bookmarkInitialLoading. For example, tokens null, null, "a" collapse to null,
    // "a", and only "a" triggers the update. Nothing here resets the flag.
    loadFeedUseCases.taskDispatcher
        .payload
        .distinctUntilChangedBy { accountInfo -> accountInfo?.accessToken }
        .drop(1)
        .collect { updateUiState { old -> old.copy(bookmarkInitialLoading = true) } }
}

suspend fun FeedViewModel.observeUserDataOnStart() {
    // collectLatest cancels the inner user-data collection whenever the (activated flag, account)
    // pair changes. Data is applied only while the flag is false and an account exists. Loading
    // emissions are filtered out, and each Data result is merged with freshly loaded listening
    // history.
    loadFeedUseCases.localStore
        .read(DataStoreKeys.SUBSCRIPTION_ACTIVATED_KEY, false)
        .combine(loadFeedUseCases.userDataRepository.accountInfo) { isJustActivated, accountInfo ->
            isJustActivated to accountInfo
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope)
        .collectLatest { (isJustActivated, accountInfo) ->
            if (!isJustActivated && accountInfo != null) {
                loadFeedUseCases.userDataRepository.getUserData()
                    .filterIsInstance<DataLoading.Data<ContentUserDataCollection>>()
                    .collect { result ->
                        val historyResult = loadFeedUseCases.listeningHistoryRepository.loadHistories()
                        applyFetchResult(result, historyResult.toHistoryData(), accountInfo)
                    }
            }
        }
}

suspend fun FeedViewModel.loadJobTitles() {
    updateUiState { old ->
        old.copy(
            isJobTitlesLoading = true,
            showJobTitlesLoadingError = false
        )
    }
    val result = jobTitlesUseCase.getJobTitles()
    when (result) {
        is Success -> {
            val jobTitles = result.value
            updateUiState { old ->
                old.copy(
                    isJobTitlesLoading = false,
                    jobTitles = jobTitles,
                    showJobTitlesLoadingError = false
                )
            }
        }

        is Failure -> {
            val networkException = result.exception.toNetworkException()
            // The error is shown through the modal, and the inline flag stays false. The retry
            // relaunches this function, which raises the loading flag again.
            updateUiState { old ->
                old.copy(
                    isJobTitlesLoading = false,
                    jobTitles = null,
                    showJobTitlesLoadingError = false
                )
            }
            modalStateHolder.show(
                networkException,
                networkException.isNetworkError()
            ) { viewModelScope.launch { loadJobTitles() } }
        }
    }
}

suspend fun FeedViewModel.refreshInBackground() {
    val result = loadFeedUseCases.loadFeed.loadFeedWithSubscription(FetchParams(false))
    if (result is Failure) {
        DiagnosticsLogger.log(
            result.exception,
            "ForYouFeedViewModel: background refresh failed (silent)",
        )
    }
}

suspend fun FeedViewModel.refreshSilently() {
    updateUiState { old -> old.copy(isSilentlyRefreshing = true) }
    needsScrollResetOnNextCollectionsUpdate = true
    val result = loadFeedUseCases.loadFeed.loadFeedWithSubscription(FetchParams(true))
    // This is checked after the load, so an error replaces the screen only when no successful
    // collections are on display at that moment. Shown content survives a failed silent refresh.
    if (result is Failure && (getUiState().value as FeedUiState).collectionsState !is CollectionsState.Success) {
        val networkException = result.exception.toNetworkException()
        val displayError = networkException.toDisplayError(ErrorSource.FEED)
        updateUiState { old ->
            old.copy(
                errorState = FeedErrorState.FullScreen(
                    displayError = displayError
                ),
            )
        }
    }
    updateUiState { old -> old.copy(isSilentlyRefreshing = false) }
}
