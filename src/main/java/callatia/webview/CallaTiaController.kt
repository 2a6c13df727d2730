package callatia.webview

import android.content.Context
import android.graphics.Color
import android.webkit.WebChromeClient
import androidx.lifecycle.Lifecycle
import app.error.DisplayError
import app.error.ErrorCode
import app.qna.QnaWebViewClient
import app.qna.ScrollAwareWebView
import app.qna.webstate.BaseWebViewHolder
import app.qna.webstate.GenericError
import app.qna.webstate.LoadingState
import app.qna.webstate.NetworkError
import app.qna.webstate.SuccessState
import com.priraro.liskov.core.model.articlebody.part.QnaBodyPart
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class CallaTiaController(context: Context) {
    /**
     * The application context keeps this controller from holding on to an Activity.
     */
    val appContext: Context = context.applicationContext
    /**
     * SupervisorJob keeps one failed load from cancelling the whole scope.
     */
    val coroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * The state stays null until a load publishes one.
     */
    val uiState = MutableStateFlow<CallaTiaUiState?>(null)
    val stateFlow = uiState.asStateFlow()

    var isLoading: Boolean = false
    var loadJob: Job? = null
    private var timeoutJob: Job? = null

    /** The Q&A part and the address resolver of the last load, which reload uses again. */
    private var part: QnaBodyPart? = null
    private var resolveUrl: (suspend (sessionId: String, url: String) -> String?)? = null

    fun releaseWebView() {
        // The pending load is cancelled before the WebView is cleaned up. Only a
        // ScrollAwareWebView gets cleaned.
        loadJob?.cancel()
        uiState.value?.webViewState?.webView?.let { webView ->
            (webView as? ScrollAwareWebView)?.cleanUp()
        }
    }

    fun reload() {
        // The previous load is cancelled so that loadJob always tracks the latest one.
        loadJob?.cancel()
        val resolver = resolveUrl ?: return
        loadJob = coroutineScope.launch { load(part, resolver) }
    }

    /**
     * Shows [part]'s Q&A session: its entry screen, waiting while [resolveUrl] gives the session's
     * address, then ready to open over a web view that loads it; no part (or no session) shows
     * nothing, and an address that does not resolve leaves the entry screen switched off.
     */
    suspend fun load(part: QnaBodyPart?, resolveUrl: suspend (sessionId: String, url: String) -> String?) {
        this.part = part
        this.resolveUrl = resolveUrl
        val sessionId = part?.sessionId
        val sessionUrl = part?.sessionUrl
        // The web view of an earlier load is cleaned up; this load replaces it.
        uiState.value?.webViewState?.webView?.let { (it as? ScrollAwareWebView)?.cleanUp() }
        if (sessionId.isNullOrBlank() || sessionUrl.isNullOrBlank()) {
            uiState.value = null
            return
        }
        uiState.value = CallaTiaUiState(sessionUrl = sessionUrl, showEntryScreen = true, isEntryLoading = true)
        val url = resolveUrl(sessionId, sessionUrl)
        if (url.isNullOrBlank()) {
            uiState.value = CallaTiaUiState(sessionUrl = sessionUrl, showEntryScreen = true, isEntryEnabled = false)
            return
        }
        val webView = ScrollAwareWebView(appContext)
        webView.setBackgroundColor(Color.TRANSPARENT)
        webView.clipToOutline = true
        webView.webChromeClient = WebChromeClient()
        webView.webViewClient = QnaWebViewClient(::onLoadResult, ::pageErrorCallback)
        uiState.value = CallaTiaUiState(sessionUrl = url, showEntryScreen = true, webViewState = LoadingState(webView))
        webView.loadUrl(url)
    }

    /**
     * The page started (true) or finished (false) loading: a start shows the loading state (a page
     * in an error state keeps it) and gives the page [LOAD_TIMEOUT_MS] to finish; a finish shows
     * the page that was loading.
     */
    fun onLoadResult(started: Boolean) {
        val shown = uiState.value ?: return
        val holder = shown.webViewState ?: return
        if (started && holder !is BaseWebViewHolder) {
            uiState.value = shown.copy(webViewState = LoadingState(holder.webView))
            timeoutJob?.cancel()
            timeoutJob = coroutineScope.launch {
                delay(LOAD_TIMEOUT_MS)
                val current = uiState.value ?: return@launch
                val loading = current.webViewState as? LoadingState ?: return@launch
                uiState.value = current.copy(webViewState = NetworkError(loading.webView))
                loading.webView.stopLoading()
            }
        } else if (holder is LoadingState) {
            uiState.value = shown.copy(webViewState = SuccessState(holder.webView))
            timeoutJob?.cancel()
        }
    }

    /** The page failed: the network error without a connection, else the error with its code. */
    fun pageErrorCallback(error: DisplayError) {
        timeoutJob?.cancel()
        val shown = uiState.value ?: return
        val webView = shown.webViewState?.webView ?: return
        webView.stopLoading()
        val failed = if (error.cause.getErrorCode() == ErrorCode.NO_NETWORK_CONNECTION.code()) NetworkError(webView)
            else GenericError(webView, error.formatCode())
        uiState.value = shown.copy(webViewState = failed)
    }

    /** The reader asked a question from the entry screen: the session's page shows instead. */
    fun openQna() {
        uiState.value = uiState.value?.copy(showEntryScreen = false)
    }

    /** Loads the session's page again (its retry): an error gives way to the loading state first. */
    fun reloadWebView() {
        val shown = uiState.value ?: return
        val webView = shown.webViewState?.webView ?: return
        uiState.value = shown.copy(webViewState = LoadingState(webView))
        webView.reload()
    }

    /** The screen's lifecycle: the web view pauses with the screen and resumes with it. */
    fun onLifecycleEvent(event: Lifecycle.Event) {
        val webView = uiState.value?.webViewState?.webView ?: return
        when (event) {
            Lifecycle.Event.ON_PAUSE -> webView.onPause()
            Lifecycle.Event.ON_RESUME -> webView.onResume()
            else -> Unit
        }
    }

    companion object {
        /** How long the session's page may take to load. */
        const val LOAD_TIMEOUT_MS = 20_000L
    }
}
