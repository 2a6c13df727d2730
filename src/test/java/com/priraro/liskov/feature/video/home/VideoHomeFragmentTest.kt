package com.priraro.liskov.feature.video.home

import app.environment.AppEnvironment
import kotlinx.coroutines.Dispatchers
import app.di2.ViewModelGraph
import app.remoteconfig2.RemoteConfigRepository
import app.remoteconfig2.RemoteConfigSource
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.AfterClass
import androidx.lifecycle.ViewModelProvider
import app.dialog.AlertDialog
import app.dialog.AlertDialogManager
import app.dialog.SingleButtonDialog
import feature.auth.AuthAction
import feature.auth.AuthActionHandler
import org.junit.Assert.assertNull
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testsupport.AppGraphActivity
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.resumeComposeFrames
import testsupport.screenTexts
import app.video.ui.VerticalVideoPlayerFragment
import com.priraro.liskov.feature.video.VerticalVideoDialogFragment
import testsupport.textsUnder
import testsupport.trackedEvents
import testsupport.windowSemanticsNodes
import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.platform.ViewRootForTest
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.priraro.liskov.feature.insider.activity.EventActivity
import com.priraro.liskov.feature.main.MainActivity
import java.util.TimeZone
import testsupport.storeStartChoices

/**
 * The video tab (its fragment, as the main screen's tab host shows it, with its view models and
 * session holder from the app's graph) shows the video home's feed that the video API answers.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoHomeFragmentTest {

    @Test
    fun showsTheServedFeed() {
        resumeComposeFrames()
        val activity = Robolectric.buildActivity(AppGraphActivity::class.java).setup().get()
        val fragment = VideoHomeFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 60) {
            if (texts.contains("Markets explained")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("video tab: texts $texts")
        assertTrue(texts.containsAll(listOf("Top videos", "Markets explained", "The week ahead")))
    }

    /**
     * Each time the tab resumes its page view goes out (the "video" page), and once a collection of
     * the feed has been seen, with that collection's carousel and next position in it.
     */
    @Test
    fun theTabsPageViewIsTrackedOnResumeWithTheLastCollectionSeen() {
        fun pageViews() = trackedEvents().filter { it.eventName == "page_view" }.map { it.properties }
        val before = pageViews().size
        resumeComposeFrames()
        val controller = Robolectric.buildActivity(AppGraphActivity::class.java).setup()
        val activity = controller.get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, VideoHomeFragment()).commitNow()
        fun waitForPageViews(count: Int) {
            for (attempt in 0 until 30) {
                if (pageViews().size >= count) break
                Thread.sleep(100)
                idleMain(1, 100)
            }
        }
        waitForPageViews(before + 1)
        assertEquals(before + 1, pageViews().size)
        assertEquals(null, pageViews().last()["content_collection_title"])

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 60) {
            if (texts.contains("Markets explained")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        controller.pause().resume()
        waitForPageViews(before + 2)
        assertEquals(before + 2, pageViews().size)
        val last = pageViews().last()
        println("video tab page view: $last")
        // The title with its whitespace taken out, as the view model writes collection titles.
        assertEquals("Topvideos", last["content_collection_title"])
        assertEquals(1, last["navigation_collection_position"])
    }

    /**
     * A tapped video of the tab (on the main screen's tab graph) opens the vertical player on its
     * collection's playlist, in its dialog over the tab; the player's close button closes it, and
     * the tab, told so by the dialog, sends its page view again.
     */
    @Test
    fun aTappedVideoOpensTheVerticalPlayer() {
        val activity = launchInAppGraph(R.id.navigationVideoHome, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 60) {
            if (texts.contains("The week ahead")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        assertTrue(texts.toString(), clickLabel(activity.window.decorView, "The week ahead"))
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationVerticalVideoPlayer) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationVerticalVideoPlayer, host.navController.currentDestination?.id)
        val args = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals("p1", args.getString("playlist_id"))
        assertEquals(1, args.getInt("init_position"))
        assertEquals("Top videos", args.getString("collection_title"))

        val dialog = host.childFragmentManager.fragments.last() as VerticalVideoDialogFragment
        idleMain()
        assertTrue(dialog.childFragmentManager.fragments.single() is VerticalVideoPlayerFragment)
        val tab = host.childFragmentManager.fragments.first { it is VideoHomeFragment }
        assertTrue(tab.view != null)
        fun pageViews() = trackedEvents().filter { it.eventName == "page_view" }.map { it.properties }
        val before = pageViews().size
        // The close button in the dialog's window.
        val close = activity.getString(R.string.close_icon_description)
        var closed = false
        for (attempt in 0 until 100) {
            closed = clickLabel(dialog.requireDialog().window!!.decorView, close)
            if (closed) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertTrue(closed)
        val closedView = { pageViews().drop(before).any { it["content_collection_title"] == "Topvideos" } }
        for (attempt in 0 until 50) {
            if (host.navController.currentDestination?.id == R.id.navigationVideoHome && closedView()) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(R.id.navigationVideoHome, host.navController.currentDestination?.id)
        assertTrue(pageViews().drop(before).toString(), closedView())
    }

    /**
     * With the Insider tab on (the remote flag, the global launch off), a show's follow button on the
     * tab's hub follows the show through the follow service (app.insider2.ActionTypeHandler hands the
     * click on to the graph-made InsiderExtensionsViewModel).
     */
    @Test
    fun aShowsFollowButtonOnTheInsiderTabFollowsTheShow() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key == RemoteConfigKey.INSIDER_ENABLED
                // A delegated reader would answer from the delegate's own getBoolean.
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
        val activity = launchInAppGraph(R.id.navigationVideoHome, graphId = R.navigation.main_nav_graph)
        val view = activity.window.decorView
        fun waitFor(check: () -> Boolean): Boolean {
            for (attempt in 0 until 60) {
                if (check()) return true
                Thread.sleep(100)
                idleMain(1, 100)
            }
            return check()
        }
        assertTrue(screenTexts(view).toString(), waitFor { "Insider" in screenTexts(view) })
        assertTrue(clickLabel(view, "Insider"))
        assertTrue(screenTexts(view).toString(), waitFor { "Markets" in screenTexts(view) })
        follows.clear()
        assertTrue(clickLabel(view, "Follow"))
        val body = follows.poll(5, TimeUnit.SECONDS)
        assertTrue(body.toString(), body != null && "\"s2\"" in body && "\"show\"" in body)
    }

    /**
     * The calendar icon of an upcoming event on the Insider tab adds the event through the device's
     * calendar app, with its title, and then asks for calendar access: refused, the calendar access
     * dialog shows (Not allow closes it). With no calendar app, the no-calendar dialog shows (Close
     * closes it).
     */
    @Test
    fun anUpcomingEventsCalendarIconAddsItOrSaysWhyNot() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key == RemoteConfigKey.INSIDER_ENABLED
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
        fun waitFor(check: () -> Boolean): Boolean {
            for (attempt in 0 until 60) {
                if (check()) return true
                Thread.sleep(100)
                idleMain(1, 100)
            }
            return check()
        }
        fun dialogTexts() = windowSemanticsNodes().flatMap(::textsUnder)
        // The innermost clickable node that shows [label] (the calendar icon, not the card around it).
        fun clickInWindows(label: String, nodes: List<SemanticsNode> = windowSemanticsNodes()): Boolean {
            fun holds(node: SemanticsNode): Boolean = label in textsUnder(node) ||
                label in node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() || node.children.any(::holds)
            return nodes.last { it.config.getOrNull(SemanticsActions.OnClick) != null && holds(it) }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        // The tab's Insider hub, opened afresh; its upcoming event's calendar icon, tapped.
        fun tapTheCalendarIcon(): AppGraphActivity {
            val activity = launchInAppGraph(R.id.navigationVideoHome, graphId = R.navigation.main_nav_graph)
            val view = activity.window.decorView
            assertTrue(screenTexts(view).toString(), waitFor { "Insider" in screenTexts(view) })
            assertTrue(clickLabel(view, "Insider"))
            assertTrue(screenTexts(view).toString(), waitFor { "Markets live" in screenTexts(view) })
            // Only this screen's nodes: earlier tests' windows stay open.
            fun nodes(v: View): List<SemanticsNode> = when (v) {
                is ViewRootForTest -> generateSequence(listOf(v.semanticsOwner.unmergedRootSemanticsNode)) { it.flatMap(SemanticsNode::children).ifEmpty { null } }.flatten().toList()
                is ViewGroup -> (0 until v.childCount).flatMap { nodes(v.getChildAt(it)) }
                else -> emptyList()
            }
            assertTrue(clickInWindows(activity.getString(R.string.add_to_calendar), nodes(view)))
            idleMain()
            return activity
        }

        // The device's calendar app takes the event; the calendar access asked for next is refused.
        var activity = tapTheCalendarIcon()
        val started = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList()
        val insert = started.singleOrNull { it.action == Intent.ACTION_INSERT }
        assertEquals(started.toString(), "Markets live", insert?.getStringExtra(CalendarContract.Events.TITLE))
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(setOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR), asked.requestedPermissions.toSet())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_DENIED })
        val access = activity.getString(R.string.text_enable_calendar_access)
        assertTrue(dialogTexts().toString(), waitFor { access in dialogTexts() })
        assertTrue(clickInWindows(activity.getString(R.string.text_not_allow)))
        assertTrue(dialogTexts().toString(), waitFor { access !in dialogTexts() })

        // Access granted, but no calendar app on the device.
        shadowOf(activity.application).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        shadowOf(activity.application).checkActivities(true)
        activity = tapTheCalendarIcon()
        val none = activity.getString(R.string.text_no_calendar_found)
        assertTrue(dialogTexts().toString(), waitFor { none in dialogTexts() })
        assertTrue(clickInWindows(activity.getString(R.string.close)))
        assertTrue(dialogTexts().toString(), waitFor { none !in dialogTexts() && access !in dialogTexts() })
    }

    /**
     * A sign-in on the video tab (the activity's auth handler's event, which the tab's sign-in
     * listener videohome.VideoHomeEventHandler takes) shows the 'account created' dialog through the
     * app's dialog manager only when the sign-in created the account; its continue button closes it.
     */
    @Test
    fun aSignInThatCreatedTheAccountShowsTheAccountCreatedDialog() {
        val activity = launchInAppGraph(R.id.navigationVideoHome, graphId = R.navigation.main_nav_graph)
        val dialogs = ViewModelGraph.of(activity.application)!!.get<AlertDialogManager>()
        val auth = ViewModelProvider(activity)[AuthActionHandler::class.java]
        auth.handleAction(AuthAction.LoginStatusChanged(isLoggedIn = true, token = "t", hasUserRegistered = false))
        idleMain()
        assertTrue(dialogs.dialogState.replayCache.isEmpty())

        auth.handleAction(AuthAction.LoginStatusChanged(isLoggedIn = true, token = "t", hasUserRegistered = true))
        idleMain()
        val dialog = dialogs.dialogState.replayCache.single() as AlertDialog
        assertTrue(dialog.showDialog)
        assertEquals(activity.getString(R.string.text_your_account_has_been_created_title), dialog.title)
        assertEquals(activity.getString(R.string.text_your_account_has_been_created_desc), dialog.text)
        val button = dialog.alertDialogButton as SingleButtonDialog
        assertEquals(activity.getString(R.string.consent_override_dialog_continue_button), button.buttonText)
        button.onButtonClick()
        idleMain()
        assertNull(dialogs.dialogState.replayCache.single())
    }

    /**
     * From the main activity, a video tapped on the video tab plays in the vertical player: the
     * feed's videos, stored as the feed loads, are the player's playlist from the tapped one on (its
     * stream asked of the server), and a swipe up moves to the collection's next video, whose page
     * takes the player with its stream.
     */
    @Test
    fun theMainActivitysVideoTabPlaysATappedVideoAndASwipeMovesToTheNext() {
        val activity = launchMain()
        val view = activity.window.decorView
        assertTrue(waitFor { clickLabel(view, activity.getString(R.string.video)) })
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, "The week ahead") })
        fun fragments(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        var pager: ViewPager2? = null
        assertTrue(waitFor {
            pager = fragments(activity.supportFragmentManager).filterIsInstance<VerticalVideoDialogFragment>().firstOrNull()
                ?.dialog?.window?.decorView?.findViewById(R.id.pager)
            pager != null
        })
        fun playerAt(position: Int) = (pager!!.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)
            ?.itemView?.findViewById<PlayerView>(R.id.playerView)?.player
        // The selected page's view gets the pooled player, prepared with its video's stream.
        fun plays(position: Int, stream: String) =
            playerAt(position)?.currentMediaItem?.localConfiguration?.uri.toString().endsWith(stream)
        fun shown() = "page ${pager!!.currentItem}, players " +
            (0..2).map { playerAt(it)?.currentMediaItem?.localConfiguration?.uri } + ", streams $streams"
        val tapped = waitFor { pager!!.currentItem == 1 && plays(1, "/hls/v2/master.m3u8") && "/hls/v2/master.m3u8" in streams }
        assertTrue(shown(), tapped)
        assertTrue(shown(), playerAt(2) == null)

        pager!!.run { beginFakeDrag(); fakeDragBy(-height.toFloat()); endFakeDrag() }
        val next = waitFor { pager!!.currentItem == 2 && plays(2, "/hls/v3/master.m3u8") }
        assertTrue(shown(), next)
    }

    /**
     * From the main activity, the video tab's Insider hub shows when each served event is and its
     * state: an upcoming event's date and time (in the reader's zone), a replay's recorded date; the
     * replay, tapped, opens its event page, which shows the same.
     */
    @Test
    @Config(qualifiers = "w360dp-h2400dp")
    fun theMainActivitysInsiderHubAndAnEventPageShowWhenTheEventIsAndItsState() {
        insiderOn()
        replay = ",$REVIEW"
        val zone = TimeZone.getDefault()
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/London"))
        try {
            val activity = launchMain()
            val view = activity.window.decorView
            assertTrue(waitFor { clickLabel(view, activity.getString(R.string.video)) })
            assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, "Insider") })
            val hub = listOf("Tuesday Jan 12th, 4pm GMT", "Recorded on Dec 1st")
            val shown = waitFor { screenTexts(view).containsAll(hub) }
            assertTrue(screenTexts(view).toString(), shown)

            assertTrue(clickLabel(view, "Markets review"))
            var started: Intent? = null
            assertTrue(waitFor { started = shadowOf(activity).nextStartedActivity; started?.component?.className == EventActivity::class.java.name })
            val page = Robolectric.buildActivity(EventActivity::class.java, started).setup().get().window.decorView
            val onPage = waitFor { screenTexts(page).containsAll(listOf("Markets review", "Recorded on Dec 1st")) }
            assertTrue(screenTexts(page).toString(), onPage)
        } finally {
            TimeZone.setDefault(zone)
            replay = ""
        }
    }

    private fun launchMain(): MainActivity {
        ShadowChoreographer.setPaused(true)
        storeStartChoices()
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** The Insider tab on (the remote flag, the other flags at their defaults). */
    private fun insiderOn() {
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigSource> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getBoolean(key: RemoteConfigKey, default: Boolean) = key == RemoteConfigKey.INSIDER_ENABLED || default
                override fun isEnabledOrDefault(key: RemoteConfigKey, default: Boolean) = getBoolean(key, default)
            }.let { RemoteConfigRepository(Dispatchers.Unconfined, it, it, AppEnvironment.LOCALHOST) }
        }
    }

    /** Runs the main looper until [found], for at most 30 s (the feed and the players work on other threads). */
    private fun waitFor(found: () -> Boolean): Boolean {
        repeat(300) {
            if (found()) return true
            Thread.sleep(100)
            idleMain(1, 100)
        }
        return found()
    }

    companion object {
        private val server = MockWebServer()
        private val follows = LinkedBlockingQueue<String>()
        private val streams = java.util.concurrent.CopyOnWriteArrayList<String>()
        /** The replay that the Insider feed's show holds after its upcoming event (none but in the hub's test). */
        @Volatile private var replay = ""

        // A replay of the show, in the feed and on its page.
        private const val REVIEW = """{"id":"e3","slug":"markets-review","title":"Markets review","description":"","broadcastType":"vod",
            "liveStatus":"replay","eventStartDate":"2026-12-01T16:00:00Z","duration":"45 min"}"""

        // The Insider feed: the show "Markets" with an upcoming event (and a replay in the hub's test).
        private const val INSIDER = """{"data":[
            {"id":"s2","type":"show","name":"Markets","slug":"markets","coverUrl":null,"logo":null,"description":null,
             "cadencePeriod":null,"cadenceTime":null,"events":[
              {"id":"e2","slug":"markets-live","title":"Markets live","description":"","broadcastType":"live","liveStatus":"upcoming",
               "eventStartDate":"2027-01-12T16:00:00Z","duration":"30 min"}REPLAY]}]}"""


        private const val FEED = """{"data":[{"id":"c1","order":1,"name":"Top videos","type":"vertical-carousel",
            "playlist":{"id":"p1","key":null,"pagination":null,"videos":[
            {"id":"v1","key":"k1","name":"Markets explained","description":"","duration":90,"sources":[{"src":"HOST/hls/v1/master.m3u8"}]},
            {"id":"v2","key":"k2","name":"The week ahead","description":"","duration":120,"sources":[{"src":"HOST/hls/v2/master.m3u8"}]},
            {"id":"v3","key":"k3","name":"Oil in focus","description":"","duration":60,"sources":[{"src":"HOST/hls/v3/master.m3u8"}]}]}}]}"""

        // The app's server is read when the graph first makes its Retrofit: point it here first.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest): MockResponse {
                    if (request.method == "PUT" && request.path == "/eco/user/all/follow/api/v1/items") {
                        follows.add(request.body.readUtf8())
                        return MockResponse().setResponseCode(200)
                    }
                    return when {
                        request.path.orEmpty().startsWith("/home-feed") -> MockResponse().setBody(FEED.replace("HOST/", server.url("/").toString()))
                        request.path == "/events/insider" -> MockResponse().setBody(INSIDER.replace("REPLAY", replay))
                        request.path == "/events/e3" -> MockResponse().setBody("""{"data":$REVIEW}""")
                        request.path.orEmpty().startsWith("/hls/") -> MockResponse().setResponseCode(404).also { streams += request.path!! }
                        else -> MockResponse().setResponseCode(404)
                    }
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
