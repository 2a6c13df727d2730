package com.priraro.liskov.feature.paywall.debug.editor

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import app.config.types.Failure
import app.di2.ViewModelGraph
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfig
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * The debug menu's paywall editor page, as its Edit paywall row opens it on the main graph, over
 * the graph-made view model: the paywall's sections as the remote config holds them, edited and
 * shared from the page's menu.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallEditorDebugFragmentTest {

    private val graph get() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!

    /** Clicks the node of any window (the page's, its menu's, its sheet's) that holds [label]. */
    private fun clickInWindows(label: String) {
        val node = windowSemanticsNodes().last {
            SemanticsActions.OnClick in it.config &&
                (label in textsUnder(it) || it.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
                    it.children.any { c -> c.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true })
        }
        assertTrue(node.config[SemanticsActions.OnClick].action!!.invoke())
        idleMain()
    }

    private fun sharedText(activity: android.app.Activity): String? {
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return (chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT))!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun theEditPaywallRowOpensThePaywallSectionsOfTheRemoteConfigForEditingAndSharing() {
        // The remote config holds the product cards' section (with no card) and no other section.
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getConfig(key: RemoteConfigKey): Failure =
                    if (key == RemoteConfigKey.PAYWALL_PRODUCT_CARDS_CONFIG) RemoteConfig.PaywallProductCardsConfigList(emptyList())
                    else DefaultsConfigService().getConfig(key)
            }
        }
        val activity = launchInAppGraph(R.id.debug_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, "Edit paywall"))
        idleMain()
        assertEquals(R.id.paywallEditorDebugFragment, host.navController.currentDestination?.id)
        val texts = screenTexts(activity.window.decorView)
        println("paywall editor page: $texts")
        // The store's stand-in gives no products to preview.
        assertTrue(texts.containsAll(listOf("Edit paywall", "No products available or invalid product JSON.", "Retry")))

        // The edit sheet opens on the product cards' section, as the remote config holds it.
        clickInWindows("Menu")
        clickInWindows("Edit")
        val editor = windowSemanticsNodes().last { SemanticsActions.SetText in it.config }
        assertTrue(editor.config[SemanticsProperties.EditableText].text.contains("\"configs\": []"))

        // An edit is what the menu's Share sends; Reset reads the section again.
        assertTrue(editor.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("{\"configs\":[{}]}")))
        idleMain()
        clickInWindows("Menu")
        clickInWindows("Share")
        assertEquals("{\"configs\":[{}]}", sharedText(activity))
        clickInWindows("Menu")
        clickInWindows("Reset")
        clickInWindows("Menu")
        clickInWindows("Share")
        assertEquals("{\"configs\":[]}", sharedText(activity))

        // The bar's Back leaves the page for the menu.
        clickInWindows("Back")
        assertEquals(R.id.debugFragment, host.navController.currentDestination?.id)
    }
}
