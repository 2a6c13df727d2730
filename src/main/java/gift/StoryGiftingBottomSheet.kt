/*
 * The event detail's gift sheet: while there is something to gift it shows the episode's title and
 * lets the reader share its gift link (the system share sheet), sign in or subscribe (onAuthenticate:
 * true for the purchase flow), or open the link in the browser. Dismissing it calls onDismiss.
 */
package gift

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import app.ui.theme.ThemeVariant
import com.priraro.lamarr.R

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun StoryGiftingBottomSheet(
    data: GiftingSheetData?,
    onDismiss: () -> Unit,
    openExternalUrl: (String) -> Unit,
    onAuthenticate: (Boolean) -> Unit,
    widthSizeClass: WindowWidthSizeClass,
    brand: ThemeVariant,
) {
    if (data == null) return
    val context = LocalContext.current
    LiskovTheme(errorInfo = brand) {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            // On a phone the sheet spans the width; wider windows keep it to a column.
            sheetMaxWidth = if (widthSizeClass == WindowWidthSizeClass.Compact) Dp.Unspecified else 640.dp,
            containerColor = AppTheme.colors.surface.primary,
        ) {
            Column(
                modifier = Modifier.fillMaxWidth().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(stringResource(R.string.menu_title_gift), style = AppTheme.typography.titleStyle)
                Text(data.title)
                Button(
                    onClick = {
                        val send = Intent(Intent.ACTION_SEND)
                            .setType("text/plain")
                            .putExtra(Intent.EXTRA_SUBJECT, data.title)
                            .putExtra(Intent.EXTRA_TEXT, data.link)
                        context.startActivity(Intent.createChooser(send, data.title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                        onDismiss()
                    },
                    enabled = data.link.isNotEmpty(),
                    modifier = Modifier.fillMaxWidth(),
                ) { Text(stringResource(R.string.gift_sheet_share)) }
                TextButton(onClick = { onAuthenticate(false) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.gift_sheet_sign_in))
                }
                TextButton(onClick = { onAuthenticate(true) }, modifier = Modifier.fillMaxWidth()) {
                    Text(stringResource(R.string.gift_sheet_subscribe))
                }
                if (data.link.isNotEmpty()) {
                    TextButton(onClick = { openExternalUrl(data.link) }, modifier = Modifier.fillMaxWidth()) {
                        Text(stringResource(R.string.gift_sheet_open))
                    }
                }
            }
        }
    }
}
