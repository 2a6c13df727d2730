/*
 * Runs the About screen: link and back taps become one-shot navigation events, version taps are
 * counted toward opening a debug menu, and a submitted debug code is checked against
 * pendingEmailAddress. clickCount and the dialog flags in state move together, since both dialog
 * outcomes reset the count to zero. Screen tracking and analytics fire on each resume while the
 * view model observes a lifecycle.
 */
package com.priraro.liskov.feature.settings.about

import resources.StringResourceProvider

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

import base.BaseViewModel

import android.content.ClipboardManager

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewModelScope

import screens.ScreenManager

import analytics.AnalyticsRepository

import events.AnalyticsEvent

import aboutscreen.AboutAction
import aboutscreen.AboutState
import aboutscreen.BackClicked
import aboutscreen.CopyEmailClicked
import aboutscreen.DebugCodeDialogDismissed
import aboutscreen.DebugCodeSubmitted
import aboutscreen.LicensesClicked
import aboutscreen.NavigateBack
import aboutscreen.OpenLicenses
import aboutscreen.OpenPrivacyPolicy
import aboutscreen.OpenTermsOfUse
import aboutscreen.PrivacyPolicyClicked
import aboutscreen.ShowMessage
import aboutscreen.TermsOfUseClicked
import aboutscreen.VersionClicked

import usecases.UpdateDownloadPreferenceSettingUseCase

import device.DeviceDataRepository
import debug.DebugMenuAccessorRepository

class AboutViewModel(
    private val screenManager: ScreenManager,
    private val analyticsRepository: AnalyticsRepository,
    private val getRemoteSettingsConfigUseCase: UpdateDownloadPreferenceSettingUseCase,
    private val deviceDataRepository: DeviceDataRepository,
    private val debugMenuAccessorRepository: DebugMenuAccessorRepository,
    private val clipboardManager: ClipboardManager,
    private val stringResourceProvider: StringResourceProvider,
) : BaseViewModel<AboutState, AboutAction>(), DefaultLifecycleObserver {

    private val deviceInfoState = MutableStateFlow("")
    /**
     * Reset to 0 only by dismissing or submitting the debug-code dialog.
     */
    private var clickCount = 0
    private var pendingEmailAddress: String? = null

    init {
        viewModelScope.launch {
            refreshDeviceInfo()
        }
    }

    override fun initialState(): AboutState = AboutState()

    override fun handleAction(action: AboutAction) {
        when (action) {
            is PrivacyPolicyClicked -> sendEvent(OpenPrivacyPolicy)
            is TermsOfUseClicked -> sendEvent(OpenTermsOfUse)
            is LicensesClicked -> sendEvent(OpenLicenses)
            is VersionClicked -> {
                // The test is at least, not equal, so without a reset the 10th tap and every later
                // tap each launch openDebugMenu again.
                clickCount++
                if (clickCount >= 10) {
                    viewModelScope.launch { openDebugMenu() }
                }
            }
            is CopyEmailClicked -> {
                viewModelScope.launch { copyEmail(action.email) }
                // The confirmation is sent at once, without waiting for the copyEmail coroutine to
                // finish.
                sendEvent(ShowMessage(stringResourceProvider.getString(R.string.general_copy_email_confirmation)))
            }
            is DebugCodeDialogDismissed -> {
                clickCount = 0
                setState { it.copy(isDebugCodeDialogVisible = false, isDebugCodeInvalid = false) }
            }
            is DebugCodeSubmitted -> {
                // The count resets on both outcomes, so after a wrong code another ten version
                // taps are needed to reach openDebugMenu again.
                clickCount = 0
                val value = action.code
                // While pendingEmailAddress is null, any non-null code fails here and sets
                // isDebugCodeInvalid, leaving the dialog open.
                if (value == pendingEmailAddress) {
                    viewModelScope.launch { clearPendingEmail() }
                    setState { it.copy(isDebugCodeDialogVisible = false, isDebugCodeInvalid = false) }
                } else {
                    setState { it.copy(isDebugCodeInvalid = true) }
                }
            }
            is BackClicked -> sendEvent(NavigateBack)
        }
    }

    override fun onResume(owner: LifecycleOwner) {
        screenManager.trackScreen(screen = "settings_about", section = "user")
        analyticsRepository.logEvent(AnalyticsEvent(), null)
    }
}
