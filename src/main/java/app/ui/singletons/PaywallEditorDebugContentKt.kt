/*
 * Renders a debug screen for editing a paywall from a PaywallEditorDebugUiState and turns every
 * picker choice and card tap into a PaywallEditorUiAction sent to the caller's onUIAction
 * callback, so the composable holds no state of its own. When products exist, three rows of labels
 * and dropdowns sit above a LazyColumn. Private LazyListScope extensions fill that list, and each
 * renders one section of uiState.selectedProduct at the width from calculateMaxScreenWidth. The
 * sections run in this order: product cards, benefits, a divider, restore subscription, then text
 * blocks alternating with dividers. A preview at the end renders the screen with a
 * default-constructed state inside LiskovTheme.
 */
package app.ui.singletons

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import app.feature.base.PaywallEditorDebugUiState
import app.feature.base.PaywallEditorUiAction
import app.theme.Dimens
import app.ui.theme.LiskovTheme
import app.theme.ThemeAccessor
import app.theme.TypographyTheme
import app.ui.theme.calculateMaxScreenWidth
import app.theme.windowSizeClassOf
import app.typography.Tier1Two
import app.typography.Tier3Two
import app.compose4.SecondaryButton
import app.compose.LiskovExposedDropdownMenu
import app.ui.text2.LiskovText
import app.windowsize.WindowSizeClass
import paywall.compose.PaywallBenefits
import paywall.compose.PaywallProductCards
import paywall.compose.PaywallRestoreSubscription
import paywall.compose.PaywallTextView
import app.paywall4.PaywallEntitlementProduct
import paywall.model.PaywallEntitlementType

/**
 * Debug editor for the paywall: pickers for editor type, product type and offers above a
 * list that previews the paywall sections of the selected product. Shows a message and a
 * button instead when there are no products.
 */
@Composable
internal fun PaywallEditorDebugContent(
    uiState: PaywallEditorDebugUiState,
    onUIAction: (PaywallEditorUiAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Computed before the branch and passed down to every list item so all sections share one
    // width; the empty-products branch never reads it.
    val maxScreenWidth = calculateMaxScreenWidth()
    // This check decides the whole layout; the else branch reads uiState.selectedProduct, so that
    // branch runs only when at least one product exists.
    if (uiState.products.isEmpty()) {
        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading semantics mark the message as a heading for accessibility services, and
            // TextAlign.Center centers it across the full width set by fillMaxWidth.
            LiskovText(
                text = AnnotatedString("No products available or invalid product JSON."),
                typeScale = Tier1Two,
                textStyle = TypographyTheme.primarySansLf.regSmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .padding(vertical = Dimens.justoxs)
                    .semantics { heading() },
                color = ThemeAccessor.colors.content.primary,
                textAlign = TextAlign.Center,
            )
            // The button changes no local state; it only emits InvokeSecondaryButtonPreview, so
            // whatever preview appears is decided by the handler of onUIAction.
            SecondaryButton(
                onClick = { onUIAction(PaywallEditorUiAction.InvokeSecondaryButtonPreview) },
                modifier = Modifier
                    .padding(horizontal = Dimens.justoxs)
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                enabled = true,
            ) {
                LiskovText(
                    text = AnnotatedString("See a preview there"),
                    typeScale = Tier1Two,
                    textStyle = TypographyTheme.primarySansLf.regSmaller,
                    color = ThemeAccessor.colors.content.primary,
                    maxLines = 1,
                )
            }
        }
    } else {
        // The window size class is derived from the current Configuration, so a rotation or resize
        // recomposes with a new class; only the restore subscription section uses it.
        val currentWindowSize = LocalConfiguration.current.windowSizeClassOf()

        Column(
            modifier = modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Both labels take weight 1f, so each gets half the row and lines up above the
            // matching dropdown in the next row, which uses the same weights.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LiskovText(
                    text = AnnotatedString("Editor of:"),
                    typeScale = Tier3Two,
                    textStyle = TypographyTheme.primarySansLf.regSmall,
                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                    color = ThemeAccessor.colors.content.secondary,
                )
                LiskovText(
                    text = AnnotatedString("Product Type :"),
                    typeScale = Tier3Two,
                    textStyle = TypographyTheme.primarySansLf.regSmall,
                    modifier = Modifier.fillMaxWidth().weight(1f, true),
                    color = ThemeAccessor.colors.content.secondary,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = ThemeAccessor.dimen.layout.spacing.xs),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Positional arguments: the editor type list, a callback wrapping the chosen type
                // in SetPaywallEditorRenderType, a label taken from name, and a half-width
                // modifier.
                LiskovExposedDropdownMenu(uiState.editorTypes, {
                    onUIAction(PaywallEditorUiAction.SetPaywallEditorRenderType(it))
                }, { it.name}, Modifier.fillMaxWidth().weight(1f, true))

                LiskovExposedDropdownMenu(
                    items = uiState.productTypes,
                    onItemSelected = { onUIAction(PaywallEditorUiAction.SetPaywallProductType(it)) },
                    itemLabel = { it.name },
                    modifier = Modifier.fillMaxWidth().weight(1f, true)
                )
            }
            // Unlike the two rows above, this row uses no weights; the label and the dropdown take
            // their content width and are centered vertically against each other.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = ThemeAccessor.dimen.layout.spacing.xs),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                LiskovText(
                    text = AnnotatedString("Offers/Discounts :  "),
                    typeScale = Tier3Two,
                    textStyle = TypographyTheme.primarySansLf.regSmall,
                    modifier = Modifier.wrapContentHeight()
                        .align(Alignment.CenterVertically),
                    color = ThemeAccessor.colors.content.secondary,
                )

                LiskovExposedDropdownMenu(
                    items = uiState.offersAndDiscountTypes,
                    onItemSelected = { onUIAction(PaywallEditorUiAction.SetPaywallOffersAndDiscountTypes(it)) },
                    itemLabel = { it.name },
                    modifier = Modifier.wrapContentHeight().align(Alignment.CenterVertically)
                )
            }

            // Inside the Column, fillMaxSize lets the list take the height left after the three
            // picker rows; spacedBy puts itemSpacing between every pair of items, dividers
            // included.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = ThemeAccessor.dimen.layout.spacing.gutter),
                verticalArrangement = Arrangement.spacedBy(ThemeAccessor.dimen.layout.spacing.itemSpacing),
            ) {

                // cardsPerRow is the product count, so all cards are requested in a single row;
                // for example, three products give cardsPerRow 3.
                paywallProductCardsItem(uiState, uiState.products.size, maxScreenWidth, onUIAction)

                benefitsItem(uiState.selectedProduct, maxScreenWidth)

                // getDivider is called with x from 0 to 4 and y fixed at 5, so x never equals y
                // and each of these five calls adds a divider item.
                getDivider(0, 5, maxScreenWidth)

                restoreSubscriptionItem(currentWindowSize, uiState.selectedProduct, maxScreenWidth)

                bulletTextItemC(uiState.selectedProduct, maxScreenWidth )

                getDivider(1, 5, maxScreenWidth)

                bulletTextItemE(uiState.selectedProduct, maxScreenWidth)

                getDivider(2, 5, maxScreenWidth)

                bulletTextItemD(uiState.selectedProduct, maxScreenWidth)

                getDivider(3, 5, maxScreenWidth)

                bulletTextItemB(uiState.selectedProduct, maxScreenWidth)

                getDivider(4, 5, maxScreenWidth)
            }
        }
    }
}

/**
 * Adds one list item with the product cards on a brandWeak rectangular background; tapping a card
 * sends SetSelectedProduct, which is how the other sections switch to another product.
 */
private fun LazyListScope.paywallProductCardsItem(
    uiState: PaywallEditorDebugUiState,
    cardsPerRow: Int,
    maxScreenWidth: Dp,
    onUIAction: (PaywallEditorUiAction) -> Unit
) {
    item {
        PaywallProductCards(
            products = uiState.products,
            cardsPerRow = cardsPerRow,
            maxScreenWidth = maxScreenWidth,
            onProductSelected = { product ->
                onUIAction(PaywallEditorUiAction.SetSelectedProduct(product))
            },
            modifier = Modifier
                .background(
                    color = ThemeAccessor.colors.content.brandWeak,
                    shape = RectangleShape,
                )
                .padding(horizontal = ThemeAccessor.dimen.layout.spacing.gutter)
                .padding(
                    top = ThemeAccessor.dimen.layout.spacing.justoxs,
                    bottom = ThemeAccessor.dimen.layout.spacing.justoxs,
                ),
        )
    }
}

/**
 * Adds the benefits of the given product, fixed to maxScreenWidth after gutter padding;
 * setButtonSize gets an empty lambda, so any size it reports is dropped here.
 */
private fun LazyListScope.benefitsItem(
    product: PaywallEntitlementProduct,
    maxScreenWidth: Dp
) {
    item {
        PaywallBenefits(
            product = product,
            modifier = Modifier
                .padding(horizontal = ThemeAccessor.dimen.layout.spacing.gutter)
                .padding(
                    top = ThemeAccessor.dimen.layout.spacing.justoxs,
                    bottom = ThemeAccessor.dimen.layout.spacing.justoxs,
                )
                .width(maxScreenWidth)
                .animateContentSize(),
            setButtonSize = {},
        )
    }
}

/**
 * Adds the restore subscription block with the entitlement type fixed at FULL_DIGITAL_ACCESS and
 * hasText false; only restoreText comes from the product, from its bcText. The click and link
 * callbacks are empty, so tapping them does nothing in this editor.
 */
private fun LazyListScope.restoreSubscriptionItem(
    currentWindowSize: WindowSizeClass,
    product: PaywallEntitlementProduct,
    maxScreenWidth: Dp
) {
    item {
        PaywallRestoreSubscription(
            windowWidthSize = currentWindowSize,
            entitlementType = PaywallEntitlementType.FULL_DIGITAL_ACCESS,
            setButtonSize = {},
            hasText = false,
            restoreText = product.paywallRestoreSubsAndTerms.bcText,
            onClickRestoreSubscription = {},
            onLinkClick = {},
            modifier = Modifier
                .padding(
                    horizontal = ThemeAccessor.dimen.layout.spacing.gutter,
                    vertical = ThemeAccessor.dimen.layout.spacing.justoxs,
                )
                .width(maxScreenWidth)
                .animateContentSize(),
        )
    }
}

/**
 * Renders cText from the product's restore and terms data; the order of text blocks on screen
 * comes from the calls in the LazyColumn, not from these function names.
 */
private fun LazyListScope.bulletTextItemE(
    product: PaywallEntitlementProduct,
    maxScreenWidth: Dp
) {
    item{
        PaywallTextView(
            items = product.paywallRestoreSubsAndTerms.cText,
            setButtonSize = {},
            modifier = Modifier
                .padding(
                    horizontal = ThemeAccessor.dimen.layout.spacing.gutter,
                    vertical = ThemeAccessor.dimen.layout.spacing.justoxs,
                )
                .width(maxScreenWidth)
                .animateContentSize(),
        )
    }
}

/**
 * Renders dText with the same gutter padding, fixed width and content-size animation as the other
 * text items.
 */
private fun LazyListScope.bulletTextItemD(product: PaywallEntitlementProduct, maxScreenWidth: Dp){

    item{
        PaywallTextView(
            items = product.paywallRestoreSubsAndTerms.dText,
            setButtonSize =  {},
            modifier = Modifier
                .padding(
                    horizontal = ThemeAccessor.dimen.layout.spacing.gutter,
                    vertical = ThemeAccessor.dimen.layout.spacing.justoxs,
                )
                .width(maxScreenWidth)
                .animateContentSize(),
        )
    }
}

/**
 * Renders bText and is the first text block, placed right after the restore subscription item.
 */
private fun LazyListScope.bulletTextItemC(product: PaywallEntitlementProduct, maxScreenWidth: Dp){
    item{
        PaywallTextView(
            items = product.paywallRestoreSubsAndTerms.bText,
            setButtonSize = {},
            modifier = Modifier
                .padding(
                    horizontal = ThemeAccessor.dimen.layout.spacing.gutter,
                    vertical = ThemeAccessor.dimen.layout.spacing.justoxs,
                )
                .width(maxScreenWidth)
                .animateContentSize(),
        )
    }
}
/**
 * Renders eText and is the last text block, followed by one final divider.
 */
private fun LazyListScope.bulletTextItemB(product: PaywallEntitlementProduct, maxScreenWidth: Dp){
    item{
        PaywallTextView(
            items = product.paywallRestoreSubsAndTerms.eText,
            setButtonSize = {},
            modifier = Modifier
                .padding(
                    horizontal = ThemeAccessor.dimen.layout.spacing.gutter,
                    vertical = ThemeAccessor.dimen.layout.spacing.justoxs,
                )
                .width(maxScreenWidth)
                .animateContentSize(),
        )
    }
}

/** Adds a divider item unless [x] equals [y]. */
fun LazyListScope.getDivider(x: Int, y: Int, maxScreenWidth: Dp) {
    // Declared public, unlike the section builders above; the divider uses the same gutter padding
    // and maxScreenWidth as the sections, so its edges line up with theirs.
    if (x != y) {
        item {
            HorizontalDivider(
                modifier = Modifier
                    .padding(horizontal = ThemeAccessor.dimen.layout.spacing.gutter)
                    .width(maxScreenWidth),
                color = ThemeAccessor.colors.content.divider
            )
        }
    }
}

/**
 * Renders the screen with a default-constructed PaywallEditorDebugUiState and a no-op action
 * handler, so which branch appears depends on that state's default values.
 */
@Preview(name = "Error - PaywallCoverSelector Editor Debug")
@Composable
private fun PaywallEditorDebugContentErrorPreview() {
    LiskovTheme {
        PaywallEditorDebugContent(
            uiState = PaywallEditorDebugUiState(),
            onUIAction = {}
        )
    }
}
