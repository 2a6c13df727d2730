package app.webview.cookies

import android.annotation.SuppressLint
import android.content.Context
import android.webkit.WebView
import androidx.lifecycle.ViewModel
import environment.ServicesEnvironmentProvider
import feature.newsletter.compose.NewsletterUiState
import feature.newsletter.compose.PageWebViewClient
import java.lang.ref.WeakReference
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import network.CheckIsNetworkAvailableUseCase
import newsletter.NewsletterWebViewUserAction

/**
 * Drives the newsletter web screen: it makes the screen's WebView, loads the newsletters page
 * (the services host's newsletters page unless the screen names another) and tells the screen
 * whether the page is loading, shown, or failed (offline or not). The WebView is held weakly: the
 * screen owns it and destroys it when it leaves composition.
 */
class NewsletterWebViewModel(
    private val servicesEnvironment: ServicesEnvironmentProvider,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
) : ViewModel() {

    private val _state = MutableStateFlow<NewsletterUiState>(NewsletterUiState.Loading)
    val state: StateFlow<NewsletterUiState> = _state.asStateFlow()

    private var webView = WeakReference<WebView>(null)
    private var lastUrl: String? = null
    private var pageFailed = false

    fun onUserAction(action: NewsletterWebViewUserAction) {
        when (action) {
            // A view coming back from the back stack shows a fresh load, not the last page's state.
            NewsletterWebViewUserAction.OnScreenReady -> _state.value = NewsletterUiState.Loading
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView(context: Context): WebView {
        val view = WebView(context)
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.webViewClient = PageWebViewClient(
            onPageStarted = { pageFailed = false },
            onPageFinished = {
                if (!pageFailed) _state.value = NewsletterUiState.Loaded
            },
            onReceivedError = { onPageError() },
            // No class in the tree decides when the newsletters page's links are intercepted: the page keeps them.
            checkIsUrlNavigationInterceptionRequired = { false },
        )
        webView = WeakReference(view)
        // The screen may ask for the page before its WebView exists.
        lastUrl?.let { if (_state.value == NewsletterUiState.Loading) view.loadUrl(it) }
        return view
    }

    /** Loads [url], or the services host's newsletters page when it is null. */
    fun load(url: String?) {
        // The same path as the production and development endpoints' newsletters address.
        val target = url ?: (servicesEnvironment.hostName() + NEWSLETTERS_PATH)
        lastUrl = target
        if (!checkIsNetworkAvailableUseCase()) {
            _state.value = NewsletterUiState.Offline
            return
        }
        _state.value = NewsletterUiState.Loading
        webView.get()?.loadUrl(target)
    }

    fun retry() {
        load(lastUrl)
    }

    private fun onPageError() {
        pageFailed = true
        _state.value = if (checkIsNetworkAvailableUseCase()) NewsletterUiState.Failed else NewsletterUiState.Offline
    }

    private companion object {
        const val NEWSLETTERS_PATH = "/newsletters?app=core,focused"
    }
}
