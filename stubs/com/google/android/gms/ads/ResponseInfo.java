// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads-api is not served by the
// registry): the ad server's response to a filled ad. No ad fills here, so none is ever made.
package com.google.android.gms.ads;

public final class ResponseInfo {
    private final String responseId;

    private ResponseInfo(String responseId) {
        this.responseId = responseId;
    }

    public String getResponseId() {
        return responseId;
    }
}
