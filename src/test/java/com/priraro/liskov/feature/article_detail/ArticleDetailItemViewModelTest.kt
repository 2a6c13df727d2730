package com.priraro.liskov.feature.article_detail

import androidx.lifecycle.SavedStateHandle
import app.articledetail.ArticleDetailInit
import app.articledetail.ArticleNoInternet
import app.articledetail.DataLoaded
import app.di2.ViewModelGraph
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import articledetail.ArticleDetailItemEffect
import articledetail.ArticleDetailItemEvents
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import articledetail.ArticleDetailItemState
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain

/**
 * The article screen's page view model, made by the app's graph as a page asks for it: its
 * article comes from the articles query of the GraphQL server at the liskov.host setting.
 */
@RunWith(RobolectricTestRunner::class)
class ArticleDetailItemViewModelTest {

    @Test
    fun aPageShowsItsServedArticleAndAWeeklyAdPlaceholderShowsThePreviousOne() {
        val page = pageViewModel("param_article_id" to "b2")
        val loaded = awaitLoaded(page)
        assertEquals("Headline of b2", loaded.item.headline.title)
        assertEquals("First paragraph of b2.", (loaded.item.bodyParts.single() as TextBodyPart).textParts.single().text)
        // The page's route shows it as a loaded article.
        assertEquals("Headline of b2", (page.uiState().value as DataLoaded).article.headline.title)

        // The weekly ad's placeholder page loads the article before it.
        val placeholder = pageViewModel("param_article_id" to "ad-placeholder", "ad_article_type" to "weekly", "param_article_prev_id" to "a1")
        assertEquals("a1", placeholder.articleId)
        assertEquals("Headline of a1", awaitLoaded(placeholder).item.headline.title)
    }

    @Test
    fun aFailedLoadLeavesThePageLoadingAndItsRouteShowsWhyUntilARetry() {
        val page = pageViewModel("param_article_id" to "fails")
        idleFor(30)
        assertEquals(1, requests.count { it == "fails" })
        assertEquals(ArticleDetailItemState.Loading, page.state.value)
        // Under Robolectric the device answers offline: the route shows the no-internet message.
        assertEquals(ArticleNoInternet, page.uiState().value)

        // Its retry asks again, showing the shimmer meanwhile.
        page.reload()
        assertEquals(ArticleDetailInit, page.uiState().value)
        idleFor(30)
        assertEquals(2, requests.count { it == "fails" })
        assertEquals(ArticleNoInternet, page.uiState().value)
    }

    @Test
    fun aWeeklyAdThatFailsSwipesThePagerOnThroughTheFailureHandler() {
        // Online, so the page asks for its weekly ad; no ad loader is in the build: the ad fails.
        val connectivity = checkNotNull(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java))
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)

        val page = pageViewModel(
            "param_article_id" to "ad-placeholder", "ad_article_type" to "weekly", "param_article_prev_id" to "a1",
            "param_article_screen_position" to 2,
        )
        awaitLoaded(page)
        page.handleAction(ArticleDetailItemEvents.OnPageSelected(2, true))
        idleFor(10)
        val swipe = runBlocking { withTimeoutOrNull(2000) { page.event.first { it is ArticleDetailItemEffect.CollectionSwipePage } } }
        assertEquals(ArticleDetailItemEffect.CollectionSwipePage("DIRECTION_NEXT"), swipe)
    }

    private fun idleFor(tenths: Int) {
        for (attempt in 0 until tenths) {
            Thread.sleep(100)
            idleMain(1, 100)
        }
    }

    private fun pageViewModel(vararg args: Pair<String, Any?>): ArticleDetailItemViewModel {
        val graph = checkNotNull(ViewModelGraph.of(RuntimeEnvironment.getApplication()))
        return checkNotNull(graph.createViewModel(ArticleDetailItemViewModel::class.java) { SavedStateHandle(mapOf(*args)) })
    }

    /** Runs the main looper until the page's article has loaded and its route's state is published (or 10 s). */
    private fun awaitLoaded(page: ArticleDetailItemViewModel): ArticleDetailItemState.OnLoadPrefetchArticle {
        for (attempt in 0 until 100) {
            (page.state.value as? ArticleDetailItemState.OnLoadPrefetchArticle)?.takeIf { page.uiState().value !is ArticleDetailInit }?.let { return it }
            Thread.sleep(100)
            idleMain(1, 100)
        }
        throw AssertionError("not loaded: ${page.state.value}")
    }

    companion object {
        private val server = MockWebServer()
        private val requests = java.util.Collections.synchronizedList(ArrayList<String>())

        private fun answer(id: String) = """{"data":{"findArticles":[{"__typename":"Article","id":"$id","tegId":"$id",
            "headline":"Headline of $id","section":{"tegId":"s1","name":"Section"},"body":[{"__typename":"ParagraphComponent",
            "type":"PARAGRAPH","text":"First paragraph of $id.","textJson":null}]}]}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl
                    if (url == null || !url.encodedPath.endsWith("/graphql")) return MockResponse().setResponseCode(404)
                    val id = Regex("\"tegIds\":\\[\"([^\"]*)\"").find(url.queryParameter("variables").orEmpty())?.groupValues?.get(1).orEmpty()
                    requests.add(id)
                    return if (id == "fails") MockResponse().setResponseCode(503) else MockResponse().setBody(answer(id))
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
