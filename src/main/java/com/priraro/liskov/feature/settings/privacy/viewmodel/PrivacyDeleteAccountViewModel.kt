package com.priraro.liskov.feature.settings.privacy.viewmodel

import account.Loaded
import androidx.lifecycle.viewModelScope
import config.SettingsUseCase
import app.dialog.AlertDialogManager
import kotlinx.coroutines.launch
import mvi.Action
import mvi.StateViewModel
import mvi.State
import network.CheckIsNetworkAvailableUseCase
import privacystate.DeleteAccountClickedAction
import privacystate.DeleteAccountConfirmedEffect
import privacystate.DeleteAccountDismissedAction
import privacystate.DeleteAccountRetryAction
import privacystate.PrivacyDeleteAccountState
import app.article.ui.StringResourceProvider
import viewmodel.PrivacyScreenEvent

class PrivacyDeleteAccountViewModel(
    private val checkIsNetworkAvailableUseCase: CheckIsNetworkAvailableUseCase,
    private val getRemoteSettingsConfigUseCase: SettingsUseCase,
    private val alertDialogManager: AlertDialogManager,
    private val stringResourceProvider: StringResourceProvider,
) : StateViewModel() {

    /**
     * The remote settings config is fetched once as soon as the view model is created, before any
     * user action. Its URLs load the page (as the other version's first task does); while the
     * remote config holds none, the page stays loading.
     */
    init {
        viewModelScope.launch {
            getRemoteSettingsConfigUseCase()?.let { updateState(Loaded(it.deleteAccountUrl, it.deleteAccountHelpUrl)) }
        }
    }

    override fun createInitialState(): State = PrivacyDeleteAccountState

    override fun handleAction(action: Action) {
        when (action) {
            is DeleteAccountClickedAction -> emitEffect(DeleteAccountConfirmedEffect)

            // Back and the banner's links are the page's to carry out.
            is PrivacyScreenEvent.OnNavBackClicked,
            is PrivacyScreenEvent.OnWebUrlClicked,
            -> emitEffect(action)

            is DeleteAccountRetryAction,
            is DeleteAccountDismissedAction,
            -> {
                val deleteAction = action
                viewModelScope.launch {
                    // A retry while offline is dropped silently; a dismiss always refetches
                    // without checking the network.
                    if (deleteAction is DeleteAccountRetryAction && !checkIsNetworkAvailableUseCase()) {
                        return@launch
                    }
                    getRemoteSettingsConfigUseCase()?.let { updateState(Loaded(it.deleteAccountUrl, it.deleteAccountHelpUrl)) }
                }
            }
        }
    }
}
