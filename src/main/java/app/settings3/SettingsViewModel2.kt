/*
 * Drives the settings screen as an MVI view model. The init block fills a SettingsUiState from
 * one-off reads and long-running flow collections, and handleAction turns user actions into
 * navigation events, setting writes, a logout dialog or analytics calls. In the shown code every
 * state change goes through reduceState with copy, and every one-shot navigation goes through
 * sendEvent, both inherited from BaseMviViewModel. Some fields have more than one writer, such as
 * userEmail from both the user lookup and the general preference flow, so the latest write wins.
 * Screen tracking depends on the class being registered as a lifecycle observer, because onResume
 * is its only hook.
 */
package app.settings3

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope
import com.priraro.lamarr.R
import com.priraro.liskov.core.config.remoteconfig.RemoteConfigKey
import app.analytics.click.ClickEvent
import app.analytics.event.PageViewEvent
import app.bugreport.BugReporter
import app.content.ContentType
import app.featureflags.FeatureFlagRequest
import app.mvi.BaseMviViewModel
import app.remoteconfig2.RemoteConfigSource
import app.settings.SettingId
import app.navigation.state.ScreenManager
import app.coroutines11.StringResourceProvider
import app.dialog.AlertDialogController
import app.dialog.TwoHorizontalButtonsDialog
import app.dialog.AlertDialogState
import analytics4.AnalyticsRepository
import app.tasks.SyncRequest
import app.usecases.SettingsUseCases
import app.user.User
import kotlinx.coroutines.launch

internal class SettingsViewModel2(
    private val settingsUseCases: SettingsUseCases,
    private val alertDialogManager: AlertDialogController,
    private val stringResourceProvider: StringResourceProvider,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val configRepository: RemoteConfigSource,
    private val bugReporter: BugReporter,
) : BaseMviViewModel<SettingsUiState, SettingsNavigation>(), DefaultLifecycleObserver {

    /**
     * Each launch runs in its own coroutine in viewModelScope, so it lives until the view model is
     * cleared, and a flow that never completes does not block the others. loadSettings and the
     * build-info write run directly in the init block instead.
     */
    init {
        viewModelScope.launch {
            // getUser may return null, and updateUserState then stores an empty email.
            updateUserState(settingsUseCases.getUser())
        }

        loadSettings()

        viewModelScope.launch {
            settingsUseCases.observeGeneralPreference().collect { preference ->
                reduceState { copy(userEmail = preference.userEmail) }
            }
        }

        viewModelScope.launch {
            settingsUseCases.observeTabsState().collect { tabsState ->
                reduceState { copy(userSubscription = tabsState) }
            }
        }

        viewModelScope.launch {
            settingsUseCases.observeIapStatus().collect { iapStatus ->
                reduceState { copy(iapStatus = iapStatus) }
            }
        }

        viewModelScope.launch {
            // The country lookup runs only when the gifting flag is on, because && short-circuits.
            // For example, the flag on and a lookup of "US" gives true, while the flag off gives
            // false with no lookup at all.
            val canGiftEnabled = settingsUseCases.featureGate.isEnabled(
                FeatureFlagRequest(RemoteConfigKey.DIRECT_SUBSCRIPTIONS_GIFTING_ENABLED)
            )
            val isUSGoodwillDevice = canGiftEnabled && settingsUseCases.geoRepository.lookupCountry() == "US"
            reduceState { copy(isUSGoodwillDevice = isUSGoodwillDevice) }
        }

        reduceState { copy(appBuildInfo = getAppVersionInfo()) }
    }

    /**
     * The arguments are positional, so their order must match SettingsUiState's constructor. The
     * last one reads bug-report availability once, when the view model is created, and later
     * changes are not reflected.
     */
    override fun getInitialState(): SettingsUiState =
        SettingsUiState(
            false,
            "",
            0,
            false,
            false,
            true,
            0,
            false,
            false,
            false,
            false,
            bugReporter.isEnabled()
        )

    /**
     * Any OpenSetting or ToggleSetting id without its own branch falls into an empty else and is
     * ignored.
     */
    override fun handleAction(action: SettingsNavigation) {
        when (action) {
            is SettingsNavigation.OpenSetting -> {
                val title = action.pageTitle
                when (action.settingId) {
                    SettingId.PaywallInfo -> {
                        sendEvent(OpenPaywallInfo)
                    }

                    SettingId.Notifications -> {
                        sendEvent(OpenNotifications)
                    }

                    SettingId.Downloads -> {
                        sendEvent(OpenDownloads)
                    }

                    SettingId.Language -> {
                        sendEvent(OpenLanguage)
                    }

                    SettingId.Display -> {
                        sendEvent(OpenDisplay)
                    }

                    SettingId.Topics -> {
                        sendEvent(OpenTopics)
                    }

                    SettingId.DiscreetIcon -> {
                        sendEvent(OpenDiscreetIcon)
                    }

                    SettingId.Token -> {
                        // The Token item starts syncDownload in viewModelScope instead of sending
                        // a navigation event.
                        viewModelScope.launch { syncDownload() }
                    }

                    // The web-view branches pass the action's page title, so the opened page
                    // carries the label of the tapped row.
                    SettingId.TermsOfUse ->
                        sendEvent(
                            OpenWebView(
                                url = "https://www.publisher.example/legal/terms-of-use",
                                pageTitle = title
                            )
                        )

                    SettingId.BugReporter ->
                        sendEvent(OpenBugReporter)

                    SettingId.HelpCenter ->
                        sendEvent(
                            OpenWebView(
                                url = "https://myaccount.publisher.example/s/help",
                                pageTitle = title
                            )
                        )

                    SettingId.AiArticles ->
                        sendEvent(
                            OpenWebView(
                                url = "https://myaccount.publisher.example/s/article/How-we-handle-AI-generated-content",
                                pageTitle = title
                            )
                        )

                    // The browser branches send only a URL and no title, unlike OpenWebView.
                    SettingId.WriteToUs ->
                        sendEvent(
                            OpenWebBrowser(
                                url = "https://docs.google.com/forms/d/e/1FAIpQLScXinsaSsPtqN-A904a6nt2ykPDQjqIxJnXSVJ89n3GFm1hYA/viewform?vc=0&c=0&w=1&flr=0"
                            )
                        )

                    SettingId.GooglePlaySubscription ->
                        sendEvent(
                            OpenWebBrowser(
                                url = "https://play.google.com/store/account/subscriptions",
                            )
                        )

                    SettingId.GiftingSubscription -> {
                        // The click is tracked before GiftingOpened is sent, with null as the
                        // second argument.
                        analyticsRepository.trackEvent(ClickEvent("subscriptions_gifting"), null)
                        sendEvent(GiftingOpened)
                    }

                    else -> {}
                }
            }

            is SettingsNavigation.ToggleSetting -> {
                val enabled = action.enabled
                when (action.settingId) {
                    SettingId.InstantLoading ->
                        viewModelScope.launch {
                            // Turning the toggle off is always stored directly, with no article
                            // check.
                            if (!enabled) {
                                settingsUseCases.instantLoading.setEnabled(false)
                                return@launch
                            }
                            // An available article is opened instead of enabling the setting
                            val article = settingsUseCases.findArticle(ContentType.ARTICLE)
                            // When the toggle is switched on and findArticle returns an article,
                            // the UI reverts isInstantLoadingEnabled to false and the paywall
                            // opens for that article, and nothing is stored. The setting is stored
                            // as enabled and a SyncRequest is dispatched only when findArticle
                            // returns null.
                            if (article != null) {
                                reduceState { copy(isInstantLoadingEnabled = false) }
                                sendEvent(NavigateToPaywall(article))
                                return@launch
                            }
                            settingsUseCases.instantLoading.setEnabled(true)
                            settingsUseCases.taskDispatcher.dispatch(SyncRequest())
                        }

                    // Track and WifiDownload store the value exactly as given. The UI state is not
                    // touched here, and downloadEnabledOnWifi is only read once in loadSettings,
                    // so the shown toggle does not reload from storage.
                    SettingId.Track ->
                        viewModelScope.launch { settingsUseCases.tracking.setEnabled(enabled) }

                    SettingId.WifiDownload ->
                        viewModelScope.launch { settingsUseCases.wifiDownload.setEnabled(enabled) }

                    else -> {}
                }
            }

            SettingsNavigation.LogoutRequest -> {
                // The dialog body uses the email currently in uiState, so it shows an empty string
                // until an email has arrived. Both buttons feed back into handleAction as
                // ConfirmLogout, with false for dismiss and true for confirm. onDismiss does
                // nothing, so closing the dialog any other way never logs out.
                alertDialogManager.show(
                    AlertDialogState(
                        body = stringResourceProvider.format(R.string.logout_dialog_text, uiState.value.userEmail),
                        title = stringResourceProvider.getString(R.string.logout_dialog_title),
                        onDismiss = {},
                        confirmDialogButtons = TwoHorizontalButtonsDialog(
                            stringResourceProvider.getString(R.string.logout_dialog_dismiss_text),
                            { handleAction(SettingsNavigation.ConfirmLogout(false)) },
                            stringResourceProvider.getString(R.string.logout_dialog_confirm_text),
                            { handleAction(SettingsNavigation.ConfirmLogout(true)) }
                        )
                    )
                )
            }

            is SettingsNavigation.ConfirmLogout -> {
                // Logout is launched and the dialog is dismissed straight away, without waiting
                // for logout to finish, so either button closes the dialog.
                if (action.clearData) viewModelScope.launch { settingsUseCases.logout() }
                alertDialogManager.dismiss()
            }
        }
    }

    /**
     * isSubscriber is awaited before the state write, so the subscriber flag and the email land in
     * a single reduceState.
     */
    private suspend fun updateUserState(user: User?) {
        val isSubscriber = settingsUseCases.isSubscriber()
        val email = user?.email ?: ""
        reduceState { copy(isSubscriber = isSubscriber, userEmail = email) }
    }

    /**
     * All six values are read synchronously and then written in one reduceState, which also clears
     * isLoading. None of them is observed afterwards, so these fields change later only through
     * other writers such as the instant-loading branch.
     */
    private fun loadSettings() {
        // The remote-config AUTO_DOWNLOADS key decides isDownloadingInfoVisible.
        val autoDownloadsEnabled = configRepository.isEnabled(key = RemoteConfigKey.AUTO_DOWNLOADS)
        val instantLoadingEnabled = settingsUseCases.isEditionBgDownloadEnabled()
        val selectedThemeId = settingsUseCases.screenSettings().selectedThemeId
        val downloadPreference = settingsUseCases.settingsReader.readDownloadPreference()
        val audioQueueEnabled = settingsUseCases.isAudioQueueEnabled()
        val brirarixTrackingEnabled = settingsUseCases.brirarixState.isEnabled()

        reduceState {
            copy(
                isLoading = false,
                downloadEnabledOnWifi = downloadPreference,
                isInstantLoadingEnabled = instantLoadingEnabled,
                isAudioQueueEnabled = audioQueueEnabled,
                isBrirarixTrackingEnabled = brirarixTrackingEnabled,
                selectedThemeId = selectedThemeId,
                isDownloadingInfoVisible = autoDownloadsEnabled
            )
        }
    }

    /**
     * Runs on every resume, not only the first, so the screen and a page view are tracked each
     * time the settings screen returns to the foreground.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen("settings", "user")
        analyticsRepository.trackEvent(PageViewEvent(), null)
    }
}
