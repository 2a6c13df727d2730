package cymedex

import app.di.viewmodel.ViewModelCreator
import app.di2.ViewModelGraph
import app.event.EventLiveStatus
import com.airbnb.mvrx.withState
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import app.event.EventType
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain

/** The Insider hub, from the graph's view model: its retry loads the events of the events API's Insider feed. */
@RunWith(RobolectricTestRunner::class)
class CymeDexViewModelTest {

    @Test
    fun retryLoadsTheInsiderFeedsEvents() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        @Suppress("UNCHECKED_CAST")
        val creator = graph.mavericksCreators()[CymeDexViewModel::class.java] as ViewModelCreator<CymeDexViewModel, CymeDexUiState>
        val viewModel = creator.create(CymeDexUiState())

        viewModel.reloadCymeDex()
        var state = withState(viewModel) { it }
        for (attempt in 0 until 80) {
            if (state.events.isNotEmpty() || state.isError) break
            idleMain(1, 100)
            Thread.sleep(50)
            state = withState(viewModel) { it }
        }
        assertEquals(false, state.isError)
        assertEquals(listOf("Inside the newsroom", "Markets live"), state.events.map { it.title })
        assertEquals(listOf(EventLiveStatus.REPLAY, EventLiveStatus.UPCOMING), state.events.map { it.liveStatus })
        assertEquals("Behind the story", state.events.first().show.name)
        // The hub's page reads the feed's sections: the featured one first, then the shows.
        val sections = (state.sectionsState as SuccessState).sections
        assertEquals(listOf(EventType.FEATURED to "Inside the newsroom", EventType.SHOW to "Markets live"), sections.map { it.type to it.events.single().title })
        assertEquals("Markets", sections[1].nameOriginal)
    }

    companion object {
        private val server = MockWebServer()

        private const val FEED = """{"data":[
            {"id":"s1","type":"featured","name":null,"slug":null,"coverUrl":null,"logo":null,"description":null,
             "cadencePeriod":null,"cadenceTime":null,"events":[
              {"id":"e1","slug":"inside","title":"Inside the newsroom","description":"","broadcastType":"vod","liveStatus":"replay",
               "show":{"id":"sh1","name":"Behind the story","slug":"behind","description":"","cadencePeriod":null,"cadenceTime":null}}]},
            {"id":"s2","type":"show","name":"Markets","slug":"markets","coverUrl":null,"logo":null,"description":null,
             "cadencePeriod":null,"cadenceTime":null,"events":[
              {"id":"e2","slug":"markets-live","title":"Markets live","description":"","broadcastType":"live","liveStatus":"upcoming"}]}]}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) =
                    if (request.path == "/events/insider") MockResponse().setBody(FEED) else MockResponse().setResponseCode(404)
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
