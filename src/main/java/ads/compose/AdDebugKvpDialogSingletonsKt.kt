/*
 * Holds the dialog's title and button-label content as top-level composable lambda values, each
 * reading its localized string when it is invoked. Callers pass these same lambda instances
 * instead of creating new ones at each call site.
 */
package ads.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.priraro.lamarr.R

val closeLabelLambda: @Composable RowScope.() -> Unit = { closeButtonContent() }

@Composable
fun RowScope.closeButtonContent() {
    val closeText = stringResource(R.string.ad_debug_kvp_dialog_close)
    Text(text = closeText)
}

val copyLabelLambda: @Composable RowScope.() -> Unit = { copyButtonContent() }

@Composable
fun RowScope.copyButtonContent() {
    val copyText = stringResource(R.string.ad_debug_kvp_dialog_copy)
    Text(text = copyText)
}

val titleLambda: @Composable () -> Unit = { titleContent() }

@Composable
fun titleContent() {
    val titleText = stringResource(R.string.ad_debug_kvp_dialog_title)
    Text(text = titleText)
}
