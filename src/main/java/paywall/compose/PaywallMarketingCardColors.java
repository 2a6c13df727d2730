/*
 * Immutable value holder for the three colors of a paywall marketing card, with equality, hashing
 * and string form all based on those three fields.
 */
package paywall.compose;

import androidx.compose.ui.graphics.Color;

public final class PaywallMarketingCardColors {

    public final Color backgroundColor;
    public final Color textColor;
    public final Color iconColor;

    public PaywallMarketingCardColors(Color backgroundColor, Color textColor, Color iconColor) {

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
            // Fields are compared in the order background, text, icon, and the first mismatch
            // returns false; the colors are expected to be non-null because each one is
            // dereferenced.
            if (!backgroundColor.equals(paywallMarketingCardColors.backgroundColor))
                return false;

            else if (!textColor.equals(paywallMarketingCardColors.textColor))
                return false;

            else if (!iconColor.equals(paywallMarketingCardColors.iconColor))
                return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {

        // Folds the three hashes with multiplier 31: hashes b = 1, t = 2, i = 3 give (1 * 31 + 2)
        // * 31 + 3 = 1026. Larger values wrap silently in int arithmetic.
        int res = backgroundColor.hashCode();
        res = res * 31 + textColor.hashCode();
        return res * 31 + iconColor.hashCode();
    }

    @Override
    public final String toString() {
        // The output has the form PaywallMarketingCardColors(backgroundColor=…, textColor=…,
        // iconColor=…).
        return "PaywallMarketingCardColors(backgroundColor=" + backgroundColor + ", textColor=" + textColor + ", iconColor=" + iconColor + ")";
    }
}
