/*
 * Draws a fixed-height marketing card with rounded top corners: a headline made of the title
 * followed by the body in a second colour, then a footer line. The caller supplies both the text
 * (`MarketingCardContent`) and the palette (`MarketingCardColors`), so the card holds no state of
 * its own.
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
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import app.paywall.model.MarketingCardContent
import app.ui.text2.LiskovText
import app.ui.texttype.Defaults
import app.ui.texttype.Heading
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme

@Composable
fun PaywallMarketingCard(
    content: MarketingCardContent,
    colors: MarketingCardColors,
    modifier: Modifier = Modifier,
) {
    // Modifier order matters here. The first top padding is applied before `background`, so that
    // gap stays unpainted above the card. The second padding comes after it and insets the text
    // inside the coloured area. Because the height is fixed, `spacedBy` with `CenterVertically`
    // centres the two texts as a group.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .height(AppTheme.dimen.sizes.cardHeight)
            .padding(top = AppDimens.padding)
            .background(
                colors.backgroundColor,
                RoundedCornerShape(
                    topStart = AppTheme.dimen.sizes.cornerRadius,
                    topEnd = AppTheme.dimen.sizes.cornerRadius
                )
            )
            .padding(AppDimens.padding),
        verticalArrangement = Arrangement.spacedBy(AppDimens.spacing, Alignment.CenterVertically),
        horizontalAlignment = Alignment.Start
    ) {
        // Title and body are joined into one string with no separator, so any space between them
        // has to come from the content itself, as in the preview's title ending with a space.
        LiskovText(
            text = buildAnnotatedString {
                withStyle(SpanStyle(color = colors.textColor)) {
                    append(content.title)
                }
                // The body is styled with `iconColor` rather than `textColor`, which gives the
                // second half of the headline a different tone from the title.
                withStyle(SpanStyle(color = colors.iconColor)) {
                    append(content.body)
                }
            },
            Heading,
            style = AppTypography.primarySerifLf.headline,
            color = colors.textColor
        )
        // The footer is wrapped as an `AnnotatedString` with no spans, so only the `color`
        // argument styles it.
        LiskovText(
            text = AnnotatedString(content.footer),
            Defaults,
            style = AppTypography.primarySansLf.body,
            color = colors.textColor
        )
    }
}

@Preview
@Composable
private fun PaywallMarketingCardPreview() {
    LiskovTheme {
        // The sample uses white title text and a light grey body on dark grey, so the two-tone
        // headline is visible.
        PaywallMarketingCard(
            content = MarketingCardContent(
                title = "Sample title ",
                body = "sample body",
                footer = "Sample footer"
            ),
            colors = MarketingCardColors(
                backgroundColor = Color.DarkGray,
                textColor = Color.White,
                iconColor = Color.LightGray
            )
        )
    }
}
