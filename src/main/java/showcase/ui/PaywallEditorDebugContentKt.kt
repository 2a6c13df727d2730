/*
 * Renders a debug editor for paywalls from a PaywallEditorState and reports every user choice back
 * as an EditorAction through the onUIAction callback. When the state holds no products it shows
 * only a message and a Retry button; otherwise it shows three selectors (editor option, product
 * type, offer) above a lazy list that previews each paywall in turn. Each paywall contributes
 * seven fixed items (product cards, benefits, restore subscription and four text sections), and
 * getDivider inserts a separator between consecutive paywalls but not after the last. The screen
 * keeps no state of its own, so what it shows depends only on uiState.
 */
package showcase.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import app.paywall.lambdas.EditorAction
import app.paywall.lambdas.PaywallEditorState
import app.paywall4.BillingPlan as AccessType
import app.compose4.SecondaryButton
import app.ui.text2.LiskovText
import app.ui.text.type.LabelTextType
import app.ui.text.type.BodyTextType
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTypography as LiskovTypography
import app.ui.theme.calculateMaxScreenWidth
import app.ui.theme.computeWindowSizeClass
import compose.dropdownmenu.LiskovExposedDropdownMenu
import paywall.compose.PaywallBenefits
import paywall.compose.PaywallProductCards
import paywall.compose.PaywallRestoreSubscription
import paywall.compose.PaywallTextView

/**
 * Stateless screen: all selections flow out as EditorAction values, and the caller must feed the
 * resulting state back in for the selectors and previews to change.
 */
@Composable
fun PaywallEditorDebugContent(
    uiState: PaywallEditorState,
    onUIAction: (EditorAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Computed once, before the branch, so every preview section and divider is constrained to the
    // same width.
    val maxScreenWidth = calculateMaxScreenWidth()
    // The fallback depends only on products, not paywalls: a state with paywalls but no products
    // still shows the message, while products with no paywalls show the selectors above an empty
    // list.
    if (uiState.products.isEmpty()) {
        Column(modifier = modifier.fillMaxWidth()) {
            // The polite live region lets accessibility services announce the message when it
            // appears, without interrupting current speech.
            LiskovText(
                AnnotatedString("No products available or invalid product JSON."),
                BodyTextType,
                Modifier
                    .fillMaxWidth()
                    .animateContentSize()
                    .padding(vertical = LiskovTheme.dimen.layout.spacing.extraLarge)
                    .semantics { liveRegion = LiveRegionMode.Polite },
                LiskovTypography.primarySansLf.body,
                LiskovTheme.colors.base.textSecondary,
                textAlign = TextAlign.Center,
            )
            // Retry dispatches EditorAction.Retry; align centres the button inside the parent
            // Column.
            SecondaryButton(
                { onUIAction(EditorAction.Retry) },
                Modifier
                    .padding(horizontal = LiskovTheme.dimen.layout.spacing.extraLarge)
                    .wrapContentWidth()
                    .align(Alignment.CenterHorizontally),
                true,
            ) {
                Text("Retry")
            }
        }
    } else {
        // Needed only by the restore-subscription section. Reading LocalConfiguration makes this
        // recompute when the configuration changes.
        val windowSizeClass = computeWindowSizeClass(LocalConfiguration.current)
        Column(modifier = modifier.fillMaxWidth()) {
            // Both labels use weight(1f) to split the row evenly, matching the equal weights of
            // the two dropdowns below so each label sits above its menu.
            Row(modifier = Modifier.fillMaxWidth()) {
                LiskovText(
                    AnnotatedString("Editor of:"),
                    LabelTextType,
                    Modifier.fillMaxWidth().weight(1f),
                    LiskovTypography.primarySansLf.body,
                    LiskovTheme.colors.base.textPrimary,
                )
                LiskovText(
                    AnnotatedString("Product Type :"),
                    LabelTextType,
                    Modifier.fillMaxWidth().weight(1f),
                    LiskovTypography.primarySansLf.body,
                    LiskovTheme.colors.base.textPrimary,
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LiskovTheme.dimen.layout.spacing.small),
            ) {
                // Each menu lists its options as toString() text and wraps the chosen value in the
                // matching EditorAction, e.g. picking a product type sends SelectProductType with
                // that value.
                LiskovExposedDropdownMenu(
                    uiState.editorOptions,
                    { onUIAction(EditorAction.SelectEditorOption(it)) },
                    { it.toString() },
                    Modifier.fillMaxWidth().weight(1f),
                )
                LiskovExposedDropdownMenu(
                    uiState.productTypes,
                    { onUIAction(EditorAction.SelectProductType(it)) },
                    { it.toString() },
                    Modifier.fillMaxWidth().weight(1f),
                )
            }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = LiskovTheme.dimen.layout.spacing.small),
            ) {
                // The label and the offers menu use wrapContentSize, so they keep their natural
                // widths side by side and are centred vertically against each other.
                LiskovText(
                    AnnotatedString("Offers/Discounts :  "),
                    LabelTextType,
                    Modifier.wrapContentSize().align(Alignment.CenterVertically),
                    LiskovTypography.primarySansLf.body,
                    LiskovTheme.colors.base.textPrimary,
                )
                LiskovExposedDropdownMenu(
                    uiState.offers,
                    { onUIAction(EditorAction.SelectOffer(it)) },
                    { it.toString() },
                    Modifier.wrapContentSize().align(Alignment.CenterVertically),
                )
            }
            // spacedBy puts medium spacing between every item, dividers included.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(vertical = LiskovTheme.dimen.layout.spacing.large),
                verticalArrangement = Arrangement.spacedBy(LiskovTheme.dimen.layout.spacing.medium),
            ) {
                // Items are added eagerly while the list content is built, with no keys, so they
                // are identified by position. Example: two paywalls give 7 + 1 divider + 7 = 15
                // items.
                uiState.paywalls.forEachIndexed { index, paywall ->
                    item {
                        // Every paywall gets the full product list together with its own index; a
                        // product tap dispatches SelectProduct.
                        PaywallProductCards(
                            uiState.products,
                            index,
                            maxScreenWidth,
                            { onUIAction(EditorAction.SelectProduct(it)) },
                            Modifier
                                .background(LiskovTheme.colors.base.surface)
                                .padding(horizontal = LiskovTheme.dimen.layout.spacing.large)
                                .padding(
                                    top = LiskovTheme.dimen.layout.spacing.extraLarge,
                                    bottom = LiskovTheme.dimen.layout.spacing.extraLarge,
                                ),
                        )
                    }
                    item {
                        // Receives the whole paywall; the empty trailing lambda means interactions
                        // in this preview send no action.
                        PaywallBenefits(
                            paywall,
                            Modifier
                                .padding(horizontal = LiskovTheme.dimen.layout.spacing.large)
                                .padding(
                                    top = LiskovTheme.dimen.layout.spacing.extraLarge,
                                    bottom = LiskovTheme.dimen.layout.spacing.extraLarge,
                                )
                                .width(maxScreenWidth)
                                .animateContentSize(),
                            {},
                        )
                    }
                    item {
                        // Fixed inputs (false, FULL_DIGITAL_ACCESS and empty callbacks) are
                        // combined with the current window size class and the paywall's own
                        // restoreSubscription content, so only that content and the layout vary
                        // between paywalls.
                        PaywallRestoreSubscription(
                            false,
                            windowSizeClass,
                            {},
                            {},
                            AccessType.FULL_DIGITAL_ACCESS,
                            paywall.paywallRestoreSubsAndTerms.restoreSubscription,
                            {},
                            Modifier
                                .padding(
                                    horizontal = LiskovTheme.dimen.layout.spacing.large,
                                    vertical = LiskovTheme.dimen.layout.spacing.extraLarge,
                                )
                                .width(maxScreenWidth)
                                .animateContentSize(),
                        )
                    }
                    item {
                        // The four text sections always appear in this order: title, description,
                        // disclaimer, legal. Each has the same padding, width and animated
                        // resizing.
                        PaywallTextView(
                            paywall.paywallRestoreSubsAndTerms.pricing,
                            {},
                            Modifier
                                .padding(
                                    horizontal = LiskovTheme.dimen.layout.spacing.large,
                                    vertical = LiskovTheme.dimen.layout.spacing.extraLarge,
                                )
                                .width(maxScreenWidth)
                                .animateContentSize(),
                        )
                    }
                    item {
                        PaywallTextView(
                            paywall.paywallRestoreSubsAndTerms.renewal,
                            {},
                            Modifier
                                .padding(
                                    horizontal = LiskovTheme.dimen.layout.spacing.large,
                                    vertical = LiskovTheme.dimen.layout.spacing.extraLarge,
                                )
                                .width(maxScreenWidth)
                                .animateContentSize(),
                        )
                    }
                    item {
                        PaywallTextView(
                            paywall.paywallRestoreSubsAndTerms.cancellation,
                            {},
                            Modifier
                                .padding(
                                    horizontal = LiskovTheme.dimen.layout.spacing.large,
                                    vertical = LiskovTheme.dimen.layout.spacing.extraLarge,
                                )
                                .width(maxScreenWidth)
                                .animateContentSize(),
                        )
                    }
                    item {
                        PaywallTextView(
                            paywall.paywallRestoreSubsAndTerms.legal,
                            {},
                            Modifier
                                .padding(
                                    horizontal = LiskovTheme.dimen.layout.spacing.large,
                                    vertical = LiskovTheme.dimen.layout.spacing.extraLarge,
                                )
                                .width(maxScreenWidth)
                                .animateContentSize(),
                        )
                    }
                    // Called once per paywall after its seven items, so any divider appears
                    // between paywall blocks.
                    getDivider(index, uiState.paywalls.lastIndex, maxScreenWidth)
                }
            }
        }
    }
}

/** Adds a divider item unless [index] is the last one. */
fun LazyListScope.getDivider(index: Int, lastIndex: Int, width: Dp) {
    // Example: three paywalls give lastIndex 2, so dividers follow indices 0 and 1 only. With no
    // paywalls the caller's loop never runs, so the lastIndex of -1 is never compared.
    if (index != lastIndex) {
        item {
            HorizontalDivider(
                Modifier
                    .padding(horizontal = LiskovTheme.dimen.layout.spacing.large)
                    .width(width),
                color = LiskovTheme.colors.base.divider,
            )
        }
    }
}

/**
 * Preview that renders the screen with a default-constructed state inside LiskovTheme.
 */
@Composable
private fun PaywallEditorDebugContentErrorPreview() {
    LiskovTheme {
        // The empty handler drops every action, so Retry and the selectors have no effect here.
        PaywallEditorDebugContent(uiState = PaywallEditorState(), onUIAction = {})
    }
}
