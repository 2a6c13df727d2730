/*
 * Lays out a fixed-width ad slot in an article body and picks a tracking-pixel ad, a regular
 * banner, an empty slot or a loading placeholder from the ad's load state. Every case except the
 * tracking pixel gets vertical spacing above and below, and onSizeChanged reports the slot's width
 * in pixels after each layout.
 */
package app.article.qna

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.ads.compose.LoadingAd
import app.ads.compose.RegularBannerAd
import app.ads.compose.TrackingPixelAd
import app.ads.dimens.AdDimens
import app.ads.model.AdResponse
import app.ads.view.AdView
import app.textscale.TextScale
import app.ui.spacing.AdHeightPadding

@Composable
fun BannerAdBodyItem(
    ad: AdResponse?,
    tag: String,
    width: Dp,
    textScale: TextScale,
    modifier: Modifier = Modifier,
    onSizeChanged: (width: Int) -> Unit = {},
    loadingHeight: Dp = 0.dp,
) {
    // Tracking-pixel ads are shown without the spacing above and below
    val isTrackingPixel = ad?.isLoaded == true && ad.isTrackingPixel()
    // onGloballyPositioned runs on every positioning pass, so onSizeChanged can receive the same
    // width more than once.
    Column(
        modifier = modifier
            .width(width)
            .onGloballyPositioned { onSizeChanged(it.size.width) },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        if (!isTrackingPixel) {
            AdHeightPadding(Modifier, AdDimens.verticalSpacing)
        }
        when {
            ad?.isLoaded == true && isTrackingPixel -> {
                TrackingPixelAd(
                    ad = ad.adView!!,
                    domInteractionTestTag = "one-x-one-ad-container"
                )
            }

            // Any other loaded ad becomes a regular banner, and the !! requires a loaded ad to
            // carry an AdView.
            ad?.isLoaded == true -> {
                DisplayRegularBannerAd(ad.adView!!, tag, textScale)
            }

            // When isLoaded is false, nothing is drawn, but the spacing still appears because
            // isTrackingPixel is false.
            ad?.isLoaded == false -> {
            }

            else -> {
                // Reached when isLoaded is neither true nor false, for example when ad is null.
                DisplayLoadingAd(loadingHeight)
            }
        }
        if (!isTrackingPixel) {
            AdHeightPadding(Modifier, AdDimens.verticalSpacing)
        }
    }
}

@Composable
private fun DisplayLoadingAd(height: Dp = 0.dp) {
    // A positive height such as 250.dp fixes the placeholder height, while 0.dp lets LoadingAd
    // size itself; both keep 32.dp of padding below.
    LoadingAd(
        "ad-loading",
        modifier = if (height > 0.dp) {
            Modifier
                .fillMaxWidth(1f)
                .height(height)
                .padding(bottom = 32.dp)
        } else {
            Modifier
                .fillMaxWidth(1f)
                .padding(bottom = 32.dp)
        },
    )
}

@Composable
private fun DisplayRegularBannerAd(
    ad: AdView,
    tag: String,
    textScale: TextScale,
) {
    RegularBannerAd(
        ad = ad,
        tag = tag,
        textScale = textScale,
    )
}
