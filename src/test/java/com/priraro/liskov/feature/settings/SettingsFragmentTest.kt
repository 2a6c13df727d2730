package com.priraro.liskov.feature.settings

import com.priraro.lamarr.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The settings, opened as the app opens them (the main graph's settings_graph): their rows show.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsFragmentTest {

    @Test
    fun showsItsRows() {
        val activity = launchInAppGraph(R.id.settings_graph, graphId = R.navigation.main_nav_graph)

        val texts = screenTexts(activity.window.decorView)
        println("settings: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.settings_menu_display)))
        assertTrue(texts.contains(activity.getString(R.string.settings_menu_text_size)))
    }
}
