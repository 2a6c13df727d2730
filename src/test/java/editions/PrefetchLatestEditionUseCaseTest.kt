package editions

import app.di2.ViewModelGraph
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
 * The weekly's latest edition, through the app's graph and GraphQL client: the server names the
 * latest edition's tegId, and the edition asked for under it is the one returned.
 */
@RunWith(RobolectricTestRunner::class)
class PrefetchLatestEditionUseCaseTest {

    @Test
    fun loadsTheEditionTheServerNamesLatest() {
        val useCase = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<PrefetchLatestEditionUseCase>()
        val edition = runBlocking { useCase.fetch() }!!
        assertEquals(listOf("FindLatestEditionId", "FindEdition"), operations)
        assertEquals("The world this week", edition.headline)
        assertEquals("Leaders", (edition.sections!!.single() as app.content2.Section).name)
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()

        private const val LATEST = """{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}"""
        private const val EDITION = """{"data":{"findEdition":{"__typename":"Edition","id":"e7","tegId":"t7",
            "headline":"The world this week","flyTitle":null,"datePublished":"2026-12-12T00:00:00Z","editionType":"WEEKLY",
            "issueDate":"2026-12-12","rubric":null,"region":null,
            "cover":{"__typename":"ImageComponent","sourceId":null,"url":"https://images.test/c.png","altText":null,
              "type":"IMAGE","dateModified":null,"width":null,"height":null,"credit":null},"squareCover":null,
            "sections":[{"id":"s1","tegId":"s1","name":"Leaders","layoutType":"DEFAULT","articles":[]}]}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl ?: return MockResponse().setResponseCode(404)
                    val name = url.queryParameter("operationName").orEmpty()
                    if (name.isNotEmpty()) operations += name
                    return when {
                        name == "FindLatestEditionId" -> MockResponse().setBody(LATEST)
                        // The edition is asked for under the tegId that the latest-edition answer names.
                        name == "FindEdition" && url.queryParameter("variables").orEmpty().contains("\"tegId\":\"t7\"") ->
                            MockResponse().setBody(EDITION)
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
    }
}
