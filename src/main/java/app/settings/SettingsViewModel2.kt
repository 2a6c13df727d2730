/*
 * Backs the settings screen: it turns each user action into a state change, a stored setting, a
 * dialog or a one-off effect, and keeps the state in step with live sources. The init block starts
 * several collectors (account, stored settings, subscription) that each rewrite only their own
 * state fields through updateState. loadSettings reads every stored preference synchronously and
 * runs both at start-up and after every settings change. Logout goes in two steps:
 * ShowLogoutDialog builds a confirmation dialog whose positive button feeds LogoutConfirm back
 * into handleEvent.
 */
package app.settings

import account.model.Account as AccountInfo
import analytics4.AnalyticsRepository
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import app.article.ui.StringResourceProvider
import app.dialog.ActionButton
import app.dialog.AlertDialogManager
import app.dialog.AlertDialogState
import app.dialog.TwoHorizontalButtonsState
import app.logging.BugReporter
import app.mvi.BaseMviViewModel
import app.navigation.ScreenManager
import app.remoteconfig.FlagParam
import app.remoteconfig2.RemoteConfigSource
import auth.AuthResult
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import dagger.hilt.android.lifecycle.HiltViewModel
import entitlement.SubscriptionEntitlement
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * ViewModel for application settings management.
 *
 * This ViewModel manages the settings UI, handling user interactions with different settings
 * categories and coordinating operations like notification preferences, audio settings
 * and account management. It manages the state of the settings screen and handles user actions
 * through the unidirectional data flow pattern.
 *
 * @property settingsUseCases Container for all settings-related use cases
 * @property alertDialogManager Manager for displaying alert dialogs
 * @property stringResourceProvider Provider for localized strings
 * @property screenManager Manager for screen navigation
 * @property analyticsRepository Repository for tracking analytics events
 * @property configRepository Repository for accessing remote configuration
 * @property bugReporter Reporter deciding whether bug reporting is available
 */
@HiltViewModel
internal class SettingsViewModel @Inject constructor(
    private val settingsUseCases: SettingsUseCases,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val configRepository: RemoteConfigSource,
    private val bugReporter: BugReporter
) : BaseMviViewModel<SettingsState, SettingsAction, SettingsEffect>(), DefaultLifecycleObserver {

    /**
     * Creates the initial state for the settings screen.
     *
     * The bug report icon is shown depending on the build type.
     *
     * @return The initial settings state
     */
    override fun createInitialState(): SettingsState {
        // For example, isReleaseBuild true gives false here, so the bug report icon starts hidden;
        // only this last argument is computed.
        val shouldShowBugReport = !bugReporter.isReleaseBuild
        // The other arguments are fixed starting values that later updateState calls overwrite;
        // they are matched to SettingsState by position, so its parameter order must not change
        // unnoticed.
        return SettingsState(false, "", 0, false, false, true, 0, false, false, false, false, shouldShowBugReport)
    }

    init {
        // The account is read once here so the email and login flag are filled before the first
        // accountState emission arrives.
        viewModelScope.launch {
            // Emit initial state based on current user authentication
            emitUserStatus(settingsUseCases.accountProvider.getAccount())
        }
        // Load user settings and preferences
        loadSettings()

        // Observe authentication state changes
        viewModelScope.launch {
            // collect never returns while the scope lives, so this coroutine keeps re-emitting the
            // login status on every account change until the view model is cleared.
            settingsUseCases.taggedDelegate.target.accountState.collect { account ->
                emitUserStatus(account)
            }
        }
        // Observe changes to stored settings
        viewModelScope.launch {
            // Any emission reloads every setting, not only the one that changed, because
            // loadSettings always rebuilds all seven fields.
            settingsUseCases.typedDelegate.target.settingsChangesFlow.collect {
                loadSettings()
            }
        }
        // Observe Google Play subscription status changes
        viewModelScope.launch {
            // Only hasGooglePlaySubscription is replaced, so other fields set by the parallel
            // coroutines are kept.
            settingsUseCases.iapBillingHolder.billingSource.observeSubscription().collect { value ->
                updateState { it.copy(hasGooglePlaySubscription = value.hasSubscription) }
            }
        }
        // Check if subscription gifting feature is enabled
        viewModelScope.launch {
            // Both the flag and the country must match: with the flag on and a country code of
            // "CA", showGifting is false.
            val giftingEnabled = settingsUseCases.giftingUseCase.getFlag(
                FlagParam(RemoteConfigKey.DIRECT_SUBSCRIPTIONS_GIFTING_ENABLED)
            ) == true
            // Show gifting option only for US users when the feature flag is on
            val showGifting = giftingEnabled &&
                settingsUseCases.geoWrapper.target.getCountryCode() == "US"

            // Runs once at start-up; later flag or country changes are not observed.
            updateState {
                it.copy(showGiftingOption = showGifting)
            }
        }
        // Apply the parts of the state that depend on this view model
        updateState { it.applyDefaults(this@SettingsViewModel) }
    }

    /**
     * Central action handler for the settings screen.
     *
     * This method processes user interactions with different settings, handles navigation requests,
     * and coordinates operations like notification changes and account
     * operations. It implements the core logic of the settings screen by responding to user
     * actions and triggering appropriate side effects.
     *
     * @param action The user action to be handled
     */
    override fun handleAction(action: SettingsAction) {
        // Both inner when blocks are statements without an else, so an unknown settingId is
        // silently ignored.
        when (action) {
            is OpenSetting ->
                when (action.settingId) {
                    // Most ids just emit a navigation effect; only ids 5 and 15 do extra work
                    // before or instead of navigating.
                    14 -> triggerEffect(SettingsEffect.OpenEditionsScreen)
                    0 -> triggerEffect(SettingsEffect.OpenAudioSettings)
                    4 -> triggerEffect(SettingsEffect.OpenAccountSettings)
                    17 -> triggerEffect(SettingsEffect.OpenProfile)
                    1 ->
                        triggerEffect(SettingsEffect.OpenNotificationSettings)

                    6 ->
                        triggerEffect(SettingsEffect.OpenDownloadSettings)

                    8 ->
                        triggerEffect(SettingsEffect.OpenChaptersScreen)

                    // The report runs inside viewModelScope, so it is tied to this view model's
                    // lifetime.
                    5 ->
                        viewModelScope.launch {
                            bugReporter.report()
                        }

                    // The three OpenWebView ids pass the action's pageTitle through unchanged, so
                    // a null title reaches the effect as null.
                    7 ->
                        triggerEffect(
                            SettingsEffect.OpenWebView(
                                url = "https://www.publisher.example/legal/terms-of-use",
                                title = action.pageTitle
                            )
                        )

                    11 ->
                        triggerEffect(SettingsEffect.OpenPrivacyPolicy)

                    9 ->
                        triggerEffect(
                            SettingsEffect.OpenWebView(
                                url = "https://myaccount.publisher.example/s/help",
                                title = action.pageTitle
                            )
                        )

                    16 ->
                        triggerEffect(
                            SettingsEffect.OpenWebView(
                                url = "https://myaccount.publisher.example/s/article/How-we-handle-AI-generated-content",
                                title = action.pageTitle
                            )
                        )

                    // OpenUrl carries only a URL and no title, unlike OpenWebView.
                    12 ->
                        triggerEffect(
                            SettingsEffect.OpenUrl(
                                "https://docs.google.com/forms/d/e/" +
                                    "FEEDBACK_FORM_ID/" +
                                    "viewform?vc=0&c=0&w=1&flr=0"
                            )
                        )
                    13 ->
                        triggerEffect(
                            SettingsEffect.OpenUrl("https://play.google.com/store/account/subscriptions")
                        )
                    // The click is tracked before the effect is sent, so the analytics call runs
                    // even if navigation does nothing.
                    15 -> {
                        analyticsRepository.trackEvent(ClickEvent("subscriptions_gifting"), null)
                        triggerEffect(SettingsEffect.OpenGiftingScreen)
                    }
                }

            is SettingsAction.ToggleSetting ->
                when (action.settingId) {
                    // Enabling checks the article entitlement first, while disabling saves false
                    // at once with no check.
                    2 ->
                        viewModelScope.launch {
                            if (action.enabled) {
                                val paywallType = settingsUseCases.paywallDelegate.target.getPaywallType(
                                    SubscriptionEntitlement.ARTICLE
                                )
                                // A non-null paywall type forces the toggle back off in state and
                                // opens that paywall, so nothing is saved; a null type saves true
                                // and loads chapters.
                                if (paywallType != null) {
                                    updateState { it.copy(editionBgDownloadEnabled = false) }
                                    triggerEffect(NavigateToPaywall(paywallType))
                                } else {
                                    settingsUseCases.multiDelegate.updateSetting(true)
                                    settingsUseCases.chapterDelegate.loadChapters(LoadChaptersRequest())
                                }
                            } else {
                                settingsUseCases.multiDelegate.updateSetting(false)
                            }
                        }

                    // Ids 3 and 10 pass the new value straight through in a coroutine; the state
                    // changes only when the change reaches settingsChangesFlow or another observed
                    // source.
                    3 ->
                        viewModelScope.launch {
                            settingsUseCases.actionHandler.updateSetting(action.enabled)
                        }

                    10 ->
                        viewModelScope.launch {
                            settingsUseCases.bridgeDelegate.updateSetting(action.enabled)
                        }
                }

            // The dialog text inserts the email held in the current state, which is empty when no
            // account is known.
            SettingsAction.ShowLogoutDialog -> {
                val dialogState = AlertDialogState(
                    showDialog = true,
                    text = stringResourceProvider.formatString(
                        R.string.logout_dialog_text,
                        state.value.userEmail
                    ),
                    title = stringResourceProvider.getString(R.string.logout_dialog_title),
                    alertDialogButton = TwoHorizontalButtonsState(
                        firstButtonText =
                        stringResourceProvider.getString(R.string.logout_dialog_dismiss_text),
                        onFirstButtonClick = {
                            alertDialogManager.dismiss()
                        },
                        secondButtonText =
                        stringResourceProvider.getString(R.string.logout_dialog_confirm_text),
                        onSecondButtonClick = {
                            handleAction(SettingsAction.LogoutConfirm(true))
                        }
                    ),
                    onDismissRequest = {}
                )
                // onDismissRequest is empty, so a dismiss request from outside the buttons does
                // not close this dialog here.
                alertDialogManager.show(dialogState)
            }

            is SettingsAction.LogoutConfirm -> {
                // A false confirmation skips the logout and only reaches the dismiss below.
                if (action.confirmed) {
                    viewModelScope.launch {
                        // Any result other than SUCCESS shows a single-button failure dialog; on
                        // success nothing is shown here.
                        val result = settingsUseCases.authDelegate.target.logout()
                        if (result != AuthResult.SUCCESS) {
                            alertDialogManager.show(
                                AlertDialogState(
                                    showDialog = true,
                                    title = null,
                                    text = stringResourceProvider.getString(R.string.logout_failed_message),
                                    alertDialogButton =
                                    ActionButton(
                                        buttonText = stringResourceProvider.getString(R.string.ok),
                                        testTag = null,
                                        onButtonClick = {
                                            alertDialogManager.dismiss()
                                        }
                                    ),
                                    onDismissRequest = { alertDialogManager.dismiss() }
                                )
                            )
                        }
                    }
                }
                // This runs at once, before the launched logout finishes, so it closes the
                // confirmation dialog and not the failure dialog shown later.
                alertDialogManager.dismiss()
            }
        }
    }

    /**
     * Loads and initializes all user settings and preferences.
     *
     * This method retrieves values for various settings including auto downloads, edition
     * background downloads, theme preferences, audio queue and data usage settings.
     */
    fun loadSettings() {
        // Check if automatic download feature is enabled in remote config
        val isAutoDownloadsEnabled = configRepository.isKeySet(RemoteConfigKey.AUTO_DOWNLOADS)
        // The video playback row follows the video autoplay settings flag, as the first commit's
        // settings state reads it (app/lambdas3/SwitchLambda.kt, kind 7).
        val showVideoPlaybackOption = configRepository.isKeySet(RemoteConfigKey.VIDEO_AUTOPLAY_SETTINGS_ENABLED)
        // Load user's preference for edition background downloads
        val editionBgDownloadEnabled = settingsUseCases.editionDownloadSetting.repository
            .preferences.sharedPreferences
            .getBoolean("setting_edition_bg_download_enabled", false)

        // Get the user's data usage preference (WiFi-only or any network)
        val dataUsageSetting = settingsUseCases.dataSourceDelegate.repository.getSyncSetting().value
        // Retrieve user's preferred theme setting
        val themeSetting = settingsUseCases.displaySettings.getDisplaySettingId()
        // Load user's preference for audio queue functionality
        val audioQueueEnabled = settingsUseCases.audioQueueSetting.repository
            .preferences.sharedPreferences
            .getBoolean("setting_audio_queue_enabled", false)
        // Every value above is read synchronously on the caller's thread; missing preference keys
        // default to false.
        val isBrirarixUser = settingsUseCases.brirarixProvider.isBrirarixEnabled()

        // Update UI state with all settings
        updateState {
            // Only these seven fields are replaced, so login, subscription and gifting fields set
            // elsewhere are kept.
            it.copy(
                themeSetting = themeSetting,
                editionBgDownloadEnabled = editionBgDownloadEnabled,
                autoDownloadPreference = dataUsageSetting,
                isAutoDownloadsEnabled = isAutoDownloadsEnabled,
                showVideoPlaybackOption = showVideoPlaybackOption,
                audioQueueEnabled = audioQueueEnabled,
                isBrirarixUser = isBrirarixUser
            )
        }
    }

    /**
     * Called when the settings screen becomes visible.
     *
     * This method reports the screen to the screen manager and tracks the page view
     * in the analytics repository.
     *
     * @param owner The lifecycle owner associated with the settings screen
     */
    override fun onResume(owner: LifecycleOwner) {
        // Runs on every resume of the observed lifecycle, so the page view is reported on each
        // return to the screen, not only once.
        super.onResume(owner)

        screenManager.onPageChanged("settings", "user")
        analyticsRepository.trackEvent(SettingsScreen(), null)
    }

    /**
     * Emits the current login status and email to the state.
     *
     * The login status comes from the account check use case, the email from the given account.
     *
     * @param accountInfo Account containing user information
     */
    private suspend fun emitUserStatus(accountInfo: AccountInfo?) {
        // The login flag comes from hasAccount and not from accountInfo, so the two can disagree;
        // a null account gives an empty email.
        val isLoggedIn = settingsUseCases.accountCheckUseCase.hasAccount()
        updateState {
            it.copy(
                isLoggedIn = isLoggedIn,
                userEmail = accountInfo?.email ?: ""
            )
        }
    }

    /**
     * Sends a one-off effect to the screen through the base's event flow.
     */
    private fun triggerEffect(effect: SettingsEffect) = dispatchEvent(effect)
}
