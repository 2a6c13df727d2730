/*
 * Turns string resources and paywall text elements into styled annotated text for the paywall. The
 * insider header builder highlights a separator character. The paywall builder walks a list of
 * text elements, fills the price and store placeholders into each piece and then appends it.
 */
package paywall.compose

import androidx.compose.runtime.Composable
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import com.priraro.lamarr.R
import model.PaywallTextElement
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.graphics.Color as ColorValue
import androidx.compose.ui.text.AnnotatedString as AnnotatedText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle

/**
 * Builds the insider header text, drawing the '●' separator in the highlight colour.
 */
@Composable
internal fun buildInsiderHeaderAnnotatedString(stringRes: Int): AnnotatedText = buildAnnotatedString {
    val pattern = stringResource(stringRes)
    val suffixSeparator = '●'

    // Only the first '●' counts, and text after it is not appended. For example, "Insider ● Daily"
    // yields "Insider " followed by a highlighted '●'. Without a separator, the whole string is
    // appended unstyled.
    val suffixSeparatorIndex = pattern.indexOf(suffixSeparator)
    if (suffixSeparatorIndex != -1) {
        append(pattern.substring(0, suffixSeparatorIndex))
        withStyle(style = SpanStyle(color = AppTheme.colors.accent.highlight)) {
            append(suffixSeparator)
        }
    } else {
        append(pattern)
    }
}

@Composable
internal fun buildPaywallAnnotatedString(
    formattedPrice: String,
    promoPrice: String?,
    elements: List<PaywallTextElement>,
): AnnotatedText {
    val theme = AppTypography
    val promoPriceStyle = SpanStyle(
        fontFamily = theme.primarySansLf.promo.fontFamily,
        color = ColorValue.Unspecified,
    )
    val emphasisStyle = SpanStyle(
        fontFamily = theme.primarySansLf.emphasis.fontFamily,
        color = ColorValue.Unspecified,
    )
    val linkStyle = SpanStyle(
        fontFamily = theme.primarySansLf.link.fontFamily,
        color = ColorValue.Unspecified,
    )
    val boldStyle = SpanStyle(
        fontFamily = theme.primarySansLf.bold.fontFamily,
        color = ColorValue.Unspecified,
    )
    return buildAnnotatedString {
        // PROMO_PRICE_TAG is replaced before PRICE_TAG because PRICE_TAG is a substring of it. The
        // reverse order would leave "PROMO_" in front of the price. A null promoPrice becomes an
        // empty string.
        for (part in elements) {
            // Fills in the promo price, price and store placeholders
            val text = "\n\n"
                .replace("PROMO_PRICE_TAG", promoPrice ?: "")
                .replace("PRICE_TAG", formattedPrice)
                .replace("STORE_TAG", stringResource(R.string.google_play_store))
            when (part) {
                PaywallTextElement.PARAGRAPH_BREAK -> append(text)
            }
        }
    }
}
