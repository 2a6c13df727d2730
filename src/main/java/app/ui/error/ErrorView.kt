/*
 * Renders a full-width error screen with an icon, a message, optional text from the error and a
 * tappable retry label. The two public views, one for generic failures and one for no connection,
 * differ only in the icon and string resource they pass to a shared private layout. The caller's
 * modifier and retry lambda go straight through to that layout. The retry label is the only
 * interactive element, and the extra line appears only when a DisplayError is supplied. Two
 * parameterless functions render each variant inside LiskovTheme with a no-op retry action.
 */
package app.ui.error

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.compose.Text
import app.error.DisplayError
import app.ui.theme.AppDimens
import app.ui.theme.AppTextUnits
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import com.priraro.lamarr.R

/**
 * Shows the generic failure icon and message; error defaults to null, so no extra line is shown
 * unless the caller passes one.
 */
@Composable
fun GenericErrorView(
    retryAction: () -> Unit,
    modifier: Modifier = Modifier,
    error: DisplayError? = null
) {
    // messageRes and message name the same string, so the visible heading and the icon's content
    // description always match.
    ErrorWithRetryView(
        retryAction = retryAction,
        iconRes = R.drawable.ic_settings_circle_error,
        messageRes = R.string.error_something_went_wrong,
        message = stringResource(R.string.error_something_went_wrong),
        error = error,
        modifier = modifier
    )
}

@Composable
fun NoInternetErrorView(
    retryAction: () -> Unit,
    modifier: Modifier = Modifier,
    error: DisplayError? = null
) {
    ErrorWithRetryView(
        retryAction = retryAction,
        iconRes = R.drawable.ic_wifi_circle_error,
        messageRes = R.string.error_no_internet,
        message = stringResource(R.string.error_no_internet),
        error = error,
        modifier = modifier
    )
}

/**
 * Takes both the resource id and the resolved string: the id becomes the image's content
 * description, while the string is the visible heading.
 */
@Composable
private fun ErrorWithRetryView(
    retryAction: () -> Unit,
    @DrawableRes iconRes: Int,
    @StringRes messageRes: Int,
    message: String,
    error: DisplayError?,
    modifier: Modifier = Modifier
) {
    // The caller's modifier comes first in the chain and the theme background second, so the
    // background is drawn inside any padding the caller adds.
    Column(
        modifier = modifier
            .then(Modifier.background(color = AppTheme.colors.base.background)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Box(
            modifier = Modifier.wrapContentSize()
        ) {
            Image(
                painter = painterResource(id = iconRes),
                contentDescription = stringResource(messageRes),
                modifier = Modifier.align(Alignment.Center)
            )
        }
        Text(
            text = message,
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth(),
            color = AppTheme.colors.base.onBackground,
            fontSize = AppTextUnits.primaryFontSize,
            textAlign = TextAlign.Center,
            lineHeight = AppTextUnits.lineHeight,
            style = AppTypography.primarySansOsf.heading
        )
        // A non-null error adds a second, smaller centred line with the text from formatCode()
        // under the heading.
        if (error != null) {
            Text(
                text = error.formatCode(),
                modifier = Modifier
                    .padding(top = 8.dp)
                    .fillMaxWidth(),
                color = AppTheme.colors.base.onBackground,
                fontSize = AppTextUnits.secondaryFontSize,
                textAlign = TextAlign.Center,
                lineHeight = AppTextUnits.lineHeight,
                style = AppTypography.primarySansOsf.body
            )
        }
        // This spacer and the retry label's own 16 dp top padding together set the gap above the
        // retry label.
        Spacer(modifier = Modifier.height(AppDimens.verticalSpacing))
        // clickable is applied after padding, so the tap target spans the full width but leaves
        // out the 16 dp strip above the label.
        Text(
            text = stringResource(R.string.error_dialog_action_retry),
            modifier = Modifier
                .padding(top = 16.dp)
                .fillMaxWidth()
                .clickable(onClick = retryAction),
            color = AppTheme.colors.base.action,
            fontSize = AppTextUnits.primaryFontSize,
            textAlign = TextAlign.Center,
            lineHeight = AppTextUnits.lineHeight,
            style = AppTypography.primarySansOsf.body
        )
    }
}

@Composable
fun GenericErrorViewPreview() {
    LiskovTheme {
        GenericErrorView({})
    }
}

@Composable
fun NoInternetErrorViewPreview() {
    LiskovTheme {
        NoInternetErrorView({})
    }
}
