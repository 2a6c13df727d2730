/*
 * Renders the centred lead-in line of a paywall in the primary text colour and regular sans font,
 * picking its text from the paywall type and an optional override string. The preview shows the
 * default type inside the app theme.
 */
package paywall.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import app.paywall4.PaywallType
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier3Two
import app.ui.text2.LiskovText
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.ui.platform.LocalConfiguration
import app.theme.windowSizeClassOf
import com.priraro.lamarr.R

@Composable
internal fun PaywallLeadInText(
    type: PaywallType,
    windowSizeClass: WindowSizeClass,
    modifier: Modifier = Modifier,
    openURLInCustomWebView: String? = null
) {
    val typography = Tier3Two
    // Types other than Default and RtcUpsell still compose this text element, but pass it an empty
    // annotated string rather than skipping it.
    LiskovText(
        when(type) {
            // Only these types show a lead-in; a non-blank override replaces the default text
            PaywallType.Default, PaywallType.RtcUpsell -> buildAnnotatedString {
                // A null or blank override falls back to the bundled resource string, so an
                // override made only of spaces never replaces the default lead-in.
                if (openURLInCustomWebView != null && openURLInCustomWebView.isNotBlank())
                    append(openURLInCustomWebView)
                else
                    append(stringResource(R.string.paywall_lead_in_iap))
            }
            else -> buildAnnotatedString { }
        },
        typeScale = typography,
        modifier = modifier,
        fontFamily = TypographyTheme.primarySansSc.regular.fontFamily,
        color = ThemeAccessor.colors.textPalette.primary,
        textAlign = TextAlign.Center
    )
}

// region Preview

@Preview("PaywallLeadInText")
@Composable
private fun PaywallLeadInTextPreview() {
    LiskovTheme {
        // The window size class comes from the current configuration, which can only be read
        // during composition.
        PaywallLeadInText(
            type = PaywallType.Default,
            windowSizeClass = windowSizeClassOf(LocalConfiguration.current)
        )
    }
}

// endregion
