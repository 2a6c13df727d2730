package com.priraro.liskov.feature.settings.debug

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.state.ToggleableState
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import android.content.Context
import app.config.types.BooleanType
import app.config.types.StringType
import app.di2.ViewModelGraph
import app.flags2.FeatureFlagSource
import app.flags2.FeatureFlagStore
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.LocalOverrideConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.flow.collect.SharedPrefsHelper
import app.main.MainActivityViewModel
import com.priraro.lamarr.R
import debug.subscription.SubscriptionTypeOverride
import feed.FeedPlatform
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import testsupport.AppGraphActivity
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * The debug menu (debug_graph in the main graph, as the About page and the main screen's shortcut
 * open it): its environment page shows the subscription override, its rows open their screens, and
 * its shortcut switch is kept and handed on to the activity.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugFragmentTest {

    private fun openMenu(): Pair<AppGraphActivity, NavHostFragment> {
        val activity = launchInAppGraph(R.id.debug_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertEquals(R.id.debugFragment, host.navController.currentDestination?.id)
        return activity to host
    }

    @Test
    fun theEnvironmentPageShowsTheOverrideAndItsRowsOpenTheirScreens() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        SubscriptionTypeOverride(graph.get<SharedPrefsHelper>()).setSubscriptionTypeOverride(FeedPlatform.B2C_PODCAST)
        val (activity, host) = openMenu()
        val texts = screenTexts(activity.window.decorView)
        println("debug menu: texts $texts")
        assertTrue(texts.containsAll(listOf("Debug Menu", "Environment", "Subscription type", "Podcast", "Airship details")))

        assertTrue(clickLabel(activity.window.decorView, "Subscription type"))
        idleMain()
        assertEquals(R.id.accountTypeDebugFragment, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        idleMain()
        assertTrue(clickLabel(activity.window.decorView, "Airship details"))
        idleMain()
        assertEquals(R.id.airshipDebugFragment, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        idleMain()
        // The Insider onboarding row opens the onboarding's graph, nested in the main graph.
        assertTrue(clickLabel(activity.window.decorView, "Insider onboarding"))
        idleMain()
        assertEquals(R.id.insiderOnboardingScreen, host.navController.currentDestination?.id)
    }

    @Test
    fun theShortcutSwitchIsKeptAndReachesTheActivity() {
        val (activity, _) = openMenu()
        val main = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        assertFalse(main.state.value.isDebugShortcutEnabled)
        assertEquals(listOf(ToggleableState.Off), shortcutSwitches())
        assertTrue(clickLabel(activity.window.decorView, "Debug shortcut"))
        idleMain()
        assertTrue(main.state.value.isDebugShortcutEnabled)

        // The next menu (a second window now) starts with the switch on.
        openMenu()
        assertEquals(listOf(ToggleableState.On, ToggleableState.On), shortcutSwitches())
    }

    @Test
    fun pickingAnotherEnvironmentEnablesRelaunch() {
        val (activity, _) = openMenu()
        assertEquals(listOf(false), relaunchEnabled())
        assertTrue(clickLabel(activity.window.decorView, "Staging"))
        idleMain()
        assertEquals(listOf(true), relaunchEnabled())
    }

    @Test
    fun theFeatureFlagTabListsTheConfigsAndKeepsAnOverrideThatTheRemoteConfigTabReads() {
        val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!
        val flags = graph.get<FeatureFlagSource>() as FeatureFlagStore
        flags.localFlags.remove(RemoteConfigKey.VIDEO_ENABLED)
        // The remote values as a fetch would leave them: one flag, one JSON config.
        graph.single<RemoteConfigService> {
            LocalOverrideConfigService(object : RemoteConfigService by DefaultsConfigService() {
                override suspend fun getAll() = listOf(
                    BooleanType(RemoteConfigKey.VIDEO_ENABLED.id, false),
                    StringType(RemoteConfigKey.PAYWALL_CONFIG.id, "{}"),
                )
            }, flags)
        }
        val (activity, _) = openMenu()
        assertTrue(clickLabel(activity.window.decorView, "Amplitude Experiment"))
        idleMain()
        val texts = screenTexts(activity.window.decorView)
        println("feature-flag tab: texts $texts")
        assertTrue(texts.containsAll(listOf("video_enabled", "paywall_config", "Re-render", "Reset")))
        assertEquals(listOf(ToggleableState.Off), switchesOf("video_enabled"))

        // The switch keeps the flag on this device, and the list shows it on.
        assertTrue(clickLabel(activity.window.decorView, "video_enabled"))
        idleMain()
        assertEquals(listOf(ToggleableState.On), switchesOf("video_enabled"))
        val preferences = activity.getSharedPreferences("liskov_app", Context.MODE_PRIVATE)
        assertEquals("{\"VIDEO_ENABLED\":true}", preferences.getString("local_feature_flag_map", null))
        assertEquals(true, FeatureFlagStore(graph.get()).getFeatureFlag(RemoteConfigKey.VIDEO_ENABLED))

        // The next menu lists the remote flag and, after it, the local one.
        val (next, nextHost) = openMenu()
        assertTrue(clickLabel(next.window.decorView, "Amplitude Experiment"))
        // The combined list reaches the screen through Mavericks' own state thread, which one pass may not outlast.
        // Only the feature-flag page's switches: the pager may still hold the remote config page beside it.
        var listed = switchesIn(next, "video_enabled", page = "Re-render")
        for (attempt in 0 until 80) {
            if (listed.size > 1) break
            Thread.sleep(100)
            idleMain(1, 100)
            listed = switchesIn(next, "video_enabled", page = "Re-render")
        }
        println("feature-flag tab again: video_enabled switches $listed")
        assertEquals(listOf(ToggleableState.Off, ToggleableState.On), listed)

        // A config that is no flag opens its detail page with its key.
        assertTrue(clickLabel(next.window.decorView, "arrowIcon"))
        idleMain()
        assertEquals(R.id.calveRaDebugFragment, nextHost.navController.currentDestination?.id)
        assertEquals("paywall_config", nextHost.navController.currentBackStackEntry?.arguments?.getString("config_key"))

        // The remote config tab lists the remote flags only, each with its local value.
        val (third, _) = openMenu()
        assertTrue(clickLabel(third.window.decorView, "Remote Config"))
        idleMain()
        assertTrue("paywall_config" !in screenTexts(third.window.decorView))
        assertEquals(listOf(ToggleableState.On), switchesIn(third, "video_enabled"))
        flags.localFlags.remove(RemoteConfigKey.VIDEO_ENABLED)
    }

    /**
     * The switches of the rows named [label] on [activity]'s screen (its pages shown now), or, with
     * [page], only those of the smallest part of the screen that holds that text.
     */
    private fun switchesIn(activity: AppGraphActivity, label: String, page: String? = null): List<ToggleableState> {
        val out = mutableListOf<ToggleableState>()
        fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
            val state = node.config.getOrNull(SemanticsProperties.ToggleableState)
            if (state != null && label in textsUnder(node)) out += state
            // Down to the smallest node that holds both the page's text and the rows.
            val part = node.children.firstOrNull { page != null && textsUnder(it).containsAll(listOf(page, label)) }
            if (part != null) walk(part) else node.children.forEach(::walk)
        }
        fun views(v: android.view.View) {
            if (v is androidx.compose.ui.platform.ViewRootForTest) walk(v.semanticsOwner.unmergedRootSemanticsNode)
            if (v is android.view.ViewGroup) for (i in 0 until v.childCount) views(v.getChildAt(i))
        }
        views(activity.window.decorView)
        return out
    }

    private fun switchesOf(label: String): List<ToggleableState> =
        windowSemanticsNodes().filter { it.config.getOrNull(SemanticsProperties.ToggleableState) != null && label in textsUnder(it) }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    private fun relaunchEnabled(): List<Boolean> =
        windowSemanticsNodes().filter { it.config.getOrNull(SemanticsActions.OnClick) != null && "Relaunch" in textsUnder(it) }
            .map { it.config.getOrNull(SemanticsProperties.Disabled) == null }

    private fun shortcutSwitches(): List<ToggleableState> =
        windowSemanticsNodes().filter { "Debug shortcut" in textsUnder(it) }
            .mapNotNull { it.config.getOrNull(SemanticsProperties.ToggleableState) }
}
