package app.qna.webstate

import android.net.Uri
import android.webkit.WebResourceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The article embeds' web views: a link tapped in a loaded embed goes to the page's link handler,
 * and only the embed's own page loads in place.
 */
@RunWith(RobolectricTestRunner::class)
class EmbedWebViewManagerTest {

    private fun tap(url: String) =
        object : WebResourceRequest {
            override fun getUrl(): Uri = Uri.parse(url)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders(): Map<String, String> = emptyMap()
        }

    @Test
    fun aLinkTappedInAnEmbedGoesToThePagesHandlerAndTheEmbedStays() {
        val embed = "https://embeds.test/chart/1"
        val clicked = mutableListOf<String>()
        val manager = EmbedWebViewManager(listOf(embed), RuntimeEnvironment.getApplication(), { url, _ -> url }, { }, { clicked += it }, false)
        val webView = manager.webViewStates.value.getValue(embed).webView
        val client = webView.webViewClient
        client.onPageFinished(webView, embed)

        assertTrue(client.shouldOverrideUrlLoading(webView, tap("https://news.test/elsewhere")))
        assertFalse(client.shouldOverrideUrlLoading(webView, tap(embed)))
        assertEquals(listOf("https://news.test/elsewhere"), clicked)
        manager.release()
    }
}
