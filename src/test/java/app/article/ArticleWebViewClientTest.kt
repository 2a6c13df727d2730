package app.article

import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import app.articledetail.HttpError
import app.articledetail.ResetReason
import app.articledetail.WebViewError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The article web view's client (the web-view body's link and error handling): a link the reader
 * taps on a loaded page goes to the page, and leaves the web view, only where the page rewrites its
 * address; loads before the page has finished, redirects and unchanged addresses stay in the web
 * view. Main-frame failures and a lost render process reach the page's error callback.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleWebViewClientTest {

    private fun request(url: String, gesture: Boolean = true, redirect: Boolean = false, mainFrame: Boolean = true) =
        object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = mainFrame
            override fun isRedirect() = redirect
            override fun hasGesture() = gesture
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }

    @Test
    fun onlyATappedRewrittenLinkOnALoadedPageLeavesTheWebView() {
        val opened = mutableListOf<String>()
        val loading = mutableListOf<Boolean>()
        val errors = mutableListOf<WebViewError>()
        // The page keeps its own site's links in the app and leaves others as they are.
        val client = ArticleWebViewClient(
            { url: String -> if (url.startsWith("https://news.test/")) "liskov://article?path=" + url.removePrefix("https://news.test/") else url },
            { loading += it },
            {},
            { errors += it },
            { opened += it as String },
        )
        val view = WebView(RuntimeEnvironment.getApplication())

        client.onPageStarted(view, "https://news.test/a", null)
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://news.test/b")))
        client.onPageFinished(view, "https://news.test/a")
        assertEquals(listOf(true, false), loading)

        assertTrue(client.shouldOverrideUrlLoading(view, request("https://news.test/b")))
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://elsewhere.test/c")))
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://news.test/d", gesture = false)))
        assertFalse(client.shouldOverrideUrlLoading(view, request("https://news.test/e", redirect = true)))
        assertEquals(listOf("liskov://article?path=b"), opened)

        client.onReceivedHttpError(view, request("https://news.test/img.png", mainFrame = false), null)
        client.onReceivedHttpError(view, request("https://news.test/a"), null)
        assertTrue(client.onRenderProcessGone(view, null))
        assertEquals(listOf(HttpError(0), ResetReason), errors)
    }
}
