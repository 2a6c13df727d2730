package com.priraro.liskov.feature.dialog

import androidx.compose.material3.SnackbarDuration
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.dialog.DialogViewModel
import app.dialog.HideDialogAction
import app.dialog.ShowDialogAction
import app.dialog.SnackBarDialog
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch

/**
 * Shows [dialogViewModel]'s dialogs in a [LiskovDialogFragment] under the "Dialog" tag while the
 * activity is started: a dialog to show replaces the one shown; a hide dismisses it (with none
 * shown, it does nothing). A snackbar dialog skips this path, as app.main.MainEventCollector's
 * kind 0 does, and shows as a snackbar over the activity's content.
 */
fun FragmentActivity.showDialogsOf(dialogViewModel: DialogViewModel) {
    lifecycleScope.launch {
        dialogViewModel.eventFlow.flowWithLifecycle(lifecycle).collect { event ->
            val shown = supportFragmentManager.findFragmentByTag("Dialog") as? DialogFragment
            if (event is ShowDialogAction && event.dialog is SnackBarDialog) {
                showSnackbar(event.dialog as SnackBarDialog)
            } else if (event is ShowDialogAction) {
                shown?.dismiss()
                LiskovDialogFragment().show(supportFragmentManager, "Dialog")
            } else if (event is HideDialogAction) {
                shown?.dismiss()
            }
        }
    }
}

private fun FragmentActivity.showSnackbar(dialog: SnackBarDialog) {
    val state = dialog.snackBarState
    val length = when (state.duration) {
        SnackbarDuration.Short -> Snackbar.LENGTH_SHORT
        SnackbarDuration.Long -> Snackbar.LENGTH_LONG
        SnackbarDuration.Indefinite -> Snackbar.LENGTH_INDEFINITE
    }
    Snackbar.make(requireViewById<android.view.View>(android.R.id.content), state.message, length).show()
}
