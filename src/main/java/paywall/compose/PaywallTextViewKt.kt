/*
 * Renders a vertical list of paywall text items, each as a row with an optional leading bullet and
 * a body text, both parsed from markdown. Every link found in either part goes to the single
 * onLinkClick callback, and the column stretches to full width.
 */
package paywall.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.richtext.getTextWithInlineLink
import app.ui.theme.AppFontFamilies
import androidx.compose.ui.tooling.preview.Preview
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.LiskovThemePreview
import paywall.model.PaywallTextItem

@Composable
fun PaywallTextView(
    paywallTextList: List<PaywallTextItem>,
    onLinkClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Because spacing comes from spacedBy, the gap appears only between rows and never before the
    // first or after the last; an empty list renders an empty column.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.itemSpacing),
        horizontalAlignment = Alignment.Start,
    ) {
        paywallTextList.forEach { paywallText ->
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Leading bullet, shown only when the item has one
                if (paywallText.bullet.isNotEmpty()) {
                    // The link handler is remembered with onLinkClick as its key, so the same
                    // wrapper is reused across recompositions and replaced only when the caller
                    // passes a new callback.
                    val bulletAnnotatedString = getTextWithInlineLink(paywallText.bullet, remember(onLinkClick) { { url: String -> onLinkClick(url) } })
                    LiskovText(
                        text = bulletAnnotatedString,
                        fontFamily = AppFontFamilies.sans,
                        modifier = Modifier
                            .padding(end = AppDimens.itemSpacing),
                        color = AppTheme.colors.base.content,
                    )
                }

                val annotatedString = getTextWithInlineLink(paywallText.text, remember(onLinkClick) { { url: String -> onLinkClick(url) } })
                // Filling the max width inside the row gives the body all the space left after the
                // bullet, so long text wraps beside the bullet rather than under it.
                LiskovText(
                    text = annotatedString,
                    fontFamily = AppFontFamilies.sans,
                    modifier = Modifier
                        .fillMaxWidth(),
                    color = AppTheme.colors.base.content,
                )
            }
        }
    }
}

@Preview
@Composable
private fun PaywallTextViewPreview() = LiskovThemePreview {
    // The bullet here is a single space, which passes the isNotEmpty check, so the bullet slot is
    // still laid out with its end padding.
    PaywallTextView(
        paywallTextList = listOf(
            PaywallTextItem("Get unlimited access to all our award-winning journalism on any device", " "),
        ),
        onLinkClick = {},
        modifier = Modifier.padding(AppDimens.contentPadding),
    )
}
