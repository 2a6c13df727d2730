/*
 * Keeps the dialog last asked for and tells the host whether to show it. A show action stores the
 * dialog in state, then sends a DialogEffect carrying it, or DialogNone when shouldShow() is
 * false. At construction, two coroutines start observing dialogs and error codes.
 */
package com.priraro.liskov.feature.dialog

import alerts.AlertDialogManager
import alerts.DialogAction
import alerts.DialogActionShow
import alerts.DialogEffect
import alerts.DialogModel
import alerts.DialogNone
import androidx.lifecycle.viewModelScope
import featureflags.CheckIsFeatureErrorCodeUIEnabledUseCase
import kotlinx.coroutines.launch
import mvi.BaseViewModel

class LiskovDialogViewModel(
    private val alertDialogManager: AlertDialogManager,
    private val checkIsFeatureErrorCodeUIEnabledUseCase: CheckIsFeatureErrorCodeUIEnabledUseCase,
) : BaseViewModel<DialogModel, DialogAction>() {
    private var hasPendingDialog = false

    override fun createInitialState(): DialogModel = DialogModel()

    init {
        viewModelScope.launch {
            observeDialogs()
        }
        viewModelScope.launch {
            observeErrorCodes()
        }
    }

    override fun handleAction(action: DialogAction) {
        when (action) {
            is DialogActionShow -> {
                updateState { copy(dialog = action.dialog) }
                // The state keeps the dialog even when it is not to be shown; only the effect
                // differs.
                if (action.dialog.shouldShow()) {
                    sendEffect(DialogEffect(action.dialog))
                } else {
                    sendEffect(DialogNone)
                }
            }
        }
    }
}
