/*
 * Creates and drives one WebView per embed URL and publishes each embed's loading, success or
 * error state as a map in a state flow. init creates each WebView in LoadingState and configures
 * it. It also attaches a client whose callbacks feed onLoadResult and pageErrorCallback, then
 * starts a load on the IO scope. Every state change copies the current map and swaps it in with
 * compareAndSet, retrying if another writer got in first. destroyWebViews cancels both scopes and
 * the tracked jobs and tears down every view.
 */
package app.qna.webstate

import android.content.Context
import android.graphics.Color
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.toMutableStateMap
import app.web.view.ArticleWebViewClient
import com.priraro.liskov.core.common.error.DisplayError
import coroutine.CoroutineJob
import coroutine.CoroutineLauncher
import dispatch.AudioClickLambda2
import flow.BufferOrConflateFlow
import flow.FlowUtils
import app.sync.TaskCoroutine
import app.audio.player.MultiCaseSuspendLambda
import scheduler.BackgroundDispatcher
import tooltip.SwitchedFunction2
import webviews.AnrStore

class EmbedWebViewManager(
    val embedUrls: List<String>,
    val context: Context,
    constructUrl: SwitchedFunction2<String, String, Boolean>,
    val prepareUrl: (model: WebViewSource, url: String) -> Unit,
    val onInternalLinkClicked: (String) -> Unit,
    isPurchaseSuccessful: Boolean,
) {
    /**
     * uiScope runs the per-embed jobs kept in jobs, and ioScope runs loads and reloads.
     */
    val uiScope = CoroutineLauncher.scopeOf(CoroutineLauncher.newJob() + BackgroundDispatcher.instance)
    val ioScope = CoroutineLauncher.scopeOf(CoroutineLauncher.newJob() + AudioClickLambda2.dispatcher)

    /**
     * Holds at most one job per embed URL, and launching a new one cancels the one it replaces.
     */
    val jobs = LinkedHashMap<String, CoroutineJob>()

    /**
     * Maps each embed URL to its current state; the map is always replaced as a whole, never
     * changed in place.
     */
    val states = FlowUtils.create(emptyMap<String, WebViewHolder>())


    val statesFlow = BufferOrConflateFlow(states)

    init {
        // Duplicate URLs in embedUrls collapse to a single map entry, and the last WebView created
        // for that URL is the one kept.
        val tempMap = mutableListOf<Pair<String, WebViewHolder>>()
        for (embedUrl in embedUrls) {
            val view =
                WebView(context)
            tempMap.add(embedUrl to LoadingState(view))
        }

        states.assign(tempMap.toMutableStateMap())

        // With no embed URLs, nothing is configured or loaded.
        if (states.value.isNotEmpty()) {
            val current = statesFlow.upstream.value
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
                AnrStore.attachClient(
                    webView,
                    ArticleWebViewClient(
                        embedUrlP,
                        { success: Boolean -> onLoadResult(success, embedUrlP, webView) },
                        { error: DisplayError -> pageErrorCallback(error, embedUrlP, webView) },
                        { link: String -> onInternalLinkClicked(link) }
                    )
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
    fun destroyWebViews() {
        CoroutineLauncher.cancel(uiScope, null)
        CoroutineLauncher.cancel(ioScope, null)
        for(elem in states.value){

            elem.value.webView.stopLoading()
            elem.value.webView.destroy()
        }
        jobs.forEach{
            it.value.cancel(null)
        }
    }

    fun loadUrl(
        url: String,
        targetUrl: String,
        webView: WebView
    ){

        val obj = TaskCoroutine(
            this
            , url, webView, targetUrl
            , null
        )
        // Loading runs on ioScope, off the caller's thread, and TaskCoroutine does the work.
        CoroutineLauncher.launch(ioScope, null, null, obj, 3)
    }

  /**
   * Does nothing for a URL with no state. Otherwise the entry returns to LoadingState with the
   * same WebView before the reload job is launched, so observers see loading first.
   */
  fun reloadEmbed(url: String) {
        states.value[url]?.let { holder ->
            var oldValue: Map<String, WebViewHolder>
            do {
                oldValue = states.value
                val tempMap = oldValue.toMutableMap()
                tempMap.put(url, LoadingState(holder.webView))
            } while (!states.compareAndSet(oldValue, tempMap))

            val obj = MultiCaseSuspendLambda(
                this,
                url,
                holder,null, 6)
            CoroutineLauncher.launch(ioScope, null, null, obj, 3)
        }
    }

    /**
     * After a successful load an embed that is not in an error state goes back to loading and its job
     * is restarted; otherwise an embed that is still loading is marked as loaded.
     */
    private fun onLoadResult(
        success: Boolean,
        loadUrl: String,
        webView: WebView,
    ) {
        val uiScope = uiScope
        val tempJobMap = jobs
        val states = states

               // An entry that is a BaseWebViewHolder is skipped by this branch and, not being a
               // LoadingState, by the next one too. A failed load of a LoadingState entry still
               // becomes SuccessState.
               if (success && states.value[loadUrl] !is BaseWebViewHolder) {
                    var oldValue: Map<String, WebViewHolder>
                    do {
                        oldValue = states.value
                        val tempMap = oldValue.toMutableMap()
                        tempMap.put(loadUrl, LoadingState((webView)))
                    } while (!states.compareAndSet(oldValue, tempMap))

                    // Cancelling before relaunching keeps only one job live per URL.
                    tempJobMap.get(loadUrl)?.cancel(null)
                    tempJobMap[loadUrl] = CoroutineLauncher.launch(
                        uiScope, null,
                        null, MultiCaseSuspendLambda(this, loadUrl, webView, null, 7),
                        3
                    )
                } else if (states.value[loadUrl] is LoadingState) {
                    var oldValue: Map<String, WebViewHolder>
                    do {
                        oldValue = states.value
                        val tempMap = oldValue.toMutableMap()
                        tempMap.put(loadUrl, SuccessState((webView)))
                    } while (!states.compareAndSet(oldValue, tempMap))

                    // Once the embed is marked loaded, its pending job is cancelled.
                    tempJobMap.get(loadUrl)?.cancel(null)
                }

    }

    private fun pageErrorCallback(
        error: DisplayError,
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
