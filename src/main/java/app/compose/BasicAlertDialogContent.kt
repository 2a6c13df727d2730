/*
 * Wraps the dialog's content in a Box that keeps its width between the alert dialog minimum and
 * maximum, and labels the pane with a localized default title for accessibility.
 */
package app.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.paneTitle
import androidx.compose.ui.semantics.semantics
import app.compose.internal.getString
import com.priraro.lamarr.R

class BasicAlertDialogContent(
    val properties: AlertDialogPropertiesData
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        val defaultTitle = getString(R.string.m3c_dialog)
        // propagateMinConstraints passes the minimum width down, so the content is at least as
        // wide as the dialog.
        Box(
            modifier =
            properties.modifier
                .sizeIn(minWidth = AlertDialogDimens.MinWidth, maxWidth = AlertDialogDimens.MaxWidth)
                .then(
                    Modifier.semantics {
                        paneTitle = defaultTitle
                    }
                ),
            propagateMinConstraints = true
        ) {
            properties.content()
        }
    }
}
