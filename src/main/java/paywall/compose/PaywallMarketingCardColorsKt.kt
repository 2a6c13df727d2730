package paywall.compose

import androidx.compose.runtime.Composable
import app.paywall4.BillingPlan
import app.theme.ThemeAccessor

@Composable
fun BillingPlan.getMarketingCardColors(): PaywallMarketingCardColors {
    // Subscription uses the inverse card palette, while OneTime and Gift share the regular one.
    // The when has no else branch, so any new BillingPlan value must be mapped here before this
    // compiles.
    return when(this) {
        BillingPlan.Subscription -> {
            PaywallMarketingCardColors(
                backgroundColor = ThemeAccessor.colors.marketingCardInverse.background,
                textColor = ThemeAccessor.colors.marketingCardInverse.text,
                iconColor = ThemeAccessor.colors.marketingCardInverse.icon
            )
        }

        BillingPlan.OneTime -> {
            PaywallMarketingCardColors(
                backgroundColor = ThemeAccessor.colors.marketingCard.background,
                textColor = ThemeAccessor.colors.marketingCard.text,
                iconColor = ThemeAccessor.colors.marketingCard.icon
            )
        }

        BillingPlan.Gift -> {
            PaywallMarketingCardColors(
                backgroundColor = ThemeAccessor.colors.marketingCard.background,
                textColor = ThemeAccessor.colors.marketingCard.text,
                iconColor = ThemeAccessor.colors.marketingCard.icon
            )
        }
    }
}
