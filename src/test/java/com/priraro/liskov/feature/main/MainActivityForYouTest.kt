package com.priraro.liskov.feature.main

import android.os.Looper
import android.os.SystemClock
import android.view.KeyEvent
import android.view.MotionEvent
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.bookmark.usecase.BookmarksUseCases
import app.content.DataStoreRepository
import app.content.PreferenceKeys
import app.di2.ViewModelGraph
import app.dispatch19.HomeNavViewModel
import bookmarkutils.previewArticleTeasers
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.priraro.lamarr.R
import com.priraro.liskov.core.model.article.SymeZaData
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.cancelEarlierTestsRecomposers
import testsupport.clickLabel
import testsupport.fragmentNames
import testsupport.idleMain
import testsupport.storeStartChoices
import testsupport.screenTexts
import testsupport.waitFor
import testsupport.windowSemanticsNodes
import java.time.Duration
import testsupport.write

/**
 * For You as a reader reaches it from the main activity's bottom bar: the followed topics' sections
 * show and open (system back returns from a topic to For You), a saved article opens from the
 * Saved tab, and the tab's badge follows the badging config and the stored times, and goes once the
 * tab is opened.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainActivityForYouTest {

    @Test
    fun theFollowedTopicsSectionsShowAndOpenAndSystemBackReturns() {
        val activity = launchForYou()
        val view = activity.window.decorView
        assertTrue(screenTexts(view).toString(), waitFor { "Climate" in screenTexts(view) && "Markets rally" in screenTexts(view) })

        // The section's header (which takes taps through its gesture detector, where it is drawn)
        // opens the topic.
        val header = windowSemanticsNodes().last { it.config.getOrNull(SemanticsProperties.Text)?.any { text -> text.text == "Climate" } == true }
        val center = header.boundsInWindow.center
        val time = SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * action, action, center.x, center.y, 0))
        }
        assertTrue(waitFor { tabs(activity).currentDestination?.id == R.id.navigationTopic })
        assertEquals("t1", tabs(activity).currentBackStackEntry?.arguments?.getString("content_id"))
        // System back (the back key) returns to For You.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) {
            activity.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        }
        assertTrue(waitFor { tabs(activity).currentDestination?.id == R.id.navigationForYou })

        // Its teaser opens the article.
        assertTrue(waitFor { clickLabel(view, "Markets rally") })
        assertTrue(waitFor { tabs(activity).currentDestination?.id == R.id.navigationArticleDetail })
        val opened = tabs(activity).currentBackStackEntry?.arguments?.get("param_article_load_data") as SymeZaData
        assertEquals("/content/a1", opened.articleId)
    }

    @Test
    fun aSavedArticleOpensFromForYou() {
        val teaser = previewArticleTeasers().first()
        runBlocking { ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<BookmarksUseCases>().toggleBookmark(teaser) }
        val activity = launchForYou()
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.saved)) })
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, teaser.title) })
        assertTrue(waitFor { tabs(activity).currentDestination?.id == R.id.navigationArticleDetail })
        val opened = tabs(activity).currentBackStackEntry?.arguments?.get("param_article_load_data") as SymeZaData
        assertEquals(teaser.id, opened.articleId)
    }

    @Test
    fun theBadgeFollowsTheConfigAndStoredTimesAndGoesWhenTheTabOpens() {
        val app = RuntimeEnvironment.getApplication()
        val store = DataStoreRepository(app)
        write { listOf(PreferenceKeys.forYouTopicsTabLastVisitTs, PreferenceKeys.forYouTopicsHasNewArticles, PreferenceKeys.forYouBadgeLastDismissalTs).forEach { store.remove(it) } }
        val forYou = app.getString(R.string.for_you)

        // With the config's label and dot off, a reader who never opened For You sees no label.
        setBadgingConfig("""{"enableNewLabel":false,"enableRedDot":false}""")
        var activity = launch()
        assertTrue(waitFor { forYou in screenTexts(activity.window.decorView) })
        idleMain()
        assertEquals(null, ViewModelProvider(activity)[HomeNavViewModel::class.java].state.value.badgedNavigationBarLabels[forYou])
        assertTrue("New" !in screenTexts(activity.window.decorView))

        // With them on, the next start shows its "new" label.
        setBadgingConfig("""{"enableNewLabel":true,"enableRedDot":true}""")
        activity = launch()
        val view = activity.window.decorView
        val bar = ViewModelProvider(activity)[HomeNavViewModel::class.java]
        fun badge() = bar.state.value.badgedNavigationBarLabels[forYou]
        assertTrue(waitFor { badge() == "New" && "New" in screenTexts(view) })
        assertTrue(clickLabel(view, forYou))
        assertTrue(waitFor { badge() == null })

        // New articles in the topics: no dot while the badge was dismissed within the config's 24
        // hours (its default), a dot once that was longer ago.
        write { store.put(PreferenceKeys.forYouTopicsHasNewArticles, true) }
        idleMain()
        assertEquals(null, badge())
        write { store.put(PreferenceKeys.forYouBadgeLastDismissalTs, System.currentTimeMillis() - 25 * 3600_000L) }
        assertTrue(waitFor { badge() == "" })
    }

    @After
    fun resetFirebase() {
        controller?.pause()?.stop()?.destroy()
        controller = null
        val app = RuntimeEnvironment.getApplication()
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(emptyMap<String, Any>()))
    }

    /** For You's badging config as Firebase's Remote Config holds it (its defaults: the fetch has no server). */
    private fun setBadgingConfig(json: String) {
        val app = RuntimeEnvironment.getApplication()
        await(FirebaseRemoteConfig.getInstance(FirebaseApp.initializeApp(app)!!).setDefaultsAsync(mapOf("for_you_badging_config" to json)))
    }

    /** Runs the main looper until Firebase's [task] is done (at most 10 s). */
    private fun await(task: Task<*>) {
        assertTrue(waitFor { task.isComplete })
    }

    /** The main activity past its splash, on For You as its bottom bar opens it. */
    private fun launchForYou(): FragmentActivity {
        val activity = launch()
        assertTrue(waitFor { clickLabel(activity.window.decorView, activity.getString(R.string.for_you)) })
        return activity
    }

    private var controller: ActivityController<MainActivity>? = null

    /** Starts the main activity anew (the earlier one closes) and lets the splash pass. */
    private fun launch(): FragmentActivity {
        controller?.pause()?.stop()?.destroy()
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        cancelEarlierTestsRecomposers()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        this.controller = controller
        val activity = controller.get()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        idleMain()
        return activity
    }

    /** The main screen's tabs' navigation, which the tabs' screens open their screens on. */
    private fun tabs(activity: FragmentActivity): NavController =
        (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<MainFragment>().single().navController!!

    companion object {
        private val server = MockWebServer()

        /** The reader's one topic, Climate, with one article. */
        private const val MY_TOPICS = """{"data":[{"id":"t1","type":"topic","row_type":"TOPIC","name":"Climate","slug":"climate",
            "articles":[{"id":"/content/a1","teg_id":"a1","url":"https://example.com/a1","headline":"Markets rally","fly_title":"Finance"}]}],
            "meta":null}"""

        // The app's servers are read when the graph first makes its clients: point them here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path?.substringBefore('?')) {
                    "/eco/user/all/bff/api/v1/topics/my" -> MockResponse().setBody(MY_TOPICS)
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
