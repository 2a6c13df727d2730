/*
 * Drives the settings screen: the constructor starts four observer coroutines and fills the state
 * from stored preferences, then handleAction turns user input into navigation events, background
 * preference updates or a sign-out dialog. Use cases are reached through fields of
 * settingsUseCases, each cast to a concrete type where it is used, so a field holding another type
 * throws ClassCastException there. The sign-out dialog's buttons feed SignOutDialogResult back
 * into handleAction. Screen tracking runs from onResume only while the view model observes a
 * lifecycle.
 */
package com.priraro.liskov.feature.settings

import resources.StringResourceProvider

import app.dialog.AlertDialogManager
import dialogs.AlertDialogButton
import dialogs.DialogModel

import login.CheckIsLoggedInUseCase

import config.ConfigRepository

import flags.FeatureFlag

import kotlinx.coroutines.launch

import base.BaseViewModel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import com.google.android.gms.internal.ads.hj_2

import edition.EditionInfo

import screens.ScreenManager

import analytics.AnalyticsRepository

import events.AnalyticsEvent

import preferences.GetAudioQueueSettingUseCase
import preferences.GetDownloadPreferenceUseCase
import preferences.GetThemeSettingUseCase
import preferences.UpdateSettingTextScaleUseCase

import usecases.GetDownloadProgressUseCase

import settingsscreen.DialogStyle
import settingsscreen.NavigateToAbout
import settingsscreen.NavigateToAccount
import settingsscreen.NavigateToAppearance
import settingsscreen.NavigateToDownloads
import settingsscreen.NavigateToHelp
import settingsscreen.NavigateToNotifications
import settingsscreen.NavigateToPrivacy
import settingsscreen.NavigateToTextSize
import settingsscreen.OpenExternalUrl
import settingsscreen.OpenWebView
import settingsscreen.SettingItemClicked
import settingsscreen.SettingToggled
import settingsscreen.SettingsAction
import settingsscreen.SettingsState
import settingsscreen.SignOutClicked
import settingsscreen.SignOutDialogResult

class SettingsViewModel(
    private val settingsUseCases: hj_2,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val configRepository: ConfigRepository,
) : BaseViewModel<SettingsState, SettingsAction>(), DefaultLifecycleObserver {
    /**
     * loadSettings runs inline between the launches, so the preference-backed fields are already
     * in state when the constructor returns; each observer has its own coroutine, which ends when
     * viewModelScope is cancelled on clearing.
     */
    init {
        viewModelScope.launch { observeSettings() }
        loadSettings()
        viewModelScope.launch { observeEditionState() }
        viewModelScope.launch { observeLoginState() }
        viewModelScope.launch { observeThemeState() }
    }

    /**
     * Stores the login check's result as isLoggedIn and the edition name as accountEmail; a null
     * editionInfo and a null name both give an empty string.
     */
    suspend fun loadEditionState(editionInfo: EditionInfo?) {
        val isEditionDownloaded = (settingsUseCases.a as CheckIsLoggedInUseCase).invoke()
        val editionName = editionInfo?.name.orEmpty()
        setState { it.copy(isLoggedIn = isEditionDownloaded, accountEmail = editionName) }
    }

    override fun initialState(): SettingsState {
        // Arguments are positional, so their order must match SettingsState's constructor;
        // reordering its parameters would silently swap these defaults.
        return SettingsState(false, "", 0, false, false, true, 0, false, false)
    }

    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun handleAction(action: SettingsAction) {
        when (action) {
            is SettingItemClicked -> {
                // Setting items are matched by ordinal.
                when (action.item) {
                    // Ordinals 2, 3 and 10 are absent here because they arrive as SettingToggled;
                    // this when has no else branch, so any unlisted ordinal is ignored.
                    14 -> sendEvent(NavigateToAccount)

                    0 -> sendEvent(NavigateToNotifications)

                    4 -> sendEvent(NavigateToDownloads)

                    1 -> sendEvent(NavigateToTextSize)

                    6 -> sendEvent(NavigateToAppearance)

                    8 -> sendEvent(NavigateToPrivacy)

                    5 -> sendEvent(NavigateToAbout)

                    // Ordinals 7 and 9 open a web view and pass the clicked item's title along,
                    // whereas 12 and 13 send only a URL through OpenExternalUrl.
                    7 -> sendEvent(OpenWebView("https://www.publisher.example/legal/terms-of-use", action.title))

                    11 -> sendEvent(NavigateToHelp)

                    9 -> sendEvent(OpenWebView("https://account.publisher.example/s/contact-us?_sp_pass_consent=true", action.title))

                    12 -> sendEvent(OpenExternalUrl("https://docs.google.com/forms/d/e/FEEDBACK_FORM_ID/viewform?vc=0&c=0&w=1&flr=0"))

                    13 -> sendEvent(OpenExternalUrl("https://play.google.com/store/account/subscriptions"))
                }
            }
            is SettingToggled -> {
                when (action.item) {
                    // Each toggle launches its own coroutine, so handleAction returns before the
                    // update finishes, and two quick toggles of one item can run at the same time.
                    2 -> viewModelScope.launch { updateEditionBackgroundDownload(value = action.isEnabled) }
                    3 -> viewModelScope.launch { updateAudioQueue(value = action.isEnabled) }
                    10 -> viewModelScope.launch { updateAudioAutoDownload(value = action.isEnabled) }
                }
            }

            SignOutClicked -> {
                // The message embeds accountEmail read from the store's state at the moment of the
                // click, so a later state change does not alter an open dialog.
                alertDialogManager.show(
                    DialogModel(
                        isVertical = true,
                        message = stringResourceProvider.getString(R.string.settings_signout_dialog, (store.state.value as SettingsState).accountEmail),
                        title = stringResourceProvider.getString(R.string.settings_signout_dialog_title),
                        style = DialogStyle.SECONDARY,
                        buttons = AlertDialogButton(
                            stringResourceProvider.getString(R.string.general_yes),
                            { handleAction(SignOutDialogResult(true)) },
                            stringResourceProvider.getString(R.string.general_cancel),
                            { handleAction(SignOutDialogResult(false)) },
                        ),
                    ),
                )
            }

            is SignOutDialogResult -> {
                // Only a confirmed answer launches refreshSettings; dismiss runs for both answers
                // and does not wait for that coroutine to finish.
                if (action.confirmed) viewModelScope.launch { refreshSettings() }
                alertDialogManager.dismiss()
            }
        }
    }

    /**
     * Reads each value straight from a repository's preferences rather than invoking the use case,
     * on the calling thread, which from init is the constructing thread. With nothing stored,
     * theme becomes 0 and both toggles false.
     */
    fun loadSettings() {
        val isAudioDownloadAvailable = configRepository.isEnabled(FeatureFlag.AUTO_DOWNLOADS)
        val isEditionDownloaded = (settingsUseCases.h as UpdateSettingTextScaleUseCase).repository.localStorage.preferences
            .getBoolean("setting_edition_bg_download_enabled", false)
        val downloadPreferenceData = (settingsUseCases.g as GetDownloadPreferenceUseCase).repository.getDownloadPreference()
        val theme = (settingsUseCases.f as GetThemeSettingUseCase).repository.localStorage.preferences
            .getInt("setting_theme", 0)
        val isAudioQueueEnabled = (settingsUseCases.i as GetAudioQueueSettingUseCase).repository.localStorage.preferences
            .getBoolean("setting_audio_queue_enabled", false)
        val isAnyDownloadProgress = (settingsUseCases.m as GetDownloadProgressUseCase).isAnyDownloadInProgress()
        val downloadOption = downloadPreferenceData.downloadOption
        // copy keeps isLoggedIn and accountEmail as they are in the state passed in, so this does
        // not erase what loadEditionState wrote.
        setState {
            it.copy(
                theme = theme,
                isEditionBackgroundDownloadEnabled = isEditionDownloaded,
                isAudioQueueEnabled = isAudioQueueEnabled,
                isAnyDownloadInProgress = isAnyDownloadProgress,
                downloadOption = downloadOption,
                isAudioDownloadAvailable = isAudioDownloadAvailable,
            )
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        screenManager.trackScreen(screen = "settings", section = "user")
        analyticsRepository.logEvent(AnalyticsEvent(), null)
    }
}
