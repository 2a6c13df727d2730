/*
 * Bottom sheet body for a failed load: a close button at the top start, then the error message of
 * the given type with its retry button, on the primary background at a fixed height of 402dp.
 * ErrorBottomSheetKt.java beside it is the decompiled form of this file.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import compose.error.ErrorMessageGeneric
import compose.error.ErrorMessageNoInternet
import ui.compose.button.CloseIconButton

@Composable
fun ErrorBottomSheet(
    descriptionRes: Int,
    modifier: Modifier = Modifier,
    errorType: ErrorType = ErrorType.GENERIC,
    onRetry: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(402.dp)
            .background(AppTheme.colors.background.primary)
    ) {
        Row(modifier = Modifier.fillMaxWidth()) {
            CloseIconButton(
                onClick = onDismiss,
                modifier = Modifier.padding(Dimens.iconPadding),
                contentDescription = stringResource(R.string.icon_close_rounded),
            )
        }
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.contentPadding)
                .padding(bottom = Dimens.contentPadding)
        ) {
            when (errorType) {
                ErrorType.GENERIC -> ErrorMessageGeneric(descriptionRes, onRetryClick = onRetry)
                ErrorType.CONNECTION -> ErrorMessageNoInternet(descriptionRes, onRetryClick = onRetry)
            }
        }
    }
}

@Composable
fun ErrorBottomSheetPreview() {
    LiskovTheme {
        ErrorBottomSheet(R.string.error_component_message_generic)
    }
}
