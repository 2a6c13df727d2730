/*
 * Renders paywall product cards in a centered column with the selected product's footnote below
 * them. The caller owns the selection: it passes the selected index in and gets the tapped card's
 * index back through the callback. Every card also receives the same footnote text.
 */
package paywall.compose

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.theme.Dimens
import app.ui.theme.LiskovTheme

import app.typography.Tier1Two

import app.richtext.getTextWithInlineLink as processMarkdown

import app.paywall3.ProductCard

import app.paywall4.PaywallEntitlementProduct

import app.ui.text2.LiskovText

/**
 * An out-of-range selectedIndex marks no card as selected and gives an empty footnote, since
 * getOrNull returns null and the footer falls back to an empty string.
 */
@Composable
fun PaywallProductCards(
    products: List<PaywallEntitlementProduct>,
    selectedIndex: Int,
    widthDp: Dp,
    onProductCardClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Footnote of the selected product, shown below the cards
    val footnote = processMarkdown(products.getOrNull(selectedIndex)?.footer ?: "") { }
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(Dimens.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Each click lambda captures its own index, so tapping the third card calls
        // onProductCardClick(2).
        products.forEachIndexed { index, product ->
            ProductCard(
                product,
                selectedIndex == index,
                { onProductCardClick(index) },
                footnote.text,
                Modifier.width(widthDp)
            )
        }
        // The polite live region lets accessibility services announce the new footnote after the
        // selection changes. animateContentSize smooths height changes between footers of
        // different lengths.
        LiskovText(
            footnote,
            Tier1Two,
            Modifier
                .width(widthDp)
                .animateContentSize()
                .semantics { liveRegion = LiveRegionMode.Polite },
            TypographyTheme.primarySansLf.small,
            ThemeAccessor.colors.text.secondary,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun PaywallProductCardsPreview(products: List<PaywallEntitlementProduct>) {
    LiskovTheme {
        Column {
            // The index stays 0 because the click handler below is empty, so the preview always
            // shows the first product selected.
            val selectedIndex by remember { mutableIntStateOf(0) }
            PaywallProductCards(
                products,
                selectedIndex,
                LocalConfiguration.current.screenWidthDp.dp,
                onProductCardClick = { }
            )
        }
    }
}
