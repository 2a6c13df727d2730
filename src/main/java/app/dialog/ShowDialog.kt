/*
 * Dialog event carrying the AlertDialogState to display.
 */
package app.dialog

data class ShowDialog(
    val dialogState: AlertDialogState
) : DialogEvent()
