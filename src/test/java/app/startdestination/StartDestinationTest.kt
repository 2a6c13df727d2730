package app.startdestination

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.fragment.NavHostFragment
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.onboarding.OnboardingChecker
import app.onboarding.model.FixedOnboardingStep
import app.onboarding.model.InsiderAcquisitionStep
import app.remoteconfig3.DefaultsConfigService
import com.priraro.lamarr.R
import com.priraro.liskov.feature.main.MainActivity
import app.remoteconfig3.RemoteConfigService
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import insider.onboarding.InsiderAcquisitionOnboardingState
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowChoreographer
import testsupport.clickLabel
import testsupport.resumeComposeFrames
import testsupport.screenTexts

/** Where the app's start opens, as the graph's onboarding checks decide it. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartDestinationTest {
    private val graph get() = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!

    /**
     * An update prompt in the remote config opens the version update screen; its button opens the
     * prompt's link outside the app (the main activity's OpenExternalUrl).
     */
    @Test
    fun anUpdatePromptInTheRemoteConfigOpensTheVersionUpdateScreen() {
        val prompt = """[{"title":"Time to update","subtitle":"A new version","content":"Get the latest app.",
            "primaryButtonText":"Update now","primaryButtonUrl":"https://store.example/app"}]"""
        graph.single<RemoteConfigService> {
            object : RemoteConfigService by DefaultsConfigService() {
                override fun getString(key: RemoteConfigKey) = if (key == RemoteConfigKey.UPDATE_REQUEST) prompt else ""
            }
        }
        val app = RuntimeEnvironment.getApplication()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        resumeComposeFrames()
        ShadowChoreographer.setPaused(true)
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(launch.component!!.className) as Class<Activity>, Intent(launch)).setup().get()
        var steps = 0
        while (steps < 30 && "SplashFragment" in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val screens = fragmentNames(activity)
        assertTrue("$screens", "VersionUpdateFragment" in screens && "MainFragment" !in screens)
        assertTrue(screenTexts(activity.window.decorView).contains("Time to update"))

        assertTrue(clickLabel(activity.window.decorView, "Update now"))
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened?.action)
        assertEquals("https://store.example/app", opened?.dataString)
    }

    @Test
    fun theChecksAnswerInTheirOrderAndAChosenOfferIsNotOfferedAgain() = runBlocking {
        val preferences = graph.get<SharedPrefsHelper>()
        preferences.putInt(InsiderAcquisitionOnboardingState.WATCH_NEXT.ordinal, "InsiderAcquisitionOnboardingState")
        val checker = graph.get<OnboardingChecker>()
        // No update prompt: the first answer is the privacy consent's; then, for a reader who is not
        // signed in, the paywall offer comes before the unfinished Insider acquisition flow.
        assertEquals(FixedOnboardingStep.INITIAL, checker.runChecks())
        assertEquals(FixedOnboardingStep.PAYWALL_OFFER, checker.runChecks())
        assertFalse(preferences.getBoolean("PaywallOfferRequired", true))
        assertEquals(InsiderAcquisitionStep(InsiderAcquisitionOnboardingState.WATCH_NEXT), checker.runChecks())
        preferences.putInt(InsiderAcquisitionOnboardingState.COMPLETE.ordinal, "InsiderAcquisitionOnboardingState")
        // The notification consent is asked until it is answered.
        assertEquals(FixedOnboardingStep.NOTIFICATION_CONSENT, checker.runChecks())
        assertEquals(FixedOnboardingStep.NOTIFICATION_CONSENT, checker.runChecks())
    }

    /**
     * The cross-entitlement step (its stored flag set, after the first start's main screen) opens
     * the promo; its login button asks the start screens' view model for the sign-in methods, and
     * the main activity opens sign-in (the view model's NavigateToLogin went nowhere before).
     */
    @Test
    fun theCrossEntitlementStepOpensThePromoWhoseLoginOpensSignIn() {
        val preferences = graph.get<SharedPrefsHelper>()
        preferences.putBoolean("PaywallOfferRequired", false)
        preferences.putBoolean("LanneRixRequired", true)
        assertEquals(FixedOnboardingStep.INITIAL, runBlocking { graph.get<OnboardingChecker>().runChecks() })
        resumeComposeFrames()
        ShadowChoreographer.setPaused(true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        var steps = 0
        while (steps < 30 && "LanneRixPromoFragment" !in fragmentNames(activity)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
            steps++
        }
        assertTrue(fragmentNames(activity).toString(), "LanneRixPromoFragment" in fragmentNames(activity))
        assertTrue(clickLabel(activity.window.decorView, activity.getString(R.string.cross_entitlement_promo_login_button)))
        repeat(4) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragmentActivityMain) as NavHostFragment
        // Sign-in opens on signing in (offline, it hands on at once to the token exchange's error).
        val signIn = runCatching { host.navController.getBackStackEntry(R.id.navigationAuthWebViewScreen) }.getOrNull()
        assertEquals(false, signIn?.arguments?.getBoolean("create_account"))
    }

    private fun fragmentNames(activity: Activity): List<String> {
        val names = ArrayList<String>()
        fun walk(manager: FragmentManager) {
            for (fragment in manager.fragments) {
                names.add(fragment.javaClass.simpleName)
                walk(fragment.childFragmentManager)
            }
        }
        walk((activity as FragmentActivity).supportFragmentManager)
        return names
    }
}
