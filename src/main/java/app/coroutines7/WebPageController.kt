/*
 * Holds the state of one web page screen: a coroutine scope on the given main dispatcher, load
 * flags, the current URL and title, and the view, error view and listener objects that work with
 * it. Its only logic is initWebView, which creates the cs1 view at most once and drops it again
 * unless h_2.a returns true.
 */
package app.coroutines7

import android.content.Context
import app.dispatch15.FunctionReferenceDispatcher
import app.ui.ErrorView
import com.google.android.gms.internal.ads.cs1
import com.google.android.gms.internal.ads.vl_2
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import tk.h_2
import app.belmetor.core.s

internal class WebPageController(
    internal val context: Context,
    mainDispatcher: CoroutineDispatcher,
    internal val pageLoadTracker: PageLoadTracker,
) {
    /**
     * SupervisorJob lets a failing child coroutine end without cancelling its siblings or the
     * scope.
     */
    internal val scope =
        CoroutineScope(
            SupervisorJob() + mainDispatcher,
        )
    internal var isFirstLoad: Boolean = true
    internal var currentUrl: String? = null
    internal val loadListener: vl_2 = vl_2(this, 1)
    internal var pendingLoad: Job? = null

    internal var pageTitle: String? = null
    internal var isPageLoaded: Boolean = false
    internal var errorView: ErrorView? = null
    internal var loadState: s? = null
    internal var webViewConfig: FunctionReferenceDispatcher? = null
    internal var webView: cs1? = null

    /**
     * Creates [webView] once and keeps it only while binding it for the resolved package succeeds.
     */
    internal fun initWebView() {
        if (webView != null) return
        val packageName = h_2.b(context)
        if (packageName.isNullOrBlank()) return
        val view = cs1(this)
        webView = view
        // webView is assigned before this call, so it is already set while h_2.a runs; a null or
        // false result clears it.
        if (h_2.a(context, packageName, view) != true) {
            webView = null
        }
    }
}
