// Stand-in for Google Mobile Ads' AdManagerAdView (play-services-ads-api is not served by the
// registry): an Ad Manager banner that may accept several sizes; see BaseAdView.
package com.google.android.gms.ads.admanager;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.BaseAdView;

public final class AdManagerAdView extends BaseAdView {
    private AdSize[] adSizes = new AdSize[0];

    public AdManagerAdView(Context context) {
        super(context);
    }

    public AdManagerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSize[] getAdSizes() {
        return adSizes.clone();
    }

    public void setAdSizes(AdSize... adSizes) {
        this.adSizes = adSizes.clone();
        setAdSize(adSizes.length > 0 ? adSizes[0] : null);
    }

    public void loadAd(AdManagerAdRequest request) {
        super.loadAd(request);
    }
}
