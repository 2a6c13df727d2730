/*
 * Draws a titled, single-choice list of four subscription offer states, each row a radio button
 * with a label. The composable holds no state of its own: the caller passes the current value,
 * each row compares it against one constant to decide whether it is checked, and a tap only
 * reports the chosen constant through the callback. The shown selection changes only once the
 * caller stores that value and recomposes with it.
 */
package app.compose5

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import paywall.entitlement.PaywallSubscriptionOffersState
import app.ui.text2.LiskovText
import app.ui.theme.LiskovTheme
import app.ui.theme.AppTheme as LiskovThemeValues
import app.ui.theme.AppTypography as LiskovTypography
import app.ui.theme.Spacing
import androidx.compose.ui.text.AnnotatedString

/**
 * The value is compared with `==` against NONE, FREE_TRIAL, DISCOUNT_1 and DISCOUNT_2. If it
 * equals none of them, no row appears selected. Tapping the row that is already selected still
 * calls onOptionSelected with the same constant.
 */
@Composable
fun PaywallDebugSubscriptionOffers(
    paywallEntitlementPricingOverride: PaywallSubscriptionOffersState,
    onOptionSelected: (PaywallSubscriptionOffersState) -> Unit,
    modifier: Modifier = Modifier
) {
    // The caller's modifier applies only to this outer column. The title and option list use their
    // own fresh modifiers, so padding or size passed in wraps the whole block.
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(8.dp), horizontalAlignment = Alignment.Start) {
        LiskovText(
            AnnotatedString("Subscription Offer"),
            modifier = Modifier.fillMaxWidth(),
            style = LiskovTypography.primarySansLf.title,
            color = LiskovThemeValues.colors.text.primary,
            textAlign = TextAlign.Center,
        )
        // The start padding indents the radio rows relative to the centered title. The 4.dp
        // spacing is tighter than the outer 8.dp gap between the title and the list.
        Column(
            modifier = Modifier.padding(start = Spacing.large).fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The whole row, not just the circle, is the click target and is announced as a radio
            // button. Its selected flag must match the RadioButton's below, or accessibility state
            // and visuals would disagree.
            Row(modifier = Modifier.selectable(
                paywallEntitlementPricingOverride == PaywallSubscriptionOffersState.NONE, role = Role.RadioButton) {
                    onOptionSelected(PaywallSubscriptionOffersState.NONE)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null so the button handles no clicks and is not a separate focus
                // target. Taps fall through to the row's selectable handler, avoiding a second,
                // duplicate callback.
                RadioButton(
                    selected = paywallEntitlementPricingOverride == PaywallSubscriptionOffersState.NONE,
                    onClick = null
                )
                // The 4.dp spacer plus the label's Spacing.small start padding together set the
                // gap between circle and text.
                Spacer(modifier = Modifier.width(width = 4.dp))
                Text(
                    text = "None",
                    modifier = Modifier.padding(start = Spacing.small),
                    fontSize = 15.sp,
                    color = LiskovThemeValues.colors.text.primary,
                )
            }
            // Same pattern as the row above; only the compared constant, the reported constant and
            // the label differ.
            Row(modifier = Modifier.selectable(
                paywallEntitlementPricingOverride == PaywallSubscriptionOffersState.FREE_TRIAL, role = Role.RadioButton) {
                    onOptionSelected(PaywallSubscriptionOffersState.FREE_TRIAL)
                },
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = paywallEntitlementPricingOverride == PaywallSubscriptionOffersState.FREE_TRIAL,
                    onClick = null
                )
                Spacer(modifier = Modifier.width(width = 4.dp))
                Text(
                    text = "Free Trial",
                    modifier = Modifier.padding(start = Spacing.small),
                    fontSize = 15.sp,
                    color = LiskovThemeValues.colors.text.primary,
                )
            }
            // This row selects DISCOUNT_1 but is labelled "Discount - Default". When editing, keep
            // the label, comparison and callback constant in step.
            Row(
                modifier = Modifier.selectable(
                    paywallEntitlementPricingOverride == PaywallSubscriptionOffersState.DISCOUNT_1, role = Role.RadioButton) {
                    onOptionSelected(PaywallSubscriptionOffersState.DISCOUNT_1)
                },
                verticalAlignment = Alignment.CenterVertically) {
                RadioButton(selected = paywallEntitlementPricingOverride == PaywallSubscriptionOffersState.DISCOUNT_1,
                    onClick = null)
                Spacer(modifier = Modifier.width(width = 4.dp))
                Text(
                    text = "Discount - Default",
                    modifier = Modifier.padding(start = Spacing.small),
                    fontSize = 15.sp,
                    color = LiskovThemeValues.colors.text.primary,
                )
            }
            // This row selects DISCOUNT_2, labelled "Discount - Lengthy currency". Its comparison
            // and callback must use the same constant, or tapping it would check a different row.
            Row(
                modifier = Modifier.selectable(
                    paywallEntitlementPricingOverride == PaywallSubscriptionOffersState.DISCOUNT_2, role = Role.RadioButton) {
                    onOptionSelected(PaywallSubscriptionOffersState.DISCOUNT_2)
                },
                verticalAlignment = Alignment.CenterVertically) {
                RadioButton(
                    selected = paywallEntitlementPricingOverride == PaywallSubscriptionOffersState.DISCOUNT_2,
                    onClick = null
                )
                Spacer(modifier = Modifier.width(width = 4.dp))
                Text(
                    text = "Discount - Lengthy currency",
                    modifier = Modifier.padding(start = Spacing.small),
                    fontSize = 15.sp,
                    color = LiskovThemeValues.colors.text.primary,
                )
            }
        }
    }
}

/**
 * Renders the list inside LiskovTheme with NONE checked and a no-op callback. Taps here never
 * change the selection, because nothing stores the chosen value.
 */
@Composable
private fun PaywallSubscriptionOptionsPreview() {
    LiskovTheme {
        PaywallDebugSubscriptionOffers(
            paywallEntitlementPricingOverride = PaywallSubscriptionOffersState.NONE,
            onOptionSelected = {}
        )
    }
}
