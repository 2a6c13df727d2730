package com.priraro.liskov.feature.settings

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.settings.SettingsPreferences
import com.priraro.lamarr.R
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
import testsupport.windowSemanticsNodes

/**
 * The settings' Text size row opens its page (the graph's settingsTextSizeFragment), titled, with the
 * stored scale on its slider; a slider pick is stored and shown, and the page opens on it again.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TextSizeSettingFragmentTest {

    private fun slider() = windowSemanticsNodes().first { it.config.getOrNull(SemanticsProperties.TestTag) == "text-size-slider" }

    @Test
    fun theRowOpensThePageAndAPickIsStored() {
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_menu_text_size)))
        idleMain()
        assertEquals(R.id.settingsTextSizeFragment, host.navController.currentDestination?.id)
        // The page's title and its sample paragraph.
        assertTrue(screenTexts(activity.window.decorView).containsAll(listOf(activity.getString(R.string.settings_menu_text_size), activity.getString(R.string.settings_text_size_desc))))
        // Nothing stored: the default scale, the second of five steps.
        assertEquals(2f, slider().config[SemanticsProperties.ProgressBarRangeInfo].current)

        slider().config[SemanticsActions.SetProgress].action!!.invoke(4f)
        idleMain()
        val settings = ViewModelGraph.of(activity.application)!!.get<SettingsPreferences>()
        // The pick is stored on another thread: wait for it.
        repeat(30) { if (settings.preferences.getInt("setting_text_size", 0) != 4) { Thread.sleep(100); idleMain(1, 100) } }
        assertEquals(4, settings.preferences.getInt("setting_text_size", 0))
        assertEquals(4f, slider().config[SemanticsProperties.ProgressBarRangeInfo].current)

        host.navController.popBackStack()
        idleMain()
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.settings_menu_text_size)))
        idleMain()
        assertEquals(4f, slider().config[SemanticsProperties.ProgressBarRangeInfo].current)
    }
}
