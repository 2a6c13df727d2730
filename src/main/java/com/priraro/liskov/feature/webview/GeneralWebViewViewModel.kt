/*
 * Backs a general-purpose web page screen whose title and URL come from saved state. Load and
 * reload requests both ask the screen to open the saved URL, or set a missing-URL state when there
 * is none. Page start and finish events update the state, and a network check request builds a URI
 * state when the device is online.
 */
package com.priraro.liskov.feature.webview

import generalwebview.BackClicked
import generalwebview.NetworkCheckRequested
import generalwebview.PageFinished
import generalwebview.PageStarted
import generalwebview.ReloadRequested
import generalwebview.LoadRequested
import generalwebview.OpenUrl
import generalwebview.NavigateBack
import generalwebview.WebViewUriState
import generalwebview.GeneralWebViewState
import generalwebview.WebViewStateUpdates
import network.CheckIsNetworkAvailableUseCase
import mvi.StateViewModel
import mvi.ViewAction
import mvi.ViewState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import article.ArticleDataUtil
import webviewuri.ConstructWebViewUriUseCase

class GeneralWebViewViewModel(
    savedStateHandle: SavedStateHandle,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val constructWebViewUriUseCase: ConstructWebViewUriUseCase,
    private val articleDataUtil: ArticleDataUtil,
) : StateViewModel() {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    /**
     * Both are read once and are null when the key is missing.
     */
    private val pageTitle: String? = savedStateHandle["param_page_title"]
    private val url: String? = savedStateHandle["param_url"]

    override fun getState(): ViewState = GeneralWebViewState(pageTitle = pageTitle)

    override fun handleAction(action: ViewAction) {
        when (action) {
            LoadRequested -> {
                when {
                    url != null -> emitAction(action = OpenUrl(url = url))
                    else -> updateState(state = WebViewStateUpdates.missingUrl)
                }
            }

            // Handled the same way as LoadRequested.
            ReloadRequested -> {
                when {
                    url != null -> emitAction(action = OpenUrl(url = url))
                    else -> updateState(state = WebViewStateUpdates.missingUrl)
                }
            }

            BackClicked -> {
                // Going back is left to the screen through an action.
                emitAction(action = NavigateBack)
            }

            PageStarted -> {
                updateState(state = WebViewStateUpdates.pageStarted)
            }

            PageFinished -> {
                // Once a URI state is set, a finished page leaves it in place instead of replacing
                // it with the page-finished state.
                if (stateContainer.stateFlow.value !is WebViewUriState) {
                    updateState(state = WebViewStateUpdates.pageFinished)
                }
            }

            NetworkCheckRequested -> {
                viewModelScope.launch {
                    val network = checkIsNetworkAvailableUseCase()
                    val isNetworkAvailable = network
                    // When offline nothing changes, so the current state stays.
                    if (isNetworkAvailable) {
                        val uri = constructWebViewUriUseCase()
                        updateState(state = WebViewUriState(uri = uri))
                    }
                }
            }
        }
    }
}
