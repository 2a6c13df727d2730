package com.priraro.liskov.feature.insider.player.debug

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import app.player.debug.VideoPlayerDebugViewModel
import app.videodebug.SampleVideos
import app.videodebug.VideoSuccess
import com.airbnb.mvrx.withState
import com.priraro.lamarr.R
import com.priraro.liskov.feature.insider.player.VideoPlayerViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * The video player's debug screen, as the debug menu's "Video player details" row opens it
 * (navigationVideoPlayerDebug of the main graph): after a moment the debug video is loaded into the
 * player, and a URL typed into the screen's input plays instead. Its "Realtime data" button opens
 * the realtime database sheet (app.player.debug.RealtimeDatabaseModal), which a tap closes.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class VideoPlayerDebugFragmentTest {

    @Test
    fun theMenusVideoPlayerRowOpensTheScreenWhichPlaysTheDebugVideoAndATypedUrl() {
        val activity = launchInAppGraph(R.id.debug_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, "Video player details"))
        idleMain()
        assertEquals(R.id.navigationVideoPlayerDebug, host.navController.currentDestination?.id)
        val fragment = host.childFragmentManager.primaryNavigationFragment as VideoPlayerDebugFragment

        var texts = screenTexts(activity.window.decorView)
        for (attempt in 0 until 20) {
            if (texts.contains("Load video")) break
            idleMain(2, 250)
            texts = screenTexts(activity.window.decorView)
        }
        println("video player debug: texts $texts")
        assertTrue(texts.containsAll(listOf("Video URL", "Live content", "Load video", "Realtime data")))
        val debug = viewModel<VideoPlayerDebugViewModel>(fragment, "videoPlayerDebugViewModel")
        val player = viewModel<VideoPlayerViewModel>(fragment, "videoPlayerViewModel")
        assertEquals(VideoSuccess(SampleVideos.sampleVod2), withState(debug) { it.videoDebugState })
        assertEquals(SampleVideos.sampleVod2.playbackUrl, playingUrl(player))

        // A URL typed into the input plays on Load video.
        val field = windowSemanticsNodes().first {
            it.config.getOrNull(SemanticsActions.SetText) != null && "Video URL" in textsUnder(it)
        }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("https://liskov.host/debug/clip.m3u8"))
        idleMain()
        assertTrue(clickLabel(activity.window.decorView, "Load video"))
        idleMain()
        assertEquals("https://liskov.host/debug/clip.m3u8", playingUrl(player))

        // Back leaves the screen for the menu.
        activity.onBackPressedDispatcher.onBackPressed()
        idleMain()
        assertEquals(R.id.debugFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun theRealtimeDataButtonOpensTheRealtimeDatabaseSheetWhichATapCloses() {
        val activity = launchInAppGraph(R.id.debug_graph, graphId = R.navigation.main_nav_graph)
        assertTrue(clickLabel(activity.window.decorView, "Video player details"))
        idleMain()
        for (attempt in 0 until 20) {
            if ("Realtime data" in screenTexts(activity.window.decorView)) break
            idleMain(2, 250)
        }
        assertTrue(clickLabel(activity.window.decorView, "Realtime data"))
        idleMain()
        val sheet = windowSemanticsNodes().filter { "Realtime Database" in textsUnder(it) }
        assertTrue(windowSemanticsNodes().flatMap { textsUnder(it) }.toString(), sheet.isNotEmpty())

        sheet.last { it.config.getOrNull(SemanticsActions.OnClick) != null }.config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        assertTrue(windowSemanticsNodes().none { "Realtime Database" in textsUnder(it) })
    }

    private fun playingUrl(player: VideoPlayerViewModel): String? =
        withState(player) { it.player?.currentMediaItem?.localConfiguration?.uri?.toString() }

    /** The fragment's view model held by its `by fragmentViewModel()` property [name]. */
    @Suppress("UNCHECKED_CAST")
    private fun <T> viewModel(fragment: VideoPlayerDebugFragment, name: String): T {
        val field = VideoPlayerDebugFragment::class.java.getDeclaredField("$name\$delegate").apply { isAccessible = true }
        return (field.get(fragment) as Lazy<*>).value as T
    }
}
