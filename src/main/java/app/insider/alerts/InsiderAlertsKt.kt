/*
 * Builds two alert dialogs on LiskovAlertDialog. One asks for calendar access with not-allow and
 * allow buttons, and the other reports that no calendar was found and has a single close button.
 * Each fills an AlertDialogState from string resources and passes the caller's callbacks straight
 * through. The previews show both under the INSIDER theme variant with no-op callbacks.
 */
package app.insider.alerts

import app.ui.theme.ThemeVariant
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.dialog.AlertDialogState
import app.dialog.LiskovAlertDialog
import app.dialog.SingleButtonDialog
import app.dialog.TwoHorizontalButtonsDialog
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

@Composable
fun CalendarPermissionDialog(
    onDismissRequest: () -> Unit,
    negativeAction: () -> Unit,
    positiveAction: () -> Unit
) {
    LiskovAlertDialog(
        AlertDialogState(
            text = stringResource(R.string.text_enable_calendar_access_message),
            title = stringResource(R.string.text_enable_calendar_access),
            onDismissRequest = onDismissRequest,
            alertDialogButton = TwoHorizontalButtonsDialog(
                stringResource(R.string.text_not_allow),
                negativeAction,
                stringResource(R.string.text_allow),
                positiveAction
            )
        )
    )
}

@Composable
private fun CalendarPermissionDialogPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        CalendarPermissionDialog(onDismissRequest = {}, negativeAction = {}, positiveAction = {})
    }
}

@Composable
fun DefaultCalendarNotPresentDialog(onDismissRequest: () -> Unit) {
    LiskovAlertDialog(
        AlertDialogState(
            text = stringResource(R.string.text_no_calendar_found_message),
            title = stringResource(R.string.text_no_calendar_found),
            onDismissRequest = onDismissRequest,
            alertDialogButton = SingleButtonDialog(
                stringResource(R.string.close),
                null,
                onButtonClick = { onDismissRequest() }
            )
        )
    )
}

@Composable
private fun DefaultCalendarNotPresentDialogPreview() {
    LiskovTheme(errorInfo = ThemeVariant.INSIDER) {
        DefaultCalendarNotPresentDialog(onDismissRequest = {})
    }
}
