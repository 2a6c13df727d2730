/*
 * Renders one ad slot in an article body as a fixed-width column and reports the column's measured
 * pixel height through onAdPositioned. The response picks what is shown. A loaded response with a
 * tracking pixel gets a bare pixel container. Any other loaded response gets a regular banner, and
 * a null response gets a loading placeholder. Every case except the tracking pixel is wrapped in
 * medium spacers above and below.
 */
package app.article.bodyitem

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.LoadingAd
import app.ads.RegularBannerAd
import app.ads.TrackingPixelAd
import app.ads.AdResponse
import com.google.android.gms.ads.admanager.AdManagerAdView as AdView
import app.layout.VerticalSpacer
import app.textscale.TextScale
import app.theme.Dimens

@Composable
fun BannerAdBodyItem(
    adResponse: AdResponse?,
    tag: String,
    width: Dp,
    textScale: TextScale,
    modifier: Modifier = Modifier,
    onAdPositioned: (pixelHeight: Int) -> Unit = {},
    heightForInstreamLoadingAd: Dp = 0.dp,
) {
    val isTrackingPixel =
        adResponse?.isLoaded == true && adResponse.hasTrackingPixel()
    Column(
        modifier =
            modifier
                .width(width)
                .onGloballyPositioned {
                    // This can run again after each layout change, not just once, and the reported
                    // height includes both spacers.
                    onAdPositioned(it.size.height)
                },
    ) {
        // Tracking pixels are shown without the vertical spacing around them
        if (!isTrackingPixel) {
            VerticalSpacer(Modifier, Dimens.m)
        }
        if (isTrackingPixel) {
            // The loaded response must carry a non-null adView, or this force-unwrap throws.
            TrackingPixelAd(adResponse.adView!!, "one-x-one-ad-container")
        } else {
            if (adResponse?.isLoaded == true) {
                DisplayRegularBannerAd(adResponse.adView!!, tag, textScale)
            } else {
                // A response that exists but has not loaded renders nothing here, so only the two
                // spacers take up space.
                if (adResponse == null) {
                    DisplayLoadingAd(heightForInstreamLoadingAd)
                }
            }
        }
        if (!isTrackingPixel) {
            VerticalSpacer(Modifier, Dimens.m)
        }
    }
}

@Composable
private fun DisplayLoadingAd(height: Dp = 0.dp) {
    val baseModifier =
        Modifier
            .fillMaxWidth()

    val loadingAdModifier =
        if (height > 0.dp) {
            baseModifier
                .height(height)
                .padding(bottom = 32.dp)
        } else {
            baseModifier
                .padding(bottom = 32.dp)
        }
    LoadingAd("ad-loading", modifier = loadingAdModifier)
}

@Composable
private fun DisplayRegularBannerAd(adView: AdView, tag: String, textScale: TextScale) {
    RegularBannerAd(
        adView = adView,
        testTag = tag,
        textScale = textScale,
    )
}
