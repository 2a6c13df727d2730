package com.priraro.liskov.sync

import app.environment.AppEnvironment
import kotlinx.coroutines.Dispatchers
import android.os.Looper
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import com.priraro.lamarr.R
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.sync.worker.EditionPrefetchWorker
import java.time.Duration
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.useOwnWorkManager
import testsupport.storeStartChoices

/**
 * The start's full prefetch: the main activity's start enqueues the chain of prefetch workers
 * (home, podcast shows and the featured podcast, then the article details, then the shows'
 * episodes), which the graph's WorkerFactory makes; each part skips its fetch while its last
 * prefetch is younger than the remote config's update window. The weekly tab asks for the browse
 * editions' prefetch.
 * The edition prefetch worker fetches the latest edition or a given one.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PrefetchWorkersTest {
    private val app = RuntimeEnvironment.getApplication()
    private val graph get() = ViewModelGraph.of(app)!!

    /** The remote config's update window (the cache's validity); the built defaults' is 0. */
    private var window = 0L

    @Before
    fun freshWorkManagerAndConfig() {
        useOwnWorkManager()
        operations.clear()
        graph.single<RemoteConfigSource> {
            object : RemoteConfigSource by RemoteConfigRepository(Dispatchers.Unconfined, DefaultsConfigService(), DefaultsConfigService(), AppEnvironment.LOCALHOST) {
                override fun getLastUpdateMillis() = window
            }
        }
    }

    @Test
    fun theStartPrefetchesTheHomeAndKeepsTheShowsEpisodes() {
        startAndFinishThePrefetch()

        assertTrue(operations.toString(), operations.containsAll(PREFETCHED))
        // The shows' first episodes are kept in the app database, where the download queue finds them.
        val db = graph.get<AppDatabase>().openHelper.readableDatabase
        val kept = db.query("SELECT id, title, initialPodcastId FROM episodes ORDER BY id").use { c ->
            generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getString(1), c.getString(2)) else null }.toList()
        }
        assertEquals(listOf(listOf("e1", "The first rate cut", "s7"), listOf("e2", "Bonds in winter", "s7")), kept)
        // Each part keeps the time of its prefetch.
        val prefs = graph.get<SharedPrefsHelper>()
        for (key in listOf("home", "podcast_shows", "podcast_episodes")) {
            assertTrue(key, prefs.getLong("lastPrefetchTs-$key", 0L) > 0L)
        }
    }

    @Test
    fun aPrefetchInsideTheUpdateWindowIsNotRepeatedButTheShowsAreOffTheCp2Platform() {
        window = TimeUnit.HOURS.toMillis(1)
        val prefs = graph.get<SharedPrefsHelper>()
        val now = System.currentTimeMillis()
        for (key in listOf("home", "podcast_shows", "podcast_episodes")) prefs.putLong(now, "lastPrefetchTs-$key")

        // On the CP2 platform everything is still fresh: nothing is fetched.
        prefs.putString("cp_podcast", "CP2")
        startAndFinishThePrefetch()
        assertEquals(emptyList<String>(), operations.filter { it in PREFETCHED })

        // Off it, the shows are fetched whatever their time; new shows make the episodes stale.
        prefs.putString("cp_podcast", "")
        WorkManager.getInstance(app).pruneWork().result.get()
        operations.clear()
        startAndFinishThePrefetch()
        assertEquals(listOf("FetchAllPodcastShows", "FindPodcastShowEpisodes"), operations.filter { it in PREFETCHED }.distinct())
    }

    /** The weekly tab, as the bottom bar opens it, asks for the prefetch of the editions that its browse list shows. */
    @Test
    fun theWeeklyTabPrefetchesTheBrowseListsEditions() {
        launchInAppGraph(R.id.navigationWeekly, graphId = R.navigation.main_nav_graph)
        var work: WorkInfo? = null
        for (attempt in 0 until 100) {
            work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("BrowseEditionPrefetchWorker").get().firstOrNull()
            if (work?.state?.isFinished == true) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(work.toString(), WorkInfo.State.SUCCEEDED, work?.state)
        assertEquals(listOf("e6", "e5"), work!!.outputData.getStringArray("param-browse-edition-ids")!!.toList())
        assertTrue(operations.contains("SearchEditions"))
        assertTrue(graph.get<SharedPrefsHelper>().getLong("lastPrefetchTs-browse_edition", 0L) > 0L)
    }

    /**
     * The edition prefetch worker, which the graph's WorkerFactory makes (nothing built enqueues
     * it): the latest edition (its tegId from FindLatestEditionId), or the edition it is given.
     */
    @Test
    fun theEditionPrefetchFetchesTheLatestEditionOrTheGivenOne() {
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(OneTimeWorkRequest.Builder(EditionPrefetchWorker::class.java).build()))
        assertEquals(listOf("FindLatestEditionId", "FindEdition t7"), operations.filter { it.startsWith("Find") })

        operations.clear()
        val given = OneTimeWorkRequest.Builder(EditionPrefetchWorker::class.java).setInputData(workDataOf("param-edition-id" to "t6")).build()
        assertEquals(WorkInfo.State.SUCCEEDED, runWork(given))
        assertEquals(listOf("FindEdition t6"), operations.filter { it.startsWith("Find") })
    }

    /** Enqueues [request] and waits for it to finish (at most 10 s); its last state. */
    private fun runWork(request: OneTimeWorkRequest): WorkInfo.State? {
        val workManager = WorkManager.getInstance(app)
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        for (attempt in 0 until 100) {
            state = workManager.getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return state
    }

    /** The app's start, then the main looper and the clock until the prefetch chain has finished (at most 20 s). */
    private fun startAndFinishThePrefetch() {
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        repeat(200) {
            val chain = WorkManager.getInstance(app).getWorkInfosForUniqueWork("FullPrefetchWorker").get()
            if (chain.size == 6 && chain.all { it.state.isFinished }) {
                assertTrue(chain.toString(), chain.all { it.state == WorkInfo.State.SUCCEEDED })
                controller.pause().stop().destroy()
                return
            }
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        error("the prefetch did not finish: ${WorkManager.getInstance(app).getWorkInfosForUniqueWork("FullPrefetchWorker").get()}")
    }

    companion object {
        private val server = MockWebServer()
        private val operations = java.util.concurrent.CopyOnWriteArrayList<String>()

        /** The queries of the home's, the shows' and the episodes' prefetch. */
        private val PREFETCHED = listOf("FindHomepage", "FetchAllPodcastShows", "FindPodcastShowEpisodes")

        private const val HOMEPAGE = """{"data": {"findHomepage": {"__typename": "Homepage", "components": [
            {"__typename": "StandardCollection", "id": "top", "headline": "Top stories", "type": "STANDARD",
             "cta": {"__typename": "Cta", "link": "/top", "text": "More"},
             "items": [{"__typename": "CollectionArticleItem", "type": "ARTICLE", "overrides": null,
               "article": {"__typename": "Article", "id": "a1", "tegId": "a1", "url": "/a1", "headline": "Markets rally",
                 "section": {"tegId": "finance", "name": "Finance"}}}]}]}}}"""

        private const val SHOWS = """{"data": {"findPodcastShows": [{"__typename": "PodcastShow", "id": "s7",
            "title": "Money Talks", "slug": "money-talks", "type": "EPISODIC", "category": "DAILY_AND_WEEKLY",
            "episodes": {"edges": [{"node": {"publishedDate": "2026-12-02T06:00:00Z"}}]}}]}}"""

        private fun episode(id: String, title: String) = """{"node": {"__typename": "PodcastEpisode", "id": "$id",
            "title": "$title", "publishedDate": "2026-12-0${id.last()}T06:00:00Z",
            "audio": {"duration": "", "durationInSeconds": 60, "encoding": "mp3", "url": "https://audio.test/$id.mp3"}}, "cursor": "$id"}"""

        private val EPISODES = """{"data": {"findPodcastShow": {"__typename": "PodcastShow", "id": "s7", "title": "Money Talks",
            "slug": "money-talks", "type": "EPISODIC", "availableSeasons": [],
            "episodes": {"edges": [${episode("e2", "Bonds in winter")}, ${episode("e1", "The first rate cut")}], "totalCount": 2}}}}"""

        private const val EDITIONS = """{"data":{"searchEditions":{"edges":[
            {"node":{"id":"e6","tegId":"t6","editionType":"WEEKLY","region":null,"issueDate":"2026-12-05","headline":"A world in flux",
              "flyTitle":null,"rubric":null,"datePublished":"2026-12-05T00:00:00Z","cover":null}},
            {"node":{"id":"e5","tegId":"t5","editionType":"WEEKLY","region":null,"issueDate":"2026-11-28","headline":"Old friends",
              "flyTitle":null,"rubric":null,"datePublished":"2026-11-28T00:00:00Z","cover":null}}]}}}"""

        // The app's GraphQL client is made with the graph: point the liskov.host setting here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val name = request.requestUrl?.queryParameter("operationName") ?: return MockResponse().setResponseCode(404)
                    val tegId = Regex("\"tegId\":\"(\\w+)\"").find(request.requestUrl?.queryParameter("variables").orEmpty())?.groupValues?.get(1)
                    operations += if (name == "FindEdition") "$name $tegId" else name
                    val body = when (name) {
                        "FindHomepage" -> HOMEPAGE
                        "FetchAllPodcastShows" -> SHOWS
                        "FindPodcastShowEpisodes" -> EPISODES
                        "SearchEditions" -> EDITIONS
                        "FindLatestEditionId" -> """{"data":{"findLatestEdition":{"id":"e7","tegId":"t7"}}}"""
                        "FindEdition" -> """{"data":{"findEdition":null}}"""
                        else -> return MockResponse().setResponseCode(404)
                    }
                    return MockResponse().setHeader("Content-Type", "application/json").setBody(body)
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
