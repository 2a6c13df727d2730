package com.priraro.liskov.feature.paywall.debug

import android.os.Bundle
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.datetime.toLondonLocalDateTime
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.paywall4.PaymentTerm
import app.paywall4.PaywallType
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import app.subscription2.MainPaywallTypeRepository
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import entitlement.SubscriptionEntitlement
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import paywall.entitlement.PaywallSubscriptionOffersState
import testsupport.AppGraphActivity
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts
import testsupport.textsUnder
import testsupport.windowSemanticsNodes

/**
 * The debug menu's paywall page, as its Paywall row opens it on the main graph, over the graph-made
 * view model: its options and the paywall that its triggers open.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaywallDebugFragmentTest {

    private val graph get() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!

    private fun openPage(): Pair<AppGraphActivity, NavHostFragment> {
        val activity = launchInAppGraph(R.id.debug_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertTrue(clickLabel(activity.window.decorView, "Paywall"))
        idleMain()
        assertEquals(R.id.paywallDebugFragment, host.navController.currentDestination?.id)
        return activity to host
    }

    /** The free-article allowance of a registered reader: [limit] articles a month. */
    private fun allowance(limit: Int) = graph.single<RemoteConfigService> {
        object : RemoteConfigService by DefaultsConfigService() {
            override fun getDouble(key: RemoteConfigKey) =
                if (key == RemoteConfigKey.FREE_ARTICLE_ALLOWANCE_LIMIT) limit.toDouble() else 0.0
        }
    }

    /** The checkbox before [label]'s text, its label. */
    private fun clickBeside(label: String): Boolean {
        val parent = windowSemanticsNodes().last { node -> node.children.any { label in textsUnder(it) } }
        val index = parent.children.indexOfFirst { label in textsUnder(it) }
        val box: SemanticsNode = parent.children.subList(0, index).last { SemanticsActions.OnClick in it.config }
        return box.config[SemanticsActions.OnClick].action?.invoke() == true
    }

    private fun enabled(label: String): Boolean =
        windowSemanticsNodes().last { label in textsUnder(it) && it.config.contains(SemanticsProperties.ToggleableState) }
            .config.getOrNull(SemanticsProperties.Disabled) == null

    @Test
    fun aTriggerOpensThePaywallWithTheParametersChosenOnThePage() {
        allowance(2)
        val (activity, host) = openPage()
        val texts = screenTexts(activity.window.decorView)
        println("paywall debug page: $texts")
        assertTrue(
            texts.containsAll(
                listOf("Use simulated data", "Free articles consumed", "IAP", "Full digital annual subscription",
                    "Subscription Offer", "Free Trial", "Salesforce/Account", "Logged out", "Triggers", "Article End",
                    "Podcast Player", "Reset Free Articles Gate"),
            ),
        )
        assertTrue(clickLabel(activity.window.decorView, "Free articles consumed"))
        assertTrue(clickBeside("Full digital annual subscription"))
        assertTrue(clickLabel(activity.window.decorView, "Free Trial"))
        idleMain()
        // The reader has no entitlement (signed out, no store purchase): an article needs the full
        // digital access paywall.
        assertTrue(clickLabel(activity.window.decorView, "Article End"))
        idleMain()
        assertEquals(R.id.paywallScreen, host.navController.currentDestination?.id)
        val args: Bundle = host.navController.currentBackStackEntry!!.arguments!!
        assertEquals(PaywallType.IAP_FULL_DIGITAL_ACCESS, args.getSerializable("PARAM_TYPE"))
        assertEquals(PaywallSubscriptionOffersState.FREE_TRIAL, args.getSerializable("PARAM_ENTITLEMENT_PRICING_OVERRIDE"))
        assertEquals(PaymentTerm.YEAR, args.getSerializable("PARAM_CURRENT_ACTIVE_PAYMENT_TERM_OVERRIDE"))
        assertTrue(args.getBoolean("PARAM_FREE_ARTICLES_CONSUMED"))
    }

    @Test
    fun triggersFollowTheirContentsPaywallTypeAndTheGateFollowsTheAllowance() {
        graph.single<MainPaywallTypeRepository> {
            object : MainPaywallTypeRepository {
                override suspend fun getPaywallType(entitlement: SubscriptionEntitlement) =
                    if (entitlement == SubscriptionEntitlement.PODCAST) PaywallType.DIRECT_UPGRADE_PODCAST else null
            }
        }
        allowance(2)
        val today = Clock.System.now().toLondonLocalDateTime().date
        graph.get<SharedPrefsHelper>().putString(
            "SolviRenContainer",
            """{"accountId":"play_iap_subscriber","lastUpdateDate":"$today","readArticles":["a","b","c"]}""",
        )
        var (activity, host) = openPage()
        // A podcast that the reader's subscription can be upgraded to: the upgrade paywall.
        assertTrue(clickLabel(activity.window.decorView, "Podcast Player"))
        idleMain()
        assertEquals(R.id.paywallUpgradeFragment, host.navController.currentDestination?.id)
        assertEquals(PaywallType.DIRECT_UPGRADE_PODCAST, host.navController.currentBackStackEntry!!.arguments!!.getSerializable("PARAM_TYPE"))

        // Content that needs no paywall: the page says so and stays.
        val page = openPage()
        activity = page.first
        host = page.second
        assertTrue(clickLabel(activity.window.decorView, "Home Latest Articles"))
        idleMain()
        assertEquals(R.id.paywallDebugFragment, host.navController.currentDestination?.id)
        assertEquals("Paywall not required", ShadowToast.getTextOfLatestToast())

        // The reset starts the allowance again, with no article read.
        assertTrue(enabled("Free articles consumed"))
        assertTrue(clickLabel(activity.window.decorView, "Reset Free Articles Gate"))
        idleMain()
        assertTrue(graph.get<SharedPrefsHelper>().getString("SolviRenContainer", null)!!.contains("\"readArticles\":[]"))

        // An allowance switched off leaves nothing to consume.
        allowance(0)
        activity = openPage().first
        assertFalse(enabled("Free articles consumed"))
    }
}
