package com.priraro.liskov.feature.insider.event

import account.model.Account
import android.app.PictureInPictureUiState
import android.content.Intent
import android.os.Parcel
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import app.di2.ViewModelGraph
import com.airbnb.mvrx.withState
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.settings.AccountSource
import app.settings.SessionAccountSource
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.liskov.feature.insider.activity.EventActivity
import com.priraro.lamarr.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import pip.createPipRemoteAction
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * The Insider event detail, opened as the hub opens it (the event page of the tab graph with the
 * event's id and slug, which starts the event activity): it loads the event from the events API
 * and shows its title and overview.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EventDetailFragmentTest {

    @Test
    fun showsTheServedEventWithItsOverview() {
        val activity = openEvent("e1", "inside").get()
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 80) {
            if (texts.contains("Inside the newsroom")) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("event detail: texts $texts")
        assertTrue(texts.contains("Inside the newsroom"))
        assertTrue(texts.contains(activity.getString(R.string.insider_event_overview)))
    }

    /**
     * With story gifting on (the remote flag) and a signed-in reader, an event with a share link
     * offers the gift in its share menu; the gift opens the gift sheet, which shows the reader's
     * gifts from the served /check.
     */
    @Test
    fun theGiftOfAServedEventOpensTheGiftSheet() {
        // The device is online.
        val app = RuntimeEnvironment.getApplication()
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val graph = ViewModelGraph.of(app)!!
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun isEnabled(key: RemoteConfigKey) = key == RemoteConfigKey.ENG_NATIVE_ARTICLE_GIFTING_ENABLED
            }
        }
        (graph.get<AccountSource>() as SessionAccountSource).signIn(
            Account("a1", "digital", "c1", null, "individual", "reader@example.com", true, 0L, null, null, null, null, null, null, null, refreshToken = "r", idToken = "i"),
        )
        val activity = openEvent("e1", "inside").get()
        val share = activity.getString(R.string.menu_title_share)
        val gift = activity.getString(R.string.menu_dropdown_gift)
        val offer = activity.getString(R.string.story_gift_title)
        fun texts() = windowSemanticsNodes().flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        fun click(label: String) = windowSemanticsNodes().firstOrNull { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                (textsUnder(node).contains(label) || descriptionsUnder(node).contains(label))
        }?.config?.getOrNull(SemanticsActions.OnClick)?.action?.invoke() == true
        for (attempt in 0 until 80) {
            if (click(share)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        idleMain()
        assertTrue("the share menu offers the gift", click(gift))
        for (attempt in 0 until 80) {
            if (texts().contains(offer)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        println("gift sheet: texts ${texts()}")
        assertTrue(texts().contains(offer))
        assertTrue(texts().any { it.contains("3") })

        // Its button gives the gift (the served /consume): a failed one shows the generic error,
        // whose retry loads the offer again; a given one goes to the system share sheet with the
        // gift's short link, and the sheet closes.
        fun waitFor(text: String) {
            for (attempt in 0 until 80) {
                if (texts().contains(text)) break
                Thread.sleep(100)
                idleMain(1, 100)
            }
        }
        val giveGift = activity.getString(R.string.story_gift_primary_cta)
        assertTrue(click(giveGift))
        waitFor(activity.getString(R.string.story_gift_error_description))
        assertTrue(texts().contains(activity.getString(R.string.story_gift_error_description)))
        assertTrue(click(activity.getString(R.string.error_component_action)))
        waitFor(offer)
        assertTrue(click(giveGift))
        var shared: Intent? = null
        for (attempt in 0 until 80) {
            shared = shadowOf(activity).nextStartedActivity
            if (shared?.action == Intent.ACTION_CHOOSER) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(Intent.ACTION_CHOOSER, shared?.action)
        val send = shared!!.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains("https://gift.test/g1"))
        idleMain()
        assertFalse(texts().contains(offer))
        assertEquals(2, consumes.get())
    }

    /** An event with a Q&A session shows its Q&A section, its entry banner first. */
    @Test
    fun anEventWithQnaShowsItsQnaSection() {
        val activity = openEvent("e2", "asked").get()
        val heading = activity.getString(R.string.insider_qna_title)
        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 80) {
            if (texts.contains(heading)) break
            Thread.sleep(100)
            idleMain(1, 100)
            texts = screenTexts(activity.window.decorView)
        }
        println("event with Q&A: texts $texts")
        assertTrue(texts.contains("Ask the editors"))
        assertTrue(texts.contains(heading))
        assertTrue(texts.contains(activity.getString(R.string.insider_qna_entry_button_text)))
    }

    /** The share button sends the event's link through the share chooser. */
    @Test
    fun theShareButtonSendsTheEventsLink() {
        val activity = openEvent("e1", "inside").get()
        val share = activity.getString(R.string.menu_title_share)
        waitForText(activity, "Inside the newsroom")
        for (attempt in 0 until 80) {
            if (clickLabel(activity.window.decorView, share)) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        // The view model reads its state on Mavericks' own thread before the share event reaches the screen.
        var chooser: Intent? = null
        for (attempt in 0 until 80) {
            chooser = shadowOf(activity).nextStartedActivity
            if (chooser != null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        assertEquals(Intent.ACTION_CHOOSER, chooser?.action)
        @Suppress("DEPRECATION")
        val sent = chooser!!.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("Inside the newsroom", sent.getStringExtra(Intent.EXTRA_SUBJECT))
        val text = sent.getStringExtra(Intent.EXTRA_TEXT)!!
        println("share: $text")
        assertTrue(text.startsWith("Inside the newsroom https://example.com/e1"))
    }

    /**
     * The event's activity follows picture-in-picture: the system's move into it marks the screen
     * as in it, and the screen keeps its play/pause receiver while paused there; back to full size
     * while started clears the mark; the window closed while stopped ends the activity.
     */
    @Test
    fun theEventActivityFollowsPictureInPicture() {
        val controller = openEvent("e1", "inside")
        val activity = controller.get()
        waitForText(activity, "Inside the newsroom")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.filterIsInstance<EventDetailFragment>().single()
        val app = RuntimeEnvironment.getApplication()
        fun receiverRegistered() = shadowOf(app).getReceiversForIntent(Intent("liskov.player.pip.ACTION_MEDIA_CONTROL"))
            .contains(fragment.mediaControlReceiver)
        fun transitionToPip() = Parcel.obtain().run {
            writeBoolean(false)
            writeBoolean(true)
            setDataPosition(0)
            PictureInPictureUiState.CREATOR.createFromParcel(this).also { recycle() }
        }

        // The store sets its state on its own thread.
        fun inPip(expected: Boolean): Boolean {
            for (attempt in 0 until 50) {
                if (fragment.eventActivityViewModel.isInPictureInPicture == expected) break
                Thread.sleep(20)
            }
            return fragment.eventActivityViewModel.isInPictureInPicture
        }

        activity.onPictureInPictureUiStateChanged(transitionToPip())
        assertTrue(inPip(true))
        controller.pause()
        assertTrue("paused in picture-in-picture, the receiver stays", receiverRegistered())
        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        assertFalse(inPip(false))
        assertFalse(activity.isFinishing)

        controller.resume()
        activity.onPictureInPictureUiStateChanged(transitionToPip())
        assertTrue(inPip(true))
        controller.pause().stop()
        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        assertFalse(inPip(false))
        assertTrue("the closed window ends the activity", activity.isFinishing)
    }

    /**
     * In picture-in-picture the screen is only its player: the system's move into it reaches the
     * player's state through the fragment, the action bar (its share button) goes, and it comes
     * back when the window returns to full size.
     */
    @Test
    fun inPictureInPictureOnlyThePlayerShows() {
        val activity = openEvent("e1", "inside").get()
        waitForText(activity, "Inside the newsroom")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.filterIsInstance<EventDetailFragment>().single()
        val share = activity.getString(R.string.menu_title_share)
        fun shareShown() = windowSemanticsNodes().any { descriptionsUnder(it).contains(share) || textsUnder(it).contains(share) }
        // The store sets its state on its own thread; the screen follows on the next frames.
        fun settle(inPip: Boolean) {
            for (attempt in 0 until 50) {
                if (withState(fragment.videoPlayerViewModel) { it.isInPipMode } == inPip) break
                Thread.sleep(20)
            }
            idleMain()
        }
        assertTrue(shareShown())

        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        settle(true)
        assertTrue(withState(fragment.videoPlayerViewModel) { it.isInPipMode })
        assertFalse("no action bar in picture-in-picture", shareShown())

        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        settle(false)
        assertFalse(withState(fragment.videoPlayerViewModel) { it.isInPipMode })
        assertTrue(shareShown())
    }

    /**
     * An event's video plays in the page's player: a tap shows its controls, whose speed button
     * opens the speed sheet, and the pick sets the player's speed; the picture-in-picture window's
     * play control (its broadcast) reaches the player through the screen's receiver.
     */
    @Test
    fun theEventsPlayerTakesTheSpeedPickAndThePictureInPictureControl() {
        val activity = openEvent("e4", "edit").get()
        waitForText(activity, "Inside the edit")
        val fragment = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment)!!
            .childFragmentManager.fragments.filterIsInstance<EventDetailFragment>().single()
        fun player() = withState(fragment.videoPlayerViewModel) { it.player }
        for (attempt in 0 until 80) {
            if (player() != null) break
            Thread.sleep(100)
            idleMain(1, 100)
        }
        val player = player()!!
        fun tagged(tag: String) = windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.TestTag) == tag }
        fun tap(tag: String) {
            for (attempt in 0 until 40) {
                if (tagged(tag).isNotEmpty()) break
                idleMain(1, 100)
            }
            val node = tagged(tag).firstOrNull()
                ?: throw AssertionError("no $tag; tags ${windowSemanticsNodes().mapNotNull { it.config.getOrNull(SemanticsProperties.TestTag) }}")
            node.config[SemanticsActions.OnClick].action!!.invoke()
            idleMain()
        }
        val description = activity.getString(R.string.video_player)
        fun playerView() = windowSemanticsNodes().firstOrNull { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        for (attempt in 0 until 40) {
            if (playerView() != null) break
            idleMain(1, 100)
        }
        playerView()!!.config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        tap("video-fullplayer-speed-button")
        tap("video-fullplayer-speed-option-1.5x")
        assertEquals(1.5f, player.playbackParameters.speed)

        player.pause()
        activity.createPipRemoteAction(R.drawable.ic_play_sharp, R.string.play, 1).actionIntent.send()
        idleMain()
        assertTrue(player.playWhenReady)
    }

    /** A Q&A page that has not loaded after 20 s shows the network error. */
    @Test
    fun aQnaPageThatDoesNotLoadTimesOut() {
        val activity = openEvent("e3", "slow").get()
        val failed = activity.getString(R.string.web_view_embed_network_error_body)
        waitForText(activity, activity.getString(R.string.insider_qna_title))
        assertFalse(screenTexts(activity.window.decorView).contains(failed))
        val started = System.currentTimeMillis()
        waitForText(activity, failed, attempts = 300)
        val waited = System.currentTimeMillis() - started
        println("Q&A page: the error after $waited ms")
        assertTrue(screenTexts(activity.window.decorView).contains(failed))
        assertTrue(waited >= 15_000)
    }

    /** The retry of a Q&A page that timed out loads it again: the error gives way to loading. */
    @Test
    fun theRetryOfATimedOutQnaPageLeavesTheError() {
        val activity = openEvent("e3", "slow").get()
        val failed = activity.getString(R.string.web_view_embed_network_error_body)
        waitForText(activity, activity.getString(R.string.insider_qna_title))
        waitForText(activity, failed, attempts = 300)
        assertTrue(screenTexts(activity.window.decorView).contains(failed))
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.error_component_action)))
        idleMain()
        assertFalse(screenTexts(activity.window.decorView).contains(failed))
    }

    /**
     * Opens the event [id] as the app does: the main graph's event page starts the event's
     * activity with the arguments as its intent's extras.
     */
    private fun openEvent(id: String, slug: String): ActivityController<EventActivity> {
        val host = launchInAppGraph(
            R.id.navigationEventDetail,
            bundleOf("event_id" to id, "event_slug" to slug, "event_position" to 0, "event_collection_position" to 0),
            R.navigation.main_nav_graph,
        )
        val intent = shadowOf(host).nextStartedActivity
        assertEquals(EventActivity::class.java.name, intent?.component?.className)
        val controller = Robolectric.buildActivity(EventActivity::class.java, intent).setup()
        idleMain()
        return controller
    }

    private fun waitForText(activity: EventActivity, text: String, attempts: Int = 80) {
        for (attempt in 0 until attempts) {
            if (screenTexts(activity.window.decorView).contains(text)) return
            Thread.sleep(100)
            idleMain(1, 100)
        }
    }

    private fun descriptionsUnder(node: SemanticsNode): List<String> {
        val own: List<String> = node.config.getOrNull(SemanticsProperties.ContentDescription) ?: emptyList()
        return own + node.children.flatMap { descriptionsUnder(it) }
    }

    companion object {
        private val server = MockWebServer()
        private val consumes = java.util.concurrent.atomic.AtomicInteger()

        // The app's graph reads the liskov.host address when the application starts: the server
        // runs before that.
        @BeforeClass @JvmStatic
        fun startServer() {
            server.dispatcher = object : Dispatcher() {
                override fun dispatch(request: RecordedRequest) = when (request.path) {
                    "/events/e1" -> MockResponse().setBody(EVENT)
                    "/check" -> MockResponse().setBody(GIFTS)
                    "/consume" -> if (consumes.incrementAndGet() == 1) MockResponse().setResponseCode(500)
                        else MockResponse().setBody("""{"giftUrl":"https://example.com/e1?gift=g1","shortenedUrl":"https://gift.test/g1","success":true}""")
                    "/events/e2" -> MockResponse().setBody(EVENT_WITH_QNA)
                    "/events/e4" -> MockResponse().setBody(EVENT.replace("e1", "e4").replace("Inside the newsroom", "Inside the edit")
                        .replace("\"url\"", VIDEO.replace("SRC", server.url("/v4.m3u8").toString()) + ",\"url\""))
                    // The video's playlist never answers: the player stays loading.
                    "/v4.m3u8" -> MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE)
                    "/events/e3" -> MockResponse().setBody(EVENT_WITH_QNA.replace("e2", "e3").replace("true", "false"))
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

        private const val VIDEO = "\"video\":" + """{"id":"v4","name":"The edit","description":"","duration":600,"manifest_url_ttl":3600,
            "sources":[{"src":"SRC","type":"application/x-mpegURL"}]}"""

        private const val GIFTS = """{"canGift":true,"daysTillNextGift":0,"totalGiftsAllowed":5,"giftsRemaining":3}"""

        private const val EVENT_WITH_QNA = """{"data":
            {"id":"e2","slug":"asked","title":"Ask the editors","description":"Questions from readers",
             "overview":"<p>Your questions, answered.</p>","broadcastType":"vod","liveStatus":"replay",
             "qna":{"sessionId":"s1","passcode":"p1","showEntryScreen":true},
             "show":{"id":"sh1","name":"Behind the story","slug":"behind","description":"","cadencePeriod":null,"cadenceTime":null}}}"""

        private const val EVENT = """{"data":
            {"id":"e1","slug":"inside","title":"Inside the newsroom","description":"How a story is made",
             "overview":"<p>An hour with the editors.</p>","broadcastType":"vod","liveStatus":"replay",
             "url":"https://example.com/e1",
             "show":{"id":"sh1","name":"Behind the story","slug":"behind","description":"","cadencePeriod":null,"cadenceTime":null}}}"""
    }
}
