/*
 * Supplies small composable building blocks for the paywall top bar. These are a back-navigation
 * icon tinted with the theme's accent tint and labelled for accessibility, a top bar whose back
 * and login callbacks do nothing, a login text-button label, and a composable that emits nothing.
 */
package paywall.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import app.compose.text.TextOnlyTextButtonContent
import com.priraro.lamarr.R
import com.google.android.gms.internal.measurement.k4_2
import app.compose.Icon
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

@Composable
internal fun backIconContent(): Unit = Icon(
    imageVector = k4_2.u(),
    contentDescription = stringResource(R.string.navigation_back_content_description),
    tint = AppTheme.colors.accent.tint,
)

@Composable
internal fun topBarContent(): Unit = PaywallTopBar(
    onBackClick = {},
    onLoginClick = {},
)

@Composable
private fun RowScope.loginTextContent() {
    TextOnlyTextButtonContent(
        text = AnnotatedText(stringResource(R.string.paywall_top_bar_login)),
    )
}

@Composable
internal fun emptyContent() {
}
