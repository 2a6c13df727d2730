/*
 * Places a tracking pixel ad view at the theme's tracking-pixel size with no label. It uses
 * AdViewFactory kind 1, which blocks focus, detaches the view and logs its ad size.
 */
package app.ads

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import app.theme.ThemeAccessor
import androidx.compose.ui.viewinterop.AndroidView
import com.google.android.gms.ads.admanager.AdManagerAdView as AdView

@Composable
fun TrackingPixelAd(
    adView: AdView,
    testTag: String,
    modifier: Modifier = Modifier,
) {
    AndroidView(
        factory = remember(adView) { AdViewFactory(adView, 1) },
        modifier =
            modifier
                .testTag(testTag)
                .size(ThemeAccessor.dimen.sizes.trackingPixel, ThemeAccessor.dimen.sizes.trackingPixel),
    )
}
