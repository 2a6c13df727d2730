package com.priraro.liskov.feature.widget

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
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
import widget.model.TwibWidgetState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain
import testsupport.useOwnWorkManager

/** The TWIB widget's receiver: an update broadcast enqueues one network-bound articles refresh. */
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
     * the home page's collections through the graph's home source and writes each placed widget's
     * state. (The home page's components hold no TWIB collection: the first commit read it from the
     * home collection repository's TWIB fetch, which is out of the build, so for now that state is
     * the widget's error.)
     */
    @Test
    fun aPlacedWidgetsUpdateRunsTheArticlesRefresh() {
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
        assertTrue(operations.toString(), "FindHomepage" in operations)
        val state = runBlocking { getAppWidgetState(context, TwibStateFileStore, GlanceAppWidgetManager(context).getGlanceIdBy(7)) }
        // Written by the refresh: the loaded articles, or (while nothing built fetches the TWIB
        // collection) its error; no longer the loading state that a new widget starts with.
        assertTrue(state.toString(), state != TwibWidgetState())
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName")
                    operations += name ?: request.path!!
                    return if (name == "FindHomepage") MockResponse().setHeader("Content-Type", "application/json").setBody(HOMEPAGE)
                    else MockResponse().setResponseCode(404)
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
    }
}
