/*
 * Value type holding three colour values for a paywall marketing card, with equality, hashing and
 * a readable string built on ColorValue helpers.
 */
package paywall.compose;

import app.articles.ArticleUtils;
import app.hash.HashHelper;
import app.json.JsonLong;
import app.json.JsonLongFactory;
import app.ui.graphics.ColorValue;

public final class MarketingCardColors {

    /**
     * Arguments are taken as packed longs in the order background, text, icon.
     */
    public MarketingCardColors(long j, long j2, long j3) {
        this.backgroundColor = j;
        this.textColor = j2;
        this.iconColor = j3;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MarketingCardColors)) {
            return false;
        }
        MarketingCardColors marketingCardColors = (MarketingCardColors) obj;
        // Colours are compared through ColorValue.areEqual rather than ==, and any one differing
        // colour makes the objects unequal.
        if (!ColorValue.areEqual(this.backgroundColor, marketingCardColors.backgroundColor) || !ColorValue.areEqual(this.textColor, marketingCardColors.textColor) || !ColorValue.areEqual(this.iconColor, marketingCardColors.iconColor)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        int stable = ColorValue.stable;
        JsonLongFactory jsonLongFactory = JsonLong.factory;
        // The background hash is multiplied by 31 and combined with the text colour through
        // HashHelper, then the icon hash is added.
        return Long.hashCode(this.iconColor) + HashHelper.combine(Long.hashCode(this.backgroundColor) * 31, 31, this.textColor);
    }

    @Override
    public final String toString(){
        // Output has the form PaywallMarketingCardColors(backgroundColor=…, textColor=…,
        // iconColor=…), with each colour rendered by ColorValue.asString.
        return ArticleUtils.appendTwo(ai.belmetor.bug.s.b("PaywallMarketingCardColors(backgroundColor=",ColorValue.asString(this.backgroundColor),", textColor=",ColorValue.asString(this.textColor),", iconColor="), ColorValue.asString(this.iconColor), ")");
    }


    public final long backgroundColor;
    public final long textColor;
    public final long iconColor;
}
