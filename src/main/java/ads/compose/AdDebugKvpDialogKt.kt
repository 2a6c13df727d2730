/*
 * Shows a dialog that lists ad custom parameters, one "key: value" line each, with a close button
 * and a copy button. The text is built from the map and kept across recompositions until the map
 * changes. An empty map shows a localized placeholder, and that same placeholder is what gets
 * copied. Copying writes a plain-text clip whose label is the dialog title. The title and button
 * labels come from the shared top-level lambdas titleLambda, closeLabelLambda and copyLabelLambda.
 */
package ads.compose

import android.content.ClipData
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipEntry
import androidx.compose.ui.platform.Clipboard
import androidx.compose.ui.platform.LocalClipboard
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.times
import com.priraro.lamarr.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Composable
fun AdDebugKvpDialog(
    customParams: Map<String, Any>,
    onDismiss: () -> Unit,
) {
    // Converts the window's container height from pixels to Dp at the current density; for
    // example, 2400 px at density 3 gives 800 dp, which renderKvpText caps at 480 dp.
    val screenHeight = with(LocalDensity.current) { LocalWindowInfo.current.containerSize.height.toDp() }
    val clipboard = LocalClipboard.current
    val coroutineScope = rememberCoroutineScope()
    // Keyed on customParams, so the joined text is rebuilt only when the map no longer equals the
    // previous key; line order follows the map's iteration order, e.g. {pos=top, n=2} becomes
    // "pos: top\nn: 2".
    val kvpText = remember(customParams) {
        customParams.entries
            .joinToString(separator = "\n") { (key, value) -> "$key: $value" }
    }
    // An empty map joins to an empty string, so both the displayed text and the clipboard text
    // fall back to the localized empty message.
    val copyText = kvpText.ifEmpty {
        stringResource(R.string.ad_debug_kvp_dialog_empty)
    }
    val titleText = stringResource(R.string.ad_debug_kvp_dialog_title)
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            renderCloseButton(onDismiss)
        },
        dismissButton = {
            renderCopyButton(
                coroutineScope,
                clipboard,
                copyText,
                titleText
            )
        },
        title = titleLambda,
        text = { renderKvpText(screenHeight, copyText) },
    )
}

@Composable
private fun renderCloseButton(onDismiss: () -> Unit) {
    TextButton(onClick = onDismiss, content = closeLabelLambda)
}

@Composable
private fun renderCopyButton(
    coroutineScope: CoroutineScope,
    clipboard: Clipboard,
    copyText: String,
    titleText: String,
) {
    TextButton(
        onClick = {
            coroutineScope.launch {
                // setClipEntry suspends, which is why it runs inside a coroutine on the
                // composition-bound scope; the title text serves as the clip's label.
                clipboard.setClipEntry(ClipEntry(ClipData.newPlainText(titleText, copyText)))
            }
        },
        content = copyLabelLambda,
    )
}

@Composable
private fun renderKvpText(screenHeight: Dp, text: String) {
    // The list scrolls once it grows past 60% of the window height.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(max = 0.6f * screenHeight)
            .verticalScroll(rememberScrollState()),
    ) {
        // The monospace font keeps keys and values aligned in columns.
        Text(
            text = text,
            modifier = Modifier.padding(vertical = 4.dp),
            fontSize = 12.sp,
            fontFamily = FontFamily.Monospace,
        )
    }
}
