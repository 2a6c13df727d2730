/*
 * Provides four RowScope composables, each drawing one auth-error dialog button label as
 * LiskovText, plus a JvmField composable lambda instance beside each one. All four labels share
 * the same button style, action text colour and font weight, and differ only in their string
 * resource. Each lambda field wraps a SwitchFunction3 with its own index, so callers can pass a
 * prebuilt lambda instead of creating one on every composition.
 */
package app.signin.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import app.compose.text.SwitchFunction3
import app.theme.ThemeAccessor
import app.typography.Tier1One
import app.ui.text2.LiskovText
import com.priraro.lamarr.R
import font.BannerStyle
import androidx.compose.ui.text.AnnotatedString as AnnotatedText

/**
 * The key, the false (untracked) flag and the SwitchFunction3 index are set per field, and each
 * field here uses its own key and index.
 */
@JvmField
val dismissButtonLambda = composableLambdaInstance(
    923555841,
    false,
    SwitchFunction3(8)
)

/**
 * Reads the same auth_error_button_close string as closeButton, so the two buttons render
 * identical text.
 */
@Composable
fun RowScope.dismissButton() {
    LiskovText(
        text = AnnotatedText(stringResource(R.string.auth_error_button_close)),
        style = Tier1One.button,
        color = ThemeAccessor.colors.text.action,
        fontWeight = BannerStyle.button
    )
}

@JvmField
val loginButtonLambda = composableLambdaInstance(
    424661404,
    false,
    SwitchFunction3(9)
)

@Composable
fun RowScope.loginButton() {
    LiskovText(
        text = AnnotatedText(stringResource(R.string.auth_error_button_login)),
        style = Tier1One.button,
        color = ThemeAccessor.colors.text.action,
        fontWeight = BannerStyle.button
    )
}

@JvmField
val contactUsButtonLambda = composableLambdaInstance(
    -1167346733,
    false,
    SwitchFunction3(10)
)

@Composable
fun RowScope.contactUsButton() {
    LiskovText(
        text = AnnotatedText(stringResource(R.string.auth_error_button_contact_us)),
        style = Tier1One.button,
        color = ThemeAccessor.colors.text.action,
        fontWeight = BannerStyle.button
    )
}

@JvmField
val closeButtonLambda = composableLambdaInstance(
    780383700,
    false,
    SwitchFunction3(11)
)

/**
 * The text is identical to dismissButton because both use auth_error_button_close.
 */
@Composable
fun RowScope.closeButton() {
    LiskovText(
        text = AnnotatedText(stringResource(R.string.auth_error_button_close)),
        style = Tier1One.button,
        color = ThemeAccessor.colors.text.action,
        fontWeight = BannerStyle.button
    )
}
