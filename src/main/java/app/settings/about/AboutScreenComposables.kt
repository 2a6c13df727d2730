/*
 * Holds small composable pieces of the about settings screen and its passcode dialog. They cover a
 * one-line title, a back icon, the dialog's two button labels, and the screen and dialog with
 * callbacks that do nothing. All visible text comes from string resources, and colours, sizes and
 * padding come from AppTheme and AppTypography. The button labels extend RowScope, so they can
 * only be called inside a row-like scope.
 */
package app.settings.about

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import font.FontFamilies
import app.ui.icons.backIcon
import app.ui.text2.LiskovText
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R

/** Single-line title text of the about screen. */
@Composable
internal fun aboutTitleText() {
    // With maxLines 1 and Ellipsis, a long localized title is cut off with an ellipsis instead of
    // wrapping.
    LiskovText(
        value = AnnotatedString(stringResource(R.string.settings_menu_about)),
        fontFamily = FontFamilies.title,
        style = AppTypography.primarySansLf.title,
        color = AppTheme.colors.text.title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
    )
}

/** Navigation back icon. */
@Composable
internal fun backIconContent() {
    // The content description comes from a string resource, so accessibility services announce the
    // localized text.
    Icon(
        backIcon(),
        contentDescription = stringResource(R.string.navigation_back_content_description),
    )
}

/** Label of the passcode dialog's cancel button. */
@Composable
internal fun RowScope.cancelButtonContent() {
    // Copies the label style and overrides colour, font size, centred alignment and line height.
    // The confirm label repeats these values, so change both together.
    Text(
        text = stringResource(R.string.settings_about_passcode_cancel),
        modifier = Modifier.padding(AppTheme.dimen.layout.button.padding),
        style = AppTypography.primarySansLf.label.copy(
            color = AppTheme.colors.button.label,
            fontSize = AppTheme.fontSize.scale.buttonText,
            textAlign = TextAlign.Center,
            lineHeight = AppTheme.fontSize.scale.buttonLineHeight,
        ),
    )
}

/** Label of the passcode dialog's confirm button. */
@Composable
internal fun RowScope.confirmButtonContent() {
    // Uses the same style as the cancel label; only the string resource differs.
    Text(
        text = stringResource(R.string.settings_about_passcode_confirm),
        modifier = Modifier.padding(AppTheme.dimen.layout.button.padding),
        style = AppTypography.primarySansLf.label.copy(
            color = AppTheme.colors.button.label,
            fontSize = AppTheme.fontSize.scale.buttonText,
            textAlign = TextAlign.Center,
            lineHeight = AppTheme.fontSize.scale.buttonLineHeight,
        ),
    )
}

/** About screen content with no-op callbacks and no padding. */
@Composable
internal fun sectionContent() {
    // Empty PaddingValues gives zero insets, and the empty lambdas make every tap do nothing.
    PreviewAboutScreen(
        appVersionPressed = {},
        deviceIdPressed = {},
        onHiddenMenuPressed = {},
        innerPadding = PaddingValues(),
    )
}

/** Passcode dialog with no-op callbacks. */
@Composable
internal fun dialogContent() {
    // Both callbacks are empty, so dismissing or submitting has no effect here.
    PasscodeDialogDefault(
        onDismissRequest = {},
        onSubmitPasscode = {},
    )
}
