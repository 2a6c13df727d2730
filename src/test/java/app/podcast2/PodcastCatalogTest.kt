package app.podcast2

import app.coroutine9.AuthQueryRunner
import app.podcast3.RemotePodcastShowsLoader
import app.remoteconfig3.DefaultsConfigService
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpMethod
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The podcast list: the shows that the FetchAllPodcastShows query answers, grouped by category,
 * the categories in the default priority order and each one's shows in title order.
 */
class PodcastCatalogTest {
    @Test
    fun groupsTheServersShowsByCategoryInPriorityOrder() {
        val server = MockWebServer()
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(SHOWS))
        server.start()
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).httpMethod(HttpMethod.Get).build()
        val catalog = PodcastCatalog(DefaultsConfigService(), RemotePodcastShowsLoader(AuthQueryRunner(client)))

        val categories = runBlocking { catalog(PodcastListRequest(isRefreshEvent = false)) }.getOrThrow()
        server.shutdown()

        assertEquals(listOf("Daily and weekly", "The archive"), categories.map { it.category })
        assertEquals(listOf("Babbage", "The Intelligence"), categories[0].podcasts.map { it.title })
        assertEquals("FetchAllPodcastShows", server.takeRequest().requestUrl?.queryParameter("operationName"))
    }

    private companion object {
        fun show(id: String, title: String, category: String) = """{"__typename": "PodcastShow", "id": "$id",
            "title": "$title", "category": "$category", "episodes": {"edges": [{"node": {"publishedDate": "2024-05-01T06:00:00Z"}}]}}"""

        val SHOWS = """{"data": {"findPodcastShows": [${show("s1", "Old times", "THE_ARCHIVE")},
            ${show("s2", "The Intelligence", "DAILY_AND_WEEKLY")}, ${show("s3", "Babbage", "DAILY_AND_WEEKLY")}]}}"""
    }
}
