package com.priraro.liskov.feature.lannerix

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.di2.AppViewModelFactory
import app.main.MainActivityViewModel
import com.priraro.lamarr.R
import java.time.Duration
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The cross-entitlement promo in the activity graph: it shows its welcome, benefits and sign-in
 * buttons, and its back arrow asks the activity's view model to leave for the main screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LanneRixPromoFragmentTest {

    @Test
    fun backLeavesForTheMainScreen() {
        val activity = Robolectric.buildActivity(HostActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar)
        val host = NavHostFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, host).commitNow()
        val graph = host.navController.navInflater.inflate(R.navigation.main_activity_nav_graph)
        graph.setStartDestination(R.id.lanneRixScreen)
        host.navController.graph = graph
        idle()

        val texts = ArrayList<String>()
        collectTexts(activity.window.decorView, texts)
        println("lannerix promo: texts $texts")
        assertTrue(texts.contains(activity.getString(R.string.cross_entitlement_promo_login_button)))
        assertTrue(texts.contains(activity.getString(R.string.cross_entitlement_promo_listen_to_podcasts)))

        val mainViewModel = ViewModelProvider(activity)[MainActivityViewModel::class.java]
        assertNull(mainViewModel.stateFlow.value)
        assertTrue(click(activity.window.decorView, activity.getString(R.string.common_content_description_close)))
        idle()
        println("lannerix promo: screen after back ${mainViewModel.stateFlow.value}")
        assertNotNull(mainViewModel.stateFlow.value)
    }

    /** Makes its view models from the app's graph, as the main activity does. */
    class HostActivity : FragmentActivity() {
        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = AppViewModelFactory(super.defaultViewModelProviderFactory)
    }

    private fun idle() = repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250)) }

    private fun collectTexts(view: View, out: MutableList<String>) {
        if (view is ViewRootForTest) collectComposeTexts(view.semanticsOwner.unmergedRootSemanticsNode, out)
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), out)
    }

    private fun collectComposeTexts(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out.add(it.text) }
        node.children.forEach { collectComposeTexts(it, out) }
    }

    /** Clicks the clickable node that holds [label] as text or content description. */
    private fun click(view: View, label: String): Boolean {
        if (view is ViewRootForTest && clickNode(view.semanticsOwner.unmergedRootSemanticsNode, label)) return true
        if (view is ViewGroup) for (i in 0 until view.childCount) if (click(view.getChildAt(i), label)) return true
        return false
    }

    private fun clickNode(node: SemanticsNode, label: String): Boolean {
        val action = node.config.getOrNull(SemanticsActions.OnClick)
        if (action != null && holds(node, label)) return action.action?.invoke() == true
        return node.children.any { clickNode(it, label) }
    }

    private fun holds(node: SemanticsNode, label: String): Boolean =
        node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == label } == true ||
            node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(label) == true ||
            node.children.any { holds(it, label) }
}
