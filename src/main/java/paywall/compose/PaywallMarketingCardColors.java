package paywall.compose;

import app.url.GeneralUtils;

import app.result.HashConfig;
import app.result.HashSeeds;

import app.transition.HashUtils;

import ym.Color2;

/**
 * Holds three packed colour values for a marketing card.
 */
public final class PaywallMarketingCardColors {

    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;

    public PaywallMarketingCardColors(long backgroundColor, long textColor, long iconColor) {

        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
        this.iconColor = iconColor;
    }

    @Override
    public final boolean equals(Object view) {

        if (this == view)
            return true;

        else if (!(view instanceof PaywallMarketingCardColors))
            return false;

        else {
            PaywallMarketingCardColors paywallMarketingCardColors = (PaywallMarketingCardColors) view;
            if (!Color2.sameColor(backgroundColor, paywallMarketingCardColors.backgroundColor))
                return false;

            else if (!Color2.sameColor(textColor, paywallMarketingCardColors.textColor))
                return false;

            else if (!Color2.sameColor(iconColor, paywallMarketingCardColors.iconColor))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {

        int hashSeed = Color2.hashSeed;
        HashConfig config = HashSeeds.defaultConfig;
        int res = Long.hashCode(backgroundColor);
        res = HashUtils.combine(res * 31, 31, textColor);
        return Long.hashCode(iconColor) + res;
    }

    @Override
    public final String toString() {
        String background = Color2.describe(backgroundColor);
        String text = Color2.describe(textColor);
        String icon = Color2.describe(iconColor);
        // The output has the form PaywallMarketingCardColors(backgroundColor=…, textColor=…,
        // iconColor=…), with each colour shown by Color2.describe.
        return GeneralUtils.concat(ai.belmetor.bug.s_2.b("PaywallMarketingCardColors(backgroundColor=", background, ", textColor=", text, ", iconColor="), icon, ")");
    }
}
