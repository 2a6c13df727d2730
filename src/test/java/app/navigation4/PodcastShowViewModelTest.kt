package app.navigation4

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.AsyncPagingDataDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListUpdateCallback
import app.podcast.ui.EpisodeUiModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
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
import testsupport.AppGraphActivity
import testsupport.idleMain

/**
 * The show page's view model, made by the app's graph with the argument that the podcasts tab
 * passes (the show's slug), loads the show for its header and the first page of its episodes from
 * the FindPodcastShowEpisodes query, newest first for an episodic show.
 */
@RunWith(RobolectricTestRunner::class)
class PodcastShowViewModelTest {

    @Test
    fun loadsTheShowAndItsFirstPageOfEpisodes() {
        val intent = Intent().putExtra("param_podcast_slug", "money-talks")
        val activity = Robolectric.buildActivity(AppGraphActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[PodcastShowViewModel::class.java]

        val differ = AsyncPagingDataDiffer(SAME_EPISODE, NO_UPDATES)
        activity.lifecycleScope.launch { viewModel.episodes.collectLatest { flow -> flow.collectLatest { differ.submitData(it) } } }
        for (attempt in 0 until 100) {
            if (viewModel.state.value.podcastHeader?.title == "Money Talks" && differ.itemCount > 0) break
            Thread.sleep(100)
            idleMain(1, 100)
        }

        assertEquals("Money Talks", viewModel.state.value.podcastHeader?.title)
        assertEquals(false, viewModel.state.value.isInitialLoading)
        assertEquals(listOf("Bonds in winter", "The first rate cut"), differ.snapshot().items.map { it.title })
        assertEquals(listOf("25:00", "1:30"), differ.snapshot().items.map { it.audioDurationFormatted })
        assertEquals(listOf("money-talks", "DESCENDING"), listOf(slugs.last(), orders.last()))
    }

    companion object {
        private val server = MockWebServer()
        private val slugs = java.util.concurrent.CopyOnWriteArrayList<String>()
        private val orders = java.util.concurrent.CopyOnWriteArrayList<String>()

        private val SAME_EPISODE = object : DiffUtil.ItemCallback<EpisodeUiModel>() {
            override fun areItemsTheSame(oldItem: EpisodeUiModel, newItem: EpisodeUiModel) = oldItem.episodeId == newItem.episodeId
            override fun areContentsTheSame(oldItem: EpisodeUiModel, newItem: EpisodeUiModel) = oldItem == newItem
        }
        private val NO_UPDATES = object : ListUpdateCallback {
            override fun onInserted(position: Int, count: Int) {}
            override fun onRemoved(position: Int, count: Int) {}
            override fun onMoved(fromPosition: Int, toPosition: Int) {}
            override fun onChanged(position: Int, count: Int, payload: Any?) {}
        }

        private fun episode(id: String, title: String, seconds: Int) = """{"node": {"__typename": "PodcastEpisode", "id": "$id",
            "title": "$title", "publishedDate": "2026-12-0${id.last()}T06:00:00Z",
            "audio": {"duration": "", "durationInSeconds": $seconds, "encoding": "mp3", "url": "https://audio.test/$id.mp3"}}, "cursor": "$id"}"""

        private val SHOW = """{"data": {"findPodcastShow": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks",
            "slug": "money-talks", "description": "Markets and money", "type": "EPISODIC", "availableSeasons": [],
            "episodes": {"edges": [${episode("e2", "Bonds in winter", 1500)}, ${episode("e1", "The first rate cut", 90)}], "totalCount": 2}}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val url = request.requestUrl
                    if (url?.queryParameter("operationName") != "FindPodcastShowEpisodes") return MockResponse().setResponseCode(404)
                    val variables = url.queryParameter("variables").orEmpty()
                    Regex("\"slug\":\"([^\"]*)\"").find(variables)?.let { slugs += it.groupValues[1] }
                    Regex("\"orderDirection\":\"([^\"]*)\"").find(variables)?.let { orders += it.groupValues[1] }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(SHOW)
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
