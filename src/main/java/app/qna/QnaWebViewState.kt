package app.qna

import android.content.Context
import android.graphics.Color
import android.webkit.WebChromeClient
import app.error.DisplayError
import app.error.ErrorCode
import app.qna.webstate.BaseWebViewHolder
import app.qna.webstate.GenericError
import app.qna.webstate.LoadingState
import app.qna.webstate.NetworkError
import app.qna.webstate.SuccessState
import insider.event.QnaEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class QnaWebViewState(context: Context) {
    var job: Job? = null
    /**
     * The application context is kept so this state does not hold an Activity.
     */
    val appContext: Context = context.applicationContext
    val defaultScope = CoroutineScope(context = SupervisorJob() + Dispatchers.IO)
    val mainScope = CoroutineScope(context = SupervisorJob() + Dispatchers.Main)
    val webViewFlow = MutableStateFlow<QnaState?>(value = null)
    val webViewState = webViewFlow.asStateFlow()

    /**
     * A cancelled scope cannot launch new work, so both scopes are unusable after this call. The
     * held WebView is cleaned up only when it is a ScrollAwareWebView.
     */
    fun dispose() {
        job?.cancel()
        defaultScope.cancel()
        mainScope.cancel()
        // Clean up the old WebView if it exists
        webViewFlow.value?.webViewState?.webView?.let {
            if (it is ScrollAwareWebView) it.cleanUp()
        }
    }

    /**
     * Shows [eventQna]'s Q&A: a new page gets a new web view, which starts loading it; the page
     * shown only takes a changed entry-screen flag; no Q&A (none, switched off or without a page)
     * cleans the web view up and shows nothing.
     */
    fun update(eventQna: QnaEvent?) {
        val qnaUrl = eventQna?.qnaUrl
        if (eventQna == null || !eventQna.hasQna || qnaUrl.isNullOrBlank()) {
            cleanUp()
            webViewFlow.value = null
            return
        }
        val shown = webViewFlow.value
        if (shown == null || qnaUrl != shown.eventQna.qnaUrl) {
            cleanUp()
            val webView = ScrollAwareWebView(appContext)
            webViewFlow.value = QnaState(eventQna, LoadingState(webView))
            webView.setBackgroundColor(Color.TRANSPARENT)
            webView.clipToOutline = true
            webView.webChromeClient = WebChromeClient()
            webView.webViewClient = QnaWebViewClient(::onLoadResult, ::pageErrorCallback)
            onLoadResult(true)
            webView.loadUrl(qnaUrl)
            return
        }
        if (eventQna.showEntryScreen == shown.eventQna.showEntryScreen) return
        webViewFlow.value = shown.copy(eventQna = eventQna)
    }

    /**
     * The page started (true) or finished (false) loading: a start shows the loading state (a
     * page in an error state keeps it) and gives the page [LOAD_TIMEOUT_MS] to finish; a finish
     * shows the page that was loading.
     */
    fun onLoadResult(isLoading: Boolean) {
        val shown = webViewFlow.value ?: return
        val holder = shown.webViewState
        if (isLoading && holder !is BaseWebViewHolder) {
            webViewFlow.value = shown.copy(webViewState = LoadingState(holder.webView))
            job?.cancel()
            job = defaultScope.launch { timeOutLoad() }
        } else if (holder is LoadingState) {
            webViewFlow.value = shown.copy(webViewState = SuccessState(holder.webView))
            job?.cancel()
        }
    }

    /**
     * A page still loading after [LOAD_TIMEOUT_MS] shows the network error (with its retry), and
     * the web view stops loading it.
     */
    private suspend fun timeOutLoad() {
        delay(LOAD_TIMEOUT_MS)
        val shown = webViewFlow.value ?: return
        val holder = shown.webViewState as? LoadingState ?: return
        webViewFlow.value = shown.copy(webViewState = NetworkError(holder.webView))
        stopLoading()
    }

    private fun stopLoading() {
        webViewFlow.value?.let { mainScope.launch { it.webViewState.webView.stopLoading() } }
    }

    /** The page failed: the network error without a connection, else the error with its code. */
    fun pageErrorCallback(error: DisplayError) {
        job?.cancel()
        stopLoading()
        val shown = webViewFlow.value ?: return
        val webView = shown.webViewState.webView
        val failed = if (error.cause.getErrorCode() == ErrorCode.NO_NETWORK_CONNECTION.code()) NetworkError(webView)
            else GenericError(webView, error.formatCode())
        webViewFlow.value = shown.copy(webViewState = failed)
    }

    private fun cleanUp() {
        webViewFlow.value?.webViewState?.webView?.let {
            if (it is ScrollAwareWebView) it.cleanUp()
        }
    }

    /** The reader opened the Q&A from its entry banner: the embedded page shows instead. */
    fun openQnaSection() {
        webViewFlow.value = webViewFlow.value?.let { it.copy(eventQna = it.eventQna.copy(showEntryScreen = false)) }
    }

    /** Loads the embedded Q&A page again (its retry): an error gives way to the loading state first. */
    fun reloadWebView() {
        val shown = webViewFlow.value ?: return
        webViewFlow.value = shown.copy(webViewState = LoadingState(shown.webViewState.webView))
        shown.webViewState.webView.reload()
    }

    companion object {
        /** How long the Q&A page may take to load. */
        const val LOAD_TIMEOUT_MS = 20_000L
    }
}
