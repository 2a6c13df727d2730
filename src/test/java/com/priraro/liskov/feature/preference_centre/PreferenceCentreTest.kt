package com.priraro.liskov.feature.preference_centre

import app.environment.AppEnvironment
import kotlinx.coroutines.Dispatchers
import account.model.Account
import android.app.Activity
import androidx.navigation.fragment.NavHostFragment
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.core.database.AppDatabase
import com.priraro.liskov.sync.offline.OfflineDataSyncWorker
import app.di2.ViewModelGraph
import app.settings.AccountSource
import app.settings.SessionAccountSource
import app.settings.SettingsEffect
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.feature.settings.SettingsFragment
import domain.NotificationPreferencesRepository
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import kotlinx.coroutines.flow.first
import org.junit.Assert.assertNull
import org.robolectric.Robolectric
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import settings.SettingsEffectHandler
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.resumeComposeFrames
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import testsupport.useOwnWorkManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import testsupport.storeStartChoices

/**
 * The preference centre, opened from the settings (their preference-centre effect, as its row
 * sends it): the reader's followed channels and topics come from the For You service's alert
 * settings and show under their sections, each with its push switch. A signed-out reader is
 * offered an account; a signed-in reader's switch sends the change to the follow service, and one
 * that the service can't take yet is kept and sent by the offline sync.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PreferenceCentreTest {

    /** WorkManager is one per process: each test's application gets its own (a switch schedules the offline sync). */
    @Before
    fun freshWorkManager() {
        useOwnWorkManager()
    }

    @Test
    fun theSettingsOpenItAndTheServedPreferencesShow() {
        val activity = openFromTheSettings()

        val texts = waitFor(activity) { "Economy" in it }
        println("preference centre: texts $texts")
        assertTrue(texts.toString(), "Economy" in texts && "The daily briefing" in texts)
        assertTrue(texts.toString(), activity.getString(R.string.preference_collection_header_title_channels) in texts)
        assertTrue(texts.toString(), activity.getString(R.string.preference_collection_header_title_topics) in texts)
        // Signed out: the create-account banner (its title starts the banner's text).
        val banner = activity.getString(R.string.preference_center_create_account_title)
        assertTrue(texts.toString(), texts.any { it.startsWith(banner) })
    }

    @Test
    fun aSignedInReadersSwitchSendsTheChange() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        (graph.get(AccountSource::class.java) as SessionAccountSource).signIn(
            Account("a1", "subscriber", "c1", null, "b2c", "reader@example.com", true, Long.MAX_VALUE,
                null, null, null, null, null, null, null, refreshToken = "r", idToken = "i")
        )
        val activity = openFromTheSettings()
        val texts = waitFor(activity) { "Economy" in it }
        val banner = activity.getString(R.string.preference_center_create_account_title)
        assertTrue(texts.toString(), texts.none { it.startsWith(banner) })

        // Economy's push notifications are on: its switch turns them off at the follow service.
        assertTrue(clickLabel(activity.window.decorView, "Economy"))
        var sent: String? = null
        for (attempt in 0 until 100) {
            sent = follows.poll(100, TimeUnit.MILLISECONDS)
            if (sent != null) break
            idleMain(1, 100)
        }
        assertEquals("""{"id":"t1","type":"topic","notification_preferences":{"push":{"enabled":false}}}""", sent)
    }

    @Test
    fun aSignedOutReadersCreateAccountLinkOffersTheSignIn() {
        val activity = openFromTheSettings()
        waitFor(activity) { "Economy" in it }
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        fun nodes() = windowSemanticsNodes()
        fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

        // The create-account banner's link asks for the sign-in sheet of the preference centre.
        val banner = activity.getString(R.string.preference_center_create_account_title)
        val text = nodes().first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.startsWith(banner) } }
        text.children.first { SemanticsActions.OnClick in it.config }.click()
        val title = activity.getString(R.string.preference_centre_cross_title)
        for (attempt in 0 until 50) {
            if (nodes().any { title in textsUnder(it) }) break
            idleMain(1, 100)
        }
        assertTrue(nodes().flatMap(::textsUnder).toString(), nodes().any { title in textsUnder(it) })

        // Its button opens the sign-in page, to create an account.
        val signIn = activity.getString(R.string.follow_topic_cross_cta)
        nodes().first { SemanticsActions.OnClick in it.config && signIn in textsUnder(it) }.click()
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationAuthWebViewScreen) break
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationAuthWebViewScreen, host.navController.currentDestination?.id)
        assertEquals(true, host.navController.currentBackStackEntry?.arguments?.getBoolean("create_account"))
    }

    @Test
    fun aSwitchTheServiceCantTakeIsKeptAndSentByTheOfflineSync() {
        // The remote config answers [on].
        val on = java.util.concurrent.CopyOnWriteArraySet<RemoteConfigKey>()
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        graph.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key in on || default
                // A delegated reader would answer from the delegate's own getBoolean.
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
        (graph.get(AccountSource::class.java) as SessionAccountSource).signIn(
            Account("a1", "subscriber", "c1", null, "b2c", "reader@example.com", true, Long.MAX_VALUE,
                null, null, null, null, null, null, null, refreshToken = "r", idToken = "i")
        )
        follows.clear()
        followCode = 503
        try {
            val activity = openFromTheSettings()
            waitFor(activity) { "Economy" in it }
            val change = """{"id":"t1","type":"topic","notification_preferences":{"push":{"enabled":false}}}"""

            // The service is down: the change is kept, and the offline sync is asked for on a network.
            assertTrue(clickLabel(activity.window.decorView, "Economy"))
            assertEquals(change, sentFollow())
            val db = graph.get<AppDatabase>().openHelper.writableDatabase
            fun kept() = db.query("SELECT id, changed_push_notif_enabled, retry_count FROM notification_preferences_override").use { c ->
                generateSequence { if (c.moveToNext()) listOf(c.getString(0), c.getInt(1), c.getInt(2)) else null }.toList()
            }
            for (attempt in 0 until 50) { if (kept().isNotEmpty()) break; idleMain(1, 100) }
            assertEquals(listOf(listOf("t1", 0, 0)), kept())
            fun work() = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("offline-sync-worker").get()
            for (attempt in 0 until 50) { if (work().isNotEmpty()) break; idleMain(1, 100) }
            val work = work()
            assertEquals(work.toString(), 1, work.size)
            assertEquals(NetworkType.CONNECTED, work.single().constraints.requiredNetworkType)

            // With the preference centre's flag on, the sync sends it: still down, it counts an
            // attempt; taken, it is gone.
            on.add(RemoteConfigKey.PREFERENCE_CENTRE_V1_ENABLED)
            follows.clear()
            assertEquals(WorkInfo.State.SUCCEEDED, runWork(OneTimeWorkRequest.Builder(OfflineDataSyncWorker::class.java).build()))
            assertEquals(change, sentFollow())
            assertEquals(listOf(listOf("t1", 0, 1)), kept())
            followCode = 200
            assertEquals(WorkInfo.State.SUCCEEDED, runWork(OneTimeWorkRequest.Builder(OfflineDataSyncWorker::class.java).build()))
            assertEquals(change, sentFollow())
            assertEquals(emptyList<Any>(), kept())
        } finally {
            followCode = 200
        }
    }

    @Test
    fun aChangeTheSyncGivesUpShowsASnackbarOnTheMainScreen() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        (graph.get(AccountSource::class.java) as SessionAccountSource).signIn(
            Account("a1", "subscriber", "c1", null, "b2c", "reader@example.com", true, Long.MAX_VALUE,
                null, null, null, null, null, null, null, refreshToken = "r", idToken = "i")
        )
        val repository = graph.get<NotificationPreferencesRepository>()
        followCode = 503
        try {
            resumeComposeFrames()
            storeStartChoices()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idleMain()
            val message = main.getString(R.string.snackbar_preference_center_error)
            fun texts(view: View = main.window.decorView): List<String> = when (view) {
                is TextView -> listOf(view.text.toString())
                is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
                else -> emptyList()
            }
            // The service is down: the change is kept; the offline sync's first two tries count
            // attempts, its third gives the change up.
            runBlocking { repository.observe().first(); repository.update("t1", false) }
            repeat(2) { runBlocking { repository.sendPendingChanges() }; idleMain() }
            assertTrue(texts().toString(), message !in texts())
            runBlocking { repository.sendPendingChanges() }
            for (attempt in 0 until 50) { if (message in texts()) break; idleMain(1, 100) }
            assertTrue(texts().toString(), message in texts())
            // A snackbar, not the dialog fragment.
            assertNull(main.supportFragmentManager.findFragmentByTag("Dialog"))
        } finally {
            followCode = 200
        }
    }

    /** The next body sent to the follow service (null after 10 s). */
    private fun sentFollow(): String? {
        for (attempt in 0 until 100) {
            follows.poll(100, TimeUnit.MILLISECONDS)?.let { return it }
            idleMain(1, 100)
        }
        return null
    }

    /** Enqueues [request] and waits for it to finish; its last state. */
    private fun runWork(request: OneTimeWorkRequest): WorkInfo.State {
        val workManager = WorkManager.getInstance(RuntimeEnvironment.getApplication())
        workManager.enqueue(request)
        var state: WorkInfo.State? = null
        repeat(100) {
            state = workManager.getWorkInfoById(request.id).get()?.state
            if (state?.isFinished == true) return state!!
            idleMain(1, 100)
        }
        return state!!
    }

    /** The settings, then their preference-centre effect, as the settings' row sends it. */
    private fun openFromTheSettings(): Activity {
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        val settings = host.childFragmentManager.fragments.first { it is SettingsFragment } as SettingsFragment
        runBlocking { SettingsEffectHandler(settings).emit(SettingsEffect.OpenPrivacyPolicy) }
        idleMain()
        assertEquals(R.id.navigationBravoVel, host.navController.currentDestination?.id)
        return activity
    }

    /** The texts on screen once [done] holds for them (or after 10 s). */
    private fun waitFor(activity: Activity, done: (List<String>) -> Boolean): List<String> {
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 100) {
            if (done(texts)) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        return texts
    }

    companion object {
        private val server = MockWebServer()
        private val follows = LinkedBlockingQueue<String>()
        /** What the follow service answers. */
        @Volatile private var followCode = 200

        private fun item(id: String, name: String, description: String, push: Boolean) =
            """{"id":"$id","slug":"$id","name":"$name","description":"$description","enabled":true,
                "created_at":"2026-01-01","updated_at":null,
                "notification_preferences":{"push":{"enabled":$push},"email":{"enabled":false}}}"""

        // The app's server is read when the graph first makes its clients: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    val path = request.path.orEmpty()
                    if (request.method == "PUT" && path == "/eco/user/all/follow/api/v1/items") {
                        follows.add(request.body.readUtf8())
                        return MockResponse().setResponseCode(followCode)
                    }
                    if (path.endsWith("/bff/api/v1/alerts/manage")) {
                        return MockResponse().setHeader("Content-Type", "application/json").setBody(
                            """{"data":{"email_schedule":null,
                                "followed_channels":[${item("c1", "The daily briefing", "<b>Every morning</b>", true)}],
                                "followed_topics":[${item("t1", "Economy", "Money matters", true)}],
                                "followed_insider_shows":null}}"""
                        )
                    }
                    return MockResponse().setResponseCode(404)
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
