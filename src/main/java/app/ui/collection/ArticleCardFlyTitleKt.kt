/*
 * Renders an ad. Nothing is drawn when the ad, its view or its enabled flag is null, or when the
 * flag is false. Tracking-pixel ads go straight to TrackingPixelAd. Other ads go to
 * RegularBannerAd inside a Column whose modifier m3_2.d builds from the caller's modifier,
 * AppDimens.horizontalPadding on both sides and the theme spacing value.
 */
package app.ui.collection

import adcomponents.RegularBannerAd
import adcomponents.TrackingPixelAd
import ads.AdResponse
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.m3_2
import androidx.compose.foundation.layout.x_2
import androidx.compose.runtime.Composable
import rm.b_2
import rm.q_2
import rm.t
import app.ui.theme.AppDimens
import app.ui.theme.AppTheme

@Composable
fun AdContent(
    ad: AdResponse?,
    modifier: t = q_2.a,
) {
    // A return here leaves the composable before anything is emitted.
    val adContent = ad?.view ?: return
    val showAd = ad?.enabled ?: return
    if (!showAd) return

    if (ad?.isTrackingPixel() == true) {
        TrackingPixelAd(adContent, "one-x-one-ad-container")
    } else {
        val dimens = AppTheme.getDimen()
        Column(
            modifier = m3_2.d(
                modifier,
                AppDimens.horizontalPadding,
                dimens.spacing.value(),
                AppDimens.horizontalPadding,
                0.0f,
                8
            ),
            verticalArrangement = x_2.d,
            horizontalAlignment = b_2.m
        ) {
            RegularBannerAd(adContent, "home-ad-container")
        }
    }
}
