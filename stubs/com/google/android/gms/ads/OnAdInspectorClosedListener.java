// Stand-in for Google Mobile Ads' OnAdInspectorClosedListener (play-services-ads-api is not served
// by the registry): told when the ad inspector closes, with the error that closed it, if any.
package com.google.android.gms.ads;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(AdInspectorError error);
}
