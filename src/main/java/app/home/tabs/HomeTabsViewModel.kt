/*
 * Runs the home tab screen: it maps HomeTabsAction values to effects, tracks which tab is
 * selected, and keeps the screen manager's title and position in step with that tab. Building it
 * starts a tab refresh and begins following the device type from the display resolver. The
 * selected index is written through assetTracker and read through selectedHomeTab, and
 * updateScreenTitle looks it up in the loaded tab list. On resume it may show a consent override
 * dialog whose continue button refreshes the tabs with consent checking turned on.
 */
package app.home.tabs

import app.feature.access.AmplitudeRemoteConfigService as AmplitudeConfigService
import app.analytics.events5.UpgradeButtonClickEvent as SubscribeClickedEvent
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.mvi.BaseMviViewModel as BaseViewModel
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.entitlement.ui.ContentType
import device.DeviceType
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState as AlertDialogModel
import app.dialog.ActionButton as DialogButton
import homecontract.ChallengesClicked
import homecontract.ClearScreenInfo
import homecontract.HomeTabsAction
import homecontract.HomeTabsLoaded
import homecontract.HomeTabsLoading
import homecontract.HomeTabsUiEffect
import homecontract.HomeTabsUiState
import homecontract.NavigateToChallengesTab
import app.home.NavigateToPaywall
import homecontract.NavigateToTab
import homecontract.RestoreSelectedTab
import homecontract.Retry
import homecontract.ScreenShown
import homecontract.ScrollToTop
import homecontract.SelectTab
import homecontract.SubscribeClicked
import homecontract.TabClicked
import homecontract.TabScreenShown
import homecontract.TabSelected
import feature.toc.RichTopicTab
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import paywallrequest.PaywallRequest
import app.navigation.ScreenManager
import app.article.ui.StringResourceProvider
import tabdisplay.HomeTabDisplayResolver
import usecases.HomeTabsUseCases

class HomeTabsViewModel(
        val homeTabsUseCases: HomeTabsUseCases,
        val screenManager: ScreenManager,
        val alertDialogManager: AlertDialogManager,
        val stringResourceProvider: StringResourceProvider,
        val homeTabDisplayResolver: HomeTabDisplayResolver,
        val calveRaService: AmplitudeConfigService,
) : BaseViewModel<HomeTabsUiState, HomeTabsAction, HomeTabsUiEffect>(), DefaultLifecycleObserver {

    /**
     * Holds the selected tab index, starting at 0. selectedHomeTab is a read-only view of the same
     * value.
     */
    val assetTracker = MutableStateFlow(0)
    val selectedHomeTab = assetTracker.asStateFlow()

    /**
     * Starts as false until the config answer arrives. The flag is read again each time the
     * upstream restarts, and it stops five seconds after the last subscriber leaves.
     */
    val challengesEnabled =
            flow { emit(calveRaService.isEnabled(RemoteConfigKey.GAME_ITEMS_ENABLED)) }
                    .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000L), false)

    /**
     * Starts as MOBILE and is replaced by each device type that the collector started in init
     * receives.
     */
    var activeContentHash = DeviceType.MOBILE

    init {
        // The first load does not check consent. The resume dialog's continue button is the path
        // shown here that refreshes with consent checking.
        refreshData(false)

        viewModelScope.launch {
            homeTabDisplayResolver.deviceType.collect { activeContentHash = it }
        }
    }

    override fun createInitialState(): HomeTabsUiState = HomeTabsLoading

    override fun handleAction(action: HomeTabsAction) {
        when (action) {
            ChallengesClicked -> dispatchEvent(NavigateToChallengesTab)
            is RestoreSelectedTab -> {
                dispatchEvent(NavigateToTab(selectedHomeTab.value))
            }
            Retry -> {
                refreshData(false)
            }
            is SelectTab -> {
                selectTab(action.index)
            }
            is TabClicked -> {
                // Tapping the tab that is already selected scrolls that tab instead of reselecting
                // it. For example, with tab 2 selected, TabClicked(2) sends ScrollToTop(2) and no
                // TabSelected.
                if (assetTracker.value == action.index)
                        dispatchEvent(ScrollToTop(action.index))
                else selectTab(action.index)
            }
            ClearScreenInfo -> {
                // Resets the shared screen info so that the last tab's title and position do not
                // linger.
                val screenInfo = screenManager.tabsScreenManager
                screenInfo.priority = 0
                screenInfo.name = ""
            }
            ScreenShown -> {
                updateScreenTitle()
                dispatchEvent(TabScreenShown(assetTracker.value))
            }
            SubscribeClicked -> {
                // The click is tracked before the paywall is resolved. A null destination ends the
                // action without navigating.
                viewModelScope.launch {
                    homeTabsUseCases.analytics.tracker.track(SubscribeClickedEvent(), null)
                    val destination =
                            homeTabsUseCases.paywall.resolve(PaywallRequest(ContentType.ARTICLE)).destination
                    if (destination != null) {
                        dispatchEvent(NavigateToPaywall(destination))
                    }
                }
            }
        }
    }

    fun refreshData(checkConsent: Boolean) {
        viewModelScope.launch {
            val tabs = homeTabsUseCases.refreshTabs(checkConsent)
            updateState { tabs }
            selectTab(0)
        }
    }

    fun updateScreenTitle() {
        val currentState = state.value
        // While tabs are still loading nothing changes, so the screen keeps its previous title and
        // position.
        if (currentState is HomeTabsLoaded) {
            // The selected index must be within the loaded tab list, or this lookup throws.
            val homeTab = currentState.homeTabData[selectedHomeTab.value]
            val title =
                    if (homeTab is RichTopicTab)
                            homeTab.title
                    else stringResourceProvider.getString(R.string.home)

            // The stored position is one-based: tab index 0 is stored as position 1.
            val i = selectedHomeTab.value + 1
            screenManager.tabsScreenManager.name = title
            screenManager.tabsScreenManager.priority = i
        }
    }

    fun selectTab(index: Int) {
        // The index is stored first so that updateScreenTitle, which reads selectedHomeTab, sees
        // the new tab before TabSelected is sent.
        assetTracker.value = index
        updateScreenTitle()
        dispatchEvent(TabSelected(index))
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        viewModelScope.launch {
            // Prompts once for the consent override and remembers that the prompt was shown.
            if (homeTabsUseCases.consent.shouldShowOverridePrompt()) {
                val dialogTitle = stringResourceProvider.getString(R.string.consent_override_dialog_title)
                val dialogMessage = stringResourceProvider.getString(R.string.consent_override_dialog_text)
                val continueButton =
                        DialogButton(
                                stringResourceProvider.getString(R.string.consent_override_dialog_continue_button),
                                null
                        ) { refreshData(true) }
                val dialog =
                        AlertDialogModel(
                                showDialog = true,
                                text = dialogMessage,
                                title = dialogTitle,
                                onDismissRequest = {},
                                alertDialogButton = continueButton,
                        )
                alertDialogManager.show(dialog)
                // The flag is written right after show returns, so it records that the dialog was
                // shown whether or not continue is pressed.
                homeTabsUseCases.userPrompt.store.preferences.putBoolean("key_show_user_prompt", true)
            }
        }
    }
}
