/*
 * Drives the debug settings screen by building an initial state from a stored flag and a fixed
 * list of four tabs, then turning screen actions into preference writes, state updates or one-off
 * events. The store country is fetched once, at construction, into its own flow, apart from the
 * MVI state. The subscription override is reloaded into the state on every resume, and that only
 * happens while the model is registered as a lifecycle observer. Most clicks map straight to a
 * single navigation event, and actions that match no branch are ignored.
 */
package settings.debug

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.flow.collect.SharedPrefsHelper
import app.mvi.BaseMviViewModel
import app.settings.debug.NavigateBack
import app.settings.debug.OpenAccountTypeDebug
import app.settings.debug.OpenAirshipDebug
import app.settings.debug.OpenAuth
import app.settings.debug.OpenElrifenDebug
import app.settings.debug.OpenInsiderOnboarding
import app.settings.debug.OpenMockGraphQlQueries
import app.settings.debug.OpenPaywall
import app.settings.debug.OpenPaywallEditor
import app.settings.debug.OpenSolviRenAllowance
import app.settings.debug.OpenVideoPlayerDebug
import app.store.UserStoreCountryUseCase
import debug.subscription.SubscriptionTypeOverride
import app.fcx.session.RefreshFcxTokenUseCase
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class DebugSettingsViewModel(
    private val getUserStoreCountryUseCase: UserStoreCountryUseCase,
    private val sharedPrefsHelper: SharedPrefsHelper,
    private val getSubscriptionTypeOverrideUseCase: SubscriptionTypeOverride,
    private val refreshFcxTokenUseCase: RefreshFcxTokenUseCase
) : BaseMviViewModel<DebugUiState, DebugScreenAction, DebugEvent>(),
    DefaultLifecycleObserver {

    /** The Play store account's country, shown on the environment page. */
    private val userStoreCountry = MutableStateFlow("")
    /**
     * Read-only view of userStoreCountry, which holds the empty string until the fetch started in
     * init finishes.
     */
    val shortcutState: StateFlow<String> get() = userStoreCountry

    init {
        // Runs once per instance, and the fetch is cancelled with viewModelScope if the model is
        // cleared before getStore returns.
        viewModelScope.launch {
            userStoreCountry.value = getUserStoreCountryUseCase.getStore()
        }
    }

    /**
     * subscriptionType starts null and is filled in by refreshOverride on each resume.
     */
    override fun createInitialState(): DebugUiState = DebugUiState(
        isDebugShortcutEnabled = sharedPrefsHelper.getBoolean("DEBUG_SHORTCUT_ENABLED", false),
        subscriptionType = null,
        tabs = listOf(
            EnvironmentCategory.instance,
            DesignCategory.instance,
            RemoteConfigCategory.instance,
            AmplitudeExperimentCategory.instance
        )
    )

    /**
     * Every branch finishes at once except ForceRefreshFcxTokenClick, whose message is dispatched
     * later from a coroutine.
     */
    override fun handleAction(action: DebugScreenAction) {
        when (action) {
            is SetDebugShortcutStateAction -> {
                // The key must match the one read in createInitialState, or the toggle would not
                // survive a restart.
                sharedPrefsHelper.putBoolean("DEBUG_SHORTCUT_ENABLED", action.isEnabled)
                // The stored value, the state and the event all carry the same flag, so enabling
                // gives SetDebugShortcutStateEvent(true) and a state with the flag true.
                updateState { it.copy(isDebugShortcutEnabled = action.isEnabled) }
                dispatchEvent(SetDebugShortcutStateEvent(action.isEnabled))
            }

            is OnConfigDetailClick -> {
                // The clicked row's key is passed on unchanged to the navigation event.
                dispatchEvent(NavigateToConfigDetails(action.configKey))
            }

            // These object actions are matched by equality rather than by type check, and each one
            // maps to exactly one event.
            SubscriptionTypeClick -> dispatchEvent(OpenAccountTypeDebug)

            MockGraphQlQueriesClick -> dispatchEvent(OpenMockGraphQlQueries)

            ResetAllTooltipsClick -> {
                // Clears the stored tooltip counters and flags so every tooltip can show again
                with(sharedPrefsHelper) {
                    // putInt takes the value first and the key second, the reverse of putBoolean's
                    // order.
                    putInt(0, "tooltip_shown_count")
                    putBoolean("has_gifted_an_article", false)
                    putInt(0, "ai_summary_tooltip_shown_count")
                    putBoolean("has_clicked_ai_summary", false)
                    putBoolean("has_shown_weekly_tab_tooltip", false)
                    putInt(0, "tooltip_session_no")
                }
            }

            ForceRefreshFcxTokenClick -> {
                viewModelScope.launch {
                    // The result is turned into text through string interpolation, so whatever the
                    // use case returns is shown as it is.
                    val result = refreshFcxTokenUseCase.runOnDefaultDispatcher()
                    dispatchEvent(ShowMessage("Forced FCX refresh result: $result"))
                }
            }

            AirshipDetailClick -> dispatchEvent(OpenAirshipDebug)

            ElriFenDetailClick -> dispatchEvent(OpenElrifenDebug)

            PaywallDetailClick -> dispatchEvent(OpenPaywall)

            PaywallEditorClick -> dispatchEvent(OpenPaywallEditor)

            AuthInfoClick -> dispatchEvent(OpenAuth)

            VideoPlayerDetailClick -> dispatchEvent(OpenVideoPlayerDebug)

            SolviRenAllowanceClick -> dispatchEvent(OpenSolviRenAllowance)

            InsiderOnboardingClick -> dispatchEvent(OpenInsiderOnboarding)

            BackButtonClick -> dispatchEvent(NavigateBack)

            else -> Unit
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Reloading on each resume picks up an override changed while the screen was paused.
        viewModelScope.launch { refreshOverride() }
    }

    private suspend fun refreshOverride() {
        // The returned value replaces subscriptionType even when it is unchanged, which replaces
        // its initial null.
        val overrideValue = getSubscriptionTypeOverrideUseCase.getSelectedFeedPlatform()
        updateState { it.copy(subscriptionType = overrideValue) }
    }
}
