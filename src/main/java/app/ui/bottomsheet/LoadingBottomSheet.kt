/*
 * Bottom sheet body while its content loads: a close button at the top start over a centred
 * loading message, on the primary background at a fixed height of 402dp. LoadingBottomSheetKt.java
 * beside it is the decompiled form of this file.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.loading.LoadingMessage
import app.theme.Dimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R
import ui.compose.button.CloseIconButton

@Composable
fun LoadingBottomSheet(onDismiss: () -> Unit = {}) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(402.dp)
            .background(AppTheme.colors.background.primary),
        contentAlignment = Alignment.Center,
    ) {
        CloseIconButton(
            onClick = onDismiss,
            modifier = Modifier
                .align(Alignment.TopStart)
                .padding(Dimens.iconPadding),
            contentDescription = stringResource(R.string.icon_close_rounded),
        )
        LoadingMessage(
            text = stringResource(R.string.generic_loading),
            backgroundColor = AppTheme.colors.background.primary,
        )
    }
}

@Composable
fun LoadingBottomSheetPreview() {
    LiskovTheme {
        LoadingBottomSheet()
    }
}
