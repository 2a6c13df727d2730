package app.tags

import app.coroutine9.AuthQueryRunner
import app.di2.ViewModelGraph
import app.graphql.FindTagArticlesQuery
import app.graphql.Node3
import app.schema.PaginationArguments
import app.schema.PagingType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A topic's articles, as the app's GraphQL client asks the server at the liskov.host setting for
 * them (FindTagArticles, one offset page): the tag's name and its articles' headlines come back.
 */
@RunWith(RobolectricTestRunner::class)
class TagArticlesQueryTest {
    private val server = MockWebServer()

    @Before
    fun startServer() {
        server.enqueue(MockResponse().setBody("""{"data":{"findTag":{"id":"t1","slug":"economy","name":"Economy",
            "description":"About money","articles":{"edges":[{"cursor":"c1","node":{"__typename":"Article","id":"a1",
            "headline":"Prices fall again","section":{"tegId":"s1","name":"Finance"}}}],
            "pageInfo":{"hasNextPage":true,"hasPreviousPage":false,"endCursor":"c1"}}}}}"""))
        server.start()
        System.setProperty("liskov.host", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("liskov.host")
        server.shutdown()
    }

    @Test
    fun aTagsPageGivesItsNameAndArticles() {
        val runner = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AuthQueryRunner>()
        val paging = PaginationArguments(pageSize = Optional.present(16), pageNumber = Optional.present(1),
            pagingType = Optional.present(PagingType.OFFSET))
        val query = FindTagArticlesQuery(Optional.present("t1"), paging, Optional.present(true))
        val tag = runBlocking { runner.executeQuery(query, FetchPolicy.NetworkOnly) }.dataOrThrow().findTag!!

        assertEquals("Economy", tag.name)
        val node = (tag.articles!!.edges.single() as app.graphql.Edge2).node as Node3
        assertEquals("Prices fall again", node.articleTeaserFragment.headline)
        val variables = server.takeRequest().requestUrl!!.queryParameter("variables")!!
        assertTrue(variables, variables.contains("\"tagId\":\"t1\"") && variables.contains("\"pageNumber\":1"))
    }
}
