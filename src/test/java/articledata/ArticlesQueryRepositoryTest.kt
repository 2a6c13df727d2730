package articledata

import app.di2.ViewModelGraph
import com.priraro.liskov.core.model.articlebody.part.TextBodyPart
import kotlinx.coroutines.runBlocking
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

/**
 * The article screen's source, as the app's graph binds it, runs the articles query on the GraphQL
 * server at the liskov.host setting and reads the article's headline and paragraphs from the answer.
 */
@RunWith(RobolectricTestRunner::class)
class ArticlesQueryRepositoryTest {

    private fun repository() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<ArticleRepository>()

    @Test
    fun loadsTheArticleByItsId() {
        val article = runBlocking { repository().getArticle("b2") }
        assertEquals("Headline of b2", article.getTitle())
        assertEquals("[First paragraph of b2.]", article.articleDetailData.body.map { (it as TextBodyPart).textParts.single().text }.toString())
    }

    @Test
    fun aDeepLinksArticleIsAskedForByItsAddress() {
        val article = runBlocking { repository().getArticle("", "https://news.test/x9") }
        assertEquals("Headline of https://news.test/x9", article.getTitle())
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
                    return MockResponse().setBody(answer(id))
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
