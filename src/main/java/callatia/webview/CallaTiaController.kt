package callatia.webview

import android.content.Context
import app.coroutines13.CoroutineTask
import app.embed.webview.ReloadWebViewCoroutine
import app.qna.ScrollAwareWebView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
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
        loadJob = coroutineScope.launch(block = CoroutineTask(this, null, 18))
    }

    fun dispatchToWebView() {
        uiState.value?.webViewState?.webView?.let { webView ->
            coroutineScope.launch(block = ReloadWebViewCoroutine(webView, null, 3))
        }
    }
}
