package com.priraro.liskov.feature.settings.debug

import android.content.ClipboardManager
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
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
 * The debug menu's pages that no other test opens (debug_graph in the main graph), each from its
 * row of the menu's environment tab, or, for the remote config page, through the menu's action
 * with the config key that its feature-flag rows pass.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugPagesTest {

    private val graph get() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!

    private fun openMenu(): Pair<AppGraphActivity, NavHostFragment> {
        val activity = launchInAppGraph(R.id.debug_graph, graphId = R.navigation.main_nav_graph)
        return activity to activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
    }

    private fun openRow(label: Int, destination: Int): Pair<AppGraphActivity, List<String>> {
        val (activity, host) = openMenu()
        assertTrue(clickLabel(activity.window.decorView, activity.getString(label)))
        idleMain()
        assertEquals(destination, host.navController.currentDestination?.id)
        val texts = screenTexts(activity.window.decorView)
        println("debug page ${activity.resources.getResourceEntryName(destination)}: texts $texts")
        return activity to texts
    }

    /** The row (a clickable node) whose texts hold [label], the last such on screen. */
    private fun row(label: String) = windowSemanticsNodes().last { it.config.contains(SemanticsActions.OnClick) && label in textsUnder(it) }

    @Test
    fun theSubscriptionTypePageShowsTheStoredTypeAndStoresThePickedOne() {
        val override = SubscriptionTypeOverride(graph.get<SharedPrefsHelper>())
        override.setSubscriptionTypeOverride(FeedPlatform.B2C_PODCAST)
        val (activity, texts) = openRow(R.string.debug_subscription_type, R.id.accountTypeDebugFragment)
        assertTrue(texts.containsAll(listOf("Subscription type", "Core", "Play", "Podcast", "Group")))
        assertEquals(true, row("Podcast").config.getOrNull(SemanticsProperties.Selected))

        assertTrue(clickLabel(activity.window.decorView, "Play"))
        idleMain()
        repeat(50) { if (override.getSelectedFeedPlatform() != FeedPlatform.B2C_PLAY) Thread.sleep(20) }
        assertEquals(FeedPlatform.B2C_PLAY, override.getSelectedFeedPlatform())
    }

    @Test
    fun theMockQueriesPageKeepsItsSwitchAndResetsIt() {
        val key = "DEBUG_MOCK_QUERY_FIND_HOMEPAGE_ENABLED"
        val (activity, texts) = openRow(R.string.debug_mock_graphql_queries_title, R.id.mockGraphQlQueriesDebugFragment)
        assertTrue(texts.containsAll(listOf("Mock GraphQL queries", "Reset all", "Mock FindHomepage query")))
        val preferences = graph.get<SharedPrefsHelper>()

        assertTrue(clickLabel(activity.window.decorView, "Mock FindHomepage query"))
        idleMain()
        assertTrue(preferences.getBoolean(key, false))
        assertTrue(clickLabel(activity.window.decorView, "Reset all"))
        idleMain()
        assertFalse(preferences.getBoolean(key, true))
    }

    @Test
    fun theAirshipPageShowsTheDeviceIdAndCopiesIt() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "f3941a13315cbe39")
        val (_, texts) = openRow(R.string.airship_debug_details, R.id.airshipDebugFragment)
        // No channel yet (the SDK has not taken off): the page says so, and the copy below copies the device id.
        assertTrue(texts.containsAll(listOf("Channel ID", "No channel ID", "No channel tags", "Android device ID", "f3941a13315cbe39")))

        row("Copy").config[SemanticsActions.OnClick].action!!.invoke()
        // The copy waits for the view model's state, which Mavericks hands on from a background thread.
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        repeat(50) { if (clipboard.primaryClip == null) { Thread.sleep(100); idleMain(1, 100) } }
        val clip = clipboard.primaryClip!!
        assertEquals("f3941a13315cbe39", clip.getItemAt(0).text)
        assertEquals(app.getString(R.string.android_device_id), clip.description.label)
    }

    @Test
    fun theAuthPageShowsTheEntitlementsTable() {
        val (activity, texts) = openRow(R.string.auth_debug_details, R.id.authDebugFragment)
        val rows = listOf(R.string.auth_entitlement_espresso, R.string.auth_entitlement_podcast, R.string.auth_entitlement_core,
            R.string.auth_entitlement_insider, R.string.auth_entitlement_newsletter).map(activity::getString)
        assertTrue(texts.containsAll(listOf("Entitlement", activity.getString(R.string.auth_entitlement_header_iap)) + rows))
        assertTrue(texts.contains(activity.getString(R.string.auth_account_entitlement_info)))
    }

    @Test
    fun theRemoteConfigPageShowsItsKey() {
        val (activity, host) = openMenu()
        host.navController.navigate(R.id.action_debug_to_calveRaDebugFragment, bundleOf("config_key" to "paywall_config"))
        idleMain()
        val texts = screenTexts(activity.window.decorView)
        println("debug page calveRaDebugFragment: texts $texts")
        assertTrue(texts.containsAll(listOf("paywall_config", "Copy")))
    }
}
