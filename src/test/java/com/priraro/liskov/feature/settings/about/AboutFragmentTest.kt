package com.priraro.liskov.feature.settings.about

import android.content.ClipboardManager
import android.content.Context
import android.provider.Settings
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testsupport.AppGraphActivity
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes
import java.util.Calendar

/**
 * The settings' About row opens its page (the graph's settingsAboutFragment): it shows the app
 * version and the device id, and a tap on either copies it; ten taps on the footnote ask for the
 * remote config's debug passcode, which opens the debug menu only when it is right.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AboutFragmentTest {

    private val version = "Version 4.114.0 (4841951)"

    private fun openAbout(): Pair<AppGraphActivity, NavHostFragment> {
        val application = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(application.contentResolver, Settings.Secure.ANDROID_ID, "f3941a13315cbe39")
        ViewModelGraph.of(application)!!.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getValue(key: RemoteConfigKey) =
                    if (key == RemoteConfigKey.SETTINGS_CONFIG) RemoteConfig.SettingsConfig("https://account.test/delete", "https://help.test", "2468")
                    else DefaultsConfigService().getValue(key)
            }
        }
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_menu_about)))
        idleMain()
        assertEquals(R.id.settingsAboutFragment, host.navController.currentDestination?.id)
        return activity to host
    }

    private fun passcodeField(): SemanticsNode? = windowSemanticsNodes().firstOrNull { it.config.getOrNull(SemanticsActions.SetText) != null }

    private fun clickDialogButton(label: String) {
        windowSemanticsNodes().first { it.config.getOrNull(SemanticsActions.OnClick) != null && textsUnder(it) == listOf(label) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idleMain()
    }

    private fun tapFootnote(activity: AppGraphActivity, times: Int) {
        val footnote = activity.getString(R.string.settings_about_footnote, Calendar.getInstance().get(Calendar.YEAR).toString())
        repeat(times) {
            assertTrue(clickLabel(activity.window.decorView, footnote))
            idleMain(times = 1)
        }
        idleMain()
    }

    @Test
    fun theRowOpensThePageWhichCopiesItsValues() {
        val (activity, host) = openAbout()
        val texts = screenTexts(activity.window.decorView)
        println("about page: texts $texts")
        assertTrue(texts.containsAll(listOf(activity.getString(R.string.settings_about_app_version), version, "f3941a13315cbe39")))

        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_about_device_id)))
        idleMain()
        assertEquals("f3941a13315cbe39", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals(activity.getString(R.string.settings_about_copied_message), ShadowToast.getTextOfLatestToast())
        assertTrue(clickLabel(activity.window.decorView, version))
        idleMain()
        assertEquals(version, clipboard.primaryClip!!.getItemAt(0).text.toString())

        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.navigation_back_content_description)))
        idleMain()
        assertEquals(R.id.settingsFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun theFootnoteAsksForThePasscodeThatOpensTheDebugScreens() {
        val (activity, host) = openAbout()
        val preferences = activity.getSharedPreferences("liskov_app", Context.MODE_PRIVATE)

        tapFootnote(activity, 9)
        assertTrue(passcodeField() == null)
        tapFootnote(activity, 1)
        // A wrong passcode keeps the dialog up and the menu closed.
        passcodeField()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("1111"))
        idleMain()
        clickDialogButton("OK")
        assertTrue(passcodeField() != null)
        assertFalse(preferences.getBoolean("enable_debug_menu", false))
        // Cancel closes it, and the count starts again.
        clickDialogButton("Cancel")
        assertTrue(passcodeField() == null)
        tapFootnote(activity, 9)
        assertTrue(passcodeField() == null)
        tapFootnote(activity, 1)
        passcodeField()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("2468"))
        idleMain()
        clickDialogButton("OK")
        assertTrue(preferences.getBoolean("enable_debug_menu", false))
        // The menu's page (debug_graph's start) shows.
        assertEquals(R.id.debugFragment, host.navController.currentDestination?.id)
        assertTrue(screenTexts(activity.window.decorView).containsAll(listOf("Debug Menu", "Environment")))

        // With the menu open, ten taps open the debug screens without the passcode.
        host.navController.popBackStack()
        idleMain()
        assertEquals(R.id.settingsAboutFragment, host.navController.currentDestination?.id)
        tapFootnote(activity, 10)
        assertTrue(passcodeField() == null)
        assertEquals(R.id.debugFragment, host.navController.currentDestination?.id)
    }
}
