package ads.demo

import android.content.Intent
import com.airbnb.android.showkase.ui.ShowkaseBrowserActivity
import androidx.navigation.fragment.NavHostFragment
import com.priraro.lamarr.R
import com.priraro.liskov.core.ads.weltatec.demos.ad_article.view.ArticleAdDemoActivity
import com.priraro.liskov.core.ads.weltatec.demos.menu.DralaRiaMenuActivity
import com.priraro.liskov.core.ads.weltatec.demos.welredor.view.WelredorDemoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testsupport.AppGraphActivity
import testsupport.clickLabel
import testsupport.idleMain
import testsupport.launchInAppGraph
import testsupport.screenTexts

/**
 * The debug menu's design previews tab (the first commit's DesignPreviewsRoute in the menu's pager)
 * and the ads demo menu that its Ads demo button starts.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class DesignPreviewsTabTest {

    private fun openDesignTab(): AppGraphActivity {
        val activity = launchInAppGraph(R.id.debug_graph, graphId = R.navigation.main_nav_graph)
        val host = activity.supportFragmentManager.fragments.first { it is NavHostFragment } as NavHostFragment
        assertEquals(R.id.debugFragment, host.navController.currentDestination?.id)
        assertTrue(clickLabel(activity.window.decorView, "Design"))
        idleMain()
        return activity
    }

    @Test
    fun theAdsDemoButtonOpensTheAdsDemoMenuWhoseRowsStartTheirDemos() {
        val activity = openDesignTab()
        val texts = screenTexts(activity.window.decorView)
        println("design previews tab: texts $texts")
        assertTrue(texts.containsAll(listOf("Design previews", "Launch Previews", "Ads demo", "Ad inspector")))

        assertTrue(clickLabel(activity.window.decorView, "Ads demo"))
        idleMain()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(DralaRiaMenuActivity::class.java.name, started.component?.className)

        val menu = Robolectric.buildActivity(DralaRiaMenuActivity::class.java, started).setup().get()
        idleMain()
        val rows = screenTexts(menu.window.decorView)
        println("ads demo menu: texts $rows")
        assertTrue(rows.containsAll(listOf("Ads demo", "Article ads", "Weekly interstitial", "Advertisement list", "Welredor demo")))
        assertTrue(clickLabel(menu.window.decorView, "Article ads"))
        idleMain()
        assertEquals(ArticleAdDemoActivity::class.java.name, shadowOf(menu).nextStartedActivity.component?.className)
        assertTrue(clickLabel(menu.window.decorView, "Welredor demo"))
        idleMain()
        val welredorIntent = shadowOf(menu).nextStartedActivity
        assertEquals(WelredorDemoActivity::class.java.name, welredorIntent.component?.className)
        // The Welredor demo opens over its graph-made view model, polling (the SDK's stand-in adds
        // no targeting).
        val welredor = Robolectric.buildActivity(WelredorDemoActivity::class.java, welredorIntent).setup().get()
        idleMain()
        assertTrue(screenTexts(welredor.window.decorView).contains("Welredor demo"))

        // The menu's back finishes it.
        assertTrue(clickLabel(menu.window.decorView, "Back"))
        idleMain()
        assertTrue(menu.isFinishing)
    }

    @Test
    fun theLaunchPreviewsButtonOpensThePreviewBrowser() {
        val activity = openDesignTab()
        assertTrue(clickLabel(activity.window.decorView, "Launch Previews"))
        idleMain()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ShowkaseBrowserActivity::class.java.name, started.component?.className)
        // The browser reads the root module under its key (no previews are generated: it lists none).
        val browser = Robolectric.buildActivity(ShowkaseBrowserActivity::class.java, started).setup().get()
        idleMain()
        val texts = screenTexts(browser.window.decorView)
        println("preview browser: texts $texts")
        assertTrue(texts.single().startsWith("There were no elements"))
    }

    @Test
    fun theAdInspectorThatCantOpenSaysSoAndStartsNothing() {
        val activity = openDesignTab()
        assertTrue(clickLabel(activity.window.decorView, "Ad inspector"))
        idleMain()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals("Ad inspector had an internal error.", ShadowToast.getTextOfLatestToast())
    }
}
