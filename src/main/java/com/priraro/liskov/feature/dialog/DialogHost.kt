package com.priraro.liskov.feature.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogViewModel
import app.dialog.HideDialogAction
import app.dialog.ShowDialogAction
import kotlinx.coroutines.launch

/**
 * Shows [dialogViewModel]'s dialogs in a [LiskovDialogFragment] under the "Dialog" tag while the
 * activity is started: a dialog to show replaces the one shown; a hide dismisses it (with none
 * shown, it does nothing).
 */
fun FragmentActivity.showDialogsOf(dialogViewModel: DialogViewModel) {
    lifecycleScope.launch {
        dialogViewModel.eventFlow.flowWithLifecycle(lifecycle).collect { event ->
            val shown = supportFragmentManager.findFragmentByTag("Dialog") as? DialogFragment
            if (event is ShowDialogAction) {
                shown?.dismiss()
                LiskovDialogFragment().show(supportFragmentManager, "Dialog")
            } else if (event is HideDialogAction) {
                shown?.dismiss()
            }
        }
    }
}
