package downloaddialog

import app.article.ui.StringResourceProvider
import app.dialog.ErrorDialog
import app.dialog.SingleButtonDialog
import app.error.DisplayError
import com.priraro.lamarr.R

/** The dialogs that the download buttons show, with their texts from the app's strings. */
class DownloadDialogUiStateProvider(private val strings: StringResourceProvider) {

    /**
     * A failed or refused download: its title and message, and one button that runs
     * [closeAction]; dismissing it runs [dismissAction]. The error's code is kept for the dialog.
     */
    fun downloadErrorDialog(error: DisplayError, closeAction: () -> Unit, dismissAction: () -> Unit): ErrorDialog =
        ErrorDialog(
            displayError = error,
            text = strings.getString(R.string.weekly_download_error_message),
            title = strings.getString(R.string.weekly_download_error_title),
            onDismissRequest = dismissAction,
            alertDialogButton = SingleButtonDialog(strings.getString(R.string.ok), "download-error-close-button", closeAction),
            testTag = "download-error-dialog",
        )
}
