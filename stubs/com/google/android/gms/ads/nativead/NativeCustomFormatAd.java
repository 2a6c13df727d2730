// Stand-in for Google Mobile Ads' NativeCustomFormatAd (play-services-ads-api is not served by the
// registry): the type of a loaded native custom-format ad. Ads are not rebuilt, so none is ever made.
package com.google.android.gms.ads.nativead;

public interface NativeCustomFormatAd {
}
