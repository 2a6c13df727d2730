/*
 * The buttons of the dialogs that the Insider calendar view model shows through the app's dialog
 * manager, chosen by kind: 10 is the 'account created' dialog's continue button and 11 its dismiss
 * request (a back press or a tap outside); both close the dialog.
 */
package insider

import com.priraro.liskov.feature.insider.InsiderExtensionsViewModel

class CalendarCallback(
    private val viewModel: InsiderExtensionsViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            10, 11 -> viewModel.alertDialogManager.dismiss()
        }
    }
}
