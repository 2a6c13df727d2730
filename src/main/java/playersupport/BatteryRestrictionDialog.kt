/*
 * The dialog shown when the system's battery or background restrictions stop playback: it offers
 * the app's settings or cancel.
 */
package playersupport

import app.article.ui.StringResourceProvider
import app.dialog.AlertDialog
import app.dialog.ComposableWrapperV2
import app.dialog.TwoHorizontalButtonsDialog
import com.priraro.lamarr.R

fun batteryRestrictionDialog(
    stringResourceProvider: StringResourceProvider,
    onOpenSettings: () -> Unit,
    onCancel: () -> Unit
): ComposableWrapperV2 = AlertDialog(
    showDialog = true,
    title = stringResourceProvider.getString(R.string.player_battery_restriction_title),
    text = stringResourceProvider.getString(R.string.player_battery_restriction_message),
    onDismissRequest = onCancel,
    alertDialogButton = TwoHorizontalButtonsDialog(
        stringResourceProvider.getString(R.string.player_battery_restriction_settings),
        onOpenSettings,
        stringResourceProvider.getString(R.string.player_battery_restriction_cancel),
        onCancel
    )
)
