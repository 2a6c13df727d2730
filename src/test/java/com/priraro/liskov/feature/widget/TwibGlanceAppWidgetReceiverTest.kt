package com.priraro.liskov.feature.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.state.getAppWidgetState
import app.widget.twib.TwibStateFileStore
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.BeforeClass
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

import androidx.work.NetworkType
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import widget.model.TwibDataStateError
import widget.model.TwibDataStateSuccess
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain
import testsupport.useOwnWorkManager

/**
 * The TWIB widget's receiver: an update broadcast enqueues one network-bound articles refresh, whose
 * state the widget then draws.
 */
@RunWith(RobolectricTestRunner::class)
class TwibGlanceAppWidgetReceiverTest {
    @Test
    fun anUpdateBroadcastEnqueuesTheArticlesRefresh() {
        val context = RuntimeEnvironment.getApplication()
        useOwnWorkManager()

        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(context, TwibGlanceAppWidgetReceiver::class.java))
        idleMain()

        val work = WorkManager.getInstance(context).getWorkInfosForUniqueWork("twib-articles-refresh").get().single()
        assertTrue(work.tags.contains(TwibArticlesRefreshWorker::class.java.name))
        assertEquals(NetworkType.CONNECTED, work.constraints.requiredNetworkType)
    }

    /**
     * A placed widget's update broadcast runs the articles refresh (on a network): the worker reads
     * the home's collections through the graph's home source, the brief (FindTwibQuery) ahead of
     * the home page's, and writes each placed widget's state: the brief's articles, in its order,
     * which the widget's RemoteViews then show under its header.
     */
    @Test
    fun aPlacedWidgetsUpdateRunsTheArticlesRefresh() {
        val state = refreshAPlacedWidget()
        assertTrue(operations.toString(), "FindHomepage" in operations && "FindTwibQuery" in operations)
        val articles = (state.articles as TwibDataStateSuccess).items
        assertEquals(listOf("The day in brief", "Rates held", "Words of the day"), articles.map { it.title })
        assertEquals(listOf("gobbet/twib1", "chunk1", "z1"), articles.map { it.tegId })
        assertEquals(listOf("The world in brief", "The day in brief", "Rates held", "Words of the day"), drawnTexts("Words of the day"))
    }

    /**
     * With TWIB 2.0 on, the brief is the channel (FindTwibChannelQuery): its gobbet collection, chunk
     * and zinger are the widget's articles; its game is left out while interactives are off.
     */
    @Test
    fun withTwib20OnTheRefreshShowsTheChannelsArticles() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = key == RemoteConfigKey.TWIB_2_0_ENABLED || default
            }
        }
        val articles = (refreshAPlacedWidget().articles as TwibDataStateSuccess).items
        assertTrue(operations.toString(), "FindTwibChannelQuery" in operations)
        assertEquals(listOf("The day in brief", "Rates held", "Words of the day"), articles.map { it.title })
    }

    /** A brief that the server fails to give leaves the widget its error, which it draws. */
    @Test
    fun aFailedBriefLeavesThePlacedWidgetItsError() {
        briefFails = true
        try {
            assertEquals(TwibDataStateError("No TWIB collection"), refreshAPlacedWidget().articles)
            assertEquals(listOf("Couldn't load the articles", "No TWIB collection"), drawnTexts("No TWIB collection"))
        } finally {
            briefFails = false
        }
    }

    /** Places widget 7, sends its update broadcast on a network and waits for the refresh's end: the widget's state. */
    private fun refreshAPlacedWidget(): widget.model.TwibWidgetState {
        val context = RuntimeEnvironment.getApplication()
        useOwnWorkManager()
        val connectivity = context.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val receiver = ComponentName(context, TwibGlanceAppWidgetReceiver::class.java)
        shadowOf(AppWidgetManager.getInstance(context)).addBoundWidget(7, AppWidgetProviderInfo().apply { provider = receiver })

        context.sendBroadcast(Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setComponent(receiver).putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, intArrayOf(7)))
        idleMain()
        fun refresh() = WorkManager.getInstance(context).getWorkInfosForUniqueWork("twib-articles-refresh").get().single()
        for (attempt in 0 until 100) {
            if (refresh().state.isFinished) break
            idleMain(1, 100)
            Thread.sleep(100)
        }

        assertEquals(WorkInfo.State.SUCCEEDED, refresh().state)
        return runBlocking { getAppWidgetState(context, TwibStateFileStore, GlanceAppWidgetManager(context).getGlanceIdBy(7)) }
    }

    /**
     * The texts of placed widget 7 as the launcher draws it (its last RemoteViews, applied, measured
     * and laid out, so that its list shows its items), once [shown] is among them or after 10 seconds.
     */
    private fun drawnTexts(shown: String): List<String> {
        val manager = shadowOf(AppWidgetManager.getInstance(RuntimeEnvironment.getApplication()))
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        var drawn = emptyList<String>()
        for (attempt in 0 until 100) {
            drawn = manager.getViewFor(7)?.let { view ->
                view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
                view.layout(0, 0, 1080, 1920)
                texts(view)
            }.orEmpty()
            if (shown in drawn) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        return drawn
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()
        @Volatile private var briefFails = false

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName")
                    operations += name ?: request.path!!
                    return when {
                        name == "FindHomepage" -> MockResponse().setHeader("Content-Type", "application/json").setBody(HOMEPAGE)
                        name == "FindTwibQuery" && !briefFails -> MockResponse().setHeader("Content-Type", "application/json").setBody(BRIEF)
                        name == "FindTwibQuery" -> MockResponse().setResponseCode(500)
                        name == "FindTwibChannelQuery" -> MockResponse().setHeader("Content-Type", "application/json").setBody(CHANNEL)
                        else -> MockResponse().setResponseCode(404)
                    }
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

        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "CarouselCollection", "id": "top", "headline": "Top stories", "type": "CAROUSEL", "variant": "STANDARD_CAROUSEL",
             "cta": {"__typename": "Cta", "link": "com.priraro.lamarr://topic?name=economy", "text": "More"},
             "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
               "article": {"__typename": "Article", "id": "a1", "tegId": "a1", "url": "/a1", "headline": "Markets rally",
                 "section": {"tegId": "finance", "name": "Finance"}, "narration": null}}]}]}}}"""

        /** The brief of the last days: a gobbet page (its teaser), a chunk and the zinger, with no podcast. */
        const val BRIEF = """{"data": {"twibContent": {"__typename": "TWIB", "id": "twib1", "dateModified": "2026-12-20T06:00:00Z",
            "datePublished": "2026-12-20T06:00:00Z", "dateRevised": null, "body": {
              "gobbet": [{"__typename": "AnnotatedText", "text": "Markets rose on Friday.", "textJson": null}],
              "chunk": [{"id": "chunk1", "title": "Rates held", "leadImage": null, "inlineImage": null,
                "components": [{"__typename": "AnnotatedText", "text": "The bank held its rates.", "textJson": null}]}],
              "zinger": {"author": "A. Writer", "id": "z1", "quote": {"__typename": "AnnotatedText", "text": "Words of the day", "textJson": null}},
              "teaser": {"headline": "The day in brief", "image": {"__typename": "ImageComponent", "altText": null, "caption": null,
                "credit": null, "height": null, "imageType": null, "mode": "FULL_WIDTH", "source": null, "url": null, "width": null}}}},
            "twibAudio": null}}"""

        /** The brief's channel (TWIB 2.0): a gobbet collection, a chunk, a zinger and a game. */
        private const val CHANNEL = """{"data": {"twibContent": {"__typename": "TWIBChannel", "id": "ch1",
            "dateModified": "2026-12-20T06:00:00Z", "datePublished": "2026-12-20T06:00:00Z", "dateRevised": null, "components": [
              {"__typename": "GobbetCollection", "type": "GOBBETS", "ads": null, "id": "g1", "sourceId": null, "dateModified": null,
               "headline": "The day in brief", "teaserHeadline": null, "leadImage": null, "teaserImage": null, "audio": null,
               "gobbets": [{"__typename": "ParagraphComponent", "text": "Markets rose on Friday.", "textJson": null}]},
              {"__typename": "Chunk", "type": "CHUNK", "ads": null, "id": "c1", "sourceId": null, "dateModified": null,
               "headline": "Rates held", "teaserHeadline": null, "leadImage": null, "teaserImage": null, "audio": null,
               "components": [{"__typename": "ParagraphComponent", "type": "PARAGRAPH", "text": "The bank held its rates.", "textJson": null}]},
              {"__typename": "Zinger", "type": "ZINGER", "ads": null, "id": "z1", "sourceId": null, "headline": "Quote",
               "teaserImage": null, "teaserHeadline": null, "author": "A. Writer", "audio": null,
               "quote": {"__typename": "AnnotatedText", "text": "Words of the day", "textJson": null}},
              {"__typename": "Game", "type": "GAME", "ads": null, "id": "q1", "sourceId": null, "headline": "Quiz",
               "teaserImage": null, "url": "https://games.example/q1"}]},
            "twibAudio": null}}"""
    }
}
