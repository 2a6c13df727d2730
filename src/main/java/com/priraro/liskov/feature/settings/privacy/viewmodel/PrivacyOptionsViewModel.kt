/*
 * Privacy options menu that turns row taps into navigation effects. Back and delete-account emit
 * their effects directly, while the other taps go through dispatch into handleAction. The consent
 * manager opens only after a network check. Whether the reader is logged in is read from saved
 * state when the view model is created.
 */
package com.priraro.liskov.feature.settings.privacy.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.dialog.AlertDialogManager
import kotlinx.coroutines.launch
import mvi.Action
import mvi.StateViewModel
import mvi.State
import network.CheckIsNetworkAvailableUseCase
import privacystate.DataSharingClickedAction
import privacystate.ManageConsentClickedAction
import privacystate.NavigateBackEffect
import privacystate.OpenDeleteAccountEffect
import privacystate.OpenCookiesPolicyEffect
import privacystate.OpenDataSharingEffect
import privacystate.OpenPrivacyPolicyEffect
import privacystate.PrivacyCookiesClickedAction
import privacystate.PrivacyOptionsState
import privacystate.PrivacyPolicyClickedAction
import app.article.ui.StringResourceProvider

class PrivacyOptionsViewModel(
    savedStateHandle: SavedStateHandle,
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
) : StateViewModel() {
    /**
     * Nullable: null when the saved state has no "logged_in_state" entry, which
     * deleteAccountEnabled passes on unchanged.
     */
    private val loggedInState = savedStateHandle.get<Boolean>("logged_in_state")

    override fun createInitialState(): State = PrivacyOptionsState

    /** The delete-account row shows only to a reader who is logged in. */
    val deleteAccountEnabled: Boolean? get() = loggedInState

    /**
     * Emits straight away, without going through handleAction.
     */
    fun onNavBackClicked() = emitEffect(NavigateBackEffect)

    fun onPrivacyPolicyClicked() = dispatch(PrivacyPolicyClickedAction)

    /** The privacy settings open the consent manager, which needs a network. */
    fun onPrivacySettingsClicked() = dispatch(ManageConsentClickedAction)

    fun onPrivacyDeleteAccountClicked() = emitEffect(OpenDeleteAccountEffect)

    override fun handleAction(action: Action) {
        when (action) {
            is PrivacyPolicyClickedAction -> {
                emitEffect(OpenPrivacyPolicyEffect)
            }

            is DataSharingClickedAction -> {
                // Same effect as ManageConsentClickedAction, but this path runs no network check.
                emitEffect(OpenDataSharingEffect)
            }

            is ManageConsentClickedAction -> {
                // The network check suspends, so it runs in a coroutine; when offline, no effect
                // is emitted and the tap does nothing.
                viewModelScope.launch {
                    if (checkIsNetworkAvailableUseCase()) {
                        emitEffect(OpenDataSharingEffect)
                    }
                }
            }

            is PrivacyCookiesClickedAction -> {
                emitEffect(OpenCookiesPolicyEffect)
            }
        }
    }
}
