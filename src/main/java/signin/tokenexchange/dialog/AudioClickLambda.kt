/*
 * The fixed button labels of the token exchange's error dialog (AuthTokenExchangeErrorDialog), as
 * the contents its text buttons take: contact us, close (dismiss), log in, and the close button
 * that leads the two-button row. The decompiled singletons of these labels are
 * app/signin/compose/AuthErrorDialogSingletonsKt.kt.
 */
package signin.tokenexchange.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R

internal object AudioClickLambda {
    val contactUsButtonContent: @Composable RowScope.() -> Unit = { ButtonLabel(R.string.auth_error_button_contact_us) }
    val dismissButtonContent: @Composable RowScope.() -> Unit = { ButtonLabel(R.string.auth_error_button_close) }
    val loginButtonContent: @Composable RowScope.() -> Unit = { ButtonLabel(R.string.auth_error_button_login) }
    val rowLeadingButtonContent: @Composable RowScope.() -> Unit = { ButtonLabel(R.string.auth_error_button_close) }
}

@Composable
private fun ButtonLabel(label: Int) {
    LiskovText(
        text = AnnotatedString(stringResource(label)),
        style = AppTypography.primarySansLf.button,
        color = AppTheme.colors.dialog.accent,
    )
}
