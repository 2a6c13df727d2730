package com.priraro.liskov.feature.settings.privacy.viewmodel

import account.Loaded
import androidx.lifecycle.viewModelScope
import config.SettingsUseCase
import app.dialog.AlertDialog
import app.dialog.AlertDialogManager
import app.dialog.TwoHorizontalButtonsDialog
import com.priraro.lamarr.R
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
            // The deletion and the banner's links open web pages: offline, the network-off dialog
            // shows instead (as the other version's task for both does).
            is DeleteAccountClickedAction,
            is PrivacyScreenEvent.OnWebUrlClicked,
            -> viewModelScope.launch {
                if (!checkIsNetworkAvailableUseCase()) {
                    showNetworkOffDialog()
                } else {
                    emitEffect(if (action is DeleteAccountClickedAction) DeleteAccountConfirmedEffect else action)
                }
            }

            // Back is the page's to carry out.
            is PrivacyScreenEvent.OnNavBackClicked -> emitEffect(action)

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

    /** Its buttons (and a tap outside) close it before the view model hears of them. */
    private fun showNetworkOffDialog() {
        val dismissed = { alertDialogManager.dismiss(); dispatch(DeleteAccountDismissedAction) }
        alertDialogManager.show(
            AlertDialog(
                showDialog = true,
                text = stringResourceProvider.getString(R.string.error_dialog_message_due_network_generic),
                title = stringResourceProvider.getString(R.string.error_dialog_title_no_internet),
                onDismissRequest = dismissed,
                alertDialogButton = TwoHorizontalButtonsDialog(
                    firstButtonText = stringResourceProvider.getString(R.string.error_dialog_action_close),
                    onFirstButtonClick = dismissed,
                    secondButtonText = stringResourceProvider.getString(R.string.error_dialog_action_retry),
                    onSecondButtonClick = { alertDialogManager.dismiss(); dispatch(DeleteAccountRetryAction) },
                ),
            ),
        )
    }
}
