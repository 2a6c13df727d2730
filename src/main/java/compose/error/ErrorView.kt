/*
 * Renders full-width error screens that pair an icon, a message and a tappable retry label. The
 * two public variants fix the icon and message resources, then pass the caller's retry callback,
 * modifier and optional error straight to one private layout. That layout stacks its pieces top to
 * bottom and shows an error code line only when an error object is given. Each preview function
 * wraps a variant in LiskovTheme, so theme values read through ThemeAccessor and TypographyTheme
 * can resolve.
 */
package compose.error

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
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.error.DisplayError
import app.ui.theme.LiskovTheme
import app.ui.theme.TextSizes
import app.theme.ThemeAccessor
import app.theme.TypographyTheme

import com.priraro.lamarr.R

/**
 * Shows a view containing a [message] and a clickable retry component.
 *
 * @param retryAction Action that will be performed when clicking the retry component
 */
@Composable
private fun ErrorWithRetryView(
    retryAction: () -> Unit,
    iconRes: Int,
    iconDescriptionRes: Int,
    message: String,
    displayError: DisplayError?,
    modifier: Modifier = Modifier
) {
    // The background is added to the caller's modifier, so any size or padding the caller passes
    // also takes the themed background.
    Column(
        modifier = modifier.background(ThemeAccessor.colors.palette.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The box sizes itself to the image and centers it, and the column's horizontal alignment
        // then centers the box.
        Box(modifier = Modifier.wrapContentSize()) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = stringResource(iconDescriptionRes),
                modifier = Modifier.align(Alignment.Center)
            )
        }

        Text(
            text = message,
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth(),
            color = ThemeAccessor.colors.palette.text,
            fontSize = TextSizes.fontSizeLead,
            textAlign = TextAlign.Center,
            lineHeight = TextSizes.fontSizeDisplay,
            style = TypographyTheme.primarySansOsf.title,
        )

        // With a null error no code line is composed, so the retry label sits directly under the
        // message.
        if (displayError != null) {
            Text(
                text = displayError.formatCode(),
                modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
                color = ThemeAccessor.colors.palette.text,
                fontSize = TextSizes.fontSizeSubhead,
                textAlign = TextAlign.Center,
                lineHeight = TextSizes.fontSizeDisplay,
                style = TypographyTheme.primarySansOsf.caption,
            )
        }

        // The retry label gets this theme gap plus its own 16 dp top padding, so its distance from
        // the text above is the sum of the two.
        Spacer(modifier = Modifier.height(ThemeAccessor.dimen.spacing.vertical.gap))
        // Only this label reacts to taps. Because clickable follows padding and fillMaxWidth, the
        // tap area spans the full width but leaves out the 16 dp top padding.
        Text(
            text = stringResource(R.string.error_dialog_action_retry),
            modifier = Modifier.padding(top = 16.dp).fillMaxWidth().clickable { retryAction() },
            color = ThemeAccessor.colors.palette.accent,
            fontSize = TextSizes.fontSizeLead,
            textAlign = TextAlign.Center,
            lineHeight = TextSizes.fontSizeDisplay,
            style = TypographyTheme.primarySansOsf.caption,
        )
    }
}

@Composable
fun GenericErrorView(
    retryAction: () -> Unit,
    modifier: Modifier = Modifier,
    displayError: DisplayError? = null,
) {
    // One string resource serves as both the icon's description and the visible message.
    ErrorWithRetryView(
        retryAction = retryAction,
        iconRes = R.drawable.ic_settings_circle_error,
        iconDescriptionRes = R.string.error_something_went_wrong,
        message = stringResource(R.string.error_something_went_wrong),
        displayError = displayError,
        modifier = modifier
    )
}

/**
 * Renders the generic variant with a retry that does nothing and no error code.
 */
@Composable
fun GenericErrorViewPreview() = LiskovTheme {
    GenericErrorView(retryAction = {})
}


@Composable
fun NoInternetErrorView(
    retryAction: () -> Unit,
    modifier: Modifier = Modifier,
    displayError: DisplayError? = null,
) {
    // Follows the same pattern as GenericErrorView and differs only in the Wi-Fi icon and the
    // no-internet string.
    ErrorWithRetryView(
        retryAction = retryAction,
        iconRes = R.drawable.ic_wifi_circle_error,
        iconDescriptionRes = R.string.error_no_internet,
        message = stringResource(R.string.error_no_internet),
        displayError = displayError,
        modifier = modifier
    )
}

/**
 * Renders the no-internet variant with a retry that does nothing and no error code.
 */
@Composable
fun NoInternetErrorViewPreview() = LiskovTheme {
    NoInternetErrorView(retryAction = {})
}
