package app.tags

import app.coroutine9.AuthQueryRunner
import app.di2.ViewModelGraph
import app.graphql.Edge2
import app.graphql.FindTagArticlesQuery
import app.graphql.FindTagQuery
import app.graphql.Node3
import app.graphql.SearchEditionsEdge
import app.schema.PaginationArguments
import app.schema.PagingType
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.cache.normalized.FetchPolicy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A topic's queries, as the app's GraphQL client sends them to the server at the liskov.host
 * setting: the topic page (FindTag, by slug) and a page of its articles (FindTagArticles, by id).
 */
@RunWith(RobolectricTestRunner::class)
class TagArticlesQueryTest {
    private val server = MockWebServer()
    private val article = """{"__typename":"Article","id":"a1","headline":"Prices fall again","section":{"tegId":"s1","name":"Finance"}}"""
    private val articles = """"articles":{"edges":[{"cursor":"c1","node":$article}],"pageInfo":{"hasNextPage":true,"hasPreviousPage":false,"endCursor":"c1"}}"""

    @Before
    fun startServer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val richTopic = """"url":"/economy","richTopic":{"id":"r1","sourceId":"s","seo":{"description":"d","title":"Economy news"},
                    "brand":"NEWS","identity":null,"reverseChron":false,"teaserPrefix":"NONE","components":[{"__typename":
                    "StandardCollection","id":"c1","headline":"Key reads","type":"STANDARD","cta":{"__typename":"Cta","link":"/k",
                    "text":"More"},"items":[{"__typename":"CollectionArticleItem","type":"ARTICLE","article":$article,"overrides":null}]}],
                    "introduction":[{"__typename":"AnnotatedText","text":"Money matters.","textJson":null}]},"""
                val page = request.requestUrl!!.queryParameter("operationName") == "FindTag"
                return MockResponse().setBody("""{"data":{"findTag":{"id":"t1","slug":"economy","name":"Economy",
                    "description":"About money",${if (page) richTopic else ""}$articles}}}""")
            }
        }
        server.start()
        System.setProperty("liskov.host", server.url("/").toString())
    }

    @After
    fun stopServer() {
        System.clearProperty("liskov.host")
        server.shutdown()
    }

    private val runner get() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<AuthQueryRunner>()
    private val paging = PaginationArguments(pageSize = Optional.present(16), pageNumber = Optional.present(1),
        pagingType = Optional.present(PagingType.OFFSET))

    @Test
    fun aTagsPageGivesItsNameAndArticles() {
        val query = FindTagArticlesQuery(Optional.present("t1"), paging, Optional.present(true))
        val tag = runBlocking { runner.executeQuery(query, FetchPolicy.NetworkOnly) }.dataOrThrow().findTag!!

        assertEquals("Economy", tag.name)
        val node = (tag.articles!!.edges.single() as Edge2).node as Node3
        assertEquals("Prices fall again", node.articleTeaserFragment.headline)
        val variables = server.takeRequest().requestUrl!!.queryParameter("variables")!!
        assertTrue(variables, variables.contains("\"tagId\":\"t1\"") && variables.contains("\"pageNumber\":1"))
    }

    @Test
    fun aTopicPageFoundBySlugGivesItsTitleIntroductionCollectionsAndArticles() {
        val query = FindTagQuery(slug = Optional.present("economy"), pagingInfo = paging, includeImageCredits = Optional.Present(true))
        val tag = runBlocking { runner.executeQuery(query, FetchPolicy.NetworkOnly) }.dataOrThrow().findTag!!

        assertEquals("Economy", tag.name)
        assertEquals("Economy news", tag.richTopic!!.seo.title)
        assertEquals("Money matters.", tag.richTopic!!.introduction!!.single()!!.annotatedTextFragment.text)
        val component = tag.richTopic!!.components.single()!!.collectionComponentFragment
        assertEquals("Key reads", component.headline)
        val item = component.onStandardCollection!!.items.single().collectionItemFragment.onCollectionArticleItem!!
        assertEquals("Prices fall again", item.article.articleTeaserFragment.headline)
        assertEquals("Prices fall again", (tag.articles!!.edges.single() as SearchEditionsEdge).node!!.articleTeaserFragment.headline)
        val variables = server.takeRequest().requestUrl!!.queryParameter("variables")!!
        assertTrue(variables, variables.contains("\"slug\":\"economy\"") && !variables.contains("tagId"))
    }
}
