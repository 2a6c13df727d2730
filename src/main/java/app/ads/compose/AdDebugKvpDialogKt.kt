/*
 * Shows a debug dialog listing ad custom parameters as one "key: value" line each, in a scrollable
 * monospace block capped at 60% of the window height. The text is built once per map and shared by
 * the display and the Copy button, which writes it to the clipboard from a coroutine. Close, the
 * Copy-free dismiss path and taps outside all end in onDismiss.
 */
package app.ads.compose

import android.content.ClipData
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.platform.ClipEntry
import com.priraro.lamarr.R
import kotlinx.coroutines.launch
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.res.stringResource

@Composable
fun AdDebugKvpDialog(customParams: Map<String, Any?>, onDismiss: () -> Unit) {
    // Converts the window's pixel height to dp so it can cap the scroll area; for example, 2000 px
    // at density 2.5 gives 800 dp, so the cap is 480 dp.
    val screenHeight = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.height.toDp() }
    val clipboard = LocalClipboard.current
    val coroutineScope = rememberCoroutineScope()

    // Text shown in the dialog and copied by the copy action
    val kvpString =
        remember(customParams) {
            // Rebuilt only when customParams changes; a null value prints as "null", and an empty
            // map yields an empty string.
            customParams.entries
                .joinToString("\n") { "${it.key}: ${it.value}" }
        }

    // An empty map shows a localized placeholder instead, and since Copy uses this label, the
    // placeholder is what gets copied.
    val kvpStringLabel = if (kvpString.isEmpty()) stringResource(R.string.ad_debug_kvp_dialog_empty) else kvpString

    val shareTitle = stringResource(R.string.ad_debug_kvp_dialog_title)

    // The confirm slot holds Close and the dismiss slot holds Copy, so Copy does not close the
    // dialog.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(
                onClick = onDismiss,
                content = { Text(stringResource(R.string.ad_debug_kvp_dialog_close)) },
            )
        },
        dismissButton = {
            TextButton(
                onClick = {
                    coroutineScope.launch {
                        // setClipEntry suspends, so it runs in the composition's coroutine scope;
                        // the clip label is the dialog title.
                        clipboard.setClipEntry(
                            ClipEntry(ClipData.newPlainText(shareTitle, kvpStringLabel)),
                        )
                    }
                },
                content = { Text(stringResource(R.string.ad_debug_kvp_dialog_copy)) },
            )
        },
        title = { Text(stringResource(R.string.ad_debug_kvp_dialog_title)) },
        text = {
            Column(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .heightIn(max = screenHeight * 0.6f) // Max height 60% screen
                        .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Small monospace text keeps the keys and values aligned across lines.
                Text(
                    text = kvpStringLabel,
                    modifier = Modifier.padding(vertical = 4.dp),
                    fontSize = 12.sp,
                    fontFamily = FontFamily.Monospace,
                )
            }
        },
    )
}
