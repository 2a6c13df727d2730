/*
 * Immutable value object that holds three ad placement integers; equals, hashCode and toString are
 * each built from exactly these three fields.
 */
package ads.config;

import app.graphql.builder.FieldFactory;

import app.ui.helpers.ViewHelpers;

import app.url.GeneralUtils;

public final class HomeAdsV2Config {

    public final int adInterval;
    public final int firstAdPosition;
    public final int maxAds;

    public HomeAdsV2Config(int adInterval, int firstAdPosition, int maxAds) {
        this.adInterval = adInterval;
        this.firstAdPosition = firstAdPosition;
        this.maxAds = maxAds;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof HomeAdsV2Config)) return false;
        HomeAdsV2Config homeAdsV2Config = (HomeAdsV2Config) obj;
        return this.adInterval == homeAdsV2Config.adInterval && this.firstAdPosition == homeAdsV2Config.firstAdPosition && this.maxAds == homeAdsV2Config.maxAds;
    }

    @Override
    public final int hashCode() {
        // The hash starts as adInterval times 31, firstAdPosition is folded in by combineHash, and
        // maxAds is added last without a further multiply.
        int result = Integer.hashCode(this.adInterval) * 31;
        int combined = FieldFactory.combineHash(this.firstAdPosition, result, 31);
        return Integer.hashCode(this.maxAds) + combined;
    }

    @Override
    public final String toString() {
        // The label strings here and the closing parenthesis below give the printed form; the
        // first two values go into the builder and maxAds is appended last.
        StringBuilder builder = ViewHelpers.beginToString(this.adInterval, this.firstAdPosition, "HomeAdsV2Config(adInterval=", ", firstAdPosition=", ", maxAds=");
        return GeneralUtils.endToString(this.maxAds, ")", builder);
    }
}
