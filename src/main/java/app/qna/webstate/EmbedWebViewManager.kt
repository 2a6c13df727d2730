/*
 * Creates and drives one WebView per embed URL and publishes each embed's loading, success or
 * error state as a map in a state flow. init creates each WebView in LoadingState and configures
 * it. It also attaches a client whose callbacks feed onLoadResult and pageErrorCallback, then
 * starts a load on the IO scope. Every state change copies the current map and swaps it in with
 * compareAndSet, retrying if another writer got in first. release cancels both scopes and the
 * tracked jobs and tears down every view.
 */
package app.qna.webstate

import android.content.Context
import android.graphics.Color
import android.webkit.WebChromeClient
import android.webkit.WebView
import app.article.ArticleWebViewClient
import app.articledetail.WebViewError
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class EmbedWebViewManager(
    val embedUrls: List<String>,
    val context: Context,
    constructUrl: (String, Boolean) -> String,
    val prepareUrl: suspend (url: String) -> Unit,
    val onInternalLinkClicked: (String) -> Unit,
    isPurchaseSuccessful: Boolean,
) {
    /**
     * uiScope runs the per-embed jobs kept in jobs, and ioScope runs loads and reloads.
     */
    val uiScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Holds at most one job per embed URL, and launching a new one cancels the one it replaces.
     */
    val jobs = LinkedHashMap<String, Job>()

    /**
     * Maps each embed URL to its current state; the map is always replaced as a whole, never
     * changed in place.
     */
    val states = MutableStateFlow<Map<String, WebViewHolder>>(emptyMap())


    val webViewStates: StateFlow<Map<String, WebViewHolder>> = states.asStateFlow()

    init {
        // Duplicate URLs in embedUrls collapse to a single map entry, and only one WebView is
        // created for that URL.
        val tempMap = mutableListOf<Pair<String, WebViewHolder>>()
        for (embedUrl in embedUrls.distinct()) {
            val view =
                WebView(context)
            tempMap.add(embedUrl to LoadingState(view))
        }

        states.value = tempMap.toMap()

        // With no embed URLs, nothing is configured or loaded.
        if (states.value.isNotEmpty()) {
            val current = webViewStates.value
            val pageErrorCallback = this::pageErrorCallback
            val onLoadResult = this::onLoadResult
            val loadEmbed = this::loadUrl

            for(elem in current){
                val embedUrlP = elem.key
                val webView = elem.value.webView
                webView.setBackgroundColor(Color.TRANSPARENT)
                webView.settings.javaScriptEnabled = true
                webView.settings.domStorageEnabled = true
                val userAgent = webView.settings.userAgentString
                // Appends a fixed app tag to the existing user agent, or uses the tag alone if the
                // default is null or blank.
                webView.settings.userAgentString = if (userAgent.isNullOrBlank()) "Liskov/4.116.0(4854321) (android)" else "$userAgent Liskov/4.116.0(4854321) (android)"
                webView.clipToOutline = true
                webView.webChromeClient = WebChromeClient()

                // The callbacks capture this embed's URL and WebView, so their results are written
                // to the right map entry.
                // Only the embed's own page loads in place: another tapped link goes to the page's
                // link handler (as the first commit's embed client, app/web/view/ArticleWebViewClient
                // in its mode 0, sends it) and the web view stays on the embed.
                webView.webViewClient = ArticleWebViewClient(
                    { link: String -> if (link.removePrefix("/") == embedUrlP.removePrefix("/")) link else "".also { onInternalLinkClicked(link) } },
                    { started: Boolean -> onLoadResult(started, embedUrlP, webView) },
                    { },
                    { error: WebViewError -> pageErrorCallback(error, embedUrlP, webView) },
                    { }
                )
                // constructUrl builds the target URL from the embed URL and the purchase flag.
                loadEmbed(
                    embedUrlP, constructUrl(embedUrlP, isPurchaseSuccessful), webView
                )

            }
        }
    }






    /**
     * Cancels both scopes first, then stops and destroys every WebView in the current map, then
     * cancels the tracked jobs.
     */
    fun release() {
        uiScope.cancel()
        ioScope.cancel()
        for(elem in states.value){

            elem.value.webView.stopLoading()
            elem.value.webView.destroy()
        }
        jobs.forEach{
            it.value.cancel()
        }
    }

    fun loadUrl(
        url: String,
        targetUrl: String,
        webView: WebView
    ){

        // The address is prepared (its cookies) on ioScope, off the caller's thread; the web view
        // then loads it on the main thread.
        ioScope.launch {
            prepareUrl(targetUrl)
            withContext(Dispatchers.Main) { webView.loadUrl(targetUrl) }
        }
    }

  /**
   * Does nothing for a URL with no state. Otherwise the entry returns to LoadingState with the
   * same WebView before the reload job is launched, so observers see loading first.
   */
  fun reloadWebView(url: String) {
        states.value[url]?.let { holder ->
            var oldValue: Map<String, WebViewHolder>
            do {
                oldValue = states.value
                val tempMap = oldValue.toMutableMap()
                tempMap.put(url, LoadingState(holder.webView))
            } while (!states.compareAndSet(oldValue, tempMap))

            uiScope.launch { holder.webView.reload() }
        }
    }

    /**
     * When a page starts, an embed that is not in an error state goes back to loading and its
     * timeout job is restarted; when it finishes, an embed that is still loading is marked as loaded.
     */
    private fun onLoadResult(
        success: Boolean,
        loadUrl: String,
        webView: WebView,
    ) {
        val uiScope = uiScope
        val tempJobMap = jobs
        val states = states

               // An entry that is a BaseWebViewHolder (an error) is skipped by this branch and, not
               // being a LoadingState, by the next one too.
               if (success && states.value[loadUrl] !is BaseWebViewHolder) {
                    var oldValue: Map<String, WebViewHolder>
                    do {
                        oldValue = states.value
                        val tempMap = oldValue.toMutableMap()
                        tempMap.put(loadUrl, LoadingState((webView)))
                    } while (!states.compareAndSet(oldValue, tempMap))

                    // Cancelling before relaunching keeps only one job live per URL.
                    tempJobMap.get(loadUrl)?.cancel()
                    tempJobMap[loadUrl] = uiScope.launch {
                        // A page still loading after 20 seconds stops, shown as a network error.
                        delay(20000L)
                        if (states.value[loadUrl] is LoadingState) {
                            var current: Map<String, WebViewHolder>
                            do {
                                current = states.value
                                val timedOut = current.toMutableMap()
                                timedOut.put(loadUrl, NetworkError(webView))
                            } while (!states.compareAndSet(current, timedOut))
                            webView.stopLoading()
                        }
                    }
                } else if (states.value[loadUrl] is LoadingState) {
                    var oldValue: Map<String, WebViewHolder>
                    do {
                        oldValue = states.value
                        val tempMap = oldValue.toMutableMap()
                        tempMap.put(loadUrl, SuccessState((webView)))
                    } while (!states.compareAndSet(oldValue, tempMap))

                    // Once the embed is marked loaded, its pending job is cancelled.
                    tempJobMap.get(loadUrl)?.cancel()
                }

    }

    private fun pageErrorCallback(
        error: WebViewError,
        url: String,
        webView: WebView,
    ) {
        // Any current state, success included, is replaced by GenericError carrying the error's
        // text.
        var oldValue: Map<String, WebViewHolder>
        do {
            oldValue = states.value
            val tempMap = oldValue.toMutableMap()
            tempMap.put(url, GenericError(webView, error.toString()))
        } while (!states.compareAndSet(oldValue, tempMap))
    }
}
