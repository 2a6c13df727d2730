/*
 * Shows the version-update error as the shared generic error message with the web view system body
 * text and passes retries to the caller. The preview renders it inside the theme with a no-op
 * retry.
 */
package app.version.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import app.ui.error.ErrorMessageGeneric
import app.ui.theme.LiskovTheme
import androidx.compose.ui.Modifier
import com.priraro.lamarr.R

@Composable
fun VersionUpdateError(
    onRetryClick: () -> Unit,
    modifier: Modifier? = Modifier
) {
    ErrorMessageGeneric(R.string.web_view_error_system_body, modifier, onRetryClick = onRetryClick)
}

@Preview
@Composable
private fun VersionUpdateErrorPreview() {
    LiskovTheme {
        VersionUpdateError(onRetryClick = {})
    }
}
