package app.playerui

import android.net.Uri
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebViewClient
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.ui.theme.LiskovTheme
import com.priraro.liskov.core.model.articlebody.part.VideoBodyPart
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import sdk.error.SdkBaseException
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.windowSemanticsNodes

/**
 * An article's YouTube video: its player joins the page's pool under the part's index, and its web
 * view reports the embed page's load; a failed YouTube request (not any other resource) shows the
 * error with its display code and tells the listener, and the retry shows a new player.
 */
@RunWith(RobolectricTestRunner::class)
class YoutubeRendererTest {

    @Test
    fun aVideoWhoseEmbedFailsOfflineShowsTheErrorAndItsRetryMakesANewPlayer() {
        val pool = YoutubePlayerRegistry()
        val errors = mutableListOf<SdkBaseException>()
        val listener = object : YoutubeEventListener(null) {
            override fun onError(liskovException: SdkBaseException) {
                errors += liskovException
            }
        }
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            LiskovTheme {
                YoutubeRenderer(
                    VideoBodyPart("video", "https://youtu.be/abc123", "abc123", "A video", ""), 3, true, pool, listener,
                    errorContent = { offline, code, holder -> Text(if (offline) "offline $code" else "failed $code") ; retryWith = holder },
                )
            }
        }
        idleMain()

        val holder = pool.players.getValue(3)
        val firstPlayer = holder.youTubePlayerView!!
        val webView = YoutubePlayerHolder.findWebView(firstPlayer)!!
        val client = webView.webViewClient as YoutubeWebViewClient
        val page = "https://www.youtube.com/embed/abc123"
        client.onPageStarted(webView, page, null)
        assertEquals(LoadingState, holder.status.value)
        // A font that fails to load does not fail the player.
        client.onReceivedError(webView, request("https://fonts.example/a.woff"), error(WebViewClient.ERROR_HOST_LOOKUP))
        client.onReceivedError(webView, request("$page?autoplay=0"), error(WebViewClient.ERROR_HOST_LOOKUP))
        client.onPageFinished(webView, page)
        idleMain()

        assertEquals(listOf("offline AVIDEO_PLAYBACK-NETWORK_OFFLINE"), texts())
        assertEquals(1, errors.size)

        retryWith!!.retry()
        idleMain()
        assertEquals(emptyList<String>(), texts())
        assertNotSame(firstPlayer, holder.youTubePlayerView)
        assertTrue(holder.status.value is InitialPlayerState)
    }

    /**
     * Another video at the same index (the article's body changed under the renderer) gets its own
     * player, which the pool holds under that index and which shows; the first one's is released.
     */
    @Test
    fun anotherVideoAtTheSameIndexGetsItsOwnPlayer() {
        val pool = YoutubePlayerRegistry()
        val listener = object : YoutubeEventListener(null) {}
        var part by mutableStateOf(VideoBodyPart("video", "https://youtu.be/abc123", "abc123", "A video", ""))
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { LiskovTheme { YoutubeRenderer(part, 3, true, pool, listener) } }
        idleMain()
        val first = pool.players.getValue(3)
        assertNotNull(first.youTubePlayerView)

        part = VideoBodyPart("video", "https://youtu.be/def456", "def456", "Another video", "")
        idleMain()
        val second = pool.players[3]
        assertEquals("def456", second?.videoId)
        assertNotNull(second!!.youTubePlayerView)
        assertNull(first.youTubePlayerView)
    }

    private var retryWith: YoutubePlayerHolder? = null

    private fun request(url: String) = object : WebResourceRequest {
        override fun getUrl(): Uri = Uri.parse(url)
        override fun isForMainFrame() = false
        override fun isRedirect() = false
        override fun hasGesture() = false
        override fun getMethod() = "GET"
        override fun getRequestHeaders() = emptyMap<String, String>()
    }

    private fun error(code: Int) = object : WebResourceError() {
        override fun getErrorCode() = code
        override fun getDescription(): CharSequence = "net::ERR_NAME_NOT_RESOLVED"
    }

    private fun texts(): List<String> =
        windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
}
