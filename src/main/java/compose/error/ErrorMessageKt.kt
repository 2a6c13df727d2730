/*
 * Builds a full-screen error panel in Compose that stacks a warning icon, a title, a message and a
 * retry button, all centred. ErrorMessageContent does all the layout. ErrorMessageGeneric and
 * ErrorMessageNoInternet each supply a fixed title resource and forward everything else unchanged.
 * The two previews render each variant with a fixed message resource and a retry callback that
 * does nothing.
 */
package compose.error

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview

import app.compose.text.BaseStyledTextButton
import app.compose.text.TextOnlyTextButtonContent
import app.ui.theme.AppDimens as Dimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.typography.Tier1Two
import app.ui.text2.LiskovText
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import designsystem.icon.WarningIcon

import com.priraro.lamarr.R

/**
 * Takes string resource ids rather than text, so every string is resolved here through
 * stringResource. onRetryClick is invoked only by the button at the bottom.
 */
@Composable
public fun ErrorMessageContent(titleRes: Int, messageRes: Int, modifier: Modifier = Modifier, messageArg: String? = null, onRetryClick: () -> Unit) {
    // The background is applied before the padding, so the surface colour also fills the padded
    // border around the content.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppTheme.colors.background.surface, RectangleShape)
            .padding(Dimens.padding),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Width and height both use Dimens.padding, so the icon is a square of that size.
        WarningIcon(
            modifier = Modifier
                .width(Dimens.padding)
                .height(Dimens.padding),
            tint = AppTheme.colors.warning.icon,
        )
        Spacer(modifier = Modifier.height(Dimens.spacing))
        LiskovText(AnnotatedText(stringResource(titleRes)), Tier1Two, style = AppTypography.primarySansOsf.title, color = AppTheme.colors.text.primary, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(Dimens.spacing))
        // The message is formatted with the argument only when one is given
        LiskovText(AnnotatedText(messageArg?.let {
            // The argument fills a single format placeholder in the message resource.
            stringResource(messageRes, it)
        } ?: stringResource(messageRes)), Tier1Two, style = AppTypography.primarySansOsf.body, color = AppTheme.colors.text.primary, textAlign = TextAlign.Center)
        Spacer(modifier = Modifier.height(Dimens.spacing))
        // The button label is always the same resource, whatever the title or message.
        BaseStyledTextButton(onClick = onRetryClick) {
            TextOnlyTextButtonContent(AnnotatedText(stringResource(R.string.error_component_action)))
        }
    }
}

@Composable
public fun ErrorMessageGeneric(messageRes: Int, modifier: Modifier = Modifier, messageArg: String? = null, onRetryClick: () -> Unit) {
    // Passes messageArg through, so callers can still format the message.
    ErrorMessageContent(R.string.error_component_title_generic, messageRes, modifier, messageArg, onRetryClick)
}

@Composable
public fun ErrorMessageNoInternet(messageRes: Int, modifier: Modifier = Modifier, onRetryClick: () -> Unit) {
    // No messageArg is passed, so the message is always loaded with no format argument.
    ErrorMessageContent(R.string.error_component_title_no_internet, messageRes, modifier, onRetryClick = onRetryClick)
}

@Preview
@Composable
private fun PreviewGenericError() {
    val messageRes = R.string.error_component_message_generic
    ErrorMessageGeneric(messageRes, onRetryClick = {})
}

@Preview
@Composable
private fun PreviewNoInternetError() {
    val messageRes = R.string.error_component_message_no_internet
    ErrorMessageNoInternet(messageRes, onRetryClick = {})
}
