/*
 * Draws a full-width, fixed-height marketing card coloured by a PaywallMarketingCardColors value,
 * such as the one BillingPlan.getMarketingCardColors returns. A serif headline joins the content's
 * title and symbol, each in its own colour, and a smaller sans subtitle follows. The preview
 * builds sample content and uses the full digital access palette.
 */
package paywall.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import app.paywall4.BillingPlan
import app.paywall4.PaywallMarketingCardContent
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.typography.Tier1Two
import app.typography.Tier3Eight
import app.ui.text2.LiskovText

@Composable
fun PaywallMarketingCard(
    content: PaywallMarketingCardContent,
    colors: PaywallMarketingCardColors,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The fixed height is applied first, so the top padding uses up
    // part of it. That first padding sits outside the background and leaves an uncoloured strip
    // above the card. The last padding insets the text inside the coloured shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(ThemeAccessor.dimen.sizes.cardHeight)
            .padding(top = Dimens.padding)
            .background(
                color = colors.backgroundColor,
                // Only the top corners are rounded
                shape = RoundedCornerShape(
                    topStart = ThemeAccessor.dimen.sizes.cornerRadius,
                    topEnd = ThemeAccessor.dimen.sizes.cornerRadius,
                )
            )
            .padding(all = Dimens.padding),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.spacedBy(Dimens.spacing, Alignment.CenterVertically)
    ) {
        // Title and symbol share one text element, and each gets its own span colour. The symbol
        // is appended straight after the title with no separator, so any gap must come from the
        // symbol string itself, as with the leading space in the preview.
        LiskovText(
            text = buildAnnotatedString {
                withStyle(SpanStyle(
                    color = colors.textColor
                )) { append(content.title) }
                withStyle(SpanStyle(
                    color = colors.iconColor
                )) { append(content.symbol) }
            },
            typeScale = Tier3Eight,
            fontFamily = TypographyTheme.primarySerifLf.fontFamily,
            color = colors.textColor
        )
        // The subtitle uses one colour only, so it is wrapped as a plain AnnotatedString with no
        // spans.
        LiskovText(
            text = AnnotatedString(content.subtitle),
            typeScale = Tier1Two,
            fontFamily = TypographyTheme.primarySansLf.regular.fontFamily,
            color = colors.textColor
        )
    }
}

// region Preview

@Preview("PaywallMarketingCard")
@Composable
private fun PaywallMarketingCardPreview() {
    LiskovTheme {
        // Uses the inverse marketing palette so the preview shows the full digital access card.
        PaywallMarketingCard(
            content = PaywallMarketingCardContent(
                title = "Subscribe today",
                symbol = " \u203A",
                subtitle = "Cancel anytime"
            ),
            colors = BillingPlan.FULL_DIGITAL_ACCESS.getMarketingCardColors()
        )
    }
}

// endregion
