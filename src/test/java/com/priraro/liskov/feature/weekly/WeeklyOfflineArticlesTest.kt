package com.priraro.liskov.feature.weekly

import android.app.DownloadManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import app.di2.ViewModelGraph
import app.media5.LiskovDownloadManager
import app.settings.AccountSource
import app.task2.DownloadState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.base64
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.screenTexts
import testsupport.storeStartChoices
import testsupport.useOwnWorkManager
import testsupport.windowSemanticsNodes
import testsupport.zip

/**
 * A downloaded edition's articles, read offline: a reader signed in with the digital edition
 * downloads the weekly edition; the weekly tab has handed its articles to the article prefetch,
 * which fetched and stored them. With the server gone and the device offline, the app started
 * again opens an edition's article that the reader never opened online.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WeeklyOfflineArticlesTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun aDownloadedEditionsArticleOpensWithTheNetworkGone() {
        useOwnWorkManager()
        network(online = true)
        var activity = launch()
        controller!!.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("com.priraro.lamarr://login-callback?code=c1")))
        assertTrue(waitFor { requests.any { it.startsWith("GET /api/auth/entitlements") } && "AuthTokenExchangeFragment" !in fragmentNames(activity) })
        var view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.weekly)) })
        assertTrue(screenTexts(view).toString(), waitFor { "Leaders" in screenTexts(view) })
        assertTrue(waitFor { tap("download-edition-button") })
        download("t7")
        // The edition's articles went to the article prefetch, which asked the server for them.
        assertTrue(requests.toString(), waitFor { requests.any { it.startsWith("ArticlesQuery") && "a2" in it } })

        down = true
        network(online = false)
        activity = launch()
        view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.weekly)) })
        assertTrue(screenTexts(view).toString(), waitFor { screenTexts(view).any { it.startsWith("Edition downloaded") } })
        assertTrue(clickLabel(view, "Cities on the move"))
        assertTrue(screenTexts(view).toString(), waitFor { "Text of a2." in screenTexts(view) })
    }

    /** Signs the reader out, so that no account outlives the test. */
    @After
    fun signOut() {
        controller?.pause()?.stop()?.destroy()
        down = false
        val graph = ViewModelGraph.of(app) ?: return
        runBlocking { graph.get<AccountSource>().logout() }
    }

    private var controller: ActivityController<MainActivity>? = null

    /** The device's network: one that reaches the internet, or none that does. */
    private fun network(online: Boolean) {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = ShadowNetworkCapabilities.newInstance()
        if (online) shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
    }

    /** Starts the main activity anew (the earlier one closes) and lets the splash pass. */
    private fun launch(): FragmentActivity {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(controller.get())) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return controller.get()
    }

    /** Taps the node tagged [tag], if it shows. */
    private fun tap(tag: String): Boolean {
        val node = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsProperties.TestTag) == tag } ?: return false
        fun clickable(n: androidx.compose.ui.semantics.SemanticsNode): androidx.compose.ui.semantics.SemanticsNode? =
            n.takeIf { SemanticsActions.OnClick in it.config } ?: n.children.firstNotNullOfOrNull(::clickable)
        return clickable(node)?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
    }

    /** As the system's download service: fetches the edition's archives that the queue handed to it. */
    private fun download(editionId: String) {
        val queue = ViewModelGraph.of(app)!!.get<LiskovDownloadManager>()
        assertTrue(waitFor { queue.getRequest(editionId)?.downloadRequestEntity?.state == DownloadState.DOWNLOADING })
        val downloads = Shadow.extract<ShadowDownloadManager>(app.getSystemService(DownloadManager::class.java))
        for (file in queue.getRequest(editionId)!!.fileDownloads) {
            val taskId = file.fileDownloadTask!!.downloadTaskId
            val request = Shadow.extract<ShadowDownloadManager.ShadowRequest>(downloads.getRequest(taskId))
            val body = OkHttpClient().newCall(okhttp3.Request.Builder().url(request.uri.toString()).build()).execute().use { it.body!!.bytes() }
            File(request.destination.path!!).apply { parentFile!!.mkdirs() }.writeBytes(body)
            request.totalSize = body.size.toLong()
            request.bytesSoFar = body.size.toLong()
            request.status = DownloadManager.STATUS_SUCCESSFUL
            app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).setPackage(app.packageName).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, taskId))
        }
        assertTrue(waitFor { queue.getRequest(editionId)?.downloadRequestEntity?.state == DownloadState.COMPLETED })
    }

    /** Runs the main looper until [done] (at most 30 s of real time: the workers run on their own threads). */
    private fun waitFor(done: () -> Boolean): Boolean {
        repeat(300) {
            if (done()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return done()
    }

    companion object {
        private val server = MockWebServer()
        private val requests = java.util.concurrent.CopyOnWriteArrayList<String>()

        /** The server is gone: each connection closes unanswered. */
        @Volatile private var down = false

        /** The account's id token: its claims, as the account server signs them (unchecked here). */
        private val ID_TOKEN = base64("""{"alg":"RS256"}""") + "." + base64(
            """{"email":"reader@example.com","preferred_username":"reader","name":"Ada Reader","given_name":"Ada","family_name":"Reader",
            "nickname":"ada","exp":4102444800,"custom_attributes":{"AccountId":"acc1","AccountType":"B2C","ContactId":"con1",
            "CustomerSegment":null,"CustomerType":"Individual","IsEmailVerified":"true","NumberOfTerms":null,"businessAccountKnownName":null}}""",
        ) + ".signature"

        private val TOKENS = """{"access_token":"at1","refresh_token":"rt1","sfdc_community_url":"https://account.test","sfdc_community_id":"c",
            "signature":"s","scope":"openid","id_token":"$ID_TOKEN","instance_url":"https://account.test","id":"https://account.test/id/1",
            "token_type":"Bearer","issued_at":1}"""

        private fun article(id: String, headline: String) = """{"__typename":"Article","id":"$id","tegId":"$id","url":"/$id",
            "headline":"$headline","flyTitle":null,"section":{"tegId":"s1","name":"Leaders"},"narration":null}"""

        private val EDITION = """{"data":{"findEdition":{"__typename":"Edition","id":"e7","tegId":"t7",
            "headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z","editionType":"WEEKLY",
            "issueDate":"2026-12-12","rubric":null,"region":null,"cover":null,"squareCover":null,
            "sections":[{"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[
                ${article("a1", "A week of elections")}, ${article("a2", "Cities on the move")}]}]}}}"""

        // The app's clients are made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (down) return MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START)
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    val operation = url.queryParameter("operationName")
                    requests += if (operation != null) "$operation ${url.queryParameter("variables")}" else "${request.method} ${url.encodedPath}"
                    val body = when {
                        url.encodedPath == "/api/auth/token" -> TOKENS
                        url.encodedPath == "/api/auth/fcx-token" && request.getHeader("Authorization") == "Bearer at1" ->
                            """{"fcxUserToken":"fcx1","expiresIn":3600}"""
                        url.encodedPath == "/api/auth/entitlements" && request.getHeader("Authorization") == "Bearer fcx1" ->
                            """{"productCode":["TE.DIGITAL"],"entitlements":["TE.WEB","TE.APP"]}"""
                        operation == "FindLatestEditionId" -> """{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}"""
                        operation == "FindEdition" -> EDITION
                        // The articles query, asked for one or more articles by their ids.
                        operation == "ArticlesQuery" -> Regex("\"(a[0-9])\"").findAll(url.queryParameter("variables").orEmpty()).map { it.groupValues[1] }.toList()
                            .joinToString(",", """{"data":{"findArticles":[""", "]}}") {
                                """{"__typename":"Article","id":"$it","tegId":"$it","url":"/$it","headline":"Headline of $it",
                                "section":{"tegId":"s1","name":"Leaders"},"body":[{"__typename":"ParagraphComponent","type":"PARAGRAPH","text":"Text of $it.","textJson":null}]}"""
                            }
                        url.encodedPath == "/mobile-assets/t7-mobile-images.zip" -> return MockResponse().setBody(okio.Buffer().write(zip("images/cover.jpg")))
                        url.encodedPath == "/mobile-assets/t7-audio.zip" -> return MockResponse().setBody(okio.Buffer().write(zip("audio/a1.mp3")))
                        else -> return MockResponse().setResponseCode(404)
                    }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
                }
            }
            server.start()
            System.setProperty("liskov.host", server.url("/").toString())
        }

        @AfterClass @JvmStatic
        fun stopServer() {
            System.clearProperty("liskov.host")
            server.shutdown()
        }
    }
}
