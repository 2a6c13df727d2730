/*
 * Wraps ErrorMessageGeneric so the version update screen shows the shared web view system error
 * text with a caller-supplied retry action.
 */
package app.compose3

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric

/**
 * Error view offering a retry action.
 */
@Composable
public fun VersionUpdateError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ErrorMessageGeneric(
        messageRes = R.string.web_view_error_system_body,
        modifier = modifier,
        onRetryClick = onRetryClick,
    )
}

/**
 * Renders VersionUpdateError inside LiskovTheme with an empty retry lambda.
 */
@Composable
private fun VersionUpdateErrorPreview() {
    LiskovTheme {
        VersionUpdateError(onRetryClick = {})
    }
}
