package app.foryou2

import androidx.lifecycle.ViewModelProvider
import app.di2.ViewModelGraph
import app.identity.YourTopicsUICollection
import app.topics.ForYouTopicUseCases
import kotlinx.coroutines.runBlocking
import mainscreen.BaseMainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.idleMain

/**
 * The For You topics tab's view model, made by the app's graph: the reader's topics load from the
 * For You service as collections, and on the tab's resume the topics' articles are the
 * followed-topics articles tagged with one of them.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouTopicsLoadTest {
    class HostActivity : BaseMainActivity()

    @Test
    fun theReadersTopicsAndTheirArticlesLoad() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[ForYouViewModel::class.java]
        awaitState(viewModel) { it.collectionsState is Success }
        // The tab shown again (its resume) fetches the articles of the topics loaded.
        viewModel.dispatchAction(ForYouAction.Resumed)
        val state = awaitState(viewModel) { it.articles.isNotEmpty() }
        val collections = (state.collectionsState as Success).collections.map { it as YourTopicsUICollection }
        assertEquals(listOf("Climate"), collections.map { it.title })
        assertEquals(listOf("Glaciers retreat faster"), collections.single().collectionTeaser.itemIds.map { it.title })
        assertEquals(listOf("Glaciers retreat faster"), state.articles.map { it.title })
    }

    @Test
    fun aFailedTopicsSyncKeepsTheLoadedTopics() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).create().get()
        val viewModel = ViewModelProvider(activity)[ForYouViewModel::class.java]
        awaitState(viewModel) { it.collectionsState is Success }
        myTopicsFail = true
        try {
            runBlocking { ViewModelGraph.of(activity.application)!!.get<ForYouTopicUseCases>().syncTopics() }
        } finally {
            myTopicsFail = false
        }
        idleMain(1, 100)
        val collections = (viewModel.state.value.collectionsState as Success).collections.map { it as YourTopicsUICollection }
        assertEquals(listOf("Climate"), collections.map { it.title })
    }

    /** Lets the main looper and the view model's work run until [done] holds, for up to 8 s; returns the state. */
    private fun awaitState(viewModel: ForYouViewModel, done: (ForYouTopicsUiState) -> Boolean): ForYouTopicsUiState {
        var state = viewModel.state.value
        for (attempt in 0 until 80) {
            if (done(state)) break
            Thread.sleep(100)
            idleMain(1, 100)
            state = viewModel.state.value
        }
        return state
    }

    companion object {
        private val server = MockWebServer()

        @Volatile private var myTopicsFail = false

        private const val MY_TOPICS = """{"data":[{"id":"t1","type":"topic","row_type":"TOPIC","name":"Climate","slug":"climate",
            "tags":[{"id":"t1","name":"Climate","slug":"climate"}],
            "articles":[{"id":"/content/a1","headline":"Glaciers retreat faster"}]}],"meta":null}"""

        private const val FOLLOWED_ARTICLES = """{"data":{"articles":[
            {"id":"/content/a1","headline":"Glaciers retreat faster","tags":[{"id":"t1","name":"Climate","slug":"climate","description":""}]},
            {"id":"/content/a2","headline":"Rates held","tags":[{"id":"t9","name":"Markets","slug":"markets","description":""}]}]}}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                    "/eco/user/all/bff/api/v1/topics/my" ->
                        if (myTopicsFail) MockResponse().setResponseCode(500) else MockResponse().setBody(MY_TOPICS)
                    "/eco/user/all/bff/api/v1/topics/followed/articles" -> MockResponse().setBody(FOLLOWED_ARTICLES)
                    else -> MockResponse().setResponseCode(404)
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
