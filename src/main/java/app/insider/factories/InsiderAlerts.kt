/*
 * Composable alert dialogs for calendar use. One asks for calendar access with allow and not-allow
 * buttons. The other reports that no calendar was found and offers a single close button. Previews
 * render both inside the INSIDER-styled theme.
 */
package app.insider.factories

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import app.dialog.ActionButton2
import app.dialog.AlertDialogState
import app.dialog.LiskovAlertDialog
import app.dialog.TwoHorizontalButtonsState
import app.ui.theme.ErrorInfo
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

/**
 * Dismissing, refusing and allowing are separate callbacks, so the caller decides whether refusing
 * also counts as dismissing.
 */
@Composable
fun CalendarPermissionDialog(
    onDismissRequest: () -> Unit,
    negativeAction: () -> Unit,
    positiveAction: () -> Unit,
) = LiskovAlertDialog(
    AlertDialogState(
        message = stringResource(R.string.text_enable_calendar_access_message),
        title = stringResource(R.string.text_enable_calendar_access),
        onDismissRequest = onDismissRequest,
        TwoHorizontalButtonsState(
            stringResource(R.string.text_not_allow), negativeAction,
            stringResource(R.string.text_allow), positiveAction
        )
    )
)

@Composable
fun DefaultCalendarNotPresentDialog(onDismissRequest: () -> Unit) {
    LiskovAlertDialog(
        AlertDialogState(
            message = stringResource(R.string.text_no_calendar_found_message),
            title = stringResource(R.string.text_no_calendar_found),
            onDismissRequest = onDismissRequest,
            ActionButton2(
                    text = stringResource(R.string.close),
                    null,
                    action = { onDismissRequest() }
                )
        )
    )
}

/**
 * The previews use empty callbacks, so their buttons do nothing.
 */
@Preview
@Composable
private fun CalendarPermissionDialogPreview() {
    LiskovTheme(
        fontStyleBuilder = ErrorInfo.INSIDER
    ) {
        CalendarPermissionDialog(
            onDismissRequest = { },
            negativeAction = { },
            positiveAction = { }
        )
    }
}

@Preview
@Composable
private fun DefaultCalendarNotPresentDialogPreview() {
    LiskovTheme(
        fontStyleBuilder = ErrorInfo.INSIDER
    ) {
        DefaultCalendarNotPresentDialog(
            onDismissRequest = { },
        )
    }
}
