/*
 * Renders a debug picker that lets a tester choose which EntitlementPricing override the paywall
 * should use, from four radio options under a centered title. The composable holds no state of its
 * own. The caller passes in the current override, and each row compares it by equality to mark
 * itself selected. A tap only reports the chosen value through onOptionSelected, so the
 * highlighted option changes only after the caller stores that value and recomposes with it. An
 * override value other than the four listed leaves every button unselected.
 */
package paywall.debug.compose

import app.paywall.EntitlementPricing
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.model.TextRole
import app.ui.text2.LiskovText
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme
import app.ui.theme.AppTypography
import app.ui.theme.LiskovTheme
import compose.selectable.selectableWithoutIndication

/**
 * The caller's modifier is applied only to the outer Column; the title and the inner option list
 * use their own fresh Modifier chains.
 */
@Composable
internal fun PaywallDebugSubscriptionOffers(
    paywallEntitlementPricingOverride: EntitlementPricing,
    onOptionSelected: (EntitlementPricing) -> Unit,
    modifier: Modifier = Modifier
) {
    // Holds the title and the option block, spaced 8dp apart and aligned to the start edge.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // fillMaxWidth lets TextAlign.Center center the title across the whole picker rather than
        // within the text's own width.
        LiskovText(
            text = AnnotatedString("Subscription Offer"),
            role = TextRole.Title,
            style = AppTypography.primarySansLf.title,
            modifier = Modifier.fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center
        )
        // Indents the options by the section indent so they sit under the title, with 4dp between
        // rows.
        Column(
            modifier = Modifier
                .padding(start = AppDimens.sectionIndent)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(4.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // The whole row is the click target and carries the radio-button role, so tapping the
            // label selects the option just as tapping the circle does.
            Row(
                modifier = Modifier.selectableWithoutIndication(
                    selected = paywallEntitlementPricingOverride == EntitlementPricing.NONE,
                    onClick = { onOptionSelected(EntitlementPricing.NONE) },
                    role = Role.RadioButton
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // onClick is null because the enclosing row already handles selection; this keeps
                // the button from becoming a second, separate click target for the same choice.
                RadioButton(
                    selected = paywallEntitlementPricingOverride == EntitlementPricing.NONE,
                    onClick = null
                )
                // The gap before the label is this 4dp plus the label's own start padding.
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "None",
                    fontSize = 15.sp,
                    modifier = Modifier.padding(start = AppTheme.dimen.padding.label),
                    color = AppTheme.colors.text.primary
                )
            }
            // Same row pattern as above; selecting it reports FREE_TRIAL.
            Row(
                modifier = Modifier.selectableWithoutIndication(
                    selected = paywallEntitlementPricingOverride == EntitlementPricing.FREE_TRIAL,
                    onClick = { onOptionSelected(EntitlementPricing.FREE_TRIAL) },
                    role = Role.RadioButton
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = paywallEntitlementPricingOverride == EntitlementPricing.FREE_TRIAL,
                    onClick = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "Free Trial",
                    fontSize = 15.sp,
                    modifier = Modifier.padding(start = AppTheme.dimen.padding.label),
                    color = AppTheme.colors.text.primary
                )
            }
            // Reports DISCOUNT_1, shown under the label "Discount - Default".
            Row(
                modifier = Modifier.selectableWithoutIndication(
                    selected = paywallEntitlementPricingOverride == EntitlementPricing.DISCOUNT_1,
                    onClick = { onOptionSelected(EntitlementPricing.DISCOUNT_1) },
                    role = Role.RadioButton
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = paywallEntitlementPricingOverride == EntitlementPricing.DISCOUNT_1,
                    onClick = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "Discount - Default",
                    fontSize = 15.sp,
                    modifier = Modifier.padding(start = AppTheme.dimen.padding.label),
                    color = AppTheme.colors.text.primary
                )
            }
            // Reports DISCOUNT_2, the last option; repeat the same row pattern with a new enum
            // value to add another choice.
            Row(
                modifier = Modifier.selectableWithoutIndication(
                    selected = paywallEntitlementPricingOverride == EntitlementPricing.DISCOUNT_2,
                    onClick = { onOptionSelected(EntitlementPricing.DISCOUNT_2) },
                    role = Role.RadioButton
                ),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = paywallEntitlementPricingOverride == EntitlementPricing.DISCOUNT_2,
                    onClick = null
                )
                Spacer(modifier = Modifier.width(4.dp))
                Text(
                    text = "Discount - Lengthy currency",
                    fontSize = 15.sp,
                    modifier = Modifier.padding(start = AppTheme.dimen.padding.label),
                    color = AppTheme.colors.text.primary
                )
            }
        }
    }
}

/**
 * Previews the picker inside the app theme with NONE selected; the callback does nothing, so
 * tapping a row never moves the selection here.
 */
@Preview
@Composable
private fun PaywallSubscriptionOptionsPreview() {
    LiskovTheme {
        PaywallDebugSubscriptionOffers(
            paywallEntitlementPricingOverride = EntitlementPricing.NONE,
            onOptionSelected = {}
        )
    }
}
