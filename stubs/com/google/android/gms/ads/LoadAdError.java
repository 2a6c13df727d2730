// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads-api is not served by the
// registry): why an ad request failed.
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
