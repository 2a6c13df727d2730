// Stand-in for Google Mobile Ads' MobileAds entry point (play-services-ads-api is not served by the
// registry): it keeps the request configuration that later ad requests would use. Ads are not
// rebuilt, so nothing else reads it.
package com.google.android.gms.ads;

public class MobileAds {
    private static volatile RequestConfiguration requestConfiguration =
            new RequestConfiguration.Builder().build();

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }
}
