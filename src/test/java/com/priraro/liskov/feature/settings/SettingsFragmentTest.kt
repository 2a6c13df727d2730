package com.priraro.liskov.feature.settings

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.LinkAnnotation
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.dialog.AlertDialog
import app.dialog.AlertDialogManager
import app.dialog.ErrorDialog
import app.dialog.TwoHorizontalButtonsDialog
import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.subscription.EntitlementsCheckService
import app.subscription.StoreEntitlementsCheckService
import com.android.billingclient.api.Purchase
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import com.priraro.liskov.feature.main.MainFragment
import com.priraro.liskov.feature.settings.privacy.viewmodel.PrivacySettingViewModel
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowNetworkCapabilities
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.waitFor
import testsupport.windowSemanticsNodes
import testsupport.storeStartChoices

/**
 * The settings, opened as the app opens them (the main graph's settings_graph): their rows show,
 * the display row opens the display page through its action, with its three modes, and the
 * privacy row the privacy options; the download preferences page opens through its action.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsFragmentTest {

    @Test
    fun showsItsRowsAndOpensItsPages() {
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)

        val texts = screenTexts(activity.window.decorView)
        println("settings: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.settings_menu_display)))
        assertTrue(texts.contains(activity.getString(R.string.settings_menu_text_size)))

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_menu_display)))
        idleMain()
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertEquals(R.id.settingsDisplayFragment, host.navController.currentDestination?.id)
        val page = screenTexts(activity.window.decorView)
        println("display page: texts $page")
        assertTrue(page.contains(activity.getString(R.string.settings_display_light_mode)))
        assertTrue(page.contains(activity.getString(R.string.settings_display_dark_mode)))

        host.navController.popBackStack()
        idleMain()
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_menu_privacy)))
        idleMain()
        assertEquals(R.id.settingsPrivacyOptionFragment, host.navController.currentDestination?.id)
        val privacy = screenTexts(activity.window.decorView)
        println("privacy page: texts $privacy")
        assertTrue(privacy.contains(activity.getString(R.string.settings_privacy_policy)))

        // The notifications row opens the preference centre (the app report row runs the bug report).
        host.navController.popBackStack()
        idleMain()
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_menu_notifications)))
        idleMain()
        assertEquals(R.id.navigationBravoVel, host.navController.currentDestination?.id)

        host.navController.popBackStack()
        idleMain()
        host.navController.navigate(R.id.action_settings_to_settingsDownloadPreferencesFragment)
        idleMain()
        val downloads = screenTexts(activity.window.decorView)
        println("download preferences page: texts $downloads")
        assertTrue(downloads.contains(activity.getString(R.string.settings_download_prefs_wifi_and_mobile_data)))
    }

    /**
     * The terms, help and AI rows open their pages in the app's web view under the row's title; a
     * subscriber (the store holds a completed purchase) also has the manage-subscription row, which
     * opens the store's subscriptions page.
     */
    @Test
    fun theWebRowsOpenTheWebViewAndASubscriberManagesTheSubscriptionInTheStore() {
        // The store's answer (no store under Robolectric): one completed purchase.
        val store = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.get<EntitlementsCheckService>() as StoreEntitlementsCheckService
        StoreEntitlementsCheckService::class.java.getDeclaredField("purchases").apply { isAccessible = true }
            .set(store, listOf(Purchase("""{"orderId":"o1","purchaseState":0,"purchaseToken":"t1"}""", "")))
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        for ((row, url) in listOf(
            R.string.settings_menu_tou to "https://www.publisher.example/legal/terms-of-use",
            R.string.settings_menu_help_and_support to "https://myaccount.publisher.example/s/help",
            R.string.settings_menu_how_are_we_using_ai to "https://myaccount.publisher.example/s/article/How-we-handle-AI-generated-content",
        )) {
            val title = activity.getString(row)
            assertTrue(title, clickLabel(activity.window.decorView, title))
            idleMain()
            assertEquals(R.id.navigationGeneralWebview, host.navController.currentDestination?.id)
            val args = host.navController.currentBackStackEntry?.arguments
            assertEquals(url, args?.getString("param_url"))
            assertEquals(title, args?.getString("param_page_title"))
            host.navController.popBackStack()
            idleMain()
        }
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_manage_subscription)))
        idleMain()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://play.google.com/store/account/subscriptions", opened?.dataString)
    }

    @Test
    fun opensTheGiftingPage() {
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        // Its row shows only to readers in the US with the gifting flag on: through its action.
        host.navController.navigate(R.id.action_settings_to_settingsSubscriptionGiftingFragment)
        idleMain()
        assertEquals(R.id.settingsSubscriptionGiftingFragment, host.navController.currentDestination?.id)
        val gifting = screenTexts(activity.window.decorView)
        println("gifting page: texts $gifting")
        assertTrue(gifting.contains(activity.getString(R.string.settings_gift_subscriptions_give_the_gift_button)))
    }

    @Test
    fun opensTheVideoPlaybackPage() {
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        // Its row shows only with the video autoplay settings flag on: through its action.
        host.navController.navigate(R.id.action_settings_to_videoPlaybackSettingsFragment)
        idleMain()
        assertEquals(R.id.videoPlaybackSettingsFragment, host.navController.currentDestination?.id)
        val video = screenTexts(activity.window.decorView)
        println("video playback page: texts $video")
        assertTrue(video.contains(activity.getString(R.string.settings_video_autoplay_title)))
    }

    @Test
    fun opensTheDeleteAccountPageWithTheConfigsHelpGuide() {
        val help = "https://help.test/delete-account"
        ViewModelGraph.of(RuntimeEnvironment.getApplication())!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getValue(key: RemoteConfigKey) =
                    if (key == RemoteConfigKey.SETTINGS_CONFIG) RemoteConfig.SettingsConfig("https://account.test/delete", help, "0000")
                    else DefaultsConfigService().getValue(key)
            }
        }
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        // The privacy options show its row only to a signed-in reader: through its action.
        host.navController.navigate(R.id.action_settings_to_settingsPrivacyDeleteAccountFragment)
        idleMain()
        assertEquals(R.id.settingsPrivacyDeleteAccountFragment, host.navController.currentDestination?.id)
        val page = screenTexts(activity.window.decorView)
        println("delete account page: texts $page")
        assertTrue(page.contains(activity.getString(R.string.privacy_delete_account_title)))
        // The banner's help guide link is the config's.
        val links = windowSemanticsNodes().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }
            .flatMap { it.getLinkAnnotations(0, it.length) }.map { (it.item as LinkAnnotation.Url).url }
        assertEquals(listOf(help), links)

        // Offline (Robolectric's network reaches no internet), the deletion shows the network-off
        // dialog and opens nothing; its retry closes it.
        val dialogs = ViewModelGraph.of(activity.application)!!.get<AlertDialogManager>()
        val delete = "Delete Account"
        assertTrue(clickLabel(activity.window.decorView, delete))
        idleMain()
        val dialog = dialogs.dialogState.replayCache.single() as AlertDialog
        assertEquals(activity.getString(R.string.error_dialog_title_no_internet), dialog.title)
        assertEquals(R.id.settingsPrivacyDeleteAccountFragment, host.navController.currentDestination?.id)
        (dialog.alertDialogButton as TwoHorizontalButtonsDialog).onSecondButtonClick()
        idleMain()
        assertNull(dialogs.dialogState.replayCache.single())
        // Online, it opens the config's deletion page in the web view.
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        assertTrue(clickLabel(activity.window.decorView, delete))
        idleMain()
        assertEquals(R.id.navigationGeneralWebview, host.navController.currentDestination?.id)
        assertEquals("https://account.test/delete", host.navController.currentBackStackEntry?.arguments?.getString("param_url"))
        host.navController.popBackStack()
        idleMain()

        // The top bar's back (an icon without a label) returns to the settings.
        windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && textsUnder(it).isEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun thePrivacyOptionsRowsOpenTheirPages() {
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_menu_privacy)))
        idleMain()
        assertEquals(R.id.settingsPrivacyOptionFragment, host.navController.currentDestination?.id)

        // The policy row opens the policy in the app's web view, under the row's title.
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_privacy_policy)))
        idleMain()
        assertEquals(R.id.navigationGeneralWebview, host.navController.currentDestination?.id)
        val args = host.navController.currentBackStackEntry?.arguments
        assertEquals(activity.getString(R.string.settings_privacy_policy), args?.getString("param_page_title"))
        assertTrue(args?.getString("param_url").orEmpty().startsWith("https://"))
        host.navController.popBackStack()
        idleMain()

        // The privacy settings row needs a network: offline it stays, online it opens the page.
        val settings = activity.getString(R.string.settings_privacy_settings)
        assertTrue(clickLabel(activity.window.decorView, settings))
        idleMain()
        assertEquals(R.id.settingsPrivacyOptionFragment, host.navController.currentDestination?.id)
        val connectivity = activity.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        assertTrue(clickLabel(activity.window.decorView, settings))
        idleMain()
        assertEquals(R.id.settingsPrivacySettingFragment, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        idleMain()

        // The top bar's back arrow (a button with no text) leaves the page.
        windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.Role) == Role.Button && textsUnder(it).isEmpty() }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun privacySettingsShowTheConsentViewAndGoBack() {
        // The privacy consent screen loads the consent message first: its campaigns then apply.
        launchInAppGraph(R.id.privacyConsentScreen)
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        host.navController.navigate(R.id.action_settings_to_settingsPrivacySettingFragment)
        idleMain()
        assertEquals(R.id.settingsPrivacySettingFragment, host.navController.currentDestination?.id)
        val page = screenTexts(activity.window.decorView)
        println("privacy settings page: texts $page")
        assertTrue(page.contains(activity.getString(R.string.action_title)))
        // The consent library's view (its privacy manager's choices) shows in the page.
        assertTrue(viewTexts(activity.window.decorView).contains("Accept all"))

        // A consent library error shows the error dialog: retry closes it and the page stays.
        fun viewModel() = ViewModelProvider(host.childFragmentManager.primaryNavigationFragment!!)[PrivacySettingViewModel::class.java]
        val dialogs = ViewModelGraph.of(activity.application)!!.get<AlertDialogManager>()
        viewModel().onError(IllegalStateException("consent"))
        idleMain()
        var dialog = dialogs.dialogState.replayCache.single() as ErrorDialog
        assertEquals(activity.getString(R.string.error_dialog_title_generic), dialog.title)
        (dialog.alertDialogButton as TwoHorizontalButtonsDialog).onSecondButtonClick()
        idleMain()
        assertNull(dialogs.dialogState.replayCache.single())
        assertEquals(R.id.settingsPrivacySettingFragment, host.navController.currentDestination?.id)

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.action_back)))
        idleMain()
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)

        // Its close (and a tap outside) closes it and leaves the page.
        host.navController.navigate(R.id.action_settings_to_settingsPrivacySettingFragment)
        idleMain()
        viewModel().onError(IllegalStateException("consent"))
        idleMain()
        dialog = dialogs.dialogState.replayCache.single() as ErrorDialog
        dialog.onDismissRequest()
        idleMain()
        assertNull(dialogs.dialogState.replayCache.single())
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
    }

    /**
     * "Report a problem" of a debuggable build, from the main activity (the settings opened on the
     * main screen's tabs, as the menu's settings button opens them): the row opens the bug reporter,
     * whose stand-in writes that it was asked to open.
     */
    @Test
    fun reportAProblemOpensTheBugReporter() {
        val app = RuntimeEnvironment.getApplication()
        app.applicationInfo.flags = app.applicationInfo.flags or ApplicationInfo.FLAG_DEBUGGABLE
        storeStartChoices()
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val view = activity.window.decorView
        val tabs = {
            (activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment)
                .childFragmentManager.fragments.filterIsInstance<MainFragment>().singleOrNull()?.navController
        }
        assertTrue(waitFor { tabs() != null })
        tabs()!!.navigate(R.id.settings_graph)
        assertTrue(screenTexts(view).toString(), waitFor { clickLabel(view, activity.getString(R.string.settings_menu_app_report)) })
        assertTrue(waitFor { ShadowLog.getLogsForTag("BELMETOR-Core").any { "asked to open" in it.msg } })
    }

    private fun viewTexts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
