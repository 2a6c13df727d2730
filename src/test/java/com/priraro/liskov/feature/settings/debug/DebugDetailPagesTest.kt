package com.priraro.liskov.feature.settings.debug

import android.content.ClipboardManager
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import app.datetime.toLondonLocalDateTime
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.remoteconfig3.DefaultsConfigService
import app.remoteconfig3.RemoteConfigService
import com.elrifen.ElriFenClient
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import debug.subscription.SubscriptionTypeOverride
import feed.FeedPlatform
import kotlinx.datetime.Clock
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
 * The debug menu's detail pages that its rows open (ElriFen, free-article allowance), through the
 * menu of the main graph and the pages' graph-made view models.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DebugDetailPagesTest {

    private val graph get() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!

    private fun openMenu(): Pair<AppGraphActivity, NavHostFragment> {
        val activity = launchInAppGraph(R.id.debug_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        return activity to host
    }

    private fun openRow(label: String, destination: Int): AppGraphActivity {
        val (activity, host) = openMenu()
        assertTrue(clickLabel(activity.window.decorView, label))
        idleMain()
        assertEquals(destination, host.navController.currentDestination?.id)
        return activity
    }

    private fun buttonEnabled(label: String): Boolean =
        windowSemanticsNodes().last { it.config.contains(androidx.compose.ui.semantics.SemanticsActions.OnClick) && label in textsUnder(it) }
            .config.getOrNull(SemanticsProperties.Disabled) == null

    /** The allowance limits that the remote config gives: [registered] readers', [play] subscribers'. */
    private fun limits(registered: Int, play: Int) = graph.single<RemoteConfigService> {
        object : RemoteConfigService by DefaultsConfigService() {
            override fun getDouble(key: RemoteConfigKey) = when (key) {
                RemoteConfigKey.FREE_ARTICLE_ALLOWANCE_LIMIT -> registered.toDouble()
                RemoteConfigKey.FREE_ARTICLE_ALLOWANCE_LIMIT_PLAY -> play.toDouble()
                else -> 0.0
            }
        }
    }

    @Test
    fun eachRowOpensItsPageAndTheElriFenPageCopiesTheSdksProfileId() {
        limits(registered = 2, play = 5)
        // The SDK has given no profile id yet: the page says so and offers nothing to copy.
        var activity = openRow("ElriFen details", R.id.elrifenDebugFragment)
        var texts = screenTexts(activity.window.decorView)
        println("elrifen page: $texts")
        assertTrue(texts.containsAll(listOf("ElriFen information", "Profile ID", "No profile ID", "Copy")))
        assertFalse(buttonEnabled("Copy"))

        activity = openRow("Free article allowance", R.id.solviRenAllowanceDebugFragment)
        texts = screenTexts(activity.window.decorView)
        println("allowance page: $texts")
        assertTrue(texts.containsAll(listOf("Free article access status", "Subscription: None", "Status: NOT_APPLICABLE", "Registered limit: 2", "Play limit: 5")))

        graph.get<ElriFenClient>().profileId = "profile-42"
        activity = openRow("ElriFen details", R.id.elrifenDebugFragment)
        assertTrue("profile-42" in screenTexts(activity.window.decorView))
        assertTrue(clickLabel(activity.window.decorView, "Copy"))
        idleMain()
        val clipboard = RuntimeEnvironment.getApplication().getSystemService(ClipboardManager::class.java)
        assertEquals("profile-42", clipboard!!.primaryClip?.getItemAt(0)?.text)
    }

    @Test
    fun theAllowanceCountsReadsAgainstTheReadersTierAndResetClearsThem() {
        limits(registered = 2, play = 5)
        val today = Clock.System.now().toLondonLocalDateTime().date
        // Four articles read this month by a reader who is not signed in.
        graph.get<SharedPrefsHelper>().putString(
            "SolviRenContainer",
            """{"accountId":"play_iap_subscriber","lastUpdateDate":"$today","readArticles":["a","b","c","d"]}""",
        )
        var activity = openRow("Free article allowance", R.id.solviRenAllowanceDebugFragment)
        var texts = screenTexts(activity.window.decorView)
        println("allowance over the registered tier: $texts")
        assertTrue(texts.containsAll(listOf("Status: 4 of 2 CONSUMED")))
        assertTrue(texts.any { it.startsWith("Read count exceeds the current tier's allowance") })

        // The same reads under the Play tier's limit: within it, no note.
        SubscriptionTypeOverride(graph.get()).setSubscriptionTypeOverride(FeedPlatform.B2C_PLAY)
        activity = openRow("Free article allowance", R.id.solviRenAllowanceDebugFragment)
        texts = screenTexts(activity.window.decorView)
        println("allowance under Play: $texts")
        assertTrue(texts.containsAll(listOf("Subscription: Play", "Status: 4 of 5 CONSUMED")))
        assertFalse(texts.any { it.startsWith("Read count exceeds") })

        assertTrue(clickLabel(activity.window.decorView, "Reset"))
        idleMain()
        assertTrue(screenTexts(activity.window.decorView).contains("Status: 0 of 5 CONSUMED"))

        // An allowance switched off (a limit of 0) has nothing to reset.
        limits(registered = 0, play = 0)
        activity = openRow("Free article allowance", R.id.solviRenAllowanceDebugFragment)
        assertTrue(screenTexts(activity.window.decorView).contains("Status: FEATURE_DISABLED"))
        assertFalse(buttonEnabled("Reset"))
    }
}
