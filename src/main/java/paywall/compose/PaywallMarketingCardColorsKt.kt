package paywall.compose

import androidx.compose.runtime.Composable
import app.paywall4.BillingPlan
import app.theme.ThemeAccessor

@Composable
fun BillingPlan.getMarketingCardColors(): PaywallMarketingCardColors {
    // Full digital access uses the inverse card palette, while podcasts and Play share the regular one.
    // The when has no else branch, so any new BillingPlan value must be mapped here before this
    // compiles.
    return when(this) {
        BillingPlan.FULL_DIGITAL_ACCESS -> {
            PaywallMarketingCardColors(
                ThemeAccessor.colors.marketingCardInverse.background,
                ThemeAccessor.colors.marketingCardInverse.text,
                ThemeAccessor.colors.marketingCardInverse.icon
            )
        }

        BillingPlan.PODCAST -> {
            PaywallMarketingCardColors(
                ThemeAccessor.colors.marketingCard.background,
                ThemeAccessor.colors.marketingCard.text,
                ThemeAccessor.colors.marketingCard.icon
            )
        }

        BillingPlan.PLAY -> {
            PaywallMarketingCardColors(
                ThemeAccessor.colors.marketingCard.background,
                ThemeAccessor.colors.marketingCard.text,
                ThemeAccessor.colors.marketingCard.icon
            )
        }
    }
}
