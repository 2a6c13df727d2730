/*
 * Makes the all-topics screen's alert (app.diagnostics.AllTopicsAlertDialog) with the view
 * model's answers.
 */
package app.di4

import app.diagnostics.AllTopicsAlertDialog

class AllTopicsAlertDialogFactory {
    fun createTopicsAlertDialog(onDismiss: () -> Unit, onConfirm: () -> Unit) =
        AllTopicsAlertDialog(onDismiss, onConfirm)
}
