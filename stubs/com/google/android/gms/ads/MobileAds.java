// Stand-in for Google Mobile Ads' MobileAds entry point (play-services-ads-api is not served by the
// registry): it keeps the request configuration that later ad requests would use, and whether the
// app asked for the SDK to start (no adapter starts and no ad server is contacted). Ads are not
// rebuilt, so nothing else reads them.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    private static volatile RequestConfiguration requestConfiguration =
            new RequestConfiguration.Builder().build();

    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }

    public static RequestConfiguration getRequestConfiguration() {
        return requestConfiguration;
    }

    private static volatile boolean initialized;

    public static void initialize(Context context) {
        initialized = true;
    }

    public static boolean isInitialized() {
        return initialized;
    }

    /** No SDK stands behind the stand-in: the inspector can't open, and the listener is told so. */
    public static void openAdInspector(Context context, OnAdInspectorClosedListener listener) {
        listener.onAdInspectorClosed(new AdInspectorError(
                AdInspectorError.ERROR_CODE_INTERNAL_ERROR, "The ad inspector is not available.",
                "com.google.android.gms.ads"));
    }
}
