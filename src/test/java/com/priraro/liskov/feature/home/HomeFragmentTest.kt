package com.priraro.liskov.feature.home

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import app.feed.list.CollectionsSuccess
import homeui.HomeContent
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.idleMain
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The home tab, online, lists the articles (section and headline) of the home page's collections
 * that the FindHomepage query answers, through the graph's home source.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeFragmentTest {

    @Test
    fun listsTheHomepagesArticles() {
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)

        // The home tab, the start of the main screen's tab graph.
        val activity = launchInAppGraph(R.id.navigationHome, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as HomeFragment
        val viewModel = ViewModelProvider(fragment)[HomeViewModel::class.java]

        // The home loads from the server: run the main looper until its view model holds the list (or 10 s).
        for (attempt in 0 until 100) {
            if (viewModel.state.value is HomeContent) break
            idleMain(1, 100)
            Thread.sleep(100)
        }
        idleMain(1, 100)
        val texts = screenTexts(activity.window.decorView)
        println("home: texts $texts")
        // The start's prefetch workers may ask their own queries meanwhile; the home asks FindHomepage.
        assertTrue(operations.toString(), "FindHomepage" in operations)
        assertTrue(texts.containsAll(listOf("Markets rally", "Finance")))
        // The home's collections, one teaser each, in the state that the first commit's home screen takes.
        val collections = (viewModel.homeUiState.value.collectionsState as CollectionsSuccess).collectionItem
        assertEquals(listOf("Top stories" to listOf("Markets rally")), collections.map { it.title to it.teaserItems.map { item -> item.articleTeaser.title } })
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()

        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "StandardCollection", "id": "top", "headline": "Top stories", "type": "STANDARD",
             "cta": {"__typename": "Cta", "link": "/top", "text": "More"},
             "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
               "article": {"__typename": "Article", "id": "a1", "tegId": "a1", "url": "/a1", "headline": "Markets rally",
                 "section": {"tegId": "finance", "name": "Finance"}}}]}]}}}"""

        // The app's server is read when the graph first makes its clients: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            // The GraphQL client asks by GET: it answers the FindHomepage query; the other calls find nothing.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName")
                    if (name != null) operations += name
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
    }
}
