package com.priraro.liskov.feature.article_detail

import android.os.Bundle
import androidx.core.os.bundleOf
import app.deeplink2.ContentDestination
import app.deeplinks.ArticleTarget
import app.navigation.DeepLinkRouteMapper
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The article screen, opened as a home row or a deep link opens it (the article's load data and
 * the row's table of contents), shows the opened article's headline and body, which the graph's
 * source asks the GraphQL server at the liskov.host setting for.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ArticleDetailFragmentTest {

    @Test
    fun showsTheOpenedArticlesHeadlineAndParagraph() {
        val args = bundleOf("param_article_load_data" to SymeZaData("b2"), "param_toc" to arrayListOf(SymeZaData("a1"), SymeZaData("b2")))
        val texts = open(R.id.navigationArticleDetail, args)
        assertTrue(texts.toString(), texts.contains("Headline of b2"))
        assertTrue(texts.toString(), texts.contains("First paragraph of b2."))
    }

    @Test
    fun aDeepLinkOpensTheArticleAtItsAddress() {
        val link = DeepLinkRouteMapper.map(ArticleTarget(tegId = "", path = "https://news.test/x9")).getOrThrow() as ContentDestination
        val texts = open(link.resId, link.contentBundle)
        assertTrue(texts.toString(), texts.contains("Headline of https://news.test/x9"))
    }

    @Test
    fun aFailedLoadShowsWhy() {
        val texts = open(R.id.navigationArticleDetail, bundleOf("param_article_load_data" to SymeZaData("fails")))
        // Under Robolectric the device answers offline: the page's route tells so, with its retry.
        val app = RuntimeEnvironment.getApplication()
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.error_component_title_no_internet)))
        assertTrue(texts.toString(), texts.contains(app.getString(R.string.error_component_action)))
    }

    /** Opens the screen and runs the main looper until it shows more than one text (or 10 s). */
    private fun open(destination: Int, args: Bundle): List<String> {
        val activity = launchInAppGraph(destination, args)
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (texts.size > 1) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        return texts
    }

    companion object {
        private val server = MockWebServer()

        /** The findArticles answer for the id asked for: its headline and one paragraph. */
        private fun answer(id: String) = """{"data":{"findArticles":[{"__typename":"Article","id":"$id","tegId":"$id",
            "headline":"Headline of $id","section":{"tegId":"s1","name":"Section"},"body":[{"__typename":"ParagraphComponent",
            "type":"PARAGRAPH","text":"First paragraph of $id.","textJson":null}]}]}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl
                    if (url == null || !url.encodedPath.endsWith("/graphql")) return MockResponse().setResponseCode(404)
                    val id = Regex("\"tegIds\":\\[\"([^\"]*)\"").find(url.queryParameter("variables").orEmpty())?.groupValues?.get(1).orEmpty()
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
