package insider.event

import app.di.viewmodel.ViewModelCreator
import app.di2.ViewModelGraph
import com.airbnb.mvrx.withState
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain

/** The Insider event detail's view model, from the app's graph: it loads its event from the events API by id, else by slug. */
@RunWith(RobolectricTestRunner::class)
class EventDetailViewModelTest {

    private fun viewModel(state: EventDetailUiState): EventDetailViewModel {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        @Suppress("UNCHECKED_CAST")
        val creator = graph.mavericksCreators()[EventDetailViewModel::class.java] as ViewModelCreator<EventDetailViewModel, EventDetailUiState>
        return creator.create(state)
    }

    private fun loaded(state: EventDetailUiState): EventDetailUiState = loaded(viewModel(state))

    private fun loaded(
        viewModel: EventDetailViewModel,
        done: (EventDetailMarker) -> Boolean = { it != InitialEventState },
    ): EventDetailUiState {
        var current = withState(viewModel) { it }
        for (attempt in 0 until 80) {
            if (done(current.eventState)) break
            idleMain(1, 100)
            Thread.sleep(50)
            current = withState(viewModel) { it }
        }
        return current
    }

    @Test
    fun loadsTheEventBySlugWhenItHasNoId() {
        val state = loaded(EventDetailUiState(eventSlug = "inside"))
        assertEquals("Inside the newsroom", (state.eventState as EventSuccess).event.title)
        assertEquals(true, state.isShareEnabled)
    }

    @Test
    fun anEventTheServerLacksIsAnError() {
        val state = loaded(EventDetailUiState(eventId = "gone"))
        assertEquals(ErrorState::class.java, state.eventState.javaClass)
    }

    @Test
    fun retryLoadsAnEventThatFailedToLoad() {
        val viewModel = viewModel(EventDetailUiState(eventId = "later"))
        assertEquals(ErrorState::class.java, loaded(viewModel).eventState.javaClass)
        viewModel.retry()
        assertEquals("Inside the newsroom", (loaded(viewModel) { it is EventSuccess }.eventState as EventSuccess).event.title)
    }

    @Test
    fun shareSendsTheShownEventsLink() {
        val viewModel = viewModel(EventDetailUiState(eventSlug = "inside"))
        loaded(viewModel)
        val sent = mutableListOf<EventUiBase>()
        val collecting = CoroutineScope(Dispatchers.Unconfined).launch { viewModel.uiEvents.collect { sent += it } }
        viewModel.onShareInsiderVideoLink()
        for (attempt in 0 until 40) {
            if (sent.isNotEmpty()) break
            idleMain(1, 100)
            Thread.sleep(50)
        }
        collecting.cancel()
        val share = sent.single() as ShareInsiderEpisodeLink
        assertEquals("Inside the newsroom", share.title)
        assertTrue(share.link, share.link.startsWith("https://example.com/e1"))
    }

    companion object {
        private var laterRequests = 0

        private val server = MockWebServer()

        private const val EVENT = """{"data":
            {"id":"e1","slug":"inside","title":"Inside the newsroom","description":"","broadcastType":"vod","liveStatus":"replay",
             "url":"https://example.com/e1",
             "show":{"id":"sh1","name":"Behind the story","slug":"behind","description":"","cadencePeriod":null,"cadenceTime":null}}}"""

        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when {
                    request.path == "/events/inside" -> MockResponse().setBody(EVENT)
                    // The first request for this event fails, the next ones serve it.
                    request.path == "/events/later" && laterRequests++ > 0 -> MockResponse().setBody(EVENT)
                    else -> MockResponse().setResponseCode(if (request.path == "/events/later") 500 else 404)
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
