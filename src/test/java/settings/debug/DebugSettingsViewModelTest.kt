package settings.debug

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import app.di2.ViewModelGraph
import app.flow.collect.SharedPrefsHelper
import app.settings.debug.OpenAirshipDebug
import app.store.UserStoreCountryUseCase
import billing.BillingService
import billing.PlayBillingService
import debug.subscription.SubscriptionTypeOverride
import feed.FeedPlatform
import iap.CachedIapFcxTokenPrefetcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.idleMain

/**
 * The debug menu's view model, over the app graph's preferences: the shortcut switch is kept
 * across menus, the subscription type override shows once the menu resumes, and a row asks for
 * its screen.
 */
@RunWith(RobolectricTestRunner::class)
class DebugSettingsViewModelTest {

    private val graph = ViewModelGraph.of(RuntimeEnvironment.getApplication())!!

    private fun menu() = DebugSettingsViewModel(
        UserStoreCountryUseCase(graph.get<BillingService>() as PlayBillingService),
        graph.get(),
        SubscriptionTypeOverride(graph.get()),
        CachedIapFcxTokenPrefetcher { null },
    )

    @Test
    fun theShortcutSwitchIsKeptAndTheOverrideShowsOnResume() {
        val first = menu()
        assertFalse(first.state.value.isDebugShortcutEnabled)
        val events = mutableListOf<DebugEvent>()
        val scope = CoroutineScope(Dispatchers.Main)
        scope.launch { first.eventFlow.collect { events += it } }
        idleMain()
        first.dispatchAction(SetDebugShortcutStateAction(true))
        first.dispatchAction(AirshipDetailClick)
        idleMain()
        assertTrue(first.state.value.isDebugShortcutEnabled)
        assertEquals(listOf(SetDebugShortcutStateEvent(true), OpenAirshipDebug), events)
        scope.cancel()

        SubscriptionTypeOverride(graph.get<SharedPrefsHelper>()).setSubscriptionTypeOverride(FeedPlatform.B2C_PODCAST)
        val second = menu()
        assertTrue(second.state.value.isDebugShortcutEnabled)
        assertEquals(null, second.state.value.subscriptionType)
        val owner = object : LifecycleOwner {
            override val lifecycle = LifecycleRegistry.createUnsafe(this)
        }
        owner.lifecycle.addObserver(second)
        owner.lifecycle.currentState = Lifecycle.State.RESUMED
        idleMain()
        assertEquals(FeedPlatform.B2C_PODCAST, second.state.value.subscriptionType)
    }
}
