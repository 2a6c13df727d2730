// Stand-in for Google Mobile Ads' AdManagerAdRequest (play-services-ads-api is not served by the
// registry): an ad request with Ad Manager's custom targeting.
package com.google.android.gms.ads.admanager;

import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;

public final class AdManagerAdRequest extends AdRequest {
    private AdManagerAdRequest(Bundle customTargeting, String contentUrl) {
        super(customTargeting, contentUrl);
    }

    public static final class Builder extends AdRequest.Builder {
        @Override
        public Builder addCustomTargeting(String key, String value) {
            super.addCustomTargeting(key, value);
            return this;
        }

        /** A key with several values: sent as one comma-separated value, as Ad Manager takes it. */
        public Builder addCustomTargeting(String key, java.util.List<String> values) {
            super.addCustomTargeting(key, String.join(",", values));
            return this;
        }

        @Override
        public Builder setContentUrl(String contentUrl) {
            super.setContentUrl(contentUrl);
            return this;
        }

        @Override
        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(customTargeting, contentUrl);
        }
    }
}
