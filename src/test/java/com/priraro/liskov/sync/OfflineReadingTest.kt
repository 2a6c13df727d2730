package com.priraro.liskov.sync

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.media5.LiskovDownloadManager
import app.task2.DownloadState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import download.DownloadType
import downloadrequests.DownloadRequest
import java.io.File
import java.time.Duration
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowDownloadManager
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.screenTexts
import testsupport.useOwnWorkManager
import testsupport.zip
import weeklydomain.WeeklyUseCases

/**
 * Offline reading: online, the start's prefetch and an edition's download run; with the server
 * down, the app started again reads back what they kept.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class OfflineReadingTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    @Config(qualifiers = "w411dp-h2400dp")
    fun whatWasFetchedOnlineIsReadOffline() {
        useOwnWorkManager()
        // The device is on a network with internet; the server at liskov.host answers until it is shut down.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val server = MockWebServer().apply { dispatcher = Served; start() }
        System.setProperty("liskov.host", server.url("/").toString())
        try {
            ShadowChoreographer.setPaused(true)
            storeStartChoices()
            val started = Robolectric.buildActivity(MainActivity::class.java).setup()
            val activity = started.get()
            assertTrue(waitFor { WorkManager.getInstance(app).getWorkInfosForUniqueWork("FullPrefetchWorker").get().let { c -> c.size == 6 && c.all { it.state == WorkInfo.State.SUCCEEDED } } })
            // The weekly tab's edition, and its download (as the tab's download use case queues it).
            assertTrue(waitFor { clickLabel(activity.window.decorView, activity.getString(R.string.weekly)) })
            assertTrue(waitFor { "Leaders" in screenTexts(activity.window.decorView) })
            download("t7")

            started.pause().stop().destroy()
            server.shutdown()
            // Started again in this process, the start's checks move on to the offers, which a new
            // process starts past: here they are answered.
            ViewModelGraph.of(app)!!.get<SharedPrefsHelper>().putBoolean("PaywallOfferRequired", false)
            app.getSharedPreferences("notification_consent", Context.MODE_PRIVATE).edit().putBoolean("key_notification_consent_required", false).commit()
            val offline = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            val view = offline.window.decorView
            // The home and the podcasts tab show what the prefetch fetched.
            assertTrue(screenTexts(view).toString(), waitFor { "Markets rally" in screenTexts(view) })
            assertTrue(clickLabel(view, offline.getString(R.string.podcasts)))
            assertTrue(screenTexts(view).toString(), waitFor { "Money Talks" in screenTexts(view) })
            assertTrue(clickLabel(view, offline.getString(R.string.weekly)))
            assertTrue(screenTexts(view).toString(), waitFor { screenTexts(view).containsAll(listOf("The world this week", "Leaders")) })
            assertTrue(screenTexts(view).toString(), waitFor { screenTexts(view).any { it.startsWith("Edition downloaded") } })
            // The home's article, which the prefetch kept, opens with its body (here from the edition).
            assertTrue(clickLabel(view, "Markets rally"))
            assertTrue(screenTexts(view).toString(), waitFor { "Stocks rose on Friday." in screenTexts(view) })
        } finally {
            System.clearProperty("liskov.host")
            server.shutdown()
        }
    }

    /** Queues the edition's download and, as the system's download service, fetches its archives. */
    private fun download(editionId: String) {
        val graph = ViewModelGraph.of(app)!!
        runBlocking { graph.get<WeeklyUseCases>().downloadContentUseCase.download(DownloadRequest(DownloadType.EDITION_ZIP, editionId, "foreground", "manual")) }
        val queue = graph.get<LiskovDownloadManager>()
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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            idleMain(1, 0)
        }
        return done()
    }

    /** The server's answers: the GraphQL queries by their operation name, and the edition's archives. */
    private object Served : Dispatcher() {
        private const val EDITION = """{"data":{"findEdition":{"__typename":"Edition","id":"e7","tegId":"t7",
            "headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z","editionType":"WEEKLY",
            "issueDate":"2026-12-12","rubric":null,"region":null,"cover":null,"squareCover":null,
            "sections":[{"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[
                {"__typename":"Article","id":"a1","tegId":"a1","url":"/a1","headline":"Markets rally","flyTitle":"Finance",
                 "section":{"tegId":"s1","name":"Leaders"},"narration":null}]}]}}}"""

        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "CarouselCollection", "id": "top", "headline": "Top stories", "type": "CAROUSEL", "variant": "STANDARD_CAROUSEL",
             "cta": {"__typename": "Cta", "link": "/top", "text": "More"},
             "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
               "article": {"__typename": "Article", "id": "a1", "tegId": "a1", "url": "/a1", "headline": "Markets rally",
                 "section": {"tegId": "s1", "name": "Leaders"}}}]}]}}}"""

        private const val SHOWS = """{"data": {"findPodcastShows": [{"__typename": "PodcastShow", "id": "s7",
            "title": "Money Talks", "slug": "money-talks", "type": "EPISODIC", "category": "DAILY_AND_WEEKLY",
            "episodes": {"edges": [{"node": {"publishedDate": "2026-12-02T06:00:00Z"}}]}}]}}"""

        private const val ARTICLE = """{"data":{"findArticles":[{"__typename":"Article","id":"a1","tegId":"a1","url":"/a1",
            "headline":"Markets rally","section":{"tegId":"s1","name":"Leaders"},
            "body":[{"__typename":"ParagraphComponent","type":"PARAGRAPH","text":"Stocks rose on Friday.","textJson":null}]}]}}"""

        override fun dispatch(request: RecordedRequest): MockResponse {
            val body = when (request.requestUrl?.queryParameter("operationName")) {
                "FindHomepage" -> HOMEPAGE
                "FetchAllPodcastShows" -> SHOWS
                "ArticlesQuery" -> ARTICLE
                "FindLatestEditionId" -> """{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}"""
                "FindEdition" -> EDITION
                null -> return when (request.path) {
                    "/mobile-assets/t7-mobile-images.zip" -> MockResponse().setBody(okio.Buffer().write(zip("images/cover.jpg")))
                    "/mobile-assets/t7-audio.zip" -> MockResponse().setBody(okio.Buffer().write(zip("audio/a1.mp3")))
                    else -> MockResponse().setResponseCode(404)
                }
                else -> return MockResponse().setResponseCode(404)
            }
            return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
        }
    }
}
