package app.qna

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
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

    /** The reader opened the Q&A from its entry banner: the embedded page shows instead. */
    fun openQnaSection() {
        webViewFlow.value = webViewFlow.value?.let { it.copy(eventQna = it.eventQna.copy(showEntryScreen = false)) }
    }

    /** Loads the embedded Q&A page again (its retry). */
    fun reloadWebView() {
        webViewFlow.value?.webViewState?.webView?.reload()
    }
}
