package app.podcast3

import app.coroutine9.AuthQueryRunner
import app.podcast2.BySlug
import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.http.HttpMethod
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * A podcast show by its slug, and a page of one season of its episodes, from the
 * FindPodcastShowEpisodes query: a serial show's episodes are asked for oldest first.
 */
class RemotePodcastShowLoaderTest {
    @Test
    fun loadsTheShowBySlugAndOneSeasonOfItsEpisodes() {
        val server = MockWebServer()
        repeat(2) { server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(SHOW)) }
        server.start()
        val client = ApolloClient.Builder().serverUrl(server.url("/graphql").toString()).httpMethod(HttpMethod.Get).build()
        val loader = RemotePodcastShowLoader(AuthQueryRunner(client))

        val show = runBlocking { loader.getPodcast(BySlug("money-talks", false)) }.getOrThrow()
        val episodes = runBlocking { loader.fetchShowEpisodes(show.id, show.slug, show.podcastType, 1, 20, 2) }.getOrThrow()
        server.shutdown()

        assertEquals("Money Talks", show.title)
        assertEquals(listOf(1, 2), show.availableSeasons.map { it.toInt() })
        assertEquals(listOf("The first rate cut", "Bonds in winter"), episodes.map { it.title })
        assertEquals(listOf(90_000L, 1_500_000L), episodes.map { it.audio?.duration })
        assertEquals("a1", episodes[0].articleId)
        server.takeRequest()
        val variables = server.takeRequest().requestUrl?.queryParameter("variables").orEmpty()
        assertTrue(variables, variables.contains("\"slug\":\"money-talks\""))
        assertTrue(variables, variables.contains("\"season\":2"))
        assertTrue(variables, variables.contains("\"orderDirection\":\"ASCENDING\""))
    }

    private companion object {
        fun episode(id: String, title: String, seconds: Int, article: String?) = """{"__typename": "PodcastEpisode", "id": "$id",
            "title": "$title", "season": 2, "audio": {"duration": "", "durationInSeconds": $seconds, "encoding": "mp3", "url": "https://audio.test/$id.mp3"},
            "articles": {"edges": [${if (article == null) "" else """{"node": {"tegId": "$article"}}"""}]}}"""

        val SHOW = """{"data": {"findPodcastShow": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks", "slug": "money-talks",
            "type": "SERIAL", "availableSeasons": [2, 1], "episodes": {"edges": [{"node": ${episode("e1", "The first rate cut", 90, "a1")}, "cursor": "1"},
            {"node": ${episode("e2", "Bonds in winter", 1500, null)}, "cursor": "2"}], "totalCount": 2}}}}"""
    }
}
