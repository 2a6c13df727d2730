package app.core.coroutines

import android.net.Uri
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cookies.WebViewCookies
import app.webview4.WebViewUriParameters
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import network.CheckIsNetworkAvailableUseCase
import observers.NavigationSource
import observers.SideEffectSource
import webview.GeneralWebViewNavigationEvent
import webview.GeneralWebViewSideEffect

/**
 * State of the general web view screen. Its arguments are the page title and the URL
 * ("param_page_title", "param_url"), read once. The first page is requested as soon as the
 * screen collects the side effects; a missing URL shows the system error. Load start, finish and
 * errors come back from the WebView's client; an error shows the offline panel when the device has
 * no network and the system panel otherwise, until a retry.
 */
class GeneralWebViewViewModel(
    savedStateHandle: SavedStateHandle,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    val cookieManagerProvider: WebViewCookies,
) : ViewModel(),
    SideEffectSource<GeneralWebViewSideEffect>,
    NavigationSource<GeneralWebViewNavigationEvent> {

    private val pageTitle: String? = savedStateHandle["param_page_title"]
    private val url: String? = savedStateHandle["param_url"]

    private val _uiState = MutableStateFlow<WebViewUiState>(WebViewLoadingState(pageTitle))
    val uiState: StateFlow<WebViewUiState> = _uiState.asStateFlow()

    private val sideEffectChannel = Channel<GeneralWebViewSideEffect>(Channel.BUFFERED)
    override val sideEffects: Flow<GeneralWebViewSideEffect> = sideEffectChannel.receiveAsFlow()

    private val navigationChannel = Channel<GeneralWebViewNavigationEvent>(Channel.BUFFERED)
    override val navigationEvents: Flow<GeneralWebViewNavigationEvent> = navigationChannel.receiveAsFlow()

    init {
        val startUrl = url
        if (startUrl != null) {
            constructWebViewUrl(startUrl)
        } else {
            _uiState.value = SystemErrorState(null, pageTitle)
        }
    }

    fun handleLoadingStarted() {
        // An error panel stays up until a retry; a page that still reports progress behind it
        // does not hide it.
        if (_uiState.value !is WebViewErrorState) {
            _uiState.value = WebViewLoadingState(pageTitle)
        }
    }

    fun handleLoadingFinished() {
        if (_uiState.value !is WebViewErrorState) {
            _uiState.value = WebViewLoadedState(pageTitle)
        }
    }

    fun handleError() {
        viewModelScope.launch {
            _uiState.value = if (checkIsNetworkAvailableUseCase()) {
                SystemErrorState(null, pageTitle)
            } else {
                OfflineErrorState(null, pageTitle)
            }
        }
    }

    /**
     * Clears the error panel and reloads; without a URL there is nothing to reload and the system
     * error stays.
     */
    fun retry() {
        if (url == null) return
        _uiState.value = WebViewLoadingState(pageTitle)
        sideEffectChannel.trySend(GeneralWebViewSideEffect.RetryRequested)
    }

    /**
     * Loads a web address in the screen with the app's parameters added (see
     * WebViewUriParameters); any other scheme (mail, phone, store links) opens outside the app.
     */
    fun constructWebViewUrl(url: String) {
        val scheme = Uri.parse(url).scheme?.lowercase()
        if (scheme == "http" || scheme == "https") {
            sideEffectChannel.trySend(
                GeneralWebViewSideEffect.LocationRequested(WebViewUriParameters(url).buildUrl())
            )
        } else {
            navigationChannel.trySend(GeneralWebViewNavigationEvent.NavigateExternal(url))
        }
    }
}
