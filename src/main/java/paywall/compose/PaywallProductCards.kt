/*
 * Lays out one `ProductCard` per product in a centred column, with the selected product's markdown
 * description shown below the cards. Selection is owned by the caller: a click reports the card's
 * index through `onProductCardClick`, and the caller passes the new `selectedIndex` back in. Every
 * card and the description share the same `cardWidth`.
 */
package paywall.compose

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
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.paywall.model.PaywallProduct
import app.richtext.processMarkdown
import app.ui.text2.LiskovText
import app.ui.texttype.Defaults
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import ui.compose.paywall.ProductCard
import wk.a

@Composable
fun PaywallProductCards(
    products: List<PaywallProduct>,
    selectedIndex: Int,
    cardWidth: Dp,
    onProductCardClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // `getOrNull` turns a negative or out-of-range index, or an empty list, into null instead of
    // throwing. `orEmpty` then turns that null into an empty description.
    val selectedProduct = products.getOrNull(selectedIndex)
    val description = selectedProduct?.description.orEmpty()
    // Only the selected product's description is processed, and the same result feeds both the
    // cards and the text below them.
    val annotated = processMarkdown(description) {}
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(AppDimens.padding),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // A card is selected only when its index equals `selectedIndex`. For example, with three
        // products and `selectedIndex` 1, only the second card is selected. Every card receives
        // the same `descriptionMarkdown`, which is the selected product's processed text, not its
        // own.
        products.forEachIndexed { index, product ->
            ProductCard(
                product = product,
                selected = index == selectedIndex,
                onClick = { onProductCardClick(index) },
                descriptionMarkdown = annotated.text,
                modifier = Modifier.width(cardWidth)
            )
        }
        // The description is centred and matched to the card width, so it lines up under the
        // column of cards.
        LiskovText(
            text = annotated,
            Defaults,
            style = AppTypography.primarySansLf.body,
            color = AppTheme.colors.text.secondary,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .width(cardWidth)
                .a()
                .semantics(mergeDescendants = false) {}
        )
    }
}

@Preview
@Composable
private fun PaywallProductCardsPreview(products: List<PaywallProduct>) {
    LiskovTheme {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The preview makes each card as wide as the screen. The index is read through a
            // read-only delegate with nothing that changes it, and the click handler is empty, so
            // the first product always stays selected.
            val cardWidth = LocalConfiguration.current.screenWidthDp.dp
            val selectedIndex by remember { mutableIntStateOf(0) }
            PaywallProductCards(
                products = products,
                selectedIndex = selectedIndex,
                cardWidth = cardWidth,
                onProductCardClick = {}
            )
        }
    }
}
