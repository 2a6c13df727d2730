package app.download

import app.article.ui.StringResourceProvider
import app.dialog.AlertDialog
import app.dialog.ComposableWrapperV2
import app.dialog.ErrorDialog
import app.dialog.TwoVerticalButtonsDialog
import app.error.DisplayError
import com.priraro.lamarr.R
import javax.inject.Inject

/**
 * The dialogs around an episode download: the error of a download that failed, else the warning
 * that a download would use mobile data. The first callback answers the dialog's main button (go
 * on, or retry), the second its other button.
 */
class CacheManager @Inject constructor(
    private val strings: StringResourceProvider,
) {
    /**
     * An episode's download button (the first commit's show page asks for it): with no error and
     * no mobile-data warning to show, the first callback starts the download at once and the
     * dialog stays hidden; else the dialog is the error's or the warning's, as
     * [createDownloadWarningDialogState] makes it.
     */
    fun createDialogState(
        isMobileDownloadWarningEnabled: Boolean,
        error: DisplayError?,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ): ComposableWrapperV2 {
        if (!isMobileDownloadWarningEnabled && error == null) onConfirm()
        return createDownloadWarningDialogState(isMobileDownloadWarningEnabled, error, onConfirm, onDismiss)
    }

    fun createDownloadWarningDialogState(
        isMobileDownloadWarningEnabled: Boolean,
        error: DisplayError?,
        onConfirm: () -> Unit,
        onDismiss: () -> Unit,
    ): ComposableWrapperV2 {
        val buttons = TwoVerticalButtonsDialog(
            strings.getString(if (error != null) R.string.podcast_download_retry else R.string.podcast_download_anyway),
            "download-dialog-confirm",
            onConfirm,
            strings.getString(R.string.podcast_download_cancel),
            "download-dialog-cancel",
            onDismiss,
        )
        return if (error != null) {
            ErrorDialog(
                displayError = error,
                text = strings.getString(R.string.podcast_download_failed_text),
                title = strings.getString(R.string.podcast_download_failed_title),
                onDismissRequest = onDismiss,
                alertDialogButton = buttons,
                showErrorCodeUi = true,
            )
        } else {
            AlertDialog(
                showDialog = isMobileDownloadWarningEnabled,
                text = strings.getString(R.string.podcast_download_mobile_data_text),
                title = strings.getString(R.string.podcast_download_mobile_data_title),
                onDismissRequest = onDismiss,
                alertDialogButton = buttons,
            )
        }
    }
}
