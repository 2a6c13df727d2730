package foryou.topics.compose

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.activity.compose.setContent
import app.di2.ViewModelGraph
import app.flow5.FollowRepository
import app.follow.api.FollowType
import kotlinx.coroutines.runBlocking
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import app.foryou2.ForYouViewModel
import app.foryou2.Success
import app.identity.YourTopicsUICollection
import app.ui.theme.LiskovTheme
import mainscreen.BaseMainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import compose.provider.SnackbarProvider
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.resumeComposeFrames
import testsupport.screenTexts
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * For You's topics tab as ForYouScreen shows it (ForYouTopicsComposableScreenRoute, its view
 * models made by the app's graph): a reader who follows no topic gets the topic picker over the
 * served topics; a topic picked and Get started follows it at the follow service and stores the
 * follow in the follow table.
 */
@RunWith(RobolectricTestRunner::class)
class ForYouTopicsRouteTest {
    class HostActivity : BaseMainActivity()

    private fun openRoute(): HostActivity {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        val navController = NavController(activity)
        activity.setContent {
            LiskovTheme { SnackbarProvider { ForYouTopicsComposableScreenRoute(navController, {}) } }
        }
        return activity
    }

    @Test
    fun theServedTopicsShowAndThePickedOneIsFollowed() {
        myTopics = { """{"data":[],"meta":null}""" }
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val view = openRoute().window.decorView
        assertTrue(waitFor { "Climate" in screenTexts(view) })
        assertTrue(screenTexts(view).toString(), "Markets" in screenTexts(view))

        assertTrue(clickLabel(view, "Climate"))
        assertTrue(waitFor { "Get started" in screenTexts(view) })
        assertTrue(clickLabel(view, "Get started"))
        val follow = followRequests.poll(10, TimeUnit.SECONDS)
        assertEquals("""[{"id":"t1","type":"topic","action":"follow"}]""", follow)
        val follows = ViewModelGraph.of(app)!!.get<FollowRepository>()
        assertTrue(waitFor { runBlocking { follows.loadFollowsOfType(FollowType.TOPIC) }.any { it.id == "t1" && it.sampled } })
    }

    @Test
    fun theNextPageOfTheReadersTopicsLoadsAtTheListsEnd() {
        myTopics = { cursor -> if (cursor == null) topicsPage("t1", "Climate", "c2") else topicsPage("t2", "Markets", null) }
        val activity = openRoute()
        val viewModel = ViewModelProvider(activity)[ForYouViewModel::class.java]
        val titles = { (viewModel.state.value.collectionsState as? Success)?.collections?.map { (it as YourTopicsUICollection).title } }
        assertTrue(waitFor { titles() == listOf("Climate", "Markets") })
        assertTrue(screenTexts(activity.window.decorView).toString(), "Your topics" in screenTexts(activity.window.decorView))
    }

    /** Runs the main looper until [found] (at most 8 s of real time). */
    private fun waitFor(found: () -> Boolean): Boolean {
        repeat(80) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }

    companion object {
        private val server = MockWebServer()
        private val followRequests = LinkedBlockingQueue<String>()

        /** The reader's topics served for a page's cursor (null: the first page). */
        @Volatile private var myTopics: (String?) -> String = { """{"data":[],"meta":null}""" }

        private fun topicsPage(id: String, name: String, next: String?) =
            """{"data":[{"id":"$id","type":"topic","row_type":"TOPIC","name":"$name","slug":"$id","articles":[]}],
            "meta":{"item":{"current_total":1,"overall_total":2},"page":{"cursor":${next?.let { "\"$it\"" } ?: "null"}}}}"""

        private const val ALL_TOPICS = """{"data":{
            "editors_pick":{"id":"ep","name":"Editor's picks","slug":"picks","tags":[{"id":"t1","name":"Climate","slug":"climate"}]},
            "following":{"id":"f","name":"Following","slug":"following","tags":[]},
            "all_topics":[{"id":"g1","name":"Economy","slug":"economy","tags":[{"id":"t2","name":"Markets","slug":"markets"}]}]},
            "meta":null}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                    "/eco/user/all/bff/api/v1/topics/my" -> MockResponse().setBody(myTopics(request.requestUrl?.queryParameter("cursor")))
                    "/eco/user/all/bff/api/v1/topics/all" -> MockResponse().setBody(ALL_TOPICS)
                    "/eco/user/all/follow/api/v1/items/bulk-action" -> {
                        followRequests.add(request.body.readUtf8())
                        MockResponse().setResponseCode(204)
                    }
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
