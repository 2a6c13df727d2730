package com.priraro.liskov.feature.topic

import androidx.core.os.bundleOf
import com.priraro.lamarr.R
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
import org.robolectric.annotation.GraphicsMode
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * A topic opened as a topic link opens it (the main graph's topic page, by the topic's slug): the
 * page loads the topic (FindTag) and its articles (FindTagArticles, by the topic's id) from the
 * server, and shows the topic's name and an article's headline.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TopicFragmentTest {

    @Test
    fun aTopicShowsItsNameAndItsArticles() {
        val activity = launchInAppGraph(R.id.navigationTopic, bundleOf("content_slug" to "economy"), R.navigation.main_nav_graph)

        // The topic and its articles come from the server: wait for the headline (or 10 s).
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if ("Prices fall again" in texts) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("topic: texts $texts, operations $operations")
        assertTrue(texts.toString(), "Economy" in texts)
        assertTrue(texts.toString(), "Prices fall again" in texts)
        assertTrue(operations.toString(), operations.containsAll(listOf("FindTag", "FindTagArticles")))
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()

        private const val ARTICLE = """{"__typename":"Article","id":"a1","tegId":"a1","url":"/a1","headline":"Prices fall again","section":{"tegId":"s1","name":"Finance"}}"""
        private const val ARTICLES = """"articles":{"edges":[{"cursor":"c1","node":$ARTICLE}],"pageInfo":{"hasNextPage":false,"hasPreviousPage":false,"endCursor":"c1"}}"""
        private const val RICH_TOPIC = """"url":"/economy","richTopic":{"id":"r1","sourceId":"s","seo":{"description":"d","title":"Economy news"},
            "brand":"NEWS","identity":null,"reverseChron":false,"teaserPrefix":"NONE","components":[],"introduction":[]},"""

        // The app's server is read when the graph first makes its clients: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            // The GraphQL client asks by GET: FindTag (by slug) gives the topic, FindTagArticles its articles.
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName") ?: return MockResponse().setResponseCode(404)
                    operations += name
                    val page = when (name) {
                        "FindTag" -> RICH_TOPIC
                        "FindTagArticles" -> ""
                        else -> return MockResponse().setResponseCode(404)
                    }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(
                        """{"data":{"findTag":{"id":"t1","slug":"economy","name":"Economy","description":"About money",$page$ARTICLES}}}"""
                    )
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
