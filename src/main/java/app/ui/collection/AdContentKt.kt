/*
 * Renders an optional ad response either as a tracking pixel or as a padded banner column,
 * choosing by the response's own tracking-pixel check.
 */
package app.ui.collection

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.ads.RegularBannerAd
import app.ads.TrackingPixelAd
import app.ads.model.AdResponse
import app.theme.Dimens
import app.theme.ThemeAccessor

@Composable
fun AdContent(ad: AdResponse?, modifier: Modifier = Modifier) {
    // Reading adView into a local lets the null check smart-cast it to non-null for both branches;
    // comparing showAd with true treats a null flag as not shown.
    val adView = ad?.adView
    // Nothing is rendered without an ad view or when the ad is not meant to be shown
    if (ad != null && adView != null && ad.showAd == true) {
        // The tracking-pixel branch skips the Column, so the caller's modifier and the padding are
        // never applied to it.
        if (ad.isTrackingPixel()) {
            TrackingPixelAd(adView, "one-x-one-ad-container")
        } else {
            // Padding is applied at start, top and end only, leaving no bottom spacing.
            Column(
                modifier = modifier
                    .padding(
                        start = Dimens.horizontalPadding,
                        top = ThemeAccessor.dimen.spacing.verticalSpacing(),
                        end = Dimens.horizontalPadding,
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RegularBannerAd(adView, "home-ad-container")
            }
        }
    }
}
